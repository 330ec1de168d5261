/*
 * Shows downloaded assets as RecyclerView rows, each with a rounded thumbnail, an optional file
 * size and a "title | info" line. onCreateViewHolder inflates the row and sets the thumbnail's
 * corner radius once per created view. onBindViewHolder fills the row from the list by position,
 * and a tap on the row's selectable background passes that asset to the supplied callback.
 */
package com.synotia.lemon.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.view.RoundedCornerImageView

class ManageAssetsAdapter(
    private val downloadedAssets: List<Asset>,
    private val onAssetClicked: (Asset) -> Unit,
) : RecyclerView.Adapter<ManageAssetsVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageAssetsVH {
        val cornerRadius = parent.context.resources.getDimension(R.dimen.cornerRadiusFrame)
        return ManageAssetsVH(
            LayoutInflater.from(parent.context).inflate(
                R.layout.profile_manage_content_view, parent, false
            ).also {
                it.findViewById<RoundedCornerImageView>(R.id.thumbnail).cornerRadiusPx = cornerRadius
            })
    }
    override fun getItemCount(): Int {
        return downloadedAssets.size
    }
    override fun onBindViewHolder(holder: ManageAssetsVH, position: Int) {
        val asset = downloadedAssets[position]
        GlideApp.with(holder.thumbnailImage)
            .load(asset.thumbnailUrl)
            .centerCrop()
            .into(holder.thumbnailImage)
        // If fileSize is null, this recycled holder keeps the text from an earlier bind, so the
        // next line's visibility call must cover that case.
        asset.fileSize?.let { fileSize -> holder.fileSizeText.text = Simple.formatBytes(fileSize.toLong()) }
        holder.fileSizeText.visible(asset.fileSize != null)
        holder.descriptionText.text = asset.contentTitle + " | " + asset.contentInfo
        // The listener is replaced on every bind so that it captures this position's asset rather
        // than one bound earlier.
        holder.itemView.findViewById<View>(R.id.selectable_background).setOnClickListener {
            onAssetClicked(asset)
        }
    }
}

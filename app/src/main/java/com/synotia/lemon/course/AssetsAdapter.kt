/*
 * A RecyclerView adapter that shows each asset as a newly built AssetView inside the row's binding
 * root. The view is set up with the asset, whether its id is in finishedIds, and its UserContent
 * looked up by id. userContents and finishedIds are lateinit, so they must be assigned before the
 * first bind. A null assets list gives a count of zero, and clicks from any row go to
 * onAssetClicked.
 */
package com.synotia.lemon.course

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.ContentAssetItemBinding
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.view.AssetView

/**
 * Represents an adapter for assets which shall be displayed within a recycler view.
 */
class AssetsAdapter(private val context: Context, private val clientConfig: ClientConfig) : RecyclerView.Adapter<AssetViewHolder>() {
    var assets: List<Asset>? = null
    lateinit var userContents: Map<Int, UserContent>
    lateinit var finishedIds: Set<Int>
    var onAssetClicked: ((Content) -> Unit)? = null


    override fun onCreateViewHolder(
            parent:
                    ViewGroup,
            viewType: Int
    ): AssetViewHolder {
        val binding = ContentAssetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AssetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {


        val itemBinding = holder.itemBinding

        // The loop runs backwards so a removal does not shift the indices still to be checked. It
        // clears AssetViews left over from an earlier binding of this recycled holder and keeps
        // any other children.
        for (i in itemBinding.root.childCount - 1 downTo 0) {
            if (itemBinding.root.getChildAt(i) is AssetView) itemBinding.root.removeViewAt(i)
        }

        assets?.get(position)?.let { it ->
            val userContent = userContents[it.id]

            val finished = finishedIds.contains(it.id)

            // The click lambda reads onAssetClicked only when a click happens, so reassigning it
            // also affects rows that are already bound.
            val assetView = AssetView(context, clientConfig).also { assetView ->
                assetView.init(it, finished, userContent) { content ->
                    onAssetClicked?.invoke(content)
                }


            }

            itemBinding.root.addView(assetView)
        }
    }

    override fun getItemCount() = assets?.size ?: 0
}

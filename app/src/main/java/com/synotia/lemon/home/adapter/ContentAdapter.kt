/*
 * Binds a list of assets into AssetView items of a fixed width, laid out either as a horizontal
 * slider or as a grid. Data is swapped as a whole through updateData, which diffs it against the
 * previous set so only changed items rebind. Each bind looks up the asset's user content and
 * finished flag by asset id.
 */
package com.synotia.lemon.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.view.AssetView

class ContentAdapter(
    val categoryId: Int,
    private val clientConfig: ClientConfig,
    private val singleAssetWidth: Int,
    private val usedInGrid: Boolean = false,
    private val onAssetClicked: (Content) -> Unit
) : RecyclerView.Adapter<ContentVH>() {
    /**
     * Null until the first updateData; while null the adapter reports zero items, so binding never
     * runs without assets.
     */
    private var data: ContentAdapterData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVH {
        val context = parent.context
        val view = AssetView(context, clientConfig)
        return ContentVH(view)
    }

    override fun getItemCount(): Int {
        return data?.assets?.size ?: 0
    }

    override fun onBindViewHolder(holder: ContentVH, position: Int) {
        val assets = data?.assets ?: throw IllegalStateException("Assets must be set!")
        val asset = assets[position]
        val userContent = data?.userContents?.get(asset.id)
        val isFinished = data?.finishedIds?.contains(asset.id) ?: false
        holder.assetFrame.init(asset, isFinished, userContent, onAssetClicked)

        val width = singleAssetWidth
        val height = LayoutParams.WRAP_CONTENT
        val layoutParams = LayoutParams(width, height)

        val marginStart = holder.assetFrame.context
            .resources.getDimension(R.dimen.assetCategoryStartEndMargin)
            .toInt()


        // If grid layout, there are margins on each side
        if (usedInGrid) {
            layoutParams.bottomMargin = marginStart
            layoutParams.marginStart = marginStart
            layoutParams.marginEnd = marginStart
        } // If not grid, the last item also gets an end margin
        else {
            // In a slider of 3 assets, positions 0 and 1 get only a start margin and position 2
            // also gets an end margin, giving equal space at both ends of the row.
            if (data?.assets?.size != position + 1) {
                layoutParams.marginStart = marginStart
            } else {
                layoutParams.marginStart = marginStart
                layoutParams.marginEnd = marginStart
            }
        }
        holder.assetFrame.layoutParams = layoutParams
    }

    fun updateData(data: ContentAdapterData) {
        // The diff is computed against the old data before it is replaced and dispatched after, so
        // getItemCount already gives the new size when the notifications arrive.
        val diffResult = DiffUtil.calculateDiff(ContentAdapterDiffCallback(this.data, data))
        this.data = data
        diffResult.dispatchUpdatesTo(this)
    }
}

package com.synotia.lemon.course

import androidx.recyclerview.widget.RecyclerView

import com.synotia.lemon.databinding.ContentAssetItemBinding

/**
 * A view holder for asset items in a recycler view.
 */
class AssetViewHolder(val itemBinding: ContentAssetItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
}

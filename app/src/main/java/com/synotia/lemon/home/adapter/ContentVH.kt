/*
 * Holds one AssetView, which is also the RecyclerView item's root view.
 */
package com.synotia.lemon.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.view.AssetView

/**
 * As a data class, two holders are equal when their AssetViews are.
 */
data class ContentVH(
    val assetFrame: AssetView
) : RecyclerView.ViewHolder(assetFrame)

/*
 * Tells DiffUtil how two ContentAdapterData snapshots differ. Assets are matched by id, and a null
 * old snapshot counts as empty, so the first update inserts every asset.
 */
package com.synotia.lemon.home.adapter

import androidx.recyclerview.widget.DiffUtil

class ContentAdapterDiffCallback(
    private val oldData: ContentAdapterData?,
    private val newData: ContentAdapterData
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldData?.assets?.size ?: 0

    override fun getNewListSize(): Int = newData.assets?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData?.assets?.get(oldItemPosition)
        val newItem = newData.assets?.get(newItemPosition)
        return oldItem?.id == newItem?.id
    }

    /**
     * Unchanged only if the asset, its user content and its finished flag all match; for example,
     * asset 5 newly listed in finishedIds stays the same item but is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldAsset = oldData?.assets?.get(oldItemPosition)
        val newAsset = newData.assets?.get(newItemPosition)

        val oldUserData = oldAsset?.let { oldData?.userContents?.get(it.id) }
        val newUserData = newAsset?.let { newData.userContents?.get(it.id) }

        val oldIsFinished: Boolean = oldAsset?.let { oldData?.finishedIds?.contains(it.id) } ?: false
        val newIsFinished: Boolean = newAsset?.let { newData.finishedIds?.contains(it.id) } ?: false

        return oldAsset == newAsset && oldUserData == newUserData && oldIsFinished == newIsFinished
    }
}

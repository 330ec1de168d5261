/*
 * Shows search suggestions in a RecyclerView: each row is inflated into a holder, filled from the
 * matching item, and reports taps through the callback.
 */
package com.synotia.lemon.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.images.GlideApp

class SuggestionAdapter(
    private val context: Context,
    private val onAssetClicked: (contentId: Int, isCourse: Boolean, isEditorialLocked: Boolean, min: Int?) -> Unit
) : RecyclerView.Adapter<SuggestionViewHolder>() {

    /**
     * Replacing this list does not notify the adapter; the caller must trigger a refresh.
     */
    var items = emptyList<SuggestionItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.search_suggest_item, parent, false)
        return SuggestionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(vh: SuggestionViewHolder, position: Int) {
        val item = items[position]

        // Visibility is set in both cases because recycled holders keep the previous row's state.
        if (!item.isLocked) vh.overlay.visibility = View.INVISIBLE
        else vh.overlay.visibility = View.VISIBLE

        vh.itemView.setOnClickListener {
            // isLocked fills the isEditorialLocked argument and referenceId fills min.
            onAssetClicked(item.contentId, item.isCourse, item.isLocked, item.referenceId)
        }
        GlideApp.with(vh.imageView).load(item.thumbUrl).centerCrop().into(vh.imageView)
        vh.title.text = item.title
        vh.subHeader.text = item.subHeader
    }
}

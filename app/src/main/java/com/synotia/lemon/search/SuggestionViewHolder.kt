/*
 * Looks up a suggestion row's views once per holder so binding reuses them instead of searching
 * each time.
 */
package com.synotia.lemon.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R

class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Shown for locked items, hidden otherwise.
     */
    val overlay: View = itemView.findViewById(R.id.active_overlay)
    val imageView: ImageView = itemView.findViewById(R.id.thumb)
    val title: TextView = itemView.findViewById(R.id.content_title)
    val subHeader: TextView = itemView.findViewById(R.id.subHeader)
}

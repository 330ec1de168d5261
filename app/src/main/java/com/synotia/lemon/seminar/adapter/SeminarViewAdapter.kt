/*
 * Binds a list of SeminarViewItem to RecyclerView rows, each a SeminarView built from code.
 * Binding wires the click, fills the tile and starts the status lookup only when the item has a
 * seminarId and both DAOs were passed in.
 */
package com.synotia.lemon.seminar.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao

class SeminarViewAdapter(
    private val context : Context,
    private val seminarVenuesDao : SeminarVenuesDao? = null,
    private val customerSeminarsDao : CustomerSeminarsDao? = null
) : RecyclerView.Adapter<SeminarVH>() {

    /**
     * A null list shows no rows; assigning a new list has no effect on screen until the adapter is
     * notified.
     */
    var items : List<SeminarViewItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeminarVH {
        return SeminarVH(SeminarView(context))
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: SeminarVH, position: Int) {
        items?.get(position)?.let { seminarItemView ->
            holder.seminarView.apply {
                setOnClickListener { seminarItemView.onClick() }
                init(seminarItemView)
                // Without both DAOs or a seminarId the status bubble is left untouched for this
                // bind.
                if (seminarItemView.seminarId != null && seminarVenuesDao != null && customerSeminarsDao != null) {
                    updateSeminarStatus(seminarItemView.seminarId, seminarVenuesDao, customerSeminarsDao)
                }
            }
        }
    }

}

/*
 * Shows seminar venues as a full-width, vertically stacked list whose adapter is built from the
 * given DAO and coroutine scope; callers replace the whole list through setSeminarVenueItems.
 */
package com.synotia.lemon.seminar.filter

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.seminar.adapter.SeminarVenueAdapter
import com.synotia.lemon.seminar.adapter.SeminarVenueItem

class SelectSeminarVenueView(
        context: Context,
        customerSeminarsDao: CustomerSeminarsDao,
        scope: LifecycleCoroutineScope
) : RecyclerView(context) {

    /**
     * One adapter per view, so setSeminarVenueItems and outside callers share the attached
     * instance.
     */
    val seminarVenueAdapter = SeminarVenueAdapter(customerSeminarsDao, scope)

    init {
        layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        adapter = seminarVenueAdapter
        layoutManager = LinearLayoutManager(context)
    }

    fun setSeminarVenueItems(seminarVenueItems: List<SeminarVenueItem>) {
        seminarVenueAdapter.items = seminarVenueItems
        // Rebinds every row at once, because no per-item changes are worked out.
        seminarVenueAdapter.notifyDataSetChanged()
    }
}

/*
 * Shows seminar venues in a RecyclerView, marking canceled venues with a line and the selected one
 * with its own background and text colour. Tapping a row that is not canceled stores it in
 * selectedItem, calls onItemSelectedListener, then redraws every row. Each bind clears the status
 * icon and tags it with the venue id. It then launches a coroutine on the lifecycle scope that
 * reads the customer's seminars on the IO dispatcher and sets the icon only if the view still
 * carries that tag. The adapter calls notifyDataSetChanged itself only after a tap.
 */
package com.synotia.lemon.seminar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.seminar.getStartDateWithTime
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeminarVenueAdapter(
    private val customerSeminarsDao: CustomerSeminarsDao,
    private val scope: LifecycleCoroutineScope
): RecyclerView.Adapter<SeminarVenueVH>() {

    /**
     * A null list and an empty list both give zero rows.
     */
    var items: List<SeminarVenueItem>? = null
    /**
     * Matched against rows by seminarVenue id, not by reference, so a new item with the same id
     * still shows as selected.
     */
    var selectedItem: SeminarVenueItem? = null
    /**
     * Takes no argument, so listeners read selectedItem, which is already updated when this fires.
     */
    var onItemSelectedListener: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeminarVenueVH {
        return SeminarVenueVH(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_seminar_venue, parent, false))
    }

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: SeminarVenueVH, position: Int) {
        items?.get(position)?.let { seminarVenueItem ->
            val selected =
                selectedItem?.seminarVenue?.let { seminarVenue ->
                    seminarVenueItem.seminarVenue.id == seminarVenue.id
                } ?: run { false }
            holder.root.apply {
                // A canceled venue cannot be chosen. Its click listener is cleared because a
                // recycled view may still hold one from an earlier binding.
                if (seminarVenueItem.seminarVenue.canceled == 1) {
                    findViewById<View>(R.id.canceled_line).visibility = View.VISIBLE
                    setOnClickListener(null)
                } else {
                    findViewById<View>(R.id.canceled_line).visibility = View.GONE
                    setOnClickListener {
                        selectedItem = seminarVenueItem
                        onItemSelectedListener?.invoke()
                        // A full redraw is needed because both the old and the new selected rows
                        // change their look.
                        this@SeminarVenueAdapter.notifyDataSetChanged()
                    }
                }
                setBackgroundResource(if(selected) {R.drawable.cornered_view_seminar_venue_list_selected}else{R.drawable.cornered_view_seminar_venue_list})
                val text = seminarVenueItem.venue?.let { venue ->
                    "${venue.city} - ${venue.name}"
                } ?: run { context.getString(R.string.seminar_online) }
                val textColor = ContextCompat.getColor(context,if(selected){ R.color.kUsedSeminarDetailsListTextSelectedColor}else{R.color.kUsedSeminarDetailsListTextColor})
                findViewById<TextView>(R.id.seminar_venue_location).apply {
                    setTextColor(textColor)
                    this.text = text
                }
                findViewById<TextView>(R.id.seminar_venue_date).apply {
                    setTextColor(textColor)
                    // The pattern comes from resources and is applied with Locale.ROOT.
                    this.text = SimpleDateFormat(
                        context.getString(R.string.seminar_date_format),
                        Locale.ROOT
                    ).format(seminarVenueItem.seminarVenue.getStartDateWithTime(context))
                }
                val statusView = findViewById<ImageView>(R.id.seminar_venue_status)
                // Clearing stops a recycled view from showing the previous venue's icon while the
                // lookup runs.
                statusView.setImageDrawable(null)
                statusView.tag = seminarVenueItem.seminarVenue.id
                scope.launch(Dispatchers.Main) {
                    val iconResId: Int =
                        iconResourceForSeminarVenue(seminarVenueItem.seminarVenue)
                    // If the holder was rebound from venue 5 to venue 7 before venue 5's lookup
                    // ended, the tag is 7, so venue 5's icon is dropped. A result of 0 leaves the
                    // image empty.
                    if (iconResId > 0 && statusView.tag == seminarVenueItem.seminarVenue.id) {
                        statusView.setImageResource(iconResId)
                    }
                }
            }
        }
    }

    // Status icon for the customer's booking of this venue, or 0 if there is none.
    private suspend fun iconResourceForSeminarVenue(seminarVenue: SeminarVenue): Int {
        // Loads every customer seminar and keeps only the first one whose seminarVenueId matches,
        // so at most one record is counted below.
        val customerSeminar = withContext(Dispatchers.IO) {
            customerSeminarsDao.getAll()
                .firstOrNull { s -> s.seminarVenueId == seminarVenue.id }
        }
        var markedCount = 0
        var bookedAndWaitingCount = 0
        var bookedCount = 0
        var waitingListWaitingCount = 0
        var waitingListCount = 0
        var finishedCount = 0
        var declinedCount = 0
        // A null state or approved becomes -1, which matches no branch, so that record adds no
        // count.
        customerSeminar?.also { seminar ->
            if ((seminar.state ?: -1) == 1) {
                ++markedCount
            }
            if ((seminar.state ?: -1) == 2 && (seminar.approved ?: -1) == 0) {
                ++bookedAndWaitingCount
            }
            if ((seminar.state ?: -1) == 2 && (seminar.approved ?: -1) == 1) {
                ++bookedCount
            }
            if ((seminar.state ?: -1) == 3 && (seminar.approved ?: -1) == 0) {
                ++waitingListWaitingCount
            }
            if ((seminar.state ?: -1) == 3 && (seminar.approved ?: -1) == 1) {
                ++waitingListCount
            }
            if ((seminar.state ?: -1) == 4) {
                ++finishedCount
            }
            if ((seminar.state ?: -1) == 6) {
                ++declinedCount
            }
        }
        // A total above 1 selects the multiple-status bubble instead of a single state icon.
        val multipleStatusCount =
            markedCount + bookedAndWaitingCount + bookedCount + waitingListWaitingCount + waitingListCount + finishedCount + declinedCount > 1
        return if (multipleStatusCount) {
            R.drawable.info_bubble_multiple
        } else {
            // The counts are checked in a fixed order. For example, state 3 with approved 1 gives
            // the waiting-list icon, while state 5, or state 2 with approved 2, falls through to
            // 0.
            if (markedCount == 1) {
                R.drawable.info_bubble_seminar_marked
            } else if (bookedAndWaitingCount == 1) {
                R.drawable.info_bubble_seminar_booked_waiting
            } else if (bookedCount == 1) {
                R.drawable.info_bubble_seminar_booked
            } else if (waitingListWaitingCount == 1) {
                R.drawable.info_bubble_seminar_waiting_list_waiting
            } else if (waitingListCount == 1) {
                R.drawable.info_bubble_seminar_waiting_list
            } else if (finishedCount == 1) {
                R.drawable.info_bubble_seminar_finished
            } else if (declinedCount == 1) {
                R.drawable.info_bubble_seminar_declined
            } else {
                0
            }
        }
    }
}

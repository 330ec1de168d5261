/*
 * Holds the four text views of one booking entry row, which BookingDetailAdapter fills on each
 * bind.
 */
package com.synotia.lemon.profile.credit.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R

class BookingEntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup is lazy, so findViewById runs once on first use and the view is reused on later
     * binds.
     */
    val entryTitle by lazy { itemView.findViewById<TextView>(R.id.tv_view_holder_points_booking_entry_title) }
    val entryPoints by lazy { itemView.findViewById<TextView>(R.id.tv_view_holder_points_booking_entry_title_points) }
    val entrySubTitle by lazy { itemView.findViewById<TextView>(R.id.tv_view_holder_points_booking_entry_subtitle) }
    val entryDate by lazy { itemView.findViewById<TextView>(R.id.tv_view_holder_points_booking_entry_date) }
}

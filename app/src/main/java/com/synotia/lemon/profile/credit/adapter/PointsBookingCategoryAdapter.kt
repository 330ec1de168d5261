/*
 * Shows one collapsible row per points statistic. Each statistic's bookingType from 1 to 10 picks
 * both a title string and the matching detail list from PointsBookingDetails. The row then shows
 * that title, the total points formatted for the locale, and a nested BookingDetailAdapter over
 * the details. A row is hidden, not removed, when its type falls outside 1 to 10 or its detail
 * list is null or empty, so the item count always equals the number of statistics.
 */
package com.synotia.lemon.profile.credit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.network.model.PointsBookingDetails
import com.synotia.lemon.network.model.PointsBookingStatistic
import java.text.NumberFormat
import java.util.Locale

class PointsBookingCategoryAdapter(
        private val context: Context,
        private val pointsBookingStatistics: List<PointsBookingStatistic>,
        private val pointsBookingDetails: PointsBookingDetails
) : RecyclerView.Adapter<BookingCategoryViewHolder>() {

    override fun onBindViewHolder(vh: BookingCategoryViewHolder, position: Int) {
        val bookingCategoryItem = pointsBookingStatistics[position]
        // Types outside 1 to 10 get an empty title. They also get null details below, so such rows
        // are hidden anyway.
        val bookingCategoryTitle = when (bookingCategoryItem.bookingType) {
            1 -> context.getString(R.string.credit_status_points_booking_type_1)
            2 -> context.getString(R.string.credit_status_points_booking_type_2)
            3 -> context.getString(R.string.credit_status_points_booking_type_3)
            4 -> context.getString(R.string.credit_status_points_booking_type_4)
            5 -> context.getString(R.string.credit_status_points_booking_type_5)
            6 -> context.getString(R.string.credit_status_points_booking_type_6)
            7 -> context.getString(R.string.credit_status_points_booking_type_7)
            8 -> context.getString(R.string.credit_status_points_booking_type_8)
            9 -> context.getString(R.string.credit_status_points_booking_type_9)
            10 -> context.getString(R.string.credit_status_points_booking_type_10)
            else -> ""
        }
        // For example, bookingType 3 selects pointsBookingDetails.third, which becomes the nested
        // list for this row.
        val bookingCategoryDetails = when (bookingCategoryItem.bookingType) {
            1 -> pointsBookingDetails.first
            2 -> pointsBookingDetails.second
            3 -> pointsBookingDetails.third
            4 -> pointsBookingDetails.fourth
            5 -> pointsBookingDetails.fifth
            6 -> pointsBookingDetails.sixth
            7 -> pointsBookingDetails.seventh
            8 -> pointsBookingDetails.eighth
            9 -> pointsBookingDetails.ninth
            10 -> pointsBookingDetails.tenth
            else -> null
        }

        if (!bookingCategoryDetails.isNullOrEmpty()) {
            // Visibility is set back to VISIBLE on every bind because a recycled holder may have
            // been hidden by an earlier bind.
            vh.itemView.visibility = View.VISIBLE

            with(vh) {

                groupTitle.text = bookingCategoryTitle

                // For example, 2500 points prints as 2,500 in an English locale.
                groupPoints.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(bookingCategoryItem.points)

                with(groupItems) {
                    // Every bind makes a new layout manager and a new detail adapter, replacing
                    // those left on this recycled holder by its last binding.
                    layoutManager = LinearLayoutManager(context)
                    adapter = BookingDetailAdapter(context, bookingCategoryDetails)
                }
            }
        } else {
            // The row's content is hidden, yet its position still counts in getItemCount.
            vh.itemView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): BookingCategoryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.view_holder_points_booking_category, viewGroup, false)
        return BookingCategoryViewHolder(view)
    }

    /**
     * Counts every statistic, including those whose rows are hidden during binding.
     */
    override fun getItemCount(): Int = pointsBookingStatistics.size
}

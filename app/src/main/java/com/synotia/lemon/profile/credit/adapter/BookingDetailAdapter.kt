/*
 * Binds each points booking from a possibly null list to an entry row. The row shows a title, a
 * subtitle, a locale-formatted amount and a day.month.year creation date. A null list reports zero
 * items, so onBindViewHolder is never called for it.
 */
package com.synotia.lemon.profile.credit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.network.model.BackendCustomerPointsBooking
import timber.log.Timber
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class BookingDetailAdapter(
        private val context: Context,
        private val list: List<BackendCustomerPointsBooking>?
) : RecyclerView.Adapter<BookingEntryViewHolder>() {

    override fun onBindViewHolder(vh: BookingEntryViewHolder, position: Int) {
        list?.let { list ->
            val bookingItem = list[position]
            with(vh) {
                // When refTitle is null, the title falls back to bookingText.
                entryTitle.text = bookingItem.refTitle ?: bookingItem.bookingText
                entrySubTitle.text = bookingItem.refSubTitle

                // Uses the default locale's grouping, so 1234 shows as 1,234 in an English locale
                // and as 1.234 in a German one.
                entryPoints.text = NumberFormat.getNumberInstance(Locale.getDefault()).format(bookingItem.amount)
                try {
                    // Day and month are zero-padded, so the fifth of March prints as 05.03.
                    // followed by the four-digit year.
                    entryDate.text = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(bookingItem.creationDate)
                } catch (e: ParseException) {
                    Timber.e(e)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): BookingEntryViewHolder {
        // The parent is passed so the layout params apply. attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_holder_points_booking_entry, viewGroup, false)
        return BookingEntryViewHolder(view)
    }

    override fun getItemCount(): Int = list?.size ?: 0

}

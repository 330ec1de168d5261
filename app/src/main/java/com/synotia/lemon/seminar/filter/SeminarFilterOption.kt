/*
 * Pairs an optional location with an optional start date for filtering seminars, and renders the
 * date as a "from" label.
 */
package com.synotia.lemon.seminar.filter

import android.content.Context
import com.synotia.lemon.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SeminarFilterOption(
    val location: String? = null,
    val date: Date? = null
) {
    /**
     * Returns an empty string for a null date. Otherwise it uses Locale.ROOT, so the output does
     * not depend on the device locale.
     */
    fun formattedDate(context: Context): String {
        return if (date != null) {
            context.getString(R.string.seminar_filter_option_from,
                    SimpleDateFormat(context.getString(R.string.seminar_date_format), Locale.ROOT).format(date))
        } else ""
    }
}

package com.synotia.lemon.seminar

import android.content.Context
import com.synotia.lemon.R
import com.synotia.lemon.persistence.SeminarVenue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val KEY_SEMINAR_FOLDER_ID = "KEY_SEMINAR_FOLDER_ID"
const val KEY_SEMINAR_TYPE = "KEY_SEMINAR_TYPE"

const val SEMINAR_TYPE_FINISHED = "SEMINAR_TYPE_FINISHED"

const val SEMINAR_TYPE_FOLDER = "SEMINAR_TYPE_FOLDER"
const val SEMINAR_TYPE_MARKED = "SEMINAR_TYPE_MARKED"
const val SEMINAR_TYPE_BOOKED = "SEMINAR_TYPE_BOOKED"

const val TEXT_VENUE_ONLINE = "Online"

fun SeminarVenue.getStartDateWithTime(context: Context) =
    getDateWithTime(context, startDate, startTime)
fun SeminarVenue.getEndDateWithTime(context: Context) =
    getDateWithTime(context, endDate, endTime)

fun getDateWithTime(context: Context, date: Date, time: String): Date {
    val timeInDate = SimpleDateFormat(context.getString(R.string.seminar_time_format), Locale.ROOT)
        .parse(time) ?: return Date()

    // Compensate for the whole-hour difference between the timezone offsets of the date and the parsed time
    val utcOffset = (date.timezoneOffset / 60 - timeInDate.timezoneOffset / 60) * 60 * 60 * 1000
    return Date(date.time + timeInDate.time - utcOffset)
}

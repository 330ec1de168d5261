package com.synotia.lemon.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a date either as day, month, two-digit year and time, or as time alone. It uses shared
 * SimpleDateFormat instances fixed to the English locale and to the default time zone at creation.
 */
object DateFormatUtil {
    /**
     * The quoted comma is literal, so a comma and a space sit between the year and the hours.
     */
    private val fullFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy',' HH:mm", Locale.ENGLISH)
    private val onlyTimeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

    fun format(input: Date, formatType: FormatType = FormatType.Full): String = when (formatType) {
        FormatType.Full -> fullFormat.format(input)
        FormatType.OnlyTime -> onlyTimeFormat.format(input)
    }
}

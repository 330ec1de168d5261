/*
 * Shifts Date values between UTC and the default time zone so that the wall-clock reading carries
 * over. changeTimezone moves the epoch time by the difference of the two zone offsets, both taken
 * at the original instant. isSameDay compares two dates by calendar day in the system default zone
 * using threeten.
 */
@file:JvmName("DateFormatUtilKt")

package com.synotia.lemon.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

private const val utc = "UTC"

fun Date.toLocalTimeZone(): Date {
    val fromTZ = TimeZone.getTimeZone(utc)
    val toTZ = TimeZone.getDefault()
    return this.changeTimezone(fromTZ, toTZ)
}

fun Date.toUTCTimeZone(): Date {
    val fromTZ = TimeZone.getDefault()
    val toTZ = TimeZone.getTimeZone(utc)
    return this.changeTimezone(fromTZ, toTZ)
}

fun Date.changeTimezone(fromTZ: TimeZone, toTZ: TimeZone): Date {
    val fromTime = Calendar.getInstance().also { it.time = this }.timeInMillis
    // Example: from UTC (offset 0) to a +1 hour zone, the difference is -3600000, so toTime lands
    // one hour later.
    val offsetDifference = fromTZ.getOffset(fromTime) - toTZ.getOffset(fromTime)
    val toTime = fromTime - offsetDifference
    return Calendar.getInstance().also { it.timeInMillis =  toTime }.time
}

/**
 * The answer depends on the device zone, so two instants can share a day on one device but not on
 * another.
 */
fun Date.isSameDay(other: Date): Boolean {
    val firstDate: LocalDate = Instant.ofEpochMilli(this.time).atZone(ZoneId.systemDefault()).toLocalDate()
    val secondDate: LocalDate = Instant.ofEpochMilli(other.time).atZone(ZoneId.systemDefault()).toLocalDate()

    return firstDate.year == secondDate.year &&
            firstDate.month == secondDate.month &&
            firstDate.dayOfYear == secondDate.dayOfYear
}

package com.synotia.lemon.persistence

import java.util.Calendar
import kotlin.math.abs

// Whole days between validUntil and the start of the current day (either direction)
fun Certificate.validLessThanDays(warningDays: Int): Boolean {
    val validUntilCal: Calendar = Calendar.getInstance()
    validUntilCal.time = this.validUntil
    val cycleExpiredInDaysCal: Calendar = Calendar.getInstance()
    cycleExpiredInDaysCal.set(Calendar.HOUR_OF_DAY, 0)
    cycleExpiredInDaysCal.clear(Calendar.MINUTE)
    cycleExpiredInDaysCal.clear(Calendar.SECOND)
    // Integer division truncates, so 2.9 days counts as 2 and passes warningDays 3; past dates
    // count too.
    return ((abs(cycleExpiredInDaysCal.timeInMillis - validUntilCal.timeInMillis) / 1000 / 60 / 60 / 24 < warningDays))
}

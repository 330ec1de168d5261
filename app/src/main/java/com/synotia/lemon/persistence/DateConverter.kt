/*
 * Converts between a Long of epoch milliseconds and java.util.Date for Room, with null mapping to
 * null both ways.
 */
package com.synotia.lemon.persistence

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun longToDate(timestamp: Long?): Date? {
        return if(timestamp != null) Date(timestamp) else null
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }
}

/*
 * Returns a new Date holding the current time on each getDate call.
 */
package com.synotia.lemon.util

import java.util.Date

class DateProvider {

    fun getDate(): Date {
        return Date()
    }
}

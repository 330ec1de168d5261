package com.synotia.lemon.seminar.model

import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.seminar.getStartDateWithTime
import java.util.Date

// Orders venues by start date with time; without a context every venue is taken as the current time.
class SeminarFilterModelSeminarVenuesInvokeSuspendInlinedSortedByClosure2x1<T>(internal val model: SeminarFilterModel) : Comparator<T> {

    override fun compare(a: T, b: T): Int {
        // Any element that is not a SeminarVenue throws ClassCastException here.
        val venue = a as SeminarVenue
        val first = if (model.context != null) venue.getStartDateWithTime(model.context) else Date()
        val otherVenue = b as SeminarVenue
        // compareValues puts a null date before any other, then sorts earliest start first.
        return compareValues(first,
                if (model.context != null) otherVenue.getStartDateWithTime(model.context) else Date())
    }
}

/*
 * Holds one seminar together with a read-only list of seminar venues.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.Seminar
import com.synotia.lemon.persistence.SeminarVenue

class SeminarEntry(val seminar: Seminar, val seminarVenues: List<SeminarVenue>)

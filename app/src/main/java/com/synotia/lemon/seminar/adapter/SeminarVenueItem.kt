/*
 * Pairs a seminar venue with its optional Venue for one list row. A null venue is shown as an
 * online seminar.
 */
package com.synotia.lemon.seminar.adapter

import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.persistence.Venue

class SeminarVenueItem(val seminarVenue: SeminarVenue, val venue: Venue?)

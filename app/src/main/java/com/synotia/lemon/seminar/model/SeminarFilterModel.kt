/*
 * Builds the list of seminar entries shown for a location and date filter by loading seminars,
 * fetching each seminar's venues through seminarVenues, and keeping only the venues that pass both
 * criteria. A seminar becomes an entry only when at least one venue matches. The per-criterion
 * lists are then combined according to which criteria are set. The result is ordered by each
 * entry's earliest venue start.
 */
package com.synotia.lemon.seminar.model

import android.content.Context
import com.synotia.lemon.persistence.Seminar
import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import com.synotia.lemon.persistence.dao.seminar.VenueDao
import com.synotia.lemon.seminar.SeminarEntry
import com.synotia.lemon.seminar.filter.SeminarFilterOption
import com.synotia.lemon.seminar.getStartDateWithTime
import com.synotia.lemon.util.isSameDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * The DAOs are passed in, and context may be null; without a context, ordering falls back to the
 * stored venue start date without a time.
 */
class SeminarFilterModel(internal val context: Context?,
                         private val seminarsDao: SeminarsDao,
                         internal val seminarVenuesDao: SeminarVenuesDao,
                         private val venuesDao: VenueDao,
                         internal val customerSeminarsDao: CustomerSeminarsDao,
                        ) {


    /**
     * Each seminar is added to locationSeminars or dateSeminars once per matching venue, so these
     * lists hold duplicates until distinctBy runs.
     */
    suspend fun getFilteredSeminars(seminarFolderId: Int, filterOption: SeminarFilterOption, seminarType: String?): List<SeminarEntry> {
        var locationSeminars = mutableListOf<Seminar>()
        var dateSeminars = mutableListOf<Seminar>()


        // A folder id of -1 selects seminars from every folder.
        val seminars: List<Seminar> = if(seminarFolderId != -1) {
            seminarsDao.getAllWithFolderId(seminarFolderId)
        }else{
            seminarsDao.getAll()
        }

            val seminarEntries = mutableListOf<SeminarEntry>()

        seminars.forEach { seminar ->
                val seminarVenues = mutableListOf<SeminarVenue>()

                // The venues come from seminarVenues for this seminar id and seminarType, so the
                // type also limits which venues can match.
                seminarVenues(seminar.id, seminarType).forEach { venue ->


                    if (filterOption.location == null){
                        // With no location filter, every venue of the seminar adds the seminar
                        // here, whether or not its date matches.
                        locationSeminars.add(seminar)
                    }

                    if(filterOption.date == null){
                        dateSeminars.add(seminar)
                    }

                    // A criterion that is not set counts as already met.
                    var dateMatches = filterOption.date == null
                    var locationMatches = filterOption.location == null

                    if(filterOption.date != null){
                        if(venue.startDate >= filterOption.date!! || venue.startDate.isSameDay(filterOption.date!!)){ // the same-day check also keeps venues earlier on the chosen day
                            dateMatches = true
                        }
                    }

                    if(filterOption.location != null) {
                        // A venue id of 0 has no venue record and matches only the location
                        // "Online".
                        if(venue.venueId == 0) {
                            if (filterOption.location == "Online") {
                                locationMatches = true
                            }
                        }else{
                            // Venue details are read once per venue. A missing record gives a null
                            // city, so that venue fails the location check.
                            val venueData =venuesDao.get(venue.venueId)
                            if(filterOption.location == venueData?.city) {
                                locationMatches = true
                            }
                        }
                    }

                    // Only a venue passing both checks is kept for display. For example, filtering
                    // on "Online" plus a date keeps only online venues on or after that date.
                    if(dateMatches && locationMatches){
                        dateSeminars.add(seminar)
                        locationSeminars.add(seminar)
                        seminarVenues.add(venue)
                    }
                }

            // distinct removes repeated venues, and an entry is created only when at least one
            // venue survives.
            val distinctSeminarVenues =  seminarVenues.distinct()

            if(distinctSeminarVenues.isNotEmpty()) {
                seminarEntries.add(SeminarEntry(seminar, distinctSeminarVenues))
            }
        }


        // In every branch, each seminar in the chosen list has an entry: when a filter is set,
        // seminars are added to that list only on a full match, and when neither is set, every
        // venue matches.
        val filteredSeminars: List<SeminarEntry> = if (filterOption.location == null && filterOption.date == null){
            val union = locationSeminars.union(dateSeminars)
            union.map{seminar->
                seminarEntries.firstOrNull { it.seminar.id == seminar.id }!!
            }.distinctBy { it.seminar.id }
        }else if (filterOption.location != null && filterOption.date == null){
            locationSeminars.map{seminar->
                seminarEntries.firstOrNull { it.seminar.id == seminar.id }!!
            }.distinctBy { it.seminar.id }
        }else if (filterOption.location == null && filterOption.date != null){
            dateSeminars.map{seminar->
                seminarEntries.firstOrNull { it.seminar.id == seminar.id }!!
            }.distinctBy { it.seminar.id }
        }else{
            val intersect = locationSeminars.intersect(dateSeminars)
            intersect.map{seminar->
                seminarEntries.firstOrNull { it.seminar.id == seminar.id }!!
            }.distinctBy { it.seminar.id }
        }

        // Finished seminars are listed with the latest first, and other types with the earliest
        // first. Each entry's sort key is its earliest venue start: a seminar with venues on the
        // 3rd and the 1st sorts by the 1st.
        return if(seminarType == "SEMINAR_TYPE_FINISHED"){
            filteredSeminars.sortedByDescending { seminarEntry ->
                val venue = seminarEntry.seminarVenues.sortedBy{venue->
                    if (context != null) venue.getStartDateWithTime(context) else venue.startDate
                }
                if(venue.isNotEmpty()) {
                   if (context != null) venue[0].getStartDateWithTime(context) else venue[0].startDate
                }else{
                    Date()
                }
            }
        }else {
            filteredSeminars.sortedBy { seminarEntry ->
                val venue = seminarEntry.seminarVenues.sortedBy{venue->
                    if (context != null) venue.getStartDateWithTime(context) else venue.startDate
                }
                if(venue.isNotEmpty()) {
                    if (context != null) venue[0].getStartDateWithTime(context) else venue[0].startDate
                }else{
                    Date()
                }
            }
        }

    }


    /**
     * The venue lookup runs on Dispatchers.IO, so callers can use it from the main thread.
     */
    suspend fun seminarVenues(seminarId: Int?, seminarType: String?): List<SeminarVenue> =
            withContext(Dispatchers.IO, SeminarFilterModelSeminarVenuesClosure2(seminarType, this@SeminarFilterModel, seminarId))


}

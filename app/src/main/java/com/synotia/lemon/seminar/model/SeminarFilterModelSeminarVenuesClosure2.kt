/*
 * Loads the venues of one seminar as a suspend function object, choosing its source by the seminar
 * type string, and returns them sorted. For the marked, finished and booked types it starts from
 * the customer's seminar records and maps each record to its venue, while the folder type reads
 * venues directly.
 */
package com.synotia.lemon.seminar.model

import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.seminar.getStartDateWithTime
import kotlinx.coroutines.CoroutineScope
import java.util.Date

internal class SeminarFilterModelSeminarVenuesClosure2(
    private val seminarType: String?,
    private val model: SeminarFilterModel,
    private val seminarId: Int?
) : suspend (CoroutineScope) -> List<SeminarVenue> {

    override suspend fun invoke(scope: CoroutineScope): List<SeminarVenue> {

        val list =
            when (seminarType) {
                "SEMINAR_TYPE_MARKED" -> {
                    // Each record's venue is looked up twice, once to match seminarId and once to
                    // map it, so the !! depends on the second lookup returning the venue the
                    // filter already found.
                    model.customerSeminarsDao.getAllMarked().filter { customerSeminar -> model.seminarVenuesDao.get(customerSeminar.seminarVenueId)?.seminarId == seminarId }
                        .map { v -> model.seminarVenuesDao.get(v.seminarVenueId)!! }
                }
                "SEMINAR_TYPE_FINISHED" -> {
                    model.customerSeminarsDao.getAllFinished().filter { customerSeminar -> model.seminarVenuesDao.get(customerSeminar.seminarVenueId)?.seminarId == seminarId }
                        .map { v -> model.seminarVenuesDao.get(v.seminarVenueId)!! }
                }
                "SEMINAR_TYPE_BOOKED" -> {
                    // Booked records also drop venues whose canceled flag equals 1.
                    model.customerSeminarsDao.getAllBooked().filter { customerSeminar -> model.seminarVenuesDao.get(customerSeminar.seminarVenueId)?.seminarId == seminarId && model.seminarVenuesDao.get(customerSeminar.seminarVenueId)?.canceled != 1 }
                        .map { v -> model.seminarVenuesDao.get(v.seminarVenueId)!! }
                }
                "SEMINAR_TYPE_FOLDER" -> {
                    // Without a context every venue is kept, otherwise only those that have not started yet
                    model.seminarVenuesDao.getAllWithSeminarId(seminarId!!).filter { v -> model.context == null || v.getStartDateWithTime(model.context).compareTo(Date()) > 0 }
                }
                else -> {
                    // An unknown or null type yields an empty list.
                    emptyList()
                }
            }

        // The order comes from the comparator built with the model.
        return list.sortedWith(SeminarFilterModelSeminarVenuesInvokeSuspendInlinedSortedByClosure2x1(model))
    }
}

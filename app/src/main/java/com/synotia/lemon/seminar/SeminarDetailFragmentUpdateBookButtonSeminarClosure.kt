/*
 * Resolves a venue id to its seminar by loading the venue, storing the venue's seminarId in the
 * shared AtomicReference, and then loading that seminar.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.Seminar
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateBookButtonSeminarClosure(
    private val seminarId: AtomicReference<Int?>,
    private val fragment: SeminarDetailFragment,
    private val seminarVenueId: Int
) : suspend (CoroutineScope) -> Seminar? {

    override suspend fun invoke(scope: CoroutineScope): Seminar? {
        val seminarVenueDao = fragment.seminarVenuesDao

        val seminarVenue = seminarVenueDao.get(seminarVenueId)
        seminarId.set(seminarVenue?.seminarId)
        val seminarDao = fragment.seminarsDao
        // When the venue or its seminarId is missing, the reference is set to null and the lookup
        // uses -1.
        return seminarDao.get(seminarId.get() ?: -1)
    }
}

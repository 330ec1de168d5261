/*
 * Looks up a single seminar venue by its id through the fragment's seminar venue DAO and returns
 * the nullable result as given.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.SeminarVenue
import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateSeminarVenueInfoSeminarVenueClosure1x1(
    private val fragment: SeminarDetailFragment,
    private val seminarVenueId: Int
) : suspend (CoroutineScope) -> SeminarVenue? {

    override suspend fun invoke(scope: CoroutineScope): SeminarVenue? =
        fragment.seminarVenuesDao.get(seminarVenueId)
}

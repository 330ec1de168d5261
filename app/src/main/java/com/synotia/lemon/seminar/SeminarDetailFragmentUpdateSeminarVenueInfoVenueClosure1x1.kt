/*
 * Looks up the venue linked to a given seminar venue, using its venueId as the key into the
 * fragment's venue DAO, and returns that nullable result.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.persistence.Venue
import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateSeminarVenueInfoVenueClosure1x1(
    private val fragment: SeminarDetailFragment,
    private val seminarVenue: SeminarVenue
) : suspend (CoroutineScope) -> Venue? {

    override suspend fun invoke(scope: CoroutineScope): Venue? =
        fragment.venueDao.get(seminarVenue.venueId)
}

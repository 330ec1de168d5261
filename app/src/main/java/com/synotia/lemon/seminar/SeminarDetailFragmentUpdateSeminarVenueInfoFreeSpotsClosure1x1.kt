/*
 * Asks the fragment's network manager for the number of free places in one seminar venue and
 * returns the nullable count unchanged.
 */
package com.synotia.lemon.seminar

import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateSeminarVenueInfoFreeSpotsClosure1x1(
    private val fragment: SeminarDetailFragment,
    private val seminarVenueId: Int
) : suspend (CoroutineScope) -> Int? {

    override suspend fun invoke(scope: CoroutineScope): Int? =
        fragment.networkManager.getFreePlacesInSeminar(seminarVenueId)
}

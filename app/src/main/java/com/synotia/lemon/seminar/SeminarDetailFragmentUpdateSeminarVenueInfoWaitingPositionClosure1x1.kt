package com.synotia.lemon.seminar

import kotlinx.coroutines.CoroutineScope

/**
 * Fetch from server at which position you are waiting.
 */
internal class SeminarDetailFragmentUpdateSeminarVenueInfoWaitingPositionClosure1x1(
    private val fragment: SeminarDetailFragment,
    private val seminarVenueId: Int
) : suspend (CoroutineScope) -> Int? {

    /**
     * Queried per seminar venue id; a null from the server is passed through.
     */
    override suspend fun invoke(scope: CoroutineScope): Int? =
        fragment.networkManager.getWaitingPositionInSeminar(seminarVenueId)
}

package com.synotia.lemon.seminar

import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateChangeDateSeminarVenueIdsClosure1x1(
    private val fragment: SeminarDetailFragment,
    private val seminarId: Int
) : suspend (CoroutineScope) -> List<Int> {

    override suspend fun invoke(scope: CoroutineScope): List<Int> =
        fragment.seminarVenuesDao.getAllWithSeminarId(seminarId)
            // Keeps venues that have not started yet; without a context every venue is kept
            .filter { seminarVenue ->
                val context = fragment.context
                // Each venue is checked against the time at that moment; a venue starting exactly
                // now is dropped.
                context == null || seminarVenue.getStartDateWithTime(context) > Date()
            }
            .map { seminarVenue -> seminarVenue.id }
}

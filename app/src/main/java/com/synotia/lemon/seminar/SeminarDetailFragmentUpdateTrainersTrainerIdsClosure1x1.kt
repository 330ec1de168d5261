/*
 * Used by updateTrainers as the IO block for withContext. As a suspend (CoroutineScope) function,
 * it ignores the scope and returns the DAO rows.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.SeminarVenueTrainer

import kotlinx.coroutines.CoroutineScope

// Loads the trainer assignments of the given seminar venue.
internal class SeminarDetailFragmentUpdateTrainersTrainerIdsClosure1x1(
    private val detailFragment: SeminarDetailFragment,
    private val seminarVenueId: Int,
) : suspend (CoroutineScope) -> List<SeminarVenueTrainer> {

    override suspend fun invoke(scope: CoroutineScope): List<SeminarVenueTrainer> =
        detailFragment.seminarVenueTrainers.getAll(seminarVenueId)
}

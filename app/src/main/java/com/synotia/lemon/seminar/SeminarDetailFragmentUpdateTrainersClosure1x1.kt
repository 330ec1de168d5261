/*
 * Resolves each seminar venue trainer link to its trainer through the DAO and appends every
 * trainer found to the caller's list, in link order.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.SeminarVenueTrainer
import com.synotia.lemon.persistence.Trainer
import kotlinx.coroutines.CoroutineScope

internal class SeminarDetailFragmentUpdateTrainersClosure1x1(
    private val trainerIds: List<SeminarVenueTrainer>,
    private val fragment: SeminarDetailFragment,
    private val trainers: MutableList<Trainer>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (id in trainerIds) {
            val trainer = fragment.trainerDao.get(id.trainerId)
            // A null lookup is skipped, so the list can end shorter than trainerIds, while
            // duplicate links add duplicates.
            trainer?.let { trainers.add(it) }
        }
    }
}

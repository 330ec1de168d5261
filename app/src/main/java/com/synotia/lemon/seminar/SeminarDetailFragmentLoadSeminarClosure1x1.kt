/*
 * Loads a seminar's venues that start today or later, then on the main thread shows the single
 * venue or opens the selection dialog.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.util.isSameDay
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeminarDetailFragmentLoadSeminarClosure1x1(val fragment: SeminarDetailFragment, val seminarId: Int, val seminarVenueIds: List<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // Keep only venues that start today or later
        val seminarVenues = fragment.seminarVenuesDao.getAllWithSeminarId(seminarId)
                .filter { venue ->
                    val startDate = venue.getStartDateWithTime(fragment.requireContext())
                    // The same-day check keeps a venue that started earlier today, even after its
                    // start time has passed.
                    val now = Date()
                    return@filter startDate.isSameDay(now) || startDate.after(now)
                }

        withContext(Dispatchers.Main) {
            // Exactly one upcoming venue is shown directly, and zero or several fall through to
            // the dialog.
            if (seminarVenues.size == 1) {
                fragment.updateSeminarVenueInfo(seminarVenues[0].id, seminarId)
            } else {
                // Non-empty seminarVenueIds win; otherwise the filtered venue ids are offered,
                // which may be an empty list.
                fragment.openSelectSeminarDialog(seminarId, seminarVenueIds.ifEmpty { seminarVenues.map { it.id } }, true)
            }
        }
    }
}

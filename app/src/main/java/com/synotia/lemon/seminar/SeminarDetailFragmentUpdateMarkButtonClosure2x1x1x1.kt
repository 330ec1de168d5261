/*
 * Toggles the mark on a seminar venue over the network and mirrors the result in the local
 * customer seminar table. seminarVenueIsMarked chooses between unmark and mark. Afterwards, the
 * fragment's venue info is refreshed on the main dispatcher.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.CustomerSeminar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SeminarDetailFragmentUpdateMarkButtonClosure2x1x1x1(
    private val seminarVenueIsMarked: Boolean,
    private val fragment: SeminarDetailFragment,
    private val seminarVenueId: Int,
    private val seminarId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (seminarVenueIsMarked) {
            // A null response or a null customerSeminarId leaves the local table untouched.
            fragment.networkManager.unmarkSeminar(seminarVenueId)
                ?.let {
                    it.customerSeminarId?.let { customerSeminarId ->
                        fragment.customerSeminarsDao.delete(customerSeminarId)
                    }
                }
        } else {
            fragment.networkManager.markSeminar(seminarVenueId)
                ?.let {
                    // The new row records the returned state, or 0 when the state is null, and
                    // sets both dates to now.
                    it.customerSeminarId?.let { customerSeminarId ->
                        fragment.customerSeminarsDao.insert(
                            CustomerSeminar(
                                customerSeminarId,
                                0,
                                seminarVenueId,
                                it.state ?: 0,
                                0,
                                null,
                                null,
                                Date(),
                                Date()
                            )
                        )
                    }
                }
        }

        // The refresh runs in both branches, even when the network call returned null.
        withContext(Dispatchers.Main) {
            fragment.updateSeminarVenueInfo(seminarVenueId, seminarId)
        }
    }
}

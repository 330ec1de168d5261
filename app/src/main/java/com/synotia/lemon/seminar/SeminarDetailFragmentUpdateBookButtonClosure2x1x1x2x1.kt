/*
 * Runs as a suspend block in three steps: it calls the network manager to cancel or book depending
 * on the booked flag captured at construction, writes the outcome into the customer-seminar table,
 * then switches to the main dispatcher to refresh the venue view. The fragment's networkManager
 * and customerSeminarsDao are shared with the fragment, and seminarId is an AtomicReference that
 * may still change while the request is in flight.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.persistence.CustomerSeminar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Books or cancels the seminar venue, mirrors the result locally and refreshes the venue info.
internal class SeminarDetailFragmentUpdateBookButtonClosure2x1x1x2x1(
        private val seminarVenueIsBooked: Boolean,
        private val fragment: SeminarDetailFragment,
        private val seminarVenueId: Int,
        private val seminarId: AtomicReference<Int?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (seminarVenueIsBooked) {
            // A null cancel response leaves the local table as it is, and so does a response whose
            // customerSeminarId is null.
            fragment.networkManager.cancelSeminar(seminarVenueId)?.let { cancelSeminarResponse->
                cancelSeminarResponse.customerSeminarId?.let {
                    fragment.customerSeminarsDao.delete(it)
                }
            }
        } else {
            // A null book response skips the insert; otherwise a missing id becomes -1 and missing
            // state or approved become 0, while both dates are set to now.
            fragment.networkManager.bookSeminar(seminarVenueId)?.let { bookSeminarResponse->
                fragment.customerSeminarsDao.insert(
                        CustomerSeminar(
                                bookSeminarResponse.customerSeminarId
                                        ?: -1,
                                0,
                                seminarVenueId,
                                bookSeminarResponse.state
                                        ?: 0,
                                bookSeminarResponse.approved
                                        ?: 0,
                                null,
                                bookSeminarResponse.waitingNr,
                                Date(),
                                Date()
                        )
                )
            }
        }

        // The refresh waits until the network and DAO calls above have returned and then runs on
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            // seminarId is read only at this point, so the latest value is used; if it is null the
            // refresh is skipped.
            seminarId.get()?.let { nonNullSeminarId ->
                fragment.updateSeminarVenueInfo(seminarVenueId, nonNullSeminarId)
            }
        }

    }
}

/*
 * Looks up one venue by id through the fragment's DAO and passes that venue's seminarId to the
 * completion callback.
 */
package com.synotia.lemon.seminar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SeminarDetailFragmentGetSeminarIdClosure1x1x1(val fragment: SeminarDetailFragment, val seminarVenueId: Int, val completion: (Int) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.seminarVenuesDao.get(seminarVenueId)?.let {
            // The callback runs on the main thread, and it is never called if no venue is found.
            withContext(Dispatchers.Main) {
                completion(it.seminarId)
            }
        }
    }
}

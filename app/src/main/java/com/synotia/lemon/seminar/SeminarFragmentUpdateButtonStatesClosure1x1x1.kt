package com.synotia.lemon.seminar

import kotlinx.coroutines.CoroutineScope

/**
 * Returns true if there are booked seminar database entries
 * else returns false
 */
internal class SeminarFragmentUpdateButtonStatesClosure1x1x1(private val fragment: SeminarFragment) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The fragment's DAO is read when invoked, not when this object is built.
        return fragment.customerSeminarsDao.getAllBooked().isNotEmpty()
    }
}

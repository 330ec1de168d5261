/*
 * Wraps the adapter refresh as a suspend function of a CoroutineScope.
 */
package com.synotia.lemon.seminar

import kotlinx.coroutines.CoroutineScope

/**
 * Notifies the seminarAdapter about a data change.
 */
internal class SeminarFragmentUpdateAdapterDataClosure1x4(private val fragment: SeminarFragment) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing while seminarAdapter is null.
        fragment.seminarAdapter?.notifyDataSetChanged()
    }
}

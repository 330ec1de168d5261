/*
 * Asks the fragment's seminarAdapter, if present, to redraw all items, and yields null when there
 * is no adapter.
 */
package com.synotia.lemon.seminar

import kotlinx.coroutines.CoroutineScope

class SeminarFolderFragmentUpdateAdapterDataClosure1x2(
        private val fragment: SeminarFolderFragment
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return fragment.seminarAdapter?.notifyDataSetChanged()
    }
}

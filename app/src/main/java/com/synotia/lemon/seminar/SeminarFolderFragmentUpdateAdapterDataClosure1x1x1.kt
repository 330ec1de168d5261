/*
 * A callback that, when invoked, opens the seminar detail screen for one entry through the
 * fragment's navigator.
 */
package com.synotia.lemon.seminar

class SeminarFolderFragmentUpdateAdapterDataClosure1x1x1(
        private val fragment: SeminarFolderFragment,
        private val entry: SeminarEntry,
        private val seminarFolderTitle: String?
): () -> Unit {

    override fun invoke() {
        // Passes the seminar id, every venue id of the entry in list order, and the possibly null
        // folder title.
        fragment.lemonNavigator.navigateToSeminarDetail(
                entry.seminar.id,
                entry.seminarVenues.map { it.id },
                seminarFolderTitle
        )
    }
}

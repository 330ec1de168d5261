/*
 * When the suspend lambda runs, it passes the captured filter option list to the fragment's
 * filterOptionView through setFilterOptions.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.seminar.filter.SeminarFilterOption

import kotlinx.coroutines.CoroutineScope

class SeminarFolderFragmentUpdateAdapterDataClosure1x3(
        private val fragment: SeminarFolderFragment,
        private val filterOptions: List<SeminarFilterOption>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.filterOptionView.setFilterOptions(filterOptions)
    }
}

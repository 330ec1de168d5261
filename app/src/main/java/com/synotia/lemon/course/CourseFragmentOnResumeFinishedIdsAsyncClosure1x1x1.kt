/*
 * Suspending block that asks the fragment's contentRepo which of the given assets are finished and
 * returns their ids.
 */
package com.synotia.lemon.course

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeFinishedIdsAsyncClosure1x1x1(
        private val fragment: CourseFragment,
        private val assetsList: List<Asset>
) : suspend (CoroutineScope) -> Set<Int> {

    /**
     * Null ids are dropped, and toSet collapses repeats, so [4, null, 4] becomes {4}.
     */
    override suspend fun invoke(scope: CoroutineScope): Set<Int> = fragment.contentRepo.getFinishedIds(
            assetsList
    ).filterNotNull().toSet()
}

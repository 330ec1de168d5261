/*
 * Suspending block that fetches user content for the given assets from the fragment's contentRepo
 * and returns it keyed by Int id.
 */
package com.synotia.lemon.course

import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.UserContent
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeUserContentsAsyncClosure1x1x1(
        private val fragment: CourseFragment,
        private val assetsList: List<Asset>
) : suspend (CoroutineScope) -> Map<Int, UserContent> {

    /**
     * Entries whose content is null are skipped before toMap; should an id repeat, toMap keeps the
     * last pair, so (3,a),(3,b) gives {3=b}.
     */
    override suspend fun invoke(scope: CoroutineScope): Map<Int, UserContent> =
            fragment.contentRepo.getUserContentsForAssets(
                    assetsList
            ).mapNotNull { (id, userContent) -> userContent?.let { id to it } }.toMap()
}

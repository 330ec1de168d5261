/*
 * Suspend function object that returns the content repository's visible assets for the fragment's
 * courseId, read when invoked rather than when built.
 */
package com.synotia.lemon.course

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeAssetsAsyncClosure1x1x1(
        private val fragment: CourseFragment
) : suspend (CoroutineScope) -> List<Asset> {

    override suspend fun invoke(scope: CoroutineScope): List<Asset> =
            fragment.contentRepo.visibleAssetsForCourse(fragment.courseId)
}

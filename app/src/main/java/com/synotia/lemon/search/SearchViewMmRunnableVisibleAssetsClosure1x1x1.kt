/*
 * Loads the visible assets of the given course through the view's content repository. The scope is
 * ignored, so the caller's dispatcher decides where the query runs.
 */
package com.synotia.lemon.search

import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

internal class SearchViewMmRunnableVisibleAssetsClosure1x1x1(
    private val view: SearchView,
    private val course: Course
) : suspend (CoroutineScope) -> List<Asset> {
    override suspend fun invoke(scope: CoroutineScope): List<Asset> = view.contentRepository.visibleAssetsForCourse(course.id)
}

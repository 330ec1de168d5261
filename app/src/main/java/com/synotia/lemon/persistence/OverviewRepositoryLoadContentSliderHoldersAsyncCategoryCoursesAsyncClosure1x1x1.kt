/*
 * Suspend function object that ignores its scope and fetches the category's visible courses, each
 * mapped to its asset list, from the content repository.
 */
package com.synotia.lemon.persistence

import kotlinx.coroutines.CoroutineScope

internal class OverviewRepositoryLoadContentSliderHoldersAsyncCategoryCoursesAsyncClosure1x1x1(
	private val repository: OverviewRepository,
	private val category: Category
) : suspend (CoroutineScope) -> Map<Course, List<Asset>> {

	override suspend fun invoke(scope: CoroutineScope): Map<Course, List<Asset>> {
		return repository.contentRepository.visibleCoursesWithAssetsForCategory(category.id)
	}
}

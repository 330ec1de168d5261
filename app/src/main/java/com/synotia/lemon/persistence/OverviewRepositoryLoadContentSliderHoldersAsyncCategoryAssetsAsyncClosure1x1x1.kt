/*
 * Suspend function object that ignores its coroutine scope and loads the category's visible assets
 * through the repository's content repository.
 */
package com.synotia.lemon.persistence

import kotlinx.coroutines.CoroutineScope

internal class OverviewRepositoryLoadContentSliderHoldersAsyncCategoryAssetsAsyncClosure1x1x1(
	private val repository: OverviewRepository,
	private val category: Category
) : suspend (CoroutineScope) -> List<Asset> {

	override suspend fun invoke(scope: CoroutineScope): List<Asset> {
		return repository.contentRepository.visibleAssetsForCategory(category.id)
	}
}

/*
 * Builds the home screen's category sections. For each category it loads assets and courses in
 * parallel on the IO dispatcher in the caller's scope. It then sets each item's status from the
 * status provider and attaches the user's per-content data and finished ids. Sections with no
 * assets are dropped.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.R
import com.synotia.lemon.home.adapter.CategorySectionHolder
import com.synotia.lemon.persistence.ContentRepository.Companion.CATEGORY_FAVORITE
import com.synotia.lemon.persistence.ContentRepository.Companion.CATEGORY_IN_PROGRESS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// One holder per category with content: favourites and in progress (in their own order) first, then the categories (by sort)
internal class OverviewRepositoryLoadContentSliderHoldersAsyncClosure(
	private val repository: OverviewRepository
) : suspend (CoroutineScope) -> List<CategorySectionHolder> {

	override suspend fun invoke(scope: CoroutineScope): List<CategorySectionHolder> {
		val categories = repository.contentRepository.visibleCategories().toMutableList()
		if (repository.config.hasCategoryInProgress) categories.add(0, Category(CATEGORY_IN_PROGRESS, repository.context.getString(R.string.content_in_progress_category), 0))
		if (repository.config.hasCategoryFavorites) categories.add(0, Category(CATEGORY_FAVORITE, repository.context.getString(R.string.content_favorite_category), 0))
		// Categories are handled one after another: both loads of a category run together, but the
		// next category starts only after both are awaited.
		return categories.map { category ->
			val categoryAssetsAsync = scope.async(Dispatchers.IO, block = OverviewRepositoryLoadContentSliderHoldersAsyncCategoryAssetsAsyncClosure1x1x1(repository, category))
			val categoryCoursesAsync = scope.async(Dispatchers.IO, block = OverviewRepositoryLoadContentSliderHoldersAsyncCategoryCoursesAsyncClosure1x1x1(repository, category))
			val assets = categoryAssetsAsync.await()
			val courses = categoryCoursesAsync.await()
			// Statuses are written onto the loaded objects themselves, so the holders carry them.
			assets.forEach { it.contentStatus = repository.statusProvider.statusForContent(it) }
			// courses maps each course to its assets, and the course status is derived from those
			// assets.
			courses.forEach { (course, courseAssets) -> course.contentStatus = repository.statusProvider.getStatusForCourse(courseAssets) }
			// Categories with a negative id show assets only; others merge assets with courses and
			// sort the result.
			val contents = if (category.id < 0) assets else (assets + courses.keys).sortedWith(OverviewRepositoryLoadContentSliderHoldersAsyncInvokeSuspendLambdaInlinedSortedByClosure1x6x1<Content>())
			// Only entries with user content go into the map, and null finished ids are dropped.
			CategorySectionHolder(category, contents,
				repository.contentRepository.getUserContentsForAssets(contents).mapNotNull { (id, userContent) -> userContent?.let { id to it } }.toMap(),
				repository.contentRepository.getFinishedIds(contents).filterNotNull().toSet())
		}.filter { it.assets.isNotEmpty() }
	}
}

/*
 * Reads learning content for display by combining several DAOs covering assets, categories,
 * courses, questions, progress and favorites. Most methods are one-line lookups. A few merge DAO
 * results, such as banner assets re-sorted by content-mode order and the favorite and in-progress
 * pseudo-categories. Course progress is computed on the fly and wrapped in a synthetic
 * UserContent, so callers treat courses and assets alike. Two methods suspend and run DAO work on
 * the IO dispatcher.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CategoryDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.ContentModeDao
import com.synotia.lemon.persistence.dao.CourseContentJoinDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.FavoriteDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.persistence.dao.UserContentDao

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class ContentRepository(
        private val assetDao: AssetDao,
        private val categoryDao: CategoryDao,
        private val courseDao: CourseDao,
        private val courseContentJoinDao: CourseContentJoinDao,
        private val questionDao: QuestionDao,
        private val contentModeDao: ContentModeDao,
        private val contentFinishedDao: ContentFinishedDao,
        private val userContentDao: UserContentDao,
        private val favoriteDao: FavoriteDao) {

    fun visibleAssetsWithBanner(): List<Asset> {
        val contentModesWithBanner = contentModeDao.getAllSingleEntriesWithBanner()
        // If an asset id appears in several content modes, toMap keeps the last sortOrder; an
        // asset missing from the map keeps its own sort.
        val orderMap = contentModesWithBanner.map { it.assetId to it.sortOrder }.toMap()
        return assetDao.getAllIn(contentModesWithBanner.map { it.assetId })
                .filter { it.visible }
                .map { it.copy(sort = orderMap[it.id] ?: it.sort) }
    }

    fun assetById(id: Int) = assetDao.get(id)

    fun visibleCategories() = categoryDao.getAll()

    /**
     * The negative ids from the companion object select pseudo-categories; any other id is queried
     * as a real category.
     */
    fun visibleAssetsForCategory(categoryId: Int): List<Asset> = when (categoryId) {
        // Favorites are ordered newest first, and a favorite whose asset does not resolve is
        // dropped by mapNotNull.
        CATEGORY_FAVORITE -> favoriteDao.getAll().sortedByDescending { it.creationDate }
                .mapNotNull { assetById(it.contentId) }
        CATEGORY_IN_PROGRESS -> {
            val assets = assetDao.getAllInProgress()
            val contentById = getUserContentsForAssets(assets)
            val finishedContentIds = contentFinishedDao.entriesForAssets(assets.map { it.id })
                    .map { it.contentId }
            // Assets with a finished entry are removed, and the rest are ordered by seen date,
            // newest first; sortedByDescending puts assets without a seen date last.
            assets
                    .filter { !finishedContentIds.contains(it.id) }
                    .sortedByDescending { contentById[it.id]?.seenDate }
        }
        else -> assetDao.getAllInCategory(categoryId)
    }

    fun getFinishedIds(assets: List<Content>) = contentFinishedDao.entriesForAssets(assets.map { it.id }).map { it.contentId }.toSet()

    /**
     * One IO-dispatched lookup is started per course so the join queries run concurrently, and
     * each is awaited to map the course to its assets.
     */
    suspend fun visibleCoursesWithAssetsForCategory(categoryId: Int) =
            courseDao.getAllInCategory(categoryId).map {
                it to GlobalScope.async(Dispatchers.IO) { courseContentJoinDao.getAssetsForCourse(it.id) }
            }.toMap().mapValues { it.value.await() }


    /**
     * Courses get a progress entry computed here; other content gets its stored UserContent, or
     * null when none exists.
     */
    fun getUserContentsForAssets(assets: List<Content>): Map<Int, UserContent?> {
        val allUserContent = userContentDao.getAll().map { it.contentId to it }.toMap()

        return assets.map {
            if (it.isCourse) {
                val assetsOfCourse = courseContentJoinDao.getVisibleAssetsForCourse(it.id)
                val visibleAssetIds = assetsOfCourse.map { it.id }
                val finishedEntries = contentFinishedDao.entriesForAssets(visibleAssetIds)
                // For example, 3 finished entries out of 4 visible assets gives 0.75, while a
                // course with no visible assets gives NaN from double division by zero.
                val progress = finishedEntries.size.toDouble() / visibleAssetIds.size
                it.id to createCourseProgress(progress)
            } else {
                it.id to allUserContent[it.id]
            }
        }.toMap()
    }

    fun getUserContentForAsset(asset: Asset) = userContentDao.getForAsset(asset.id)

    /**
     * Builds a placeholder with id -1, no content or course id, and one fixed timestamp for both
     * dates; only progress carries computed data.
     */
    private fun createCourseProgress(progress: Double): UserContent =
            UserContent(
                    id = -1,
                    contentId = null,
                    courseId = null,
                    progress = progress,
                    cookie = null,
                    seenDate = Date(1675964899000L),
                    vote = null,
                    createdDate = Date(1675964899000L),
                    ratingDialogSeen = false,
                    testTries = 0,
                    lastTestDate = null,
            )

    fun courseById(courseId: Int): Course? = courseDao.get(courseId)

    fun visibleAssetsForCourse(courseId: Int): List<Asset> = courseContentJoinDao.getVisibleAssetsForCourse(courseId)

    fun categoryById(categoryId: Int): Category? = categoryDao.get(categoryId)

    fun visibleAssets(): List<Asset> = assetDao.getAllVisible()

    fun hasContent(): Boolean = assetDao.count() > 0

    fun visibleCoursesWithBanner() = courseDao.getAllVisibleWithBanner()

    fun hasTrainingQuestions(courseId: Int) = questionDao.getTrainingQuestionsForCourse(courseId).isNotEmpty()

    suspend fun hasCertificationQuestions(courseId: Int) =
        withContext(Dispatchers.IO) {
            questionDao.getCertificateQuestionsForCourse(courseId).isNotEmpty()
        }

    fun isFavorite(contentId: Int) = favoriteDao.getFavForContentId(contentId) != null

    /**
     * visibleAssetsForCategory checks for these ids before querying assetDao by category.
     */
    companion object {
        const val CATEGORY_FAVORITE = -1
        const val CATEGORY_IN_PROGRESS = -2
    }
}

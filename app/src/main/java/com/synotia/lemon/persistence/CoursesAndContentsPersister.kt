/*
 * Writes one backend courses-and-contents answer into local tables through the injected DAOs.
 * persist is the entry point and calls the private helpers one after another. Most helpers first
 * delete all rows of their table and then insert the mapped backend rows, so those tables mirror
 * the latest answer. Approval requests and categories are only inserted, with no delete first.
 * News, customer news and favorites are skipped entirely when their list is null, while a null in
 * the other lists is treated as empty.
 */
package com.synotia.lemon.persistence

import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.network.apis.CoursesAndContentAnswer
import com.synotia.lemon.network.model.BackendCategory
import com.synotia.lemon.network.model.BackendContent
import com.synotia.lemon.network.model.BackendContentFinished
import com.synotia.lemon.network.model.BackendCourse
import com.synotia.lemon.network.model.BackendCourseContent
import com.synotia.lemon.network.model.BackendCourseQuestion
import com.synotia.lemon.network.model.BackendCustomerContent
import com.synotia.lemon.network.model.BackendCustomerFavorite
import com.synotia.lemon.network.model.BackendCustomerNews
import com.synotia.lemon.network.model.BackendNews
import com.synotia.lemon.network.model.BackendPointsEarnedForSeminars
import com.synotia.lemon.network.model.ContentApprovalRequest
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CategoryDao
import com.synotia.lemon.persistence.dao.ContentApprovalRequestDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.ContentModeDao
import com.synotia.lemon.persistence.dao.CourseContentJoinDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.FavoriteDao
import com.synotia.lemon.persistence.dao.NewsDao
import com.synotia.lemon.persistence.dao.NewsSeenDao
import com.synotia.lemon.persistence.dao.PointsEarnedForSeminarsDao
import com.synotia.lemon.persistence.dao.QuestionDao
import com.synotia.lemon.persistence.dao.UserContentDao
import java.util.UUID

class CoursesAndContentsPersister(
        private val contentFinishedDao: ContentFinishedDao,
        private val pointsEarnedForSeminarsDao: PointsEarnedForSeminarsDao,
        private val courseDao: CourseDao,
        private val questionDao: QuestionDao,
        private val userContentDao: UserContentDao,
        private val assetDao: AssetDao,
        private val categoryDao: CategoryDao,
        private val contentApprovalRequestDao: ContentApprovalRequestDao,
        private val courseContentJoinDao: CourseContentJoinDao,
        private val contentModeDao: ContentModeDao,
        private val newsDao: NewsDao,
        private val newsSeenDao: NewsSeenDao,
        private val favoriteDao: FavoriteDao,
        private val defaultLogin: DefaultLogin
) {

    /**
     * Each section touches its own tables. A null list in a replacing section clears that table
     * rather than keeping the old rows.
     */
    fun persist(backendAnswer: CoursesAndContentAnswer) {
        persistFinishedContents(backendAnswer.finishedContent ?: listOf())

        persistCoursesAndQuestions(
                backendAnswer.courses ?: listOf(),
                backendAnswer.courseCourseQuestions,
                backendAnswer.contentCourseQuestions)

        // For the default user, stored user content is neither cleared nor refilled, so whatever
        // is already there remains.
        if (!defaultLogin.currentUserIsDefaultUser) {
            persistUserContent(backendAnswer.customerContents ?: listOf())
        }

        // Both lists go to the same asset and content-mode tables, which persistAssets clears once
        // before inserting either.
        persistAssets(backendAnswer.contents ?: listOf(), backendAnswer.contentForCourse ?: listOf())

        // A null news list keeps the stored news, while an empty list deletes all of it. The same
        // holds for customer news and favorites below.
        backendAnswer.news?.let { persistNews(it) }

        backendAnswer.customerNews?.let { persistCustomerNews(it) }

        backendAnswer.customerFavorites?.let { persistFavorites(it) }

        // Approval requests are added without clearing, so rows from earlier syncs stay unless the
        // DAO's insert replaces them.
        persistApprovalRequests(backendAnswer.contentApprovalRequests ?: listOf())

        // Categories are likewise added without a prior delete.
        persistCategories(backendAnswer.categories ?: listOf())

        persistCourseContentMapping(backendAnswer.courseContent ?: listOf())

        persistPointsEarnedForSeminars(backendAnswer.pointsEarnedForSeminars ?: listOf())
    }

    private fun persistCourseContentMapping(backendCourseContent: List<BackendCourseContent>) {
        // all old mappings are replaced by the ones from the backend
        courseContentJoinDao.deleteAll()
        // Each mapping is inserted with its own call rather than one batch insert.
        backendCourseContent.map { it.toCourseContentJoin() }.forEach(courseContentJoinDao::insert)
    }

    private fun persistPointsEarnedForSeminars(pointsEarnedForSeminars: List<BackendPointsEarnedForSeminars>) {
        pointsEarnedForSeminarsDao.deleteAll()
        pointsEarnedForSeminarsDao.insertAll(
            pointsEarnedForSeminars.map { PointsEarnedForSeminar(
                    it.id ?: UUID.randomUUID().hashCode(),
                    it.customerId,
                    it.seminarId,
                    it.points,
                    it.title1,
                    it.title2
            ) }
        )
    }

    private fun persistApprovalRequests(approvalRequests: List<ContentApprovalRequest>) {
        contentApprovalRequestDao.insertAll(approvalRequests.map { it.toContentApproval() })
    }

    private fun persistCategories(categories: List<BackendCategory>) {
        categoryDao.insertAll(categories.map { it.toCategory() })
    }

    private fun persistAssets(contents: List<BackendContent>, contentForCourse: List<BackendContent>) {
        assetDao.deleteAll()
        contentModeDao.deleteAll()

        val assets = contents.map { it.toAsset(false) }
        val coursesAssets = contentForCourse.map { it.toAsset(true) }
        // Entries from contents get true in the second field and course contents get false. Only a
        // hasBanner of exactly 1 gives true, so 0 or any other value gives false. An id present in
        // both lists yields two ContentMode entries.
        val contentModes = contents.map { ContentMode(it.id, true, it.hasBanner == 1, it.sort) } +
                contentForCourse.map { ContentMode(it.id, false, it.hasBanner == 1, it.sort) }

        // Course assets are inserted before regular ones. If an id appears in both lists, which
        // row survives depends on the DAO's conflict handling.
        assetDao.insertAll(coursesAssets)
        assetDao.insertAll(assets)
        contentModeDao.insertAll(contentModes)
    }

    private fun persistFinishedContents(content: List<BackendContentFinished>) {
        contentFinishedDao.deleteAll()
        contentFinishedDao.insertAll(content.map { it.toContentFinished() })
    }

    private fun persistNews(news: List<BackendNews>) {
        newsDao.deleteAll()
        newsDao.insertAll(news.map { it.toNews() })
    }

    private fun persistCustomerNews(customerNews: List<BackendCustomerNews>) {
        newsSeenDao.deleteAll()
        newsSeenDao.insertAll(customerNews.map { NewsSeen(it.newsId, it.seenDate) })
    }

    private fun persistFavorites(favs: List<BackendCustomerFavorite>) {
        favoriteDao.deleteAll()
        favoriteDao.insertAll(favs.map { it.toFavorite() })
    }

    private fun persistCoursesAndQuestions(courses: List<BackendCourse>, courseCourseQuestions: List<BackendCourseQuestion>?, contentCourseQuestions: List<BackendCourseQuestion>?) {
        // Questions are cleared together with courses, so no question from an earlier sync
        // outlives its course.
        questionDao.deleteAll()
        courseDao.deleteAll()
        courseDao.insertAll(courses.map { it.toCourse() })

        // if there is no course, then there cannot be any questions for it anyhow
        if (!courses.isEmpty() && courseCourseQuestions != null) {
            questionDao.insertAll(courseCourseQuestions.map { it.toQuestion() })
        }

        if (contentCourseQuestions != null) {
            questionDao.insertAll(contentCourseQuestions.map { it.toQuestion() })
        }
    }

    /**
     * This function is public, so it can also be called on its own. The mapping receives
     * userContentDao itself.
     */
    fun persistUserContent(content: List<BackendCustomerContent>) {
        userContentDao.deleteAll()
        userContentDao.insertAll(content.map { it.toUserContent(userContentDao) })
    }
}

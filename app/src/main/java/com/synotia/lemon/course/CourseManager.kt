/*
 * Tracks which courses the user has finished. Reads of finished-content rows go through the DAO on
 * the IO dispatcher. Marking a course finished inserts a completion row, adds the course points
 * locally, and then replaces them with the sum the network call returns. When the default user is
 * logged in, marking is skipped.
 */
package com.synotia.lemon.course

import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.ContentFinished
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.user.UserDataProvider
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CourseManager(
    private val contentFinishedDao: ContentFinishedDao,
    private val networkManager: NetworkManager,
    private val userDataProvider: UserDataProvider,
    private val defaultLogin: DefaultLogin
) {

    suspend fun finishedContentsInCourse(assetsInCourse: List<Int>) = withContext(Dispatchers.IO) {
        contentFinishedDao.entriesForAssets(assetsInCourse)
    }

    suspend fun isCourseFinished(course: Course) = withContext(Dispatchers.IO) {
        // A course counts as finished when any row exists for its id, such as the one
        // markCourseAsFinished inserts.
        contentFinishedDao.entriesForCourse(course.id).isNotEmpty()
    }

    /**
     * Unlike the reads above, this does not switch to Dispatchers.IO, so the insert and the
     * network call run on the caller's thread.
     */
    fun markCourseAsFinished(course: Course) {

        if (defaultLogin.currentUserIsDefaultUser) {
            return
        }

        contentFinishedDao.insert(
            ContentFinished(
                0,
                0,
                null,
                course.id,
                0.0,
                Date(),
                true
            )
        )

        // add points instantly in app
        userDataProvider.points += (course.points ?: 0)

        // and then update with real points sum that has been returned by api
        networkManager.markCourseAsFinished(course.id)?.newPointsSum?.let {
            // If the call returns null or no sum, the local estimate stays. For example, 100
            // points plus a 20-point course shows 120 until the server's sum replaces it.
            userDataProvider.points = it
        }
    }
}

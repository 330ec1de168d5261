/*
 * Starts a course's training or test. For a test, the content manager first checks the retry
 * interval; if it has not passed, a popup gives the wait in days and navigation is skipped.
 * Otherwise navigation gets the course and training flag, on the main dispatcher.
 */
package com.synotia.lemon.course

import com.synotia.lemon.R
import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CourseFragmentStartTrainingCertClosure(
        private val training: Boolean,
        private val fragment: CourseFragment,
        private val course: Course
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!training) {
            // first = test may be retried now, second = days until it may be retried
            val canBeRetriedByTime = fragment.contentManager.testCanBeRetriedByTimeInterval(null, course.id, course.testTriesInterval)
            if (!canBeRetriedByTime.first) {
                withContext(Dispatchers.Main) {
                    // Exactly one day selects the singular text; any other count, e.g. 3, fills
                    // the plural text's placeholder.
                    val bodyStr = if (canBeRetriedByTime.second == 1) fragment.getString(R.string.dialog_test_not_possible_by_time_single_day_body)
                    else fragment.getString(R.string.dialog_test_not_possible_by_time_multiple_days_body, canBeRetriedByTime.second)

                    fragment.showTestNotPossiblePopup(bodyStr)
                }
                return
            }
        }
        withContext(Dispatchers.Main) {
            fragment.lemonNavigator.navigateToTraining(course, training)
        }
    }
}

/*
 * Suspend function object that has the fragment's course manager mark the course captured at
 * construction as finished; the scope is unused.
 */
package com.synotia.lemon.course

import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeClosure1x1x8(
        private val fragment: CourseFragment,
        private val course: Course
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.courseManager.markCourseAsFinished(course)
    }
}

/*
 * Suspending block that looks up the course matching the fragment's courseId through its
 * contentRepo and yields null when none is returned.
 */
package com.synotia.lemon.course

import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeCourseAsyncClosure1x1x1(
        private val fragment: CourseFragment
) : suspend (CoroutineScope) -> Course? {

    override suspend fun invoke(scope: CoroutineScope): Course? =
            fragment.contentRepo.courseById(fragment.courseId)
}

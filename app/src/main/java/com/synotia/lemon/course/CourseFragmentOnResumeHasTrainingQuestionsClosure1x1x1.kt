/*
 * Suspend function object that reports whether the content repository has training questions for
 * the fragment's courseId when invoked.
 */
package com.synotia.lemon.course

import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeHasTrainingQuestionsClosure1x1x1(
        private val fragment: CourseFragment
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean =
            fragment.contentRepo.hasTrainingQuestions(fragment.courseId)
}

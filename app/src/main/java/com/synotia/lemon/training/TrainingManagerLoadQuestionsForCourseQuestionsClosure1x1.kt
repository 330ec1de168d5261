/*
 * Binds a course id and a flag to one of two question-DAO lookups, run as a suspending function of
 * a scope.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.Question
import kotlinx.coroutines.CoroutineScope

/** Loads the stored training or certificate questions of a course. */
internal class TrainingManagerLoadQuestionsForCourseQuestionsClosure1x1(
    private val isTraining: Boolean,
    private val manager: TrainingManager,
    private val courseId: Int
) : suspend (CoroutineScope) -> List<Question> {

    override suspend fun invoke(scope: CoroutineScope): List<Question> {
        // True selects the training questions and false the certificate questions, both for the
        // same course id.
        return if (isTraining) {
            manager.questionDao.getTrainingQuestionsForCourse(courseId)
        } else {
            manager.questionDao.getCertificateQuestionsForCourse(courseId)
        }
    }
}

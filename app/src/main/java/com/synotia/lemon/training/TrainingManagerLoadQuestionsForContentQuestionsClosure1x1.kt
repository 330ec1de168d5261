/*
 * Binds a content id to the manager's question-DAO lookup and runs it as a suspending function of
 * a coroutine scope.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.Question
import kotlinx.coroutines.CoroutineScope

/** Loads the stored questions of a content. */
internal class TrainingManagerLoadQuestionsForContentQuestionsClosure1x1(
    private val manager: TrainingManager,
    private val contentId: Int
) : suspend (CoroutineScope) -> List<Question> {

    /**
     * The scope argument is ignored, and the DAO's list is returned unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Question> {
        return manager.questionDao.getQuestionsForContent(contentId)
    }
}

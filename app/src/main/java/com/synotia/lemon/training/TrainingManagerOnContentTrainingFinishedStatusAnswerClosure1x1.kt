/*
 * Suspend function object that ignores its scope, reports the captured content's test as finished
 * and returns the server's answer.
 */
package com.synotia.lemon.training

import com.synotia.lemon.network.apis.StatusAnswer
import kotlinx.coroutines.CoroutineScope

/** Reports the given content test as finished with the given answers. */
internal class TrainingManagerOnContentTrainingFinishedStatusAnswerClosure1x1(
    private val manager: TrainingManager,
    private val contentId: Int
) : suspend (CoroutineScope) -> StatusAnswer? {

    override suspend fun invoke(scope: CoroutineScope): StatusAnswer? {
        // Question count and answers come from trainingManager when invoke runs, not when the
        // object is built.
        return manager.networkManager.contentTestFinish(
            contentId, manager.trainingManager.countOfQuestions(),
            manager.trainingManager.listOfAnswers(), finished = true
        )
    }
}

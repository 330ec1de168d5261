package com.synotia.lemon.training

import com.synotia.lemon.network.apis.StatusAnswer
import kotlinx.coroutines.CoroutineScope

/** Reports the current course training as finished with the answers given so far. */
internal class TrainingManagerCancelClosure1x3(
    private val manager: TrainingManager
) : suspend (CoroutineScope) -> StatusAnswer? {

    override suspend fun invoke(scope: CoroutineScope): StatusAnswer? {
        val courseId: Int = manager.idOfCourse!!
        return manager.networkManager.trainingFinish(
            courseId, manager.trainingManager.countOfQuestions(),
            manager.trainingManager.listOfAnswers(), finished = false
        )
    }
}

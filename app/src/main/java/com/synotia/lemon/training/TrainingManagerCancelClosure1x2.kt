package com.synotia.lemon.training

import com.synotia.lemon.network.apis.StatusAnswer
import kotlinx.coroutines.CoroutineScope

/** Reports the current content test as finished with the answers given so far. */
internal class TrainingManagerCancelClosure1x2(
    private val manager: TrainingManager
) : suspend (CoroutineScope) -> StatusAnswer? {

    override suspend fun invoke(scope: CoroutineScope): StatusAnswer? {
        val assetId: Int = manager.idOfContent!!
        return manager.networkManager.contentTestFinish(
            assetId, manager.trainingManager.countOfQuestions(),
            manager.trainingManager.listOfAnswers(), finished = false
        )
    }
}

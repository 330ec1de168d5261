package com.synotia.lemon.training

import kotlinx.coroutines.CoroutineScope

/** Logs the given content as fully finished with the reached points. */
internal class TrainingManagerOnContentTrainingFinishedClosure1x2(
    private val manager: TrainingManager,
    private val contentId: Int,
    private val points: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.contentManager.logContentProgress(
            contentId = contentId,
            progress = 1.0,
            finished = true,
            points = points
        )
    }
}

/*
 * Suspend function object that ignores its scope and logs one content test try for a captured
 * content id through contentManager.
 */
package com.synotia.lemon.training

import kotlinx.coroutines.CoroutineScope

/** Logs a content test try for the given content. */
internal class TrainingManagerOnContentTrainingFinishedClosure1x1(
    private val manager: TrainingManager,
    private val contentId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The content id is fixed at construction, so later changes to the manager's ids do not affect
     * it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        manager.contentManager.logContentTestTriesData(
            contentId = contentId,
            courseId = null
        )
    }
}

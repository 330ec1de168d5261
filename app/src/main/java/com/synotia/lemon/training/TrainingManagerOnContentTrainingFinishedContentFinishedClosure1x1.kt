/*
 * Suspend function object that ignores its scope, reads the manager's current content id and
 * fetches the matching ContentFinished entry from contentFinishedDao.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.ContentFinished
import kotlinx.coroutines.CoroutineScope

/** Loads the stored finished entry of the current content. */
internal class TrainingManagerOnContentTrainingFinishedContentFinishedClosure1x1(
    private val manager: TrainingManager
) : suspend (CoroutineScope) -> ContentFinished? {

    override suspend fun invoke(scope: CoroutineScope): ContentFinished? {
        // Unlike the closures built with a content id, this reads idOfContent at call time and
        // throws NullPointerException if it is null.
        val assetId: Int = manager.idOfContent!!
        return manager.contentFinishedDao.getEntryForAssetId(assetId)
    }
}

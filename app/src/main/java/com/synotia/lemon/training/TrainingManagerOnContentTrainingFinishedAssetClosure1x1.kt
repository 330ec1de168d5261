/*
 * Binds a content id to the manager's asset-DAO lookup and runs it as a suspending function of a
 * scope.
 */
package com.synotia.lemon.training

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

/** Loads the stored asset of the given content. */
internal class TrainingManagerOnContentTrainingFinishedAssetClosure1x1(
    private val manager: TrainingManager,
    private val contentId: Int
) : suspend (CoroutineScope) -> Asset? {

    /**
     * The Asset? return type lets the lookup yield null, so callers must handle that case.
     */
    override suspend fun invoke(scope: CoroutineScope): Asset? {
        return manager.assetDao.get(contentId)
    }
}

/*
 * A suspending step that reads the current content's asset and yields its points, or null when no
 * asset is found.
 */
package com.synotia.lemon.wbt

import kotlinx.coroutines.CoroutineScope

internal class WBTViewModelSendProgressPointsClosure1x1(private val model: WBTViewModel,) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? {
        return model.assetDao.get(model.mmContentId)?.points
    }
}

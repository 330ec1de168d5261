/*
 * A suspending step that looks up the current content's asset and yields its points, or null when
 * the lookup finds nothing.
 */
package com.synotia.lemon.wbt

import kotlinx.coroutines.CoroutineScope

internal class WBTViewModelOnFeedbackFormSubmittedPointsClosure1x1(private val model: WBTViewModel,) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? {
        val content = model.assetDao.get(model.mmContentId)
        return content?.points
    }
}

/*
 * A suspending step that yields the stored progress of the user content for the current content
 * id, or null when none exists.
 */
package com.synotia.lemon.wbt

import kotlinx.coroutines.CoroutineScope

internal class WBTViewModelOnPageFinishedProgressClosure1x1(private val model: WBTViewModel,) : suspend (CoroutineScope) -> Double? {
    override suspend fun invoke(scope: CoroutineScope): Double? = model.userContentDao.getForAsset(model.mmContentId)?.progress
}

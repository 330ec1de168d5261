/*
 * A suspending step that loads the Asset with the given content id from the model's asset DAO,
 * yielding null if none is found.
 */
package com.synotia.lemon.wbt

import com.synotia.lemon.persistence.Asset
import kotlinx.coroutines.CoroutineScope

internal class WBTViewModelLoadWBTContentClosure1x1(private val model: WBTViewModel,private val contentId: Int,) : suspend (CoroutineScope) -> Asset? {
    /**
     * Fetch content model from the database.
     */
    override suspend fun invoke(scope: CoroutineScope): Asset? {
        return model.assetDao.get(contentId)
    }
}

/*
 * Wraps the lookup of a ContentFinished entry by content ID as a suspend function object, so that
 * a coroutine builder can run it.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.ContentFinished

import kotlinx.coroutines.CoroutineScope

internal class ContentManagerLogContentProgressContentFinishedClosure2x1(
    private val contentManager: ContentManager,
    private val contentId: Int
) : suspend (CoroutineScope) -> ContentFinished? {

    override suspend fun invoke(scope: CoroutineScope): ContentFinished? {
        // The scope argument is unused, and the DAO's result for the ID is returned as is, null
        // included.
        return contentManager.contentFinishedDao.getEntryForAssetId(contentId)
    }
}

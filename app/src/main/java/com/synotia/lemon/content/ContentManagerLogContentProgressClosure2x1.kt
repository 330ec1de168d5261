/*
 * Wraps the network call that reports a content item's progress and cookie as a suspend function
 * of a coroutine scope, returning the StatusAnswer or null.
 */
package com.synotia.lemon.content

import com.synotia.lemon.network.apis.StatusAnswer

import kotlinx.coroutines.CoroutineScope

internal class ContentManagerLogContentProgressClosure2x1(
    private val contentManager: ContentManager,
    private val contentId: Int,
    private val progress: Double,
    private val cookieString: String?
) : suspend (CoroutineScope) -> StatusAnswer? {

    override suspend fun invoke(scope: CoroutineScope): StatusAnswer? {
        return contentManager.networkManager.markContentAsSeen(contentId, progress, cookieString)
    }
}

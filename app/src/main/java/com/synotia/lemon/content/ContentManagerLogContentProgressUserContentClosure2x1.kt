/*
 * Builds the UserContent row to store when progress is logged. An existing row for the asset is
 * copied with the new progress, cookie and a UTC seen date; otherwise an empty row is created.
 */
package com.synotia.lemon.content

import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.util.toUTCTimeZone

import kotlinx.coroutines.CoroutineScope

import java.util.Date

internal class ContentManagerLogContentProgressUserContentClosure2x1(
    private val contentManager: ContentManager,
    private val contentId: Int,
    private val progress: Double,
    private val cookieString: String?
) : suspend (CoroutineScope) -> UserContent {

    override suspend fun invoke(scope: CoroutineScope): UserContent {
        contentManager.userContentDao.getForAsset(contentId)?.let { userContent ->
            val date = Date().toUTCTimeZone()
            return userContent.copy(
                progress = progress,
                cookie = cookieString,
                seenDate = date
            )
        }
        // The fallback row has no course id, and the cookie string is not passed to it.
        return contentManager.emptyUserContent(
            contentId = contentId,
            courseId = null,
            progress = progress
        )
    }
}

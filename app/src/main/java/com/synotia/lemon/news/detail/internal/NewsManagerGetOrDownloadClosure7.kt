/*
 * Suspendable action that reports a news item as loaded and marks it seen; the network manager is
 * told only on the first sighting, while the local seen record always gets the current time.
 */
package com.synotia.lemon.news.detail.internal

import com.synotia.lemon.persistence.News
import com.synotia.lemon.persistence.NewsSeen
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class NewsManagerGetOrDownloadClosure7(
    private val manager: NewsManager,
    private val news: News
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null file size is reported as 0.
        manager.networkManager.markNewsAsLoaded(
            news.id,
            news.fileSize ?: 0
        )

        val seen = manager.newsSeenDao.get(news.id)
        // An existing row is deleted first so the insert below replaces its date.
        if (seen == null) {
            manager.networkManager.markNewsAsSeen(news.id)
        }
        else {
            manager.newsSeenDao.delete(news.id)
        }

        manager.newsSeenDao.insert(
            NewsSeen(
                id = news.id,
                seenDate = Date()
            )
        )
    }
}

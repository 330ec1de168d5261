package com.synotia.lemon

import com.synotia.lemon.persistence.News

import kotlinx.coroutines.CoroutineScope

// Loads all news, flags the ones recorded as seen and orders them newest first.
internal class LemonActivityUpdateNewsBadgeNewsClosure1x1(
    private val activity: LemonActivity,
) : suspend (CoroutineScope) -> List<News> {

    override suspend fun invoke(scope: CoroutineScope): List<News> {
        val seen = activity.newsSeenDao.getAll()
        val seenDict = seen.map { it.id to it.seenDate }.toMap()
        val news = activity.newsDao.getAll().map { it.copy(seen = seenDict.containsKey(it.id)) }
        return news.sortedByDescending { it.creationDate }
    }
}

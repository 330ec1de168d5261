/*
 * Derives a display status for one asset or a whole course from two sources: the set of content
 * IDs the user has seen, loaded from the user-content DAO, and the cache manager's cached and
 * outdated checks. init must run before either status method, because both wait on the job it
 * stores and read the set that job fills. update can be called again later to reload that set in
 * the background. Course status reuses the per-asset check to stop early on missing data, then
 * combines the remaining assets into flags.
 */
package com.synotia.lemon.content

import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.dao.UserContentDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Can be used to provide the [ContentStatus] of an asset or course
 */
class ContentStatusProvider(private val contentSeenDao: UserContentDao, private val cacheManager: CacheManager) {
    /**
     * Assigned only inside the job started by update, so reading it before that job finishes
     * throws; this is why both status methods join initJob first.
     */
    private lateinit var seenIds: Set<Int>
    private var initJob: Job? = null

    private val noFileNameContentTypes = listOf(ContentType.TEST, ContentType.CLASSIFICATION_TEST, ContentType.NO_CONTENT, ContentType.SEMINAR_REFERENCE)

    private val urlBasedContentTypes = listOf(ContentType.PDF, ContentType.WBT, ContentType.VIDEO, ContentType.AUDIO, ContentType.UNKNOWN, ContentType.LINK)

    fun init() {
        initJob = update()
    }

    /**
     * Calculates the status of the given [Asset]
     */
    suspend fun statusForContent(content: Asset): `ContentStatus` {
        if (content.isCourse)
            return ContentStatus.NONE

        // Throws if init was never called; otherwise suspends until the first load has filled
        // seenIds.
        initJob!!.join()
        val isLink = content.contentType == ContentType.LINK
        val isTest = content.contentType == ContentType.TEST

        val isSeen = seenIds.contains(content.id)
        val isCached = cacheManager.isCached(content)
        val isOutdated = cacheManager.isOutdatedContent(content)

        // The missing-data checks come before the when, so an asset without its file name or URL
        // never reports NEW or any other state.
        if (content.contentFileName.isNullOrEmpty() && (content.contentType !in noFileNameContentTypes)) {
            return ContentStatus.FILE_NAME_MISSING
        }

        if (content.contentType in urlBasedContentTypes && content.contentUrl.isNullOrEmpty()) {
            return ContentStatus.URL_MISSING
        }

        // Branches are tried in order. For example, a seen, uncached, outdated file is
        // HAS_SEEN_NOT_LOADED, and a cached, outdated link is NEWER_ON_SERVER before any NEW
        // check.
        return when {
            !isCached && isSeen && !isLink && !isTest -> ContentStatus.HAS_SEEN_NOT_LOADED
            isCached && isOutdated -> ContentStatus.NEWER_ON_SERVER
            !isSeen && (isLink || isTest) -> ContentStatus.NEW
            !isCached && !isLink && !isTest -> ContentStatus.NEW
            else -> ContentStatus.NONE
        }
    }

    /**
     * Returns the [ContentStatus] for a course
     */
    suspend fun getStatusForCourse(courseContents: List<Asset>?): ContentStatus {
        if (courseContents.isNullOrEmpty())
            return ContentStatus.NONE

        initJob!!.join()

        // Each flag is only ever set to 1, never incremented, so their sum counts how many kinds
        // of change occur in the course, from 0 to 3.
        var newCount = 0
        var newerVersion = 0
        var notLoaded = 0

        for (asset in courseContents) {
            val status = statusForContent(asset)
            if (status == ContentStatus.FILE_NAME_MISSING) {
                return ContentStatus.FILE_NAME_MISSING
            } else if (status == ContentStatus.URL_MISSING) {
                return ContentStatus.URL_MISSING
            }
            val isCached = cacheManager.isCached(asset)
            val isOutdated = cacheManager.isOutdatedContent(asset)
            when {
                !isCached -> {
                    if (seenIds.contains(asset.id)) {
                        if (asset.contentType != ContentType.LINK)
                            notLoaded = 1
                    } else
                        newCount = 1
                }
                isOutdated -> newerVersion = 1
            }
        }

        return when {
            // For example, one unseen uncached asset and one cached outdated asset give 1 + 1 + 0
            // = 2, so the result is COURSE_MULTIPLE rather than NEW.
            newCount + newerVersion + notLoaded > 1 -> ContentStatus.COURSE_MULTIPLE
            newCount == 1 -> ContentStatus.NEW
            newerVersion == 1 -> ContentStatus.NEWER_ON_SERVER
            notLoaded == 1 -> ContentStatus.HAS_SEEN_NOT_LOADED
            else -> ContentStatus.NONE
        }
    }

    /**
     * Reloads the IDs of the seen contents in the background.
     */
    fun update(): Job =
        GlobalScope.launch(Dispatchers.IO) {
            val seenList = withContext(Dispatchers.Default) {
                contentSeenDao.getAll()
            }
            seenIds = seenList.mapNotNull {
                it.contentId
            }.toHashSet()
        }
}

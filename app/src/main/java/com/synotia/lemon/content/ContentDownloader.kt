/*
 * Refreshes the locally stored courses and contents from the backend. On the first successful
 * refresh, it also marks items as finished when their recorded progress meets a per-type threshold
 * but the server has no finished entry for them. updateContent sends queued offline calls, fetches
 * and persists courses and contents, and runs the one-time repair guarded by the shared
 * ContentDownloaderUtil flag. It then updates seminars without letting a seminar failure change
 * the result. The repair hands each qualifying item to ContentManager.logContentProgress in a
 * GlobalScope coroutine, so those writes can finish after updateContent has returned.
 */
package com.synotia.lemon.content

import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.apis.CoursesAndContentAnswer
import com.synotia.lemon.network.model.BackendContent
import com.synotia.lemon.network.model.BackendContentFinished
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.network.offline.OfflineCallSender
import com.synotia.lemon.persistence.CoursesAndContentsPersister
import com.synotia.lemon.persistence.SeminarPersister

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class ContentDownloader(
    private val networkManager: NetworkManager,
    private val offlineCallSender: OfflineCallSender,
    private val persister: CoursesAndContentsPersister,
    private val seminarPersister: SeminarPersister,
    private val contentManager: ContentManager
) {

    /**
     * Returns null when the response or its data is null; in that case nothing is persisted and
     * neither the repair nor the seminar update runs.
     */
    fun updateContent(): CoursesAndContentAnswer? {
        // Runs before the fetch, so whatever sendAll delivers is in place before the server state
        // is read.
        offlineCallSender.sendAll()
        return networkManager.getCoursesAndContents()?.data?.let { coursesAndContent ->
            persister.persist(coursesAndContent)
            with(ContentDownloaderUtil) {
                // The flag lives in a process-wide object, so the repair runs at most once per
                // process, whichever ContentDownloader instance gets there first. It is set before
                // the repair starts, so a throw inside the repair will not cause it to run again.
                if (!initialContentDownloaded) {
                    initialContentDownloaded = true
                    repairContentFinishedTable(coursesAndContent)
                }
            }
            // A seminar failure is only logged; the already persisted courses and contents are
            // still returned to the caller.
            try {
                networkManager.getSeminars()?.answer?.let {
                    seminarPersister.persist(it)
                }
            } catch (e: Exception) {
                Timber.e(e,"Seminars could not be updated")
            }
            coursesAndContent
        }
    }

    /**
     * For each customer content with no finished entry sharing its contentId, it looks up the
     * content by id, first in contents and then in contentForCourse. If the customer's progress
     * meets the threshold for that content's type, it logs the item as successful with the
     * content's points.
     */
    private fun repairContentFinishedTable(coursesAndContent: CoursesAndContentAnswer) {
        coursesAndContent.customerContents?.forEach { customerContent ->
            val topId: Int? = customerContent.contentId
            val finishedContent: BackendContentFinished? =
                coursesAndContent.finishedContent?.firstOrNull { it.contentId == topId }

            // Only items the server does not already list as finished are considered, so repeated
            // entries are not logged twice.
            if (finishedContent == null) {
                val content: BackendContent? =
                    coursesAndContent.contents?.firstOrNull { topId != null && it.id == topId }
                        ?: coursesAndContent.contentForCourse?.firstOrNull { it.id == topId }

                Timber.d(
                    "----- markContentAsFinished: top id: $topId " +
                            "finishedContent: $finishedContent " +
                            "content: $content"
                )

                // A null id or a content found in neither list leaves the item untouched.
                if (topId != null && content != null) {
                    when (ContentType.fromInt(content.contentType)) {
                        // Progress must reach fileDuration. For example, with a fileDuration of
                        // 12, progress 12 qualifies and 11 does not; a null fileDuration skips the
                        // item.
                        ContentType.PDF -> {
                            // pdf is considered as consumed when last page is seen (success)
                            content.fileDuration?.toDouble()?.let { contentDuration ->
                                Timber.d(
                                    "----- markContentAsFinished: PDF " +
                                            "id: $topId " +
                                            "contentDuration: $contentDuration " +
                                            "customerContent.progress: ${customerContent.progress}"
                                )
                                if (customerContent.progress >= contentDuration) {
                                    // set found the last page as success to true!
                                    GlobalScope.launch {
                                        // The launch is not awaited, so the repair loop moves on
                                        // before logging completes; each branch passes the same
                                        // true flags, points and null.
                                        contentManager.logContentProgress(
                                            topId,
                                            customerContent.progress,
                                            true,
                                            content.points,
                                            null,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        ContentType.VIDEO,
                        ContentType.AUDIO -> {
                            // There is a tolerance of 2 below the duration: a duration of 120
                            // gives a threshold of 118, so progress 118.0 logs and 117.5 does not.
                            // A null fileDuration skips the item.
                            content.fileDuration?.toDouble()?.let { contentDuration ->
                                Timber.d(
                                    "----- markContentAsFinished: AUDIO/VIVDEO " +
                                            "id: $topId " +
                                            "contentDuration: $contentDuration " +
                                            "customerContent.progress: ${customerContent.progress}"
                                )
                                // media counts as finished within 2 units of its duration
                                if (customerContent.progress >= (contentDuration - 2)) {
                                    GlobalScope.launch {
                                        contentManager.logContentProgress(
                                            topId,
                                            customerContent.progress,
                                            true,
                                            content.points,
                                            null,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        // Uses a fixed threshold of 99.99, independent of fileDuration, so
                        // progress 100 qualifies and 99.9 does not.
                        ContentType.WBT -> {
                            Timber.d(
                                "----- markContentAsFinished: WBT " +
                                        "id: $topId " +
                                        "customerContent.progress: ${customerContent.progress}"
                            )
                            // wbt need full progress
                            if (customerContent.progress >= 99.99) {
                                GlobalScope.launch {
                                    contentManager.logContentProgress(
                                        topId,
                                        customerContent.progress,
                                        true,
                                        content.points,
                                        null,
                                        true
                                    )
                                }
                            }
                        }
                        // Any positive progress counts for these types: 0.1 qualifies, 0 does not.
                        ContentType.UNKNOWN,
                        ContentType.TEXT,
                        ContentType.LINK,
                        ContentType.MODEL_3D,
                        ContentType.TEST,
                        ContentType.FEEDBACK,
                        ContentType.CLASSIFICATION_TEST,
                        ContentType.DOWNLOAD,
                        ContentType.NO_CONTENT,
                        ContentType.SEMINAR_REFERENCE -> {
                            Timber.d(
                                "----- markContentAsFinished: else " +
                                        "id: $topId " +
                                        "customerContent.progress: ${customerContent.progress}"
                            )
                            // other content types are just checked up for success true
                            if (customerContent.progress > 0) {
                                GlobalScope.launch {
                                    contentManager.logContentProgress(
                                        topId,
                                        customerContent.progress,
                                        true,
                                        content.points,
                                        null,
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}

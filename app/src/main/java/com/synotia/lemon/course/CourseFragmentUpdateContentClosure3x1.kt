/*
 * Downloads a course's assets that still need caching through the fragment's download dialog, then
 * rebuilds the fragment's content with the same course data.
 */
package com.synotia.lemon.course

import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.UserContent
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the data for the later content refresh, so invoke needs no arguments beyond the coroutine
 * scope.
 */
internal class CourseFragmentUpdateContentClosure3x1(
        private val assets: List<Asset>,
        private val fragment: CourseFragment,
        private val course: Course,
        private val userContents: Map<Int, UserContent>,
        private val finishedIds: Set<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // only assets that are not cached yet but can be cached get downloaded
        val uncachedAssets = assets.filter {
            !fragment.cacheManager.isCached(it) && fragment.cacheManager.canCache(it)
        }
        // requireActivity throws if the fragment is no longer attached to an activity, so this
        // must run while it is.
        val dialogRoot: ViewGroup = fragment.requireActivity().findViewById(R.id.dialogRoot)
        fragment.downloadDialogManager.download(uncachedAssets, dialogRoot) {
            // Passes the full asset list, not only the downloaded subset.
            fragment.updateContent(course, assets, userContents, finishedIds)
        }
    }
}

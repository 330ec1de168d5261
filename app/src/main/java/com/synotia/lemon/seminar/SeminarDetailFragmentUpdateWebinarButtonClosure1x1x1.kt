/*
 * A suspend closure that, when invoked in a coroutine, has the fragment's asset navigator open a
 * non-course asset inside the captured root view.
 */
package com.synotia.lemon.seminar

import android.widget.Button
import android.widget.FrameLayout

import kotlinx.coroutines.CoroutineScope

// Opens the webinar content inside the given root view.
internal class SeminarDetailFragmentUpdateWebinarButtonClosure1x1x1(
    private val detailFragment: SeminarDetailFragment,
    private val viewButton: Button, private val rootView: FrameLayout,
    private val contentId: Int?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The contentId must be non-null by the time this runs, or the !! throws a
     * NullPointerException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Resources are taken from the view button.
        detailFragment.assetNavigator.navigateToAsset(
            rootView, "", contentId!!,
            isCourse = false,
            resources = viewButton.resources,
        )
    }
}

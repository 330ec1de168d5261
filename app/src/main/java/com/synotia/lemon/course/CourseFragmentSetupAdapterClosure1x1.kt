/*
 * Suspend function object that passes one content item, its sibling ids and an ordering flag to
 * the fragment's asset navigator. Course name, approval flag and resources come from the fragment
 * at call time.
 */
package com.synotia.lemon.course

import android.view.View
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.Course
import kotlinx.coroutines.CoroutineScope

// Opens the given content through the asset navigator.
internal class CourseFragmentSetupAdapterClosure1x1(
        private val fragment: CourseFragment,
        private val content: Content,
        private val siblingIds: List<Int>,
        private val forcedOrder: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
                // The activity must hold a dialogRoot view that is a ViewGroup, or the cast
                // throws. The reference id is sent only for Asset content and is null otherwise.
                fragment.lemonAssetNavigator.navigateToAsset(
                        fragment.requireActivity().findViewById<View>(R.id.dialogRoot) as ViewGroup,
                        fragment.courseName,
                        content.id,
                        siblingIds.toTypedArray(),
                        forcedOrder,
                        (content is Course),
                        if (content is Asset) content.referenceId else null,
                        fragment.course.approvalRequired,
                        fragment.resources
                )
    }
}

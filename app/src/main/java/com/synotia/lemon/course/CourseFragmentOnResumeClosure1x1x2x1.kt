/*
 * Suspend function object that, when invoked in a coroutine, applies a preset enabled state to a
 * captured view.
 */
package com.synotia.lemon.course

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentOnResumeClosure1x1x2x1(
    private val certifyButton: View?,
    private val enableCertifyButton: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When the view is null, nothing changes.
        certifyButton?.isEnabled = enableCertifyButton
    }
}

/*
 * Coroutine block that sets the train and certify buttons' visibility from two flags and the
 * fragment's client configuration, ignoring its scope argument.
 */
package com.synotia.lemon.course

import android.view.View
import com.synotia.lemon.databinding.FragmentCourseBinding
import com.synotia.lemon.ext.visible
import kotlinx.coroutines.CoroutineScope

internal class CourseFragmentSetupUiClosure1x1x1(private val binding: FragmentCourseBinding,
                                      private val hideTrainButton: Boolean,
                                      private val fragment: CourseFragment,
                                      private val hideCertifyButton: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            binding.trainButton.visible(!hideTrainButton, View.INVISIBLE)
            // The certify flag needs hasCertificatesElement() true and hideCertifyButton false.
            // The fallback here is View.GONE, which frees the button's layout space, unlike
            // View.INVISIBLE above.
            binding.certifyButton.visible(fragment.clientConfig.hasCertificatesElement() && !hideCertifyButton, View.GONE)
    }
}

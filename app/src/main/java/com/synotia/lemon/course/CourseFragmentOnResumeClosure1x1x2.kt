/*
 * Suspending block that first waits for the deferred certification-question check, then passes
 * that result and the three precomputed flags to the fragment's enableCertifyButton. The decision
 * is made on whatever dispatcher runs this block, and only the resulting Boolean and the button
 * are handed to the main-thread step.
 */
package com.synotia.lemon.course

import android.view.View
import com.synotia.lemon.ext.CertificatePointThreshHold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Works out whether the certify button is enabled and applies that on the main thread.
internal class CourseFragmentOnResumeClosure1x1x2(
            private val fragment: CourseFragment,
            private val hasCertificationQuestions: Deferred<Boolean>,
            private val latestCertIsInvalidOrRenew: Boolean,
            private val allContentsFinished: Boolean,
            private val hasEnoughPointsToGenerateCertificate: CertificatePointThreshHold,
            private val certifyButton: View?
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
                // await suspends until the deferred check completes; if that check failed, await
                // rethrows its exception and the main-thread step below never runs.
                val enableCertifyButton = fragment.enableCertifyButton(
                    hasCertificationQuestions.await(),
                    latestCertIsInvalidOrRenew,
                    allContentsFinished,
                    hasEnoughPointsToGenerateCertificate
                )
                // Views may only be changed on the UI thread, so the result is applied under
                // Dispatchers.Main; certifyButton may be null and is passed on unchanged.
                withContext(
                    Dispatchers.Main,
                    CourseFragmentOnResumeClosure1x1x2x1(certifyButton, enableCertifyButton)
                )
    }
}

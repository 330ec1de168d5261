/*
 * Wraps navigation to a certificate's course as a no-argument function: invoking it starts a
 * coroutine that opens the course through the adapter's asset navigator.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.persistence.Certificate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CertificateBaseAdapterBindCertificateClosure2x1x1x1(
    private val adapter: CertificateBaseAdapter,
    private val cert: Certificate,
    private val holder: CertVH)
    : () -> Unit {
    override fun invoke() {
        // Runs on the main dispatcher; courseId must be non-null by now, or the `!!` throws inside
        // the coroutine.
        GlobalScope.launch(Dispatchers.Main) {
            adapter.lemonAssetNavigator.navigateToAsset(
                adapter.rootView,
                null,
                cert.courseId!!,
                isCourse = true,
                resources = holder.itemView.resources
            )
        }
    }
}

/*
 * Suspending block that reads the certificate's course on the IO dispatcher, then shows an
 * expired-certificate popup. When the course exists, the popup adds a renew button that opens that
 * course; otherwise it offers only cancel.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.persistence.Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CertificateBaseAdapterBindCertificateClosure3x1x1 (
        private val adapter: CertificateBaseAdapter,
        private val cert: Certificate,
        private val holder: CertVH
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the DAO read runs on Dispatchers.IO. The dialog is built after withContext returns,
        // back on the caller's dispatcher. The non-null assertion throws if the certificate has no
        // course id.
        val course = withContext(Dispatchers.IO) {
            adapter.courseDao.get(cert.courseId!!)
        }
        if (course != null) {
            PopupDialog.Builder(adapter.context, adapter.rootView)
                    .title(R.string.certificate_expired_title)
                    .body(R.string.certificate_expired_body)
                    .primaryButton(R.string.certificate_warn_renew) {
                        // Navigation is launched on the main dispatcher in GlobalScope, so it is
                        // not cancelled together with the calling scope.
                        GlobalScope.launch(Dispatchers.Main) {
                            adapter.lemonAssetNavigator.navigateToAsset(
                                    adapter.rootView, null, cert.courseId!!,
                                    isCourse = true,
                                    resources = holder.itemView.resources
                            )
                        }
                    }
                    .secondaryButton(R.string.certificate_warn_cancel) {
                    }
                    .show()
        } else {
            // With no course found there is nothing to renew, so only the cancel button is shown.
            PopupDialog.Builder(adapter.context, adapter.rootView)
                    .title(R.string.certificate_expired_title)
                    .body(R.string.certificate_expired_body)
                    .secondaryButton(R.string.certificate_warn_cancel) {
                    }
                    .show()
        }
    }
}

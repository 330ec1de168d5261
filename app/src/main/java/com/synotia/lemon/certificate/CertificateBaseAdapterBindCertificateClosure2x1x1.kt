/*
 * Runs as a suspend function in a coroutine scope and shows a certificate warning popup for one
 * adapter row. It first looks up a course for the certificate off the calling thread, then builds
 * the popup from the adapter's context and root view. With a course, the popup offers renew and
 * cancel; without one, only cancel. Button handlers are separate closure objects, and the renew
 * one gets the adapter, certificate and holder.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.persistence.Certificate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CertificateBaseAdapterBindCertificateClosure2x1x1 (
        private val adapter: CertificateBaseAdapter,
        private val cert: Certificate,
        private val holder: CertVH
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The lookup runs on the IO dispatcher, and withContext resumes on the caller's dispatcher
        // before the popup is built; the scope parameter is not used.
        val course = withContext(Dispatchers.IO, CertificateBaseAdapterBindCertificateCourseClosure2x1x1x1(adapter, cert))
        if (course != null) {
            PopupDialog.Builder(adapter.context, adapter.rootView)
                    .title(R.string.certificate_warn_title)
                    .body(R.string.certificate_warn_body)
                    .primaryButton(
                        R.string.certificate_warn_renew,
                        onClick = CertificateBaseAdapterBindCertificateClosure2x1x1x1(adapter, cert, holder)
                    )
                    .secondaryButton(
                        R.string.certificate_warn_cancel,
                        onClick = CertificateBaseAdapterBindCertificateClosure2x1x1x2
                    )
                    .show()
        } else {
            // No course was found, so only the cancel button is offered and no renew is possible.
            PopupDialog.Builder(adapter.context, adapter.rootView)
                    .title(R.string.certificate_warn_title)
                    .body(R.string.certificate_warn_body)
                    .secondaryButton(R.string.certificate_warn_cancel, onClick = CertificateBaseAdapterBindCertificateClosure2x1x1x3)
                    .show()
        }
    }
}

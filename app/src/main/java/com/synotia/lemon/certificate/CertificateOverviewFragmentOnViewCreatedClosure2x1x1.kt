/*
 * Zero-argument callback that calls uploadCerts on the held fragment each invocation.
 */
package com.synotia.lemon.certificate

internal class CertificateOverviewFragmentOnViewCreatedClosure2x1x1(private val fragment: CertificateOverviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.uploadCerts()
    }
}

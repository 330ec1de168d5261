/*
 * Zero-argument callback that forwards to the fragment's uploadCerts when invoked.
 */
package com.synotia.lemon.certificate

internal class CertificateOverviewFragmentOnViewCreatedClosure1x1x1(private val fragment: CertificateOverviewFragment) : () -> Unit {
    override fun invoke() {
        fragment.uploadCerts()
    }
}

/*
 * Two-long callback that does nothing; one shared stateless instance suffices.
 */
package com.synotia.lemon.certificate

internal object CertificateOverviewFragmentOnCertificateClickedClosure3 : (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {
        //no-op
    }
}

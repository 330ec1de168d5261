/*
 * Forwards each Certificate it receives to onCertificateClicked on the held fragment; keeps no
 * state of its own.
 */
package com.synotia.lemon.certificate

import com.synotia.lemon.persistence.Certificate

internal class CertificateOverviewFragmentOnViewCreatedClosure2x1x2x1(private val fragment: CertificateOverviewFragment) :
    (Certificate) -> Unit {
    override fun invoke(p1: Certificate) {
        fragment.onCertificateClicked(p1)
    }
}

/*
 * Another () -> Unit callback object that does nothing when it is invoked.
 */
package com.synotia.lemon.certificate

object CertificateBaseAdapterBindCertificateClosure2x1x1x3 : () -> Unit {
    override fun invoke() {
    }
}

/*
 * A callback object that does nothing when invoked, for any () -> Unit parameter.
 */
package com.synotia.lemon.certificate

object CertificateBaseAdapterBindCertificateClosure2x1x1x2 : () -> Unit {
    override fun invoke() {}
}

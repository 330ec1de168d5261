/*
 * Supplies a shared function object that does nothing when invoked.
 */
package com.synotia.lemon.certificate

internal object LemonCertificateManagerGenerateCertificateClosure5x3 : () -> Unit {
    override fun invoke() {
        // No-op
    }
}

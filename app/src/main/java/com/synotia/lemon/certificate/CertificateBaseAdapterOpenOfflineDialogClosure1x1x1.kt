/*
 * Does nothing when invoked; serves as an empty no-argument callback.
 */
package com.synotia.lemon.certificate

internal object CertificateBaseAdapterOpenOfflineDialogClosure1x1x1 : () -> Unit {
    override fun invoke() {
    }
}

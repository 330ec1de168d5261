/*
 * A callback that does nothing, passed as the Wi-Fi warning dialog's cancel action.
 */
package com.synotia.lemon.content

internal object ContentDetailFragmentStartDownloadClosure2x2 : () -> Unit {
    override fun invoke() {
    }
}

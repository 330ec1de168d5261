/*
 * A single shared callback that does nothing when invoked.
 */
package com.synotia.lemon

internal object LemonActivityShowContentNotFoundPopupClosure : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }

}

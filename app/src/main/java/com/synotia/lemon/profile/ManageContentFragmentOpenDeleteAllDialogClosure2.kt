/*
 * Shared callback that does nothing when invoked.
 */
package com.synotia.lemon.profile

internal object ManageContentFragmentOpenDeleteAllDialogClosure2 : () -> Unit {
    override fun invoke() {
        // no-op
    }
}

/*
 * A callback that does nothing, passed as the approval dialog's cancel action.
 */
package com.synotia.lemon.content

internal object ContentDetailFragmentShowRequestApprovalDialogClosure2 : () -> Unit {
    override fun invoke() {
    }
}

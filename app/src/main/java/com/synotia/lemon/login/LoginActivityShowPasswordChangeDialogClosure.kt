/*
 * Passes each Boolean it receives to the popup dialog, which enables or disables its primary
 * button.
 */
package com.synotia.lemon.login

import com.synotia.lemon.dialog.PopupDialog

internal class LoginActivityShowPasswordChangeDialogClosure(
        private val dialog: PopupDialog
): (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        dialog.enablePrimaryButton(enabled)
    }
}

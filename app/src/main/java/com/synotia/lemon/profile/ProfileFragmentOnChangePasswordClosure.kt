/*
 * A Boolean callback that enables the given dialog's primary button on true and disables it on
 * false.
 */
package com.synotia.lemon.profile

import com.synotia.lemon.dialog.PopupDialog

internal class ProfileFragmentOnChangePasswordClosure(
        private val dialog: PopupDialog
) : (Boolean) -> Unit {
    override operator fun invoke(enable: Boolean) {
        this.dialog.enablePrimaryButton(enable)
    }
}

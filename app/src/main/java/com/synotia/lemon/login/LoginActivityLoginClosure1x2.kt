/*
 * Hides the progress dialog, empties only the password field, then opens the activity's password
 * change dialog.
 */
package com.synotia.lemon.login

import com.synotia.lemon.ext.hideProgressDialog

internal class LoginActivityLoginClosure1x2(
        private val activity: LoginActivity
) : () -> Unit {
    override fun invoke() {
        activity.hideProgressDialog()

        activity.binding.password.setText("")

        activity.showPasswordChangeDialog()
    }
}

/*
 * Hides the progress dialog first, then calls the activity's showAppUpdateRequired.
 */
package com.synotia.lemon.login

import com.synotia.lemon.ext.hideProgressDialog

internal class LoginActivityLoginClosure1x4(
        private val activity: LoginActivity
) : () -> Unit {
    override fun invoke() {
        activity.hideProgressDialog()

        activity.showAppUpdateRequired()
    }
}

/*
 * Asks the login presenter to download content and passes it two callbacks. Each callback hides
 * the progress dialog first.
 */
package com.synotia.lemon.login

import android.content.Intent
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.ext.hideProgressDialog

internal class LoginActivityLoginClosure1x1(
        private val activity: LoginActivity
) : (() -> Unit) {
    override fun invoke() {
        activity.loginPresenter.downloadContent(
                {
                    activity.hideProgressDialog()

                    // In the first callback, both credential fields are emptied before
                    // LemonActivity starts, and finish then closes this login screen.
                    activity.binding.userMail.setText("")
                    activity.binding.password.setText("")
                    activity.startActivity(Intent(activity, LemonActivity::class.java))
                    activity.finish()
                },
                {
                    activity.hideProgressDialog()
                }
        )
    }
}

/*
 * Runs as a suspending block that passes the password typed into the ChangePasswordView to the
 * login presenter, then shows a success or failure popup depending on which of the two callbacks
 * the presenter invokes.
 */
package com.synotia.lemon.login

import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.view.ChangePasswordView
import kotlinx.coroutines.CoroutineScope

internal class LoginActivityShowPasswordChangeDialogDialogClosure1x1(
        private val activity: LoginActivity,
        private val changePasswordView: ChangePasswordView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The new password is read at the moment the block runs, and the scope argument is not
        // used.
        activity.loginPresenter.changePassword(
                changePasswordView.newPassword(),
                {
                    // Success popup with an empty OK click handler.
                    PopupDialog.Builder(activity, activity.binding.dialogRoot)
                            .title(R.string.alert_change_password_success_title)
                            .body(R.string.alert_change_password_success_info)
                            .primaryButton(R.string.button_ok, onClick = {})
                            .show()
                },
                {
                    // Failure popup, built the same way on the same dialog root but with the
                    // failure strings.
                    PopupDialog.Builder(activity, activity.binding.dialogRoot)
                            .title(R.string.alert_change_password_fail_title)
                            .body(R.string.alert_change_password_fail_info)
                            .primaryButton(R.string.button_ok, onClick = {})
                            .show()
                }
        )
    }
}

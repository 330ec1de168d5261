/*
 * Suspending callback that hides the progress dialog and then calls the activity's
 * showPasswordForgottenSuccess, in that order. The scope argument is ignored.
 */
package com.synotia.lemon.login

import com.synotia.lemon.ext.hideProgressDialog
import kotlinx.coroutines.CoroutineScope

internal class LoginActivityOnPasswordForgottenClosure1x1(
        private val activity: LoginActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideProgressDialog()
        activity.showPasswordForgottenSuccess()
    }
}

/*
 * Asks the activity's logout handler to log out and go to login, passing false.
 */
package com.synotia.lemon

import kotlinx.coroutines.CoroutineScope

internal class LemonActivitySetupUserInToolbarClosure3x1(private val activity: LemonActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.logoutHandler.doLogoutAndLogin(activity, false)
    }

}

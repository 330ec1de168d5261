/*
 * Suspend lambda that, when run through withContext on Main, calls the success callback once.
 */
package com.synotia.lemon.login

import kotlinx.coroutines.CoroutineScope

internal class LoginManagerChangePasswordToClosure2(
    private val onPasswordChangeSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onPasswordChangeSuccess.invoke()
    }
}

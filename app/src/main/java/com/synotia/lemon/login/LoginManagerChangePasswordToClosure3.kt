/*
 * Suspend lambda that, when run through withContext on Main, calls the failure callback once.
 */
package com.synotia.lemon.login

import kotlinx.coroutines.CoroutineScope

internal class LoginManagerChangePasswordToClosure3(
    private val onPasswordChangeFailed: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onPasswordChangeFailed.invoke()
    }
}

/*
 * Adapts a plain callback into a suspending CoroutineScope function that ignores its scope and
 * calls the callback.
 */
package com.synotia.lemon.login

import kotlinx.coroutines.CoroutineScope

internal class LoginPresenterDownloadContentClosure1x2(
    private val onContentDownloadSuccess: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onContentDownloadSuccess()
    }
}

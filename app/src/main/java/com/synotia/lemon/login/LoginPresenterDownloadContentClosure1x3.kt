/*
 * A suspending CoroutineScope function that ignores its scope and only runs the callback it was
 * constructed with.
 */
package com.synotia.lemon.login

import kotlinx.coroutines.CoroutineScope

internal class LoginPresenterDownloadContentClosure1x3(
    private val onContentDownloadFailed: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onContentDownloadFailed()
    }
}

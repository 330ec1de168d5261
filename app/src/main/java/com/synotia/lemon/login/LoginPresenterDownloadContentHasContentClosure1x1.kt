/*
 * A suspending CoroutineScope function that ignores its scope and returns the presenter's
 * contentRepository.hasContent() result.
 */
package com.synotia.lemon.login

import kotlinx.coroutines.CoroutineScope

internal class LoginPresenterDownloadContentHasContentClosure1x1(
    private val presenter: LoginPresenter
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return presenter.contentRepository.hasContent()
    }
}

/*
 * Singleton no-argument callback; calling it has no effect.
 */
package com.synotia.lemon.login

internal object LoginActivityShowNoInternetConnectionClosure : (() -> Unit) {
    override fun invoke() {
    }
}

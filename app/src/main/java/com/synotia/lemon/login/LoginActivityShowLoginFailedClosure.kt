/*
 * Singleton no-argument callback whose invoke does nothing at all.
 */
package com.synotia.lemon.login

internal object LoginActivityShowLoginFailedClosure : (() -> Unit) {
    override fun invoke() {
    }
}

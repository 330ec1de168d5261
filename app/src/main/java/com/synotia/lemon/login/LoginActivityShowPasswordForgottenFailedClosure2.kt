/*
 * Singleton no-argument callback; calling it has no effect.
 */
package com.synotia.lemon.login

internal object LoginActivityShowPasswordForgottenFailedClosure2 : (() -> Unit) {
    override fun invoke() {
    }
}

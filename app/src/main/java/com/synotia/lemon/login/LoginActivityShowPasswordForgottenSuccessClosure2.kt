/*
 * Singleton no-argument callback; invoking it does nothing.
 */
package com.synotia.lemon.login

internal object LoginActivityShowPasswordForgottenSuccessClosure2 : (() -> Unit) {
    override fun invoke() {
    }
}

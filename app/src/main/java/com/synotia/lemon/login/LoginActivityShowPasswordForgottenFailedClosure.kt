/*
 * Singleton no-argument callback whose invoke does nothing at all.
 */
package com.synotia.lemon.login

internal object LoginActivityShowPasswordForgottenFailedClosure : (() -> Unit) {
    override fun invoke() {
    }
}

/*
 * Singleton no-argument callback with an empty invoke body.
 */
package com.synotia.lemon.login

internal object LoginActivityShowPasswordForgottenSuccessClosure : (() -> Unit) {
    override fun invoke() {
    }
}

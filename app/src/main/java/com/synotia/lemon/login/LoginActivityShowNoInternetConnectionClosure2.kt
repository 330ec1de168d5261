/*
 * Singleton no-argument callback with an empty invoke body.
 */
package com.synotia.lemon.login

internal object LoginActivityShowNoInternetConnectionClosure2 : (() -> Unit) {
    override fun invoke() {
    }
}

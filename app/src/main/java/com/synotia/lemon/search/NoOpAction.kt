/*
 * A shared function object that takes no arguments and does nothing.
 */
package com.synotia.lemon.search

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}

/*
 * A zero-argument function object whose invoke does nothing.
 */
package com.synotia.lemon.news.detail.internal

internal object NewsManagerGetOrDownloadClosure4 : ()-> Unit {
    override fun invoke() {
       //noop
    }
}

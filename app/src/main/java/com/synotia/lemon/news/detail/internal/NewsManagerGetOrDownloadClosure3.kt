/*
 * Callback that takes an optional exception and ignores it.
 */
package com.synotia.lemon.news.detail.internal

internal object NewsManagerGetOrDownloadClosure3 : (Exception?) -> Unit {
    override fun invoke(exception: Exception?) {
        //no op
    }
}

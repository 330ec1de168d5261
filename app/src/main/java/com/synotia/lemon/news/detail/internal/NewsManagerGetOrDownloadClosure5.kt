/*
 * A function object taking two Long values that ignores both and does nothing.
 */
package com.synotia.lemon.news.detail.internal

internal object NewsManagerGetOrDownloadClosure5 : (Long, Long)-> Unit {
    override fun invoke(first: Long, second: Long) {
       //noop
    }
}

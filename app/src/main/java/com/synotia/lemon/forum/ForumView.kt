/*
 * Contract the presenter uses to load pages and navigate back in the forum web view.
 */
package com.synotia.lemon.forum

interface ForumView {

    fun loadUrl(url: String)

    val canGoBack: Boolean

    fun goBackInWebView()

    fun getCurrentUrl(): String
}

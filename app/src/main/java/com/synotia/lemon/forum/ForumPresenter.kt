/*
 * Loads a tokenised forum URL into the attached view and handles back presses inside its web view.
 */
package com.synotia.lemon.forum

class ForumPresenter(private val forumUrlProvider: ForumUrlProvider) {

    var view: ForumView? = null

    fun start() {
        getStartUrl()?.let { view?.loadUrl(it) }
    }

    /**
     * Returns true only when the web view went back; returns false when there is no view or no
     * history.
     */
    fun goBackClicked(): Boolean {
        return if (view?.canGoBack == true) {
            view?.goBackInWebView()
            true
        } else {
            false
        }
    }

    private fun getStartUrl(): String? {
        return forumUrlProvider.urlWithToken()
    }
}

/*
 * Deferred action that, when invoked, downloads and saves the captured URL through the given web
 * view client.
 */
package com.synotia.lemon.forum

class ForumFragmentMyWebViewClientShouldOverrideUrlLoadingClosure1x1(
        private val client: ForumFragment.MyWebViewClient,
        private val url: String
) : () -> Unit {

    override fun invoke() {
        client.downloadAndSaveFile(url)
    }
}

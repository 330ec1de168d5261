/*
 * When invoked, passes the captured URL to the client's download-and-save routine.
 */
package com.synotia.lemon.forum

class ForumFragmentMyWebViewClientShouldOverrideUrlLoadingClosure2x1(
        private val client: ForumFragment.MyWebViewClient,
        private val url: String
) : () -> Unit {

    override fun invoke() {
        client.downloadAndSaveFile(url)
    }
}

/*
 * Progress callback that only writes the downloaded and total counts to the debug log.
 */
package com.synotia.lemon.forum

import timber.log.Timber

object ForumFragmentMyWebViewClientDownloadAndSaveFileClosure1x4 : (Long, Long) -> Unit {

    override fun invoke(downloaded: Long, total: Long) {
        Timber.d("On progress, downloaded $downloaded of $total.")
    }
}

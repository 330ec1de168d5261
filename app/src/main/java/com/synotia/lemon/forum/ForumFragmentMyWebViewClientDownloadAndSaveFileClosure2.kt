/*
 * Clears the fragment's pending storage-permission action, then opens the system list of
 * downloads.
 */
package com.synotia.lemon.forum

import android.app.DownloadManager
import android.content.Intent

class ForumFragmentMyWebViewClientDownloadAndSaveFileClosure2(private val fragment: ForumFragment) : () -> Unit {

    override fun invoke() {
        // Set to null before the downloads screen starts, so no pending permission action stays
        // stored.
        fragment.doOnStoragePermissionGranted = null
        Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).also {
            fragment.startActivity(it)
        }
    }
}

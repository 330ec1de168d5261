/*
 * Tells the user a download failed by showing a long toast.
 */
package com.synotia.lemon.forum

import android.widget.Toast
import com.synotia.lemon.R

class ForumFragmentMyWebViewClientDownloadAndSaveFileClosure1x3(private val fragment: ForumFragment) : () -> Unit {

    override fun invoke() {
        // No toast is shown if the fragment has no context.
        fragment.context?.let {
            Toast.makeText(it, it.getString(R.string.download_failed), Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Shows a progress popup while the download manager fetches an asset, then runs the caller's view
 * action once the file is available. Links skip both the download and the dialog. The success and
 * progress callbacks are posted through a Handler bound to the thread that created this helper.
 */
package com.synotia.lemon.content

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.network.model.ContentType
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.view.DownloadView

class DownloadHelper(private val context: Context, private val downloadManager: LemonDownloadManager) {

    private var handler = Handler()

    fun startDownload(dialogRootView: ViewGroup, asset: Asset, onView: () -> Unit) {
        if (asset.contentType == ContentType.LINK) {
            // Posted rather than called directly, so onView runs later on the handler's thread,
            // just as it does after a download.
            handler.post { onView() }
            return
        }
        val downloadView = DownloadView(context)
        val downloadViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        downloadViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        downloadView.layoutParams = downloadViewParams

        // The secondary button asks the download manager to cancel any running download.
        val dialog = PopupDialog.Builder(context, dialogRootView)
            .title(R.string.download_title)
            .customView(downloadView)
            .isCancelable(false)
            .secondaryButton(R.string.download_cancel) { downloadManager.cancelDownloadIfRunning() }
            .show()


        // Passes false as the second argument, followed by four callbacks in order: success, two
        // failure paths that only close the dialog, and progress.
        downloadManager.getContentOrDownload(asset, false, { file ->
            handler.post {
                dialog.close()
                onView()
            }
        }, { exception ->
            dialog.close()
        }, {
            dialog.close()
        }) { downloaded, total ->
            handler.post {
                downloadView.setProgress(downloaded, total)
            }
        }
    }
}

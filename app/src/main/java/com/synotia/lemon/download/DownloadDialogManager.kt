/*
 * Shows a progress popup while one asset or a batch of assets downloads, and hands cancellation
 * and completion back to the caller. A single asset goes straight to downloadManager. A list first
 * needs a connection: online, the user confirms a prompt that shows the total size; offline, they
 * only see an alert. displayDownloadDialog opens the progress popup and records it in
 * mmCurrentDialog, and closeDialog closes and forgets it, so only the most recently shown popup is
 * ever closed here.
 */
package com.synotia.lemon.download

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.synotia.lemon.R
import com.synotia.lemon.content.totalFileSize
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.view.DownloadView

class DownloadDialogManager(
        private val context: Context,
        private val downloadManager: LemonDownloadManager,
        internal val downloadAllManager: LemonDownloadAllManager
) {

    /**
     * Set by displayDownloadDialog and cleared by closeDialog; while it is null, closeDialog does
     * nothing.
     */
    private var mmCurrentDialog: PopupDialog? = null

    fun download(item: Asset, rootView: ViewGroup, onDownloadFinished: () -> Unit) {
        // The cancel button only forwards to cancelDownloadIfRunning; closing the popup and
        // notifying the caller are left to the callbacks below.
        val downloadView = displayDownloadDialog(rootView) {
            downloadManager.cancelDownloadIfRunning()
        }

        // Result, error and not-enough-space are handled the same way: close the popup first, then
        // call onDownloadFinished, while progress just feeds current and total to the view.
        downloadManager.getContentOrDownload(
                item,
                false,
                onResult = {
                    closeDialog()
                    onDownloadFinished.invoke()
                },
                onError = {
                    closeDialog()
                    onDownloadFinished.invoke()
                },
                onNotEnoughSpace = {
                    closeDialog()
                    onDownloadFinished.invoke()
                },
                onProgress = { current: Long, total: Long ->
                    downloadView.setProgress(current, total)
                }
        )
    }

    fun download(items: List<Asset>, rootView: ViewGroup, onDownloadFinished: () -> Unit) {
        // Summed once up front and used only in the confirmation text, formatted by
        // Simple.formatBytes.
        val totalFilesSize = items.totalFileSize

        if (Simple.isOnline(context)) {
            PopupDialog.Builder(context, rootView)
                    .title(R.string.ask_download_all_title)
                    .body(context.getString(R.string.ask_download_all_info, Simple.formatBytes(totalFilesSize)))
                    .primaryButton(R.string.ask_download_all_load, onClick = {
                        val downloadView = displayDownloadDialog(rootView) {
                            downloadAllManager.cancel()
                        }
                        downloadAllManager.download(
                                items,
                                onProgress = { current: Long, total: Long ->
                                    downloadView.setProgress(current, total)
                                },
                                onDownloadFinished = {
                                    closeDialog()
                                    onDownloadFinished.invoke()
                                }
                        )
                    })
                    .secondaryButton(R.string.button_cancel, onClick = {})
                    .show()
        } else {
            PopupDialog.Builder(context, rootView)
                    .title(R.string.alert_no_internet_title)
                    .body(R.string.alert_no_internet_info)
                    .primaryButton(R.string.button_ok, onClick = {})
                    .show()
        }
    }

    private fun displayDownloadDialog(rootView: ViewGroup, onDownloadCanceled: () -> Unit): DownloadView {
        val downloadView = DownloadView(context)
        downloadView.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Centers the full-width progress view inside a RelativeLayout parent.
            addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        }

        mmCurrentDialog = PopupDialog.Builder(context, rootView)
                .title(R.string.download_title)
                .customView(downloadView)
                .isCancelable(false)
                .secondaryButton(R.string.download_cancel, onClick = {
                    onDownloadCanceled.invoke()
                })
                .show()

        return downloadView
    }

    internal fun closeDialog() {
        mmCurrentDialog?.close()
        // Clearing the reference makes a second closeDialog call harmless.
        mmCurrentDialog = null
    }
}

/*
 * Downloads a list of assets one at a time through LemonDownloadManager, forcing a fresh download
 * for each, and reports combined progress across them. download resets the counters, sums the
 * expected total, stores the callbacks and starts the chain. Each result or error callback
 * advances the index and recurses to the next asset. cancel sets a flag, stops the running
 * download and fires the finish callback once.
 */
package com.synotia.lemon.download

import com.synotia.lemon.persistence.Asset
import java.io.File

class LemonDownloadAllManager(
    private val downloadManager: LemonDownloadManager,
) {
    /**
     * Index of the next asset to fetch; it counts successful and failed assets alike.
     */
    private var mmDownloadedAssetsCount = 0
    private var mmOnProgress: ((downloaded: Long, total: Long) -> Unit)? = null
    private var mmOnDownloadFinished: (() -> Unit)? = null
    private var mmTotalDownloadBytes: Long = 0
    private var mmDownloadBytes: Long = 0
    private var mmShouldCancelDownload = false

    /*
     * mmOnDownloadFinished: onDownloadFinished, also called when the download is cancelled; failed assets are skipped
     * mmOnProgress: this sums up the progress of all assets
     */
    fun download(
        items: List<Asset>,
        onProgress: (downloaded: Long, total: Long) -> Unit,
        onDownloadFinished: () -> Unit,
    ) {
        mmShouldCancelDownload = false
        mmTotalDownloadBytes = 0
        mmDownloadBytes = 0
        mmDownloadedAssetsCount = 0


        // The total comes from declared sizes, and a null size adds zero, so sizes 100 and null
        // give a total of 100.
        items.forEach { it ->
            mmTotalDownloadBytes += it.fileSize?.toInt() ?: 0
        }
        mmOnDownloadFinished = onDownloadFinished
        mmOnProgress = onProgress
        downloadNextItem(items)
    }

    fun cancel() {
        mmShouldCancelDownload = true
        downloadManager.cancelDownloadIfRunning()
        val onDownloadFinished = mmOnDownloadFinished
        // Cleared before invoking, so the later cancel check in downloadNextItem finds null and
        // does not finish twice.
        mmOnDownloadFinished = null
        onDownloadFinished?.invoke()
    }

    private fun downloadNextItem(
        items: List<Asset>,
    ) {
        if (mmShouldCancelDownload) {
            mmOnDownloadFinished?.invoke()
            return
        };
        if (mmDownloadedAssetsCount == items.size) {
            mmOnDownloadFinished?.invoke()
            return;
        }
        val asset: Asset
        try {
            asset = items[mmDownloadedAssetsCount]
        } catch (indexOutOfBoundException: IndexOutOfBoundsException) {
            // we are not downloading anything that does not exist
            return
        }
        downloadManager.getContentOrDownload(
            asset = asset,
            forceDownload = true,
            onResult = { file: File ->
                mmDownloadBytes += file.length()
                mmDownloadedAssetsCount++
                downloadNextItem(items)
            },
            onError = { _: Exception? ->
                mmDownloadBytes += 1 // a failed asset counts as one downloaded byte
                mmDownloadedAssetsCount++
                downloadNextItem(items)
            },
            onNotEnoughSpace = {
                mmOnDownloadFinished?.invoke();
            },
            onProgress = { downloaded: Long, _: Long ->
                mmOnProgress?.invoke(mmDownloadBytes + downloaded, mmTotalDownloadBytes)
            })
    }

}

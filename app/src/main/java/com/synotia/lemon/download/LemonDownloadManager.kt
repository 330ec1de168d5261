/*
 * Fetches remote files for assets and certificates into app-private folders, reusing a finished
 * local copy when one exists. getContentOrDownload looks in the download folder through
 * getDownloadedFile and otherwise calls downloadFile, which enqueues a Retrofit call and, when the
 * body fits in free space, streams it to disk on a new thread in saveFile. A marker file with the
 * in-progress suffix sits next to the target while saving, so a later lookup can spot and delete
 * an interrupted download. saveFile posts its callbacks to the main looper, and one volatile flag
 * shared by all downloads lets cancelDownloadIfRunning stop the running copy loop.
 */
package com.synotia.lemon.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap

import com.synotia.lemon.network.apis.LemonApi
import com.synotia.lemon.network.apis.LemonNoCookieApi
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Certificate

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import kotlin.concurrent.thread

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LemonDownloadManager(
    private val lemonApi: LemonApi,
    private val lemonNoCookieApi: LemonNoCookieApi,
    private val context: Context,
    private val contentManager: LemonContentManager,
) {

    /**
     * downloadFile clears this at its start, so a cancel requested before a download begins has no
     * effect; saveFile checks it before each chunk and clears it after stopping.
     */
    @Volatile
    private var mmShouldCancelDownload = false
    /**
     * saveFile runs on a background thread, so its callbacks go through this handler to run on the
     * main thread.
     */
    private val mmHandler = Handler(Looper.getMainLooper())
    /**
     * Appended to the target name to form the marker name, e.g. "a.pdf" gives
     * "a.pdf_download_in_progress".
     */
    private val inProgressSuffix = "_download_in_progress"

    /**
     * Each access builds a new File and creates the folder if needed, so callers can write into it
     * without checking.
     */
    val downloadDir: File
        get() = File(context.filesDir, "download").apply {
            if (!exists()) {
                mkdirs()
            }
        }

    /**
     * Same create-on-access pattern; getDownloadedFile and removeDownload look only in
     * downloadDir, never in this or the folders below.
     */
    val mandantDir get() = File(context.filesDir, "mandant").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    val certificateDir get() = File(context.filesDir, "certificate").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    val newsDir get() = File(context.filesDir, "news").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    val explanationDir get() = File(context.filesDir, "explanation").apply {
        if (!exists()) {
            mkdirs()
        }
    }

    fun getContentOrDownload(
        asset: Asset,
        forceDownload: Boolean,
        onResult: (File) -> Unit,
        onError: (Exception?) -> Unit,
        onNotEnoughSpace: () -> Unit,
        onProgress: (bytesDownloaded: Long, bytesTotal: Long) -> Unit
    ) {
        // A missing URL or file name reports onError with null and starts nothing.
        val contentUrl = asset.contentUrl ?: return onError(null)
        val contentFileName = asset.contentFileName ?: return onError(null)
        // Skipping the lookup makes the download overwrite any existing copy, since
        // FileOutputStream truncates the file.
        val content = if (forceDownload) {
            null
        } else {
            getDownloadedFile(contentFileName)
        }

        if (content != null) {
            onResult(content)
        } else {
            // A null asset size becomes 0, so the free-space check passes whenever any space is
            // free and onProgress reports a total of 0.
            downloadFile(
                asset = asset,
                fileName = contentFileName,
                fileUrl = contentUrl,
                fileSize = asset.fileSize?.toLong() ?: 0,
                directory = downloadDir,
                onResult = onResult,
                onError = onError,
                onNotEnoughSpace = onNotEnoughSpace,
                onProgress = onProgress
            )
        }
    }

    fun getDownloadedFile(fileName: String): File? {
        var isInProgress: Boolean = false

        // A marker means an earlier save of this name never reached end of stream.
        downloadDir.listFiles()?.let{
            files -> files.forEach{ file ->
                if (file.name == fileName+inProgressSuffix) isInProgress = true
            }
        }

        // Deleting both files makes the search below return null, so the caller downloads again.
        if (isInProgress) {
            //a download was interrupted if its file name contains the suffix => delete the interrupted download
            removeDownload(fileName)
            removeDownload(fileName+inProgressSuffix)
        }

        //search for download file in the download dir
        downloadDir.listFiles()?. let { files ->
            files.forEach { file ->
                if (fileName == file.name) {
                    // Only an exact name match at the top level of downloadDir counts.
                    return file
                }
            }
        }

        return null
    }

    /**
     * Only sets the flag; it matters only while a saveFile loop is reading.
     */
    fun cancelDownloadIfRunning() {
        mmShouldCancelDownload = true
    }

    fun removeDownload(fileName: String) {
        // Resolves the name against downloadDir only; a missing file is ignored.
        val file = File(downloadDir, fileName)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Uses Android's DownloadManager to download file.
     */
    fun downloadFileAndSaveInDownloadFolder(
        fileName: String,
        fileUrl: String,
        onDownloadFinished: () -> Unit = {}
    ) {
        DownloadManager.Request(Uri.parse(fileUrl)).run {
            setDescription("Downloading...")
            // The MIME type comes from the URL's extension and may be null for an unknown
            // extension.
            setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUrl)))
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(this)
        }

        // The filter matches every download-complete broadcast and the enqueue id is not checked,
        // so the first completion received calls onDownloadFinished and the receiver then
        // unregisters itself.
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    onDownloadFinished()
                    context?.unregisterReceiver(this)
                }
            },
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    /**
     * Downloads a file to the specified directory.
     */
    fun downloadFile(
        asset: Asset? = null,
        fileName: String,
        fileUrl: String,
        fileSize: Long = 0,
        directory: File,
        cookie: String? = null,
        onResult: (File) -> Unit = {},
        onError: (Exception?) -> Unit = {},
        onNotEnoughSpace: () -> Unit = {},
        onProgress: (bytesDownloaded: Long, bytesTotal: Long) -> Unit = { _, _ -> }
    ) {
        mmShouldCancelDownload = false
        object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // A response without a body is reported as onError(null) on the main thread.
                val fileResponse = response.body() ?: run {
                    mmHandler.post { onError(null) }
                    return
                }

                // The comparison is strict: with 500 bytes free and a fileSize of 500,
                // onNotEnoughSpace is called.
                if (directory.freeSpace > fileSize) {
                    // Reading the body blocks, so each save gets its own thread.
                    thread {
                        saveFile(
                            asset = asset,
                            fileName = fileName,
                            response = fileResponse,
                            fileSize = fileSize,
                            directory = directory,
                            onResult = onResult,
                            onError = onError,
                            onProgress = onProgress,
                        )
                    }
                } else {
                    mmHandler.post { onNotEnoughSpace() }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Unlike the other paths, onError is called here directly, without going through
                // mmHandler.
                onError(Exception(t))
            }
        }.also {
            // A given cookie selects the API that takes it as an explicit argument.
            if (cookie == null) {
                lemonApi.downloadFile(fileUrl).enqueue(it)
            } else {
                lemonNoCookieApi.downloadFile(fileUrl, cookie).enqueue(it)
            }
        }
    }

    private fun saveFile(
        asset: Asset?,
        fileName: String,
        response: ResponseBody,
        fileSize: Long,
        directory: File,
        onResult: (File) -> Unit,
        onError: (Exception?) -> Unit,
        onProgress: (bytesDownloaded: Long, bytesTotal: Long) -> Unit
    ) {
        try {
            // The marker is created before any byte is written, so it survives if the process dies
            // mid-save.
            val indicationFile = File(directory, fileName+inProgressSuffix)
            indicationFile.createNewFile()

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val file = File(directory, fileName)

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val fileReader = ByteArray(4096)
                var fileSizeDownloaded: Long = 0

                inputStream = response.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    // The partial file is deleted through removeDownload, but the marker stays
                    // until the next getDownloadedFile lookup finds it.
                    if (mmShouldCancelDownload) {
                        mmHandler.post { onError(null) }
                        outputStream.flush()
                        removeDownload(fileName)
                        mmShouldCancelDownload = false
                        break
                    }

                    val read = inputStream.read(fileReader)

                    // read returns -1 at end of stream; the marker is removed before success is
                    // reported.
                    if (read == -1) {
                        outputStream.flush()
                        indicationFile.delete() //remove the indication file if the download is finished
                        // saveDownload, which runs only when an asset was given, and onResult both
                        // run on the main thread.
                        mmHandler.post {
                            asset?.let {
                                contentManager.saveDownload(it)
                            }
                            onResult(file)
                        }
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                    fileSizeDownloaded += read
                    // The lambda captures the variable itself, not a copy, so a posted update
                    // reports the count at the time it runs, which may already include later
                    // chunks.
                    mmHandler.post { onProgress(fileSizeDownloaded, fileSize) }
                }
            } catch (e: Exception) {
                // A stream error leaves the partial file and its marker in place.
                mmHandler.post { onError(e) }
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: Exception) {
            // Covers failures before streaming starts, such as creating the marker file.
            mmHandler.post { onError(e) }
        }
    }

    fun downloadCertificate(
        certificate: Certificate,
        onResult: (File) -> Unit,
        onError: (Exception?) -> Unit,
        onProgress: (bytesDownloaded: Long, bytesTotal: Long) -> Unit
    ) {
        // Missing URL or file name returns without calling any callback.
        val certUrl = certificate.certificatePdfUrl ?: return
        val pdfFileName = certificate.pdfFilename ?: return

        // No asset is passed, so contentManager is not told of this download, and lack of space is
        // reported as onError(null).
        downloadFile(
                fileName = pdfFileName,
                fileUrl = certUrl,
                directory = certificateDir,
                onResult = onResult,
                onError = onError,
                onNotEnoughSpace = { onError(null) },
                onProgress = onProgress
        )
    }
}

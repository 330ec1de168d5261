/*
 * Shows an HTML explanation packed in a zip archive. It reads the question id, download URL, file
 * name and modified time from the intent, downloads the archive on the IO dispatcher and extracts
 * it into a folder named after the id and date. It then loads that folder's index.html into the
 * WebView. An existing extracted folder skips both the download and the extraction. A missing URL
 * or file name throws in onCreate, and a failed download logs the error and closes the screen.
 */
package com.synotia.lemon.training.question

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.databinding.ActivityQuestionExplanationBinding
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.util.UnZipper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

class QuestionExplanationActivity : BaseActivity() {
    private lateinit var binding: ActivityQuestionExplanationBinding
    private val downloadManager: LemonDownloadManager by inject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuestionExplanationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Defaults to -1 when the extra is absent, which still produces a folder name.
        val questionId = intent.getIntExtra(ARG_EXPLANATION_QUESTION_ID, -1)
        val contentUrl = intent.getStringExtra(ARG_EXPLANATION_URL) ?: throw IllegalArgumentException("No content url passed!")
        val contentName = intent.getStringExtra(ARG_EXPLANATION_FILE_NAME) ?: throw IllegalArgumentException("No content name passed!")
        // A missing extra gives time -1. The folder name below embeds Date.toString(), so a
        // different modified time yields a new folder and forces a fresh download.
        val lastModifiedDate = Date().apply {
            time = intent.getLongExtra(ARG_EXPLANATION_MODIFIED_DATE, -1)
        }
        binding.close.setOnClickListener { finish() }
        lifecycleScope.launch(Dispatchers.Main) {
            val filesDir =
                File(downloadManager.explanationDir, "${questionId}_${lastModifiedDate}_extracted")
            if (!filesDir.exists()) {
                // return@launch ends the whole coroutine, so nothing is extracted or loaded after
                // a failure.
                val file = downloadFile(contentName, contentUrl)
                    ?: run {
                        Timber.e("Content file could not be downloaded")
                        finish()
                        return@launch
                    }
                withContext(Dispatchers.IO) {
                    unzipFile(file.absolutePath, filesDir.absolutePath)
                }
            }
            val url = "file://${loadableUrl(filesDir)}"
            binding.progress.visibility = View.GONE
            binding.webView.settings.apply {
                allowFileAccess = true
            }
            binding.webView.loadUrl(url)
        }
    }

    private suspend fun downloadFile(contentName: String, contentUrl: String) = withContext(Dispatchers.IO) {
        return@withContext try {
            // The archive is kept under contentName, and FileOutputStream truncates any earlier
            // copy.
            val contentFile = File(downloadManager.explanationDir, contentName)
            if (!contentFile.parentFile.exists()) {
                contentFile.parentFile.mkdirs()
            }
            if (!contentFile.exists()) {
                contentFile.createNewFile()
            }
            val url = URL(contentUrl).openConnection() as HttpURLConnection
            val inputStream = url.inputStream
            val outputStream = FileOutputStream(contentFile)
            val buffer = ByteArray(1024 * 8)
            var bytesReceived = inputStream.read(buffer)
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read into the 8 KiB buffer.
            while (bytesReceived > 0) {
                outputStream.write(buffer, 0, bytesReceived)
                bytesReceived = inputStream.read(buffer)
            }
            outputStream.close()
            inputStream.close()
            return@withContext contentFile
        } catch (e: Exception) {
            Timber.e(e)
            return@withContext null
        }
    }

    private fun loadableUrl(dir: File) = dir.absolutePath + "/index.html"

    private fun unzipFile(contentZipFile: String, targetDir: String) {
        val zipFile = ZipFile(contentZipFile)
        // Only the first matching entry counts. For "pack/sub/index.html", folderName is "pack",
        // the top segment only, and it is passed to UnZipper with the paths.
        val oneHtmlFileOverall = zipFile.entries().asSequence().firstOrNull { it.name.endsWith("index.html") }
        // Folder holding the index.html, empty when it lies at the archive root
        val folderName = oneHtmlFileOverall?.name?.substringBefore("/", "") ?: ""
        zipFile.close()
        UnZipper(contentZipFile, targetDir, folderName).unzip()
    }

    override val showSlideTransition: Boolean
        get() = true
}

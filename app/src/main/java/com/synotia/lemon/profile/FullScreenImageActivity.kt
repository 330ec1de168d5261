/*
 * Shows one image full screen from a URL carried in the launching intent, and lets the user close
 * it or share it. newIntent puts the URL and a shareable flag into the intent. onCreate reads them
 * back, loads the image with Glide, makes a tap on the container close the screen, and shows the
 * share button only when the flag allows it. Sharing downloads the image through Glide off the
 * main thread, copies it into the download manager's directory under a timestamped name, and
 * passes a FileProvider URI to a chooser. Every close path goes through onClose, so the zoom-out
 * exit animation always follows finish.
 */
package com.synotia.lemon.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.R
import com.synotia.lemon.databinding.ActivityFullscreenBinding
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.images.GlideApp
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class FullScreenImageActivity : BaseActivity() {
    private lateinit var binding: ActivityFullscreenBinding

    /**
     * Set once in onCreate from the KEY_URL extra, falling back to an empty string when the extra
     * is absent; share reads it later.
     */
    internal lateinit var pictureUrl: String

    private val downloadManager: LemonDownloadManager by inject()

    /**
     * Returns false, so this screen leaves the base activity's slide transition off and exits with
     * the zoom-out set in onClose.
     */
    override val showSlideTransition: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pictureUrl = intent.getStringExtra(KEY_URL) ?: ""

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = null
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close)
        }

        GlideApp.with(this)
                .load(pictureUrl)
                .into(binding.actFullScreenPicture)

        binding.container.setOnClickListener {
            onClose()
        }

        binding.toolbarShare.setOnClickListener {
            share()
        }
        // Defaults to true when the launching intent lacks the extra, which matches newIntent's
        // default.
        binding.toolbarShare.isVisible = intent.getBooleanExtra(KEY_IS_SHAREABLE, true)
    }

    private fun share() {
        Timber.d("----- share")
        // Runs in the lifecycle scope, so the work is cancelled with the activity; only the
        // blocking download moves to IO, and the copy and chooser launch resume on Main.
        lifecycleScope.launch(Dispatchers.Main) {
            val sharePath = async(Dispatchers.IO) {
                try {
                    // submit().get() blocks this IO thread until Glide hands back the file it
                    // downloaded or cached.
                    val file = Glide.with(this@FullScreenImageActivity).download(pictureUrl).submit().get()
                    return@async file.path
                } catch (e: Exception) {
                    Timber.e(e, "----- share download failed")
                    return@async null
                }
            }.await() ?: return@launch
            Timber.d("----- sharePath: $sharePath")
            val inputFile = File(sharePath)
            val downloadPath = downloadManager.downloadDir
            // The current millisecond time is appended to the localized prefix, so each share gets
            // a different file name.
            val downloadFile = File(downloadPath, "${resources.getString(R.string.share_image_name)}${System.currentTimeMillis()}.jpg")

            inputFile.copyTo(downloadFile)
            // getUriForFile throws if downloadDir is not among the paths configured for this
            // provider authority.
            val uri = FileProvider.getUriForFile(this@FullScreenImageActivity, "com.synotia.lemon360", downloadFile)
            val shareIntent = Intent()
            shareIntent.apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, uri)
                // Grants the receiving app read access to the content URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "image/jpg"
            }
            startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.share_intent_title)))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        onClose()
    }

    override fun onSupportNavigateUp(): Boolean {
        onClose()
        return true
    }

    /**
     * Finishes first, then replaces the exit animation with zoom_out and no enter animation.
     */
    private fun onClose() {
        finish()
        overridePendingTransition(0, R.anim.zoom_out)
    }

    companion object {

        const val KEY_URL = "KEY_URL"
        private const val KEY_IS_SHAREABLE = "KEY_IS_SHAREABLE"

        /**
         * Screens that omit isShareable show the share button.
         */
        fun newIntent(context: Context, pictureUrl: String, isShareable: Boolean = true): Intent {
            val intent = Intent(context, FullScreenImageActivity::class.java)
            intent.putExtra(KEY_URL, pictureUrl)
            intent.putExtra(KEY_IS_SHAREABLE, isShareable)
            return intent
        }
    }
}

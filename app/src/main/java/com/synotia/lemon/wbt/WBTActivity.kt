/*
 * Hosts a web-based training in a WebView. It reads the content id, cookie, feedback flag and
 * title from the intent, asks WBTViewModel to load the content, and then reacts to the model's
 * LiveData outputs. When the model reports the extracted directory and root file, the page is
 * loaded either straight from that location or through an embedded Ktor CIO server on the loopback
 * address. onPause sends progress and stops that server, and onResume builds a fresh engine from
 * the stopped one's environment. Fullscreen video is shown in an overlay view, and back leaves
 * fullscreen before it closes the activity.
 */
package com.synotia.lemon.wbt

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.children

import com.synotia.lemon.BaseActivity
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.ActivityWbtBinding
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.wbt.internal.WBTWebChromeClient
import com.synotia.lemon.wbt.internal.WBTWebViewClient
import com.synotia.lemon.web.createWebViewActivityIntent

import io.ktor.http.content.files
import io.ktor.http.content.static
import io.ktor.routing.routing
import io.ktor.server.cio.CIO
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer

import java.io.File

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Intent extra keys. onCreate and intent() use these same string values, written out as literals.
 */
const val EXTRA_CONTENT_ID = "extra_content_id"
const val EXTRA_TITLE = "extra_title"
const val EXTRA_PROGRESS = "extra_progress"
const val EXTRA_IS_FEEDBACK_FORM = "extra_is_feedback_form"
const val EXTRA_COOKIE = "extra_cookie"

open class WBTActivity : BaseActivity() {
    private lateinit var binding: ActivityWbtBinding
    override val showSlideTransition: Boolean
        get() = true
    private val viewModel by viewModel<WBTViewModel>()
    private val clientConfig by inject<ClientConfig>()
    private val sharedPreferences by inject<SharedPreferences>()
    /**
     * WBTWebChromeClient stores this when a custom view is shown, and onBackPressed calls it to
     * leave fullscreen.
     */
    var mmFullScreenCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Holds the running engine, or null until startWebServer runs. serverDirectory and
     * serverIndexFile hold what the engine serves and which file the WebView opens.
     */
    private var server: ApplicationEngine? = null
    private var serverDirectory: String? = null
    private var serverIndexFile: String? = null
    /**
     * True from a start until the next onPause. onResume checks it so the engine is rebuilt only
     * once per resume.
     */
    private var serverStarted: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWbtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Applies the top and bottom system insets as margins on layoutRoot and consumes them. If
        // layoutRoot has other layout params, the insets pass on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutRoot) { view, insets ->
            (binding.layoutRoot.layoutParams as? RelativeLayout.LayoutParams)?.run {
                topMargin = insets.systemWindowInsetTop
                bottomMargin = insets.systemWindowInsetBottom
                insets?.consumeSystemWindowInsets()
            } ?: insets
        }
        val webView = binding.webView
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent(Intent.ACTION_VIEW)
            val parsedUrl = Uri.parse(url)
            val localPath = parsedUrl.path ?: ""
            val localDirectory = serverDirectory
            val path = if (parsedUrl.scheme == "http" && localDirectory != null) {
                File(localDirectory.removePrefix("file://"), localPath.removePrefix("/$SERVER_REMOTE_PATH/")).path
            } else {
                localPath
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this provider authority.
            val uri = FileProvider.getUriForFile(webView.context, "com.synotia.lemon360", File(path))
            intent.setDataAndType(uri, mimetype)
            startActivity(intent)
        }
        // Passing true clears the disk cache as well as memory, so pages from an earlier run are
        // not reused.
        webView.clearCache(true)
        with(webView.settings) {
            setSupportZoom(true)
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            allowFileAccessFromFileURLs = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
        }
        webView.webViewClient = WBTWebViewClient(viewModel)
        webView.webChromeClient = WBTWebChromeClient(
            viewModel,
            { view -> binding.webOverlayView.addView(view) },
            { callback ->
                mmFullScreenCallback = callback
            }
        )
        // A missing or non-Int content id ends onCreate with an exception.
        val currentAsset = intent.extras?.get("extra_content_id") as? Int
            ?: throw IllegalStateException("Content id must be set!")
        // The cookie comes from the intent extra first, then from the value stored for this
        // content under cookie_<id> (written by the updatedCookie observer), and otherwise is an
        // empty string.
        val cookie = (intent.extras?.get("extra_cookie") as? String) ?: sharedPreferences.getString(
            "cookie_$currentAsset",
            ""
        ) ?: ""
        val isFeedbackForm = (intent.extras?.get("extra_is_feedback_form") as? Boolean) ?: false
        val title = (intent.extras?.get("extra_title") as? String) ?: ""
        binding.toolbar.title = title
        viewModel.loadWBT(currentAsset, cookie, isFeedbackForm)
        viewModel.extractedFilepath.observe(this) {
            // In local server mode, loading waits for startWebServer. Otherwise the WebView opens
            // directory/rootFile directly.
            if (clientConfig.useLocalWebserver) {
                serverDirectory = it.directory
                serverIndexFile = it.rootFile
                startWebServer()
            } else {
                binding.webView.loadUrl("${it.directory}/${it.rootFile}")
            }
        }
        viewModel.fullScreenModeEnabled.observe(this) { fullscreenModeEnabled ->
            if (fullscreenModeEnabled) {
                binding.webOverlayView.visibility = View.VISIBLE
            } else {
                binding.webOverlayView.removeAllViews()
                binding.webOverlayView.visibility = View.GONE
            }
        }
        viewModel.wbtStyles.observe(this) {
            binding.webView.evaluateJavascript(it) { }
        }
        viewModel.wbtProgress.observe(this) { progress ->
            binding.webView.evaluateJavascript("javascript:lemon_setStartvalue($progress,'app');") {
                viewModel.onProgressSet()
            }
        }
        viewModel.externalUrl.observe(this) {
            startActivity(createWebViewActivityIntent(this, it))
        }
        viewModel.updatedCookie.observe(this) {
            sharedPreferences.edit().putString("cookie_$currentAsset", it).apply()
        }
        viewModel.showLoadingIndicator.observe(this) {
            binding.progressIndicator.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.quitWBT.observe(this) {
            finish()
        }
    }

    private fun setupToolbar() {
        val tb = binding.toolbar
        tb.setNavigationOnClickListener { onBackPressed() }
        tb.setNavigationIcon(R.drawable.ic_arrow_back)
        // This runs after setNavigationIcon, so the navigation button already exists and is tinted
        // too.
        tb.children.forEach {
            (it as? AppCompatImageButton)?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this@WBTActivity, R.color.kUsedTopbarTextColor1))
            it.refreshDrawableState()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the server is still null, so nothing starts here. startWebServer
        // starts it once the files are extracted.
        if (!serverStarted) {
            // a stopped CIO engine does not start again: a new one serves the same environment
            server = server?.let { embeddedServer(CIO, it.environment).start(wait = false) }
            serverStarted = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Progress is sent on every pause. The server then stops at once, with no grace period.
        viewModel.sendProgress()
        server?.stop(0, 0)
        serverStarted = false
    }

    override fun onBackPressed() {
        // Back first leaves fullscreen through the stored callback and the model. Only when not in
        // fullscreen does the activity close.
        if (viewModel.fullScreenModeEnabled.value == true) {
            mmFullScreenCallback?.onCustomViewHidden()
            viewModel.onFullscreenModeChanged(false)
        } else {
            super.onBackPressed()
        }
    }

    private fun startWebServer() {
        // Does nothing until both the directory and the index file are known.
        val directory = serverDirectory ?: return
        val indexFile = serverIndexFile ?: return
        // Binds only to the loopback address, so the content is served just to this device.
        val server = embeddedServer(CIO, SERVER_PORT, SERVER_HOST, emptyList(), module = {
            // Serves the extracted WBT directory under the remote path
            routing {
                static(SERVER_REMOTE_PATH) {
                    files(directory.removePrefix("file://"))
                }
            }
        })
        // start(false) returns at once instead of blocking the main thread.
        this.server = server.start(false)
        serverStarted = true
        val wbtUrl = "http://$SERVER_HOST:$SERVER_PORT/$SERVER_REMOTE_PATH/$indexFile"
        binding.webView.loadUrl(wbtUrl)

    }

    companion object {
        /**
         * Builds the launch intent. Cookie and title are added only when non-null, so onCreate's
         * fallbacks apply.
         */
        fun intent(
            activity: Activity,
            asset: Asset,
            progress: Double,
            cookie: String?,
            isFeedbackForm: Boolean,
            title: String?
        ) = Intent(activity, WBTActivity::class.java).apply {
            putExtra("extra_content_id", asset.id)
            putExtra("extra_progress", progress)
            putExtra("extra_is_feedback_form", isFeedbackForm)
            cookie?.let { putExtra("extra_cookie", it) }
            title?.let { putExtra("extra_title", it) }
        }

        const val SERVER_HOST = "127.0.0.1"
        private const val SERVER_PORT = 9155
        private const val SERVER_REMOTE_PATH = "static"
    }
}

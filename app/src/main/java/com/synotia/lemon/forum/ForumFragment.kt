/*
 * Shows a forum in a WebView built in code, or an overlay instead when DefaultOverlayPresenter
 * asks for one. ForumPresenter drives the page through the ForumView methods, which forward to the
 * WebView and read its state back. MyWebViewClient takes links to non-page files out of the
 * WebView and stores an action for them. That action runs at once, or later when
 * onRequestPermissionsResult reports the storage grant. onDestroyView detaches both presenters and
 * drops the WebView, after which the forwarding methods do nothing.
 */
package com.synotia.lemon.forum

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.synotia.lemon.R
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.login.DefaultOverlayPresenter
import com.synotia.lemon.login.LogoutHandler
import com.synotia.lemon.navigation.LemonNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Matched in onRequestPermissionsResult to tell this storage request apart from other permission
 * results.
 */
private const val REQUEST_STORAGE_PERMISSION = 102

class ForumFragment : BaseFragment(), ForumView, DefaultOverlayPresenter.View {

    private val presenter: ForumPresenter by inject()
    private val downloadManager: LemonDownloadManager by inject()
    private val defaultOverlayPresenter: DefaultOverlayPresenter by inject()
    private val logoutHandler: LogoutHandler by inject()
    private val lemonNavigator: LemonNavigator by inject()

    private var webView: WebView? = null

    // The download that waits for the storage permission
    var doOnStoragePermissionGranted: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // JavaScript and DOM storage are switched on, and link navigations go through the download
        // check in MyWebViewClient.
        webView = WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = MyWebViewClient()
        }
        return FrameLayout(requireContext()).apply { addView(webView) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default user gets the register/login overlay instead of the forum
        if (defaultOverlayPresenter.getOverlayShouldBeShown()) {
            // Only one presenter gets this fragment as its view. While the overlay is shown, the
            // forum presenter is never started.
            defaultOverlayPresenter.view = this
            defaultOverlayPresenter.configure(view as ViewGroup,
                DefaultOverlayPresenter.OverlayConfig(R.string.forum_default_user_title, R.string.forum_default_user_message),
                requireActivity())
        } else {
            presenter.view = this
            presenter.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        defaultOverlayPresenter.view = null
        // With the reference gone, loadUrl and goBackInWebView do nothing and canGoBack reads
        // false until a new view is created.
        webView = null
    }

    fun backButtonPressed(): Boolean = presenter.goBackClicked()

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override val canGoBack: Boolean
        get() = webView?.canGoBack() == true

    override fun goBackInWebView() {
        webView?.goBack()
    }

    override fun getCurrentUrl(): String = webView?.url.orEmpty()

    override fun doLogoutLogin() {
        // GlobalScope is not tied to this fragment, so this coroutine is not cancelled when the
        // view or the fragment goes away.
        GlobalScope.launch(Dispatchers.Main) {
            logoutHandler.doLogoutAndLogin(requireActivity(), false)
        }
    }

    override fun goToLegal() {
        lemonNavigator.navigateToLegalFragment()
    }

    override fun openUrlInBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull keeps an empty result, as from a cancelled request, from throwing. A denial
        // leaves the stored action unrun.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            doOnStoragePermissionGranted?.invoke()
        }
    }

    inner class MyWebViewClient : WebViewClient() {

        /**
         * Both overloads lead to download. Newer Android calls this one, and older versions call
         * the deprecated String form.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            download(request.url.toString(), ForumFragmentMyWebViewClientShouldOverrideUrlLoadingClosure1x1(this, request.url.toString()))

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            download(url, ForumFragmentMyWebViewClientShouldOverrideUrlLoadingClosure2x1(this, url))

        // Links to files (anything but a page) go to the download folder, after the storage permission below Android 10
        private fun download(url: String, action: () -> Unit): Boolean {
            // The type is guessed from the URL's extension alone. A path ending in manual.pdf
            // gives application/pdf and is intercepted, while a path with no extension gives null
            // and, like .html, stays in the WebView.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
            if (mimeType == null || mimeType == "text/html") return false
            // Stored before the permission check, so the grant callback can run the same action
            // later.
            doOnStoragePermissionGranted = action
            if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSION)
            } else {
                action()
            }
            // Returning true keeps the WebView from navigating to the file itself, whether the
            // action ran now or waits for the grant.
            return true
        }

        fun downloadAndSaveFile(url: String) {
            try {
                // The file name is guessed from the URL alone, with no content disposition or MIME
                // type. Any failure is logged with Timber, and then the second closure runs.
                downloadManager.downloadFileAndSaveInDownloadFolder(URLUtil.guessFileName(url, null, null), url,
                    ForumFragmentMyWebViewClientDownloadAndSaveFileClosure2(this@ForumFragment))
            } catch (e: Exception) {
                Timber.e(e)
                ForumFragmentMyWebViewClientDownloadAndSaveFileClosure1x3(this@ForumFragment)()
            }
        }
    }
}

/*
 * Shows one PNG image, taken from a local file path or from a URL in the fragment arguments, and
 * lets the user share it. Each companion factory sets one argument key, and onCreateView passes
 * control to setupUi. setupUi loads a URL with a progress indicator when one is given, and
 * otherwise loads the file. The activity's share button calls share, which uses Glide on an IO
 * thread to get the image as a file. It then copies that file into the certificate directory under
 * a unique name and offers the copy through an ACTION_SEND chooser.
 */
package com.synotia.lemon.pdf

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.synotia.lemon.R
import com.synotia.lemon.databinding.PngViewerBinding
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.images.GlideApp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

private const val ARG_PNG_FILE = "arg_png_file"

private const val ARG_PNG_URL = "arg_png_url"

class PngViewFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so Glide callbacks that arrive after the
     * view is gone do nothing through the safe calls.
     */
    private var binding: PngViewerBinding? = null

    private val lemonDownloadManager by inject<LemonDownloadManager>()

    /**
     * Filled in setupUi, where a missing argument becomes an empty string, so url.isBlank()
     * decides which source is used.
     */
    lateinit var path: String
    lateinit var url: String
    /**
     * Assigned only after a share download succeeds.
     */
    lateinit var sharePath: String

    companion object {

        /**
         * Leaves the URL key absent; setupUi reads that as "" and so loads from this file path.
         */
        fun bundleForFile(path: String) = Bundle().apply {
            putString(ARG_PNG_FILE, path)
        }

        fun bundleForUrl(url: String) = Bundle().apply {
            putString(ARG_PNG_URL, url)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before setupUi, which reads the binding to find its views.
        binding = PngViewerBinding.inflate(inflater, container, false)
        setupUi()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupUi() {
        path = arguments?.getString(ARG_PNG_FILE) ?: ""
        url = arguments?.getString(ARG_PNG_URL) ?: ""

        binding?.pngView?.let { pngView ->
            if (url.isBlank()) {
                GlideApp.with(this)
                    .load(File(path))
                    .centerInside()
                    .into(pngView)
            } else {

                // Shown only for URL loads; both listener callbacks hide it again, whether the
                // load succeeds or fails.
                binding?.progress?.isVisible = true

                GlideApp.with(this)
                    .load(url)
                    .centerInside()
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.progress?.isVisible = false
                            // Returning false lets Glide carry on with its default handling of the
                            // result on the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding?.progress?.isVisible = false
                            return false
                        }
                    })
                    .into(pngView)
            }
        }

        // The share button belongs to the hosting activity's layout, not this fragment's, so it is
        // looked up through the activity; if it is absent, no listener is set.
        activity?.findViewById<RelativeLayout>(R.id.toolbarShare)
            ?.setOnClickListener {
                share()
            }

        setHasOptionsMenu(true)
    }

    private fun share() {

        lifecycleScope.launch(Dispatchers.Main) {

            // Fetch the image file through Glide, then copy it to the certificate dir for sharing
            val fileAsync = async(Dispatchers.IO) {
                // Both sources go through Glide, which yields a file; submit().get() blocks, which
                // is why this runs on Dispatchers.IO.
                val downloadFuture = Glide.with(this@PngViewFragment)
                    .download(if (url.isBlank()) File(path) else url)
                    .submit()
                // Any failure is logged and gives null, which makes the launch return without
                // sharing.
                try {
                    downloadFuture.get()
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }

            sharePath = fileAsync.await()?.path ?: return@launch
            Timber.d("----- sharePath: $sharePath")

            val shareCert = File(sharePath)

            val certificateDir = lemonDownloadManager.certificateDir
            // Adding the current millisecond count gives each share a distinct name, so copyTo,
            // which does not overwrite, meets no existing file.
            val cleanName = resources.getString(R.string.share_certificate_name) + System.currentTimeMillis() + ".png"
            val downloadedCert = File(certificateDir, cleanName)
            shareCert.copyTo(downloadedCert)

            // The content URI lets the receiving app read the copy, using the read grant set on
            // the intent below.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "com.synotia.lemon360",
                downloadedCert
            )

            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.type = "image/png"
            startActivity(
                Intent.createChooser(intent, resources.getText(R.string.share_intent_title))
            )
        }
    }
}

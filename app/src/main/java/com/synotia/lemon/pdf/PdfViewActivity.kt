/*
 * Shows a PDF file passed in through intent extras and, when paused, logs reading progress for a
 * content id if one was given. The companion builds the extras bundle, and onCreate reads it back,
 * wires up the views and LiveData observers, and then asks PdfViewModel for the title and the PDF.
 * The view model publishes the file through pdfFile, which the observer renders. Render errors go
 * back to the view model, and its error stream opens a dialog that can reload the PDF with a typed
 * password.
 */
package com.synotia.lemon.pdf

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.content.DEFAULT_CONTENT_ID
import com.synotia.lemon.databinding.ActivityPdfBinding
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class PdfViewActivity : BaseActivity() {

    companion object {

        /**
         * Builds the extras that onCreate and logContentProgress read. Optional arguments are put
         * only when non-null, so the reads fall back to their defaults.
         */
        fun bundleFor(
            pdfFile: File,
            points: Int,
            contentId: Int? = null,
            startPage: Int? = null,
            title: String? = null,
            subTitle: String? = null
        ): Bundle {
            return Bundle().apply {
                putSerializable("arg_pdf_file", pdfFile)
                putInt("arg_points", points)
                contentId?.let { putInt("arg_content_id", it) }
                startPage?.let {
                    // Turns a 1-based page into the viewer's 0-based index: 3 is stored as 2 and 1
                    // as 0. A value of 0 or below is stored unchanged, so 0 stays 0 and -2 stays
                    // -2.
                    val startPageIdentifier = if (it > 0) it - 1 else it
                    putInt ("arg_start_page", startPageIdentifier)
                }
                title?.let { putString("arg_title", it) }
                subTitle?.let { putString("arg_subtitle", it) }
            }
        }
    }

    private lateinit var binding : ActivityPdfBinding

    private val contentManager : ContentManager by inject()
    private val clientConfig : ClientConfig by inject()

    private val viewModel: PdfViewModel by viewModel()

    // -123 marks that no content id was passed in
    private val contentId: Int?
        get() =
            intent?.getIntExtra("arg_content_id", DEFAULT_CONTENT_ID)

    private val argTitle: String?
        get() = intent?.getStringExtra("arg_title")

    private val argSubTitle: String?
        get() = intent?.getStringExtra("arg_subtitle")

    override val showSlideTransition: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPdfBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setupUi()

        val pdfFile : File = intent.getSerializableExtra("arg_pdf_file") as File
        // Defaults to index 0, the first page. The password starts as null, so the first load uses
        // an empty string.
        val startPage : Int = intent.getIntExtra("arg_start_page", 0)
        val pdfData =
            PdfData(
                pdfFile,
                startPage,
                null
            )
        // Observers are registered with this activity as the lifecycle owner before the load calls
        // below.
        setupObserver(pdfData)

        viewModel.loadTitle(argTitle, argSubTitle)

        viewModel.loadPdf(pdfData)
    }

    private fun setupUi() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.shareBtn.setOnClickListener {
            viewModel.onShareClicked()
        }

        binding.pdfView.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun setupObserver(pdfData: PdfData) {
        viewModel.toolbarTitle.observe(this, Observer {
            binding.toolbar.title = it
        })

        viewModel.shareFileEnabled.observe(this, Observer {
            binding.shareBtn.visibility = if(it) View.VISIBLE else View.GONE
        })

        viewModel.sharedFile.observe(this, Observer {
            // Wraps the file in a content URI from FileProvider under this authority. The
            // read-permission flag lets the chosen app open it.
            val pdfUri = FileProvider.getUriForFile(this, "com.synotia.lemon360", it)
            Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "application/pdf"
            }.also { intent ->
                startActivity(Intent.createChooser(intent, resources.getText(R.string.share_intent_title)))
            }
        })

        // Each emission loads the viewer again from the file. defaultPage takes the 0-based index
        // that bundleFor stored. Render failures are passed to viewModel.onError, which can in
        // turn emit on error.
        viewModel.pdfFile.observe(this, Observer {pdf ->

            binding.pdfView.fromFile(pdf.file)
                .defaultPage(pdf.startPage)
                .spacing(8)
                .pageFitPolicy(FitPolicy.WIDTH)
                .autoSpacing(true)
                .pageFling(true)
                .pageSnap(true)
                .scrollHandle(DefaultScrollHandle(this))
                .onError {
                    viewModel.onError(it)
                }
                .password(pdf.password ?: "")
                .load()
        })

        // Builds a password field whose side padding comes from the theme's
        // dialogPreferredPadding, or 0 if that attribute does not resolve.
        viewModel.error.observe(this, Observer {
            var editText: EditText = EditText(this)
            editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            editText.hint = getString(R.string.ShowPDFPasswordNeededTextFieldPlaceholder)
            var horizontalPadding = 0
            val value = TypedValue()
            if (theme.resolveAttribute(R.attr.dialogPreferredPadding, value, true)) {
                horizontalPadding = TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
            }

            var container = FrameLayout(this)
            container.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            container.addView(editText)

            // When hasEncryptedPdf is false, the dialog shows error texts without the field. Its
            // OK button still calls loadPdf, passing the field's text, which is empty because the
            // field is never shown.
            AlertDialog.Builder(this)
                .setTitle(if (clientConfig.hasEncryptedPdf) R.string.ShowPDFPasswordNeededHeader else R.string.ShowPDFErrorPasswordNeededHeader)
                .setMessage(if (clientConfig.hasEncryptedPdf) R.string.ShowPDFPasswordNeededText else R.string.ShowPDFErrorPasswordNeededText)
                .apply {
                    if (clientConfig.hasEncryptedPdf)
                        setView(container)
                }
                .setPositiveButton(if (clientConfig.hasEncryptedPdf) R.string.ShowPDFPasswordNeededOpenButton else R.string.button_ok) {dialog, which ->
                    viewModel.loadPdf(pdfData.copy(password = editText.text.toString()))
                }
                .show()
        })
    }

    /**
     * Runs before super.onPause, so progress is recorded each time the activity leaves the
     * foreground, not only when it finishes.
     */
    override fun onPause() {
        logContentProgress()
        super.onPause()
    }

    /**
     * If this activity was opened with a content id, logs the current page
     * as the progress of that content
     */
    private fun logContentProgress() {
        // The getter yields DEFAULT_CONTENT_ID when no content id extra was given, and null when
        // there is no intent. Both cases log nothing.
        contentId?.let {
            if(DEFAULT_CONTENT_ID != it) {
                // The page values are read here, on the calling thread, before the coroutine
                // starts. currentPage is 0-based. For index 4 of 5 pages, the call logs 5.0 as
                // progress and true as completed, since 5 >= 5. Points default to 0 when absent.
                // The work runs in GlobalScope, which is not tied to this activity's lifecycle.
                val lastReadPageIndex = binding.pdfView.currentPage
                val pageCount = binding.pdfView.pageCount
                GlobalScope.launch {
                    contentManager.logContentProgress(it, (lastReadPageIndex + 1.0), (lastReadPageIndex + 1) >= pageCount, intent.getIntExtra("arg_points", 0))
                }
            }
        }
    }
}

/*
 * The view is a bare PDFView built in code. The file comes in as a serialized File argument and is
 * pushed into the view model, whose LiveData drives both rendering and sharing. The share button
 * lives in the host activity's toolbar; the view model answers a click by emitting the current
 * file, which the fragment turns into a content URI and a send chooser.
 */
package com.synotia.lemon.pdf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.synotia.lemon.R
import com.synotia.lemon.generic.BaseFragment
import java.io.File
import org.koin.android.viewmodel.ext.android.viewModel

// Shows a downloaded certificate PDF; the toolbar's share button sends it
class PdfViewFragment : BaseFragment() {

    private val viewModel: PdfViewModel by viewModel()

    companion object {

        // onViewCreated reads this same key with requireArguments and casts it to File, so callers
        // must build the arguments here.
        fun bundleForCertificate(file: File) = Bundle().apply {
            putSerializable("arg_pdf_file", file)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PDFView(requireContext(), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Renders each emitted PdfData from its start page, fitted to width; the loadPdf call at
        // the end triggers the first render.
        viewModel.pdfFile.observe(viewLifecycleOwner) { pdf ->
            (view as PDFView).fromFile(pdf.file)
                .defaultPage(pdf.startPage)
                .pageFitPolicy(FitPolicy.WIDTH)
                .scrollHandle(DefaultScrollHandle(requireContext()))
                .load()
        }

        viewModel.sharedFile.observe(viewLifecycleOwner) {
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in a path it exposes, or getUriForFile throws IllegalArgumentException.
            val pdfUri = FileProvider.getUriForFile(requireContext(), "com.synotia.lemon360", it)
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, pdfUri)
                // Lets the app picked in the chooser read the content URI.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "application/pdf"
            }
            startActivity(Intent.createChooser(intent, resources.getText(R.string.share_intent_title)))
        }

        // If the activity has no such view, the share button is simply not wired.
        activity?.findViewById<View>(R.id.toolbarShare)?.setOnClickListener {
            viewModel.onShareClicked()
        }

        // Page 0 is the first page.
        viewModel.loadPdf(PdfData(requireArguments().getSerializable("arg_pdf_file") as File, 0, null))
    }
}

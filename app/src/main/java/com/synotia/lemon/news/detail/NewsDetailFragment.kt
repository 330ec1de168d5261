/*
 * Shows one news item in a WebView. The fragment reads a news id from its arguments, asks
 * NewsDetailViewModel to load it, and loads the file path the view model publishes. The WebView
 * client gets the view model, and the fragment observes its LiveData for loading state, missing
 * content and requests to open a content asset or a course, which go to LemonAssetNavigator. The
 * binding exists only from onCreateView until onDestroyView, so all view access uses null-safe
 * calls.
 */
package com.synotia.lemon.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentNewsDetailBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.news.detail.internal.NewsWebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Written by argsFor and read back in onViewCreated.
 */
internal const val KEY_NEWS_ID = "key_news_id"

internal class NewsDetailFragment : BaseFragment() {

    private var binding: FragmentNewsDetailBinding? = null
    private val viewModel: NewsDetailViewModel by viewModel()
    private val lemonAssetNavigator: LemonAssetNavigator by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentNewsDetailBinding.inflate(inflater, container, false).run {
            binding = this
            return@run root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept; observer callbacks that run later
        // find null and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before loadNews so the WebView settings and client are in place before any file URL
        // arrives.
        setupUi()

        // Only a missing arguments bundle throws here; a bundle without the key makes getInt
        // return 0.
        val newsId = arguments?.getInt(KEY_NEWS_ID) ?: throw IllegalStateException("News id must be set!")
        viewModel.loadNews(newsId)

        viewModel.showLoadingIndicator.observe(viewLifecycleOwner) {
            binding?.newLoadingIndicator?.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.noContentFound.observe(viewLifecycleOwner) {
            if (it) {
                showContentNotFoundPopup()
                // Reset so a re-attached observer, which receives the latest value again, does not
                // show the popup a second time.
                viewModel.noContentFound.value = false
            }
        }
        viewModel.extractedFilepath.observe(viewLifecycleOwner) {
            binding?.webViewNews?.loadUrl("file://$it")
        }
        viewModel.navigateToContent.observe(viewLifecycleOwner) {
            GlobalScope.launch(Dispatchers.Main) {
                val assetFound = lemonAssetNavigator.navigateToAsset(
                    dialogOverlay = requireActivity().findViewById(R.id.dialogRoot),
                    parentName = null,
                    assetId = it,
                    isCourse = false,
                    referenceId = null,
                    resources = resources
                )
                // The coroutine is not tied to the fragment, so isAdded is checked before building
                // the popup, which calls requireContext.
                if (!assetFound && isAdded) {
                    showContentNotFoundPopup()
                }
            }
        }
        // Same flow as navigateToContent, but the asset is opened as a course.
        viewModel.navigateToCourse.observe(viewLifecycleOwner) {
            GlobalScope.launch(Dispatchers.Main) {
                val assetFound = lemonAssetNavigator.navigateToAsset(
                    dialogOverlay = requireActivity().findViewById(R.id.dialogRoot),
                    parentName = null,
                    assetId = it,
                    isCourse = true,
                    referenceId = null,
                    resources = resources
                )
                if (!assetFound && isAdded) {
                    showContentNotFoundPopup()
                }
            }
        }
    }

    private fun setupUi() {
        binding?.webViewNews?.run {
            settings.run {
                javaScriptEnabled = true
                allowFileAccess = true
            }
            webViewClient = NewsWebViewClient(viewModel)
        }
    }

    private fun showContentNotFoundPopup() {
        PopupDialog.Builder(requireContext(), requireActivity().findViewById(R.id.dialogRoot))
            .isCancelable(false)
            .title(R.string.dialog_content_not_found_title)
            .body(R.string.dialog_content_not_found_message)
            .primaryButton(R.string.button_ok, closeDialogOnClick = true) { requireActivity().onBackPressed() }
            .show()
    }

    companion object {
        fun argsFor(parentName: String, newsId: Int) =
            Bundle().apply {
                putString("KEY_FRAGMENT_BACK_TITLE", parentName)
                putInt(KEY_NEWS_ID, newsId)
            }
    }
}

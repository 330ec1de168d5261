/*
 * Hosts a tabbed support form. It builds one page per support type, shows each page as a
 * SupportDetailFragment in a ViewPager, and sends the entry when a page reports a submission. The
 * two fragments talk through the shared SupportViewModel: detail pages post field edits into
 * textChanged, which are stored in texts by field id, and post their type into submitted. On
 * submission, send assembles that page's fields into one comment, starts the network call on an IO
 * coroutine and shows a confirmation dialog that navigates back. The content page exists only when
 * the arguments carry a content id, and bundle adds that id only when it is non-null.
 */
package com.synotia.lemon.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.createViewModelLazy
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentTabLayoutBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.support.detail.SupportDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

const val KEY_CONTENT_ID = "KEY_CONTENT_ID"
const val KEY_CONTENT_TITLE = "KEY_CONTENT_TITLE"
const val KEY_CONTENT_PRE_TITLE = "KEY_CONTENT_PRE_TITLE"

// Support types sent with the entry; the content type is only offered for a content
private const val SUPPORT_TYPE_CONTENT = 1
private const val SUPPORT_TYPE_TECHNICAL = 2
private const val SUPPORT_TYPE_QUESTION = 3

class SupportFragment : BaseFragment() {

    private var binding: FragmentTabLayoutBinding? = null
    private val networkManager: NetworkManager by inject()
    private val lemonNavigator: LemonNavigator by inject()

    // Shared with the SupportDetailFragment pages
    private val viewModel: SupportViewModel by createViewModelLazy(
        viewModelClass = SupportViewModel::class,
        storeProducer = SupportFragmentSpecialInlinedActivityViewModelsDefaultClosure(this),
        factoryProducer = SupportFragmentSpecialInlinedActivityViewModelsDefaultClosure2(this)
    )

    // Type, title and parts of every page
    private val pages = mutableListOf<Triple<Int, String, List<SupportPart>>>()
    /**
     * Latest text per field id, filled from textChanged; send prefers it over the field's
     * prefilled text.
     */
    private val texts = mutableMapOf<Int, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTabLayoutBinding.inflate(inflater, container, false)
        setupUi()
        return binding!!.root
    }

    private fun setupUi() {
        // Subject for the content page: pre-title "Lesson 3" and title "Intro" give "Lesson 3 |
        // Intro", and missing arguments give " | ".
        val contentTitle = "${arguments?.getString(KEY_CONTENT_PRE_TITLE).orEmpty()} | ${arguments?.getString(KEY_CONTENT_TITLE).orEmpty()}"
        // onCreateView runs again whenever the view is recreated, so the list is rebuilt instead
        // of gaining duplicate pages.
        pages.clear()
        if (arguments?.containsKey(KEY_CONTENT_ID) == true) {
            pages.add(page(SUPPORT_TYPE_CONTENT, R.string.support_type_content, contentTitle))
        }
        pages.add(page(SUPPORT_TYPE_TECHNICAL, R.string.support_type_technical, ""))
        pages.add(page(SUPPORT_TYPE_QUESTION, R.string.support_type_question, ""))

        // Pages are child fragments, and with this behaviour only the visible page reaches the
        // resumed state.
        binding?.viewPager?.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = SupportDetailFragment().apply {
                arguments = SupportDetailFragment.bundle(pages[position].first, pages[position].second, pages[position].third)
            }

            override fun getCount(): Int = pages.size

            override fun getPageTitle(position: Int): CharSequence = pages[position].second
        }
        // The tabs take their labels from getPageTitle, which returns each page's title string.
        binding?.viewPager?.let { binding?.tabLayout?.setupWithViewPager(it) }
    }

    // One part with a subject (prefilled with the content for the content type) and the message; field ids are unique over all pages
    private fun page(type: Int, titleRes: Int, subject: String) = Triple(type, getString(titleRes), listOf(
        SupportPart(getString(R.string.support_part_title), listOf(
            SupportField(type * 10 + 1, getString(R.string.support_field_subject), subject, 1, true),
            SupportField(type * 10 + 2, getString(R.string.support_field_message), "", 6, true)
        ))
    ))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.textChanged.observe(viewLifecycleOwner) { texts[it.first] = it.second }
        // submitted carries the page type; null is ignored, so a reset value sends nothing.
        viewModel.submitted.observe(viewLifecycleOwner) { type -> type?.let { send(it) } }
    }

    private fun send(type: Int) {
        // Reset first: a LiveData hands its current value to every new observer, so a leftover
        // type would send again when the view and its observer are recreated.
        viewModel.submitted.value = null
        // The content id goes out only with the content type, and that page exists only when the
        // key is present.
        val contentId = if (type == SUPPORT_TYPE_CONTENT) arguments?.getInt(KEY_CONTENT_ID) else null
        // For the technical page this builds "<part title>\n<subject name>: Crash\n<message name>:
        // App closes", taking each field's text from texts by id (21 and 22 there) or else its
        // prefilled text; several parts would be separated by a blank line.
        val comment = pages.first { it.first == type }.third.joinToString("\n\n") { part ->
            part.title + "\n" + part.fields.joinToString("\n") { "${it.name}: ${texts[it.id] ?: it.text}" }
        }
        // The request runs off the main thread and is not tied to this fragment, so leaving the
        // screen does not cancel it.
        GlobalScope.launch(Dispatchers.IO) {
            networkManager.sendSupportEntry(type, contentId, comment)
        }
        // The dialog cannot be dismissed except through its button, whose handler leaves the
        // support screen; with no view, nothing is shown.
        binding?.dialogRoot?.let { dialogRoot ->
            PopupDialog.Builder(requireContext(), dialogRoot)
                .title(R.string.support_sent_title)
                .body(R.string.support_sent_body)
                .isCancelable(false)
                .primaryButton(R.string.button_ok) { lemonNavigator.onBackPressed() }
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept; later uses go through binding? and
        // are skipped.
        binding = null
    }

    companion object {
        /**
         * A null contentId leaves KEY_CONTENT_ID out, so the content page is not offered.
         */
        fun bundle(contentId: Int?, preTitle: String, title: String): Bundle {
            val bundle = Bundle()
            contentId?.let {
                bundle.putInt(KEY_CONTENT_ID, it)
            }
            bundle.putString(KEY_CONTENT_PRE_TITLE, preTitle)
            bundle.putString(KEY_CONTENT_TITLE, title)
            return bundle
        }
    }
}

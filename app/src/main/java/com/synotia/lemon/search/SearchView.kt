/*
 * Hosts a search field whose typing is debounced: each text change cancels the pending search
 * runnable and reposts it SEARCH_DELAY ms later, so a search runs only once input pauses. The
 * runnable launches a main-thread coroutine with the current text. Taps on suggestions launch
 * another main-thread coroutine with the asset's id, course flag, lock flag and reference id.
 * Building the view focuses the field and shows the keyboard, and close() undoes this before
 * calling onClose.
 */
package com.synotia.lemon.search

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import com.synotia.lemon.course.CourseManager
import com.synotia.lemon.databinding.ViewSearchBinding
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.util.SimpleTextWatcher
import com.synotia.lemon.util.hideKeyboard
import com.synotia.lemon.util.showKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Debounce window in milliseconds: typing three characters quickly posts and cancels the runnable
 * three times, leaving one search 500 ms after the last key.
 */
const val SEARCH_DELAY = 500L

// Full-text search over contents and courses, shown in the activity's dialog root
class SearchView(
    context: Context,
    attrs: AttributeSet?,
    internal val fullSearchDatabase: FullSearchDatabase,
    internal val contentRepository: ContentRepository,
    internal val courseDao: CourseDao,
    internal val courseManager: CourseManager,
    private val onClose: () -> Unit,
    internal val lemonAssetNavigator: LemonAssetNavigator
) : FrameLayout(context, attrs) {

    private val binding = ViewSearchBinding.inflate(LayoutInflater.from(context), this, true)
    internal val editText: EditText = binding.etViewSearch
    internal val root: ViewGroup = binding.root
    /**
     * Suggestion taps come back through onAssetClicked.
     */
    internal val suggestionAdapter = SuggestionAdapter(context, ::onAssetClicked)
    private val mmRunnable = Runnable {
        // The text is read when the runnable fires, not when it was posted, so the search sees the
        // latest input.
        GlobalScope.launch(Dispatchers.Main, block = SearchViewMmRunnableClosure1x1(this, editText.text.toString()))
    }

    init {
        binding.recyclerView.adapter = suggestionAdapter
        binding.btnViewSearchCancel.setOnClickListener { close() }
        editText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                removeCallbacks(mmRunnable)
                postDelayed(mmRunnable, SEARCH_DELAY)
            }
        })
        editText.requestFocus()
        context.showKeyboard(editText)
    }

    private fun onAssetClicked(contentId: Int, isCourse: Boolean, isLocked: Boolean, referenceId: Int?) {
        GlobalScope.launch(Dispatchers.Main, block = SearchViewOnAssetClickedClosure1x1(isLocked, this, context, isCourse, contentId, referenceId))
    }

    fun close() {
        // Removing the callback first stops a queued search from firing after the view has been
        // closed.
        removeCallbacks(mmRunnable)
        context.hideKeyboard(editText)
        onClose()
    }
}

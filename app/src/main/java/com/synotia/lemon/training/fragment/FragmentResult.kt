/*
 * Shows the end screen of a training run: titles, a formatted result paragraph, a grid of correct
 * and incorrect cells, and action buttons. Arguments built by argsForResultFragment carry two
 * flags: one decides whether a certificate-upload-failure popup opens when the view is created,
 * the other is passed on when navigating back into a question. onCreateView inflates the binding
 * and calls setupUi, which reads everything from the injected TrainingManager and takes the answer
 * list from LemonTrainingManager. The binding lives only between onCreateView and onDestroyView,
 * so callbacks reach it through the nullable field.
 */
package com.synotia.lemon.training.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentTrainingBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.visible
import com.synotia.lemon.training.LemonTrainingManager
import com.synotia.lemon.training.TrainingManager
import com.synotia.lemon.training.inQuestionOrder
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.util.setBackgroundAlphaByDimensionRes
import com.synotia.lemon.view.QuestionResultView
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * A simple Fragment displaying the result of a training process.
 *
 * Use the [FragmentResult.argsForResultFragment] factory method to
 * pass it arguments to display the correct UI.
 */
class FragmentResult : Fragment() {

    companion object {

        /**
         * Read back by isClassificationTest; if the key is missing, the result is false.
         */
        internal const val ARG_IS_CLASSIFICATION_TEST = "ARG_IS_CLASSIFICATION_TEST"
        /**
         * Read back by showUploadCertFailedPopup.
         */
        internal const val ARG_SHOW_CERT_UPLOAD_FAILED_POPUP = "ARG_SHOW_CERT_UPLOAD_FAILED_POPUP"

        /**
         * Constructor to get arguments which must be provided in order to initialize FragmentResult
         *
         * @param showCertUploadFailedPopup Whether or not to show a popup informing the user
         * that the new certificate could not be uploaded.
         *
         * @param isClassificationTest is this result display for a classification test
         */
        fun argsForResultFragment(showCertUploadFailedPopup: Boolean, isClassificationTest: Boolean) =
            Bundle().apply {
                // Both flags are always written, so bundles from this factory never fall back to
                // the getters' false defaults.
                putBoolean(ARG_SHOW_CERT_UPLOAD_FAILED_POPUP, showCertUploadFailedPopup)
                putBoolean(ARG_IS_CLASSIFICATION_TEST, isClassificationTest)
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: FragmentTrainingBinding? = null
    /**
     * Provides screen strings, mode and success flags, the certificate LiveData and navigation
     * back into questions.
     */
    internal val trainingManager: TrainingManager by inject()
    private val lemonTrainingManager: LemonTrainingManager by inject()

    /**
     * False when there are no arguments or the key is absent.
     */
    private val showUploadCertFailedPopup: Boolean
        get() = arguments?.getBoolean(ARG_SHOW_CERT_UPLOAD_FAILED_POPUP, false) ?: false

    override fun onResume() {
        super.onResume()
        Timber.d("---- fragment FragmentResult started, identity: ${System.identityHashCode(this)}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTrainingBinding.inflate(inflater, container, false)
        this.binding = binding
        setupUi()
        return binding.root
    }

    private fun setupUi() {
        Timber.d("----- onCreateView FragmentResult")
        // With no screen strings, setupUi returns before wiring anything, so buttons, texts and
        // grid stay as inflated and the certificate observer is never registered.
        val screenStrings = trainingManager.screenStrings ?: return

        binding?.let { binding ->
            binding.leftButton.setOnClickListener {
                trainingManager.close()
            }

            // Only an explicit false passes the comparison with isTrainingMode, and the run must
            // also have succeeded; in every other case the right button is hidden.
            if (trainingManager.isTrainingMode == false && trainingManager.trainingWasSuccessful) {
                binding.rightButton.apply {
                    setText(screenStrings.resultAction)
                    setOnClickListener {
                        trainingManager.handleResultActionClicked()
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding.rightButton.visibility = View.INVISIBLE
            }

            // Looks up a drawable named test_bg at runtime; a missing resource or a null context
            // gives 0.
            val testResId = context?.resources?.getIdentifier(
                "test_bg",
                "drawable",
                context?.packageName
            ) ?: 0

            // The test_bg image is used only when a content id is set and the lookup found it;
            // otherwise the default training background is shown.
            binding.backgroundImage.setImageResource(
                if (trainingManager.idOfContent != null && testResId > 0) testResId else R.drawable.training_bg
            )
            binding.dialogLayout.background?.setBackgroundAlphaByDimensionRes(
                requireContext(),
                R.dimen.kUsedStartTestTextOverlayAlpha
            )
            binding.overlayBackground.visible(trainingManager.isTrainingMode == false)

            binding.header.setText(screenStrings.resultTitle)
            binding.subheader.setText(screenStrings.resultSubTitle)
            // The result string is built by getResultText, with a null testInterval treated as 0,
            // and then parsed as legacy HTML.
            binding.contentDescription?.let {
                it.text = HtmlCompat.fromHtml(
                    getResultText(screenStrings.resultText, trainingManager.testInterval ?: 0),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            // Tablets show 14 cells per row, phones 7.
            val spanCount = if (isTablet()) 14 else 7

            // Answers are passed through inQuestionOrder with allQuestions, and each becomes true
            // only when its correct field equals 1; any other value counts as wrong.
            val listOfBooleans = lemonTrainingManager.listOfAnswers().inQuestionOrder(
                lemonTrainingManager.allQuestions
            ).map { it.correct == 1 }

            val gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
            // The item size depends on the measured width, so wait until the list has been laid out
            binding.recyclerView.post {
                // Example: a list 700 px wide with 7 columns gives 100 px cells, and integer
                // division drops any remainder.
                val size = binding.recyclerView.width / spanCount
                binding.recyclerView.layoutManager = gridLayoutManager
                binding.recyclerView.adapter =
                    QuestionResultAdapter(listOfBooleans, size, onResultClick, isClassificationTest())
            }

            // Bound to the view lifecycle, so it stops at onDestroyView; a null value is ignored
            // and false opens nothing.
            trainingManager.showCertificatePopup.observe(viewLifecycleOwner, { show ->
                show?.let {
                    // Goes through the fragment's field rather than the local binding, and does
                    // nothing when the layout has no trainingRoot.
                    this@FragmentResult.binding?.trainingRoot?.let { trainingRoot ->
                        if (show) {
                            PopupDialog.Builder(requireContext(), trainingRoot)
                                .isCancelable(false)
                                .title(R.string.dialog_cert_title)
                                .body(R.string.dialog_cert_body_content)
                                .primaryButton(R.string.dialog_points_ok) {
                                    // The popup cannot be cancelled, so OK is the way out, and
                                    // pressing it reports the popup as seen.
                                    trainingManager.certificatePopupSeen()
                                }.show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been
     * restored in to the view.  This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            if (showUploadCertFailedPopup) {
                // The popup needs trainingRoot as its parent view, so layouts without it skip it;
                // because arguments persist, it opens again every time the view is recreated.
                if (binding.trainingRoot != null) {
                    PopupDialog.Builder(requireContext(), binding.trainingRoot)
                        .isCancelable(false)
                        .title(R.string.certification_successful_dialognonetwork_title)
                        .body(R.string.certification_successful_dialognonetwork_text)
                        .primaryButton(R.string.dialog_points_ok) {

                        }.show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * With a content id this is only the name, or empty if the name is null; otherwise name and
     * description are joined by " - ", and a null part appears as the text null.
     */
    private val title: String
        get() = if (trainingManager.idOfContent != null) {
            trainingManager.nameOfContentOrCourse ?: ""
        } else {
            "${trainingManager.nameOfContentOrCourse} - ${trainingManager.descriptionOfContentOrCourse}"
        }

    /**
     * The two constraint strings get an extra day phrase built from interval; every other resource
     * is formatted with the title alone. Example: interval 1 picks the single-day phrase, 3 the
     * multiple-days phrase with 3, and 0 also goes to multiple days.
     */
    private fun getResultText(@StringRes stringRes: Int, interval: Int): String {
        return when (stringRes) {
            R.string.results_info_2_test_failed_with_constraint -> {
                val templateString: String = if (interval == 1) {
                    getString(R.string.results_info_2_test_failed_with_constraint_single_day)
                } else {
                    getString(R.string.results_info_2_test_failed_with_constraint_multiple_days, interval)
                }
                // Formatted with the title first and the day phrase second.
                getString(stringRes, title, templateString)
            }
            R.string.results_cert_failed_info_2_with_constraint -> {
                val templateString: String = if (interval == 1) {
                    getString(R.string.results_cert_failed_info_2_with_constraint_single_day)
                } else {
                    getString(R.string.results_cert_failed_info_2_with_constraint_multiple_days, interval)
                }
                // This variant takes only the day phrase, without the title.
                getString(stringRes, templateString)
            }
            else -> getString(stringRes, title)
        }
    }

    /**
     * Missing arguments or a missing key give false.
     */
    private fun isClassificationTest() = arguments?.getBoolean(ARG_IS_CLASSIFICATION_TEST) == true

    /**
     * Going back into a question is allowed in training mode, after a successful non-training run,
     * or whenever a content id is set; otherwise taps are ignored, as are taps on views that are
     * not QuestionResultView.
     */
    private val onResultClick = View.OnClickListener { v ->
        val canStartTest = trainingManager.isTrainingMode == false && trainingManager.trainingWasSuccessful
        val canGetCertificate = trainingManager.idOfContent != null

        val canTakeTest = trainingManager.isTrainingMode == true || canStartTest || canGetCertificate
        if (canTakeTest) {
            (v as? QuestionResultView)?.let {
                // The view's resultNumber minus one is the index passed on; for example, cell
                // number 5 goes to index 4.
                val index = it.resultNumber - 1
                trainingManager.goToQuestion(index, isClassificationTest())
            }
        }
    }
}

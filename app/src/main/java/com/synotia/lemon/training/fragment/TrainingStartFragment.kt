/*
 * Builds the start screen shown before a training or test. setupUi fills the inflated binding from
 * TrainingManager's screen strings and its course or content fields, choosing the header, the HTML
 * description, the start button and the background image. The start button passes the
 * classification flag read from the fragment arguments to trainingManager.startTraining. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.synotia.lemon.training.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentTrainingBinding
import com.synotia.lemon.ext.visible
import com.synotia.lemon.training.TrainingManager
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.util.setBackgroundAlphaByDimensionRes
import org.koin.android.ext.android.inject
import timber.log.Timber

class TrainingStartFragment : Fragment() {

    companion object {
        /**
         * Pairs with isClassificationTest(); a fragment created without these arguments is treated
         * as a plain training.
         */
        fun createArgs(isClassificationTest: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_CLASSIFICATION_TEST, isClassificationTest)
            return bundle
        }

        private const val ARG_IS_CLASSIFICATION_TEST = "ARG_IS_CLASSIFICATION_TEST"
    }

    private val trainingManager by inject<TrainingManager>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the views are not held once they are
     * destroyed.
     */
    private var binding: FragmentTrainingBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrainingBinding.inflate(inflater, container, false)
        // setupUi reads binding, so it must run after the assignment above.
        setupUi()
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()

        Timber.d("---- fragment TrainingStartFragment started, identity: ${System.identityHashCode(this)}")
    }

    private fun setupUi() {
        // screenStrings must already be set on the manager before the view is created, otherwise
        // this throws.
        val strings = trainingManager.screenStrings!!
        val binding = binding ?: return
        binding.dialogLayout.background.apply {
            setBackgroundAlphaByDimensionRes(requireContext(), R.dimen.kUsedStartTestTextOverlayAlpha)
        }

        if (isClassificationTest()) {
            val title = getString(R.string.start_classification_test_top_header_text)
            binding.header.text = title
            // Classification tests use one fixed string for both header and subheader and ignore
            // the titles in screenStrings.
            binding.subheader.text = title
        } else {
            binding.header.text = getTitleText(strings.startTitle)
            binding.subheader.setText(strings.trainingMode)
        }
        binding.contentDescription.text = HtmlCompat.fromHtml(getDescriptionText(strings.startText), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.rightButton.apply {
            setText(strings.startCta)
            setOnClickListener { trainingManager.startTraining(isClassificationTest()) }
        }
        // keeps its space on tablets, removed from the layout on phones
        binding.leftButton.visibility = if (isTablet()) View.INVISIBLE else View.GONE
        // Resolves to 0 when no drawable named test_bg exists or when context is null.
        val testResId = context?.resources?.getIdentifier("test_bg", "drawable", context?.packageName) ?: 0
        // test_bg is used only when a content id is set and the resource was found; otherwise
        // training_bg is used.
        binding.backgroundImage.setImageResource(if (trainingManager.idOfContent == null || testResId <= 0) R.drawable.training_bg else testResId)
        binding.recyclerView.isVisible = false
        // The overlay is visible only when isTrainingMode equals false.
        binding.overlayBackground.visible(trainingManager.isTrainingMode == false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    private fun isClassificationTest(): Boolean {
        // getBoolean also yields false when the key is absent.
        return arguments != null && requireArguments().getBoolean(ARG_IS_CLASSIFICATION_TEST)
    }

    private fun getDescriptionText(textTemplate: Int): String  {
        // A course id takes precedence over a content id, and each template gets the format
        // arguments its placeholders expect.
        val text = when {
            trainingManager.idOfCourse != null -> {
                when (textTemplate) {
                    R.string.certification_info_2_with_time_restraint ->
                        getString(textTemplate, trainingManager.numberOfMinRightQuestions?.toString(), trainingManager.totalNumbersOfQuestions?.toString(), trainingManager.testTime)
                    R.string.training_info_2 ->
                        getString(textTemplate, trainingManager.nameOfContentOrCourse + " - " + trainingManager.descriptionOfContentOrCourse)
                    R.string.training_info_2_with_time_restraint ->
                        getString(textTemplate, trainingManager.nameOfContentOrCourse + " - " + trainingManager.descriptionOfContentOrCourse, trainingManager.testTime)
                    else ->
                        getString(textTemplate, trainingManager.numberOfMinRightQuestions?.toString(), trainingManager.totalNumbersOfQuestions?.toString())
                }
            }
            trainingManager.idOfContent != null -> {
                if (trainingManager.testTime != null)
                    // For content, a non-null description replaces the template entirely, and
                    // testTime is passed only when it is set.
                    trainingManager.descriptionOfContentOrCourse ?: getString(textTemplate, trainingManager.nameOfContentOrCourse, trainingManager.testTime)
                else
                    trainingManager.descriptionOfContentOrCourse ?: getString(textTemplate, trainingManager.nameOfContentOrCourse)
            }
            else ->
                ""
        }

        // For a one-minute test, German, English and Italian plural minute words are replaced by
        // their singular, so "1 minutes" becomes "1 minute"; the replace is case-sensitive.
        return when (trainingManager.testTime) {
            null, 0 -> text
            1 -> listOf("Minuten" to "Minute", "minutes" to "minute", "minuti" to "minuto").fold(text) { acc, (plural, singular) -> acc.replace(plural, singular, false) }
            else -> text
        }
    }

    private fun getTitleText(textTemplate: Int): String {
        // The title placeholder gets "name - description" for a course, just the name for content,
        // and an empty string otherwise.
        return getString(
            textTemplate, when {
                trainingManager.idOfCourse != null -> {
                    trainingManager.nameOfContentOrCourse + " - " + trainingManager.descriptionOfContentOrCourse
                }
                trainingManager.idOfContent != null -> {
                    trainingManager.nameOfContentOrCourse
                }
                else -> {
                    ""
                }
            }
        )
    }
}

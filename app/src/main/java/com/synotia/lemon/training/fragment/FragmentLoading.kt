package com.synotia.lemon.training.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.synotia.lemon.databinding.FragmentLoadingBinding
import timber.log.Timber

private const val ARG_TEXT_RESOURCE = "ARG_TEXT_RESOURCE"

/**
 * A simple Fragment displaying a loading ProgressBar, which is used when the training framework
 * is fetching questions or creating the test. If the [argsForQuestionFragment] contains a text resource
 * this string should be displayed above the progress bar.
 *
 */
class FragmentLoading : Fragment() {

    private var binding: FragmentLoadingBinding? = null

    companion object {

        /**
         * Constructor to get arguments which must be provided in order to initialize the FragmentLoading
         *
         * @param textRes An optional resource to be displayed above the Progressbar.
         */
        fun argsForQuestionFragment(@StringRes textRes: Int?): Bundle =
            Bundle().also { bundle ->
                textRes?.let {
                    // Skipped for null, so the key stays absent and textResource falls back to -1.
                    bundle.putInt(ARG_TEXT_RESOURCE, it)
                }
            }
    }

    /**
     * -1 means no text, whether arguments are missing or lack the key.
     */
    private val textResource: Int
        get() = arguments?.getInt(ARG_TEXT_RESOURCE, -1) ?: -1

    override fun onResume() {
        super.onResume()
        Timber.d("---- fragment FragmentLoading started, identity: ${System.identityHashCode(this)}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLoadingBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.loadingText.run {
            // Without text the label keeps its layout visibility; only a given resource makes it
            // visible.
            if (textResource != -1) {
                visibility = View.VISIBLE
                setText(textResource)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so drop the binding to its views.
        binding = null
    }

}

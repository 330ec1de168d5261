/*
 * Shows the client's legal documents as tabs, with one StaticHtmlFragment page for each element
 * from ClientConfig.getLegalElements. It opens on the tab index passed through bundleFor.
 * onCreateView inflates the binding and calls setupUi, which builds the pager adapter, selects the
 * default tab, links the tab strip and hides it when there is a single document. The binding
 * exists only between onCreateView and onDestroyView, and teardown also asks a hosting
 * LemonActivity to check its login dialog.
 */
package com.synotia.lemon.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentTabLayoutBinding
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.user.UserDataProvider
import org.koin.android.ext.android.inject

/**
 * Read in onCreateView; when the arguments or the key are missing, the fragment opens on tab 0.
 */
const val KEY_LEGAL_DEFAULT_TAB = "KEY_LEGAL_DEFAULT_TAB"

class LegalFragment : BaseFragment() {

    private var binding: FragmentTabLayoutBinding? = null

    val clientConfig: ClientConfig by inject()
    val userDataProvider: UserDataProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTabLayoutBinding.inflate(inflater, container, false)
        setupUi(arguments?.getInt(KEY_LEGAL_DEFAULT_TAB, 0) ?: 0)
        return binding!!.root
    }

    private fun setupUi(defaultTab: Int) {
        binding?.viewPager?.apply {
            // Every adapter method calls getLegalElements again, so that list must keep the same
            // size and order while the pager exists. With this behaviour, only the visible page
            // reaches the resumed state.
            adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    // Each page gets the document's file name and the value from
                    // userDataProvider.getCountyCode.
                    return StaticHtmlFragment.create(clientConfig.getLegalElements()[position].fileName, userDataProvider.getCountyCode())
                }

                override fun getCount(): Int {
                    return clientConfig.getLegalElements().size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return context?.getString(clientConfig.getLegalElements()[position].titleId)
                }
            }

            // Set after the adapter is attached, so the index refers to a position in that
            // adapter.
            currentItem = defaultTab

        }
        // The tab strip takes its labels from getPageTitle.
        binding?.viewPager?.let { binding?.tabLayout?.setupWithViewPager(it) }

        if (clientConfig.getLegalElements().size == 1) {
            binding?.tabLayout?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as? LemonActivity)?.checkForLoginDialog()

        // Cleared so the fragment does not hold the destroyed view; every other use of binding is
        // null-safe.
        binding = null
    }

    companion object {
        fun bundleFor(defaultTab: Int): Bundle {
            return Bundle().apply {
                putInt(KEY_LEGAL_DEFAULT_TAB, defaultTab)
            }
        }
    }
}

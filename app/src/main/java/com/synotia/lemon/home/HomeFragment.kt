/*
 * Shows the home screen: a top banner pager and a list of category sections, both fed by
 * HomeViewModel and observed against the view lifecycle. The binding exists from onCreateView to
 * onDestroyView, and listeners are wired in onViewCreated once the view exists. Banner swipes and
 * arrow clicks are sent to the view model, which pushes back both the banner contents and the page
 * to show. The toolbar refresh click is attached in onResume and removed in onPause.
 */
package com.synotia.lemon.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentHomeBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.home.adapter.CategorySectionAdapter
import com.synotia.lemon.home.top_banner.TopBannersAdapter
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.persistence.Content
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment() {

    private val viewModel by viewModel<HomeViewModel>()
    /**
     * These members are internal so the closure classes in this package can reach the navigators
     * and the binding.
     */
    internal val clientConfig by inject<ClientConfig>()
    internal val lemonNavigator: LemonNavigator by inject()
    internal val lemonAssetNavigator: LemonAssetNavigator by inject()
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    internal var binding: FragmentHomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        binding?.contentRv?.layoutManager = LinearLayoutManager(context)
        // binding was assigned just above, so it is non-null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; observers stop on their own
        // because they use viewLifecycleOwner.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // banner
        viewModel.observerTopBannerContents(viewLifecycleOwner) { setContent(it) }
        // The view model picks the page, and setBannerPage scrolls to it with animation.
        viewModel.observerBannerPage(viewLifecycleOwner) { setBannerPage(it) }

        // ViewPager also reports onPageSelected for pages set through setBannerPage, so the view
        // model receives those indices back as well.
        setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                // nothing to do
            }

            override fun onPageScrollStateChanged(p0: Int) {
                // nothing to do
            }

            override fun onPageSelected(position: Int) {
                viewModel.onBannerPageSelectedManually(position)
            }
        })
        // The arrows never move the pager directly; the new page only arrives through
        // observerBannerPage.
        setLeftArrowClickListener(View.OnClickListener { viewModel.onBannerLeftArrowClicked() })
        setRightArrowClickListener(View.OnClickListener { viewModel.onBannerRightArrowClicked() })

        // The spinner belongs to the activity toolbar and is hidden with GONE; nothing happens if
        // the host is not a LemonActivity.
        viewModel.showToolbarLoadingIndicator.observe(viewLifecycleOwner) {
            (activity as? LemonActivity)?.findViewById<View>(R.id.toolbarSpinner)?.visibility = if (it) {View.VISIBLE} else {View.GONE}
        }

        viewModel.showContentLoadingFailedDialog.observe(viewLifecycleOwner) {
            (activity as? LemonActivity)?.let {
                // The dialog is attached to the activity's dialogRoot, and the OK button's action
                // is empty.
                PopupDialog.Builder(it, it.findViewById(R.id.dialogRoot))
                    .title(R.string.alert_content_title)
                    .body(R.string.alert_content_fail)
                    .primaryButton(R.string.button_ok) {  /* noop */ }
                    .show()
            }
        }

        // content
        viewModel.updatedCategories.observe(viewLifecycleOwner) { categories ->
            (binding?.contentRv?.adapter as? CategorySectionAdapter)?.updateContentAdapters(categories)
        }

        // Full category loads go to HomeFragmentOnViewCreatedClosure9 with the root view and this
        // fragment. updatedCategories above only reaches an adapter that is already a
        // CategorySectionAdapter and is ignored otherwise.
        viewModel.loadedCategories.observe(viewLifecycleOwner, HomeFragmentOnViewCreatedClosure9(view, this))

    }

    override fun onResume() {
        super.onResume()
        viewModel.checkForAutoHomeRefresh()
        val toolbarIcon: View? = (activity as? LemonActivity)?.findViewById(R.id.toolbarIcon)
        // Set here and cleared in onPause, so the toolbar icon refreshes this fragment's content
        // only while it is resumed.
        toolbarIcon?.setOnClickListener {
            viewModel.refreshContent()
        }
    }

    override fun onPause() {
        super.onPause()
        val toolbarIcon: View? = (activity as? LemonActivity)?.findViewById(R.id.toolbarIcon)
        toolbarIcon?.setOnClickListener(null)
    }

    fun updateContentAdapterData() {
        viewModel.updateData()
    }

    /**
     * These helpers look views up by id and do nothing when the view is null.
     */
    private fun setOnPageChangeListener(listener: OnPageChangeListener) {
        view?.findViewById<ViewPager>(R.id.top_banner_vp)
                ?.addOnPageChangeListener(listener)
    }

    private fun setRightArrowClickListener(listener: View.OnClickListener) {
        view?.findViewById<ImageButton>(R.id.arrow_right)
                ?.setOnClickListener(listener)
    }

    private fun setLeftArrowClickListener(listener: View.OnClickListener) {
        view?.findViewById<ImageButton>(R.id.arrow_left)
                ?.setOnClickListener(listener)
    }

    private fun setContent(content: List<Content>) {
        // Each emitted list builds a new adapter, and banner pages are managed by
        // childFragmentManager.
        view?.findViewById<ViewPager>(R.id.top_banner_vp)
                ?.adapter = TopBannersAdapter(childFragmentManager, content)
    }

    private fun setBannerPage(bannerPage: Int) {
        view?.findViewById<ViewPager>(R.id.top_banner_vp)
                ?.setCurrentItem(bannerPage, true)
    }

}

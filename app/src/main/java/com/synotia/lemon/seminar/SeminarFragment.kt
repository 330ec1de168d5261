/*
 * Shows the seminar overview screen: a header, three buttons that open booked, noted and finished
 * seminar folders, and a grid of seminar folders. onCreateView inflates the binding and calls
 * setupUi. setupUi fills the header, wires the buttons (disabled at first), builds the spaced
 * grid, then starts the data load and the button-state load. onResume starts both loads again.
 * Both run in lifecycleScope coroutines, with DAO and filter work on the IO dispatcher and button
 * writes on the main one.
 */
package com.synotia.lemon.seminar

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentSeminarBinding
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao
import com.synotia.lemon.seminar.adapter.SeminarViewAdapter
import com.synotia.lemon.seminar.adapter.SeminarViewItem
import com.synotia.lemon.seminar.filter.SeminarFilterOption
import com.synotia.lemon.seminar.model.SeminarFilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SeminarFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView and null outside that window, so every view
     * access, including the button helpers, goes through safe calls.
     */
    private var binding: FragmentSeminarBinding? = null
    private val clientConfig: ClientConfig by inject()
    /**
     * Internal rather than private, so other code in the same module can reach this, as with the
     * adapter and seminar DAO below.
     */
    internal val lemonNavigator: LemonNavigator by inject()
    private val seminarFolderDao: SeminarFolderDao by inject()
    internal val customerSeminarsDao: CustomerSeminarsDao by inject()
    internal var seminarAdapter: SeminarViewAdapter? = null
    private val filterModel: SeminarFilterModel by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeminarBinding.inflate(inflater, container, false)
        setupUi(inflater)
        // Non-null here because it was just assigned from the inflate call.
        return binding!!.root
    }

    private fun setupUi(inflater: LayoutInflater) {
        val seminarHeaderSize = resources.getDimension(R.dimen.seminarHeaderHeight)
        binding?.headerLayout?.layoutParams?.height = seminarHeaderSize.toInt()
        binding?.seminarBackgroundImage?.setImageResource(R.drawable.seminar_bg)
        binding?.seminarTitle?.text = context?.getString(R.string.kUsedSeminarFolderCompanyName)
        binding?.seminarSubtitle?.text = context?.getString(R.string.seminar_overview_description)
        binding?.seminarDescription?.visibility = View.GONE
        // Attaches the overview layout to the action container. The button helpers below search
        // the binding root for its IDs, so this inflate must come before them.
        inflater.inflate(R.layout.view_seminar_overview, binding?.seminarActionLayout, true)

        // Each button starts disabled and is enabled only by updateButtonStates. A click opens the
        // folder screen with a null folder argument, a fixed type string and the navigation title.
        bookedButton()?.apply {
            isEnabled = false
            setOnClickListener {
                lemonNavigator.navigateToSeminarFolder(
                    null,
                    "SEMINAR_TYPE_BOOKED",
                    this.context.getString(R.string.seminar_navigation_title)
                )
            }
        }
        notedButton()?.apply {
            isEnabled = false
            setOnClickListener {
                lemonNavigator.navigateToSeminarFolder(
                    null,
                    "SEMINAR_TYPE_MARKED",
                    this.context.getString(R.string.seminar_navigation_title)
                )
            }
        }
        finishedButton()?.apply {
            isEnabled = false
            setOnClickListener {
                lemonNavigator.navigateToSeminarFolder(
                    null,
                    "SEMINAR_TYPE_FINISHED",
                    this.context.getString(R.string.seminar_navigation_title)
                )
            }
        }

        seminarAdapter = SeminarViewAdapter(requireContext())
        val spacing = resources.getDimensionPixelSize(R.dimen.assetCategoryStartEndMargin)
        val halfSpacing = spacing / 2
        // Used as the grid's column count and as the divisor that gives each item's column.
        val categoryItems = clientConfig.getCategoryItems()

        binding?.seminarGrid?.apply {
            layoutManager = GridLayoutManager(context, categoryItems)
            // Items on the row edges get the full spacing on their outer side, half spacing inside
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    outRect.top = spacing
                    outRect.bottom = spacing
                    // With 3 columns and spacing 16: position 0 gets left 16 and right 8, position
                    // 1 gets 8 and 8, and position 2 gets 8 and 16. With one column, every
                    // position takes the first branch.
                    when {
                        itemPosition % categoryItems == 0 -> {
                            outRect.left = spacing
                            outRect.right = halfSpacing
                        }
                        itemPosition % categoryItems == categoryItems - 1 -> {
                            outRect.left = halfSpacing
                            outRect.right = spacing
                        }
                        else -> {
                            outRect.left = halfSpacing
                            outRect.right = halfSpacing
                        }
                    }
                }
            })
            adapter = seminarAdapter
        }

        // First load. onResume follows onCreateView, so both loads run again before the screen is
        // first shown.
        updateAdapterData()
        updateButtonStates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun bookedButton(): Button? = binding?.root?.findViewById(R.id.button_booked)

    private fun notedButton(): Button? = binding?.root?.findViewById(R.id.button_noted)

    private fun finishedButton(): Button? = binding?.root?.findViewById(R.id.button_finished)

    private fun updateButtonStates() {
        // Launched on Main so each button lookup and isEnabled write happen on the UI thread,
        // while each check runs on IO. The three checks run one after another, not in parallel.
        lifecycleScope.launch(Dispatchers.Main) {
            bookedButton()?.apply {
                isEnabled = withContext(Dispatchers.IO, SeminarFragmentUpdateButtonStatesClosure1x1x1(this@SeminarFragment))
            }

            notedButton()?.apply {
                isEnabled = withContext(Dispatchers.IO, SeminarFragmentUpdateButtonStatesClosure1x2x1(this@SeminarFragment))
            }

            finishedButton()?.apply {
                isEnabled = withContext(Dispatchers.IO, SeminarFragmentUpdateButtonStatesClosure1x3x1(this@SeminarFragment))
            }
        }
    }

    private fun updateAdapterData() {
        // The whole pipeline, including the items assignment, runs on the IO dispatcher. Only the
        // closing closure runs on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            seminarAdapter?.run {
                items = (
                    seminarFolderDao
                        .getAll()
                        .sortedWith(SeminarFragmentUpdateAdapterDataInvokeSuspendInlinedSortedByClosure1x1())
                        .filter {
                            // A folder is kept only if the filter model returns at least one
                            // seminar for its id, using a default filter option and the folder
                            // type. This means one lookup per folder.
                            filterModel
                                .getFilteredSeminars(
                                    it.id,
                                    SeminarFilterOption(),
                                    "SEMINAR_TYPE_FOLDER"
                                ).isNotEmpty()
                        }
                        .map { seminarFolder ->
                            SeminarViewItem(
                                title = seminarFolder.title1,
                                description = seminarFolder.title2,
                                imageUrl = seminarFolder.detailImageUrl,
                                isMandatory = false,
                                onClick = SeminarFragmentUpdateAdapterDataClosure1x3x1(this@SeminarFragment, seminarFolder)
                            )
                        })
            }

            // Returns to the main thread after the items have been assigned, running a closure
            // that is given this fragment.
            withContext(Dispatchers.Main, SeminarFragmentUpdateAdapterDataClosure1x4(this@SeminarFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so changes made while the fragment was paused appear when it
        // returns.
        updateAdapterData()
        updateButtonStates()
    }
}

/*
 * Shows the stored news as a scrolling list: a grid of TABLET_COLUMNS columns on tablets, a single
 * column otherwise. The view model loads the news when the view is created or when updateNews is
 * called. Each allNews update replaces the adapter's whole list. A tap in the adapter goes to the
 * view model's onNewsClicked, comes back through newsClicked and opens the detail screen via the
 * navigator. The binding exists only between onCreateView and onDestroyView.
 */
package com.synotia.lemon.news

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.databinding.FragmentNewsBinding
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.news.adapter.NewsAdapter
import com.synotia.lemon.news.detail.internal.NewsManager
import com.synotia.lemon.util.isTablet
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class NewsFragment : BaseFragment() {

    private val viewModel: NewsViewModel by viewModel()

    private val newsManager: NewsManager by inject()

    /**
     * Created with the fragment, so the same adapter and its click handler outlive view
     * recreation; setupUi attaches it to each new RecyclerView.
     */
    private val newsAdapter = NewsAdapter(newsManager, lifecycleScope)

    private var binding: FragmentNewsBinding? = null

    private val lemonNavigator: LemonNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNewsBinding.inflate(inflater, container, false)
        setupUi()
        return binding!!.root
    }

    private fun setupUi() {
        val lm = when (isTablet()) {
            true -> GridLayoutManager(context, TABLET_COLUMNS)
            false -> LinearLayoutManager(context)
        }
        binding?.frgNewsRecycler?.run {
            layoutManager = lm
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    // getDimension returns pixels for the current display and toInt drops the
                    // fraction; every item gets this gap above it.
                    val spacingDp =
                        context.resources.getDimension(R.dimen.newsDefaultSpacing).toInt()
                    when (lm) {
                        is GridLayoutManager -> {
                            val spanCount = lm.spanCount
                            // Counts the items in the last row. With 3 columns and 7 items the
                            // remainder is 1, so only position 6 is on the bottom row. With 6
                            // items the remainder is 0, so the full last row, positions 3 to 5,
                            // is.
                            val rowRemainder = lm.itemCount % spanCount
                            val modulo = if (rowRemainder == 0) spanCount else rowRemainder
                            val isOnBottomRow = (lm.itemCount - itemPosition - 1) < modulo
                            if (isOnBottomRow) {
                                outRect.top = spacingDp
                                outRect.bottom = spacingDp
                            } else {
                                outRect.top = spacingDp
                            }
                        }
                        else -> {
                            // In a single column only the last item also gets a bottom gap, so the
                            // list ends with spacing below it.
                            if (itemPosition == lm.itemCount - 1) {
                                outRect.top = spacingDp
                                outRect.bottom = spacingDp
                            } else {
                                outRect.top = spacingDp
                            }
                        }
                    }
                }

            })

            newsAdapter.run {
                onNewsClicked = {
                    viewModel.onNewsClicked(it)
                }
            }

            adapter = newsAdapter
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reloads on every view creation, so coming back to the fragment shows the current seen
        // state.
        viewModel.loadNews()

        viewModel.run {
            allNews.observe(viewLifecycleOwner) { news ->
                newsAdapter.run {
                    this.news = news
                    notifyDataSetChanged()
                }
            }

            newsClicked.observe(viewLifecycleOwner) { clickedNewsId ->
                lemonNavigator.navigateToNewsDetail(clickedNewsId)
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy.
        binding = null
    }

    fun updateNews() {
        viewModel.loadNews()
    }
}

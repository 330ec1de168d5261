/*
 * Builds the category list on the fragment's content RecyclerView once category sections arrive.
 * It posts the work to the view's message queue, so it runs later on the UI thread, when contentRv
 * has a width to divide. The width per category comes from that width and a margin dimension. The
 * adapter's item callback launches a main-thread coroutine whose block depends on
 * clientConfig.hasContentNext.
 */
package com.synotia.lemon.home

import android.view.View
import com.synotia.lemon.R
import com.synotia.lemon.home.adapter.CategorySectionAdapter
import com.synotia.lemon.home.adapter.CategorySectionHolder
import com.synotia.lemon.util.isTablet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HomeFragmentOnViewCreatedClosure9(
        private val view: View,
        private val fragment: HomeFragment
) : (List<CategorySectionHolder>) -> Unit {
    /**
     * Called with the section holders; it returns at once, and the adapter is set only when the
     * posted block runs.
     */
    override fun invoke(categories: List<CategorySectionHolder>) {
        view.post {
            // If binding or contentRv is null when the posted block runs, nothing is set and the
            // categories are dropped.
            fragment.binding?.run {
                contentRv?.run {
                    val horizontalMargin = resources.getDimension(R.dimen.assetCategoryStartEndMargin).toInt()
                    // Worked example with width 1000 and margin 40, so middleMargin is 20: a phone
                    // gets (1000-40-40-40-20)/2 = 430, and a tablet gets (1000-40)/4-40 = 200.
                    // Integer division truncates.
                    val middleMargin = horizontalMargin / 2
                    // Tablets show four categories per row, phones two
                    val categoryWidth = if (isTablet()) {
                        ((this.width - horizontalMargin) / 4).minus(horizontalMargin)
                    } else {
                        ((this.width - horizontalMargin).minus(horizontalMargin).minus(horizontalMargin).minus(middleMargin)) / 2
                    }
                    // Each call replaces the adapter, so a later category list rebuilds the whole
                    // list.
                    adapter = CategorySectionAdapter(
                            categories,
                            fragment.clientConfig,
                            categoryWidth,
                            HomeFragmentOnViewCreatedClosure9x1x1x1(fragment),
                            { category, otherAssetsInCategory, content ->
                                if(fragment.clientConfig.hasContentNext) {
                                    // Only the other assets' ids go to the coroutine, as an array,
                                    // and only when hasContentNext is set.
                                    val otherAssetIds = otherAssetsInCategory.map { it.id }.toTypedArray()
                                    // Inside the nested run blocks, this@run refers to contentRv,
                                    // the innermost receiver, which is handed to the coroutine
                                    // block.
                                    GlobalScope.launch(Dispatchers.Main, block = HomeFragmentOnViewCreatedClosure9x1x1x2x1(fragment, category, content, otherAssetIds, this@run))
                                } else {
                                    GlobalScope.launch(Dispatchers.Main, block = HomeFragmentOnViewCreatedClosure9x1x1x2x2(fragment, category, content, this@run))
                                }
                            }

                    )
                }
            }
        }
    }
}

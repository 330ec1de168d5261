/*
 * Shows a vertical list of category rows, each with a title, a show-all link and a horizontal
 * slider of assets. One ContentAdapter per category is built up front in the same order as items,
 * so a row position indexes both lists and binding a row only reattaches its prebuilt adapter. New
 * data arrives through updateContentAdapters, which matches adapters by category id and lets each
 * one diff its own slider.
 */
package com.synotia.lemon.home.adapter

import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.persistence.Category
import com.synotia.lemon.persistence.Content
import timber.log.Timber

class CategorySectionAdapter(
    private val items: List<CategorySectionHolder>,
    private val clientConfig: ClientConfig,
    private val singleAssetWidth: Int,
    private val onCategoryClicked: (Category) -> Unit,
    private val onAssetClicked: (Category, List<Content>, Content) -> Unit
) : RecyclerView.Adapter<CategorySectionVH>() {

    /**
     * Parallel to items: the adapter at index i serves items[i], which onBindViewHolder relies on.
     */
    private val contentAdapters: MutableList<ContentAdapter> = mutableListOf()

    init {
        for (item in items) {
            // The click lambda captures this item, so asset clicks report the category and asset
            // list given here, even after later updates.
            val adapter = ContentAdapter(item.category.id, clientConfig, singleAssetWidth, false) { content: Content ->
                    onAssetClicked(item.category, item.assets, content)
                }
            adapter.updateData(ContentAdapterData(item.assets, item.userContents, item.finishedIds))
            contentAdapters.add(adapter)
        }
    }

    /**
     * Refreshes sliders in place without changing the rows; an entry whose category id has no
     * adapter is skipped, and with duplicate ids the first matching adapter is used.
     */
    fun updateContentAdapters(newItems: List<CategorySectionHolder>) {
        for (newItem in newItems) {
            val adapter = contentAdapters.firstOrNull { it.categoryId == newItem.category.id }
            adapter?.updateData(ContentAdapterData(newItem.assets, newItem.userContents, newItem.finishedIds))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySectionVH {
        val inflater = LayoutInflater.from(parent.context)
        val holder = CategorySectionVH(inflater.inflate(R.layout.rv_item_category_section, parent, false))

        // Disable item animations of the nested slider for every new holder
        val recyclerView = holder.view.findViewById<RecyclerView>(R.id.content_slider_rv)
        recyclerView.itemAnimator = null
        return holder
    }

    override fun onBindViewHolder(holder: CategorySectionVH, position: Int) {
        val item = items[position]
        holder.view.findViewById<TextView>(R.id.content_slider_title).text = item.category.name
        holder.view.findViewById<TextView>(R.id.content_slider_show_all).setOnClickListener { onCategoryClicked(item.category) }

        // Set text color, if present
        try {
            // If this color resource is missing, the exception is caught and both titles keep the
            // color set by the layout.
            val textColor = ResourcesCompat.getColor(holder.itemView.resources, R.color.kUsedCategoryTextColor, null)
            holder.view.findViewById<TextView>(R.id.content_slider_title).setTextColor(textColor)
            holder.view.findViewById<TextView>(R.id.content_slider_show_all).setTextColor(textColor)
        } catch (e: Resources.NotFoundException) {
            Timber.i("kUsedCategoryTextColor not found, using kUsedGlobalTextOnBackgroundColor for slider titles")
        }

        // Setup content adapter
        val sliderRv = holder.view.findViewById<RecyclerView>(R.id.content_slider_rv)
        sliderRv.adapter = contentAdapters[position]
        // A snap helper will not attach while a fling listener is set, and a recycled holder still
        // has the one from its last bind, so it is cleared first.
        sliderRv.onFlingListener = null // clear previous
        val gravitySnapHelper = GravitySnapHelper(Gravity.START)
        gravitySnapHelper.attachToRecyclerView(sliderRv)
        sliderRv.layoutManager = LinearLayoutManager(sliderRv.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

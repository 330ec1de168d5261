/*
 * Feeds a RecyclerView from the news list. Each row is inflated from item_news and resized to the
 * parent's measured width. Binding runs in a coroutine of the given lifecycle scope, and a row
 * click passes the item's id to onNewsClicked.
 */
package com.synotia.lemon.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.news.detail.internal.NewsManager
import com.synotia.lemon.persistence.News
import com.synotia.lemon.util.isTablet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsAdapter(private val newsManager: NewsManager, private val lifecycleScope: LifecycleCoroutineScope) :
    RecyclerView.Adapter<NewsViewHolder>() {
    var onNewsClicked: ((newsId: Int) -> Unit)? = null

    var news: List<News> = emptyList()

    init {
        // Stable ids come from getItemId, which uses each News id, so ids should be unique within
        // the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return news[position].id.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false)
        val defaultLayoutSpace = parent.context.resources.getDimension(R.dimen.newsDefaultSpacing).toInt()
        // Tablets fit three cards after removing three spacings: width 1000 and spacing 10 give
        // (1000 - 30) / 3 = 323. Phones get one card of 1000 - 10 = 990.
        val newWidth = if (isTablet()) {
            val spacing = defaultLayoutSpace * 3
            val widthToUse = parent.measuredWidth - spacing
            widthToUse / 3
        } else {
            parent.measuredWidth - defaultLayoutSpace
        }

        // Only the width changes; the height from the layout file is kept.
        val oldHeight = v.layoutParams.height
        val params = RecyclerView.LayoutParams(newWidth, oldHeight)
        v.layoutParams = params

        return NewsViewHolder(lifecycleScope, v)
    }


    override fun getItemCount(): Int {
        return news.size
    }

    override fun onBindViewHolder(viewHolder: NewsViewHolder, pos: Int) {
        val newsItem = news[pos]

        lifecycleScope.launch(Dispatchers.Main) {
            viewHolder.bind(newsItem, newsManager) {
                // onNewsClicked is read at click time, so a listener set after binding still
                // receives the click.
                onNewsClicked?.invoke(newsItem.id)
            }
        }
    }
}

/*
 * Binds one news row: a thumbnail loaded by Glide with a cross-fade, the title and subtitle, the
 * click callback, and a status icon. The icon is chosen in a coroutine from the item's seen flag
 * and the NewsManager download and freshness checks.
 */
package com.synotia.lemon.news.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.synotia.lemon.R
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.news.detail.internal.NewsManager
import com.synotia.lemon.persistence.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsViewHolder(private val lifecycleScope: LifecycleCoroutineScope, private val view: View) :
    RecyclerView.ViewHolder(view) {
    private val thumbImg = view.findViewById<ImageView>(R.id.itemNewsThumbnail)
    private val titleTxt = view.findViewById<TextView>(R.id.itemNewsTitle)
    private val textTxt = view.findViewById<TextView>(R.id.itemNewsText)
    private val iconImg = view.findViewById<ImageView>(R.id.itemNewsIcon)


    fun bind(news: News, newsManager: NewsManager, onClicked: () -> Unit) {
        GlideApp.with(view.context).load(news.thumbnailUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(thumbImg)



        // A null title or subtitle shows as empty text instead of leaving the previous row's text.
        titleTxt.text = news.title ?: ""
        textTxt.text = news.subTitle ?: ""

        itemView.setOnClickListener {
            onClicked()
        }
        // The icon is hidden first because holders are reused. It stays hidden for seen news that
        // is downloaded and up to date.
        iconImg.visibility = View.GONE

        lifecycleScope.launch(Dispatchers.Main) {
            // Unseen news gets the new badge. Seen news gets the cloud badge if it is not
            // downloaded, otherwise the update badge if it is not up to date.
            if (news.seen) {
                if (!newsManager.isNewsDownloaded(news)) {
                    iconImg.visibility = View.VISIBLE
                    iconImg.setImageResource(R.drawable.info_bubble_cloud)
                } else if (!newsManager.isNewsUpToDate(news)) {
                    iconImg.visibility = View.VISIBLE
                    iconImg.setImageResource(R.drawable.info_bubble_update)
                }
            } else {
                iconImg.visibility = View.VISIBLE
                iconImg.setImageResource(R.drawable.info_bubble_new)
            }
        }
    }
}

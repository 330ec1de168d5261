/*
 * A scroll listener built on the given LinearLayoutManager. When EndlessRecyclerViewScrollListener
 * calls onLoadMore, it asks the ChatMessagesView to load that page and ignores the item count and
 * the RecyclerView.
 */
package com.synotia.lemon.chat

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.synotia.lemon.util.EndlessRecyclerViewScrollListener

class ChatMessagesViewSetupMessagesRecyclerScrollListenerClosure(manager: LinearLayoutManager,
                                                                 private val chatMessagesView: ChatMessagesView)
    : EndlessRecyclerViewScrollListener(manager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        chatMessagesView.loadMore(page)
    }
}

/*
 * Drives paged loading for a RecyclerView. onScrolled reads the item count and the first visible
 * position from whichever of the three layout managers was passed in. Once the first visible item
 * comes within visibleThreshold of the list start, it calls the subclass's onLoadMore with the
 * next page number. A loading flag blocks further calls until the item count grows. resetState, or
 * a shrinking item count, sends the page back to startingPageIndex.
 */
package com.synotia.lemon.util

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {

    /**
     * Distance from position 0, in items, that triggers a load; both grid constructors multiply it
     * by the span count, so 3 spans give 6.
     */
    private var visibleThreshold = 2
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true
    private var startingPageIndex = 0
    internal var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    /**
     * Returns the largest entry, or 0 for an empty array; onScrolled also applies it to the
     * first-visible positions, so for staggered grids the furthest-down column decides.
     */
    fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = mLayoutManager.itemCount

        var lastVisibleItemPosition = 0
        when (mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(
                        null
                    )
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> {
                lastVisibleItemPosition =
                    (mLayoutManager as GridLayoutManager).findLastVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                lastVisibleItemPosition =
                    (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }
        }

        var firstVisibleItemPosition = 0
        when (mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                val firstVisibleItemPositions =
                    (mLayoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(
                        null
                    )
                // get maximum element within the list
                firstVisibleItemPosition = getLastVisibleItem(firstVisibleItemPositions)
            }
            is GridLayoutManager -> {
                firstVisibleItemPosition =
                    (mLayoutManager as GridLayoutManager).findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                firstVisibleItemPosition =
                    (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        }

        // A smaller count means the data was replaced: page and baseline are reset, and only an
        // emptied list re-arms loading so that the next growth counts as a fresh first page.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }
        // Growth past the baseline means the requested page arrived, so loading ends; for example,
        // a baseline of 0 with 20 items now clears the flag and records 20.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With 20 items and the first visible item at 1 (under threshold 2), page 1 is requested
        // with count 20, and loading stays set until the count exceeds 20.
        if (!loading && firstVisibleItemPosition - visibleThreshold < 0) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    /**
     * Restores the initial state so that the next growth from zero is handled like the first page;
     * meant for when the list contents are replaced.
     */
    fun resetState() {
        this.currentPage = this.startingPageIndex
        this.previousTotalItemCount = 0
        this.loading = true
    }

    /**
     * Receives the already incremented page number, the item count at trigger time and the
     * scrolled view; only a later count increase re-enables triggering.
     */
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}

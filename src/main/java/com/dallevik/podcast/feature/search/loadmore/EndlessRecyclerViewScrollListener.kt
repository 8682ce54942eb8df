/*
 * Detects when scrolling nears the end of a RecyclerView list and asks a subclass for the next
 * page. The constructors store the layout manager and, for grids, scale the trigger distance by
 * span count. Each onScrolled call reads the item count and the last visible position, then
 * updates the page number, the last seen count and a loading flag. Once a page is requested,
 * loading stays set until the item count changes, so onLoadMore is not called again while a page
 * is still pending.
 */
package com.dallevik.podcast.feature.search.loadmore

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {

    /**
     * How close to the end the last visible item must be to start a load; 2 for lists, and 2 ×
     * spanCount for grids, e.g. 6 with 3 spans.
     */
    private var visibleThreshold = 2

    private var currentPage: Int = 0
    private var previousTotalItemCount: Int = 0
    /**
     * Starts true, so the first scroll with items only records the count instead of requesting a
     * page.
     */
    private var loading = true
    private val startingPageIndex = 0

    private var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    /**
     * Takes the largest of the per-span last positions, e.g. [4, 7, 5] gives 7; an empty array
     * gives 0.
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
                    (mLayoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)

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

        // The list shrank, for example when cleared for a new query, so paging restarts and the
        // smaller count becomes the baseline.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            // With an empty list, loading is set so the next non-empty count counts as a loaded
            // page instead of starting a request.
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // The count grew while loading, meaning the requested page arrived, so requests may fire
        // again.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // Example with 20 items and threshold 2: last visible 18 gives 20 > 20, no load; last
        // visible 19 gives 21 > 20, load.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {

            // Pre-increment gives page 1 on the first request; setting loading afterwards blocks
            // repeat calls until the count changes.
            onLoadMore(++currentPage, totalItemCount, view)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    /**
     * Returns to the starting page with loading set, so the next count seen is taken as already
     * loaded.
     */
    fun resetState() {
        this.currentPage = this.startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }
}

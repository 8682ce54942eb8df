/*
 * Adds a has-more gate to the endless scroll listener. onLoadMore forwards to fetchNextPage only
 * while the flag is true, and callers clear it through setHasMoreToLoad once no pages remain.
 */
package com.dallevik.podcast.feature.search.loadmore

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreRecyclerViewScrollListener : LoadMoreListener,
    EndlessRecyclerViewScrollListener {

    /**
     * Starts true, so the first near-end scroll fetches.
     */
    private var hasMoreToLoad = true

    constructor(layoutManager: GridLayoutManager) : super(layoutManager)

    constructor(layoutManager: LinearLayoutManager) : super(layoutManager)

    constructor(layoutManager: StaggeredGridLayoutManager) : super(layoutManager)

    override fun hasMoreToLoad() = hasMoreToLoad

    /**
     * If the flag is false nothing is fetched, but the base class still sets loading, so no
     * further call comes until the item count changes.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        if (hasMoreToLoad())
            fetchNextPage()
    }

    fun setHasMoreToLoad(hasMore: Boolean) {
        hasMoreToLoad = hasMore
    }

}

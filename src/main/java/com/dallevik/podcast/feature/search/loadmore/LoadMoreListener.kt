/*
 * Lets a scroll listener check for further pages and request one.
 */
package com.dallevik.podcast.feature.search.loadmore

interface LoadMoreListener {

    fun hasMoreToLoad(): Boolean
    fun fetchNextPage()
}

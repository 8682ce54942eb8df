/*
 * Builds episode search result rows for an Epoxy RecyclerView from a list of episode details,
 * ending with a loading row while more pages remain. setEpisodes replaces the list and rebuilds.
 * The load-more listener set through setLoadMoreScrollListener is asked at build time whether to
 * show the loading row.
 */
package com.dallevik.podcast.feature.search.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setEpisodeInEpisodeItemHolder
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

class EpisodeSearchController(private val context: Context): EpoxyController() {

    private var episodes = arrayListOf<EpisodeDetail>()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    var podcastItemClickListener: EpisodeItemClick? = null

    fun setEpisodes(items: List<EpisodeDetail>) {
        // Requires an ArrayList and keeps the caller's instance, so clearing here also clears that
        // list.
        episodes = items as ArrayList<EpisodeDetail>
        requestModelBuild()
    }

    val listSize get() = episodes.size

    fun resetList() {
        // No rebuild is requested, so the rows on screen change only at the next
        // requestModelBuild.
        episodes.clear()
    }

    override fun buildModels() {
        episodes.forEachIndexed { i, episode ->
            RoundedEpisodeItemHolder_()
                .setEpisodeInEpisodeItemHolder(context, episode, podcastItemClickListener)
                    .position(i)
                    .id(i)
                    .bookmarked(false)
                    .hidePlayIcon(true)
                    .hideBottomActionButtons(true)
                    .addTo(this)
        }

        LoadingView_()
                .id(1L)
                .addIf( { listener?.hasMoreToLoad() ?: false }, this)

    }


    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        this.listener = loadMoreScrollListener
    }

    fun setEpisodeClickListener(podcastItemClickListener: EpisodeItemClick) {
        this.podcastItemClickListener = podcastItemClickListener
    }

}

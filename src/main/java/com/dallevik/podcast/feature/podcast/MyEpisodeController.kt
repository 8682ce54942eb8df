/*
 * Epoxy controller that turns a list of episodes into rounded episode rows. A loading row follows
 * them when the attached load-more listener reports more to load. setEpisodes triggers a rebuild,
 * and row taps go to podcastItemClickListener.
 */
package com.dallevik.podcast.feature.podcast

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash300
import com.dallevik.podcast.framework.extensions.setEpisodeInEpisodeItemHolder
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.player.HarkPlayer

class MyEpisodeController(private val context: Context) : EpoxyController() {

  private var episodes: ArrayList<EpisodeDetail> = arrayListOf()
  private var listener: LoadMoreRecyclerViewScrollListener? = null
  var podcastItemClickListener: EpisodeItemClick? = null

  fun setEpisodes(items: List<EpisodeDetail>) {
    // The cast requires an ArrayList at runtime. The list is kept by reference, so resetList later
    // clears the caller's list as well.
    this.episodes = items as ArrayList<EpisodeDetail>
    requestModelBuild()
  }

  val listSize: Int
    get() {
      return episodes.size
    }

  fun resetList() {
    // Requests no model build, so the shown rows stay until the next build.
    episodes.clear()
  }

  override fun buildModels() {
    episodes.forEachIndexed { i, it ->
      val holder = RoundedEpisodeItemHolder_().setEpisodeInEpisodeItemHolder(
          context, it, podcastItemClickListener
      )
      holder.position = i
      holder.id(it._id)
      holder.thumbUrl = it.getPodcastImageFromHash300()
      // Shows the pause state only when this exact episode is in the player and the player is
      // playing.
      holder.playing = HarkPlayer.sameEpisodeAlreadyInPlayer(it) && HarkPlayer.isPlaying()
      holder.addTo(this)
    }
    // Uses a fixed id of 1L. With three episodes and more to load, the list ends with a fourth
    // row, the loading row; a null listener adds no loading row.
    LoadingView_().id(1L)
        .addIf({ listener?.hasMoreToLoad() == true }, this)
  }

  fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
    this.listener = loadMoreScrollListener
  }

  fun setEpisodeClickListener(podcastItemClickListener: EpisodeItemClick) {
    this.podcastItemClickListener = podcastItemClickListener
  }
}

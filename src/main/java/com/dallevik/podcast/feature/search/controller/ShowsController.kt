/*
 * Turns a list of episode details into Epoxy models: each show becomes a span-1 item sized from
 * the screen width, followed by a span-2 loading row. setShows stores the list and requests a
 * build. The paging and click listeners are read from fields during buildModels, so set them
 * before the build that should use them.
 */
package com.dallevik.podcast.feature.search.controller

import android.app.Activity
import android.util.DisplayMetrics
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.holder.ShowItemHolder_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

class ShowsController(val activity: Activity, private val showSubscribe: Boolean = true) :
    EpoxyController() {
    private var podcasts = arrayListOf<EpisodeDetail>()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    private var showItemClickListener: ShowItemClickListener? = null

    fun setShows(items: List<EpisodeDetail>) {
        this.podcasts = items as ArrayList<EpisodeDetail>
        requestModelBuild()
    }

    val listSize get() = podcasts.size

    /**
     * Clears the stored list without requesting a build, so the shown models stay until the next
     * build, such as the one setShows triggers.
     */
    fun resetList() {
        podcasts.clear()
    }

    override fun buildModels() {
        val heightWidth = getHeightWidth(activity)
        podcasts.forEachIndexed { index, item ->
            ShowItemHolder_().apply {
                id(index)
                thumbUrl = item.image
                title = item.title ?: ""
                artist = item.artistName ?: ""
                podcast = item
                // Subscription state is read at build time, so a later change shows only after
                // another build.
                subscribed = HarkClient.isPodcastSubscribed(item.href)
                showSubscribe = this@ShowsController.showSubscribe
                listener = showItemClickListener
                this.heightWidth = heightWidth
                spanSizeOverride { _, _, _ -> 1 }
            }.addTo(this)
        }
        LoadingView_()
            .id(1)
            .spanSizeOverride { _, _, _ -> 2 }
            .addIf(
                {
                    // With no paging listener set, the loading row is left out.
                    listener?.hasMoreToLoad() ?: false
                },
                this
            )
    }

    private fun getHeightWidth(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels = displayMetrics.widthPixels
        // Takes the screen width, subtracts three dp_16 gaps and halves the rest; for example,
        // 1080 px wide with dp_16 at 48 px gives (1080 − 144) / 2 = 468.
        return ((widthPixels - activity.resources.getDimension(R.dimen.dp_16) * 3) / 2).toInt()
    }

    /*
     * Set paging listener, the paging listener will notify hasMoreToLoad status
     *
     * */
    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        listener = loadMoreScrollListener
    }

    fun setShowsClickListener(showItemClickListener: ShowItemClickListener) {
        this.showItemClickListener = showItemClickListener
    }
}

/*
 * Shows episode search results as an Epoxy list. setEpisodes stores the items and search text,
 * then triggers buildModels, which turns each episode into one PodcastItemHolder_ row with the
 * play icon hidden. Set the click listener before a build so that the rows receive it.
 */
package com.dallevik.podcast.feature.hark

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.PodcastItemHolder_
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash300
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.Utility

class EpisodeController: EpoxyController() {

    private var podcasts = ArrayList<EpisodeDetail>()
    private var episodeItemClickListener : EpisodeItemClick? = null
    private var searchedText = ""

    fun setEpisodes(items: List<EpisodeDetail>, searchString: String) {
        searchedText = searchString
        // The argument must already be an ArrayList, or this cast throws ClassCastException; no
        // copy is made, so the caller's list is the one stored.
        podcasts = items as ArrayList<EpisodeDetail>
        requestModelBuild()
    }

    fun getListSize() : Int{
        return podcasts.size
    }

    /**
     * Does not request a rebuild, so rows already shown stay until the next build.
     */
    fun resetList (){
        podcasts.clear()
    }

    override fun buildModels() {
        podcasts.forEachIndexed { index, episodeDetail ->
            val poadcastItemHolder = PodcastItemHolder_()
            // The id combines the search text and the position, e.g. "rock" at index 3 gives
            // "rock3".
            poadcastItemHolder.id(searchedText+index)
            poadcastItemHolder.thumbUrl(episodeDetail.getPodcastImageFromHash300())
            // A null pubDate is passed as 0.
            poadcastItemHolder.releaseDateText(
                Utility.convertLongToDateString(
                    episodeDetail.pubDate ?: 0,
                    "MMM dd, yyyy"
                )
            )
            poadcastItemHolder.podcastTitleText(episodeDetail.description ?: "Unknown Name")
            poadcastItemHolder.episodeTitleText(episodeDetail.name ?: "")
            poadcastItemHolder.duration(Utility.convertSecondsToMinHour(episodeDetail.duration))
            poadcastItemHolder.addLeftRightMargin(false)
            poadcastItemHolder.listener(episodeItemClickListener)
            poadcastItemHolder.poadcastData(episodeDetail)
            poadcastItemHolder.hidePlayIcon(true)
            poadcastItemHolder.addTo(this)
        }
    }

    fun setShowsClickListener(episodeItemClickListener: EpisodeItemClick){
        this.episodeItemClickListener = episodeItemClickListener
    }
}

/*
 * Reacts to a finished podcast short link by tracking a podcast_episode_share event whose data
 * comes from the podcast detail's analytics map, hiding the optional progress bar and opening a
 * share. There is no copy path, so every call ends in a share.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail

/**
 * Handles a created short link for a podcast: tracks the event and shares the link.
 */
class PodcastShortLinkHandler(
    private val podcastDetail: PodcastDetail,
    private val customProgressBar: CustomProgressBar?,
    private val context: Context,
    private val title: String,
    private val description: String
) :
    Function1<ShortDynamicLink, Unit> {

    override fun invoke(link: ShortDynamicLink) {
        AnalyticsUtility.trackEvent(
                "podcast_episode_share",
                AnalyticsMap.addDataInMap(
                    AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetail)
                )
        )
        val shortLink = link.shortLink
        val flowchartLink = link.previewLink
        customProgressBar?.hideProgressBar()
        // Title and description are the constructor's strings, not fields of podcastDetail; the
        // logged-out subject takes no arguments, so only the message carries the podcast's title
        // and the short link.
        Utility.shareContent(
            context,
            if (HarkClient.meUser != null)
                context.getString(R.string.share_podcast_subject, title)
            else
                context.getString(R.string.share_podcast_without_login_subject),
            context.getString(R.string.share_podcast_big_message, title, description, shortLink)
        )
    }
}

/*
 * Reacts to a finished episode short link by recording an analytics event for the episode, hiding
 * the optional progress bar, and then either copying the link to the clipboard or opening a share.
 * The copyLink flag set at construction selects both the event name,
 * podcast_episode_share_copy_link or podcast_episode_share, and the action.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

/**
 * Handles a created short link for an episode: tracks the event, then copies or shares the link.
 */
class EpisodeShortLinkHandler(
        private val copyLink: Boolean,
        private val podcast: EpisodeDetail,
        private val customProgressBar: CustomProgressBar?,
        private val context: Context
) :
        Function1<ShortDynamicLink, Unit> {

    override fun invoke(link: ShortDynamicLink) {
        AnalyticsUtility.episodeTrackEvent(
                if (copyLink) "podcast_episode_share_copy_link" else "podcast_episode_share",
                podcast
        )
        val shortLink = link.shortLink
        val flowchartLink = link.previewLink
        customProgressBar?.hideProgressBar()
        if (copyLink) {
            // A null short link in copy mode skips the clipboard without any notice, after
            // tracking and hiding the bar have already run.
            if (shortLink != null)
                Utility.copyLinkInClipboard(context, "episode", shortLink)
        } else {
            // The message names the episode and its podcast; the subject adds the sharer's name
            // only when a user is logged in.
            Utility.shareContent(
                    context,
                    if (HarkClient.meUser != null)
                        context.getString(R.string.share_episode_subject, HarkClient.meUser?.name, podcast.name)
                    else
                        context.getString(R.string.share_episode_without_login_subject, podcast.title),
                    context.getString(
                            R.string.share_episode_message,
                            podcast.name,
                            podcast.podcast_name,
                            shortLink
                    )
            )
        }
    }
}

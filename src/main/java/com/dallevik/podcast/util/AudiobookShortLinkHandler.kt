/*
 * Reacts to a finished audiobook short link by tracking an audioBook_share event built from the
 * audiobook's analytics map, hiding the optional progress bar and opening a share. Title and
 * description come from the caller rather than from the audiobook, and unlike the article and
 * episode handlers there is no copy-to-clipboard path.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Audiobook

/**
 * Handles a created short link for an audiobook: tracks the event and shares the link.
 */
class AudiobookShortLinkHandler(
    private val audiobook: Audiobook,
    private val customProgressBar: CustomProgressBar?,
    private val context: Context,
    private val title: String,
    private val description: String
) :
    Function1<ShortDynamicLink, Unit> {

    override fun invoke(link: ShortDynamicLink) {
        AnalyticsUtility.trackEvent(
                "audioBook_share",
                AnalyticsMap.addDataInMap(
                    AnalyticsUtility.getAudiobookMapFromAudiobookDetail(audiobook)
                )
        )
        val shortLink = link.shortLink
        val flowchartLink = link.previewLink
        customProgressBar?.hideProgressBar()
        // The subject depends only on whether HarkClient.meUser is set; the message always carries
        // the title, the description and the short link.
        Utility.shareContent(
            context,
            if (HarkClient.meUser != null)
                context.getString(R.string.share_podcast_subject, title)
            else
                context.getString(R.string.share_audiobook_without_login_subject),
            context.getString(R.string.share_podcast_big_message, title, description, shortLink)
        )
    }
}

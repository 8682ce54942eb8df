/*
 * Runs once a publisher's short dynamic link is ready. It records an analytics event built from
 * the publisher's details, hides the progress bar if one was given, and opens the system share
 * flow with a message that carries the title, the description and the short link.
 */
package com.dallevik.podcast.util

import android.content.Context

import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Publisher

internal class PublisherShareLinkHandler constructor(
    val publisher: Publisher,
    val customProgressBar: CustomProgressBar?,
    val context: Context,
    val title: String,
    val description: String
) : (ShortDynamicLink) -> Unit {

    override fun invoke(link: ShortDynamicLink) {
        AnalyticsUtility.trackEvent(
            "article_publisher_share",
            AnalyticsMap.addDataInMap(AnalyticsUtility.getPublisherMapFromPublisherDetail(publisher))
        )

        val shortLink = link.shortLink
        link.previewLink
        // The progress bar is optional, so a null one is skipped and sharing still goes ahead.
        customProgressBar?.hideProgressBar()

        // The subject depends on login: a signed-in user (non-null meUser) gets a subject that
        // names the title, and anyone else gets a fixed subject.
        val subject = if (HarkClient.meUser != null) {
            context.getString(R.string.share_podcast_subject, title)
        } else {
            context.getString(R.string.share_audiobook_without_login_subject)
        }
        val message = context.getString(R.string.share_podcast_big_message, title, description, shortLink)
        Utility.shareContent(context, subject, message)
    }
}

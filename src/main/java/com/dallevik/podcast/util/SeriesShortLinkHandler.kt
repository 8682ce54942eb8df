/*
 * Handles a finished series short link by logging both the short and preview links, hiding the
 * progress bar, and then copying the link to the clipboard or sharing it, depending on copyLink.
 * No analytics event is sent.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Category
import timber.log.Timber

/**
 * Handles a created short link for a series: copies it to the clipboard or shares it.
 */
class SeriesShortLinkHandler(
    private val customProgressBar: CustomProgressBar,
    private val copyLink: Boolean,
    private val context: Context,
    private val category: Category
) :
    Function1<ShortDynamicLink, Unit> {

    override fun invoke(link: ShortDynamicLink) {
        val shortLink = link.shortLink
        val flowchartLink = link.previewLink

        // The links are logged before anything else, so they are recorded even when the copy path
        // finds no short link.
        Timber.i("shortLink$shortLink flowchartLink$flowchartLink")

        customProgressBar.hideProgressBar()
        if (copyLink) {
            if (shortLink != null)
                Utility.copyLinkInClipboard(context, "series", shortLink)
        } else {
            // The series title appears only in the message; the subject carries just the sharer's
            // name, or no argument when no user is logged in.
            Utility.shareContent(
                context,
                if (HarkClient.meUser != null)
                    context.getString(R.string.share_series_subject, HarkClient.meUser?.name)
                else
                    context.getString(R.string.share_series_without_login_subject),
                context.getString(R.string.share_series_message, category.title, shortLink)
            )
        }
    }
}

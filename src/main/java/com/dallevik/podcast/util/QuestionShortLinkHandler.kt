/*
 * Handles a finished short dynamic link for a question. It logs a playlist share event through
 * harkItemTrackEvent and hides the optional progress bar. It then either copies the short link
 * under the label "harklist" or shares a subject and a message from the harklist and hark string
 * resources. The copyLink flag picks both the event name and the path.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Question
import timber.log.Timber

class QuestionShortLinkHandler(
    private val copyLink: Boolean,
    private val question: Question,
    private val customProgressBar: CustomProgressBar?,
    private val context: Context
) : (ShortDynamicLink) -> Unit {
    /**
     * The string value of the event ["playlist_share_copy_link" & "playlist_share]
     */
    val LIST_SHARE = "playlist_share"
    val LIST_SHARE_COPY_LINK = "playlist_share_copy_link"

    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        // For example, copyLink true gives "playlist_share_copy_link"; it is logged even if
        // shortLink is null.
        var event = if (copyLink) LIST_SHARE_COPY_LINK else LIST_SHARE
        AnalyticsUtility.harkItemTrackEvent(event, question)
        shortDynamicLink.run {
            val shortLink = shortLink
            val flowchartLink = previewLink
            Timber.i("shortLink${shortLink?.toString()} flowchartLink${flowchartLink?.toString()}")
            customProgressBar?.hideProgressBar()
            if (copyLink) {
                // A null short link copies nothing, and no error is raised.
                shortLink?.let {
                    Utility.copyLinkInClipboard(
                        context,
                        "harklist",
                        it
                    )
                }
            } else {
                // The subject carries the user's name only when HarkClient.meUser is non-null.
                var subject =
                    if (HarkClient.meUser != null) context.getString(R.string.share_harklist_subject, HarkClient.meUser?.name) else context.getString(R.string.share_harklist_without_login_subject)
                val title = question.title
                val message =
                    context.getString(R.string.share_hark_message, title, shortLink)
                Utility.shareContent(context, subject, message)
            }
        }
    }
}

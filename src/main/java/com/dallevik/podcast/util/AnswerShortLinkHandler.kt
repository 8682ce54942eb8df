/*
 * Handles a finished short dynamic link for an answer. It logs an analytics event, hides the
 * progress bar if one was given, and then takes one of two paths. One path copies the short link
 * to the clipboard under the label "clip". The other opens a share with a subject and a message
 * built from string resources. The copyLink flag, fixed at construction, selects both the event
 * name and the path.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import timber.log.Timber

class AnswerShortLinkHandler(
    private val copyLink: Boolean,
    private val answer: Answer,
    private val customProgressBar: CustomProgressBar?,
    private val context: Context
) : (ShortDynamicLink) -> Unit {
    /**
     * The string value of the event ["clip_share"] & ["clip_share_copy_link"]
     */
    val CLIP_SHARE = "clip_share"
    val CLIP_SHARE_COPY_LINK = "clip_share_copy_link"

    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        // The event is logged before the link is read, so it is sent even when shortLink turns out
        // to be null.
        var event = if (copyLink) CLIP_SHARE_COPY_LINK else CLIP_SHARE
        AnalyticsUtility.answerTrackEvent(event, answer)
        shortDynamicLink.run {
            val shortLink = shortLink
            val flowchartLink = previewLink
            Timber.i("shortLink${shortLink?.toString()} flowchartLink${flowchartLink?.toString()}")
            customProgressBar?.hideProgressBar()
            if (copyLink) {
                // A null short link copies nothing and fails silently. The share branch has no
                // such check and passes shortLink to getString as it is.
                shortLink?.let {
                    Utility.copyLinkInClipboard(
                        context,
                        "clip",
                        it
                    )
                }
            } else {
                // The subject includes the user's name only while HarkClient.meUser is set;
                // otherwise the subject string for a user who is not logged in is used.
                var subject =
                    if (HarkClient.meUser != null) context.getString(
                        R.string.share_clip_subject,
                        HarkClient.meUser?.name
                    ) else context.getString(R.string.share_clip_without_login_subject)
                val title = answer.title
                // An answer without a podcast gives an empty podcast name instead of failing.
                val podcastName = answer.customAttributes.podcast?.podcast_name ?: ""
                val message =
                    context.getString(R.string.share_clip_message, title, podcastName, shortLink)
                Utility.shareContent(context, subject, message)
            }
        }
    }
}

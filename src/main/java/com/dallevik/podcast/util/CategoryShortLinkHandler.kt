/*
 * Handles a finished short dynamic link for a category. It hides the progress bar, then either
 * copies the short link to the clipboard under the label "harklist" or shares a subject and a
 * message built from the series string resources. Unlike the answer and question handlers, it logs
 * no analytics event, and its progress bar must be non-null.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Category
import timber.log.Timber

class CategoryShortLinkHandler(
    private val customProgressBar: CustomProgressBar,
    private val copyLink: Boolean,
    private val context: Context,
    private val category: Category
) : (ShortDynamicLink) -> Unit {

    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        shortDynamicLink.run {
            val shortLink = shortLink
            val flowchartLink = previewLink
            Timber.i("shortLink${shortLink?.toString()} flowchartLink${flowchartLink?.toString()}")
            customProgressBar.hideProgressBar()
            if (copyLink) {
                // When shortLink is null, the copy path does nothing, while the share path still
                // builds and sends a message.
                shortLink?.let {
                    Utility.copyLinkInClipboard(
                        context,
                        "harklist",
                        it
                    )
                }
            } else {
                // The subject names the user only when HarkClient.meUser is non-null.
                var subject =
                    if (HarkClient.meUser != null) context.getString(R.string.share_series_subject, HarkClient.meUser?.name) else context.getString(R.string.share_series_without_login_subject)
                val title = category.title
                val message =
                    context.getString(R.string.share_series_message, title, shortLink)
                Utility.shareContent(context, subject, message)
            }
        }
    }
}

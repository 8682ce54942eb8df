/*
 * Handles a finished short dynamic link for a partner. It hides the required progress bar, then
 * either copies the short link to the clipboard under the label "partner" or shares a subject and
 * a message built from the partner string resources. No analytics event is logged here. The
 * copyLink flag alone decides which path runs.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Partner
import timber.log.Timber

class PartnerShortLinkHandler(
    private val customProgressBar: CustomProgressBar,
    private val copyLink: Boolean,
    private val context: Context,
    private val partner: Partner
) : (ShortDynamicLink) -> Unit {

    override fun invoke(shortDynamicLink: ShortDynamicLink) {
        shortDynamicLink.run {
            val shortLink = shortLink
            val flowchartLink = previewLink
            Timber.i("shortLink${shortLink?.toString()} flowchartLink${flowchartLink?.toString()}")
            // The progress bar is hidden before either path, so it is hidden even when shortLink
            // is null.
            customProgressBar.hideProgressBar()
            if (copyLink) {
                shortLink?.let {
                    Utility.copyLinkInClipboard(
                        context,
                        "partner",
                        it
                    )
                }
            } else {
                // The subject includes the user's name only while HarkClient.meUser is set.
                var subject =
                    if (HarkClient.meUser != null) context.getString(R.string.share_partner_subject, HarkClient.meUser?.name) else context.getString(R.string.share_partner_without_login_subject)
                // A partner without a name gives an empty title, so the message still formats.
                val title = partner.name ?: ""
                val message =
                    context.getString(R.string.share_partner_message, title, shortLink)
                Utility.shareContent(context, subject, message)
            }
        }
    }
}

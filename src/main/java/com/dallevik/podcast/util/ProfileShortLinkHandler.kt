/*
 * Shares a member profile once its short link exists: the non-null progress bar is hidden, then a
 * share opens whose message names the profile owner and carries the link. Unlike most other
 * handlers here, no analytics event is recorded.
 */
package com.dallevik.podcast.util

import android.content.Context
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.UserResponse

/**
 * Handles a created short link for a member profile and shares it.
 */
class ProfileShortLinkHandler(
    private val customProgressBar: CustomProgressBar,
    private val context: Context,
    private val userResponse: UserResponse
) :
    Function1<ShortDynamicLink, Unit> {

    override fun invoke(link: ShortDynamicLink) {
        val shortLink = link.shortLink
        val flowchartLink = link.previewLink
        customProgressBar.hideProgressBar()
        // When a user is logged in, the subject names both the sharer and the profile owner;
        // otherwise it names only the owner.
        Utility.shareContent(
            context,
            if (HarkClient.meUser != null)
                context.getString(R.string.share_profile_subject, HarkClient.meUser?.name, userResponse.name)
            else
                context.getString(R.string.share_profile_without_login_subject, userResponse.name),
            context.getString(
                R.string.share_profile_message,
                userResponse.name,
                shortLink
            )
        )
    }
}

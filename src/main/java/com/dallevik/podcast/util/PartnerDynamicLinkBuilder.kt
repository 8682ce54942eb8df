/*
 * Fills in a Firebase dynamic link builder so that the deep link is the partner path plus the
 * partner's partnerSlug, under the share domain prefix.
 */
package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.dallevik.podcast.networkmodule.network.responses.Partner

class PartnerDynamicLinkBuilder(private val partner: Partner) : (DynamicLink.Builder) -> Unit {

    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.run {
            setLink(Uri.parse("https://podcasts.example/partner/" + partner.partnerSlug))
            setDomainUriPrefix("https://share.podcast.example")
        }
    }
}

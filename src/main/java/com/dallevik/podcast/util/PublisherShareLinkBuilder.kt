/*
 * Fills a Firebase dynamic link builder: the deep link is a publisher path ending in the slug,
 * under the share domain prefix.
 */
package com.dallevik.podcast.util

import android.net.Uri

import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.link

internal class PublisherShareLinkBuilder(val publisherSlug: String) : (DynamicLink.Builder) -> Unit {

    override fun invoke(shortLinkAsync: DynamicLink.Builder) {

        shortLinkAsync.link = Uri.parse("https://podcasts.example/ap/$publisherSlug")
        shortLinkAsync.setDomainUriPrefix("https://share.podcasts.example")
    }
}

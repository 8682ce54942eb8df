package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

/**
 * A function object (an object that acts as a function) that builds a share link to a podcast.
 */
class PodcastLinkBuilder(private val podcastSlug: String) : Function1<DynamicLink.Builder, Unit> {

    /**
     * Sets the podcast link and the domain prefix on the short link builder.
     *
     * @param shortLinkAsync The DynamicLink.Builder of the short link
     */
    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.setLink(
            Uri.parse(
                "https://podcasts.example/p/${podcastSlug}"
            )
        )
        shortLinkAsync.setDomainUriPrefix("https://share.site.example")
    }


}

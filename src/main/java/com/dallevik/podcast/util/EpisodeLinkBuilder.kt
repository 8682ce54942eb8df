package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

/**
 * A function object (an object that acts as a function) that builds a share link to an episode.
 */
class EpisodeLinkBuilder(private val podcast: EpisodeDetail) :
    Function1<DynamicLink.Builder, Unit> {

    /**
     * Sets the episode link and the domain prefix on the short link builder.
     *
     * @param shortLinkAsync The DynamicLink.Builder of the short link
     */
    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.setLink(
                Uri.parse(
                        "https://podcasts.example/p/${podcast.podcastSlug}/${podcast.episodeSlug}"
                )
        )
        // The host the short link is created under.
        shortLinkAsync.setDomainUriPrefix("https://share.site.example")
    }


}

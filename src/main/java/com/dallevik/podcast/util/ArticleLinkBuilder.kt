package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.dallevik.podcast.networkmodule.network.responses.Article

/**
 * A function object (an object that acts as a function) that builds a share link to an article.
 */
class ArticleLinkBuilder(private val article: Article) :
    Function1<DynamicLink.Builder, Unit> {

    /**
     * Sets the article link and the domain prefix on the short link builder.
     *
     * @param shortLinkAsync The DynamicLink.Builder of the short link
     */
    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.setLink(
            Uri.parse(
                "https://podcasts.example/ap/${article.publisherSlug}/${article.articleSlug}"
            )
        )
        // The host the short link is created under.
        shortLinkAsync.setDomainUriPrefix("https://share.site.example")
    }


}

/*
 * Fills in a Firebase dynamic link builder so that the deep link is the category path plus the
 * category's titleSlug, served under the share domain prefix.
 */
package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.dallevik.podcast.networkmodule.network.responses.Category

class CategoryDynamicLinkBuilder(private val category: Category) : (DynamicLink.Builder) -> Unit {

    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.run {
            setLink(Uri.parse("https://podcasts.example/category/" + category.titleSlug))
            setDomainUriPrefix("https://share.podcast.example")
        }
    }
}

/*
 * Fills in a Firebase dynamic link builder for a question: the deep link is the question's href
 * appended to the podcasts site, under the share domain prefix.
 */
package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.dallevik.podcast.networkmodule.network.responses.Question

class QuestionDynamicLinkBuilder(private val question: Question) : (DynamicLink.Builder) -> Unit {

    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.run {
            setLink(Uri.parse("https://podcasts.example/" + question.href))
            setDomainUriPrefix("https://share.podcast.example")
        }
    }
}

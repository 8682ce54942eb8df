/*
 * Fills in a Firebase dynamic link builder for an answer: the deep link is the answer's href
 * appended to the podcasts site, and the short link is served under the share domain prefix.
 */
package com.dallevik.podcast.util

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.dallevik.podcast.networkmodule.network.responses.Answer

class AnswerDynamicLinkBuilder(private val answer: Answer) : (DynamicLink.Builder) -> Unit {

    override fun invoke(shortLinkAsync: DynamicLink.Builder) {
        shortLinkAsync.run {
            setLink(Uri.parse("https://podcasts.example/" + answer.href))
            setDomainUriPrefix("https://share.podcast.example")
        }
    }
}

/*
 * Stand-in for firebase-dynamic-links-ktx (not served here), with only the members the app calls.
 * No link service is reached: a "short" link is the builder's own long link, the domain prefix
 * carrying the deep link as its "link" parameter (DynamicLink.getUri), and getDynamicLink reads
 * that parameter back from an opened link.
 */
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

private object LocalDynamicLinks : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = readBack(intent.data)

    override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> = readBack(uri)

    private fun readBack(uri: Uri?): Task<PendingDynamicLinkData> =
        Tasks.forResult(uri?.getQueryParameter("link")?.let { object : PendingDynamicLinkData(it, 0, 0L, null) {} })

    override fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder(null)
}

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = LocalDynamicLinks

var DynamicLink.Builder.link: Uri?
    get() = buildDynamicLink().uri.getQueryParameter("link")?.let { Uri.parse(it) }
    set(value) {
        setLink(value!!)
    }

var DynamicLink.Builder.domainUriPrefix: String
    get() = buildDynamicLink().uri.buildUpon().clearQuery().build().toString()
    set(value) {
        setDomainUriPrefix(value)
    }

fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> {
    val longLink = createDynamicLink().apply(init).buildDynamicLink().uri
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = longLink
        override fun getPreviewLink(): Uri? = null
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}

operator fun ShortDynamicLink.component1(): Uri? = shortLink

operator fun ShortDynamicLink.component2(): Uri? = previewLink

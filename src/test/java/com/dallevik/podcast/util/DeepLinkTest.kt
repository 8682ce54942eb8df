/*
 * For each link kind, builds a link with a util builder from an item parsed from a one-field JSON
 * text. It launches MainActivity with that link in an ACTION_VIEW intent and waits until the
 * innermost shown fragment is the expected screen and shows text containing the expected data.
 * shortLinkAsync returns the builder's own long link without reaching a link service, so the
 * launched intent carries the deep link as its link parameter. Signing in once before the loop
 * stores the session for every launch.
 */
package com.dallevik.podcast.util

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.home.CategoryFragment
import com.dallevik.podcast.feature.home.HarklistDetailFragment
import com.dallevik.podcast.feature.home.SeriesDetailFragment
import com.dallevik.podcast.feature.profile.ProfileFragment
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Short links of the kinds util/'s link builders make, each received by MainActivity, open their
 * screens with the stand-in server's data.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * Gson fills only the field named in the JSON, so each item here carries a single field.
     */
    private inline fun <reified T> item(json: String): T = Gson().fromJson(json, T::class.java)

    @Test
    fun shortLinksOfEachKindOpenTheirScreenWithItsData() {
        // Each entry pairs a builder, the fragment class expected innermost and a text that screen
        // must show; the partner and category kinds both expect CategoryFragment.
        val kinds = listOf<Triple<(DynamicLink.Builder) -> Unit, Class<*>, String>>(
            Triple(SeriesDynamicLinkBuilder(item<Category>("""{"titleSlug":"evening-series"}""")), SeriesDetailFragment::class.java, "Evening series"),
            Triple(CategoryDynamicLinkBuilder(item<Category>("""{"titleSlug":"outdoors"}""")), CategoryFragment::class.java, "Outdoors"),
            Triple(PartnerDynamicLinkBuilder(item<Partner>("""{"partnerSlug":"shore-partners"}""")), CategoryFragment::class.java, "Harklists by Shore Partners"),
            Triple(ProfileLinkBuilder(item<UserResponse>("""{"uid":"u-bo"}""")), ProfileFragment::class.java, "Bo Strand"),
            Triple(QuestionDynamicLinkBuilder(item<Question>("""{"href":"harklist-10"}""")), HarklistDetailFragment::class.java, "Calm listening"),
        )
        StartHost.signIn("ada@example.com")
        for ((builder, screen, data) in kinds) {
            // .result is read without waiting because shortLinkAsync returns an already completed
            // task.
            val link = Firebase.dynamicLinks.shortLinkAsync(builder).result.shortLink
            val activity = StartHost.launch(Intent(Intent.ACTION_VIEW, link)).get()
            // The link is the failure message, so a failing kind is named in the report.
            assertTrue("$link", StartHost.idleUntil {
                // takeIf gives null unless the innermost fragment is the expected screen; == true
                // turns that null, or a missing view, into false so idleUntil keeps waiting.
                StartHost.shownFragments(activity).lastOrNull()?.takeIf { screen.isInstance(it) }?.view?.let { shows(it).any { s -> s.contains(data) } } == true
            })
        }
    }

    /** The texts a screen shows, and what its lists' items hold (a list may not be laid out yet). */
    private fun shows(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is EpoxyRecyclerView -> (view.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().map { it.toString() } + (0 until view.childCount).flatMap { shows(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { shows(view.getChildAt(it)) }
        else -> emptyList()
    }
}

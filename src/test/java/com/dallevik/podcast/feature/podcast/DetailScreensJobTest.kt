/*
 * Robolectric tests open each detail screen by launching MainActivity with an ACTION_VIEW link
 * whose path picks the screen. They then read the Epoxy models the screen's controller has built,
 * or call the fragment's public handlers directly. Each call to openLink clears the user and
 * cookies, signs in or skips sign-in, and replaces activity, so shown() and models() always refer
 * to the latest launch. The clip-like test also sets up server state first, posting and reading
 * with a cookie from StartHost.server.signIn.
 */
package com.dallevik.podcast.feature.podcast

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.newMember
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.type
import com.dallevik.podcast.feature.audiobook.AudiobookDetailFragment
import com.dallevik.podcast.feature.audiobook.ChapterItemHolder_
import com.dallevik.podcast.feature.clip.ClipDetailFragment
import com.dallevik.podcast.feature.clip.ClipDetailHeaderItemHolder_
import com.dallevik.podcast.feature.episode.EpisodeClipItemHolder_
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.hark.HarkHost
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.feature.signup.SigninFragment
import com.dallevik.podcast.feature.splash.SplashFragment
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.voicedarticle.ArticleDetailFragment
import com.dallevik.podcast.feature.voicedarticle.ArticleItemHolder_
import com.dallevik.podcast.feature.voicedarticle.PublisherDetailFragment
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The detail screens, each reached from MainActivity through the link that opens it, with their
 * content from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DetailScreensJobTest {

    /**
     * This is set by openLink. Calling shown() before any openLink throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * With signedInAs null, the visitor stays signed out. Otherwise the given member is signed in
     * before launch.
     */
    private fun openLink(path: String, signedInAs: String? = "ada@example.com"): Fragment {
        // Signed out: nothing of an earlier test's user in memory, and sign-in skipped before.
        HarkClient.meUser = null
        NetworkModule.clearAllCookies()
        if (signedInAs != null) StartHost.signIn(signedInAs) else SharedPreferenceData.setData("skip_login", true)
        SharedPreferenceData.setData("isLaunchingRegistrationDone", true)
        activity = StartHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://podcasts.example/$path"))).get()
        // The link's screen is taken as open once the last shown fragment is neither Home nor
        // Splash and is resumed. A link that ends on Home makes this time out, and the assertion
        // fails.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull().let { it != null && it !is HomeFragment && it !is SplashFragment && it.isResumed } })
        return StartHost.shownFragments(activity).last()
    }

    private fun shown() = StartHost.shownFragments(activity).last()

    /**
     * The models come from the fragment's epoxyRecyclerView. The cast fails if that list's adapter
     * is not an EpoxyControllerAdapter.
     */
    private fun models(fragment: Fragment): List<EpoxyModel<*>> =
        (fragment.requireView().findViewById<EpoxyRecyclerView>(R.id.epoxyRecyclerView).adapter as EpoxyControllerAdapter).copyOfModels

    /**
     * The type is reified so the `is T` and filterIsInstance checks work. If the wait times out,
     * the result is ignored and an empty list is returned for the caller's assertion to catch.
     */
    private inline fun <reified T> waitForModels(fragment: Fragment): List<T> {
        StartHost.idleUntil { models(fragment).any { it is T } }
        return models(fragment).filterIsInstance<T>()
    }

    @Test
    fun podcastDetailListsSortsFollowsAndOpensAnEpisode() {
        val podcast = openLink("p/river-talks") as PodcastDetailFragment
        // The default order is kept as the baseline for the sort check, with two episodes
        // expected.
        val newestFirst = waitForModels<RoundedEpisodeItemHolder_>(podcast).map { it.episodeTitleText }
        assertEquals(2, newestFirst.size)

        // After the sort change, the test waits until the first title differs, then requires the
        // exact reverse of the default order.
        podcast.onSortingChange(false)
        StartHost.idleUntil { waitForModels<RoundedEpisodeItemHolder_>(podcast).first().episodeTitleText != newestFirst.first() }
        assertEquals(newestFirst.reversed(), waitForModels<RoundedEpisodeItemHolder_>(podcast).map { it.episodeTitleText })

        val href = "https://feeds.example/river-talks.xml"
        // The boolean is passed as the current subscription state. false subscribes and true
        // unsubscribes, as the two waits that follow check.
        podcast.onSubscribeButtonClick(href, false)
        assertTrue(StartHost.idleUntil { HarkClient.isPodcastSubscribed(href) })
        // The condition is never true, so the looper runs for the whole timeout and the subscribe
        // has settled before the unsubscribe starts.
        StartHost.idleUntil(1000) { false }
        podcast.onSubscribeButtonClick(href, true)
        assertTrue(StartHost.idleUntil { !HarkClient.isPodcastSubscribed(href) })

        val episode = waitForModels<RoundedEpisodeItemHolder_>(podcast).first()
        // Clicking the first episode at position 0 must open its detail screen.
        podcast.onClick(episode.episodeData, 0)
        assertTrue(StartHost.idleUntil { shown() is EpisodeDetailFragment })
    }

    @Test
    fun episodeDetailShowsItsClipsAndQuestions() {
        val episode = openLink("p/river-talks/where-the-river-starts") as EpisodeDetailFragment
        val clips = waitForModels<EpisodeClipItemHolder_>(episode)
        // The episode has exactly one clip, "The spring", and a carousel is shown next to it.
        assertEquals(listOf("The spring"), clips.map { it.cliptitle() })
        assertTrue(waitForModels<CarouselModel_>(episode).isNotEmpty())

    }

    @Test
    fun clipDetailShowsTheClipAndItsHarklists() {
        val clip = openLink("harklist-10/clip-100") as ClipDetailFragment
        assertEquals("The spring", waitForModels<ClipDetailHeaderItemHolder_>(clip).first().title())
        assertTrue(waitForModels<HarkItemHolder_>(clip).isNotEmpty())
    }

    @Test
    fun aClipLikedBeforeSignInThatTheMemberAlreadyLikesStaysUnlikedOnceUnliked() {
        // A member who already likes clip 100.
        val email = newMember("una@example.com")
        val base = System.getProperty("podcast.api.baseUrl")!!
        // Each call signs the member in on the server again to get a fresh cookie, then returns
        // the response body as a string.
        fun call(request: Request.Builder) =
            OkHttpClient().newCall(request.header("Cookie", StartHost.server.signIn(email)).build()).execute().body!!.string()
        // The member likes clip 100 on the server directly, before the app is opened.
        call(Request.Builder().url(base + "api/v1/answers/100/like").post("".toRequestBody()))
        // The member's uid is kept for the relations check at the end.
        val uid = JSONObject(call(Request.Builder().url(base + "api/v0/me"))).getString("uid")

        // Signed out, the like sends the visitor to sign in, who signs in as that member.
        val clip = openLink("harklist-10/clip-100", signedInAs = null) as ClipDetailFragment
        waitForModels<ClipDetailHeaderItemHolder_>(clip)
        // Tapping like while signed out opens the login activity, which HarkHost.open picks up
        // next.
        tap(clip, R.id.ivLike)
        val (login, request) = HarkHost.open(activity, LoginActivity::class.java)
        HarkHost.shown(login).findNavController().navigate(R.id.action_global_signinFragment)
        val signin = HarkHost.shown(login) as SigninFragment
        type(signin, R.id.emailEditText, email)
        type(signin, R.id.passwordEditText, "Listen2024")
        tap(signin, R.id.signInUp)
        // After sign-in, the app must report clip 100 as liked because of the server-side like.
        assertTrue(StartHost.idleUntil { HarkClient.isClipLiked(100) })
        // The login result is returned to the activity holding the clip screen.
        HarkHost.returnResult(login, request, activity)

        // Back on the clip, shown liked, the member unlikes it, and the list is delivered again.
        assertTrue(StartHost.idleUntil { waitForModels<ClipDetailHeaderItemHolder_>(clip).first().liked() })
        tap(clip, R.id.ivLike)
        assertTrue(StartHost.idleUntil { !waitForModels<ClipDetailHeaderItemHolder_>(clip).first().liked() })
        // This idles for the whole timeout, so any reply still pending has arrived before the
        // local and server checks.
        StartHost.idleUntil(1000) { false }
        assertFalse(HarkClient.isClipLiked(100))
        val relations = JSONObject(call(Request.Builder().url(base + "api/v0/members/$uid/relations"))).getJSONArray("data")
        // No relation of type 17 for entity "100" may remain on the server.
        assertFalse((0 until relations.length()).map { relations.getJSONObject(it) }.any { it.getInt("type") == 17 && it.getString("entity") == "100" })
    }

    @Test
    fun audiobookDetailListsItsChapters() {
        val book = openLink("bp/tales-of-the-coast") as AudiobookDetailFragment
        assertEquals(2, waitForModels<ChapterItemHolder_>(book).size)
    }

    @Test
    fun audiobookViewAllChaptersKeepsItsChapters() {
        val book = openLink("bp/tales-of-the-coast") as AudiobookDetailFragment
        assertEquals(2, waitForModels<ChapterItemHolder_>(book).size)
        // The "View All Chapters" button.
        book.onButtonClick()
        // This idles for the whole timeout so that any reload has happened before the chapters are
        // counted again.
        StartHost.idleUntil(1000) { false }
        assertEquals(2, waitForModels<ChapterItemHolder_>(book).size)
    }

    @Test
    fun publisherDetailListsItsArticlesOpensOneAndVisitsTheWebsite() {
        val publisher = openLink("ap/harbour-gazette") as PublisherDetailFragment
        val articles = waitForModels<ArticleItemHolder_>(publisher)
        assertEquals(2, articles.size)

        publisher.onClickVisitWebsite("https://gazette.example")
        // Started intents are taken one at a time until a chooser appears. If none is found, the
        // sequence ends at null and first throws. The browse intent is the chooser's EXTRA_INTENT.
        val browse = generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://gazette.example", browse.dataString)

        // Opening the first article must show its detail screen with at least one model.
        publisher.onArticleClick(articles.first().articleData(), 0)
        assertTrue(StartHost.idleUntil { shown() is ArticleDetailFragment })
        assertTrue(StartHost.idleUntil { models(shown()).isNotEmpty() })
    }

    @Test
    fun linksOfEachKindOpenTheirScreens() {
        val kinds = listOf(
            "p/river-talks" to PodcastDetailFragment::class.java,
            "p/river-talks/where-the-river-starts" to EpisodeDetailFragment::class.java,
            "ap/harbour-gazette" to PublisherDetailFragment::class.java,
            "ap/harbour-gazette/a-letter-in-the-wall" to ArticleDetailFragment::class.java,
            "bp/tales-of-the-coast" to AudiobookDetailFragment::class.java,
            "harklist-10/clip-100" to ClipDetailFragment::class.java,
        )
        // Each path reopens the app from scratch through openLink. The path is used as the
        // assertion message, so a failure names the link.
        for ((path, screen) in kinds) assertEquals(path, screen, openLink(path).javaClass)
    }
}

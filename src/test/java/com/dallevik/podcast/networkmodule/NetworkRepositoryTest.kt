/*
 * Builds a separate Koin container with the network modules and checks each repository against
 * StandInApiServer.shared over HTTP. setUp keeps a fixed order: point both application contexts at
 * the test context, stop the app's own Koin, make LiveData run its work inline, load the modules,
 * then clear stored cookies so no session carries over between tests. Repository calls that return
 * LiveData of Resource are waited on with await, and suspending calls run under runBlocking. The
 * tests cover keeping and restoring the session cookie, error messages and codes, offline
 * failures, home parsing, follows, bookmarks, clips and invitation codes.
 */
package com.dallevik.podcast.networkmodule

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.networkmodule.di.getNetworkDetailModule
import com.dallevik.podcast.networkmodule.di.getNetworkHarkModule
import com.dallevik.podcast.networkmodule.di.getNetworkHomeModule
import com.dallevik.podcast.networkmodule.di.getNetworkQuestionAnswerModule
import com.dallevik.podcast.networkmodule.di.getNetworkRetrofitModule
import com.dallevik.podcast.networkmodule.di.getNetworkSearchModule
import com.dallevik.podcast.networkmodule.di.getNetworkSplashModule
import com.dallevik.podcast.networkmodule.di.getNetworkUserModule
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.HomeRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.stubserver.StandInApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The repositories as Koin binds them, against the stand-in API server on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkRepositoryTest {

    /**
     * The single shared server; its signIn is also called directly to get a cookie string without
     * going through the repository.
     */
    private val server = StandInApiServer.shared
    /**
     * Created fresh in each setUp and closed in tearDown.
     */
    private lateinit var koin: Koin
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        HarkApplication.harkAppContext = context
        // The app's own container (started by the test application) holds the modules; this test loads them itself.
        stopKoin()
        // Runs LiveData's disk and main-thread tasks at once on the calling thread and reports
        // that thread as main, so the repositories' value updates land, and observeForever in
        // await is allowed, without a real main looper handing them over.
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // NetworkModule.initialize keeps the context of its first call in a process; each test renews it.
        NetworkModule.applicationContext = context
        koin = koinApplication {
            androidContext(context)
            modules(
                getNetworkRetrofitModule(), getNetworkSplashModule(), getNetworkHomeModule(), getNetworkSearchModule(),
                getNetworkUserModule(), getNetworkDetailModule(), getNetworkQuestionAnswerModule(), getNetworkHarkModule()
            )
        }.koin
        // Drops cookies an earlier test stored, so signUpNeedsAValidInvitationCode can expect
        // hasCookies to be false before any sign-up.
        NetworkModule.clearCookies(SharedPreferenceData.getInstance())
    }

    @After
    fun tearDown() {
        // Koin lets a module be loaded by one container at a time.
        koin.close()
        // Null hands LiveData back to its default executor once the test is done.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    /**
     * Observes with an empty observer so the LiveData becomes active, then loops: each pass runs
     * the main looper's pending tasks and sleeps 5 ms until a value whose status is not LOADING
     * arrives. If none arrives within 10 000 ms, check throws IllegalStateException with the
     * message "no reply".
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null || value!!.status == Status.LOADING) {
            check(System.currentTimeMillis() < deadline) { "no reply" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value!!
    }

    /**
     * Signs in through the repository and waits for the result; later calls such as
     * validateCookies rely on the session cookie this keeps.
     */
    private fun signIn(email: String, password: String) =
        koin.get<UserRepository>().doLogin(email, password).await()

    @Test
    fun signInKeepsTheSessionCookieThatValidatesTheMember() {
        val login = signIn("ada@example.com", "river-song")
        assertEquals(Status.SUCCESS, login.status)
        assertEquals("u-ada", login.data!!.uid)
        assertTrue(NetworkModule.hasCookies())
        // The stored "auth" preference must hold more than an empty JSON list once a cookie is
        // kept.
        assertNotEquals("[]", SharedPreferenceData.getString("auth"))

        val me = koin.get<UserRepository>().validateCookies("1.0").await()
        assertEquals(Status.SUCCESS, me.status)
        assertEquals("ada@example.com", me.data!!.email)
        // validateCookies also fills HarkClient.meUser, so the signed-in member can be read there
        // without another call.
        assertEquals("u-ada", HarkClient.meUser!!.uid)
    }

    @Test
    fun storedCookieRestoresTheSessionAfterTheStoreIsCleared() {
        // Gets a cookie from the server directly, stores it, then empties the live cookie store,
        // so only the saved copy is left for restoreCookiesFromSharedPrefs to bring back.
        NetworkModule.storeCookies(server.signIn("bo@example.com"))
        NetworkModule.clearAllCookies()

        assertTrue(NetworkModule.restoreCookiesFromSharedPrefs(SharedPreferenceData.getInstance()))
        val me = koin.get<UserRepository>().validateCookies("1.0").await()
        assertEquals("u-bo", me.data!!.uid)
    }

    @Test
    fun aStoredCookieWhoseValueHoldsEqualsSignsIsRestoredWhole() {
        // The value contains '=' characters, so a restore that split the stored text at every '='
        // would cut it short; the assertion expects the whole value back.
        NetworkModule.storeCookies("podcast_member=c2Vzc2lvbg==")

        assertTrue(NetworkModule.restoreCookiesFromSharedPrefs(SharedPreferenceData.getInstance()))
        assertTrue(NetworkModule.getSerializedCookies().contains("podcast_member=c2Vzc2lvbg=="))
    }

    @Test
    fun httpErrorsCarryTheServerMessageAndCode() {
        val login = signIn("ada@example.com", "wrong")
        assertEquals(Status.ERROR, login.status)
        assertEquals("Incorrect email or password.", login.message)
        // The HTTP status travels in Resource.code alongside the server's message text.
        assertEquals(401, login.code)

        val me = koin.get<UserRepository>().validateCookies("1.0").await()
        assertEquals(Status.ERROR, me.status)
        assertEquals("Please sign in.", me.message)

        // fetchCategoryData is a suspending call that returns a Resource directly, so it runs
        // under runBlocking and not through await.
        val category = runBlocking { koin.get<HomeRepository>().fetchCategoryData("no-such-category") }
        assertEquals(Status.ERROR, category.status)
        assertEquals("No such category.", category.message)
    }

    @Test
    fun withoutNetworkTheCallFailsBeforeReachingTheServer() {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's shadow reports no active network, and both calls below must then fail
        // without reaching the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val detail = koin.get<DetailRepository>().fetchPodcastDetailFromPodcastSlug("river-talks").await()
        assertEquals(Status.ERROR, detail.status)
        assertTrue(detail.message!!.contains("offline"))

        val home = runBlocking { koin.get<HomeRepository>().fetchHomeData("v0") }
        assertEquals(Status.ERROR, home.status)
        // The two repositories report offline differently: the detail error mentions being
        // offline, while fetchHomeData's error carries no message text.
        assertEquals("", home.message)
    }

    @Test
    fun homeSectionsAreParsedIntoRowsFromTheServerData() {
        val home = runBlocking { koin.get<HomeRepository>().fetchHomeData("v0") }
        assertEquals(Status.SUCCESS, home.status)
        val rows = home.data!!
        // Without the header row the rows count from 1.
        assertEquals(1, rows.first().index)
        assertEquals(HomeItemType.EPISODE_TYPE, rows.first().type)
        assertEquals("Where the river starts", rows.first().episodeList!!.last { it.podcastSlug == "river-talks" }.name)
        // Only rows that carry a category are checked, and their titles must come in the server's
        // order.
        assertEquals(listOf("Fresh picks", "Outdoors"), rows.filter { it.category != null }.map { it.categoryTitle })
        // A section the parser cannot read becomes an ERROR_HANDLING row, so none may appear for
        // well-formed server data.
        assertTrue(rows.none { it.type == HomeItemType.ERROR_HANDLING })
    }

    @Test
    fun followAndBookmarkAreKeptAndComeBack() {
        signIn("cy@example.com", "quiet-hours")
        val users = koin.get<UserRepository>()
        // The signed-in member is needed as the last argument of getUserRelations below.
        val me = users.validateCookies("1.0").await().data!!
        assertEquals(Status.SUCCESS, users.follow("u-ada").await().status)
        val relations = users.getUserRelations("u-cy", MutableLiveData(), me).await()
        // The new follow must be listed among the relations as type 3 with entity u-ada.
        assertTrue(relations.data!!.any { it.type == 3 && it.entity == "u-ada" })
        // After these calls HarkClient's local follow state must report u-ada as followed too.
        assertTrue(HarkClient.isFollowed("u-ada"))

        val bookmarks = koin.get<BookmarkRepository>()
        // The last argument false adds the bookmark; the same call with true near the end of the
        // test removes it again.
        assertEquals(Status.SUCCESS, bookmarks.setBookmarkQuestionAndAnswer(10, "question", false).await().status)
        assertEquals(Status.SUCCESS, bookmarks.setBookmarkEpisode("ep-night-1", false).await().status)
        val items = bookmarks.fetchBookmarkedItems().await().data!!
        // The episode comes first although the question was bookmarked first, so the listed order
        // is not the order of bookmarking.
        assertEquals(listOf("episode", "question"), items.map { it.dataType })
        assertEquals("Calm listening", items[1].question!!.title)

        bookmarks.setBookmarkQuestionAndAnswer(10, "question", true).await()
        assertEquals(listOf("episode"), bookmarks.fetchBookmarkedItems().await().data!!.map { it.dataType })
    }

    @Test
    fun aNewHarklistTakesAClipOfAnEpisode() {
        signIn("ada@example.com", "river-song")
        val hark = koin.get<HarkRepository>()
        // Creates the harklist whose _id the clips below are attached to through questionId.
        val harklist = hark.createHarkList("Evening rivers", "3D8ED8", "Slow water.", false, PodcastIntro(contentURI = "")).await()
        assertEquals(Status.SUCCESS, harklist.status)
        val episode = EpisodeDetail(_id = "ep-river-2", href = "https://feeds.example/river-talks.xml", audioUrl = "", startTime = 1, endTime = 4)

        val clip = hark.createClip(CreateClipRequest(podcast = episode, title = "Wings", questionId = harklist.data!!._id)).await()
        assertEquals(Status.SUCCESS, clip.status)
        // The request carries only the episode's id and feed href, so the podcast name in
        // customAttributes comes from the server.
        assertEquals("The delta", clip.data!!.customAttributes.podcast!!.name)

        // The same request for episode ep-night-1 must be refused with the server's clipping
        // message.
        val blocked = hark.createClip(CreateClipRequest(podcast = episode.copy(_id = "ep-night-1"), title = "Stars", questionId = harklist.data!!._id)).await()
        assertEquals("Clipping is not allowed from this podcast.", blocked.message)
    }

    @Test
    fun signUpNeedsAValidInvitationCode() {
        val users = koin.get<UserRepository>()
        // The fifth argument is the invitation code; a wrong code is refused and leaves no cookie
        // stored.
        val refused = users.doSignUp("Dee", "dee@example.com", "long-enough", "Code", "GUESS").await()
        assertEquals("This invitation code is not valid.", refused.message)
        assertFalse(NetworkModule.hasCookies())

        val joined = users.doSignUp("Dee", "dee@example.com", "long-enough", "Code", "SPRING-LISTEN").await()
        // A successful sign-up returns data with isNew true and keeps a session cookie.
        assertEquals(true, joined.data!!.isNew)
        assertTrue(NetworkModule.hasCookies())
    }
}

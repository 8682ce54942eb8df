/*
 * Robolectric tests run the onboarding and podcast-import flows from the app's start. Each test
 * opens screens with the shared AccountsScreens helpers, waits for each fragment before tapping or
 * typing into it, and checks both what is shown and what the server holds afterwards. Robolectric
 * does not run activities that are started for a result, so the test builds each one from its
 * recorded intent and hands the result back with shadowOf(...).receiveResult under the same
 * request intent. Server state is read with a plain OkHttp call to the podcast.api.baseUrl system
 * property, so the checks do not depend on HarkClient's in-memory copy.
 */
package com.dallevik.podcast.feature.onboarding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dallevik.podcast.R
import com.dallevik.podcast.SpotifyIntegrationActivity
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.newMember
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.type
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.gating.ActivateInvitationFragment
import com.dallevik.podcast.feature.gating.WelcomeFragment
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.profile.MyProfileFragment
import com.dallevik.podcast.feature.profile.ProfileFragment
import com.dallevik.podcast.feature.profile.SettingsFragment
import com.dallevik.podcast.feature.signup.SignupFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Onboarding from the app's start: the welcome pages, then importing podcasts. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Test
    fun anInvitedListenerGoesThroughTheWelcomePagesAndSignsUpWithTheCode() {
        // The app starts with no registered account, so the welcome screen and its invitation link
        // come first.
        val activity = start(registered = false)
        tap(waitFor<WelcomeFragment>(activity), R.id.tvInvitation)
        val invite = waitFor<ActivateInvitationFragment>(activity)
        type(invite, R.id.inviteCodeEditText, "EARLY-EARS")
        tap(invite, R.id.btnGetStarted)
        val welcome = waitFor<OnBoardingMainFragment>(activity)
        // The pager of the onboarding screen must hold exactly three welcome pages.
        assertEquals(3, welcome.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)
        tap(welcome, R.id.btnStarted)
        val signup = waitFor<SignupFragment>(activity)
        type(signup, R.id.nameEditText, "Fen Moor")
        type(signup, R.id.emailEditText, "fen@example.com")
        type(signup, R.id.passwordEditText, "Listen2024")
        tap(signup, R.id.signInUp)
        // idleUntil returns whether its condition became true before it gave up. Sign-up counts as
        // finished once the bottom-navigation host is the first shown fragment.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).firstOrNull() is BottomNavFragment })
        // The signed-in member must record that they joined by code, and which code, taken from
        // the invitation screen typed earlier.
        assertEquals("Code", HarkClient.getMeUser()?.memberJoiningType)
        assertEquals("EARLY-EARS", HarkClient.getMeUser()?.memberJoiningCode)
    }

    /** Opens the podcast import as settings does, for a member who follows no podcast yet. */
    private fun importFromSettings(email: String): ListenPodcastActivity {
        val main = start(signedInAs = newMember(email))
        // The test waits for the main screen before it opens the import, so the signed-in session
        // is in place for the later server reads.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).firstOrNull() is BottomNavFragment })
        // Both extras are set, so the import opens the way settings opens it.
        val intent = Intent(main, ListenPodcastActivity::class.java)
            .putExtra(ListenPodcastActivity.COMING_FROM_PROMPT, true)
            .putExtra(ListenPodcastActivity.FROM_SETTINGS, true)
        // setup() takes the activity through create, start and resume, so its first fragment gets
        // added before waitFor looks for it.
        val host = Robolectric.buildActivity(ListenPodcastActivity::class.java, intent).setup().get()
        waitFor<SelectPodcastOptionFragment>(host)
        return host
    }

    /**
     * This asks the server for the first 20 podcasts the signed-in member subscribes to and
     * returns their titles in the server's order. Any beyond 20 are not returned.
     */
    private fun subscribedTitles(): List<String> {
        val base = System.getProperty("podcast.api.baseUrl")!!
        // The "auth" preference is parsed as a JSON array, and its first string is sent as the
        // Cookie header. This throws if the preference is absent or not an array.
        val cookie = JSONArray(SharedPreferenceData.getString("auth")).getString(0)
        val body = OkHttpClient().newCall(
            Request.Builder().url(base + "api/v0/external/my-subscribed-podcast?from=0&limit=20").header("Cookie", cookie).build()
        ).execute().body!!.string()
        val list = JSONArray(body)
        return (0 until list.length()).map { list.getJSONObject(it).getString("title") }
    }

    @Test
    fun spotifyImportFollowsTheImportedPodcasts() {
        val host = importFromSettings("spotify-listener@example.com")
        // The import options are the last shown fragment of the host.
        tap(StartHost.shownFragments(host).last(), R.id.btnImportSpotify)
        // The Spotify request is read from the host's shadow and its activity is built by hand
        // from that intent.
        val spotifyRequest = shadowOf(host).nextStartedActivityForResult
        val spotify = Robolectric.buildActivity(SpotifyIntegrationActivity::class.java, spotifyRequest.intent).setup().get()
        val login = shadowOf(spotify).nextStartedActivityForResult
        // The login that the Spotify activity starts is answered with RESULT_OK and an
        // access_token extra. The Spotify activity must then finish with SPOTIFY_RESULT_CODE.
        shadowOf(spotify).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra("access_token", "token-of-cy"))
        assertTrue(spotify.isFinishing)
        assertEquals(SpotifyIntegrationActivity.SPOTIFY_RESULT_CODE, shadowOf(spotify).resultCode)

        // The Spotify activity's result code and data are passed back to the host under the
        // original request intent, which is how the host receives the token.
        shadowOf(host).receiveResult(spotifyRequest.intent, shadowOf(spotify).resultCode, shadowOf(spotify).resultIntent)
        assertTrue(StartHost.idleUntil { host.isFinishing })
        // The host must finish with result code 310.
        assertEquals(310, shadowOf(host).resultCode)
        // The titles are compared as a set, because the server's order is not part of the check.
        assertEquals(setOf("River Talks", "Night Science", "Paper Trail"), subscribedTitles().toSet())
    }

    @Test
    fun opmlImportSubscribesToTheFeedsTheFileNames() {
        val host = importFromSettings("opml-listener@example.com")
        tap(StartHost.shownFragments(host).last(), R.id.btnOpml)
        // The id btnOpml is tapped twice. The first tap, on the options screen, opens
        // ImportOpmlFragment. The second, on the importer, starts the file chooser.
        val importer = waitFor<ImportOpmlFragment>(host)
        tap(importer, R.id.btnOpml)
        val chooser = shadowOf(host).nextStartedActivityForResult
        // The OPML file has one outline, so exactly one feed should be subscribed.
        val opml = File(host.cacheDir, "mine.opml").apply {
            writeText("<opml><body><outline xmlUrl=\"https://feeds.example/paper-trail.xml\"/></body></opml>")
        }
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(opml)))
        // A return to the options screen marks the import as done.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(host).last() is SelectPodcastOptionFragment })
        assertEquals(listOf("Paper Trail"), subscribedTitles())
    }

    @Test
    fun opmlPickedBeforeSigningInOpensTheImportAfterSignIn() {
        // The member is registered, but no signedInAs is given.
        val main = start(registered = true)
        val intent = Intent(main, ListenPodcastActivity::class.java)
            .putExtra(ListenPodcastActivity.COMING_FROM_PROMPT, true)
            .putExtra(ListenPodcastActivity.FROM_SETTINGS, true)
        val host = Robolectric.buildActivity(ListenPodcastActivity::class.java, intent).setup().get()
        tap(waitFor<SelectPodcastOptionFragment>(host), R.id.btnOpml)
        // While signed out, tapping OPML starts a login for a result. It is answered with code 500
        // and no data, and the import screen must then open.
        val login = shadowOf(host).nextStartedActivityForResult
        shadowOf(host).receiveResult(login.intent, 500, null)
        waitFor<ImportOpmlFragment>(host)
    }

    @Test
    fun aTagSwitchedOnInTheUpdateScreenFromSettingsIsFollowed() {
        val main = start(signedInAs = "ada@example.com")
        // The test waits until more than one fragment is shown and HarkClient holds a non-empty
        // tag set, so the update screen has tags to list.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).size > 1 && HarkClient.getTagSet().isNotEmpty() })
        StartHost.shownFragments(main).last().findNavController()
            .navigate(R.id.action_global_profile, Bundle().apply { putString(ProfileFragment.UID, "u-ada") })
        // This is a lambda, so it is checked again on each call. MyProfileFragment is a child of
        // the shown fragment and exists only after navigation settles. It counts only once its
        // view exists.
        val profile = { StartHost.shownFragments(main).last().childFragmentManager.fragments.firstOrNull { it is MyProfileFragment && it.view != null } }
        assertTrue(StartHost.idleUntil { profile() != null })
        tap(profile()!!, R.id.settingButton)
        tap(waitFor<SettingsFragment>(main), R.id.updateInterest)
        val request = shadowOf(main).nextStartedActivityForResult
        val update = Robolectric.buildActivity(UpdateInterestTagActivity::class.java, request.intent).setup().get()
        val screen = waitFor<UpdateInterestTagFragment>(update)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.epoxyRecyclerView)
        // Only rows that are currently laid out as children of the RecyclerView are searched. A
        // row that is not laid out is not found.
        val row = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvParentTag).text.toString() == name } }
        assertTrue(StartHost.idleUntil { row("Science") != null && row("History") != null && row("Nature") != null })
        // Nature is switched on. The Done button is expected to become enabled only after that
        // change.
        row("Nature")!!.findViewById<View>(R.id.ivSwitch).performClick()
        assertTrue(StartHost.idleUntil { screen.requireView().findViewById<View>(R.id.btnDone).isEnabled })
        tap(screen, R.id.btnDone)
        assertTrue(StartHost.idleUntil { update.isFinishing })
        // The update activity must finish with result code 222.
        assertEquals(222, shadowOf(update).resultCode)

        val base = System.getProperty("podcast.api.baseUrl")!!
        // The followed tags of u-ada are read from the server without a cookie.
        val tags = JSONArray(OkHttpClient().newCall(Request.Builder().url(base + "api/v0/members/u-ada/followed-tags").build()).execute().body!!.string())
        // The set of followed tag ids must be exactly 1, 3 and 5.
        assertEquals(setOf(1, 3, 5), (0 until tags.length()).map { tags.getJSONObject(it).getInt("_id") }.toSet())
    }
}

/*
 * Robolectric tests that take a signed-in member from the app's start to their own profile, open
 * settings, and then go through one settings entry per test. Each test calls openSettings first:
 * it waits for the member to load, stores the session cookie in the shared cookie field, and
 * returns the activity and the settings screen. For actions that should change the server, get
 * uses that cookie to query the API directly, so the test checks the server's state as well as the
 * screens.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.dialogTexts
import com.dallevik.podcast.feature.AccountsScreens.newMember
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.text
import com.dallevik.podcast.feature.AccountsScreens.texts
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Settings, reached from the app's start through the member's own profile. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Set by openSettings and sent by get, so within a test get only works after openSettings has
     * run.
     */
    private lateinit var cookie: String

    private fun openSettings(email: String): Pair<MainActivity, SettingsFragment> {
        val activity = start(signedInAs = email)
        // The stored "auth" preference is a JSON array, and its first element is used as the
        // Cookie header for direct requests.
        cookie = JSONArray(SharedPreferenceData.getString("auth")).getString(0)
        // The profile route needs the member's uid, so this waits for more fragments than the
        // start one and for the loaded member.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).size > 1 && HarkClient.getMeUser() != null })
        // Navigates from the top fragment to the member's own profile by passing their uid as the
        // profile argument.
        StartHost.shownFragments(activity).last().findNavController()
            .navigate(R.id.action_global_profile, Bundle().apply { putString(ProfileFragment.UID, HarkClient.getMeUser()!!.uid) })
        assertTrue(StartHost.idleUntil {
            // The profile hosts MyProfileFragment as a child, and its settings button can only be
            // tapped once the child's view exists.
            StartHost.shownFragments(activity).last().childFragmentManager.fragments.any { it is MyProfileFragment && it.view != null }
        })
        val mine = StartHost.shownFragments(activity).last().childFragmentManager.fragments.first { it is MyProfileFragment }
        tap(mine, R.id.settingButton)
        // waitFor infers SettingsFragment from the declared return type.
        return activity to waitFor(activity)
    }

    /**
     * Blocking GET to the test server that returns the status code and body; with withCookie false
     * the request has no Cookie header.
     */
    private fun get(path: String, withCookie: Boolean = true): Pair<Int, String> {
        // The path is appended with no slash between, so the property must end with one.
        val base = System.getProperty("podcast.api.baseUrl")!!
        val request = Request.Builder().url(base + path).apply { if (withCookie) header("Cookie", cookie) }.build()
        return OkHttpClient().newCall(request).execute().let { it.code to it.body!!.string() }
    }

    @Test
    fun pushPreferencesAreSaved() {
        val (activity, settings) = openSettings("ada@example.com")
        tap(settings, R.id.pushNotification)
        val prefs = waitFor<NotificationSettingFragment>(activity)
        // The preferences load while the progress bar shows, so the switch is toggled only after
        // loading has finished.
        assertTrue(StartHost.idleUntil { prefs.requireView().findViewById<android.view.View>(R.id.customProgressBar).visibility != android.view.View.VISIBLE })
        // The follow switch starts on, so one tap turns it off; the top bar's right button then
        // saves and returns to settings.
        tap(prefs, R.id.somoneFollowedMeSwitch)
        tap(prefs, R.id.topbarRightButton)
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).last() is SettingsFragment })
        // Reads member.pushPrefs from the preferences endpoint, as the server stored them.
        val saved = JSONObject(get("api/v0/me/preferences").second).getJSONObject("member").getJSONObject("pushPrefs")
        assertFalse(saved.getBoolean("onFollow"))
    }

    @Test
    fun followingListsHarklistsAndProfilesInTabs() {
        val (activity, settings) = openSettings("ada@example.com")
        tap(settings, R.id.following)
        val following = waitFor<FollowingFragment>(activity)
        val tabs = following.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Checks the tab labels in their order, from index 0 to tabCount - 1.
        assertEquals(listOf("Harklists", "Profiles"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun followersListTheMembersWhoFollowThem() {
        val (activity, settings) = openSettings("ada@example.com")
        tap(settings, R.id.follower)
        val followers = waitFor<FollowerFragment>(activity)
        // Waits until some text in the followers screen shows the expected member's name, since
        // the list loads asynchronously.
        assertTrue(StartHost.idleUntil { texts(followers.requireView()).contains("Bo Strand") })
    }

    @Test
    fun aPodcastIsFoundAndClaimed() {
        val (activity, settings) = openSettings("ada@example.com")
        tap(settings, R.id.claimYourPodcast)
        val search = waitFor<ClaimPodcastSearchFragment>(activity)
        search.requireView().findViewById<android.widget.EditText>(R.id.searchEditText).setText("Paper")
        // Moves the main looper clock on by two seconds so the delayed search on the typed text
        // runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // findViewById returns the first showRoot in the hierarchy, which is the first result row
        // once results are shown.
        assertTrue(StartHost.idleUntil { search.requireView().findViewById<android.view.View>(R.id.showRoot) != null })
        search.requireView().findViewById<android.view.View>(R.id.showRoot).performClick()
        val claim = waitFor<ClaimPodcastFragment>(activity)
        assertEquals("Paper Trail", text(claim, R.id.showTitle))
        tap(claim, R.id.claimButton)
        // After claiming, the flow goes back to the search screen.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).last() is ClaimPodcastSearchFragment })
        // The feed address is URL-encoded because it is sent as the href query parameter.
        val href = java.net.URLEncoder.encode("https://feeds.example/paper-trail.xml", "UTF-8")
        assertEquals("claimed", JSONObject(get("api/v0/external/checkclaimedpodcast?href=$href").second).getString("message"))
    }

    @Test
    fun signingOutEndsTheSession() {
        val (activity, settings) = openSettings("ada@example.com")
        tap(settings, R.id.signOut)
        assertTrue(StartHost.idleUntil { HarkClient.getMeUser() == null && StartHost.shownFragments(activity).last() !is SettingsFragment })
        // The cookie from before sign-out now gets 401, which shows the session ended on the
        // server and not only in the app.
        assertEquals(401, get("api/v0/me").first)
    }

    @Test
    fun deletingTheAccountRemovesTheMember() {
        // The account deleted here comes from newMember, not from the address the other tests sign
        // in with.
        val (_, settings) = openSettings(newMember("leaving@example.com"))
        tap(settings, R.id.deleteMyAccount)
        // Deleting first shows a confirmation dialog, and the account is removed only after its
        // positive button is clicked.
        assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positiveButton).performClick()
        assertTrue(dialogTexts().contains("Your account was deleted."))
        assertEquals(401, get("api/v0/me").first)
        assertNull(HarkClient.getMeUser())
    }
}

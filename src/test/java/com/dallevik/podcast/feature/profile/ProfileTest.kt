package com.dallevik.podcast.feature.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.customview.CustomEditText
import com.dallevik.podcast.feature.AccountsScreens.newMember
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.text
import com.dallevik.podcast.feature.AccountsScreens.texts
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.type
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.clip.ClipDetailFragment
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dallevik.podcast.feature.signup.SignUpDetailFragment
import com.dallevik.podcast.feature.signup.SignupOptionFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.yalantis.ucrop.UCrop
import okhttp3.MediaType.Companion.toMediaType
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The profile screens from the app's start, against the stand-in server, on a phone-sized screen (the lists show what fits). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class ProfileTest {

    private fun openProfile(email: String?, uid: String?): MainActivity {
        val activity = start(signedInAs = email)
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).size > 1 })
        val tab = StartHost.shownFragments(activity).last()
        tab.findNavController().navigate(R.id.action_global_profile, Bundle().apply { putString(ProfileFragment.UID, uid) })
        return activity
    }

    private fun member(uid: String): JSONObject {
        val base = System.getProperty("podcast.api.baseUrl")!!
        return JSONObject(OkHttpClient().newCall(Request.Builder().url(base + "api/v0/members/$uid").build()).execute().body!!.string())
    }

    private inline fun <reified T> visibleChild(activity: MainActivity): T? =
        activity.supportFragmentManager.fragments.flatMap { all(it) }.firstOrNull { it is T && it.isResumed } as T?

    private fun all(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    @Test
    fun myProfileShowsTheMemberAndSavesAnEditedNameAndDescription() {
        val activity = openProfile("ada@example.com", "u-ada")
        assertTrue(StartHost.idleUntil { visibleChild<MyProfileFragment>(activity)?.view != null })
        val mine = visibleChild<MyProfileFragment>(activity)!!
        assertEquals("Ada Lind", mine.requireView().findViewById<TextView>(R.id.userNameText).text.toString())
        val tabs = mine.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Clips", "Activity"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tap(mine, R.id.followButton)
        val edit = waitFor<SignUpDetailFragment>(activity)
        // The picture: picked from the gallery, cropped by uCrop (whose screen cannot run here, so
        // its cropped file is the input), then uploaded.
        val before = member("u-ada").optLong("updateTime")
        tap(edit, R.id.profilePicImage)
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picked = File(activity.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.component?.className)
        val cropped = File(activity.cacheDir, "cropped.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)))
        assertTrue(StartHost.idleUntil { member("u-ada").optLong("updateTime") > before })

        type(edit, R.id.displayNameEditText, "Ada Lindqvist")
        edit.requireView().findViewById<CustomEditText>(R.id.userBio).getEditText().setText("Rivers and radio.")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(StartHost.idleUntil { edit.requireView().findViewById<View>(R.id.signInUp).isEnabled })
        tap(edit, R.id.signInUp)
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).last() !is SignUpDetailFragment })
        assertEquals("Ada Lindqvist", member("u-ada").getString("name"))
        assertEquals("Rivers and radio.", member("u-ada").getString("description"))
    }

    @Test
    fun aTakenUserNameIsRefusedAndAFreeOneIsSaved() {
        val activity = openProfile("ada@example.com", "u-ada")
        assertTrue(StartHost.idleUntil { visibleChild<MyProfileFragment>(activity)?.view != null })
        tap(visibleChild<MyProfileFragment>(activity)!!, R.id.followButton)
        val edit = waitFor<SignUpDetailFragment>(activity)
        val save = edit.requireView().findViewById<View>(R.id.signInUp)
        type(edit, R.id.usernameEditText, "bo")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(StartHost.idleUntil { text(edit, R.id.messageText) == "@bo is not available" })
        assertFalse(save.isEnabled)
        type(edit, R.id.usernameEditText, "ada_river")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(StartHost.idleUntil { save.isEnabled })
        assertEquals("@ada_river is available", text(edit, R.id.messageText))
        tap(edit, R.id.signInUp)
        assertTrue(StartHost.idleUntil { member("u-ada").getString("userName") == "ada_river" })
    }

    @Test
    fun theMembersListsShowHerClipsActivityAndHarklists() {
        val activity = openProfile("ada@example.com", "u-ada")
        fun <T : androidx.fragment.app.Fragment> shows(fragment: () -> T?, text: String) =
            StartHost.idleUntil { fragment()?.view?.let { texts(it).any { t -> t.contains(text) } } == true }
        assertTrue(shows({ visibleChild<MyClipFragment>(activity) }, "Birds of the delta"))
        assertTrue(shows({ visibleChild<MyClipFragment>(activity) }, "The letter"))
        visibleChild<MyProfileFragment>(activity)!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        assertTrue(shows({ visibleChild<ActivityFragment>(activity) }, "Bo Strand"))

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.library
        waitFor<MyLibraryFragment>(activity).requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        assertTrue(shows({ visibleChild<MyHarklistFragment>(activity) }, "From the shelves"))
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The ids of the harklists that hold the clip, as the server keeps them. */
    private fun harklistsWithClip(answerId: Int): Set<Int> {
        val base = System.getProperty("podcast.api.baseUrl")!!
        val list = org.json.JSONArray(OkHttpClient().newCall(Request.Builder().url(base + "api/v0/questions/getHarkListWithClip?answerId=$answerId").build()).execute().body!!.string())
        return (0 until list.length()).map { list.getJSONObject(it).getInt("_id") }.toSet()
    }

    @Test
    fun aClipSuggestedForHerHarklistIsListedInHerActivityAndApprovedIntoIt() {
        // Bo saves his clip into Ada's harklist, as his app's save screen sends it: a suggestion for her.
        val base = System.getProperty("podcast.api.baseUrl")!!
        OkHttpClient().newCall(Request.Builder().url(base + "api/v0/answers/repost").header("Cookie", StartHost.server.signIn("bo@example.com"))
            .post("""{"answerId":100,"questionId":12}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        assertFalse(12 in harklistsWithClip(100))

        val activity = openProfile("ada@example.com", "u-ada")
        assertTrue(StartHost.idleUntil { visibleChild<MyProfileFragment>(activity)?.view != null })
        visibleChild<MyProfileFragment>(activity)!!.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val row = { visibleChild<ActivityFragment>(activity)?.view?.let { textViews(it) }?.firstOrNull { it.text.contains("suggested The spring for your Harklist From the shelves") } }
        assertTrue(StartHost.idleUntil { row() != null })
        // "Review and approve here" opens the clip for review.
        val text = row()!!.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).maxByOrNull { text.getSpanStart(it) }!!.onClick(row()!!)
        val clip = waitFor<ClipDetailFragment>(activity)
        assertTrue(StartHost.idleUntil { clip.view?.findViewById<View>(R.id.approveButton)?.isShown == true })
        clip.requireView().findViewById<View>(R.id.approveButton).performClick()
        assertTrue(StartHost.idleUntil { 12 in harklistsWithClip(100) })
    }

    @Test
    fun aFollowByAMemberWithoutANameIsListedUnderTheFallbackName() {
        val controller = ActivityController(RuntimeEnvironment.getApplication())
        controller.setCombineItemList(listOf(Gson().fromJson("{\"verb\":\"follow\",\"actor\":{\"uid\":\"u-x\"},\"time\":0}", ActivityItem::class.java)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Unknown has started following you", (controller.adapter.copyOfModels.first() as ActivityItemHolder).text.toString())
    }

    @Test
    fun anotherMembersProfileCanBeFollowedAndUnfollowed() {
        val activity = openProfile("cy@example.com", "u-bo")
        assertTrue(StartHost.idleUntil {
            visibleChild<UserProfileFragment>(activity)?.view?.findViewById<View>(R.id.followButton) != null
        })
        val other = visibleChild<UserProfileFragment>(activity)!!
        tap(other, R.id.followButton)
        assertTrue(StartHost.idleUntil { HarkClient.isFollowed("u-bo") })
        assertEquals(2, member("u-bo").getInt("followerCount"))
        tap(other, R.id.followButton)
        assertTrue(StartHost.idleUntil { !HarkClient.isFollowed("u-bo") })
        assertEquals(1, member("u-bo").getInt("followerCount"))
    }

    private fun followButtons(view: View): List<View> = when {
        view.id == R.id.followButton -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { followButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun twoFollowersFollowedBackBeforeEitherReplyAreBothFollowed() {
        // Gil, a new member, is followed by two new members, Hal and Ivy.
        val (gil, hal, ivy) = listOf("gil@example.com", "hal@example.com", "ivy@example.com").map { newMember(it) }
        val base = System.getProperty("podcast.api.baseUrl")!!
        fun call(email: String, request: Request.Builder) =
            OkHttpClient().newCall(request.header("Cookie", StartHost.server.signIn(email)).build()).execute().body!!.string()
        val uid = { email: String -> JSONObject(call(email, Request.Builder().url(base + "api/v0/me"))).getString("uid") }
        val fans = listOf(hal, ivy).map(uid)
        listOf(hal, ivy).forEach { call(it, Request.Builder().url(base + "api/v0/members/${uid(gil)}/follow").post("".toRequestBody())) }

        val activity = openProfile(gil, uid(gil))
        assertTrue(StartHost.idleUntil { visibleChild<MyProfileFragment>(activity)?.view != null })
        tap(visibleChild<MyProfileFragment>(activity)!!, R.id.settingButton)
        tap(waitFor<SettingsFragment>(activity), R.id.follower)
        val buttons = { visibleChild<FollowingProfileFragment>(activity)?.view?.let { followButtons(it) }.orEmpty() }
        assertTrue(StartHost.idleUntil { buttons().size == 2 })
        // Both taps are sent before either reply is taken in.
        buttons().forEach { it.performClick() }
        assertTrue(StartHost.idleUntil { fans.all { HarkClient.isFollowed(it) } })
        assertTrue(StartHost.idleUntil { buttons().all { texts(it) == listOf(activity.getString(R.string.following)) } })
    }

    @Test
    fun aSignedOutVisitorOfTheProfileIsSentToSignUp() {
        SharedPreferenceData.setData("skip_login", true)
        val activity = openProfile(null, null)
        assertFalse(HarkClient.getMeUser() != null)
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).last() is SignupOptionFragment })
        assertTrue(StartHost.shownFragments(activity).first() is BottomNavFragment)
    }
}

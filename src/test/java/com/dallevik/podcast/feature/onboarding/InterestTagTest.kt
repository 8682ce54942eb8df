package com.dallevik.podcast.feature.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.feature.profile.MyProfileFragment
import com.dallevik.podcast.feature.profile.ProfileFragment
import com.dallevik.podcast.feature.profile.SettingsFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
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

/** Changing the followed interest tags later, from settings. */
@RunWith(RobolectricTestRunner::class)
class InterestTagTest {

    private fun rowOf(list: RecyclerView, name: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> row.findViewById<TextView>(R.id.tvParentTag)?.text?.toString() == name }

    @Test
    fun aTagSwitchedOnInTheUpdateScreenIsFollowed() {
        val main = start(signedInAs = "ada@example.com")
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).size > 1 && HarkClient.getTagSet().isNotEmpty() })
        StartHost.shownFragments(main).last().findNavController()
            .navigate(R.id.action_global_profile, Bundle().apply { putString(ProfileFragment.UID, "u-ada") })
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).last().childFragmentManager.fragments.any { it is MyProfileFragment && it.view != null } })
        tap(StartHost.shownFragments(main).last().childFragmentManager.fragments.first { it is MyProfileFragment }, R.id.settingButton)
        tap(waitFor<SettingsFragment>(main), R.id.updateInterest)

        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(UpdateInterestTagActivity::class.java.name, request.intent.component?.className)
        val update = Robolectric.buildActivity(UpdateInterestTagActivity::class.java, request.intent).setup().get()
        val screen = waitFor<UpdateInterestTagFragment>(update)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.epoxyRecyclerView)
        assertTrue(StartHost.idleUntil { rowOf(list, "Nature") != null })
        rowOf(list, "Nature")!!.findViewById<View>(R.id.ivSwitch).performClick()
        assertTrue(StartHost.idleUntil { screen.requireView().findViewById<View>(R.id.btnDone).isEnabled })
        tap(screen, R.id.btnDone)
        assertTrue(StartHost.idleUntil { update.isFinishing })
        assertEquals(222, shadowOf(update).resultCode)

        val base = System.getProperty("podcast.api.baseUrl")!!
        val tags = JSONArray(OkHttpClient().newCall(Request.Builder().url(base + "api/v0/members/u-ada/followed-tags").build()).execute().body!!.string())
        assertEquals(setOf(1, 3, 5), (0 until tags.length()).map { tags.getJSONObject(it).getInt("_id") }.toSet())
    }
}

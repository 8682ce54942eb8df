/*
 * Each test prepares the sign-in or preference state, launches MainActivity with a chosen intent
 * and waits until the shown fragments meet a condition, then checks what that screen holds.
 * startAndWaitFor ties these steps together. When the screen is never reached, it fails with
 * StartHost's description of the activity. The cases cover routing for a new user, a returning
 * signed-out user and a signed-in user, plus a push payload and a deep link carried in the launch
 * intent.
 */
package com.dallevik.podcast

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.clip.ClipDetailFragment
import com.dallevik.podcast.feature.gating.WelcomeFragment
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.feature.signup.SignupOptionFragment
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The app's start, from MainActivity through the splash, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The predicate receives the fragments StartHost reports as shown. The tests read the first
     * item as the outer host and the last as the screen in front.
     */
    private fun startAndWaitFor(intent: Intent = Intent(Intent.ACTION_MAIN), shown: (List<Any>) -> Boolean): MainActivity {
        val activity = StartHost.launch(intent).get()
        val reached = StartHost.idleUntil { shown(StartHost.shownFragments(activity)) }
        assertTrue("screen reached: ${StartHost.describe(activity)}", reached)
        return activity
    }

    @Test
    fun newUserIsRoutedToWelcome() {
        startAndWaitFor { it.lastOrNull() is WelcomeFragment }
    }

    @Test
    fun signedOutReturningUserIsRoutedToSignupOptions() {
        // This flag, set before launch, is the only difference from the new-user case, which lands
        // on Welcome instead.
        SharedPreferenceData.setData("isLaunchingRegistrationDone", true)
        startAndWaitFor { it.lastOrNull() is SignupOptionFragment }
    }

    @Test
    fun signedInUserReachesBottomNavigationWithFourTabs() {
        StartHost.signIn("ada@example.com")
        val activity = startAndWaitFor { it.firstOrNull() is BottomNavFragment && it.lastOrNull() is HomeFragment }
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        // Ids are read by menu index, so the tabs must appear in exactly this order: home, search,
        // library, bookmark.
        assertEquals(listOf(R.id.home, R.id.search, R.id.library, R.id.bookmark), (0 until tabs.size()).map { tabs.getItem(it).itemId })
    }

    @Test
    fun pushPayloadInLaunchIntentShowsItsAlert() {
        StartHost.signIn("ada@example.com")
        // The payload travels as JSON under the notification_content extra. Its message is the
        // text later searched for in the dialog.
        val payload = Gson().toJson(NotificationData(answerId = "100", triggerType = "alert", message = "Your clip about the spring is ready"))
        startAndWaitFor(Intent(Intent.ACTION_MAIN).putExtra("notification_content", payload)) { it.lastOrNull() is HomeFragment }
        StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogView = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialogView).contains("Your clip about the spring is ready"))
        // Once the alert is up, the shared push LiveData is expected to hold null, showing that
        // the payload was consumed.
        assertNull(GlobalLiveData.pushNotificationLiveData.value)
    }

    @Test
    fun deepLinkInLaunchIntentOpensItsClip() {
        StartHost.signIn("ada@example.com")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://podcasts.example/harklist-10/clip-100"))
        startAndWaitFor(intent) { it.lastOrNull() is ClipDetailFragment }
    }

    /**
     * Collects every TextView's text depth-first, so the message is found wherever it sits in the
     * dialog's view tree.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Helper steps for account UI tests under Robolectric. start clears the in-memory user and
 * cookies, then signs in or sets the registration flag before it launches MainActivity. The view
 * helpers look up a view in a fragment's root, act on it and let queued work run through
 * StartHost.idleUntil. waitFor and dialogTexts assert that a screen or dialog has appeared before
 * they read it, so a timeout fails with a message rather than a cast or null error. newMember
 * posts a signup to the server at the podcast.api.baseUrl property.
 */
package com.dallevik.podcast.feature

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.textfield.TextInputLayout
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/** Test steps shared by the account tests: start the app, wait for a screen, fill and tap views. */
object AccountsScreens {

    /**
     * signedInAs wins over registered: when an email is given, the flag is not set here. With no
     * email and registered = false nothing is stored, so the app launches unregistered, as
     * GatingTest needs for its Welcome screen.
     */
    fun start(signedInAs: String? = null, registered: Boolean = true): MainActivity {
        // What a new process starts without: the user and the cookies held in memory by an earlier test.
        HarkClient.meUser = null
        NetworkModule.clearAllCookies()
        if (signedInAs != null) StartHost.signIn(signedInAs)
        else if (registered) com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
            .setData("isLaunchingRegistrationDone", true)
        return StartHost.launch().get()
    }

    /** Makes a member on the stand-in server (the server lives as long as the test JVM). */
    fun newMember(email: String): String {
        // This bare access to StartHost.server comes before the property is read; if
        // podcast.api.baseUrl is still unset, the !! below throws a NullPointerException.
        StartHost.server
        val base = System.getProperty("podcast.api.baseUrl")!!
        // Name, password and joining type are the same for every member; only the email differs.
        val body = "{\"name\":\"New\",\"email\":\"$email\",\"password\":\"Listen2024\",\"memberJoiningType\":\"Regular\"}"
        // The path is appended without a separator, so the base URL must end in a slash. The
        // response is closed unread, so a refused signup, such as one for an email already taken,
        // does not fail here.
        OkHttpClient().newCall(Request.Builder().url(base + "api/v0/auth/signup")
            .post(body.toRequestBody("application/json".toMediaType())).build()).execute().close()
        return email
    }

    /**
     * Reified so that both the is T check and the cast use the real type at run time. On timeout
     * the assertion message carries StartHost.describe's view of the screens; on success the
     * fragment list is read again for the return value.
     */
    inline fun <reified T : Fragment> waitFor(activity: FragmentActivity): T {
        val reached = StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is T }
        assertTrue("${T::class.java.simpleName} reached: ${StartHost.describe(activity)}", reached)
        return StartHost.shownFragments(activity).last() as T
    }

    /**
     * The as cast throws a ClassCastException if nav_host_fragment is missing or is not a
     * NavHostFragment.
     */
    fun nav(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The text goes into the TextInputLayout's inner EditText, and !! throws if there is none.
     * idleUntil with an always-true condition lets work queued by the change run, so a caller can
     * check state right away, as GatingTest does with btnSubmit.isEnabled.
     */
    fun type(fragment: Fragment, id: Int, text: String) {
        fragment.requireView().findViewById<TextInputLayout>(id).editText!!.setText(text)
        StartHost.idleUntil { true }
    }

    /**
     * Same idle step as type, so navigation or dialogs started by the click are under way when
     * this returns.
     */
    fun tap(fragment: Fragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        StartHost.idleUntil { true }
    }

    /**
     * True only for VISIBLE: INVISIBLE and GONE both give false. A visible view inside a hidden
     * parent still gives true.
     */
    fun shown(fragment: Fragment, id: Int) = fragment.requireView().findViewById<View>(id).visibility == View.VISIBLE

    fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    /** Waits for a dialog and returns the texts it shows. */
    fun dialogTexts(): List<String> {
        // Reads the most recent dialog Robolectric recorded, so an earlier dialog that is still
        // showing would satisfy the wait.
        assertTrue("dialog shown", StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        return texts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    /**
     * Depth-first in child order. Buttons and edit texts are TextViews, so their labels are
     * included; an ImageView or other non-text leaf adds nothing.
     */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Sign-in tests from the app's start: email and password, a wrong password, password reset through
 * the mailed link, Google and Apple. signedIn is the shared check that the main screen was
 * reached. resetThroughTheMailedLink gets a reset key directly from the server instead of from
 * mail. It then passes the link to the running activity through its controller, so those tests
 * keep the ActivityController from StartHost.launch. The Apple test drives the web flow by hand:
 * it calls the server, copies the cookie into CookieManager and sends the callback to the web
 * view's client.
 */
package com.dallevik.podcast.feature.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.dallevik.podcast.AppleSignupActivity
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.dialogTexts
import com.dallevik.podcast.feature.AccountsScreens.nav
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.type
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in from the app's start: by email, Google and Apple, and the session cookie they keep. */
@RunWith(RobolectricTestRunner::class)
class SigninTest {

    /**
     * Sign-in counts as finished when BottomNavFragment is the first shown fragment; the cast is
     * needed because Activity is taken here.
     */
    private fun signedIn(activity: Activity) =
        StartHost.idleUntil { StartHost.shownFragments(activity as androidx.fragment.app.FragmentActivity).firstOrNull() is BottomNavFragment }

    @Test
    fun emailSignInKeepsTheSessionCookieAcrossARestart() {
        val activity = start()
        waitFor<SignupOptionFragment>(activity)
        nav(activity).navigate(R.id.action_global_signinFragment)
        val signin = waitFor<SigninFragment>(activity)
        type(signin, R.id.emailEditText, "ada@example.com")
        type(signin, R.id.passwordEditText, "river-song")
        tap(signin, R.id.signInUp)
        assertTrue(signedIn(activity))
        // Sign-in must store the podcast_member cookie in the "auth" preference.
        assertTrue(SharedPreferenceData.getString("auth")!!.contains("podcast_member="))

        // A new process: nothing in memory, the stored cookie alone signs the user in again.
        activity.finish()
        // Clearing the cookies and the cached member leaves only the stored preference to restore
        // the session.
        NetworkModule.clearAllCookies()
        HarkClient.meUser = null
        val again = StartHost.launch().get()
        assertTrue(signedIn(again))
        assertEquals("u-ada", HarkClient.getMeUser()?.uid)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val activity = start()
        waitFor<SignupOptionFragment>(activity)
        nav(activity).navigate(R.id.action_global_signinFragment)
        val signin = waitFor<SigninFragment>(activity)
        type(signin, R.id.emailEditText, "ada@example.com")
        type(signin, R.id.passwordEditText, "not-her-password")
        tap(signin, R.id.signInUp)
        // The server's error text is shown in a dialog, and the sign-in screen stays on top.
        assertTrue(dialogTexts().contains("Incorrect email or password."))
        assertTrue(StartHost.shownFragments(activity).last() is SigninFragment)
    }

    @Test
    fun aForgottenPasswordIsResetThroughTheEmailedLink() {
        // Launched through StartHost.launch so the ActivityController is kept for the newIntent
        // call later.
        SharedPreferenceData.setData("isLaunchingRegistrationDone", true)
        val app = StartHost.launch()
        val activity = app.get()
        waitFor<SignupOptionFragment>(activity)
        nav(activity).navigate(R.id.action_global_signinFragment)
        tap(waitFor<SigninFragment>(activity), R.id.forgotPasswordText)
        val reset = waitFor<ResetPasswordFragment>(activity)
        type(reset, R.id.emailEditText, "bo@example.com")
        tap(reset, R.id.topbarRightButton)
        // Called before the latest dialog is read; its returned texts are not used.
        dialogTexts()
        // android.R.id.button1 is an AlertDialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(android.R.id.button1).performClick()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).last() is SigninFragment })

        // The emailed link, as the mail app opens it.
        resetThroughTheMailedLink(app, "bo@example.com", "", "NewHarbour9")
    }

    /** Opens the reset link that the server mails to [email] (with [linkTail] after its code), sets [password] and signs in with it. */
    private fun resetThroughTheMailedLink(app: ActivityController<MainActivity>, email: String, linkTail: String, password: String) {
        val activity = app.get()
        val base = System.getProperty("podcast.api.baseUrl")!!
        // The reset endpoint's JSON reply has the key, which the link needs as its resetcode.
        val mail = OkHttpClient().newCall(Request.Builder().url(base + "api/v0/auth/sendpasswordreset")
            .post("{\"email\":\"$email\"}".toRequestBody("application/json".toMediaType())).build()).execute()
        val key = JSONObject(mail.body!!.string()).getString("key")
        // newIntent hands the link to the running activity as a mail app would. A linkTail such as
        // "&utm_source=mail" adds one more query parameter after the code.
        app.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://podcast-app.example/resetpassword?resetcode=$key$linkTail")))
        val update = waitFor<UpdatePasswordFragment>(activity)
        type(update, R.id.passwordEditText, password)
        type(update, R.id.confirmPasswordEditText, password)
        tap(update, R.id.submit)
        // After the new password is submitted, the app returns to sign-in, and the new password is
        // used there.
        val signin = waitFor<SigninFragment>(activity)
        type(signin, R.id.emailEditText, email)
        type(signin, R.id.passwordEditText, password)
        tap(signin, R.id.signInUp)
        assertTrue(signedIn(activity))
    }

    @Test
    fun aResetLinkWithFurtherParametersStillResetsThePassword() {
        SharedPreferenceData.setData("isLaunchingRegistrationDone", true)
        val app = StartHost.launch()
        val activity = app.get()
        waitFor<SignupOptionFragment>(activity)
        nav(activity).navigate(R.id.action_global_signinFragment)
        waitFor<SigninFragment>(activity)
        resetThroughTheMailedLink(app, "cy@example.com", "&utm_source=mail", "QuietNight7")
    }

    @Test
    fun googleSignInWithTheAccountGoogleHandsBack() {
        val activity = start()
        tap(waitFor<SignupOptionFragment>(activity), R.id.contiGoogleBtn)
        // The test builds the account that Google's sign-in screen would return.
        val account = GoogleSignInAccount.zaa(
            "g-1", "bo@example.com", "bo@example.com", "Bo Strand", null, null, null, 0L, "bo", emptySet()
        )
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the request started by the Google button with RESULT_OK and the account under
        // the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        assertTrue(signedIn(activity))
        assertEquals("u-bo", HarkClient.getMeUser()?.uid)
    }

    @Test
    fun appleSignInMakesANewMemberAndKeepsItsCookie() {
        val activity = start()
        tap(waitFor<SignupOptionFragment>(activity), R.id.contiAppleBtn)
        val request = shadowOf(activity).nextStartedActivityForResult
        // The Apple button starts AppleSignupActivity for a result.
        assertEquals(AppleSignupActivity::class.java.name, request.intent.component?.className)

        // What the web flow does: Apple's page hands over the account, the server sets its cookie
        // and sends the web view on to the app's callback.
        val apple = Robolectric.buildActivity(AppleSignupActivity::class.java, request.intent).setup().get()
        // AppleSignupActivity's content view is its WebView.
        val webView = shadowOf(apple).contentView as WebView
        val base = System.getProperty("podcast.api.baseUrl")!!
        // Asks the server's Apple endpoint directly for a member with the given email; the reply
        // sets a cookie and holds the redirect.
        val reply = OkHttpClient().newCall(Request.Builder().url(base + "api/v0/auth/apple?email=eve@example.com").build()).execute()
        // The cookie is stored under the base URL so the app can read it from the web view's
        // cookies.
        CookieManager.getInstance().setCookie(base, reply.header("Set-Cookie")!!)
        // Takes the callback address from the location.href redirect in the reply's page.
        val callback = Regex("location.href='([^']+)'").find(reply.body!!.string())!!.groupValues[1]
        // The client must intercept the callback, returning true, rather than load it.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, callback))

        // Passes AppleSignupActivity's result and data on to the main activity as the answer to
        // its request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(apple).resultCode, shadowOf(apple).resultIntent)
        assertTrue(signedIn(activity))
        assertEquals("eve@example.com", HarkClient.getMeUser()?.email)
    }
}

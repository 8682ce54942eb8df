/*
 * Drives the email sign-up screen under Robolectric. Each test reaches SignupFragment through
 * openSignup, types into its fields with the AccountsScreens helpers, then checks the outcome. The
 * first expects a completed sign-up to land on BottomNavFragment with HarkClient's user holding
 * the typed email. The second walks through the field checks that show error texts and enable the
 * submit button. The third presses the keyboard's done action with no name and expects nobody
 * signed in. The fourth uses an email the server already holds and expects the in-use dialog.
 */
package com.dallevik.podcast.feature.signup

import android.view.View
import android.view.inputmethod.EditorInfo
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.dialogTexts
import com.dallevik.podcast.feature.AccountsScreens.shown
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.type
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Email sign-up from the app's start, and the field checks it rests on. */
@RunWith(RobolectricTestRunner::class)
class SignupTest {

    /**
     * Returns the activity with the fragment because some tests inspect the shown fragments
     * afterwards; the second waitFor takes SignupFragment from the declared return type.
     */
    private fun openSignup(): Pair<com.dallevik.podcast.MainActivity, SignupFragment> {
        val activity = start()
        tap(waitFor<SignupOptionFragment>(activity), R.id.contiEmailAndPassBtn)
        return activity to waitFor(activity)
    }

    /**
     * Reads the enabled flag of the signInUp button, the tests' only view of whether the field
     * checks currently allow a submit.
     */
    private fun SignupFragment.submitEnabled() = requireView().findViewById<View>(R.id.signInUp).isEnabled

    @Test
    fun emailSignupOpensTheAppSignedIn() {
        val (activity, signup) = openSignup()
        type(signup, R.id.nameEditText, "Dee Berg")
        type(signup, R.id.emailEditText, "dee@example.com")
        type(signup, R.id.passwordEditText, "Listen2024")
        tap(signup, R.id.signInUp)
        // idleUntil returns whether the condition held before it gave up, so this fails if the
        // first shown fragment never becomes BottomNavFragment.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).firstOrNull() is BottomNavFragment })
        assertEquals("dee@example.com", HarkClient.getMeUser()?.email)
    }

    @Test
    fun fieldChecksKeepSignupShutUntilNameEmailAndPasswordAreValid() {
        val (_, signup) = openSignup()
        assertFalse(signup.submitEnabled())
        type(signup, R.id.nameEditText, "Dee Berg")
        type(signup, R.id.emailEditText, "dee@example")
        assertTrue(shown(signup, R.id.invalidTextView))
        type(signup, R.id.emailEditText, "dee@example.com")
        assertFalse(shown(signup, R.id.invalidTextView))
        type(signup, R.id.passwordEditText, "listening")
        assertTrue(shown(signup, R.id.passLimitTextView))
        assertFalse(signup.submitEnabled())
        type(signup, R.id.passwordEditText, "Listen2024")
        assertTrue(signup.submitEnabled())
        // A name of a single space must count as invalid, so the name check has to reject blank
        // input as well as empty input.
        type(signup, R.id.nameEditText, " ")
        assertTrue(shown(signup, R.id.invalidNameTextView))
        assertFalse(signup.submitEnabled())
    }

    @Test
    fun theDoneKeySendsNoSignupWhileTheNameIsEmpty() {
        val (activity, signup) = openSignup()
        // A fresh address for each run, as a sign-up that went through would take it.
        type(signup, R.id.emailEditText, "eli${System.nanoTime()}@example.com")
        type(signup, R.id.passwordEditText, "Listen2024")
        signup.requireView().findViewById<TextInputLayout>(R.id.passwordEditText).editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Here the wait is expected to run out: false means no user was signed in, and the next
        // line checks that the sign-up screen is still last.
        assertFalse(StartHost.idleUntil(3000) { HarkClient.getMeUser() != null })
        assertTrue(StartHost.shownFragments(activity).last() is SignupFragment)
    }

    @Test
    fun anEmailInUseOffersSignIn() {
        val (_, signup) = openSignup()
        type(signup, R.id.nameEditText, "Ada again")
        type(signup, R.id.emailEditText, "ada@example.com")
        type(signup, R.id.passwordEditText, "Listen2024")
        tap(signup, R.id.signInUp)
        // Relies on the server already knowing the email typed above, so the sign-up is refused
        // and a dialog shows the email_already_in_use string.
        assertTrue(dialogTexts().contains(signup.getString(R.string.email_already_in_use)))
    }
}

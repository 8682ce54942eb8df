/*
 * Robolectric tests of the screens an unregistered user reaches from WelcomeFragment: the waitlist
 * signup and the invitation screen, with its code and approved-email modes. Each test starts with
 * start(registered = false), moves from screen to screen with the AccountsScreens helpers and
 * waits for the next fragment. The server's answers decide whether a dialog appears or the flow
 * goes on to onboarding.
 */
package com.dallevik.podcast.feature.gating

import android.view.View
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.AccountsScreens.start
import com.dallevik.podcast.feature.AccountsScreens.tap
import com.dallevik.podcast.feature.AccountsScreens.type
import com.dallevik.podcast.feature.AccountsScreens.waitFor
import com.dallevik.podcast.feature.onboarding.OnBoardingMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The gated journey from the app's start: the waitlist and the invitation the server checks. */
@RunWith(RobolectricTestRunner::class)
class GatingTest {

    @Test
    fun joiningTheWaitlistEndsOnTheConfirmation() {
        // Without the registration flag, the app opens on WelcomeFragment.
        val activity = start(registered = false)
        tap(waitFor<WelcomeFragment>(activity), R.id.btnJoinWaitlist)
        val join = waitFor<JoiningWaitlistFragment>(activity)
        type(join, R.id.emailEditText, "new-listener@")
        // An email with nothing after the @ leaves the submit button disabled. type already idled,
        // so the check sees the button's state after the change.
        assertFalse(join.requireView().findViewById<View>(R.id.btnSubmit).isEnabled)
        type(join, R.id.emailEditText, "new-listener@example.com")
        tap(join, R.id.btnSubmit)
        // waitFor asserts, so the test fails if the confirmation screen never shows.
        waitFor<ConfirmationFragment>(activity)
    }

    @Test
    fun wrongInvitationCodeIsRefusedAndAValidOneOpensOnboarding() {
        val activity = start(registered = false)
        tap(waitFor<WelcomeFragment>(activity), R.id.tvInvitation)
        val invite = waitFor<ActivateInvitationFragment>(activity)
        type(invite, R.id.inviteCodeEditText, "NOT-A-CODE")
        tap(invite, R.id.btnGetStarted)
        // A refused code shows a dialog, and the invitation screen stays on top.
        assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(StartHost.shownFragments(activity).last() is ActivateInvitationFragment)
        // The dialog is dismissed before the second try, so the next attempt starts with the
        // invitation screen in front.
        ShadowDialog.getLatestDialog().dismiss()

        type(invite, R.id.inviteCodeEditText, "SPRING-LISTEN")
        tap(invite, R.id.btnGetStarted)
        val onboarding = waitFor<OnBoardingMainFragment>(activity)
        // The accepted code reaches onboarding as its code_name argument.
        assertEquals("SPRING-LISTEN", onboarding.requireArguments().getString("code_name"))
    }

    @Test
    fun accessByEmailGoesOnOnlyForAnApprovedEmail() {
        val activity = start(registered = false)
        tap(waitFor<WelcomeFragment>(activity), R.id.tvInvitation)
        val invite = waitFor<ActivateInvitationFragment>(activity)
        // The radio button switches the screen to access by email, so the same Get started button
        // checks an email instead of a code.
        invite.requireView().findViewById<View>(R.id.radioAccessViaEmail).performClick()
        type(invite, R.id.emailEditText, "waiting@example.com")
        tap(invite, R.id.btnGetStarted)
        // An email that is not approved gets a dialog instead of onboarding.
        assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().dismiss()

        type(invite, R.id.emailEditText, "approved@example.com")
        tap(invite, R.id.btnGetStarted)
        val onboarding = waitFor<OnBoardingMainFragment>(activity)
        // The approved email is handed on to onboarding as its filled_email argument.
        assertEquals("approved@example.com", onboarding.requireArguments().getString("filled_email"))
    }
}

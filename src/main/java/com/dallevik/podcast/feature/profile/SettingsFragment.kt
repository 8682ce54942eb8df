/*
 * Settings screen for a signed-in user. It wires each settings row to a handler that logs an
 * analytics event and then navigates, opens an external app, or starts an activity. Sign-out and
 * account deletion both go through LogoutViewModel and observe the returned Resource on the view
 * lifecycle. Both end in the shared cleanup in logoutDataObserve, which clears local state whether
 * the server call succeeded or failed. Post-logout navigation is either done immediately or
 * deferred to a dialog button, depending on the handleScreenLogout flag.
 */
package com.dallevik.podcast.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSettingsBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.networkmodule.network.sharedpref.SignInMethod
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class SettingsFragment : BaseFragment(), View.OnClickListener, TopBarLayout.TopBarClickListener {
    /**
     * Resolved from Koin when the fragment is constructed, so the same view model instance serves
     * both logout and account deletion for this fragment's lifetime.
     */
    private val loginViewModel: LogoutViewModel = getKoin().get()
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding. The observers below are bound to
     * viewLifecycleOwner, so their binding reads happen only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // screenChanged is called before trackScreen, and the screen payload is built from the
        // current user returned by HarkClient.getMeUser().
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            CURRENT_SCREEN_NAME,
            AnalyticsMap.addDataInMap(AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser()))
        )
        topBarSetup()
        setListener()
    }

    private fun setListener() {
        // Every row registers this fragment as its listener, so all taps are dispatched by view id
        // in onClick.
        binding.pushNotification.setOnClickListener(this)
        binding.contact.setOnClickListener(this)
        binding.emailId.setOnClickListener(this)
        binding.following.setOnClickListener(this)
        binding.follower.setOnClickListener(this)
        binding.claimYourPodcast.setOnClickListener(this)
        binding.legal.setOnClickListener(this)
        binding.signOut.setOnClickListener(this)
        binding.deleteMyAccount.setOnClickListener(this)
        binding.updateInterest.setOnClickListener(this)
        binding.tvImportPodcast.setOnClickListener(this)
    }

    private fun topBarSetup() {
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.setTopbarTitleText(getString(R.string.settings))
        binding.topBarLayout.setListener(this)
    }

    companion object {
        private const val CURRENT_SCREEN_NAME = "Setting"
    }

    override fun onClick(view: View?) {
        // A null view or an id not listed here matches no branch, so the tap is ignored.
        when (view?.id) {
            R.id.pushNotification -> {
                AnalyticsUtility.trackEvent(
                    "push_notification_card_clicked",
                    AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
                )
                navigateTo(R.id.action_settingsFragment_to_notificationSettingFragment)
            }
            // Two different rows share one analytics event name and both open the support email.
            R.id.contact, R.id.emailId -> {
                AnalyticsUtility.trackEvent(
                    "contact_email_card_clicked",
                    AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
                )
                sendEmailToSupport()
            }
            R.id.following -> {
                AnalyticsUtility.trackEvent(
                    "following_card_clicked",
                    AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
                )
                navigateTo(R.id.action_settingsFragment_to_followingFragment)
            }
            R.id.follower -> {
                AnalyticsUtility.trackEvent(
                    "followers_card_clicked",
                    AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
                )
                navigateTo(R.id.action_settingsFragment_to_followerFragment)
            }
            R.id.claimYourPodcast -> {
                AnalyticsUtility.trackEvent(
                    "claim_podcast_card_clicked",
                    AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
                )
                navigateTo(R.id.action_settingsFragment_to_claimPodcastSearchFragment)
            }
            R.id.legal -> {
                // The base site address is passed as the format argument of the legal string
                // resource, and the formatted result is opened as a URL.
                val url = getString(R.string.legal, "https://podcastapp.example/")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            R.id.signOut -> {
                // Logs only whether a notification token exists, never its value.
                Timber.i("notificationToken present: ${!HarkClient.getNotificationToken().isNullOrEmpty()}")
                // true means logoutDataObserve navigates away as soon as cleanup finishes.
                logoutUser(true)
            }
            R.id.deleteMyAccount -> {
                openConfirmationDialog()
            }
            R.id.updateInterest -> {
                // activityResultLauncher is not declared in this class; both this branch and the
                // import branch hand it to the started screen.
                Utility.openUpdateTagActivity(requireContext(), activityResultLauncher, false)
            }
            R.id.tvImportPodcast -> {
                ListenPodcastActivity.startListenPodcast(
                    requireContext(),
                    activityResultLauncher,
                    true
                )
            }
        }
    }

    private fun sendEmailToSupport() {
        // Builds a share-style email with the recipient and subject taken from string resources,
        // then lets the system pick the app.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.type = "plain/text"
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL, arrayOf(getString(R.string.hello_at_harkpodcasts_com))
        )
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))
        startActivity(emailIntent)
    }

    internal fun logoutUser(handleScreenLogout: Boolean) {
        if (context == null) return
        // Returns silently when the fragment is detached. Each call registers a new observer on
        // the returned stream. The server is sent the current notification token, which may be
        // null or empty.
        loginViewModel.logoutUser(HarkClient.getNotificationToken()).observe(viewLifecycleOwner) {
            logoutDataObserve(it, handleScreenLogout)
        }
    }

    override fun onBackClick() {
        // The top bar back button only pops the nav back stack; it does no other cleanup.
        findNavController().popBackStack()
    }

    // Local sign-out happens whether or not the server call succeeded.
    private fun logoutDataObserve(response: Resource<Any>, handleScreenLogout: Boolean) {
        // LOADING only shows the spinner. SUCCESS and ERROR run identical cleanup, so for example
        // a sign-out whose request fails still clears data and navigates when the flag is true.
        when (response.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS, Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                Utility.subscribeNonLoggedIn()
                // The stored login type is compared by enum ordinal. The comparison only holds if
                // the value was saved as SignInMethod.GOOGLE.ordinal, and it is read before
                // clearDataOnLogout runs.
                if (SharedPreferenceData.getInt("login_type") == SignInMethod.GOOGLE.ordinal) {
                    // The Google client is built with the same web client id and email scope and
                    // then signed out, so the Google account session is ended along with the app's
                    // own data.
                    val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.default_web_client_id))
                            .requestEmail().build()
                    val mGoogleSignInClient =
                        GoogleSignIn.getClient(requireContext(), gso)
                    mGoogleSignInClient.signOut()
                }
                // Clearing happens first; the three HarkClient flags are raised only after the
                // stored data is gone.
                HarkClient.clearDataOnLogout()

                HarkClient.refreshDownloadScreen = true
                HarkClient.refreshHomeScreen = true
                HarkClient.updateExploreSearchTag = true
                // Safe call: if no bottom navigation fragment is available, this step is skipped.
                BottomNavFragment.getBottomNavFragment()?.finishFromLogout()
                // Account deletion passes false, so navigation waits until the user presses OK on
                // the deletion message.
                if (handleScreenLogout) {
                    handleScreenAfterLogout()
                }
            }
        }
    }

    internal fun handleScreenAfterLogout() {
        // If no bottom navigation fragment is found, the comparison with true fails and the back
        // stack is simply popped. Only when the profile tab is selected does it go to the signup
        // options destination, forwarding this fragment's arguments along with R.id.profile and
        // true.
        if (BottomNavFragment.getBottomNavFragment()?.isProfileTabSelected() == true) {
            navigateToWithPopFragment(
                R.id.action_global_signupOptionFragment,
                arguments,
                R.id.profile,
                true
            )
        } else {
            findNavController().popBackStack()
        }
    }


    private fun openConfirmationDialog() {
        if (context == null) return
        // The dialog is shown before its texts and buttons are configured. Touching outside does
        // not cancel it, and the close cross is hidden, so the user must choose Continue or
        // Cancel.
        val customDialog = requireContext().let {
            CustomDialog(it)
        }
        customDialog.show()
        customDialog.setTitle(getString(R.string.delete_my_account))
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setDescription(getString(R.string.delete_account_confirmation_message))
        customDialog.setPositiveButtonText(getString(R.string.continue_text))
        customDialog.setNegativeButtonText(getString(R.string.cancel))
        customDialog.showCrossButton(false)
        customDialog.showNegativeButton(true)
        // Only the positive button is handled here; no negative callback is set in this listener.
        customDialog.setCustomDialogClickListener(object :
            CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                if (context == null) return
                // The delete request is observed on the view lifecycle. It returns early if the
                // fragment is detached when Continue is pressed.
                loginViewModel.deleteUserAccount().observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.LOADING -> {
                            binding.customProgressBar.showProgressBar()
                        }
                        Status.SUCCESS -> {
                            binding.customProgressBar.hideProgressBar()
                            // After a successful delete, logout runs with false: local state is
                            // cleared and the bottom navigation is finished, but navigation is
                            // left to the OK handler below.
                            logoutUser(false)
                            requireContext().let { it1 ->
                                Utility.showMessageDialog(
                                    it1,
                                    getString(R.string.delete_note),
                                    it.data ?: getString(R.string.account_deleted_successfully),
                                    getString(R.string.ok),
                                    { dialog, _ ->
                                        handleScreenAfterLogout()
                                        // dialog is nullable, so dismiss is skipped when it is
                                        // null.
                                        dialog?.dismiss()
                                    },
                                    false
                                )
                            }
                        }
                        // On failure no logout happens. The user stays signed in on this screen
                        // and sees the server message or a generic fallback.
                        Status.ERROR -> {
                            binding.customProgressBar.hideProgressBar()
                            requireContext().let { it1 ->
                                Utility.showMessageDialog(
                                    it1,
                                    getString(R.string.error),
                                    it.message
                                                               ?: getString(R.string.something_went_wrong),
                                    getString(R.string.ok)
                                )
                            }
                        }
                        else -> {}
                    }
                }
            }
        })
    }


}

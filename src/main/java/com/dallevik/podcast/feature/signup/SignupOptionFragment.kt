/*
 * Offers the sign-up choices (email and password, Google, Apple), a skip link and a link to sign
 * in, and routes the user on once a login succeeds. Google and Apple each run through an
 * activity-result launcher registered in onCreate. The Google result gives an ID token that goes
 * to doGoogleSignUp, and the Apple result's extras go to checkCookiesFromApple. Both end in
 * cookiesResponseLiveData, whose observer picks the next destination. Before each flow starts, the
 * chosen method is stored under "login_type". Whether the host is LoginActivity or MainActivity
 * changes the top-bar buttons, bottom margin, back handling and where a successful login leads.
 */
package com.dallevik.podcast.feature.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.dallevik.podcast.AppleSignupActivity
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSignupOptionBinding
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.networkmodule.network.sharedpref.SignInMethod
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * Acts as the top bar's click listener and as the callback for the Apple launcher, which is why
 * onActivityResult is an override here.
 */
class SignupOptionFragment : Fragment(), TopBarLayout.TopBarClickListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Set in onCreateView; reading binding before that throws a NullPointerException because of
     * the !! in the getter.
     */
    private var _binding: FragmentSignupOptionBinding? = null
    private val binding get() = _binding!!
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Resolved from Koin as soon as the fragment object is constructed, before any lifecycle
     * callback runs.
     */
    private val userRegLoginViewModel: UserRegLoginViewModel = getKoin().get()
    /**
     * Apple launcher; its results come back to this fragment's onActivityResult.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var googleActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Only a result code equal to APPLE_SIGNUP_REQUEST_CODE (555) counts as a finished Apple
     * attempt. Any other code, including RESULT_OK (-1) or RESULT_CANCELED (0), is tracked as a
     * cancel.
     */
    override fun onActivityResult(result: ActivityResult) {
        Timber.i("onActivityResult for apple signup: ${result.resultCode}")
        if (result.resultCode == APPLE_SIGNUP_REQUEST_CODE) {
            val status = result.data?.getStringExtra("apple_signup_status")
            Timber.i("onActivityResult for apple signup: status: $status")
            // The status extra is compared as the string "true". A missing extra gives null, which
            // falls into the failure branch and shows the fallback toast text.
            if (status == "true") {
                val uid = result.data?.getStringExtra("apple_signup_uid")
                val new = result.data?.getStringExtra("apple_signup_new")
                Timber.i("uid:: ==:$uid isNew=: $new")
                // A missing "apple_signup_new" extra is treated as "false", so the user is handled
                // as existing rather than new.
                userRegLoginViewModel.checkCookiesFromApple((new ?: "false") == "true")
            } else {
                val message = result.data?.getStringExtra("apple_signup_message")
                Timber.i("onActivityResult for apple signup: message: $message")
                Timber.i("message :==$message")
                Toast.makeText(requireContext(), message ?: "Apple sign in failed", Toast.LENGTH_SHORT).show()
            }
        } else {
            Timber.i("onActivityResult for apple signup else: ${result.resultCode}")
            AnalyticsUtility.trackEvent(
                "signin_cancel",
                AnalyticsMap.addDataInMap(mapOf(Pair("sign_up_method", "appleLogin")))
            )
            Timber.i("Google sign in failed Backed by user")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to be called before the fragment reaches STARTED, which
        // calling it in onCreate satisfies.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )

        googleActivityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            activityResultHandlingForGoogleSignIn(result)
        }


        // requestIdToken with the web client id makes the returned account carry the ID token that
        // doGoogleSignUp needs; requestEmail also asks for the email address.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
    }

    /**
     * Only a non-null result with RESULT_OK is parsed; anything else is tracked as a Google
     * sign-in cancel. getResult throws ApiException when the sign-in failed, which the catch turns
     * into a toast plus a "signin_error" event. If the account has no ID token, nothing further
     * happens and no message is shown.
     */
    private fun activityResultHandlingForGoogleSignIn(result: ActivityResult?) {
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            val task: Task<GoogleSignInAccount> =
                GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                val account: GoogleSignInAccount =
                    task.getResult(ApiException::class.java)!!
                Timber.i("Google sign in success: " + account.id + " " + account.email + " " + account.displayName)
                if (account.idToken != null) {
                    userRegLoginViewModel.doGoogleSignUp(account.idToken!!)
                }
            } catch (e: ApiException) {
                Timber.i("Google sign in failed $e")
                Toast.makeText(
                    requireContext(),
                    e.message ?: "Google sign in failed",
                    Toast.LENGTH_SHORT
                ).show()
                AnalyticsUtility.trackEvent(
                    "signin_error",
                    AnalyticsMap.addDataInMap(mapOf(Pair("message", e.message ?: "Google sign in failed")))
                )
            }
        } else {
            AnalyticsUtility.trackEvent(
                "signin_cancel",
                AnalyticsMap.addDataInMap(mapOf(Pair("sign_up_method", "googleLogin")))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater property rather than the inflater
        // parameter.
        _binding = FragmentSignupOptionBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.getCurrentScreenName(), AnalyticsMap.addDataInMap(emptyMap()))
        Timber.i("onViewCreated")

        // A user who is already logged in is sent to the profile, and this fragment is popped. The
        // rest of this setup still runs on the current view.
        checkIfUserLoginFromOtherScreen()
        // Observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed.
        observe(viewLifecycleOwner, userRegLoginViewModel.cookiesResponseLiveData, ::observeCookieResponse)
        observe(viewLifecycleOwner, userRegLoginViewModel.loaderState, ::loaderStateObserve)
        // The reset-password observer is attached only under MainActivity because
        // observeResetPassword casts the activity to MainActivity.
        if (activity is MainActivity) {
            observe(viewLifecycleOwner, (activity as MainActivity).resetPasswordLiveData, ::observeResetPassword)
        }
        observe(viewLifecycleOwner, userRegLoginViewModel.signUpFailedLiveData, ::signUpFailedObserve)

        binding.topBarLayout.setListener(this)
        // Under LoginActivity the top bar shows back and hides cross; under any other host it is
        // the reverse.
        binding.topBarLayout.setCrossVisibility(activity !is LoginActivity)
        binding.topBarLayout.setBackVisibility(activity is LoginActivity)

        alreadyAccountSpannable()
        manageSkipAndBottomBarVisibility()

        binding.contiEmailAndPassBtn.setOnClickListener {
            AnalyticsUtility.trackEvent("email_and_password_btn_click", mapOf())
            // The SignInMethod ordinal is what gets stored, so reordering that enum changes what
            // stored values mean.
            SharedPreferenceData.setData("login_type", SignInMethod.EMAIL.ordinal)
            // Passes this fragment's own arguments on to the sign-up screen unchanged.
            navigateTo(R.id.action_global_signUpFragment, arguments)
            AnalyticsUtility.trackEvent("email_and_password_btn_clicked", AnalyticsMap.addDataInMap(emptyMap()))
        }
        binding.contiGoogleBtn.setOnClickListener {
            Timber.i("button clicked google")
            AnalyticsUtility.trackEvent("google_btn_clicked", AnalyticsMap.addDataInMap(emptyMap()))
            SharedPreferenceData.setData("login_type", SignInMethod.GOOGLE.ordinal)
            signIn()
        }
        binding.contiAppleBtn.setOnClickListener {
            Timber.i("button clicked apple")
            AnalyticsUtility.trackEvent("apple_btn_clicked", AnalyticsMap.addDataInMap(emptyMap()))
            SharedPreferenceData.setData("login_type", SignInMethod.APPLE.ordinal)
            val intent = Intent(requireContext(), AppleSignupActivity::class.java)
            activityResultLauncher.launch(intent)
        }
        binding.tvSkip.setOnClickListener {
            skipLogin()
        }
        AnalyticsUtility.timeTakenForUsableScreen()
    }

    /**
     * Acts only when no user is logged in and the URL is not blank. It clears the LiveData to ""
     * first because LiveData replays its last value to a new observer. Without that, coming back
     * to this view would open the update-password screen again.
     */
    private fun observeResetPassword(url: String) {
        if (HarkClient.getMeUser() == null && url.isNotBlank()) {
            (activity as MainActivity).resetPasswordLiveData.value = ""
            val bundle = Bundle()
            bundle.putString("reset_password_url", url)
            navigateTo(R.id.action_global_updatePasswordFragment, bundle)
        }
    }

    /**
     * Only show and hide are acted on; any other LoaderState is ignored.
     */
    private fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }


    private fun checkIfUserLoginFromOtherScreen() {
        if (HarkClient.getMeUser() != null) {
            navigateToWithPopFragment(R.id.action_global_profile, null, R.id.signupOptionFragment, true)
        }
    }
    /**
     * The skip link stays visible until skip_login has been set. With the link showing, or under
     * LoginActivity, the bottom margin is dp_16. Otherwise it is dp_0, with the extra true
     * argument.
     */
    private fun manageSkipAndBottomBarVisibility() {
        if (!SharedPreferenceData.getBoolean("skip_login")) {
            binding.tvSkip.setViewVisibility(true)
            Utility.marginFromBottom(binding.middleRoot, requireActivity(), resources.getDimension(R.dimen.dp_16).toInt())
        } else {
            binding.tvSkip.setViewVisibility(false)
            if(activity is LoginActivity) {
                Utility.marginFromBottom(binding.middleRoot, requireActivity(), resources.getDimension(R.dimen.dp_16).toInt())
            } else {
                Utility.marginFromBottom(binding.middleRoot, requireActivity(), resources.getDimension(R.dimen.dp_0).toInt(), true)
            }
        }
    }

    /**
     * The flag is saved before navigating. Popping up to nav_graph inclusively clears the whole
     * back stack, so back cannot return here.
     */
    private fun skipLogin() {
        SharedPreferenceData.setData("skip_login", true)
        navigateToWithPopFragment(R.id.action_signupOptionFragment_to_bottomNavFragment, null, R.id.nav_graph, true)
        AnalyticsUtility.trackEvent("sign_in_skip_link_clicked", AnalyticsMap.addDataInMap(emptyMap()))
    }

    /**
     * Makes the "Sign In" part of the string clickable. LinkMovementMethod is needed for the
     * ClickableSpan to get touch events at all.
     */
    private fun alreadyAccountSpannable() {
        binding.signInTextView.text = Utility.setUpSpannable(getString(R.string.already_register_signin), "Sign In", getClickableText())
        Utility.changeLinkColor(binding.signInTextView)
        binding.signInTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getClickableText(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                gotoSignIn()
            }
        }
    }
    private fun gotoSignIn() {
        AnalyticsUtility.trackEvent("sign_in_link_clicked", AnalyticsMap.addDataInMap(emptyMap()))
        val bundle = Bundle()
        // Tells the sign-in screen it was not opened from the sign-up flow.
        bundle.putBoolean("coming_from_sign_up", false)
        navigateTo(R.id.action_global_signinFragment, bundle)
    }

    /**
     * Under LoginActivity, back goes to the activity's own handling. Elsewhere it pops this
     * fragment's navigation back stack.
     */
    override fun onBackClick() {
        if (activity is LoginActivity) {
            activity?.onBackPressed()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The cross button behaves exactly like the skip link.
     */
    override fun onCrossClick() {
        super.onCrossClick()
        skipLogin()
    }

    override fun onEditClick() {
        super.onEditClick()
    }

    override fun onShareClick() {
        super.onShareClick()
    }

    override fun onMoreClick() {
        super.onMoreClick()
    }

    override fun onTopbarBookmarkClicked() {
        super.onTopbarBookmarkClicked()
    }

    override fun onTopbarDownloadClicked() {
        super.onTopbarDownloadClicked()
    }

    override fun onRightButtonClick() {
        super.onRightButtonClick()
    }

    /**
     * Only logs the last Google account found on the device; no state is changed.
     */
    override fun onStart() {
        super.onStart()
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        Timber.i("account--: $account ${account?.email} ${account?.displayName}")
    }

    /**
     * Signs the Google client out before launching the sign-in intent, so the previously cached
     * account is not silently reused.
     */
    private fun signIn() {
        mGoogleSignInClient.signOut()
        val signInIntent = mGoogleSignInClient.signInIntent
        googleActivityLauncher.launch(signInIntent)
    }

    /**
     * The log line runs for every status, not just success. On SUCCESS, the initial user APIs are
     * called and episode progress is refreshed if a bottom-nav fragment exists. Under
     * LoginActivity, the activity then finishes with LOGIN_ACTIVITY_REQUEST as its result code.
     */
    private fun observeCookieResponse(resource: Resource<UserResponse?>) {
        Timber.i("cookies validation success ")
        when (resource.status) {
            Status.SUCCESS -> {
                activity?.let {
                    Utility.callUserInitialApis(it, true, resource.data)
                }
                BottomNavFragment.getBottomNavFragment()?.fetchEpisodeProgressLogic()
                if (activity is LoginActivity) {
                    activity?.setResult(LoginActivity.LOGIN_ACTIVITY_REQUEST)
                    activity?.finish()
                    activity?.overridePendingTransition(R.anim.slide_in_up_unchange, R.anim.slide_out_up)
                } else {
                    // A user who skipped earlier goes to the profile, and only this fragment is
                    // popped. A first-time user goes to the bottom nav, and the whole graph is
                    // cleared.
                    if(SharedPreferenceData.getBoolean("skip_login")) {
                        navigateToWithPopFragment(R.id.action_global_profile, null, R.id.signupOptionFragment, true)
                    } else {
                        navigateToWithPopFragment(R.id.action_signupOptionFragment_to_bottomNavFragment, null, R.id.nav_graph, true)
                    }
                }
            }
            // The error toast uses fixed text and ignores any message in the resource; other
            // statuses, such as loading, do nothing here.
            Status.ERROR -> {
                Toast.makeText(requireContext(), "Login failed", Toast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
    /**
     * The dialog appears only when contentIfNotHandled returns a message.
     */
    private fun signUpFailedObserve(event:StateEvent<String>) {
        event.contentIfNotHandled?.let {
            Utility.showMessageDialog(requireContext(), getString(R.string.error), it, getString(R.string.ok))
        }
    }

    companion object {
        private const val CURRENT_SCREEN_NAME = "Signup_Option"
        private const val RC_SIGN_IN = 100
        /**
         * Public, because onActivityResult matches the Apple activity's result code against it.
         */
        const val APPLE_SIGNUP_REQUEST_CODE = 555
    }



}

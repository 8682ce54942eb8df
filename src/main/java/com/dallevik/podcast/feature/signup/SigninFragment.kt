/*
 * Runs a sign-in screen. It reads navigation flags from the arguments, sets up a shared
 * sign-in/sign-up layout for sign-in, and checks email and password on every edit so the button is
 * enabled only when both are valid. Submitting passes the credentials to
 * UserRegLoginViewModel.doLogin. Results come back through view-lifecycle observers for loader
 * state, sign-in failures and a cookie-validation resource, and a successful cookie result
 * triggers user set-up and navigation away. The validity flags and signInButtonClicked are shared
 * by the text watchers, the click handlers and those observers. The view binding is usable only
 * between onCreateView and onDestroyView.
 */
package com.dallevik.podcast.feature.signup

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSigninBinding
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.isValidEmail
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility

import org.koin.android.ext.android.getKoin

import timber.log.Timber

class SigninFragment : Fragment(), View.OnClickListener, TopBarLayout.TopBarClickListener {
    private var _binding: FragmentSigninBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Set only by the text watchers. Both flags must be true for the button to be enabled and for
     * a login to start.
     */
    private var validEmail = false
    private var validPassword = false
    /**
     * When true, closing the screen goes to the bottom navigation screen instead of only notifying
     * the view model.
     */
    private var launchingFlow = false
    private var comingFromOtherPlace = false
    private var comingFromSignUpScreen = false
    /**
     * Set just before doLogin and cleared by signInFailedObserve. A failure message that arrives
     * without a preceding submit is not shown.
     */
    private var signInButtonClicked = false
    /**
     * Resolved from the Koin container when the fragment is constructed, not when its view is
     * created.
     */
    private val userRegLoginViewModel: UserRegLoginViewModel = getKoin().get()

    companion object {
        const val COMING_FROM_SIGN_UP = "coming_from_sign_up"
        const val CURRENT_SCREEN_NAME = "SignIn"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all three navigation flags stay false.
        arguments?.let {
            launchingFlow = it.getBoolean("launching_flow", false)
            comingFromOtherPlace = it.getBoolean("coming_from_other_place", false)
            comingFromSignUpScreen = it.getBoolean(COMING_FROM_SIGN_UP, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSigninBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The order matters. resetDefaultValue runs after the watchers are attached, and
     * checkButtonEnableCondition then starts the button disabled. All observers use
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(emptyMap()))

        // If a user is already signed in, this navigates to the profile, but the rest of the view
        // setup below still runs.
        checkIfUserLoginFromOtherScreen()
        setSigninView(view)

        addEmailWatcher()
        addPasswordWatcher()
        passwordDoneClick()
        dontHaveAccountSpannable()
        setListeners()
        resetDefaultValue()
        checkButtonEnableCondition()
        viewLifecycleOwner.observe(userRegLoginViewModel.userDataLiveData, ::observeLoginResponse)
        viewLifecycleOwner.observe(userRegLoginViewModel.cookiesResponseLiveData, ::observeCookieResponse)
        viewLifecycleOwner.observe(userRegLoginViewModel.loaderState, ::loaderStateObserve)
        viewLifecycleOwner.observe(userRegLoginViewModel.signInFailedLiveData, ::signInFailedObserve)

        // The reset-password link is observed only when the host is MainActivity.
        if (activity is MainActivity) {
            viewLifecycleOwner.observe((activity as MainActivity).resetPasswordLiveData, ::observeResetPassword)
        }
    }

    /**
     * Acts only when nobody is signed in and the payload is not blank. Clearing the LiveData to ""
     * before navigating means that, when observed again, it delivers a blank value and the same
     * URL is not handled twice.
     */
    private fun observeResetPassword(payload: String) {
        if (HarkClient.meUser == null && payload.isNotBlank()) {
            (activity as MainActivity).resetPasswordLiveData.value = ""
            val bundle = Bundle()
            bundle.putString("reset_password_url", payload)
            navigateTo(R.id.action_global_updatePasswordFragment, bundle)
        }
    }

    private fun signInFailedObserve(message: String) {
        if (signInButtonClicked) {
            signInButtonClicked = false
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error), message, getString(R.string.ok)
            )
        }
    }

    private fun resetDefaultValue() {
        validPassword = false
        validEmail = false
    }

    private fun checkIfUserLoginFromOtherScreen() {
        // HarkClient.meUser being non-null is the signed-in marker. Navigation passes
        // signupOptionFragment as the pop target.
        if (HarkClient.meUser != null)
            navigateToWithPopFragment(R.id.action_global_profile, null, R.id.signupOptionFragment, true)
    }

    /**
     * On SUCCESS, it loads the user's initial data and episode progress, then leaves the screen in
     * one of three ways. Under LoginActivity, the activity finishes with a result. If the
     * skip_login preference is set, it goes to the profile. Otherwise it goes to the bottom
     * navigation screen with nav_graph as the pop target. ERROR shows a toast, and any other
     * status is ignored.
     */
    private fun observeCookieResponse(res: Resource<UserResponse>) {
        // This line is logged for every emission, before the status is checked.
        Timber.i("cookies validation success ")
        when (res.status) {
            Status.SUCCESS -> {
                activity?.let {
                    Utility.callUserInitialApis(it, true, res.data)
                }

                BottomNavFragment.getBottomNavFragment()?.fetchEpisodeProgressLogic()

                if (activity is LoginActivity) {
                    // The result is set before finish so the calling activity receives it. The
                    // transition is overridden after finish so it applies to the exit animation.
                    activity?.setResult(LoginActivity.LOGIN_ACTIVITY_REQUEST)
                    activity?.finish()
                    activity?.overridePendingTransition(R.anim.slide_in_up_unchange, R.anim.slide_out_up)
                } else if (SharedPreferenceData.getBoolean("skip_login")) {
                    navigateToWithPopFragment(R.id.action_global_profile, null, R.id.signupOptionFragment, true)
                } else {
                    navigateToWithPopFragment(R.id.action_signinFragment_to_bottomNavFragment, null, R.id.nav_graph, true)
                }
            }

            Status.ERROR -> {
                Toast.makeText(requireContext(), "Login failed", Toast.LENGTH_SHORT).show()
            }

            else -> {}
        }
    }

    /**
     * Only logs the creator's name and uid; no UI changes here.
     */
    private fun observeLoginResponse(creator: Creator) {
        Timber.i("creator.name " + creator.name + " creator.uid " + creator.uid)
    }

    // Shows or hides the progress bar according to the loader state
    private fun loaderStateObserve(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }

            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun setListeners() {
        binding.topBarLayout.setListener(this)
        binding.signInUpLayout.signInUp.setOnClickListener(this)
        binding.closeSignin.setOnClickListener(this)
        binding.signInUpLayout.forgotPasswordText.setOnClickListener(this)
    }

    /**
     * Adapts the shared sign-in/sign-up layout for sign-in. It hides the name field and the
     * sign-in link, and shows the forgot-password and sign-up links. The password hint is given
     * the blank-password message and stays hidden until the password watcher reveals it.
     */
    private fun setSigninView(view: View) {
        binding.apply {
            signInUpLayout.apply {
                titleText.text = getString(R.string.welcome_back)
                signInUp.text = getString(R.string.sign_in)
                nameEditText.setViewVisibility(false)
                forgotPasswordText.visibility = View.VISIBLE
                signUpText.visibility = View.VISIBLE
                signInTextView.visibility = View.GONE
                passLimitTextView.text = getString(R.string.password_must_not_be_blank)
                passLimitTextView.setViewVisibility(false)
            }
            closeSignin.setViewVisibility(false)
        }
    }

    private fun addEmailWatcher() {
        binding.signInUpLayout.emailEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit re-checks the whole text. The invalid-email hint stays visible while the
            // check fails, and the button state is then recomputed.
            override fun afterTextChanged(s: Editable?) {
                validEmail = s.toString().isValidEmail()
                binding.signInUpLayout.invalidTextView.setViewVisibility(!validEmail)
                checkButtonEnableCondition()
            }
        })
    }

    private fun addPasswordWatcher() {
        binding.signInUpLayout.passwordEditText.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // The text is not trimmed. For example, "   " is blank and so invalid, which
                    // shows the hint, while " x " is valid.
                    validPassword = s.isNullOrBlank().not()
                    binding.signInUpLayout.passLimitTextView.setViewVisibility(!validPassword)
                    checkButtonEnableCondition()
                }
            }
        )
    }

    private fun passwordDoneClick() {
        binding.signInUpLayout.passwordEditText.editText?.setOnEditorActionListener(
            { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    checkConditionBeforeLogin()
                }
                // Returning false leaves the action unconsumed, so the editor's default Done
                // handling still runs.
                false
            }
        )
    }

    private fun dontHaveAccountSpannable() {
        // The resource text must contain exactly this case-sensitive substring. Otherwise indexOf
        // returns -1, which setSpan rejects.
        val clickableString = "Sign Up"
        binding.signInUpLayout.signUpText.text =
            setUpSpannable(
                getString(R.string.don_t_have_an_account_sign_up),
                clickableString,
                getClickableText()
            )
        Utility.changeLinkColor(binding.signInUpLayout.signUpText)
        binding.signInUpLayout.signUpText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Makes only the first occurrence of clickableString clickable. For example, with text "Have
     * one? Sign Up" the span runs from 10 to 17. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge out of the span.
     */
    private fun setUpSpannable(
        text: String,
        clickableString: String,
        clickableSpan: ClickableSpan,
    ): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text)
        spannableString.setSpan(
            clickableSpan,
            text.indexOf(clickableString),
            text.indexOf(clickableString) + clickableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannableString
    }

    /**
     * Tapping the link notifies the view model, pops one back-stack entry, then records the
     * analytics event.
     */
    private fun getClickableText(): ClickableSpan {
        val clickableSpan: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(tv: View) {
                    userRegLoginViewModel.launchingRegDone()
                    findNavController().popBackStack()
                    HarkAnalytics.trackEvent("sign_up_link_clicked", AnalyticsMap.addDataInMap(emptyMap()))
                }
            }
        return clickableSpan
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden for every click before the click is dispatched by view id.
        Utility.hideSoftKeyboard(requireView())
        when (v?.id) {
            R.id.signInUp -> {
                checkConditionBeforeLogin()
            }

            R.id.closeSignin -> {
                userRegLoginViewModel.launchingRegDone()
                // When launchingFlow is false, closing only notifies the view model and stays on
                // this screen.
                if (launchingFlow) {
                    navigateToWithPopFragment(R.id.action_signinFragment_to_bottomNavFragment, null, R.id.nav_graph, true)
                }
            }

            R.id.forgotPasswordText -> {
                navigateTo(R.id.action_global_resetPasswordFragment)
                HarkAnalytics.trackEvent(
                    "forgot_password_link_clicked",
                    AnalyticsMap.addDataInMap(
                        mapOf(
                            "coming_from" to "signin",
                            "screen_name" to "signin"
                        )
                    )
                )
            }
        }
    }

    /**
     * Repeats the button's enable condition because the keyboard's Done action reaches this method
     * without going through the button. The flag is set before doLogin so that a failure arriving
     * right away is still shown.
     */
    private fun checkConditionBeforeLogin() {
        if (validEmail && validPassword) {
            userRegLoginViewModel.launchingRegDone()
            signInButtonClicked = true
            userRegLoginViewModel.doLogin(
                binding.signInUpLayout.emailEditText.editText?.text.toString(),
                binding.signInUpLayout.passwordEditText.editText?.text.toString()
            )
            HarkAnalytics.trackEvent(
                "sign_in_btn_clicked",
                AnalyticsMap.addDataInMap(
                    mapOf(
                        "coming_from" to "signin",
                        "screen_name" to "signin"
                    )
                )
            )
        }
    }

    /**
     * The only place that maps the two validity flags to the button's enabled state and tint.
     */
    private fun checkButtonEnableCondition() {
        if (validPassword && validEmail) changeSignInButtonState(true) else changeSignInButtonState(false)
    }

    private fun changeSignInButtonState(isEnable: Boolean) {
        // Returns early when the fragment is not attached, so the requireContext calls below are
        // never reached without a context.
        if (context == null) return
        binding.signInUpLayout.signInUp.apply {
            if (isEnable) {
                isEnabled = true
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black2))
            } else {
                isEnabled = false
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.disableButton))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references. Any later read of binding throws until onCreateView runs
        // again.
        _binding = null
    }

    override fun onBackClick() {
        // The top bar's back action pops a single back-stack entry.
        findNavController().popBackStack()
    }
}

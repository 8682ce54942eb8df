/*
 * Drives the account sign-up screen: it collects a name, email and password, checks them as they
 * are typed, and hands a valid form to the shared UserRegLoginViewModel. Text watchers set three
 * validity flags, and each change recomputes whether the submit button is enabled; the IME Done
 * key and the button both go through the same submit check. Results come back as LiveData:
 * failures open dialogs, loader events toggle the progress bar, and a successful cookie response
 * either finishes LoginActivity or navigates onward. The view binding exists only between
 * onCreateView and onDestroyView, so every binding access must happen inside that window.
 */
package com.dallevik.podcast.feature.signup

import android.content.DialogInterface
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
import android.content.res.ColorStateList

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSignupBinding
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

import org.koin.android.ext.android.get

import timber.log.Timber

/**
 * Acts as its own click listener for the submit button and as the top bar's listener for back
 * presses.
 */
class SignupFragment : Fragment(), View.OnClickListener,
    TopBarLayout.TopBarClickListener {
    private var _binding: FragmentSignupBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Read from the arguments in onCreate and handed to the view model in onViewCreated, together
     * with tagIdList.
     */
    private var hrefList: ArrayList<String>? = null
    private var tagIdList: ArrayList<Int>? = null
    /**
     * When not null, it makes the sign-up request use the "Code" creator type and is sent along
     * with it.
     */
    private var codeName: String? = null
    private var isOnboardingFragmentOpened = false
    /**
     * Each validity flag is recomputed by its text watcher, and all three of validName, validEmail
     * and validPassword must be true before the form can be submitted.
     */
    private var matchedPassword = false
    private var validName = false
    private var validEmail = false
    private var validPassword = false
    /**
     * When set, the email field is filled with it and locked, and the creator type becomes
     * "WaitlistApproved" unless a code name is also present.
     */
    private var filledEmail: String? = null
    /**
     * Resolved from Koin when the fragment is constructed, so the same view model instance keeps
     * the typed email and password across view recreation.
     */
    private val userRegLoginViewModel: UserRegLoginViewModel = get()
    private var comingFromSignInScreen = false
    private val TAG = "SignupFragment"
    private var launchingFlow = true

    companion object {
        const val CURRENT_SCREEN_NAME = "SignUp"
        const val EMAIL_IN_USE = "email in use"
        const val FILLED_EMAIL = "filled_email"
        const val COMING_FOR_PROFILE_UPDATE = "coming_for_profile_update"
        const val COMING_FROM_OTHER_PLACE = "coming_from_other_place"
        const val CODE_NAME = "code_name"
        const val COMING_FROM_SIGN_IN = "coming_from_sign_in"
        const val LAUNCHING_FLOW = "launching_flow"
        const val TAG_ID_LIST = "tag_id_list"
        const val HREF_LIST = "href_list"
        const val BUNDLE_KEY = "bundle_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A nested bundle under BUNDLE_KEY overrides the top-level email and code name.
        // Bundle.getString returns null for a missing key, so a nested bundle without those keys
        // clears both values.
        arguments?.let {
            hrefList = it.getStringArrayList(HREF_LIST)
            tagIdList = it.getIntegerArrayList(TAG_ID_LIST)
            filledEmail = it.getString(FILLED_EMAIL)
            codeName = it.getString(CODE_NAME)
            comingFromSignInScreen = it.getBoolean(COMING_FROM_SIGN_IN, false)
            val bundle = arguments?.getBundle(BUNDLE_KEY)
            bundle?.let {
                filledEmail = it.getString(FILLED_EMAIL)
                codeName = it.getString(CODE_NAME)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSignupBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the color through the fragment's resources, which requires the fragment to be
        // attached. That holds in onViewCreated.
        Utility.changeBottomNavBackgroundColor(
            requireActivity(),
            resources.getColor(
                R.color.background_color
            )
        )

        userRegLoginViewModel.hrefList = hrefList
        userRegLoginViewModel.tagList = tagIdList
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(
                mapOf()
            )
        )


        // Runs first so a user who is already logged in is redirected before the form is set up.
        checkIfUserLoginFromOtherScreen()
        setListeners()
        // The watchers are attached before any field is filled programmatically, so the later
        // setText calls also run validation and update the button.
        addNameWatcher()
        addEmailWatcher()
        addPasswordWatcher()
        forwardToEmail()
        forwardToPassword()
        onPasswordDone()
        passwordFocus()
        alreadyAccountSpannable()
        // Clears the email and password flags but not validName, which only changes once the name
        // watcher fires.
        resetDefaultValue()
        // a pre-filled email is treated as valid and locked
        filledEmail?.let {
            validEmail = true
            // setText fires the email watcher added above, which recomputes validEmail from the
            // text and refreshes the button. Disabling the field afterwards does not undo that.
            binding.signInUpLayout.emailEditText.editText?.let { emailEt ->
                emailEt.setText(it)
                emailEt.isEnabled = false
                emailEt.isFocusable = false
            }

        }
        // Runs after the pre-filled email is set, so a non-blank email stored in the view model
        // replaces it.
        setUpEmailAndPassword()
        // Sets the button's initial enabled state from whatever the flags hold after the fields
        // were filled.
        checkButtonEnableCondition()
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // reattach on the next onViewCreated.
        observe(viewLifecycleOwner, userRegLoginViewModel.userSignUpLiveData, ::observeSignUpResponse)
        observe(viewLifecycleOwner, userRegLoginViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, userRegLoginViewModel.signUpFailedLiveData, ::signUpFailedObserve)
        observe(
            viewLifecycleOwner,
            userRegLoginViewModel.cookiesResponseLiveData,
            ::observeCookieResponse
        )
         // resetPasswordLiveData only exists on MainActivity, so the observer is skipped under any
         // other host, such as LoginActivity.
         if (activity is MainActivity) {
             observe(viewLifecycleOwner, (activity as MainActivity).resetPasswordLiveData, ::observeResetPassword)
        }

        binding.signInUpLayout.passLimitTextView.text = getString(R.string.signup_password_limit_text)
        binding.signInUpLayout.signInUp.text = getString(R.string.sign_up)
    }
    /**
     * Acts only when no user is logged in and the URL is not blank. The LiveData is reset to an
     * empty string before navigating, so a later redelivery of the value is ignored by the blank
     * check instead of opening the update-password screen again.
     */
    fun observeResetPassword(url: String){
        if (HarkClient.meUser==null) {
            if (url.isNotBlank()) {
                (activity as MainActivity).resetPasswordLiveData.value = ""
                val data = Bundle()
                data.putString("reset_password_url", url)
                navigateTo(R.id.action_global_updatePasswordFragment, data)
            }
        }
    }


    private fun checkIfUserLoginFromOtherScreen() {
        // Sends a logged-in user to the profile, passing signupOptionFragment as the pop target so
        // this sign-up flow is removed from the back stack.
        if (HarkClient.meUser != null) {
            navigateToWithPopFragment(R.id.action_global_profile, null, R.id.signupOptionFragment, true)
        }
    }

    private fun resetDefaultValue() {
        matchedPassword = false
        validPassword = false
        validEmail = false
    }

    private fun alreadyAccountSpannable() {
        val clickableText = getClickableText()
        val signInText = getString(R.string.already_register_signin)
        // The literal "Sign In" must appear in the resource string, because setUpSpannable finds
        // the clickable range by searching for it.
        binding.signInUpLayout.signInTextView.text = setUpSpannable(signInText, "Sign In", clickableText)
        Utility.changeLinkColor(binding.signInUpLayout.signInTextView)
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        binding.signInUpLayout.signInTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Spans the first occurrence of clickableString. For example, "Have an account? Sign In" with
     * "Sign In" gives start 17 and end 24. If the string is absent, indexOf returns -1 and the
     * span gets a negative start, which SpannableStringBuilder rejects with an exception.
     */
    private fun setUpSpannable(text: String, clickableString: String, clickableSpan: ClickableSpan): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            clickableSpan,
            text.indexOf(clickableString),
            text.indexOf(clickableString) + clickableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    private fun forwardToEmail() {
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after focus moves.
        binding.signInUpLayout.nameEditText.editText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.signInUpLayout.emailEditText.editText?.requestFocus()
            }
            false
        }
    }

    private fun forwardToPassword() {
        binding.signInUpLayout.emailEditText.editText?.setOnEditorActionListener { v, actionId, event ->
             if (actionId == EditorInfo.IME_ACTION_NEXT) {
                 binding.signInUpLayout.passwordEditText.editText?.requestFocus()
             }
            false
        }
    }

    private fun onPasswordDone() {
        // Done submits the form through the same checks as the button. Returning false lets the
        // keyboard handle the action as usual.
        binding.signInUpLayout.passwordEditText.editText?.setOnEditorActionListener { v, actionId, event ->
             if (actionId == EditorInfo.IME_ACTION_DONE) {
                 checkConditionBeforeClick()
             }
            false
        }
    }

    private fun passwordFocus() {
        // On focus, the password limit hint is shown only while the current password is invalid,
        // and the watcher keeps it in sync after that.
        binding.signInUpLayout.passwordEditText.editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (validPassword) {
                    binding.signInUpLayout.passLimitTextView.setViewVisibility(false)
                } else {
                    binding.signInUpLayout.passLimitTextView.setViewVisibility(true)
                }
            }
        }
    }

    private fun addNameWatcher() {
        binding.signInUpLayout.nameEditText.setViewVisibility(true)
        binding.signInUpLayout.nameEditText.editText?.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A name made only of whitespace counts as invalid.
                validName = !s.isNullOrBlank()

                binding.signInUpLayout.invalidNameTextView.setViewVisibility(!validName)
                checkButtonEnableCondition()
            }
        })
    }

    private fun addEmailWatcher() {
        binding.signInUpLayout.emailEditText.editText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s:Editable?) {
                // Editable.toString on null gives "null", which this check evaluates like any
                // other text.
                validEmail = s.toString().isValidEmail()
                binding.signInUpLayout.invalidTextView.setViewVisibility(!validEmail)
                checkButtonEnableCondition()
            }
        })
    }

    private fun addPasswordWatcher(){
        binding.signInUpLayout.passwordEditText.editText?.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int) {
            }

            override fun afterTextChanged(s:Editable?) {
                // The password rule lives in Utility.isValidPassword, and the limit hint stays
                // visible for as long as it fails.
                validPassword = Utility.isValidPassword(s.toString())
                binding.signInUpLayout.passLimitTextView.setViewVisibility(!validPassword)
                checkButtonEnableCondition()
            }
        })
    }

    private fun setUpEmailAndPassword() {
        // Restores the values saved by checkConditionBeforeClick, trimmed, and puts the cursor at
        // the end. Blank stored values leave the fields untouched.
        if (!userRegLoginViewModel.signUpEmail.trim().isBlank()) {
            binding.signInUpLayout.emailEditText.editText?.setText(userRegLoginViewModel.signUpEmail.trim())
            binding.signInUpLayout.emailEditText.editText?.setSelection(
                userRegLoginViewModel.signUpEmail.trim().length
            )
        }
        if (!userRegLoginViewModel.signUpPassword.trim().isBlank()) {
            binding.signInUpLayout.passwordEditText.editText?.setText(userRegLoginViewModel.signUpPassword.trim())
            binding.signInUpLayout.passwordEditText.editText?.setSelection(
                userRegLoginViewModel.signUpPassword.trim().length
            )
        }
    }

    /**
     * EMAIL_IN_USE is matched exactly and case-sensitively. Any other message is shown as a
     * generic error dialog, and nothing appears when contentIfNotHandled yields null.
     */
    fun signUpFailedObserve(signUpFailed: StateEvent<String>) {
            signUpFailed.contentIfNotHandled?.let {
                if (EMAIL_IN_USE == it) {
                    showEmailAlreadyUseDialog()
                } else {
                    Utility.showMessageDialog(requireContext(),getString(R.string.error), it,getString(R.string.ok))
                }
        }
    }

    private fun showEmailAlreadyUseDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.existing_email))
        builder.setMessage(getString(R.string.email_already_in_use))

        builder.setPositiveButton(
            R.string.sign_in
        ) { dialog, which ->
            //sign in
            Timber.i("dialog sign in click")
            // Offers a direct route to sign-in with the email that was rejected as already
            // registered.
            gotoSignIn()
            dialog.dismiss()

        }

        builder.setNegativeButton(
            R.string.cancel
        ) { dialog, which ->
            Timber.i("dialog cancel click")
            dialog.dismiss()
        }

        val dialog: AlertDialog = builder.show()
        // getButton only returns the buttons after show(), so the all-caps styling must follow
        // builder.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
    }

    private fun getClickableText(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoSignIn()
            }
        }
    }

    /**
     * Shared by the link span and the dialog's sign-in button.
     */
    private fun gotoSignIn() {
        //check if coming from the sign in screen
        val arguments = arguments
        // If this screen was opened from sign-in, popping returns to that screen instead of
        // stacking a second sign-in fragment.
        if (arguments != null && arguments.getBoolean(COMING_FROM_SIGN_IN,false)) {
            (findNavController().popBackStack())
        } else {
            val bundle = Bundle().apply {
                putBoolean("coming_from_sign_up", true)
            }
            // With launchingFlow set, the sign-in screen gets a bundle marking sign-up as its
            // origin. Otherwise this fragment's own arguments are passed on unchanged.
            if (launchingFlow) {
                navigateTo(R.id.action_global_signinFragment, bundle)
            } else {
                findNavController().navigate(R.id.action_global_signinFragment, arguments)
            }
        }

        // The event is tracked on every path, including the pop-back case.
        HarkAnalytics.trackEvent(
            "sign_in_link_clicked", AnalyticsMap.addDataInMap(
                mapOf()
            )
        )
    }

    private fun setListeners() {
        binding.topBarLayout.setListener(this)
        binding.signInUpLayout.signInUp.setOnClickListener(this)
    }

    fun observeCookieResponse(cookieResponse: Resource<UserResponse>) {
        Timber.i("cookies validation success ")
        // SUCCESS runs the post-login setup before leaving the screen. ERROR shows a toast, and
        // every other status is ignored.
        when (cookieResponse.status) {
            Status.SUCCESS -> {
                activity?.let {
                    Utility.callUserInitialApis(it, true, cookieResponse.data)
                }
                BottomNavFragment.getBottomNavFragment()?.fetchEpisodeProgressLogic()
                // Inside LoginActivity the result is returned to the caller and the activity
                // closes with a slide animation. Otherwise navigation depends on the stored
                // "skip_login" preference.
                if (activity is LoginActivity) {
                    activity?.setResult(LoginActivity.LOGIN_ACTIVITY_REQUEST)
                    activity?.finish()
                    activity?.overridePendingTransition(
                        R.anim.slide_in_up_unchange,
                        R.anim.slide_out_up
                    )
                } else {
                    if (SharedPreferenceData.getBoolean("skip_login")) {
                        // With skip_login set, the user lands on the profile. Otherwise the app
                        // goes to the bottom navigation root, passing nav_graph as the pop target
                        // so the sign-up screens leave the back stack.
                        navigateToWithPopFragment(R.id.action_global_profile, null, R.id.signupOptionFragment, true)
                    } else {
                        navigateToWithPopFragment(R.id.action_signupOptionFragment_to_bottomNavFragment,null,R.id.nav_graph,true)
                    }
                }
            }
            Status.ERROR -> {
                Toast.makeText(requireContext(),"Sign Up failed",Toast.LENGTH_SHORT ).show()
            }
            else -> {
            }
        }
    }

    fun observeSignUpResponse(creator: Creator) {
        Timber.i("signup apiResponseCount creator.name ${creator.name} creator.uid ${creator.uid}")
    }

    fun loaderStateObserve(loaderState: LoaderState){
        when(loaderState) {
            // Loader states other than show and hide are ignored.
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {
            }
        }
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden on any click, but only the submit button triggers further work.
        Utility.hideSoftKeyboard(requireView())
        when(v?.id) {
            R.id.signInUp -> {
                checkConditionBeforeClick()
            }
        }
    }

    /**
     * A silent no-op unless all three flags are true, since the Done key can reach it while the
     * button is disabled.
     */
    private fun checkConditionBeforeClick() {
        if (validName && validEmail && validPassword) {
            userRegLoginViewModel.launchingRegDone()
            // The raw, untrimmed field text is saved here; setUpEmailAndPassword trims it when
            // restoring.
            userRegLoginViewModel.signUpEmail =
                binding.signInUpLayout.emailEditText.editText?.text.toString()
            userRegLoginViewModel.signUpPassword =
                binding.signInUpLayout.passwordEditText.editText?.text.toString()
            // The code name takes priority: with both a code name and a pre-filled email, the type
            // is "Code"; with neither, it is "Regular".
            val creatorType = if (codeName != null) {
                "Code"
            } else if (filledEmail != null) {
                "WaitlistApproved"
            } else{
                "Regular"
            }
            userRegLoginViewModel.doSignUp(
                binding.signInUpLayout.nameEditText.editText?.text.toString(),
                binding.signInUpLayout.emailEditText.editText?.text.toString(),
                binding.signInUpLayout.passwordEditText.editText?.text.toString(),
                creatorType,
                codeName
            )
            HarkAnalytics.trackEvent(
                "sign_up_btn_clicked",
                AnalyticsMap.addDataInMap(
                    mapOf(
                        "coming_from" to "signup",
                        "screen_name" to "signup"
                    )
                )
            )
        }
    }

    private fun checkButtonEnableCondition() {
        // Called by every watcher and once at setup, so the button always reflects the latest
        // state of the three flags.
        if (validPassword
            && validEmail
            && validName
            )
        {
            changeSignInButtonState(true)
        } else {
            changeSignInButtonState(false)
        }
    }

    private fun changeSignInButtonState(state: Boolean) {
        // Returns early when the fragment is detached, because requireContext below would throw.
        if (context == null) {
            return
        }
        if (state) {
            binding.signInUpLayout.signInUp.isEnabled = true
            binding.signInUpLayout.signInUp.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black2
                    )
                )
        } else {
            binding.signInUpLayout.signInUp.isEnabled = false
            binding.signInUpLayout.signInUp.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.disableButton
                    )
                )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference so the destroyed view can be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onBackClick() {
        // The top bar's back action only pops the navigation back stack.
        findNavController().popBackStack()
    }







    private fun showOnboarding() {
    }
}

/*
 * Lets the user unlock the app with either an invite code or an email address, chosen by a radio
 * group, and sends the entry to ActivateInvitationViewModel when Get Started or the keyboard Done
 * key is pressed. Text watchers on both fields keep validCode, validEmail and the view model's
 * copy of the text current, and each change recomputes whether the submit button is enabled.
 * Results come back through observed streams, and the three result handlers act only while
 * hitValidateInvitation is true, then clear it, so each submission is handled once. A success
 * moves on to onboarding, a failure shows an alert, and a pending reset-password link opens the
 * update-password screen when no user is signed in.
 */
package com.dallevik.podcast.feature.gating

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentActivateInvitationBinding
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.isValidEmail
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EmailValidateResponse
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class ActivateInvitationFragment : Fragment(), View.OnClickListener, TopBarLayout.TopBarClickListener {
    /**
     * Resolved from Koin when the fragment object is constructed, not per view, so its stored code
     * and email outlive a destroyed and recreated view.
     */
    private val activateInvitationViewModel: ActivateInvitationViewModel = getKoin().get()
    /**
     * Both flags start false and are set only by the text watchers, so the button stays disabled
     * until a field has received text.
     */
    private var validCode = false
    private var validEmail = false

    // invite code option is selected by default
    private var inviteCodeSelected = true

    companion object {
        private const val CURRENT_SCREEN_NAME = "Gated_Journey_Activate_Invitation"

    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws through the !! in the getter.
     */
    private var _binding: FragmentActivateInvitationBinding? = null
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        _binding = FragmentActivateInvitationBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(
                mapOf()
            )
        )
        Utility.marginFromBottom(
            binding.middleRoot,
            requireActivity(),
            resources.getDimension(R.dimen.dp_16).toInt()
        )
        // Starts with the button disabled; the restored text below may enable it again.
        changeSubmitButtonState(false)
        setListener()
        addEmailEditTextListener()
        addCodeEditTextListener()
        codeDoneClick()
        emailDoneClick()
        // The text watchers are attached above, before this point, so restoring the text fires
        // afterTextChanged and recomputes validCode, validEmail and the button state from the
        // saved values.
        binding.inviteCodeEditText.editText?.setText(activateInvitationViewModel.codeName ?: "")
        binding.emailEditText.editText?.setText(activateInvitationViewModel.email ?: "")
        observe(
            viewLifecycleOwner,
            activateInvitationViewModel.activateInvitationLiveData,
            ::addedInWaitlistObserve
        )
        observe(
            viewLifecycleOwner,
            activateInvitationViewModel.activateCodeLiveData,
            ::activateCodeObserve
        )
        observe(viewLifecycleOwner,
            activateInvitationViewModel.activateInvitationFailureLiveData,
            ::activateInvitationFailureObserve)
        observe(viewLifecycleOwner, activateInvitationViewModel.loaderState, ::observerLoaderState)
        // The reset-password stream lives on MainActivity, so it is observed only when that is the
        // host activity.
        if(activity is MainActivity) {
            observe(viewLifecycleOwner, (activity as MainActivity).resetPasswordLiveData, ::observeResetPassword)
        }


    }

    private fun observeResetPassword(url: String) {
        // Acts only when no user is signed in. Blank values are ignored, which lets the reset
        // below clear the link without navigating a second time.
        if(HarkClient.getMeUser() == null) {
            if(url.isNotBlank()) {
                (activity as MainActivity).resetPasswordLiveData.value = ""
                val bundle = Bundle()
                bundle.putString("reset_password_url", url)
                navigateTo(this, R.id.action_global_updatePasswordFragment, bundle)
            }
        }
    }

    fun activateCodeObserve(isSuccess: String) {
        // Results are ignored unless a submission from this screen set the flag. A source that
        // replays its last value to a new observer, as LiveData does, would otherwise navigate
        // again whenever the view is recreated.
        if(activateInvitationViewModel.hitValidateInvitation) {
            Timber.i("response message: ---- $isSuccess")
            val bundle = Bundle()
            // The code is read from the field rather than from the view model. The two hold the
            // same text because the watcher copies every edit.
            bundle.putString("code_name", binding.inviteCodeEditText.editText?.text.toString())
            bundle.putBoolean("launching_flow", true)
            navigateTo(this, R.id.action_activateInvitationFragment_to_onBoardingMainFragment, bundle)

        }
        // Cleared whether or not the result was used, so only the first result after a submission
        // is acted on.
        activateInvitationViewModel.hitValidateInvitation = false

    }

    fun observerLoaderState(loaderState: LoaderState) {

        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {
            }
        }

    }

    private fun codeDoneClick() {
        // The Done key on the email field submits only when isDataValid passes for the currently
        // selected mode. Returning false leaves the event unconsumed, so the keyboard's default
        // Done handling still runs.
        binding.emailEditText.editText?.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE && isDataValid()) {
                getStartedAction()
            }
            false
        }
    }

    private fun emailDoneClick() {
        // Same rule as above, for the invite-code field.
        binding.inviteCodeEditText.editText?.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE && isDataValid()) {
                getStartedAction()
            }
            false
        }
    }

    fun addedInWaitlistObserve(emailValidateResponse: EmailValidateResponse) {
        if(activateInvitationViewModel.hitValidateInvitation) {
            // A null status gives null here, which matches no branch, so nothing is shown.
            // Statuses 0, 1 and 3 show the server's message in an alert. Status 2 passes the typed
            // email on to onboarding. Any other value does nothing.
            when (emailValidateResponse.status?.toInt()) {
                0, 1, 3 -> {
                    Utility.showMessageDialog(requireContext(), getString(R.string.alert), emailValidateResponse.message, getString(R.string.ok))
                }
               2 -> {
                   val bundle = Bundle()
                   bundle.putString("filled_email", binding.emailEditText.editText?.text.toString())
                   bundle.putBoolean("launching_flow", true)
                   navigateTo(this, R.id.action_activateInvitationFragment_to_onBoardingMainFragment, bundle)
                }

            }
        }
        activateInvitationViewModel.hitValidateInvitation = false
    }

    fun activateInvitationFailureObserve(failureMessage: String) {
        if(activateInvitationViewModel.hitValidateInvitation) {
            Timber.i("response message: ---- $failureMessage")
            Utility.showMessageDialog(requireContext(), getString(R.string.alert), failureMessage, getString(R.string.ok))
        }
        // Reset even when no dialog was shown, matching the other two result handlers.
        activateInvitationViewModel.hitValidateInvitation = false

    }

    private fun addEmailEditTextListener() {
        binding.emailEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(password: Editable?) {
                if (password != null) {
                    // The email is copied to the view model even when invalid, so a half-typed
                    // address is restored if the view is recreated.
                    validEmail = password.toString().isValidEmail()
                    activateInvitationViewModel.email=password.toString()
                    // The invalid-email hint is visible whenever the text fails isValidEmail,
                    // including while the field is empty.
                    binding.invalidTextView.setViewVisibility(!validEmail)
                    checkButtonEnableCondition()
                } else {
                    changeSubmitButtonState(false)
                }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })

    }

    private fun addCodeEditTextListener() {
        binding.inviteCodeEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(password: Editable?) {
                if (password != null) {
                    // A code counts as valid once it has any non-whitespace character. It is
                    // stored and later submitted untrimmed, so "  ab " is accepted and sent with
                    // its spaces.
                    validCode = password.toString().trim().isNotEmpty()
                    activateInvitationViewModel.codeName = password.toString()
                    checkButtonEnableCondition()
                } else {
                    changeSubmitButtonState(false)
                }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
            }
        })

    }

    private fun checkButtonEnableCondition() {
        changeSubmitButtonState(isDataValid())
    }

    /**
     * check various fields to make sure all the fields are filled properly or not
     */
    private fun isDataValid(): Boolean = (!inviteCodeSelected && validEmail) || (inviteCodeSelected && validCode)


    /**
     * change button state based on the valid data
     * @param enable if true than button is enable else disable
     */
    private fun changeSubmitButtonState(enable: Boolean) {
        if(enable) {
            binding.btnGetStarted.isEnabled = true
            binding.btnGetStarted.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.black2))
        } else {
            binding.btnGetStarted.isEnabled = false
            binding.btnGetStarted.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.disableButton))
        }
    }

    private fun setListener() {
        binding.topBarLayout.setListener(this)
        binding.btnGetStarted.setOnClickListener(this)
        binding.tvInvitation.setOnClickListener(this)
        binding.tvAlreadyAccount.setOnClickListener(this)
        // Only the field for the chosen mode is shown, and the button is rechecked because the
        // rule in isDataValid depends on inviteCodeSelected.
        binding.rgSignInType.setOnCheckedChangeListener { p0, id ->
            when (id) {
                R.id.radioInviteCode -> {
                    inviteCodeSelected = true
                    binding.inviteCodeEditText.setViewVisibility(true)
                    binding.emailEditText.setViewVisibility(false)
                    checkButtonEnableCondition()
                }
                R.id.radioAccessViaEmail -> {
                    inviteCodeSelected = false
                    binding.inviteCodeEditText.setViewVisibility(false)
                    binding.emailEditText.setViewVisibility(true)
                    checkButtonEnableCondition()

                }
            }
        }
    }


    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tvInvitation -> {
                findNavController().popBackStack()
            }
            // Shares getStartedAction with the keyboard Done handlers. The button can only be
            // clicked when isDataValid held at the last recheck.
            R.id.btnGetStarted -> getStartedAction()
            R.id.tvAlreadyAccount-> {
                val bundle1 = Bundle()
                bundle1.putBoolean("launching_flow", true)
                navigateTo(this, R.id.action_global_signinFragment, bundle1)
            }
        }
    }

    private fun getStartedAction() {
        // Set before the request starts, so the result handlers accept whatever result arrives
        // next and then clear the flag.
        activateInvitationViewModel.hitValidateInvitation = true
        val hashMap: HashMap<String, Any> = HashMap()
        if (inviteCodeSelected) {
            hashMap["submitType"]=  "code"
            // The analytics payload records which mode was used and the raw field text, the same
            // value that is sent for validation.
            hashMap["submitValue"]=  binding.inviteCodeEditText.editText?.text.toString()
            activateInvitationViewModel.validateCode(binding.inviteCodeEditText.editText?.text.toString())
        } else {
            hashMap["submitType"]=  "email"
            hashMap["submitValue"]=  binding.emailEditText.editText?.text.toString()

            activateInvitationViewModel.validateEmail(binding.emailEditText.editText?.text.toString())
        }
        // Logged after the validation call has been started, for both modes.
        HarkAnalytics.trackEvent("submit_activation_btn_clicked", AnalyticsMap.addDataInMap(hashMap))

    }

    /**
     * show alert message with ok button
     * @param msg message to be displayed
     */
    private fun showAlertDialog(msg: String) {
        val customDialog = CustomDialog(requireContext())
        // The dialog is shown before it is configured, so the title, text and button setters apply
        // to a window that is already visible.
        customDialog.show()
        customDialog.setTitle(getString(R.string.alert))
        customDialog.setDescription(msg)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.showNegativeButton(false)
        customDialog.showCrossButton(false)
        customDialog.setPositiveButtonText(getString(R.string.ok))

        // transparent dialog window background
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            // The positive button is the only action; it cancels the dialog. Outside touches, the
            // negative button and the cross button are all turned off above.
            override fun onPositiveButtonClick() {
                customDialog.cancel()
            }

            override fun onNegativeButtonClick() {

            }

        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // sits on the back stack.
        _binding = null
    }

    override fun onBackClick() {
        // The top bar's back action does the same as tapping tvInvitation and pops this screen off
        // the navigation stack.
        findNavController().popBackStack()
    }


}

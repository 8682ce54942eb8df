/*
 * Runs the waitlist sign-up screen: it checks the typed email on every edit and enables the submit
 * button only for a valid address. Submit sets hitAddEmailInWaitList on the view model and then
 * sends the email. The fragment observes the view model's success, failure and loader LiveData:
 * success navigates to the confirmation screen, failure shows a dialog, and loader states toggle
 * the progress bar. When the host is MainActivity, a non-blank reset-password URL with no
 * signed-in user redirects to the update-password screen. The view binding is only valid between
 * onCreateView and onDestroyView.
 */
package com.dallevik.podcast.feature.gating

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentJoiningWaitlistBinding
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

class JoiningWaitlistFragment : Fragment(), View.OnClickListener, TopBarLayout.TopBarClickListener {
    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentJoiningWaitlistBinding? = null
    private val binding get() = _binding!!
    /**
     * Written only by the text watcher; checkButtonEnableCondition reads it to decide whether
     * submit is enabled.
     */
    private var validEmail: Boolean = false
    /**
     * Resolved from the Koin container when the fragment instance is constructed, before any
     * lifecycle callback.
     */
    private val joiningWaitlistViewModel: JoiningWaitlistViewModel = getKoin().get()


    companion object{
        private const val CURRENT_SCREEN_NAME = "Gated_Journey_Join_Waitlist"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentJoiningWaitlistBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)

        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName,
            AnalyticsMap.addDataInMap(emptyMap())
        )

        // Submit starts disabled, so only a text change that passes isValidEmail can enable it.
        changeSubmitButtonState(false)
        setListener()
        addEmailEditTextListener()

        Utility.marginFromBottom(
            binding.middleRoot,
            requireActivity(),
            resources.getDimension(R.dimen.dp_16).toInt()
        )
        // These observers are bound to viewLifecycleOwner, so they stop at onDestroyView, before
        // _binding is cleared, and the handlers never touch a null binding.
        observe(
            viewLifecycleOwner,
            joiningWaitlistViewModel.addInWaitlistLiveData,
            ::addedInWaitlistObserve
        )
        observe(
            viewLifecycleOwner,
            joiningWaitlistViewModel.addInWaitlistFailureLiveData,
            ::addInWaitlistFailureObserve
        )
        observe(
            viewLifecycleOwner,
            joiningWaitlistViewModel.loaderState,
            ::observerLoaderState
        )
        // resetPasswordLiveData exists only on MainActivity, so other hosts skip this observer.
        if (activity is MainActivity) {
            observe(
                viewLifecycleOwner,
                (activity as MainActivity).resetPasswordLiveData,
                ::observeResetPassword
            )
        }

    }

    private fun observeResetPassword(passwordUrl: String) {
        // The value is reset to "" before navigating, so when it is delivered again the isNotBlank
        // check fails and the redirect does not repeat.
        if (HarkClient.getMeUser() == null && passwordUrl.isNotBlank()) {
            (activity as MainActivity).resetPasswordLiveData.value = ""
            val bundle = Bundle()
            bundle.putString("reset_password_url", passwordUrl)
            navigateTo(this, R.id.action_global_updatePasswordFragment, extras = bundle)
        }
    }

    private fun observerLoaderState(loaderState: LoaderState) {
        when (loaderState) {
            // Any other LoaderState value leaves the progress bar unchanged.
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            else -> {}
        }
    }

    private fun addedInWaitlistObserve(emailValidateResponse: EmailValidateResponse) {
        // The flag is true only after a submit on this screen, so a stored response that is
        // redelivered to a new observer does not navigate again.
        if (joiningWaitlistViewModel.hitAddEmailInWaitList) {
            if (emailValidateResponse.userId != null) {
                // The email is read from the field when the response arrives, not when it was
                // submitted.
                HarkAnalytics.trackUser(emailValidateResponse.userId!!, binding.emailEditText.editText?.text.toString())
            }
            navigateTo(this, R.id.action_joiningWaitlistFragment_to_confirmationFragment)
        }
        // Cleared whether or not navigation happened, so later deliveries are ignored until the
        // next submit.
        joiningWaitlistViewModel.hitAddEmailInWaitList = false
    }

    private fun addInWaitlistFailureObserve(message: String) {
        // The same flag check as the success path keeps a redelivered error from reopening the
        // dialog.
        if (joiningWaitlistViewModel.hitAddEmailInWaitList) {
            Timber.i("response message: ---- $message")
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.alert),
                message,
                getString(R.string.ok)
            )
        }
        joiningWaitlistViewModel.hitAddEmailInWaitList = false
    }

    private fun addEmailEditTextListener() {
        binding.emailEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No use in this fun
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No use in this fun
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable disables submit without updating validEmail or the error text.
                if (s != null){
                    validEmail = s.toString().isValidEmail()
                    // The invalid-email hint shows exactly when the current text fails validation,
                    // including when the field is empty.
                    binding.invalidTextView.setViewVisibility(!validEmail)
                    checkButtonEnableCondition()
                } else {
                    changeSubmitButtonState(false)
                }
            }
        })
    }

    private fun setListener() {
        binding.topBarLayout.setListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.tvInvitation.setOnClickListener(this)
        binding.tvAlreadyAccount.setOnClickListener(this)
    }

    private fun checkButtonEnableCondition() {
        if (validEmail) {
            changeSubmitButtonState(true)
        }else {
            changeSubmitButtonState(false)
        }
    }

    private fun changeSubmitButtonState(enable: Boolean) {
        if (enable) {
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.black2))
        } else {
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(resources.getColor(R.color.disableButton))
        }
    }

    override fun onClick(v: View?) {
        // The flag is set before addEmailInWaitList so that the response this call produces is
        // treated as the result of this submit. The email is read from the field three separate
        // times.
        when(v?.id) {
            R.id.btnSubmit -> {
                HarkAnalytics.trackUser(binding.emailEditText.editText?.text.toString())
                joiningWaitlistViewModel.hitAddEmailInWaitList = true
                joiningWaitlistViewModel.addEmailInWaitList(binding.emailEditText.editText?.text.toString())
                HarkAnalytics.trackEvent("join_waitlist_btn_clicked",
                AnalyticsMap.addDataInMap(mapOf("email" to binding.emailEditText.editText?.text.toString())))
            }
            R.id.tvInvitation -> {
                navigateTo(this, R.id.action_joiningWaitlistFragment_to_activateInvitationFragment)
            }
            R.id.tvAlreadyAccount -> {
                val bundle = Bundle()
                // The sign-in screen receives launching_flow = true.
                bundle.putBoolean("launching_flow", true)
                navigateTo(this, R.id.action_global_signinFragment, extras = bundle)
            }
        }
    }

    /**
     * Back from the top bar pops the navigation back stack and does not finish the activity.
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }
}

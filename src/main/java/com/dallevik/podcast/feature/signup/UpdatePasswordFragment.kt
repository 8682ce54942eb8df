/*
 * Collects a new password twice, checks it, and submits it together with a reset code taken from
 * the fragment's arguments. onCreate parses the code, and onViewCreated hands it to the view
 * model, wires the text watchers and observes the view model's loader, success and failure
 * LiveData for the view's lifecycle. Both watchers update validPassword and matchedPassword and
 * then re-evaluate the submit button, which is enabled only when both flags are true. The view
 * model's apiCalled flag is set on each submit and cleared here once a result is handled, so a
 * result the LiveData already holds is ignored when the view is recreated.
 */
package com.dallevik.podcast.feature.signup

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentUpdatePasswordBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin

class UpdatePasswordFragment : BaseFragment(), TopBarLayout.TopBarClickListener {

    private var _binding: FragmentUpdatePasswordBinding? = null
    private var validPassword = false
    private var matchedPassword = false
    /**
     * Stays null when there are no arguments or the URL lacks "resetcode="; the submit handler
     * then sends an empty string as the key.
     */
    private var resetCode: String? = null
    private val updatePasswordViewModel: UpdatePasswordViewModel = getKoin().get()

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val url = it.getString(RESET_PASSWORD_URL)
            // The match ignores case. For "?ResetCode=ab12&u=3", indexOf finds "ResetCode=",
            // adding 10 skips those ten characters, leaving "ab12&u=3", and substringBefore('&')
            // gives "ab12". With no '&', the whole remainder is used.
            if (url != null && url.contains("resetcode=", true)) {
                val startIndex = url.indexOf("resetcode=", ignoreCase = true)
                resetCode = url.substring(startIndex + 10).substringBefore('&')
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUpdatePasswordBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPasswordWatcher()
        addConfirmPasswordWatcher()
        forwardToConfirmPassword()
        passwordFocus()
        setupTopBar()
        removeEyeToggle()
        // Must run before any submit, because the click handler reads the key from the view model
        // rather than from resetCode.
        updatePasswordViewModel.key = resetCode
        handleSubmitClick()
        // Both flags start false, so the button begins disabled with the disableButton tint.
        checkButtonEnableCondition()
        observe(viewLifecycleOwner, updatePasswordViewModel.loaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            updatePasswordViewModel.resetPasswordSuccessLiveData,
            ::apiSuccessResponseObserve
        )
        observe(
            viewLifecycleOwner,
            updatePasswordViewModel.resetPasswordFailedLiveData,
            ::apiFailureResponseObserve
        )
    }


    fun apiSuccessResponseObserve(success: Boolean) {
        // Runs only if a submit happened since the last handled result; clearing the flag stops
        // the same result from popping the screen twice.
        if (updatePasswordViewModel.apiCalled) {
            updatePasswordViewModel.apiCalled = false
            // A successful reset leaves this screen and returns to the previous destination.
            findNavController().popBackStack()
        }
    }

    fun apiFailureResponseObserve(message: String) {
        // Same guard as the success path, so an error dialog is shown once per submit.
        if (updatePasswordViewModel.apiCalled) {
            updatePasswordViewModel.apiCalled = false
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error),
                message,
                getString(R.string.ok)
            )
        }
    }

    /**
     * Any state other than show or hide leaves the progress bar unchanged.
     */
    fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {}
        }
    }

    private fun handleSubmitClick() {
        binding.submit.setOnClickListener {
            // The password is sent exactly as typed, without trimming.
            updatePasswordViewModel.updateResetPassword(
                updatePasswordViewModel.key ?: "",
                binding.passwordEditText.editText?.text.toString()
            )
        }
    }


    private fun setupTopBar() {
        binding.topBarLayout.apply {
            setTopbarTitleText(getText(R.string.reset_password).toString())
            setTopbarTitleVisibility(true)
            setBackVisibility(true)
            setListener(this@UpdatePasswordFragment)
        }
    }

    private fun removeEyeToggle() {
        // Zero is TextInputLayout's END_ICON_NONE, which removes the end icon from both fields.
        binding.passwordEditText.endIconMode = 0
        binding.confirmPasswordEditText.endIconMode = 0
    }

    private fun forwardToConfirmPassword() {
        binding.passwordEditText.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.confirmPasswordEditText.editText?.requestFocus()
            }
            // Returning false leaves the IME action to its default handling as well.
            false
        }
    }

    private fun passwordFocus() {
        binding.passwordEditText.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // On focus, the length/limit hint is shown only while the current password fails
                // Utility.isValidPassword.
                if (validPassword)
                    binding.passLimitTextView.setViewVisibility(false)
                else
                    binding.passLimitTextView.setViewVisibility(true)
            }
        }
    }

    private fun addPasswordWatcher() {
        binding.passwordEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validPassword = Utility.isValidPassword(s.toString())
                binding.passLimitTextView.setViewVisibility(!validPassword)
                // The match is recomputed only after the confirm field has non-blank text, so
                // typing the first password alone does not flag a mismatch; otherwise
                // matchedPassword keeps its previous value.
                if (binding.confirmPasswordEditText.editText?.text.toString().trim().isNotBlank()) {
                    // The comparison is exact and untrimmed, so trailing spaces count.
                    matchedPassword = binding.confirmPasswordEditText.editText?.text.toString() == s.toString()
                    binding.matchPassTextView.setViewVisibility(!matchedPassword)
                }
                checkButtonEnableCondition()
            }
        })
    }

    private fun addConfirmPasswordWatcher() {
        binding.confirmPasswordEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // For example, password "abc1" and confirm "abc" give false, show the mismatch
                // text and disable the button.
                matchedPassword = binding.passwordEditText.editText?.text.toString() == s.toString()
                binding.matchPassTextView.setViewVisibility(!matchedPassword)
                checkButtonEnableCondition()
            }
        })
    }

    private fun checkButtonEnableCondition() {
        if (validPassword && matchedPassword)
            changeSubmitButtonState(true)
        else
            changeSubmitButtonState(false)
    }


    private fun changeSubmitButtonState(enable: Boolean) {
        // A watcher can fire after the fragment loses its context, and requireContext would then
        // throw.
        if (context == null) return
        if (enable) {
            binding.submit.isEnabled = true
            binding.submit.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black2
                    )
                )

        } else {
            binding.submit.isEnabled = false
            binding.submit.backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.disableButton
                    )
                )
        }
    }

    companion object {
        /**
         * Argument key under which the reset URL that contains the reset code is passed in.
         */
        const val RESET_PASSWORD_URL = "reset_password_url"
    }

    override fun onBackClick() {
        // The top bar's back button leaves the screen without submitting.
        findNavController().popBackStack()
    }
}

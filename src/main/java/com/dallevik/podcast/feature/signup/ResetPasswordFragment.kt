/*
 * Lets the user ask for a password-reset email. The top-bar Submit button stays disabled until the
 * typed text passes isValidEmail, and a click sends the text to ResetPasswordViewModel. The
 * fragment then watches the model's loader, success and failure LiveData through
 * viewLifecycleOwner. The model's apiCalled flag is set when a request starts and is cleared by
 * whichever result handler runs first, so each request shows at most one dialog even if LiveData
 * delivers a stored value again. After a success dialog, the screen pops itself off the navigation
 * back stack.
 */
package com.dallevik.podcast.feature.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentResetPasswordBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.isValidEmail
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class ResetPasswordFragment : BaseFragment(), TopBarLayout.TopBarClickListener {


    private var _binding: FragmentResetPasswordBinding? = null
    /**
     * Resolved from Koin once, when the fragment instance is constructed.
     */
    private val resetPasswordViewModel: ResetPasswordViewModel = getKoin().get()
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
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
        _binding = FragmentResetPasswordBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopbarLayout()
        addEmailTextWatcher()
        // Hidden until the first edit, so an empty field shows no error yet.
        binding.invalidTextView.setViewVisibility(false)
        viewLifecycleOwner.observe(
            resetPasswordViewModel.loaderState,
            ::loaderStateObserve
        )
        viewLifecycleOwner.observe(
            resetPasswordViewModel.resetPasswordSuccessLiveData,
            ::apiSuccessResponseObserve
        )
        viewLifecycleOwner.observe(
            resetPasswordViewModel.resetPasswordFailedLiveData,
            ::apiFailureResponseObserve
        )
    }

    fun apiFailureResponseObserve(message: String) {
        // Acts only while a request is pending; clearing the flag first means a repeated delivery
        // of the same message is ignored.
        if (resetPasswordViewModel.apiCalled) {
            resetPasswordViewModel.apiCalled = false
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error),
                message,
                getString(R.string.ok)
            )
        }
    }

    fun apiSuccessResponseObserve(success: Boolean) {
        if (resetPasswordViewModel.apiCalled) {
            resetPasswordViewModel.apiCalled = false
            Utility.showMessageDialog(
                requireContext(),
                "",
                getString(R.string.reset_password_success_message),
                getString(R.string.ok),
                { dialog, which ->
                    if (dialog != null) {
                        findNavController().popBackStack()
                    }
                }
            )
        }
    }

    /**
     * SHOW_LOADING and HIDE_LOADING toggle the progress bar; any other LoaderState value is
     * ignored.
     */
    fun loaderStateObserve(loaderState: LoaderState) {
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

    private fun addEmailTextWatcher() {
        binding.emailEditText?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Re-validates the whole text after every edit. While typing, Submit stays faded and
            // disabled and the error label stays visible until the text passes isValidEmail;
            // deleting back to invalid text disables it again.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val valid: Boolean = s.toString().isValidEmail()
                    binding.invalidTextView.setViewVisibility(!valid)
                    if (valid) {
                        binding.topBarLayout.setRightButtonTextColor(R.color.black)
                        binding.topBarLayout.setRightButtonEnable(true)
                    } else {
                        binding.topBarLayout.setRightButtonTextColor(R.color.black2_alpha50)
                        binding.topBarLayout.setRightButtonEnable(false)
                    }


                }
            }

        })
    }

    /**
     * Submit starts faded and disabled, matching the invalid state the text watcher sets, so
     * nothing can be sent before a valid address is typed.
     */
    private fun setupTopbarLayout() {
        binding.topBarLayout.apply {
            setRightButtonText(getString(R.string.submit))
            setRightButtonVisibility(true)
            setRightButtonBackgroundColor(R.color.background_color)
            setRightButtonTextColor(R.color.black2_alpha50)
            setRightButtonEnable(false)
            setListener(this@ResetPasswordFragment)
        }
    }

    override fun onBackClick() {
        Utility.hideSoftKeyboard(view)
        findNavController().popBackStack()
    }

    override fun onRightButtonClick() {
        super.onRightButtonClick()
        Utility.hideSoftKeyboard(view)
        Timber.i("submit button click -------------")
        // Sends the field text untrimmed; the button is only enabled when the latest edit passed
        // validation.
        binding.emailEditText.editText?.let {

            resetPasswordViewModel.resetPassword(it.text.toString())
        }
    }
}

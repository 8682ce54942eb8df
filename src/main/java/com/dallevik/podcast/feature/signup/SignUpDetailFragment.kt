/*
 * Implements the profile-details screen, used both to finish sign-up and to edit an existing
 * profile: the arguments pick the mode, and the mode decides which fields show and which requests
 * Save sends. Text watchers keep the Save button's state current and feed wrappers from
 * Utility.debounce, which run username-availability checks against userRegLoginViewModel. Save
 * sends one request per changed field. Each reply updates a shared success or failure counter, and
 * the screen navigates or shows an error only once every expected reply has arrived. Profile
 * pictures go from the gallery picker to a UCrop activity, then to upload, through two result
 * launchers registered in onCreate.
 */
package com.dallevik.podcast.feature.signup

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSignUpDetailBinding
import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setProfileImageWithUri
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.SuggestedUserName
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.PathUtil
import com.dallevik.podcast.util.Utility
import com.yalantis.ucrop.UCrop
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import java.io.File

/**
 * Acts as its own top-bar listener and as the callback that receives the crop activity's result.
 */
class SignUpDetailFragment : Fragment(), TopBarLayout.TopBarClickListener, ActivityResultCallback<ActivityResult> {
    private var _binding: FragmentSignUpDetailBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Resolved from Koin when the fragment is constructed, not lazily.
     */
    private val userRegLoginViewModel: UserRegLoginViewModel = getKoin().get()
    private lateinit var galleryActivityLauncher: ActivityResultLauncher<String>
    private lateinit var cropActivityLauncher: ActivityResultLauncher<Intent>
    /**
     * These three flags come from the fragment arguments. comingForProfileUpdate switches between
     * edit mode and sign-up mode, and launchingFlow and comingFromOtherPlace only choose where to
     * navigate after a successful save.
     */
    private var launchingFlow = false
    /**
     * Set just before a suggestion request made from the display name. It tells suggestedUsername
     * to fill in the username field, and tells the next usernameTextChange to skip one check so
     * that the filled-in text is not checked again.
     */
    private var onDisplayNameSuggestion = false
    private var comingFromOtherPlace = false
    private var comingForProfileUpdate = false
    /**
     * Set on the first displayTextChange and never cleared here, so a username is suggested from
     * the display name at most once per fragment instance.
     */
    private var isApiCalled = false
    /**
     * True only after an availability reply confirms the current username. The username watcher
     * resets it on every edit, and validChangesMade needs it whenever the username differs from
     * the stored one.
     */
    private var isUserNameValid = false
    private val MAXLENGTH = 150
    private lateinit var onDisplayTextChange: (String) -> Unit
    private lateinit var onUsernameTextChange: (String) -> Unit
    /**
     * Counts replies to the current save. manageApiResponse compares the two counts with
     * apiResponseSum, which holds the number of requests that save sent.
     */
    private var apiSuccessCount = 0
    private var apiFailureCount = 0
    private var apiResponseSum = 0
    /**
     * Incremented at the start of every save. Each update observer captures the value at send time
     * and drops replies whose id no longer matches, so replies to an older save cannot change the
     * counters of a newer one.
     */
    private var saveRequestId = 0
    /**
     * Holds the error text from the most recent failing reply of the current save; it is cleared
     * when a new save starts.
     */
    private var apiErrorMessage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both launchers must be registered in onCreate, before the fragment is started, as the
        // Activity Result API requires. GetContent hands back a null Uri when the user leaves the
        // picker without choosing anything.
        galleryActivityLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            handleSelectedUriFromGallery(uri)
        }
        // Passes this fragment as the callback, so crop results arrive in onActivityResult below.
        cropActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

        // If there are no arguments, all three flags stay false, which means sign-up mode with the
        // default navigation.
        arguments?.run {
            launchingFlow = getBoolean("launching_flow", false)
            comingFromOtherPlace = getBoolean("coming_from_other_place", false)
            comingForProfileUpdate = getBoolean("coming_for_profile_update", false)
        }

        // In sign-up mode, system back is taken over: the callback is enabled and only shows a
        // toast, so the user cannot leave without filling in the details. Edit mode keeps normal
        // back behaviour.
        if (!comingForProfileUpdate) {
            val backPressCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Timber.i("handleOnBackPressed: --- you have to fill details")
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.you_have_to_fill),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Tied to the fragment's lifecycle, so the callback is removed when the fragment is
            // destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        }
    }

    /**
     * A null Uri (picker cancelled or failed) only shows a toast, and the crop screen is not
     * opened.
     */
    private fun handleSelectedUriFromGallery(uri: Uri?) {
        if (uri != null) {
            openCropView(uri)
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.can_not_retrieve_image),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSignUpDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the screen under the fixed name "Update_Profile" in both modes.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(CURRENT_SCREEN_NAME, AnalyticsMap.addDataInMap(mapOf()))

        // Limits the bio to MAXLENGTH (150) characters through the custom bio view.
        binding.userBio.maxTextValue(MAXLENGTH)
        val bioText = getString(R.string.tell_us_about_yourself)
        binding.userBio.setHintText(bioText)
        // Shows or hides the shared progress bar from the view model's loader state. It is bound
        // to the view lifecycle, so it stops when the view is destroyed.
        observe(viewLifecycleOwner, userRegLoginViewModel.loaderState) { loaderState ->
            loaderStateObserve(loaderState)
        }
        // Both wrappers must exist before the text watchers are attached, because the watchers
        // call them through lateinit properties. They are given 1000 ms and the view's lifecycle
        // scope.
        onDisplayTextChange = Utility.debounce<String>(1000L, viewLifecycleOwner.lifecycleScope) { text ->
            displayTextChange(text)
        }
        onUsernameTextChange = Utility.debounce<String>(1000L, viewLifecycleOwner.lifecycleScope) { text ->
            usernameTextChange(text)
        }

        // In edit mode, the fields are prefilled from the cached user and the cursor is placed at
        // the end of each. The watchers are attached only afterwards, so these setText calls do
        // not trigger them.
        if (comingForProfileUpdate) {
            binding.titleText.setViewVisibility(false)
            val displayName = HarkClient.getMeUser()?.name
            if(displayName != null){
                binding.displayNameEditText.editText?.setText(displayName)
                binding.displayNameEditText.editText?.setSelection(displayName.length)
            }
            val userName = HarkClient.getMeUser()?.userName
            if(userName != null){
                binding.usernameEditText.editText?.setText(userName)
                binding.usernameEditText.editText?.setSelection(userName.length)
            }
            val description = HarkClient.getMeUser()?.description
            if(description != null){
                binding.userBio.getEditText()?.setText(description)
                binding.userBio.getEditText()?.setSelection(description.length)
            }
            binding.signInUp.text = getString(R.string.save)
        } else {
            binding.titleText.setViewVisibility(true)
            binding.signInUp.text = getString(R.string.start_listening)
        }

        // Order matters. The button starts disabled, and the watchers are installed before the
        // username filter and before the calls that set up the picture and the visibility of each
        // mode.
        topBarSetUp()
        setButtonEnable(false)
        displayNameTextWatcher()
        userNameTextWatcher()
        descriptionTextWatcher()
        bioDoneClick()
        userNameInputFilter()
        setProfilePic()
        initialProfileScreenUi()

        binding.profilePicImage.setOnClickListener {
            AnalyticsUtility.trackEvent("profile_pic_btn_clicked", AnalyticsMap.addDataInMap(mapOf()))
            pickFromGallery()
        }

        binding.signInUp.setOnClickListener {
            onSaveClick()
        }
    }

    /**
     * Sign-up mode shows only the display name field with a large top margin on the title. Edit
     * mode shows every field and removes that margin.
     */
    private fun initialProfileScreenUi() {
        if (comingForProfileUpdate) {
            binding.profilePicImage.setViewVisibility(true)
            binding.profilePicText.setViewVisibility(true)
            binding.usernameEditText.setViewVisibility(true)
            binding.tvUserBio.setViewVisibility(true)
            binding.userBio.setViewVisibility(true)
            binding.titleText.text = getString(R.string.customize_your_profile)
            setTopMarginOfTitle(resources.getDimension(R.dimen.dp_0).toInt())
        } else {
            binding.profilePicImage.setViewVisibility(false)
            binding.profilePicText.setViewVisibility(false)
            binding.usernameEditText.setViewVisibility(false)
            binding.tvUserBio.setViewVisibility(false)
            binding.userBio.setViewVisibility(false)
            binding.titleText.text = getString(R.string.tell_us_your_name)
            setTopMarginOfTitle(resources.getDimension(R.dimen.dp_173).toInt())
        }
    }

    /**
     * Edits the title's existing margin params in place, keeping the left, right and bottom
     * margins and replacing only the top.
     */
    private fun setTopMarginOfTitle(margin: Int) {
        val params = binding.titleText.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            (binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
            margin,
            (binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
            (binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        )
    }

    // ************************************************************************************** //
    //                                  SetUp
    // ************************************************************************************** //

    private fun onSaveClick() {
        // Hides the keyboard first, so the error dialog or the next screen is not covered by it.
        Utility.hideSoftKeyboard(requireView())
        checkConditionsForContinue()
    }

    /**
     * The top bar with its back arrow appears only in edit mode. Only edit mode registers this
     * fragment as its listener, and onBackClick then pops one entry.
     */
    private fun topBarSetUp() {
        if (comingForProfileUpdate) {
            binding.topBarLayout.setViewVisibility(true)
            binding.topBarLayout.setBackVisibility(true)
            binding.topBarLayout.setListener(this)
        } else {
            binding.topBarLayout.setViewVisibility(false)
            binding.topBarLayout.setBackVisibility(false)
        }
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * Loads the current user's picture from a URL built from the uid and updateTime. Nothing is
     * loaded when there is no cached user or uid.
     */
    private fun setProfilePic() {
        val id = HarkClient.getMeUser()?.uid
        if (id != null) {
            binding.profilePicImage.setProfileImageWithUrl(
                Utility.getProfileImage(id, HarkClient.getMeUser()?.updateTime),
                false,
                true
            )
        }
    }

    // ************************************************************************************** //
    //                                  Button Enable Disable
    // ************************************************************************************** //

    private fun checkConditionsForContinue() {
        // Reads all three fields before branching. The bio field is only used in edit mode.
        val userBio = binding.userBio.getEditText()?.text
        val displayNameChange = binding.displayNameEditText.editText?.text
        val userNameChange = binding.usernameEditText.editText?.text
        // Edit mode resets the counters and bumps saveRequestId before validation. Any replies
        // still pending from an earlier save are then ignored, even if this save sends nothing.
        if (comingForProfileUpdate) {
            apiSuccessCount = 0
            apiFailureCount = 0
            apiErrorMessage = null
            saveRequestId += 1
            // Each combination of changed fields sets apiResponseSum to the number of update
            // requests it then sends. For example, a new display name and a new bio with the same
            // username gives apiResponseSum 2 and two requests.
            if (validChangesMade()) {
                setButtonEnable(true)
                if (isDisplayNameChanged() && !isUserNameChanged() && !isDescriptionChanged()) {//call name change
                    apiResponseSum = 1
                    updateDisplayName(displayNameChange.toString())
                } else if (isUserNameChanged() && !isDisplayNameChanged() && !isDescriptionChanged()) {//call username change
                    apiResponseSum = 1
                    updateUserName(userNameChange.toString())
                } else if (isUserNameChanged() && isDisplayNameChanged() && !isDescriptionChanged()) {//call both
                    apiResponseSum = 2
                    updateDisplayName(displayNameChange.toString())
                    updateUserName(userNameChange.toString())
                } else if (isDescriptionChanged() && !isUserNameChanged() && !isDisplayNameChanged()) {//call description change
                    apiResponseSum = 1
                    updateUserDescription(userBio.toString())
                } else if (isDescriptionChanged() && isUserNameChanged() && !isDisplayNameChanged()) {//call both
                    apiResponseSum = 2
                    updateUserName(userNameChange.toString())
                    updateUserDescription(userBio.toString())
                } else if (isDescriptionChanged() && isDisplayNameChanged() && !isUserNameChanged()) {//call both
                    apiResponseSum = 2
                    updateDisplayName(displayNameChange.toString())
                    updateUserDescription(userBio.toString())
                } else if (isDescriptionChanged() && isDisplayNameChanged() && isUserNameChanged()) {//call all three
                    apiResponseSum = 3
                    updateDisplayName(displayNameChange.toString())
                    updateUserName(userNameChange.toString())
                    updateUserDescription(userBio.toString())
                } else if (!isDescriptionChanged() && !isDisplayNameChanged() && !isUserNameChanged()) {
                    apiResponseSum = 0
                }
            } else setButtonEnable(false)
        } else {
            // Sign-up mode only ever sends the display name, and only when it is not blank. The
            // counters are reset only when a request is actually sent.
            if (validChangesMade()) {
                apiSuccessCount = 0
                apiFailureCount = 0
                apiErrorMessage = null
                saveRequestId += 1
                apiResponseSum = 1
                updateDisplayName(displayNameChange.toString())
            }
        }
        // This event is tracked on every Save attempt, whether or not any request was sent.
        AnalyticsUtility.trackEvent("profile_update_continue_btn_clicked", AnalyticsMap.addDataInMap(mapOf()))
    }

    /**
     * Toggles both enabled and clickable, then swaps the tint between the black2 and disableButton
     * colours. The tint step is skipped when the fragment has no context.
     */
    private fun setButtonEnable(isEnable: Boolean) {
        binding.signInUp.isEnabled = isEnable
        binding.signInUp.isClickable = isEnable
        context?.run {
            if (isEnable) binding.signInUp.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.black2))
            else binding.signInUp.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.disableButton))
        }
    }

    /**
     * Edit mode needs both the display name and the username to be non-blank and at least one of
     * the three fields to differ from the cached user. A changed username must also have been
     * confirmed by an availability check. Sign-up mode only needs a non-blank display name.
     */
    private fun validChangesMade(): Boolean {
        return if (comingForProfileUpdate && isUserNameChanged()) { // user change his username
            isUserNameValid && isChangeValid() && (isUserNameChanged() || isDisplayNameChanged() || isDescriptionChanged())
        } else if (comingForProfileUpdate && !isUserNameChanged()) { //name changed
            isChangeValid() && (isUserNameChanged() || isDisplayNameChanged() || isDescriptionChanged())
        } else {
            !binding.displayNameEditText.editText?.text.isNullOrBlank()
        }
    }

    /**
     * True only when both the display name and the username fields hold non-whitespace text.
     */
    private fun isChangeValid() = binding.displayNameEditText.editText?.text.isNullOrBlank().not() && binding.usernameEditText.editText?.text.isNullOrBlank().not()

    /**
     * These three compare the field text with the cached user's value. A null cached value never
     * equals the field's string, so that field always counts as changed.
     */
    private fun isDisplayNameChanged() = binding.displayNameEditText.editText?.text.toString() != HarkClient.getMeUser()?.name

    private fun isUserNameChanged() = binding.usernameEditText.editText?.text.toString() != HarkClient.getMeUser()?.userName

    private fun isDescriptionChanged() = binding.userBio.getEditText()?.text.toString() != HarkClient.getMeUser()?.description

    // ************************************************************************************** //

    private fun updateUserName(newUserName: String) {
        // Captures the save id so that the reply is handled only while this save is still the
        // latest.
        val requestId = saveRequestId
        observe(viewLifecycleOwner, userRegLoginViewModel.updateUserName(newUserName)) { result ->
            if (requestId == saveRequestId) observeUserNameUpdate(result)
        }
    }

    private fun updateDisplayName(name: String) {
        // Without a cached uid, no display-name request is made and nothing is observed.
        val id = HarkClient.getMeUser()?.uid
        if (id != null) {
            val requestId = saveRequestId
            observe(viewLifecycleOwner, userRegLoginViewModel.updateDisplayName(id, name)) { result ->
                if (requestId == saveRequestId) observeDisplayUpdate(result)
            }
        }
    }

    private fun updateUserDescription(name: String) {
        val requestId = saveRequestId
        observe(
            viewLifecycleOwner,
            userRegLoginViewModel.updateUserDescription(name)
        ) { result ->
            if (requestId == saveRequestId) observeUserDescriptionUpdate(result)
        }
    }

    /**
     * Forwards every availability status to observeUserNameAvailability. These replies are not
     * filtered by saveRequestId.
     */
    private fun callUserNameValidation(result: LiveData<Resource<SuggestedUserName>>) {
        observe(viewLifecycleOwner, result) { result ->
            observeUserNameAvailability(result)
        }
    }

    /**
     * These three copy one field into the cached user and then persist the whole user through the
     * view model. They throw if there is no cached user.
     */
    private fun updateUsernameLocalUser() {
        HarkClient.getMeUser()?.userName = binding.usernameEditText.editText?.text.toString()
        userRegLoginViewModel.updateUserDataInPref(HarkClient.getMeUser()!!)
    }

    private fun updateDisplayNameLocalUser() {
        HarkClient.getMeUser()?.name = binding.displayNameEditText.editText?.text.toString()
        userRegLoginViewModel.updateUserDataInPref(HarkClient.getMeUser()!!)
    }

    private fun updateDescriptionLocalUser() {
        HarkClient.getMeUser()?.description = binding.userBio.getEditText()?.text.toString()
        userRegLoginViewModel.updateUserDataInPref(HarkClient.getMeUser()!!)
    }

    // user name availability observers

    fun observeUserNameAvailability(result: Resource<SuggestedUserName>) {
        // LOADING shows the progress bar. SUCCESS hides it and hands the suggestion on; a SUCCESS
        // with null data throws. ERROR hides it and shows the server message in a dialog.
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.visibility = View.VISIBLE
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()
                suggestedUsername(result.data!!)
            }
            Status.ERROR -> {
                // Clearing the flag on error means the next typed username is still checked,
                // instead of being skipped as a suggestion fill.
                onDisplayNameSuggestion = false
                binding.customProgressBar.hideProgressBar()
                Utility.showMessageDialog(
                    requireContext(),
                    getString(R.string.error),
                    result.message,
                    getString(R.string.ok)
                )
                Timber.i("suggested username: error in api " + result.message)
            }
        }
    }

    /**
     * The three update observers share one pattern. LOADING shows progress. SUCCESS counts the
     * reply and writes that field into the cached user. ERROR counts a failure and passes the
     * message on. Every finished reply then goes through manageApiResponse.
     */
    fun observeUserNameUpdate(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.visibility = View.VISIBLE
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                apiSuccessCount += 1
                updateUsernameLocalUser()
                manageApiResponse()
            }
            Status.ERROR -> {
                apiFailureCount += 1
                manageApiResponse(userNameErrorMessage = result.message)
            }
        }
    }

    fun observeUserDescriptionUpdate(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.visibility = View.VISIBLE
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                apiSuccessCount += 1
                updateDescriptionLocalUser()
                manageApiResponse()
            }
            Status.ERROR -> {
                apiFailureCount += 1
                manageApiResponse(descriptionErrorMessage = result.message)
            }
        }
    }

    fun observeDisplayUpdate(result: Resource<Creator>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.visibility = View.VISIBLE
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                apiSuccessCount += 1
                updateDisplayNameLocalUser()
                manageApiResponse()
            }
            Status.ERROR -> {
                apiFailureCount += 1
                manageApiResponse(displayNameErrorMessage = result.message)
            }
        }
    }

    /**
     * Runs after each finished reply and acts only once all apiResponseSum replies are in. A save
     * with three requests that ends in two successes and one failure shows the error dialog after
     * the third reply. The same save with three successes navigates.
     */
    private fun manageApiResponse(displayNameErrorMessage: String? = null, userNameErrorMessage: String? = null, descriptionErrorMessage: String? = null) {
        (displayNameErrorMessage ?: userNameErrorMessage ?: descriptionErrorMessage)?.let { apiErrorMessage = it }
        // The first two checks are special cases of the third, so this fires exactly when the
        // replies received add up to the expected count.
        if (apiSuccessCount == apiResponseSum || apiFailureCount == apiResponseSum || (apiSuccessCount + apiFailureCount == apiResponseSum)) {
            binding.customProgressBar.hideProgressBar()
            // Only an all-success save navigates. Any failure leaves the user on this screen with
            // the dialog, while the fields that did succeed are already written to the cached
            // user.
            if (apiSuccessCount == apiResponseSum) {
                // The target depends on the arguments, checked in this order. launchingFlow goes
                // to the bottom-nav screen and clears nav_graph. comingFromOtherPlace pops back
                // past signupFragment. Edit mode pops one entry. Otherwise the profile screen
                // opens with signupFragment popped.
                if (launchingFlow) {
                    navigateToWithPopFragment(
                        R.id.action_signUpDetailFragment_to_bottomNavFragment,
                        null,
                        R.id.nav_graph,
                        true
                    )
                } else if (comingFromOtherPlace) findNavController().popBackStack(R.id.signupFragment, true)
                else if (comingForProfileUpdate) findNavController().popBackStack()
                else {
                    navigateToWithPopFragment(
                        R.id.action_global_profile,
                        null,
                        R.id.signupFragment,
                        true
                    )
                }
            } else {
                // Each failing reply passes its message in; the last one kept is shown.
                val errorMessage = apiErrorMessage
                Utility.showMessageDialog(
                    requireContext(),
                    getString(R.string.error),
                    errorMessage,
                    getString(R.string.ok)
                )
            }
        }
    }

    // ************************************************************************************** //
    //                                  UserName Input Filter
    // ************************************************************************************** //

    private fun userNameInputFilter() {
        // Returning "" drops the whole inserted chunk and returning null keeps it. Letters, digits
        // and '_' always pass. Any other character passes only when it is an '@' at the head of
        // the inserted text. Example:
        // typing '-' after "@ab" is dropped, but setText("@abc") is accepted.
        val filter =
            InputFilter { source, start, end, dest, dstart, dend ->
                for (i in start until end) {
                    if (!Character.isLetterOrDigit(source[i]) && source[i] != '_' ) {
                        if (dstart == 0 && dend == 0 && i == start && source[i] == '@' || (i == 0 && source[i] == '@')) { } else {
                            return@InputFilter ""
                        }
                    }
                }
                null
            }
        // Replaces any filters already set on the username field, so this is the only one active.
        binding.usernameEditText.editText?.filters = arrayOf(filter)
    }

    // ************************************************************************************** //
    //                                  TextWatchers
    // ************************************************************************************** //

    // on username text change
    private fun userNameTextWatcher() {
        // afterTextChanged first refreshes the Save button. It then forces a leading '@' on
        // non-blank text, marks the name unconfirmed, and either sends it for a debounced check or
        // shows the length message.
        binding.usernameEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, startIndex: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(afterText: Editable?) {
                setButtonEnable(validChangesMade())
                afterText?.let {
                    // Inserting into the Editable runs this watcher again for the new text. Typing
                    // "a" gives "@a", which has length 2 and so shows the min/max message.
                    if (it.startsWith("@").not() && it.isBlank().not()) {
                        it.insert(0, "@")
                        binding.usernameEditText.editText?.setSelection(it.length)
                    }
                    isUserNameValid = false
                    // The bounds count the '@': "@ab" (3) up to 20 characters are checked, so at
                    // most 19 characters follow the '@'.
                    if (it.length in 3..20) {
                        onUsernameTextChange.invoke(it.toString())
                        binding.messageText.setViewVisibility(false)
                    } else {
                        binding.messageText.setViewVisibility(true)
                        binding.messageText.text = getString(R.string.min_and_max_char)
                    }
                }
            }
        })
    }

    // on display name text change
    private fun displayNameTextWatcher() {
        binding.displayNameEditText.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, startIndex: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(afterText: Editable?) {
                setButtonEnable(validChangesMade())
                // Always passes a string, even when the Editable is null. displayTextChange then
                // ignores every call after the first, and also every call in edit mode.
                onDisplayTextChange.invoke(afterText?.toString() ?: "")
            }
        })
    }

    // done click of bio
    private fun bioDoneClick() {
        // Pressing Done on the bio keyboard runs the same save path as the button.
        binding.userBio.getEditText()?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSaveClick()
                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for it still runs.
                return false
            }
        })
    }

    // on description text change
    private fun descriptionTextWatcher() {
        binding.userBio.getEditText()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, startIndex: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, startIndex: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(afterText: Editable?) {
                setButtonEnable(validChangesMade())
            }
        })
    }

    // ************************************************************************************** //

    // loading observer
    fun loaderStateObserve(loderState: LoaderState) {
        // Only the show and hide states change the progress bar; any other state is ignored.
        when (loderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }

    // suggested username after api call
    private fun suggestedUsername(response: SuggestedUserName) {
        // The message line is made visible before deciding what it says. If neither branch below
        // matches, it keeps its previous text.
        binding.messageText.setViewVisibility(true)
        // When the check came from the display name, the suggested name is written into the field.
        // If the reply says the name is available, that text is replaced by
        // userRegLoginViewModel.username. Each setText runs the username watcher again.
        if (onDisplayNameSuggestion) {
            binding.usernameEditText.editText?.setText(response.suggestedUserName)
            binding.usernameEditText.editText?.setSelection(response.suggestedUserName.length)
            if (response.userNameAvailable) {
                binding.usernameEditText.editText?.setText(userRegLoginViewModel.username)
                binding.usernameEditText.editText?.setSelection(userRegLoginViewModel.username.length)
            }
        }
        // The name counts as valid when the server says it is available, or when the field already
        // holds exactly the suggested name, as long as the field is not blank. Either way, the
        // button is refreshed and the method returns early.
        if ((response.userNameAvailable || response.suggestedUserName == binding.usernameEditText.editText?.text.toString()) && !binding.usernameEditText.editText?.text.isNullOrBlank()) { // username available or entered text is same as the suggested one
            isUserNameValid = true
            binding.messageText.text = getString(R.string.username_available, userRegLoginViewModel.username)
            setButtonEnable(validChangesMade())
            return
        } else if (!response.userNameAvailable && !binding.usernameEditText.editText?.text.isNullOrBlank()) {
            isUserNameValid = false
            binding.messageText.text = getString(R.string.username_not_available, userRegLoginViewModel.username)
        }
        setButtonEnable(validChangesMade())
    }

    // on display name change
    fun displayTextChange(text: String) {
        // Only the first display-name change in sign-up mode asks for a suggestion. For example,
        // "Ana Lee!" becomes "AnaLee" and is checked. Text that strips down to nothing is checked
        // as "MyHark" instead.
        if (!isApiCalled && !comingForProfileUpdate) {
            isApiCalled = true
            onDisplayNameSuggestion = true
            val displayName = text.replace("[^a-zA-Z0-9_]".toRegex(), "")
            if (displayName.trim().isBlank()) {
                callUserNameValidation(userRegLoginViewModel.checkUsername("MyHark"))
            } else {
                callUserNameValidation(userRegLoginViewModel.checkUsername(displayName.trim()))
            }
        }
    }

    // on userName change
    fun usernameTextChange(text: String) {
        // Skips exactly one check after a display-name suggestion, because the username field was
        // just filled in by code rather than typed. The flag is cleared so that later edits are
        // checked again.
        if (onDisplayNameSuggestion) {
            onDisplayNameSuggestion = false
            return
        }
        callUserNameValidation(userRegLoginViewModel.checkUsername(text))
    }

    // ************************************************************************************** //
    //                                  Image Purpose
    // ************************************************************************************** //

    // on Crop Activity result
    override fun onActivityResult(result: ActivityResult) {
        // RESULT_OK goes on to upload, and UCrop.RESULT_ERROR shows the error. Any other code,
        // such as a user cancel, is ignored.
        if (result.resultCode == RESULT_OK) {
            result.data?.let { intent ->
                handleCropResult(intent)
            }
        } else if (result.resultCode == UCrop.RESULT_ERROR) {
            handleCropError(result.data)
        }
    }

    // getting uri by crop activity
    private fun handleCropResult(result: Intent) {
        // Both the cropped Uri and a file path resolved by PathUtil are needed. If either is
        // missing, only a toast is shown.
        val resultUri = UCrop.getOutput(result)
        val imagePath = resultUri?.let { PathUtil.getPath(requireContext(), it) }
        if (resultUri != null && imagePath != null) {
            userRegLoginViewModel.uploadImage(resultUri, imagePath)
            // Stores the current time as the profile-picture signature, then shows the local
            // cropped file at once without waiting for the upload.
            HarkClient.setProfilePicSignature(System.currentTimeMillis().toString())
            binding.profilePicImage.setProfileImageWithUri(resultUri.toString())
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.can_not_retrieve_image),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // open crop activity for the selected image
    private fun openCropView(selectedUri: Uri) {
        // Writes to a new file in the app cache, named with the current millisecond time, so each
        // crop gets its own output. The crop is locked to a 1:1 ratio and the result is at most
        // 300×300 px.
        var uCrop = UCrop.of(
            selectedUri,
            Uri.fromFile(File(requireContext().cacheDir, "profilePicture${System.currentTimeMillis()}.png"))
        )
            .withAspectRatio(1F, 1F)
            .withMaxResultSize(300, 300)
        uCrop = advancedConfig(uCrop)
        cropActivityLauncher.launch(uCrop.getIntent(requireContext()))
    }

    // enable crop activity Options
    private fun advancedConfig(uCrop: UCrop): UCrop {
        // Shows a circular dimmed overlay without a grid, frame or bottom controls, so the user
        // can only move and zoom within the fixed square.
        val options = UCrop.Options()

        options.setCircleDimmedLayer(true)
        options.setHideBottomControls(true)
        options.setShowCropGrid(false)
        options.setShowCropFrame(false)
        return uCrop.withOptions(options)
    }

    // handling error of crop activity
    private fun handleCropError(result: Intent?) {
        // A missing Intent, or an Intent with no UCrop error, falls back to the generic
        // unexpected-error toast. A real error shows its own message for longer.
        if (result != null) {
            val cropError = UCrop.getError(result)
            if (cropError != null) {
                Timber.i("handleCropError: $cropError")
                Toast.makeText(
                    requireContext(),
                    cropError.message,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.unexpected_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(requireContext(), getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show()
        }
    }

    private fun pickFromGallery() {
        galleryActivityLauncher.launch("image/*") // launch picker with image Mime type filter
    }

    companion object {
        /**
         * The screen name reported to analytics in both sign-up and edit modes.
         */
        private const val CURRENT_SCREEN_NAME = "Update_Profile"
        const val requestMode: Int = 110
    }
}

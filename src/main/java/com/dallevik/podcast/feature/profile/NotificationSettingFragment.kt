/*
 * Shows the user's push-notification preferences as seven on/off images, lets the user toggle them
 * locally, and sends the whole set to the server when Done is tapped. When the view is created it
 * logs the screen, sets up the top bar and click listeners, then observes the view model's fetch.
 * A successful fetch wraps the returned PushPrefs in pushPrefsRequest, the one piece of state that
 * both the switch taps and the Done button read and write. Taps made before that load only show a
 * toast, and Done does nothing until then. A successful update closes the screen, a failed fetch
 * closes it after its dialog, and a failed update keeps it open.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentNotificationSettingBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.requests.PushPrefsRequest
import com.dallevik.podcast.networkmodule.network.responses.Member
import com.dallevik.podcast.networkmodule.network.responses.MemberResponse
import com.dallevik.podcast.networkmodule.network.responses.PushPrefs
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get

/**
 * The fragment is its own click listener and top-bar listener, so one onClick handles all seven
 * switch images and the top-bar callbacks land here.
 */
class NotificationSettingFragment : BaseFragment(), View.OnClickListener, TopBarLayout.TopBarClickListener{
    private var _binding: FragmentNotificationSettingBinding? = null

    // Set once the current preferences have been loaded; edited in place by the switches
    private lateinit var pushPrefsRequest : PushPrefsRequest

    /**
     * Throws a NullPointerException if it is read before onCreateView has assigned _binding.
     */
    private val binding: FragmentNotificationSettingBinding
        get() = _binding!!

    /**
     * Resolved from Koin once, when the fragment is constructed.
     */
    private val notificationSettingViewModel: NotificationSettingViewModel = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNotificationSettingBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(CURRENT_SCREEN_NAME, AnalyticsMap.addDataInMap(AnalyticsUtility.getUserMapFromUserResponse(HarkClient.meUser)))

        // Listeners are attached before the preferences arrive, which is why onClick has to check
        // whether pushPrefsRequest has been set.
        topBarSetup()
        setListeners()
        getPushPrefs()
    }

    private fun setListeners() {
        binding.newClipAddedSwitch.setOnClickListener(this)
        binding.someoneSavedMyClipSwitch.setOnClickListener(this)
        binding.somoneFollowedMeSwitch.setOnClickListener(this)
        binding.createdHarklistSwitch.setOnClickListener(this)
        binding.suggestedClipApprovedSwitch.setOnClickListener(this)
        binding.createdClipSwitch.setOnClickListener(this)
        binding.clipAddedInHarklistSwitch.setOnClickListener(this)
    }

    private fun getPushPrefs() {
        // Tying the observer to viewLifecycleOwner stops results from reaching the binding after
        // the view is destroyed.
        observe(viewLifecycleOwner, notificationSettingViewModel.fetchPushPrefs(), this::observeMemberResponse)
    }

    fun observeMemberResponse(result: Resource<MemberResponse>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }

            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()

                // If data, member or pushPrefs is null, the spinner is hidden but pushPrefsRequest
                // stays unset. The images then keep their layout defaults, taps show a toast, and
                // Done is ignored.
                result.data?.let { mData ->
                    mData.member?.pushPrefs?.let { pushPrefs ->
                        updateOptions(pushPrefs)
                    }
                }
            }

            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()

                // With nothing to edit, pressing OK leaves the screen.
                Utility.showMessageDialog(requireContext(), getString(R.string.error), result.message, getString(R.string.ok), { di, i ->
                    findNavController().popBackStack()
                }, false)
            }

            else -> {

            }
        }
    }

    private fun updateOptions(pushPrefs: PushPrefs){
        // From here on, switch taps flip flags through pushPrefsRequest.pushPrefs, and Done sends
        // this object.
        pushPrefsRequest = PushPrefsRequest(pushPrefs)

        // The switch names do not match the flags: for example, createdHarklistSwitch shows
        // onAskedQuestion. The same pairing must stay identical in onClick.
        changeOption(binding.newClipAddedSwitch, pushPrefs.onClipSuggested)
        changeOption(binding.someoneSavedMyClipSwitch, pushPrefs.onClipSaved)
        changeOption(binding.somoneFollowedMeSwitch, pushPrefs.onFollow)
        changeOption(binding.createdHarklistSwitch, pushPrefs.onAskedQuestion)
        changeOption(binding.suggestedClipApprovedSwitch, pushPrefs.onClipApproved)
        changeOption(binding.createdClipSwitch, pushPrefs.onClipsAnswer)
        changeOption(binding.clipAddedInHarklistSwitch, pushPrefs.onClipQuestion)
    }

    /**
     * Only swaps the drawable. The ImageView keeps no checked state of its own, so the true value
     * lives only in pushPrefsRequest.
     */
    private fun changeOption(switchImage: ImageView, on: Boolean){
            if(on){
                switchImage.setImageResource(R.drawable.ic_on)
            }
        else{
                switchImage.setImageResource(R.drawable.ic_off)
            }
    }

    private fun topBarSetup() {
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.setTopbarTitleText(getString(R.string.notifications))
        binding.topBarLayout.setRightButtonVisibility(true)
        binding.topBarLayout.setRightButtonText(getString(R.string.done))
        binding.topBarLayout.setRightButtonBackgroundColor(R.color.background_color)
        binding.topBarLayout.setRightButtonTextColor(R.color.black2)
        binding.topBarLayout.setBottomLineVisibility(true)
        // Registers this fragment so the top bar's back and right-button taps call onBackClick and
        // onRightButtonClick.
        binding.topBarLayout.setListener(this)
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    override fun onRightButtonClick() {
        super.onRightButtonClick()

        // The view check avoids reading viewLifecycleOwner after the view is gone. The
        // initialization check keeps an update from being sent before any preferences have loaded.
        // Each tap starts a new request and a new observation.
        if(view != null && ::pushPrefsRequest.isInitialized){
            observe(viewLifecycleOwner, notificationSettingViewModel.updatePushPrefs(pushPrefsRequest), this::observeUpdateResponse)
        }
    }

    fun observeUpdateResponse(result: Resource<Member>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }

            Status.SUCCESS -> {
                // The event is tracked before navigation, while the screen is still current.
                AnalyticsUtility.trackEvent("push_notification_changed", AnalyticsUtility.getUserMapFromUserResponse(HarkClient.meUser))

                binding.customProgressBar.hideProgressBar()

                findNavController().popBackStack()
            }

            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()

                // The screen stays open and the local edits are kept, so the user can tap Done
                // again to retry.
                Utility.showMessageDialog(requireContext(), getString(R.string.error), result.message, getString(R.string.ok))
            }

            else -> {

            }
        }
    }

    companion object{
        private const val CURRENT_SCREEN_NAME = "Notification_Setting"
    }

    override fun onClick(view: View?) {
        // A tap that comes before a successful fetch, or after a fetch whose response had no
        // pushPrefs, cannot be applied.
        if(!::pushPrefsRequest.isInitialized){
            Toast.makeText(requireContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            return
        }

        // Each branch first draws the negated value and then stores it. Example: if
        // onClipSuggested is true, the image becomes ic_off and the flag becomes false, so the
        // image and the flag stay in step. Ids not listed here are ignored.
        when(view?.id){
           R.id.newClipAddedSwitch -> {
               changeOption(binding.newClipAddedSwitch, !pushPrefsRequest.pushPrefs.onClipSuggested)
               pushPrefsRequest.pushPrefs.onClipSuggested = !pushPrefsRequest.pushPrefs.onClipSuggested
           }
           R.id.someoneSavedMyClipSwitch -> {
               changeOption(binding.someoneSavedMyClipSwitch, !pushPrefsRequest.pushPrefs.onClipSaved)
               pushPrefsRequest.pushPrefs.onClipSaved = !pushPrefsRequest.pushPrefs.onClipSaved
           }
           R.id.somoneFollowedMeSwitch -> {
               changeOption(binding.somoneFollowedMeSwitch, !pushPrefsRequest.pushPrefs.onFollow)
               pushPrefsRequest.pushPrefs.onFollow = !pushPrefsRequest.pushPrefs.onFollow
           }
           R.id.createdHarklistSwitch -> {
               changeOption(binding.createdHarklistSwitch, !pushPrefsRequest.pushPrefs.onAskedQuestion)
               pushPrefsRequest.pushPrefs.onAskedQuestion = !pushPrefsRequest.pushPrefs.onAskedQuestion
           }
           R.id.suggestedClipApprovedSwitch -> {
               changeOption(binding.suggestedClipApprovedSwitch, !pushPrefsRequest.pushPrefs.onClipApproved)
               pushPrefsRequest.pushPrefs.onClipApproved = !pushPrefsRequest.pushPrefs.onClipApproved
           }
           R.id.createdClipSwitch -> {
               changeOption(binding.createdClipSwitch, !pushPrefsRequest.pushPrefs.onClipsAnswer)
               pushPrefsRequest.pushPrefs.onClipsAnswer = !pushPrefsRequest.pushPrefs.onClipsAnswer
           }
           R.id.clipAddedInHarklistSwitch -> {
               changeOption(binding.clipAddedInHarklistSwitch, !pushPrefsRequest.pushPrefs.onClipQuestion)
               pushPrefsRequest.pushPrefs.onClipQuestion = !pushPrefsRequest.pushPrefs.onClipQuestion
           }
       }
    }
}

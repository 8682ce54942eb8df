/*
 * Shows interest tags as tappable text chips, lets the user narrow them with a debounced search,
 * and requires at least three selections before the continue button appears. The ViewModel holds
 * all shared state: selected tag ids, the three screen-mode flags read from the activity intent,
 * the Spotify token, podcast hrefs and one-shot guards. Each tag-list emission rebuilds the chips
 * in rootView, and clicks toggle ids in selectedTagsIds. Continue then chooses between following
 * tags and podcasts, unfollowTag, the login screen or navigating on. The result launcher must be
 * registered in onCreate, and the mode flags must be stored before the first load in
 * onViewCreated.
 */
package com.dallevik.podcast.feature.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.LoadmoreView
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentInterestTagBinding
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.podcast.SearchItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class InterestTagFragment : Fragment(), SearchItemHolder.TextChangeAndTextRemoveListener,
    TextWatcher, TopBarLayout.TopBarClickListener, ObservableScrollView.ScrollViewListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if a callback touches it
     * outside that window.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentInterestTagBinding? = null
    /**
     * Resolved from Koin when the fragment is constructed; every method reads and writes selection
     * state and mode flags through it.
     */
    private val interestTagViewModel: InterestTagViewModel = getKoin().get()
    /**
     * Assigned by setDelayInSearch in onViewCreated before the text watcher is attached, so the
     * first keystroke finds it initialised.
     */
    private lateinit var onSearchTextChange: (String) -> Unit
    /**
     * Used by the login paths; the login result comes back through onActivityResult.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var alreadySelectedTag: ArrayList<TagItem>? = null
    /**
     * Appended to rootView as a load-more indicator by onScrollEnded; observeFinalTags'
     * removeAllViews also detaches it when new tags arrive.
     */
    lateinit var loadmoreView: LoadmoreView

    /**
     * Only a result code equal to LOGIN_ACTIVITY_REQUEST resumes the follow flow; any other code,
     * including a cancelled login, is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            callFollowTagsAndPodcast()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate because the Activity Result API requires registration before the
        // fragment reaches STARTED.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        arguments?.apply {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInterestTagBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so a destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }

    companion object {
        const val UPDATE_SCREEN = "update_screen"
        const val ALREADY_SELECTED_TAG = "already_selected_tag"
        /**
         * Threshold checked by isValidNumberSelected, which gates both the continue button and the
         * keyboard Done action.
         */
        private const val MINIMUM_TAG_SELECT = 3
        private const val CURRENT_SCREEN_NAME = "Onboarding_Tag_Selection"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.getCurrentScreenName(),
            AnalyticsMap.addDataInMap(mapOf())
        )
        // podcasts_href is force-unwrapped, so the key being present with a null value throws;
        // spotify_token defaults to an empty string, which callFollowTagsAndPodcast treats as no
        // token.
        arguments?.apply {
            if (containsKey("podcasts_href")) {
                val podcasts = getStringArrayList("podcasts_href")
                interestTagViewModel.selectedPodcastHrefs = podcasts!!
            }
            if (containsKey("spotify_token")) {
                val token = getString("spotify_token", "")
                interestTagViewModel.spotifyToken = token
            }
        }
        // These three intent flags select the screen mode; missing extras or a null activity leave
        // a flag false.
        interestTagViewModel.updateTagScreen = activity?.intent?.getBooleanExtra(
            "update_tag", false
        ) ?: false
        interestTagViewModel.comingFromPrompt = activity?.intent
            ?.getBooleanExtra(
                "coming_from_prompt", false
            ) ?: false
        interestTagViewModel.onBoardingTagScreen = activity?.intent?.getBooleanExtra(
            "interest_onboarding", false
        ) ?: false
        // Search is offered only in update mode and never during onboarding; for example
        // update=true, onboarding=false shows it.
        binding.searchLayoutWrapper.setViewVisibility(
            interestTagViewModel.updateTagScreen && !interestTagViewModel.onBoardingTagScreen
        )

        // With no mode flag set, the default margin call is used; otherwise top padding is removed
        // and the label is chosen. For example, comingFromPrompt alone gives continue_text, and
        // update or onboarding gives update_tag.
        if (!interestTagViewModel.updateTagScreen
            && !interestTagViewModel.comingFromPrompt
            && !interestTagViewModel.onBoardingTagScreen
        ) {
            Utility.marginFromBottom(
                binding.topRelativeLayout,
                requireActivity(),
                resources.getDimension(R.dimen.dp_16).toInt()
            )
        } else {
            binding.topBarLayout.removeTopPadding()
            binding.btnContinue.text =
                if (!interestTagViewModel.updateTagScreen
                    && !interestTagViewModel.onBoardingTagScreen
                ) {
                    getString(R.string.continue_text)
                } else {
                    getString(R.string.update_tag)
                }
            Utility.marginFromBottom(
                binding.topRelativeLayout, requireActivity(),
                resources.getDimension(R.dimen.dp_16).toInt(), true
            )
        }
        loadmoreView = LoadmoreView(requireContext())
        Utility.hideSoftKeyboard(view)

        // Observers are bound to viewLifecycleOwner, so they detach with the view and are
        // re-registered each time the view is recreated.
        viewLifecycleOwner.observe(interestTagViewModel.loaderState, ::loaderStateObserve)
        viewLifecycleOwner.observe(interestTagViewModel.finalTagLiveData, ::observeFinalTags)
        viewLifecycleOwner.observe(interestTagViewModel.searchTagLiveData, ::observeSearchTags)
        viewLifecycleOwner.observe(
            interestTagViewModel.updateTagLiveData, ::observeUpdateTagResponse
        )
        viewLifecycleOwner.observe(
            interestTagViewModel.followTagsAndPodcastLiveData, ::observeFollowTagsAndPodcast
        )
        viewLifecycleOwner.observe(
            interestTagViewModel.spotifyPodcastLiveData, ::observeSpotifyPodcast
        )
        viewLifecycleOwner.observe(
            interestTagViewModel.spotifyPodcastFailureLiveData, ::observeSpotifyFailurePodcast
        )
        // The ViewModel flag keeps a recreated view from refetching tags for as long as the same
        // ViewModel instance is returned.
        if (interestTagViewModel.callFromCreated.not()) {
            interestTagViewModel.callFromCreated = true
            // Previously selected tags are requested only when a user is logged in; the full tag
            // list is always requested.
            if (HarkClient.meUser != null) {
                interestTagViewModel.getAlreadySelectedTag()
            }
            interestTagViewModel.getInterestTag()
        }
        binding.topBarLayout.setListener(this)
        binding.scrollView.setScrollViewListener(this)
        // Must run before addTextChangedListener so onSearchTextChange is initialised when the
        // first edit arrives.
        setDelayInSearch()
        binding.searchItemLayout.searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_search, null),
            null, null, null
        )
        // Raw pixel value, not scaled by screen density.
        binding.searchItemLayout.searchEditText.compoundDrawablePadding = 20
        binding.searchItemLayout.searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        binding.searchItemLayout.searchEditText.hint = getString(R.string.search_more_interest)
        binding.searchItemLayout.searchEditText.addTextChangedListener(this)

        searchSoftKeyDone()
        binding.searchItemLayout.removeText.setOnClickListener {
            binding.searchItemLayout.searchEditText.text.clear()
        }
        binding.btnContinue.setOnClickListener {
            Utility.hideSoftKeyboard(requireView())
            // Only tags present in finalTagLiveData and selected are collected, so a tag selected
            // from search results but absent from that list is not in tagIds.
            val tagIds = ArrayList<Int>()
            val tagNames = ArrayList<String>()

            interestTagViewModel.finalTagLiveData.value?.forEach {
                if (interestTagViewModel.selectedTagsIds.contains(it._id)) {
                    tagIds.add(it._id)
                    tagNames.add(it.name)
                }
            }
            val dataMap = hashMapOf<String, Any>()
            dataMap["tag_ids"] = tagIds
            dataMap["tag_names"] = tagNames
            HarkAnalytics.trackEvent(
                "tag_selection_continue_btn_clicked",
                AnalyticsMap.addDataInMap(dataMap)
            )
            // Inside ListenPodcastActivity a logged-in user follows at once; otherwise login runs
            // first and onActivityResult continues the flow.
            if (activity is ListenPodcastActivity) {
                if (HarkClient.meUser != null) {
                    callFollowTagsAndPodcast()
                } else {
                    Utility.startLoginActivity(
                        requireContext(),
                        activityResultLauncher,
                        LoginReason.UpdateInterest,
                    )
                }

            } else if (interestTagViewModel.updateTagScreen
                .not() && interestTagViewModel.onBoardingTagScreen.not()
            ) {
                // The login part reduces to no user or an empty podcastSet; such prompt users go
                // on to pick podcasts. With no mode flag set, the click does nothing beyond
                // analytics.
                if (interestTagViewModel.comingFromPrompt
                    && (HarkClient.meUser == null || HarkClient.meUser != null && HarkClient.podcastSet.isEmpty())
                ) {
                    val bundle = Bundle()
                    bundle.putIntegerArrayList("tag_ids", tagIds)
                    // The fragment's own arguments are nested under bundle_key so the next screen
                    // receives the hrefs and token too.
                    bundle.putBundle("bundle_key", arguments)
                    navigateTo(
                        this,
                        R.id.action_interestTagFragment_to_selectPodcastOptionFragment,
                        bundle
                    )
                } else if (interestTagViewModel.comingFromPrompt) {
                    unfollowOrLogin()
                }

            } else {
                // Reached in update or onboarding mode.
                unfollowOrLogin()
            }
        }
    }

    /**
     * Logged-in users go straight to unfollowTag. After login, onActivityResult calls
     * callFollowTagsAndPodcast, which also ends in unfollowTag when there is no token and no
     * hrefs.
     */
    private fun unfollowOrLogin() {
        if (HarkClient.meUser != null) {
            interestTagViewModel.unfollowTag()
        } else {
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.UpdateInterest,
            )
        }
    }

    /**
     * Order of priority is Spotify token, then podcast hrefs, then tags only. A non-blank token
     * wins even when hrefs exist, and the Spotify observers then call followTagsAndPodcasts.
     */
    private fun callFollowTagsAndPodcast() {
        if (interestTagViewModel.spotifyToken.isNotBlank()) {
            interestTagViewModel.getSpotifyPodcastFromToken()
        } else if (interestTagViewModel.selectedPodcastHrefs.isNullOrEmpty().not()) {
            interestTagViewModel.followTagsAndPodcasts(
                interestTagViewModel.selectedPodcastHrefs, interestTagViewModel.selectedTagsIds
            )
        } else {
            interestTagViewModel.unfollowTag()
        }
    }

    private fun observeFollowTagsAndPodcast(response: String) {
        // Any emission, whatever its content, finishes the host with result code 310.
        activity?.setResult(310)
        activity?.finish()
    }

    private fun observeSpotifyFailurePodcast(response: String) {
        // handleSpotifyPodcastResponse is shared with observeSpotifyPodcast, so only the first
        // Spotify outcome, success or failure, triggers a follow. A redelivered LiveData value
        // after view recreation is then ignored.
        if (interestTagViewModel.handleSpotifyPodcastResponse.not()) {
            interestTagViewModel.handleSpotifyPodcastResponse = true
            // On failure the follow still proceeds with whatever hrefs came in through the
            // arguments.
            interestTagViewModel.followTagsAndPodcasts(
                interestTagViewModel.selectedPodcastHrefs, interestTagViewModel.selectedTagsIds
            )
        }
    }

    private fun observeSpotifyPodcast(response: SpotifyPodcastResponse) {
        if (interestTagViewModel.handleSpotifyPodcastResponse.not()) {
            interestTagViewModel.handleSpotifyPodcastResponse = true
            val podcastList = response.podcasts
            // A non-empty import replaces the argument hrefs entirely. For example, two imported
            // podcasts give imported_podcast_count = 2, and a null title is recorded as an empty
            // string.
            if (podcastList.isNullOrEmpty().not()) {
                val podcastHerfArray = ArrayList<String>()
                val podcastTitle = ArrayList<String>()
                podcastList?.forEach {
                    podcastHerfArray.add(it.href)
                    podcastTitle.add(it.title ?: "")
                }
                val dataMap = hashMapOf<String, Any>()
                dataMap["imported_podcasts"] = podcastTitle
                dataMap["imported_podcast_count"] = podcastTitle.size
                AnalyticsUtility.trackEvent(
                    "import_from_spotify_success",
                    AnalyticsMap.addDataInMap(dataMap)
                )
                interestTagViewModel.selectedPodcastHrefs = podcastHerfArray
                interestTagViewModel.followTagsAndPodcasts(
                    interestTagViewModel.selectedPodcastHrefs, interestTagViewModel.selectedTagsIds
                )
            } else {
                // An empty or null import falls back to the existing hrefs.
                interestTagViewModel.followTagsAndPodcasts(
                    interestTagViewModel.selectedPodcastHrefs, interestTagViewModel.selectedTagsIds
                )
            }
        }
    }

    private fun observeUpdateTagResponse(response: String) {
        // Success is detected by string equality with the ViewModel's successResponse. Any other
        // string is shown verbatim as the error dialog message.
        if (interestTagViewModel.successResponse == response) {
            // Global flags are set before finishing so other screens can refresh their tags and
            // home content.
            HarkClient.updateExploreSearchTag = true
            val intent = Intent()
            activity?.setResult(Activity.RESULT_OK, intent)
            HarkClient.refreshHomeScreen = true
            activity?.finish()
        } else {
            Utility.showMessageDialog(
                requireContext(),
                resources.getString(R.string.error),
                response,
                resources.getString(R.string.ok)
            )
        }
    }

    /**
     * Rebuilds all chips on every emission. Selection survives because tagTextViewSetup restores
     * each chip's state from selectedTagsIds. Continue and hint visibility are refreshed first, so
     * they reflect the current count before any tap.
     */
    private fun observeFinalTags(tagList: ArrayList<TagItem>) {
        binding.rootView.removeAllViews()
        binding.bottomLayout.setViewVisibility(true)
        changeButtonState()
        tagList.forEach {
            val textView = TextView(requireContext())
            tagTextViewSetup(textView, it)
            textView.setOnClickListener { view ->
                Utility.hideSoftKeyboard(requireView())
                // The tag check only accepts views built by tagTextViewSetup, which stores the
                // TagItem there.
                if (view.tag is TagItem) {
                    val tagItem = view.tag as TagItem
                    if (interestTagViewModel.selectedTagsIds.contains(tagItem._id)) {
                        AnalyticsUtility.interestTagTrackEvent(
                            "tag_btn_unselected",
                            tagItem._id, tagItem.name
                        )
                        interestTagViewModel.selectedTagsIds.remove(tagItem._id)
                        binding.bottomLayout.setViewVisibility(true)
                        changeButtonState()
                        Utility.unselectTagText(view as TextView)
                    } else {
                        AnalyticsUtility.interestTagTrackEvent(
                            "tag_btn_selected", tagItem._id, tagItem.name
                        )
                        interestTagViewModel.selectedTagsIds.add(tagItem._id)
                        binding.bottomLayout.setViewVisibility(true)
                        changeButtonState()
                        // Child tags are fetched on selection only in update mode; deselecting
                        // never removes them.
                        if (interestTagViewModel.updateTagScreen) {
                            interestTagViewModel.getChildTag(tagItem._id)
                        }
                        Utility.selectTagText(view as TextView)
                    }
                }
            }
        }
    }

    private fun observeSearchTags(tagList: ArrayList<TagItem>) {
        // A blank query leaves the current chips, the final list, untouched instead of clearing
        // them.
        if (interestTagViewModel.isSearchStringBlank()) {
            return
        }
        binding.rootView.removeAllViews()
        binding.bottomLayout.setViewVisibility(true)
        changeButtonState()
        tagList.forEach {
            val textView = TextView(requireContext())
            tagTextViewSetup(textView, it)
            textView.setOnClickListener { view ->
                Utility.hideSoftKeyboard(requireView())
                if (view.tag is TagItem) {
                    val tagItem = view.tag as TagItem
                    if (interestTagViewModel.selectedTagsIds.contains(tagItem._id)) {
                        AnalyticsUtility.interestTagTrackEvent(
                            "tag_btn_unselected",
                            tagItem._id, tagItem.name
                        )
                        interestTagViewModel.selectedTagsIds.remove(tagItem._id)
                        // Unlike the final-list handler, search taps also keep the ViewModel's
                        // search list in sync with the selection.
                        interestTagViewModel.removeSearchList(tagItem)
                        binding.bottomLayout.setViewVisibility(true)
                        changeButtonState()
                        Utility.unselectTagText(view as TextView)
                    } else {
                        AnalyticsUtility.interestTagTrackEvent(
                            "tag_btn_selected", tagItem._id, tagItem.name
                        )
                        interestTagViewModel.selectedTagsIds.add(tagItem._id)
                        interestTagViewModel.addInSearchList(tagItem)
                        binding.bottomLayout.setViewVisibility(true)
                        changeButtonState()
                        // Here child tags are fetched in prompt mode as well as update mode, and
                        // are flagged as coming from search.
                        if (interestTagViewModel.updateTagScreen
                            || interestTagViewModel.comingFromPrompt
                        ) {
                            interestTagViewModel.getChildTag(tagItem._id, callFromSearch = true)
                        }
                        Utility.selectTagText(view as TextView)
                    }
                }
            }
        }
    }

    private fun tagTextViewSetup(
        textView: TextView, tagItem: TagItem
    ) {
        // The TagItem is stored as the view tag so click handlers can recover it without a lookup.
        textView.text = Utility.toTitleCase(tagItem.name)
        textView.tag = tagItem
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // setLineHeight exists only from API 28, so older devices keep the default line height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.lineHeight = resources.getDimension(R.dimen.sp_17).toInt()
        }
        val font = ResourcesCompat.getFont(
            requireContext(), R.font.gangstergrotesk_light
        )
        if (font != null) {
            textView.typeface = font
        }
        textView.isAllCaps = false
        val paddingHorizontal = resources.getDimension(R.dimen.dp_16).toInt()
        val paddingBottom = resources.getDimension(R.dimen.dp_8).toInt()
        val paddingTop = resources.getDimension(R.dimen.dp_5).toInt()
        // Initial visual state follows selectedTagsIds, which keeps chips consistent across
        // rebuilds and searches.
        if (interestTagViewModel.selectedTagsIds.contains(tagItem._id)) {
            Utility.selectTagText(textView)
        } else {
            Utility.unselectTagText(textView)
        }

        textView.setPadding(
            paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom
        )
        // Margins are applied after addView because the TextView has no layout params until its
        // parent assigns them. The cast relies on rootView producing MarginLayoutParams.
        binding.rootView.addView(textView)

        val marginVertical = resources.getDimension(R.dimen.dp_6).toInt()
        val marginHorizontal = resources.getDimension(R.dimen.dp_6).toInt()
        val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            marginHorizontal, marginVertical, marginHorizontal, marginVertical
        )
    }


    private fun searchSoftKeyDone() {
        // Returning false lets the editor's default Done handling still run. Continue is clicked
        // only once the minimum is met.
        binding.searchItemLayout.searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isValidNumberSelected()) {
                    binding.btnContinue.performClick()
                }
            }
            false
        }
    }


    private fun isValidNumberSelected(): Boolean {
        // For example, two selected ids returns false and three returns true.
        return interestTagViewModel.selectedTagsIds.size >= MINIMUM_TAG_SELECT
    }

    private fun loaderStateObserve(state: LoaderState) {
        // Any other loader state leaves the progress bar as it is.
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.setViewVisibility(true)
            }

            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.setViewVisibility(false)
            }

            else -> {}
        }
    }

    private fun setDelayInSearch() {
        // Edits pass through Utility.debounce with a 1000 ms window on the view's lifecycle scope,
        // so pending work is tied to the current view.
        onSearchTextChange =
            Utility.debounce(1000L, viewLifecycleOwner.lifecycleScope, ::searchTextChange)
    }

    override fun onTextChange(string: String) {
        onSearchTextChange(string)
    }

    override fun onRemoveTextClick() {
        // Bypasses the debounce, so clearing via this listener requests search tags immediately.
        interestTagViewModel.getSearchTags("")
    }

    private fun searchTextChange(string: String) {
        // Analytics fire only for non-blank queries, but a blank query is still forwarded so the
        // ViewModel can reset its search state.
        if (string.isNotBlank()) {
            Utility.searchEvent("search", string, "tag")
        }
        interestTagViewModel.getSearchTags(string)
    }

    override fun afterTextChanged(editable: Editable?) {
        // The only TextWatcher callback used; a null Editable becomes an empty string before
        // reaching the debounce.
        val string = editable?.toString() ?: ""
        onTextChange(string)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private fun changeButtonState() {
        // Shows continue at three or more; otherwise it shows how many more are needed.
        if (isValidNumberSelected()) {
            binding.moreThen3Layout.setViewVisibility(false)
            binding.btnContinue.setViewVisibility(true)
        } else {
            binding.moreThen3Layout.setViewVisibility(true)
            binding.btnContinue.setViewVisibility(false)
            // how many more tags are still needed to reach the minimum
            val size = when (interestTagViewModel.selectedTagsIds
                .size) {
                1 -> {
                    "2"
                }

                2 -> {
                    "1"
                }

                else -> {
                    "3"
                }
            }
            binding.tvMoreThen3.text = getString(R.string.select_three_or_more, size)
        }
    }

    override fun onBackClick() {
        // Inside ListenPodcastActivity this fragment sits in a navigation graph, so it pops back;
        // elsewhere the whole activity is closed.
        if (activity is ListenPodcastActivity) {
            findNavController().popBackStack()
        } else {
            activity?.finish()
        }
    }

    override fun onScrollEnded(
        scrollView: ObservableScrollView,
        x: Int,
        y: Int,
        oldx: Int,
        oldy: Int
    ) {
        Timber.i("scrollViewEnded:$x $y $oldx, $oldy")
        // Paging happens only in update or prompt mode.
        if (interestTagViewModel.updateTagScreen || interestTagViewModel.comingFromPrompt) {
            // Adds the indicator once, only while more tags remain and no search is active, then
            // requests the next page. The indexOfChild check stops repeated scroll-end events from
            // adding it twice.
            if (binding.rootView.indexOfChild(loadmoreView) == -1
                && interestTagViewModel.hideLoadMore.not()
                && interestTagViewModel.isSearchStringBlank()
            ) {
                binding.rootView.addView(loadmoreView)
                // Width is set after addView because the view's layout params exist only once it
                // has a parent.
                loadmoreView.layoutParams.width =
                    Utility.getDeviceWidth(requireActivity())
                interestTagViewModel.loadMoreTags()
            } else if (interestTagViewModel.hideLoadMore) {
                if (binding.rootView.indexOfChild(loadmoreView) != -1) {
                    binding.rootView.removeView(loadmoreView)
                }
                if (interestTagViewModel.isSearchStringBlank()) {
                    interestTagViewModel.loadMoreTags()
                }
            }
        }
    }
}

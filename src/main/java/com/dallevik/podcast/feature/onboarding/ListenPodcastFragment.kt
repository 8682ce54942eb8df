/*
 * Drives an onboarding screen where the user picks podcasts from a grid of suggestions or from
 * debounced search results, then follows them together with the tag ids passed in as arguments.
 * The fragment reads the tag ids, asks ListenPodcastViewModel for suggestions once, and renders
 * its LiveData into two grid adapters that share one selection list held on the view model. Typed
 * text goes through a one-second debounce before the view model is asked to search. The continue
 * and skip buttons either navigate to tag selection, open login through the activity result
 * launcher, or follow directly. A successful follow sets a result on the host activity and
 * finishes it.
 */
package com.dallevik.podcast.feature.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentListenPodcastBinding
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.podcast.SearchItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin

/**
 * Acts as its own text watcher, adapter listener, top bar listener and login result callback, so
 * every UI event on this screen is routed through methods of this class.
 */
class ListenPodcastFragment : Fragment(), SearchItemHolder.TextChangeAndTextRemoveListener,
    TextWatcher, PodcastAdapter.ListenPodcastListener, TopBarLayout.TopBarClickListener,
    ActivityResultCallback<ActivityResult> {

    private var _binding: FragmentListenPodcastBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView; access outside that throws.
     */
    private val binding get() = _binding!!

    private lateinit var podcastAdapter: PodcastAdapter
    private lateinit var searchPodcastAdapter: PodcastAdapter
    /**
     * Tag ids from the arguments; null becomes an empty list in onViewCreated before any use.
     */
    private var tagIds: ArrayList<Int>? = null

    //log in result
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Taken straight from Koin rather than a fragment view model delegate, so its lifetime is
     * whatever Koin's definition gives it.
     */
    private val listenPodcastViewModel: ListenPodcastViewModel = getKoin().get()
    /**
     * Assigned in setDelayInSearch, which must run before the text watcher is attached or
     * afterTextChanged would hit an uninitialized lateinit.
     */
    private lateinit var onSearchTextChange: (String) -> Unit


    override fun onActivityResult(result: ActivityResult) {
        // Only a result code equal to LoginActivity.LOGIN_ACTIVITY_REQUEST counts as a completed
        // login; any other code leaves the selection pending and follows nothing.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            callFollowTagsAndPodcast()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the fragment reaches STARTED.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), this
        )
        arguments?.apply {
            tagIds = this.getIntegerArrayList(TAG_IDS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListenPodcastBinding.inflate(layoutInflater, container, false)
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
            screenName = HarkAnalytics.getCurrentScreenName(),
            map = AnalyticsMap.addDataInMap(emptyMap())
        )
        Utility.hideSoftKeyboard(requireView())
        binding.topBarLayout.removeTopPadding()
        Utility.marginFromBottom(
            binding.topRelativeLayout,
            requireActivity(),
            resources.getDimension(R.dimen.dp_16).toInt(),
            true
        )

        // Defaulting to an empty list lets the two non-null assertions below never throw, even
        // when the fragment was opened without TAG_IDS.
        if (tagIds == null) {
            tagIds = arrayListOf()
        }

        listenPodcastViewModel.tagsIds = tagIds!!

        // The flag lives on the view model, so suggestions are requested only once per view model
        // instance even if onViewCreated runs again for a recreated view.
        if (!listenPodcastViewModel.callFromCreated) {
            listenPodcastViewModel.callFromCreated = true
            listenPodcastViewModel.getSuggestedPodcast(tagIds!!)
        }

        // Observers are bound to the view lifecycle, so their callbacks, which all touch binding,
        // only run while the view exists.
        observe(viewLifecycleOwner, listenPodcastViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, listenPodcastViewModel.podcastListLiveData, ::observePodcastList)
        observe(viewLifecycleOwner, listenPodcastViewModel.searchPodcastListLiveData, ::observeSearchPodcastList)
        observe(viewLifecycleOwner, listenPodcastViewModel.followTagsAndPodcastLiveData, ::observeFollowTagsAndPodcast)

        binding.topBarLayout.setListener(this)
        // Must precede addTextChangedListener further down, because the watcher calls
        // onSearchTextChange, which this assigns.
        setDelayInSearch()
        changeButtonState()
        binding.searchItemLayout.searchEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            resources.getDrawable(R.drawable.ic_search),
            null,
            null,
            null
        )
        binding.searchItemLayout.searchEditText.compoundDrawablePadding = 20
        binding.searchItemLayout.searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        binding.searchItemLayout.searchEditText.hint = getString(R.string.search_more_podcast)


        setupFinalRecyclerView()
        setupSearchRecyclerView()

        binding.searchItemLayout.searchEditText.addTextChangedListener(this)

        searchSoftKeyDone()

        showSkipPodcastOnCondition()


        binding.searchItemLayout.removeText.setOnClickListener {
            binding.searchItemLayout.searchEditText.text.clear()
        }

        binding.btnContinue.setOnClickListener {

            Utility.hideSoftKeyboard(requireView())
            listenPodcastViewModel.skipingPodcast = false
            // Podcasts with no title are logged as empty strings so the name list stays aligned
            // with the selected entries.
            var selectedPodcastName: List<String?> = listenPodcastViewModel.selectedPodcastList.map { it.title ?: "" }

            var map = HashMap<String, Any?>().apply {
                this["selected_podcast_href"] = listenPodcastViewModel.selectedHrefList
                this["selected_podcast_name"] = selectedPodcastName
            }

            AnalyticsUtility.trackEvent("podcast_selection_continue_btn_clicked", AnalyticsMap.addDataInMap(map))

            // Inside ListenPodcastActivity, both a signed-out user and a signed-in user with no
            // followed tags go on to tag selection carrying the chosen hrefs; for example, signed
            // in with an empty tagSet navigates instead of following.
            if (activity is ListenPodcastActivity &&
                (HarkClient.meUser != null && HarkClient.tagSet.isEmpty()
                        || HarkClient.meUser == null)
            ) {
                val bundle = Bundle().apply {
                    putStringArrayList(
                        PODCASTS_HREF,
                        listenPodcastViewModel.selectedHrefList
                    )
                }
                navigateTo(
                    fragment = this@ListenPodcastFragment,
                    destinationId = R.id.action_listenPodcastFragment_to_interestTagFragment,
                    extras = bundle
                )
            } else if (HarkClient.meUser == null) {
                Utility.startLoginActivity(
                    requireContext(),
                    activityResultLauncher,
                    LoginReason.UpdateInterest
                )
            } else {
                callFollowTagsAndPodcast()
            }
        }

        // Skipping sets skipingPodcast before following, so the same follow call runs with
        // whatever selection and tags the view model holds.
        binding.tvSkipPodcast.setOnClickListener {
            AnalyticsUtility.trackEvent("skip_podcast_selection", AnalyticsMap.addDataInMap(emptyMap()))
            listenPodcastViewModel.skipingPodcast = true

            if (HarkClient.meUser == null) {
                Utility.startLoginActivity(
                    requireContext(),
                    activityResultLauncher,
                    LoginReason.UpdateInterest
                )
            } else {
                callFollowTagsAndPodcast()
            }
        }

    }

    /**
     * The skip link is hidden inside ListenPodcastActivity and shown in any other host.
     */
    private fun showSkipPodcastOnCondition() {
        if (activity is ListenPodcastActivity) {
            binding.tvSkipPodcast.setViewVisibility(false)
        } else {
            binding.tvSkipPodcast.setViewVisibility(true)
        }
    }

    /**
     * The response string is ignored; any emission sets result code 310 on the host activity and
     * closes it.
     */
    fun observeFollowTagsAndPodcast(response: String) {
        activity?.apply {
            setResult(310)
        }
        activity?.finish()

    }

    /**
     * Pressing Done on the keyboard behaves like tapping continue, but only once enough podcasts
     * are picked.
     */
    private fun searchSoftKeyDone() {
        binding.searchItemLayout.searchEditText?.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (isValidNumberSelected()) {
                    binding.btnContinue.performClick()
                }
            }
            // Returning false leaves the IME action unconsumed, so the default Done handling still
            // runs.
            false
        }
    }

    private fun setupFinalRecyclerView() {
        val layoutManager = GridLayoutManager(requireContext(), COLUMN)
        binding.finalRecyclerView.layoutManager = layoutManager
        val sizeInGrid = Utility.getHeightWidthForGrid(requireActivity(), COLUMN)
        podcastAdapter = PodcastAdapter(arrayListOf(), sizeInGrid)
        podcastAdapter.setListenPodcastListener(this)
        binding.finalRecyclerView.adapter = podcastAdapter
    }

    private fun setupSearchRecyclerView() {
        val layoutManager = GridLayoutManager(requireContext(), COLUMN)
        binding.searchRecyclerView.layoutManager = layoutManager
        val sizeInGrid = Utility.getHeightWidthForGrid(requireActivity(), COLUMN)
        searchPodcastAdapter = PodcastAdapter(arrayListOf(), sizeInGrid)
        searchPodcastAdapter.setListenPodcastListener(this)
        binding.searchRecyclerView.adapter = searchPodcastAdapter

    }

    /**
     * Suggestions are appended to the adapter and then re-marked from the view model's href list
     * so earlier picks stay highlighted.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun observePodcastList(podcastList: List<EpisodeDetail>?) {
        if (podcastList != null) {
            showFinalPodcast(true)
            // The cast assumes toMutableList returns an ArrayList, which holds for the standard
            // library implementation.
            podcastAdapter.addItems(podcastList.toMutableList() as ArrayList<EpisodeDetail>)
            podcastAdapter.updateSelectedPodcastHrefList(listenPodcastViewModel.selectedHrefList)
            podcastAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun observeSearchPodcastList(podcastList: List<EpisodeDetail>?) {
        // Results that arrive after the search box was cleared are dropped so they do not swap the
        // suggested grid back out.
        if (listenPodcastViewModel.isSearchStringBlank()) {
            return
        }
        if (podcastList != null) {
            showFinalPodcast(false)
            searchPodcastAdapter.addItems(podcastList.toMutableList() as ArrayList<EpisodeDetail>)
            searchPodcastAdapter.updateSelectedPodcastHrefList(listenPodcastViewModel.selectedHrefList)
            searchPodcastAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The two grids are mutually exclusive; bottomLayout is made visible in both cases.
     */
    private fun showFinalPodcast(showSuggestedPodcast: Boolean) {
        binding.searchRecyclerView.setViewVisibility(!showSuggestedPodcast)
        binding.bottomLayout.setViewVisibility(true)
        binding.finalRecyclerView.setViewVisibility(showSuggestedPodcast)
    }

    /**
     * Any state other than SHOW_LOADING or HIDE_LOADING leaves the progress bar as it is.
     */
    fun loaderStateObserve(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.setViewVisibility(true)
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.setViewVisibility(
                    false
                )
            }
            else -> {}
        }
    }

    // debounced search
    fun setDelayInSearch() {
        // Each call to onSearchTextChange restarts a one-second timer in the view's lifecycle
        // scope, so typing "abc" quickly triggers a single search for "abc".
        onSearchTextChange = Utility.debounce<String>(
            1000L,
            viewLifecycleOwner.lifecycleScope,
            ::searchTextChange
        )
    }

    /**
     * Entry point from both the SearchItemHolder listener and afterTextChanged; all text changes
     * go through the debounce.
     */
    override fun onTextChange(string: String) {
        onSearchTextChange(string)
    }

    /**
     * Clears the search immediately, without waiting for the debounce.
     */
    override fun onRemoveTextClick() {
        listenPodcastViewModel.searchTagText("")
    }

    fun searchTextChange(string: String) {
        Utility.searchEvent("search", string, "podcast")
        listenPodcastViewModel.searchTagText(string)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null editable is treated as empty text.
     */
    override fun afterTextChanged(editable: Editable?) {
        onTextChange(editable?.toString() ?: "")
    }

    /**
     * Shows either the continue button or the "select more" prompt, never both, based on the
     * shared selection count.
     */
    private fun changeButtonState() {
        if (isValidNumberSelected()) {
            binding.moreThen3Layout.setViewVisibility(false)
            binding.btnContinue.setViewVisibility(true)

        } else {
            binding.moreThen3Layout.setViewVisibility(true)
            binding.btnContinue.setViewVisibility(false)
            // The prompt shows how many more are needed to reach three: one selected gives "2",
            // two give "1", and zero falls to the else branch and gives "3".
            val selectItemCount: String = when (listenPodcastViewModel.selectedHrefList.size) {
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
            binding.tvMoreThen3.text = getString(R.string.select_three_or_more, selectItemCount)
        }
    }

    /**
     * True at MINIMUM_PODCAST_SELECT or more selected hrefs; this gates both the continue button
     * and the keyboard Done action.
     */
    private fun isValidNumberSelected(): Boolean {

        return listenPodcastViewModel.selectedHrefList.size >= MINIMUM_PODCAST_SELECT
    }

    /**
     * The adapter's selection replaces the view model's href list, and the search results are
     * refreshed with the new selection only while a search is active, so both grids show the same
     * picks.
     */
    override fun onSelectedListChange(
        selectedPodcastsHref: ArrayList<String>,
        selectedPodcastList: ArrayList<EpisodeDetail>
    ) {
        listenPodcastViewModel.selectedHrefList = selectedPodcastsHref
        if (!listenPodcastViewModel.isSearchStringBlank()) {
            listenPodcastViewModel.updateSelectedPodcastInSearch(selectedPodcastList)
        }
        changeButtonState()

    }

    /**
     * Keeps the view model's podcast list in step with each toggle and logs a selected or
     * unselected event for it.
     */
    override fun onPodcastSelectedUnselected(podcast: EpisodeDetail, isSelected: Boolean) {
        Utility.hideSoftKeyboard(requireView())

        if (isSelected) {
            listenPodcastViewModel.addPodcastListSelectedList(podcast)
            AnalyticsUtility.podcastTrackEvent("podcast_selected", podcast)
        } else {
            listenPodcastViewModel.removeFromSelectedPodcastList(podcast)
            AnalyticsUtility.podcastTrackEvent("podcast_unselected", podcast)

        }
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * Sends the current selection and the tag ids from the arguments together; the outcome arrives
     * in observeFollowTagsAndPodcast.
     */
    private fun callFollowTagsAndPodcast() {
        listenPodcastViewModel.followTagsAndPodcasts(
            listenPodcastViewModel.selectedHrefList,
            listenPodcastViewModel.tagsIds
        )
    }

    /**
     * PODCASTS_HREF and TAG_IDS are the bundle keys used with the navigation to the interest tag
     * screen and with this fragment's arguments.
     */
    companion object {
        const val PODCASTS_HREF = "podcasts_href"
        const val TAG_IDS = "tag_ids"
        const val SPOTIFY_TOKEN = "spotify_token"
        private const val MINIMUM_PODCAST_SELECT = 3
        private const val COLUMN = 3
        private const val CURRENT_SCREEN_NAME = "Onboarding_Podcast_Selection"
    }
}

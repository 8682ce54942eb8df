/*
 * Lists episodes in a recycler view and lets the user pick one while a clip is being created. The
 * arguments supply an href and an optional episode encoded as JSON. A non-blank href makes the
 * shared view model load episodes, and the fragment observes that model's combined list, loader
 * state and clipping-blocked message, feeding the controller, the progress bar and a toast. When
 * nested in BasePodEpisodeFragment, the parent's text changes drive episode search. Choosing an
 * episode inside CreateClipActivity opens RangeSelectorActivity, and a finished clip is passed
 * back as the host activity's result before it closes.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.databinding.FragmentBaseSearchTabBinding
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import timber.log.Timber

class EpisodeFragment : Fragment(), EpisodeItemClick,
    ActivityResultCallback<ActivityResult> {

    private var _binding: FragmentBaseSearchTabBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * getSharedViewModel scopes the model to the host activity, so fragments in the same activity
     * share one instance and its search string.
     */
    private val episodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<EpisodeViewModel>()
    }

    override fun onActivityResult(result: ActivityResult) {
        // The expected request code is compared with resultCode, so RangeSelectorActivity must
        // return that value as its result code. Any other code, null data or a false
        // clip_creation_done is ignored.
        if (result.resultCode == RangeSelectorActivity.RANGE_SELECTOR_REQUEST_CODE) {
            result.data?.let {
                if (it.hasExtra("clip_creation_done") && it.getBooleanExtra(
                        "clip_creation_done",
                        false
                    )
                ) {
                    setCreationDoneSuccess(it.getBooleanExtra("suggested_to_other", false))
                }
            }
        }
    }

    /**
     * Forwards the outcome under CREATE_CLIP_RESULT_CODE, carrying suggested_to_other, then
     * finishes the activity; both calls do nothing when the fragment has no activity.
     */
    private fun setCreationDoneSuccess(suggestedToOther: Boolean) {
        val intent = Intent()
        intent.putExtra("clip_creation_done", true)
        intent.putExtra("suggested_to_other", suggestedToOther)
        activity?.setResult(CreateClipActivity.CREATE_CLIP_RESULT_CODE, intent)
        activity?.finish()
    }

    private var episodeDetail: EpisodeDetail? = null
    private var href:String = ""
    private val episodeController by lazy {
        EpisodeController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because a launcher must be registered before the
        // fragment starts; onClick relies on this field being set.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        arguments?.let {
            // A missing HREF becomes an empty string, which onViewCreated treats as blank and
            // skips loading.
            href = it.getString("HREF") ?: ""
            if (it.containsKey(PODCAST_OBJ)) {
                // Only parsed when the key is present; the episode is used solely for screen
                // analytics.
                episodeDetail =
                    Gson().fromJson(it.getString(PODCAST_OBJ), EpisodeDetail::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBaseSearchTabBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(href.isNotBlank()){
            binding.withoutSearchLayout.root.visibility = View.GONE
            episodeViewModel.getEpisodeList(href)
        }


        episodeController.setShowsClickListener(this)
        setUpRecyclerView()
        // All observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        observe(viewLifecycleOwner, episodeViewModel.combineListLiveData, ::combineListObserver)
        observe(viewLifecycleOwner, episodeViewModel.clippingBlockedLiveData, ::observeClippingBlocked)
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) { available ->
            onNetworkChange(available)
        }

        observe(viewLifecycleOwner, episodeViewModel.loaderState, ::loaderStateObserve)

        // Analytics and search wiring apply only when this fragment sits inside
        // BasePodEpisodeFragment; the screen is tracked only if an episode was passed in.
        if (parentFragment is BasePodEpisodeFragment) {
            HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
            episodeDetail?.let {
                HarkAnalytics.trackScreen(
                    HarkAnalytics.getCurrentScreenName(),
                    AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromEpisodeDetail(it))
                )
            }
            observe(viewLifecycleOwner, (parentFragment as BasePodEpisodeFragment).textChangeLiveData, ::onTextChange)
        }
    }

    private fun observeClippingBlocked(msg: String){
        // A blank message shows nothing. The toast text comes from HarkClient.clipBlockingMsg, and
        // msg only decides whether it appears.
        if(msg.isNotBlank()){
            episodeViewModel.resetClippingMessage()
            Toast.makeText(requireContext(), HarkClient.clipBlockingMsg, Toast.LENGTH_LONG).show()
        }
    }

    fun setUpRecyclerView() {
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.searchRecyclerView.adapter = episodeController.adapter
        binding.searchRecyclerView.setItemSpacingDp(10)
    }

    private fun onTextChange(s: String) {
        // The search is logged for analytics before the view model is queried.
        Utility.searchEvent("search", s, "podcast")
        episodeViewModel.searchEpisode(s)
    }

    private fun onNetworkChange(isOnline: Boolean) {
        Timber.i("Network state: $isOnline")
    }


    private fun loaderStateObserve(isPocessing: LoaderState) {
        // Any other loader state leaves the progress bar as it is.
        when (isPocessing) {
            LoaderState.SHOW_LOADING -> binding.progressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.progressBar.hideProgressBar()
            else->{}
        }
    }

    private fun combineListObserver(list: List<EpisodeDetail>?) {
        // A null list is replaced by an empty one, so the controller clears its rows instead of
        // keeping stale ones.
        episodeController.setEpisodes(list ?: arrayListOf(), episodeViewModel.searchString)
    }

    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        // Taps do nothing outside CreateClipActivity.
        if (activity is CreateClipActivity) {
            AnalyticsUtility.episodeTrackEvent(
                "clip_select_episode_finished",
                podcast
            )
            val clipData = (activity as CreateClipActivity).createClipActivityViewModel.createClipData
            // Writes the chosen episode into the activity's shared clip data and sends the whole
            // object as JSON to RangeSelectorActivity. Its result comes back through
            // onActivityResult.
            clipData.createClipRequest.podcast = podcast
            val intent = Intent(requireContext(), RangeSelectorActivity::class.java)
            intent.putExtra("create_clip_data", Gson().toJson(clipData))
            activityResultLauncher.launch(intent)
        }
    }

    companion object {
        const val PODCAST_OBJ = "podcast_obj"
        private const val CURRENT_SCREEN_NAME = "Select_Episode"
    }
}

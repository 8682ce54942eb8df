/*
 * Shows the signed-in user's episode list in a library tab, and routes taps on episodes to the
 * detail screen, playback, bookmarking, downloads and a more-options sheet. Data flows from
 * MyEpisodeViewModel LiveData into observers registered in onViewCreated. These observers feed
 * setData, the loader, empty and offline views, and the Epoxy controller. Reloads come from shared
 * HarkClient state (meUser, refreshMyEpisode, _refreshMyEpisodeLiveData), from activity results
 * and from the NotificationViewModel refresh prompt, and most of them go through loadDataFromApi.
 * That method clears the list before requesting episodes for the current uid.
 */
package com.dallevik.podcast.feature.podcast

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.library.BaseLibraryFragment
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

class MyEpisodeFragment : BaseLibraryFragment(), EpisodeItemClick {

    /**
     * Resolved from Koin when the fragment is constructed; its isHitFromCreated and calledUid
     * fields decide in onViewCreated whether a fresh load is needed.
     */
    private val myEpisodeViewModel: MyEpisodeViewModel = get()
    private val applicationViewModel: NotificationViewModel = get()
    /**
     * Holds the last list delivered by podcastLiveData; playEpisode hands it to the player only
     * when it is an ArrayList, so while it is null a play tap on a new episode does nothing.
     */
    private var myEpisodes: List<EpisodeDetail>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // On result code 310 or LOGIN_ACTIVITY_REQUEST, reloads this list and also sets
        // _refreshMyPodcastLiveData to true for whatever observes it.
        if (result.resultCode == 310 || (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST)) {
            loadDataFromApi()
            HarkClient._refreshMyPodcastLiveData.value = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        // When signed out, no request is made; the view model is cleared and publishes an empty
        // list instead.
        if (HarkClient.meUser == null) {
            myEpisodeViewModel.userChangedClearList()
            myEpisodeViewModel.setDataWithEmptyList()
        } else {
            if (Utility.isInternetAvailable(requireContext())) {
                // After a first load has happened, a reload occurs only if the signed-in uid
                // differs from calledUid or refreshMyEpisode is set, so returning with the same
                // user keeps the existing data; offline, nothing loads and the offline message
                // below is shown.
                if (myEpisodeViewModel.isHitFromCreated) {
                    if (myEpisodeViewModel.calledUid != HarkClient.meUser?.uid || HarkClient.refreshMyEpisode) {
                        loadDataFromApi()
                    }
                } else {
                    loadDataFromApi()
                }
            }
        }

        binding.tvOfflineMessage.setViewVisibility(!Utility.isInternetAvailable(requireContext()))
        // Observers are bound to viewLifecycleOwner, so they detach with the view and are
        // registered again each time it is recreated; loaderState and baseLoaderState share one
        // handler.
        observe(viewLifecycleOwner, myEpisodeViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, myEpisodeViewModel.resetLoadingLiveData, ::observeResetLoading)
        observe(viewLifecycleOwner, myEpisodeViewModel.podcastLiveData, ::listObserver)
        observe(viewLifecycleOwner, myEpisodeViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, myEpisodeViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, applicationViewModel.refreshForPromptLiveData, ::observeRefreshData)
        observe(viewLifecycleOwner, myEpisodeViewModel.refreshForEpisodeProgressLiveData, ::refreshController)
        observe(viewLifecycleOwner, myEpisodeViewModel.refreshForEpisodeLiveData, ::refreshController)
        observe(viewLifecycleOwner, myEpisodeViewModel.episodeFailureLiveData, ::observeFailureResponse)
        observe(viewLifecycleOwner, applicationViewModel.downloadSwitchLiveData, ::onDownloadSwitchChange)
        observe(viewLifecycleOwner, HarkClient._refreshMyEpisodeLiveData, ::observeMyEpisodeUpdate)

        // Both branches launch through activityResultLauncher, so the result comes back to
        // onActivityResult, which can trigger a reload.
        binding.btnExploreMore.setOnClickListener {
            if (HarkClient.meUser != null) {
                ListenPodcastActivity.startListenPodcast(requireContext(), activityResultLauncher)
            } else {
                Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.Subscribe)
            }
        }
    }

    /**
     * The string only acts as a trigger, and blank values are ignored; the filter itself comes
     * from showDownloadedEpisodesOnly.
     */
    private fun onDownloadSwitchChange(s: String) {
        if (s.isNotBlank()) {
            if (applicationViewModel.showDownloadedEpisodesOnly)
                myEpisodeViewModel.showDownloadedEpisodeOnly(true) else myEpisodeViewModel.showDownloadedEpisodeOnly(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // setDownloadOnlyVisibility casts parentFragment to MyLibraryFragment without checking, so
        // it must only be called inside this check.
        if (this.parentFragment is MyLibraryFragment) {
            applicationViewModel.libraryVisibleScreenIndex = 0
            setDownloadOnlyVisibility(isEmptyViewShowing)
        }
    }

    private fun setDownloadOnlyVisibility(showing: Boolean) {
        Timber.i("setDownloadOnlyVisibility show: $showing")
        // The download-only control is visible when any download feature is enabled and no empty
        // view is showing; for example, episodes enabled with an empty view showing gives show &&
        // !showing = false, so the control is hidden.
        val show = (HarkClient.isDownloadEpisodeFeatureEnable || HarkClient.isDownloadArticleFeatureEnable
                || HarkClient.isDownloadChapterFeatureEnable)
        (parentFragment as MyLibraryFragment).setDownloadVisibility(show && !showing)
    }

    private fun observeMyEpisodeUpdate(it: Boolean) {
        if (it) {
            // The flag is reset before loading because LiveData redelivers its latest value to a
            // new observer, and a true value left in place would reload again on every view
            // recreation.
            HarkClient._refreshMyEpisodeLiveData.value = false
            loadDataFromApi()
        }
    }

    /**
     * Unlike loadDataFromApi, this keeps the current list and passes no cached data; it does
     * nothing when signed out.
     */
    private fun pullToRefreshApiCalled() {
        HarkClient.meUser?.uid?.let {
            myEpisodeViewModel.getListOfEpisode(it)
        }
    }

    private fun loadDataFromApi() {
        // The list is cleared even when meUser is null; with a user, isHitFromCreated is set so
        // later onViewCreated calls compare uids, and any cached episode list is passed along with
        // the uid.
        myEpisodeViewModel.userChangedClearList()
        HarkClient.meUser?.uid?.let {
            myEpisodeViewModel.isHitFromCreated = true
            val savedData = HarkClient.cachedEpisodeList?.value?.data
            myEpisodeViewModel.getListOfEpisode(it, savedData)
        }
    }

    /**
     * The Boolean is ignored, so any emission rebuilds the Epoxy models.
     */
    private fun refreshController(refresh: Boolean) {
        Timber.i("downloadInfo----- refresh")
        epoxyController.requestModelBuild()
    }

    private fun observeFailureResponse(message: String) {
        // The dialog appears only while a request is marked pending, and clearing the flag first
        // means repeat failures show one dialog; setting refreshMyEpisode makes the next
        // onViewCreated reload.
        if (myEpisodeViewModel.getEpisodeApiResponsePending()) {
            myEpisodeViewModel.setEpisodeApiResponsePending(false)
            HarkClient.refreshMyEpisode = true
            binding.swipeRefresh.isRefreshing = false
            Utility.showMessageDialog(
                requireContext(), getString(R.string.error), message, getString(R.string.ok)
            )
        }
    }

    private fun loaderStateObserve(loaderState: com.dallevik.podcast.feature.search.LoaderState) {
        when (loaderState) {
            // SHOW_LOADING hides the empty view before showing progress; any other state is
            // ignored.
            com.dallevik.podcast.feature.search.LoaderState.SHOW_LOADING -> {
                showEmptyView(false)
                binding.customProgressBar.showProgressBar()
            }
            com.dallevik.podcast.feature.search.LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }

    /**
     * After starting the load, the shared prompt and the refreshMyEpisode flag are cleared so the
     * refresh is not repeated.
     */
    private fun observeRefreshData(data: Boolean) {
        if (data) {
            loadDataFromApi()
            BottomNavFragment.bottomNavFragment?.updateRefreshData(false)
            HarkClient.refreshMyEpisode = false
        }
    }

    /**
     * An empty list while offline shows the offline text and returns early, skipping the
     * downloaded-only check. An empty list online with the downloaded-only filter hides the
     * generic empty view and shows the no-downloads text. Any other case hides the offline text.
     */
    private fun listObserver(list: List<EpisodeDetail>) {
        Timber.i("list.size  is " + list.size)
        binding.swipeRefresh.isRefreshing = false
        myEpisodes = list
        setData(list, this)
        HarkClient.refreshMyEpisode = false
        binding.tvNoDownloadedFound.setViewVisibility(false)
        if (list.isEmpty()) {
            if (!Utility.isInternetAvailable(requireContext())) {
                binding.tvOfflineMessage.setViewVisibility(true)
                return
            }
        }

        if (list.isEmpty() && applicationViewModel.showDownloadedEpisodesOnly) {
            showEmptyView(false)
            binding.tvNoDownloadedFound.setViewVisibility(true)
        } else {
            binding.tvOfflineMessage.setViewVisibility(false)
        }
    }

    /**
     * Pull-to-refresh is enabled only for a signed-in user; pullToRefresh is set on the view model
     * before the request starts.
     */
    override fun hideSwipeRefresh() {
        super.hideSwipeRefresh()
        if (HarkClient.meUser != null) {
            binding.swipeRefresh.isEnabled = true
            binding.swipeRefresh.setOnRefreshListener {
                myEpisodeViewModel.pullToRefresh = true
                pullToRefreshApiCalled()
            }
        } else {
            binding.swipeRefresh.isRefreshing = false
            binding.swipeRefresh.isEnabled = false
        }
    }

    /**
     * true hides the load-more footer and false shows it.
     */
    private fun observeStopLoading(stopLoading: Boolean) {
        if (stopLoading) {
            hideLoadMore()
        } else {
            showLoadMore()
        }
    }

    private fun observeResetLoading(resetLoading: Boolean) {
        if (resetLoading) {
            resetLoading()
        }
    }

    /**
     * Registers this fragment as the controller's episode click listener, so the callbacks below
     * receive card taps.
     */
    override fun getController(): EpoxyController {
        return MyEpisodeController(requireContext()).apply {
            this.setEpisodeClickListener(this@MyEpisodeFragment)
        }
    }

    /**
     * Base-class fetch hook; it makes the same request as pull-to-refresh but leaves pullToRefresh
     * unset.
     */
    override fun fetchData() {
        HarkClient.meUser?.uid?.let { myEpisodeViewModel.getListOfEpisode(it) }
    }


    /**
     * Opens the episode detail by slug and marks it as not coming from the podcast detail; index
     * is unused.
     */
    override fun onClick(podcast: EpisodeDetail, index: Int) {
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked", podcast)
        val bundle = Bundle().apply {
            putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, false)
            putString(EpisodeDetailFragment.EPISODE_SLUG, podcast.episodeSlug)
        }
        navigateTo(R.id.action_global_episodeDetailFragment, bundle)
    }

    override fun onEpisodePlayButtonClick(podcast: EpisodeDetail, position: Int) {
        AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked", podcast)
        playEpisode(podcast, position)
    }

    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        super.onBookmarkEpisodeClick(podcast, bookmark)
        bookmarkEpisode(myEpisodeViewModel, podcast, bookmark)
    }

    override fun onDownloadEpisode(episode: EpisodeDetail, downloaded: Boolean) {
        super.onDownloadEpisode(episode, downloaded)
        // Only deletion completion is handled: the view model updates its download state and the
        // bottom navigation refreshes its download data.
        downloadAndDeleteChild(episode.getDownloadableItem(), object : DownloadHelper.DownloadDeleteListener {
            override fun onDeleteCompleted() {
                super.onDeleteCompleted()
                myEpisodeViewModel.updateForDownload()
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
            }
        })
    }

    private fun playEpisode(podcast: EpisodeDetail, index: Int) {
        // Tapping the episode already in the player toggles play and pause; any other episode
        // loads the whole list at the tapped index and shows the player, provided the third
        // ancestor fragment is a BottomNavFragment; exceptions are only logged.
        if (HarkPlayer.sameEpisodeAlreadyInPlayer(podcast)) {
            if (HarkPlayer.isPlaying()) HarkPlayer.pause() else HarkPlayer.playFromUi()
        } else {
            try {
                (myEpisodes as? ArrayList<EpisodeDetail>)?.let {
                    HarkPlayer.updateEpisodeList(it, index)
                    (this.parentFragment?.parentFragment?.parentFragment as? BottomNavFragment)?.showPlayerFragment()
                }
            } catch (e: java.lang.Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The sheet reuses this fragment's progress bar and view model.
     */
    override fun onMoreOptionClick(episode: EpisodeDetail) {
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            episode = episode,
            customProgressBar = binding.customProgressBar,
            baseViewModel = myEpisodeViewModel
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the view model observers here, rather than when the view is destroyed, keeps
        // them in place across view recreation.
        myEpisodeViewModel.removeObserver()
    }
}

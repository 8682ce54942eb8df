/*
 * Shows the signed-in user's subscribed podcasts in a list built by ShowsController, loading them
 * through MyPodcastViewModel and redrawing from its LiveData streams for the list, loader state,
 * paging and failures. A reload can start in onViewCreated, after certain activity results, or
 * when a shared refresh signal turns true. Each of these goes through loadDataFromApi, which
 * clears the list before fetching. HarkClient.refreshMyPodcast is a shared flag: failures and
 * successful follow or unfollow calls set it, and an arriving list clears it, so the next view
 * creation knows whether to reload. Subscribe clicks with no user open login first and park the
 * podcast in the view model.
 */
package com.dallevik.podcast.feature.podcast

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.library.BaseLibraryFragment
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.controller.ShowsController
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Acts as the click listener for its own ShowsController, so card and subscribe-button clicks come
 * back here.
 */
class MyPodcastFragment : BaseLibraryFragment(), ShowItemClickListener {

    /**
     * Both view models come from Koin's get() when the fragment is constructed, not from a
     * ViewModelProvider.
     */
    private val myPodcastViewModel: MyPodcastViewModel = get()
    private val applicationViewModel: NotificationViewModel = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {

        }
    }

    override fun onActivityResult(result: ActivityResult) {

        super.onActivityResult(result)
        // Result codes after which the subscribed podcasts have to be reloaded
        if (result.resultCode == 310 ||
            result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST
        ) {
            // Clears and refetches the list, then signals the episode side through HarkClient to
            // refresh as well.
            loadDataFromApi()
            HarkClient._refreshMyEpisodeLiveData.value = true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.i("onViewCreated called")
        // With no signed-in user, nothing is fetched; the list is cleared and an empty list is
        // pushed so the empty state can show.
        if (HarkClient.getMeUser() == null) {
            myPodcastViewModel.userChangedClearList()
            myPodcastViewModel.setDataWithEmptyList()
        } else if (Utility.isInternetAvailable(requireContext())) {
            // isHitFromCreated is true once loadDataFromApi has run, so a recreated view skips the
            // fetch unless another user signed in or refreshMyPodcast was raised. For example, the
            // same uid with the flag false keeps the cached list.
            if (myPodcastViewModel.isHitFromCreated) {
                if (myPodcastViewModel.calledUid != HarkClient.getMeUser()?.uid
                    || HarkClient.refreshMyPodcast
                ) {
                    loadDataFromApi()
                }
            } else {
                loadDataFromApi()
            }
        }

        // Checked on its own, so the offline notice is also shown when no user is signed in.
        if (!Utility.isInternetAvailable(requireContext()))
            binding.tvOfflineMessage.setViewVisibility(true)
        else
            binding.tvOfflineMessage.setViewVisibility(false)

        // Every observer is tied to viewLifecycleOwner, so each is removed when the view is
        // destroyed and added again on the next onViewCreated.
        observe(viewLifecycleOwner, myPodcastViewModel.stopLoading, ::observeStopLoading)
        observe(
            viewLifecycleOwner,
            myPodcastViewModel.resetLoadingLiveData,
            ::observeResetLoading
        )
        observe(viewLifecycleOwner, myPodcastViewModel.podcastLiveData, ::listObserver)
        observe(viewLifecycleOwner, myPodcastViewModel.loaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            applicationViewModel.refreshForPromptLiveData,
            ::observeRefreshData
        )
        observe(
            viewLifecycleOwner,
            myPodcastViewModel.podcastFailureLiveData,
            ::observeFailureResponse
        )
        observe(viewLifecycleOwner, HarkClient._refreshMyPodcastLiveData, ::observeMyPodcastUpdate)

        // Signed-in users go to ListenPodcastActivity, others to login; both return through
        // activityResultLauncher to onActivityResult.
        binding.btnExploreMore.setOnClickListener {
            if (HarkClient.getMeUser() != null) {
                ListenPodcastActivity.startListenPodcast(
                    requireContext(), this.activityResultLauncher
                )
            } else {
                Utility.startLoginActivity(
                    requireContext(), this.activityResultLauncher, LoginReason.Subscribe
                )
            }
        }

    }

    /**
     * Resets the shared LiveData to false before loading, so a later view that observes it again
     * does not get the stale true and reload a second time.
     */
    internal fun observeMyPodcastUpdate(refresh: Boolean) {
        if (refresh) {
            HarkClient._refreshMyPodcastLiveData.value = false
            loadDataFromApi()
        }
    }

    /**
     * The list is cleared even without a uid. The fetch and isHitFromCreated only happen when a
     * user with a uid exists.
     */
    private fun loadDataFromApi() {
        myPodcastViewModel.userChangedClearList()
        HarkClient.getMeUser()?.uid?.let {
            myPodcastViewModel.isHitFromCreated = true
            myPodcastViewModel.getListOfpodcast(it)
        }
    }

    internal fun observeFailureResponse(message: String) {
        // The dialog appears only while a response is still pending. The flag is cleared first, so
        // repeated failure emissions for the same request show no further dialogs.
        if (myPodcastViewModel.getPodcastApiResponsePending()) {
            myPodcastViewModel.setPodcastApiResponsePending(false)
            // Raising the flag makes the next onViewCreated fetch again instead of keeping the
            // failed state.
            HarkClient.refreshMyPodcast = true
            Utility.showMessageDialog(
                requireContext(), getString(R.string.error), message,
                getString(R.string.ok)
            )
        }
    }

    internal fun observeRefreshData(refresh: Boolean) {
        if (refresh) {
            loadDataFromApi()
            // Lowers the bottom-nav refresh request and the shared flag after starting the reload,
            // so the prompt does not start it again.
            BottomNavFragment.bottomNavFragment?.updateRefreshData(false)
            HarkClient.refreshMyPodcast = false
        }
    }

    internal fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> {
                // The empty view is hidden before the spinner shows, so both are never visible at
                // once.
                showEmptyView(false)
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {
            }
        }
    }

    internal fun listObserver(list: List<EpisodeDetail>) {
        // A delivered list ends the pending request, so a later failure emission shows no dialog.
        myPodcastViewModel.setPodcastApiResponsePending(false)
        HarkClient.refreshMyPodcast = false
        setData(list, this)
        // The offline notice shows only when the list came back empty and there is no connection.
        // A non-empty list hides it even when offline.
        if (list.isEmpty() && !Utility.isInternetAvailable(requireContext()))
            binding.tvOfflineMessage.setViewVisibility(true)
        else
            binding.tvOfflineMessage.setViewVisibility(false)
    }

    /**
     * true means no more pages are expected, so the load-more footer is hidden; false shows it
     * again.
     */
    internal fun observeStopLoading(stopLoading: Boolean) {
        if (stopLoading) {
            hideLoadMore()
        } else {
            showLoadMore()
        }
    }

    internal fun observeResetLoading(resetLoading: Boolean) {
        if (resetLoading) {
            this.resetLoading()
        }
    }

    override fun getController(): EpoxyController {
            // Built with the hosting Activity, which must be present when the base class asks for
            // the controller.
            val controller = ShowsController(activity as Activity, false)
            controller.setShowsClickListener(this)
            return controller
        }

    override fun onResume() {
        super.onResume()
        val parentFragment = parentFragment
        // Only acts when nested in MyLibraryFragment. It stores 1 as the visible library screen
        // index and hides that parent's download control.
        if (parentFragment is MyLibraryFragment) {
            applicationViewModel.libraryVisibleScreenIndex = 1
            parentFragment.setDownloadVisibility(false)
        }
    }

    override fun fetchData() {
        // Unlike loadDataFromApi, this neither clears the list nor sets isHitFromCreated, and does
        // nothing when no user is signed in.
        HarkClient.getMeUser()?.uid?.let { myPodcastViewModel.getListOfpodcast(it) }
    }

    override fun onClick(podcast: EpisodeDetail, pos: Long) {

        // Navigation needs at least one identifier. If only one is present, the other is passed as
        // an empty string.
        if (podcast.href.isNullOrBlank() && podcast.podcastSlug.isNullOrBlank()) {
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error), getString(R.string.invalid_podcast_alert_msg),
                getString(R.string.ok)
            )
            return
        }

        AnalyticsUtility.podcastTrackEvent("podcast_card_clicked", podcast)
        val bundle = Bundle()
        bundle.putString("podcast_href", podcast.href ?: "")
        bundle.putString("podcast_slug", podcast.podcastSlug ?: "")
        navigateTo(this, R.id.action_global_podcastDetailFragment, bundle)

    }

    override fun onSubscribeButtonClick(podcast: EpisodeDetail, subscribed: Boolean) {
        super.onSubscribeButtonClick(podcast, subscribed)
        if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(
                requireContext(), this.activityResultLauncher, LoginReason.Subscribe
            )
            // The podcast is stored in the view model so the subscribe action can be completed
            // once login returns.
            myPodcastViewModel.setSubscribeAfterLogin(true)
            myPodcastViewModel.setSubscribeAfterLoginPodcast(podcast)
        } else {
            // subscribed is the current state, so true unfollows and false follows. Email sharing
            // is always passed as false here.
            if (subscribed) {
                unsubscribePodcast(podcast, false)
            } else {
                subscribePodcast(podcast, false)
            }
        }
    }

    private fun subscribePodcast(
        podcast: EpisodeDetail,
        shareEmail: Boolean
    ) {
        // Each click observes a new LiveData returned by followPodcast, so every request gets its
        // own observer for the rest of the view's lifetime.
        observe(
            viewLifecycleOwner,
            myPodcastViewModel.followPodcast(podcast.href, shareEmail),
            ::observeFollowPodcast
        )
    }

    private fun unsubscribePodcast(podcast: EpisodeDetail, shareEmail: Boolean) {
        // The slug is stored before the call so the success handler can remove it from the
        // notification set. A missing slug is stored as an empty string.
        myPodcastViewModel.setUnFollowingPodcastSlug(podcast.podcastSlug?:"")
        observe(
            viewLifecycleOwner,
            myPodcastViewModel.unfollowPodcast(podcast.href, shareEmail),
            ::observeUnfollowPodcast
        )
    }

    /**
     * Success raises both podcast and episode refresh flags so other screens reload later. The
     * local subscribed set changes only when the view model holds a non-blank href.
     */
    internal fun observeFollowPodcast(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                HarkClient.refreshMyPodcast = true
                HarkClient.refreshMyEpisode = true
                binding.customProgressBar.hideProgressBar()
                if (myPodcastViewModel.getSubsUnsubsPodcastHref().isNotBlank()) {
                    HarkClient.addInPodcastSet(myPodcastViewModel.getSubsUnsubsPodcastHref())
                    // Rebuilds the Epoxy models so the card's button reflects the new membership
                    // in HarkClient's podcast set. The href is then cleared so a repeated SUCCESS
                    // emission does nothing.
                    epoxyController.requestModelBuild()
                    myPodcastViewModel.setSubsUnsubsPodcastHref("")
                }
            }
            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    Utility.showSnackBar(
                        it,
                        result.message ?: getString(R.string.something_went_wrong)
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Mirrors observeFollowPodcast. On success it also drops the stored slug from the notification
     * set, then clears both the stored href and the slug.
     */
    internal fun observeUnfollowPodcast(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                HarkClient.refreshMyPodcast = true
                HarkClient.refreshMyEpisode = true
                binding.customProgressBar.hideProgressBar()
                if (myPodcastViewModel.getSubsUnsubsPodcastHref().isNotBlank()) {
                    HarkClient.removeFromPodcastSet(myPodcastViewModel.getSubsUnsubsPodcastHref())
                    HarkClient.removeFromNotifyPodcastSet(myPodcastViewModel.getUnFollowingPodcastSlug())
                    epoxyController.requestModelBuild()
                    myPodcastViewModel.setSubsUnsubsPodcastHref("")
                    myPodcastViewModel.setUnFollowingPodcastSlug("")
                }
            }
            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    Utility.showSnackBar(
                        it,
                        result.message ?: getString(R.string.something_went_wrong)
                    )
                }
            }
            else -> {
            }
        }
    }

}

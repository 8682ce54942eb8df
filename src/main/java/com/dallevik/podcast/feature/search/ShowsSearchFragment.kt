/*
 * Drives the podcast ("shows") tab of a search screen, which can sit inside several different
 * parent fragments. Search text comes from whichever parent hosts the tab. It is stored in
 * ShowSearchViewModel and sent to the API right away, or, if the tab is hidden, deferred until
 * onResume. Results, the load-more state and the loader state come back through LiveData observers
 * that feed the base class's list. Subscribe and unsubscribe clicks either start login and keep
 * the podcast pending, or call the view model. The outcome is then applied to HarkClient's shared
 * subscription sets, and the Epoxy models are rebuilt.
 */
package com.dallevik.podcast.feature.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.feature.hark.BasePodEpisodeFragment
import com.dallevik.podcast.feature.hark.SearchPodcastFragment
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.profile.ClaimPodcastSearchFragment
import com.dallevik.podcast.feature.search.controller.ShowsController
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * Behaviour depends on the runtime type of parentFragment: it decides the analytics screen name,
 * the controller flavour and what a card click does.
 */
class ShowsSearchFragment : BaseSearchTabFragment(), ShowItemClickListener {

    /**
     * Taken from Koin when the fragment is constructed; the pending-subscribe fields and current
     * search text live here, so they persist with the view model rather than the view.
     */
    private val showSearchViewModel: ShowSearchViewModel = getKoin().get()
    /**
     * Only invoked when the parent is a ClaimPodcastSearchFragment; if it is left null, card
     * clicks in that parent only record analytics.
     */
    var podcastItemClickListener: OnPodcastItemClickListener? = null

    companion object {
        private const val CURRENT_SCREEN_NAME = "Select_Podcast"
        private const val CLAIM_YOUR_PODCAST_SEARCH_SCREEN = "Claim_Your_Podcast_Search"
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Result code 500 signals a login change
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            // Refreshing after login lets podcastObserver run again, which is where a subscribe
            // queued before login is completed.
            showSearchViewModel.refreshDataForLoginChange()
        }
    }

    /**
     * The three view model streams are always observed. The text stream is wired only for the
     * three known parent types, so any other parent never receives search text. The checks are
     * independent ifs, so a parent matching more than one type would be observed more than once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")

        observe(viewLifecycleOwner, showSearchViewModel.showLoadMore, ::observeShowLoadMore)
        observe(viewLifecycleOwner, showSearchViewModel.podcastSearchLiveData, ::podcastObserver)
        observe(viewLifecycleOwner, showSearchViewModel.loaderState, ::loaderStateObserve)
        if (parentFragment is SearchFragment) {
            HarkAnalytics.screenChanged("Search_App")
            observe(viewLifecycleOwner, (parentFragment as SearchFragment).textChangeLiveData, ::onTextChange)
        }
        if (parentFragment is BasePodEpisodeFragment) {
            HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
            HarkAnalytics.trackScreen(HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(mapOf()))
            observe(viewLifecycleOwner, (parentFragment as BasePodEpisodeFragment).textChangeLiveData, ::onTextChange)
        }
        if (parentFragment is ClaimPodcastSearchFragment) {
            HarkAnalytics.screenChanged(CLAIM_YOUR_PODCAST_SEARCH_SCREEN)
            HarkAnalytics.trackScreen(HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(mapOf()))
            observe(viewLifecycleOwner, (parentFragment as ClaimPodcastSearchFragment).textChangeLiveData, ::onTextChange)
        }
    }

    /**
     * The text is saved in the view model before the visibility check, so a deferred call can read
     * it back later. Example: "jazz" typed while this tab is hidden sets shouldCallApi to true,
     * and the next onResume searches for "jazz".
     */
    internal fun onTextChange(searchString: String) {
        Timber.i("is Visible: $isVisible")
        showSearchViewModel.changedCurrentSearchText(searchString)
        shouldCallApi = if (isVisible) {
            hitApiManageProgress(searchString)
            false
        } else {
            true
        }
    }

    /**
     * The flag is cleared before the call, so one deferred search runs once per pending change.
     */
    override fun onResume() {
        super.onResume()
        if (shouldCallApi) {
            shouldCallApi = false
            hitApiManageProgress(showSearchViewModel.currentSearchText)
        }
    }

    /**
     * Nothing happens when the view model reports the same search as before, which prevents a
     * duplicate fetch when onResume and onTextChange both fire. Otherwise the list and load-more
     * state are reset before getListofShows, so the new results start from an empty list.
     */
    private fun hitApiManageProgress(searchString: String) {
        if (!showSearchViewModel.isSamePreviousSearch()) {
            Utility.searchEvent("search", searchString, "podcast")
            showSearchViewModel.changeSearchString(searchString)
            resetList()
            resetLoadMore()
            showSearchViewModel.getListofShows()
            manageWithoutSearchLayout(searchString)
        }
    }

    /**
     * Runs for every result emission, so the analytics event fires on each page or refresh, not
     * just once per query.
     */
    internal fun podcastObserver(list: List<EpisodeDetail>) {
        Utility.searchEvent("view_search_results", showSearchViewModel.currentSearchText, "podcast")
        setData(list, this)

        // case of subscribe after login
        if (showSearchViewModel.subscribeAfterLogin && showSearchViewModel.subscribeAfterLoginPodcast != null && HarkClient.meUser != null) {
            // The pending flag is cleared only when the podcast is not already subscribed; if it
            // already is, the flag stays set and is checked again on the next emission.
            if (!HarkClient.isPodcastSubscribed(showSearchViewModel.subscribeAfterLoginPodcast!!.href)) {
                showSearchViewModel.subscribeAfterLogin = false
                subscribePodcast(showSearchViewModel.subscribeAfterLoginPodcast!!, false)
            }
        }
    }

    /**
     * Mirrors the view model's boolean onto the base class's load-more footer.
     */
    internal fun observeShowLoadMore(showLoadMore: Boolean) {
        if (showLoadMore) {
            showLoadMore()
        } else {
            hideLoadMore()
        }
    }

    /**
     * Claim and SearchPodcastFragment parents get the controller built with false as its second
     * argument; all other parents use the one-argument form. activity!! throws if the fragment is
     * not attached.
     */
    override fun getController(): EpoxyController {
        return if (parentFragment is ClaimPodcastSearchFragment || parentFragment is SearchPodcastFragment) ShowsController(activity!!, false) else ShowsController(activity!!)
    }

    /**
     * Re-requests shows using whatever search string the view model currently holds.
     */
    override fun fetchData() {
        showSearchViewModel.getListofShows()
    }

    /**
     * Each parent type has its own click branch, and each branch checks independently. The
     * clip-picking parent uses the key "HREF" while the main search uses "podcast_href", so the
     * destination must read the matching key.
     */
    override fun onClick(podcast: EpisodeDetail, pos: Long) {
        Utility.hideSoftKeyboard(view)
        val bundle = Bundle()
        if (parentFragment is BasePodEpisodeFragment) {
            // Only an explicit true blocks the podcast; null is treated as not blocked, and the
            // podcast opens the episode picker.
            if (podcast.isClippingBlocked == true) {
                Toast.makeText(requireContext(), HarkClient.clipBlockingMsg, Toast.LENGTH_LONG).show()
            } else {
                AnalyticsUtility.podcastTrackEvent("clip_select_podcast_finished", podcast)
                bundle.putString("HREF", podcast.href)
                navigateTo(this, R.id.action_searchPodcastFragment_to_searchEpisodeFragment, bundle)
            }
        }
        if (parentFragment is SearchFragment) {
            AnalyticsUtility.podcastTrackEvent("podcast_card_clicked", podcast)

            // orEmpty turns a null href into an empty string rather than storing a null extra.
            bundle.putString("podcast_href", podcast.href.orEmpty())
            navigateTo(this, R.id.action_global_podcastDetailFragment, bundle)
        }

        if (parentFragment is ClaimPodcastSearchFragment) {
            AnalyticsUtility.podcastTrackEvent("podcast_card_clicked", podcast)

            bundle.putString("HREF", podcast.href)
            podcastItemClickListener?.onPodcastClick(podcast, pos)
        }
    }

    /**
     * subscribed is the current state, so true means unsubscribe. When logged out, the podcast is
     * remembered so that podcastObserver can subscribe it once login returns and the data
     * refreshes.
     */
    override fun onSubscribeButtonClick(podcast: EpisodeDetail, subscribed: Boolean) {
        super.onSubscribeButtonClick(podcast, subscribed)
        val user = HarkClient.meUser
        if (user == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.Subscribe)
            showSearchViewModel.subscribeAfterLogin = true
            showSearchViewModel.subscribeAfterLoginPodcast = podcast
        } else {
            if (subscribed) unsubscribePodcast(podcast, false) else subscribePodcast(podcast, false)
        }
    }

    private fun showSubsUnsubsDialog(podcast: EpisodeDetail, subscribed: Boolean) {
        val dialog = CustomDialog(requireContext())
        dialog.show()
        dialog.setTitle(if (subscribed) getString(R.string.unsubscribe) else getString(R.string.subscribe))
        dialog.showCrossButton(false)
        dialog.setDescription(getString(R.string.subscribe_podcast_message))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onCloseClick() {
                super.onCloseClick()
            }

            // A confirm both shares the email and logs the closed event, so "closed" is tracked
            // for either button.
            override fun onPositiveButtonClick() {
                Timber.i("onPositiveButtonClick clicked")
                shareEmailWithPodcaster(podcast)
                AnalyticsUtility.trackEvent("podcast_subscribe_share_email", AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromEpisodeDetail(podcast)))
                AnalyticsUtility.trackEvent("podcast_subscribe_share_email_closed", AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromEpisodeDetail(podcast)))
            }

            override fun onNegativeButtonClick() {
                Timber.i("onNegativeButtonClick clicked")
                AnalyticsUtility.trackEvent("podcast_subscribe_share_email_closed", AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromEpisodeDetail(podcast)))
            }
        })
    }

    /**
     * Each call observes a fresh LiveData returned by the view model, scoped to the view lifecycle
     * so it stops with the view.
     */
    private fun subscribePodcast(podcast: EpisodeDetail, shareEmail: Boolean) {
        observe(viewLifecycleOwner, showSearchViewModel.followPodcast(podcast.href, shareEmail), ::observeFollowPodcast)
    }

    private fun unsubscribePodcast(podcast: EpisodeDetail, shareEmail: Boolean) {
        // Stored before the request so observeUnfollowPodcast can clear the notify set on success;
        // a null slug becomes "".
        showSearchViewModel.unFollowingPodcastSlug = podcast.podcastSlug ?: ""
        observe(viewLifecycleOwner, showSearchViewModel.unfollowPodcast(podcast.href, shareEmail), ::observeUnfollowPodcast)
    }

    private fun shareEmailWithPodcaster(podcast: EpisodeDetail) {
        observe(viewLifecycleOwner, showSearchViewModel.shareEmailWithPodcaster(podcast.href), ::observeShareEmailPodcast)
    }

    /**
     * On success the shared refresh flags are set, and the view model's subsUnsubsPodcastHref is
     * added to HarkClient's podcast set. The rebuild redraws the subscribe buttons. The href is
     * then reset to blank, so any later emission skips the add and the rebuild.
     */
    internal fun observeFollowPodcast(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.progressBar.showProgressBar()
            }
            Status.ERROR -> {
                binding.progressBar.hideProgressBar()
                view?.let { Utility.showSnackBar(it, result.message ?: getString(R.string.something_went_wrong)) }
            }
            Status.SUCCESS -> {
                HarkClient.refreshMyPodcast = true
                HarkClient.refreshMyEpisode = true
                binding.progressBar.hideProgressBar()
                if (!showSearchViewModel.subsUnsubsPodcastHref.isBlank()) {
                    HarkClient.addInPodcastSet(showSearchViewModel.subsUnsubsPodcastHref)
                    epoxyController.requestModelBuild()
                    showSearchViewModel.subsUnsubsPodcastHref = ""
                }
            }
        }
    }

    /**
     * Same flow as following, but it removes the href from the podcast set and the saved slug from
     * the notify set. Both fields are then blanked so the removal is applied only once.
     */
    internal fun observeUnfollowPodcast(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.progressBar.showProgressBar()
            }
            Status.ERROR -> {
                binding.progressBar.hideProgressBar()
                view?.let { Utility.showSnackBar(it, result.message ?: getString(R.string.something_went_wrong)) }
            }
            Status.SUCCESS -> {
                HarkClient.refreshMyPodcast = true
                HarkClient.refreshMyEpisode = true
                binding.progressBar.hideProgressBar()
                if (!showSearchViewModel.subsUnsubsPodcastHref.isBlank()) {
                    HarkClient.removeFromPodcastSet(showSearchViewModel.subsUnsubsPodcastHref)
                    HarkClient.removeFromNotifyPodcastSet(showSearchViewModel.unFollowingPodcastSlug)
                    epoxyController.requestModelBuild()
                    showSearchViewModel.subsUnsubsPodcastHref = ""
                    showSearchViewModel.unFollowingPodcastSlug = ""
                }
            }
        }
    }

    /**
     * Only shows or hides the progress bar; a failure shows the server message, or a generic one
     * when the message is null.
     */
    internal fun observeShareEmailPodcast(result: Resource<*>) {
        when (result.status) {
            Status.LOADING -> {
                binding.progressBar.showProgressBar()
            }
            Status.ERROR -> {
                binding.progressBar.hideProgressBar()
                view?.let { Utility.showSnackBar(it, result.message ?: getString(R.string.something_went_wrong)) }
            }
            Status.SUCCESS -> {
                binding.progressBar.hideProgressBar()
            }
        }
    }

    /**
     * Implemented by whatever owns this tab under ClaimPodcastSearchFragment; it receives the
     * clicked podcast and its position.
     */
    interface OnPodcastItemClickListener {
        fun onPodcastClick(podcast: EpisodeDetail, pos: Long)
    }
}

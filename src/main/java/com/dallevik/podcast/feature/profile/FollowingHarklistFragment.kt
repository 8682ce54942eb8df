/*
 * Shows the signed-in user's followed harklists in a profile tab list built by an Epoxy
 * controller. When the view is created the first time, it asks the view model for the first page
 * using the current user's uid. It then observes the view model: new lists go to setData, loader
 * states drive the progress UI, the stop-loading flag hides the load-more footer, and the refresh
 * flag rebuilds the models. Item clicks come back through the HarkItemClickListener callbacks,
 * which open the detail, profile, more-options, bookmark or download actions against the same view
 * model.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class FollowingHarklistFragment : BaseProfileTabFragment(), HarkItemHolder.HarkItemClickListener {

    /**
     * Lazy because requireContext only works once the fragment is attached, so the controller is
     * built on first use rather than at construction.
     */
    private val harklistController by lazy {
        HarklistsController(requireContext())
    }
    private val followingHarklistViewModel: FollowingHarklistViewModel = getKoin().get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        // The flag lives in the view model, so a view recreated while the fragment survives does
        // not fetch again and instead gets the held list through the observer below.
        if(!followingHarklistViewModel.isHitFromCreated){
            followingHarklistViewModel.isHitFromCreated = true
            // With no signed-in user or no uid, nothing is requested.
            HarkClient.meUser?.uid?.let {
                followingHarklistViewModel.getFollowingHarklists(it)
            }
        }
        setListener()
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and registering them again here does not stack duplicates.
        observe(viewLifecycleOwner, followingHarklistViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner,  followingHarklistViewModel.myHarkLiveData, ::listObserver)
        observe(viewLifecycleOwner, followingHarklistViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, followingHarklistViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, followingHarklistViewModel.refreshForHarklistLiveData, ::refreshController)
        // Pull-to-refresh is switched off; more pages arrive only through fetchData.
        binding.swiperefresh.isRefreshing = false
        binding.swiperefresh.isEnabled = false
    }

    /**
     * The flag's value is ignored; every emission just requests a new model build.
     */
    private fun refreshController(refresh: Boolean) {
        harklistController.requestModelBuild()
    }

    private fun setListener() {
        harklistController.harkItemClickListener = this
    }

    private fun listObserver(list: List<Question>){
        setData(list, followingView = true)
    }

    private fun observeStopLoading(stop: Boolean){
        if (stop) {
            hideLoadMore()
        }
    }

    override fun getController(): EpoxyController {
        return harklistController
    }

    /**
     * Called for later pages; the view model keeps the offset, so each call asks for the page
     * after the last full one.
     */
    override fun fetchData() {
        HarkClient.meUser?.uid?.let {
            followingHarklistViewModel.getFollowingHarklists(it)
        }
    }

    override fun onClick(question: Question, pos: Long) {
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        openHarklistDetailFragment(question, true)
    }

    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        bundle.putString("uid", question.creator.uid)
        navigateTo(R.id.action_global_profile, bundle)
    }

    override fun onMoreOptionClick(question: Question) {
        super.onMoreOptionClick(question)
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            question = question,
            customProgressBar = binding.progressBar,
            baseViewModel = followingHarklistViewModel
        )
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(followingHarklistViewModel, question, bookmark)
    }

    /**
     * Runs in onDestroy rather than onDestroyView, so it happens once per fragment instance, not
     * on every view teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        followingHarklistViewModel.removeObserver()
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(question, followingHarklistViewModel, object : DownloadHelper.DownloadDeleteListener {
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                // refreshController ignores its argument, so these two calls simply request model
                // builds after the delete finishes.
                refreshController(followingHarklistViewModel.refreshForHarklistLiveData.value ?: false)
                refreshController(!(followingHarklistViewModel.refreshForHarklistLiveData.value ?: false))
            }
        })
    }
}

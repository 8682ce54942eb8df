/*
 * Shows a list of profiles for the signed-in user, either followers or followed accounts depending
 * on the "follower" argument, inside the shared profile tab layout. The view model loads the list,
 * and observers pass it to the Epoxy controller through the base class. A follow tap sends a
 * follow or unfollow request and counts it as pending. When each result arrives, it is matched
 * against that count before the app-wide follow set is updated and the list is rebuilt.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.feature.search.controller.ProfileController
import com.dallevik.podcast.feature.search.holder.ProfileItemHolder
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class FollowingProfileFragment : BaseProfileTabFragment(),
    ProfileItemHolder.ProfileItemClickListener,
    TopBarLayout.TopBarClickListener {

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    private val profileController: ProfileController by lazy {
        ProfileController(
            requireContext()
        )
    }

    private val followingProfileViewModel: FollowingProfileViewModel = getKoin().get()
    private var follower: Boolean = false
    /**
     * Counts follow/unfollow requests still waiting for a result; the follow and unfollow
     * observers both read and lower this single counter.
     */
    private var followUnfollowCallsPending = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, follower stays false.
        arguments?.let {
            follower = it.getBoolean("follower")
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        // The flag is stored on the view model, so only the first view creation for that view
        // model starts a load. Later views get the already loaded list from the observers below.
        if (!followingProfileViewModel.isHitFromCreated) {
            followingProfileViewModel.isHitFromCreated = true
            // Nothing is requested when there is no signed-in user or it has no uid.
            HarkClient.getMeUser()?.uid?.let {
                followingProfileViewModel.getFollowingProfile(
                    it,
                    follower
                )
            }
        }
        setListener()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are attached again for each new view.
        observe(viewLifecycleOwner, followingProfileViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, followingProfileViewModel.followLiveData, ::listObserver)
        observe(viewLifecycleOwner, followingProfileViewModel.loaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            followingProfileViewModel.followUserData,
            ::followUserObserve
        )
        observe(
            viewLifecycleOwner,
            followingProfileViewModel.unfollowUserData,
            ::unfollowUserObserve
        )
        // Pull-to-refresh is switched off for this tab.
        binding.swiperefresh.isRefreshing = false
        binding.swiperefresh.isEnabled = false
    }

    private fun setListener() {
        profileController.profileItemClickListener = this
    }

    fun listObserver(list: List<ProfileSearch>) {
        // Passes the follower flag and true along to the base class's setData.
        setData(list, follower, true)
    }

    fun observeStopLoading(stopLoading: Boolean) {
        if (stopLoading) {
            hideLoadMore()
        }
    }

    override fun getController(): EpoxyController {
        return profileController
    }

    /**
     * Sends the same request as the first load, using the current uid and the follower flag.
     */
    override fun fetchData() {
        HarkClient.getMeUser()?.uid?.let {
            followingProfileViewModel.getFollowingProfile(
                it,
                follower
            )
        }
    }


    override fun onFollowClick(profileSearch: ProfileSearch, following: Boolean) {
        super.onFollowClick(profileSearch, following)
        // Raised before the request is sent, so the result observer will accept the answer.
        followUnfollowCallsPending++
        if (following) {
            Utility.userTrackEvent("profile_unfollow", profileSearch)
        } else {
            Utility.userTrackEvent("profile_follow", profileSearch)
        }
        // Sends the opposite of the current state. For example, following=true logs
        // "profile_unfollow" and calls followUnfollow(uid, false).
        followingProfileViewModel.followUnfollow(profileSearch.uid, !following)
    }

    /**
     * Results are only handled while taps here are pending. An observer attached to a recreated
     * view gets the last stored result again, and this check keeps that from changing the follow
     * set twice.
     */
    fun followUserObserve(data: Resource<*>) {
        if (followUnfollowCallsPending == 0) {
            return
        }
        // Each result, whatever its status, settles one pending tap.
        followUnfollowCallsPending--
        when (data.status) {
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                Timber.i("follow Success")
                // Uses the uid stored on the view model rather than a value from the result, then
                // rebuilds the list so the rows show the new follow state.
                HarkClient.addInFollowSet(followingProfileViewModel.followUnfollowUid)
                profileController.requestModelBuild()
            }
            Status.ERROR -> {
                Timber.i("follow Success")
            }
        }
    }

    /**
     * Works the same way as followUserObserve, but for unfollow results, and shares the same
     * pending counter.
     */
    fun unfollowUserObserve(data: Resource<*>) {
        if (followUnfollowCallsPending == 0) {
            return
        }
        followUnfollowCallsPending--
        when (data.status) {
            Status.LOADING -> {

            }
            Status.SUCCESS -> {
                Timber.i("Unfollow Success")
                // Removes the uid from the follow set and rebuilds the list so its row changes.
                HarkClient.removeFromFollowSet(followingProfileViewModel.followUnfollowUid)
                profileController.requestModelBuild()
            }

            Status.ERROR -> {
                Timber.i("Unfollow Success")
            }
        }
    }


    override fun onBackClick() {
        // The top bar's back action pops this destination off the navigation back stack.
        findNavController().popBackStack()
    }

    override fun onClick(profileSearch: ProfileSearch, pos: Long) {

    }


}

/*
 * Shows the profile tab of search. Query text comes from the parent SearchFragment,
 * ProfileSearchViewModel fetches matching profiles, and ProfileController renders them. Follow and
 * unfollow taps go through FollowingProfileViewModel; on success they update HarkClient's follow
 * set and rebuild the list. A signed-out follow tap opens login and stores the target uid with a
 * pending flag. After login, the refreshed results reach profileSearchObserver, which sends the
 * deferred follow.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.profile.FollowingProfileViewModel
import com.dallevik.podcast.feature.search.controller.ProfileController
import com.dallevik.podcast.feature.search.holder.ProfileItemHolder
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

private const val ARG_PARAM1 = "param1"

class ProfileSearchFragment : BaseSearchTabFragment(), ProfileItemHolder.ProfileItemClickListener {
    private var param1: String? = null
    val profileController by lazy { ProfileController(requireContext()) }
    /**
     * Both view models are resolved from Koin when the fragment is constructed, so they exist
     * before any lifecycle callback.
     */
    private val profileSearchViewModel: ProfileSearchViewModel = getKoin().get()
    val followingProfileViewModel: FollowingProfileViewModel = getKoin().get()

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Refresh the results when the login state has changed
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST)
            // Only this result code triggers a refresh. The new results flow into
            // profileSearchObserver, which completes any follow that was pending before login.
            profileSearchViewModel.refreshDataForLoginChange()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged("Search_App")
        Timber.i("onViewCreated called")
        // Every observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and registered again on the next onViewCreated.
        observe(viewLifecycleOwner, profileSearchViewModel.stopLoading, ::observeStopLoading)
        observe(
            viewLifecycleOwner,
            profileSearchViewModel.profileSearchLiveData,
            ::profileSearchObserver
        )
        // If the parent is not a SearchFragment, the cast yields null and this tab never receives
        // query text.
        observe(viewLifecycleOwner, profileSearchViewModel.loaderState, ::loaderStateObserve)
        (parentFragment as? SearchFragment)?.let { searchFragment ->
            observe(viewLifecycleOwner, searchFragment.textChangeLiveData, ::onTextChange)
        }
    }


    private fun onTextChange(t: String) {
        Timber.i("is Visible: $isVisible")
        // The text is stored even when the tab is hidden, so onResume can search with it later.
        profileSearchViewModel.changedCurrentSearchText(t)
        // For example, typing "jazz" while another tab is showing sets shouldCallApi. When this
        // tab resumes, it searches "jazz" once and clears the flag.
        if (isVisible) {
            hitApiManageProgress(t)
            shouldCallApi = false
        } else
            shouldCallApi = true
    }

    override fun onResume() {
        super.onResume()
        if (shouldCallApi) {
            shouldCallApi = false
            hitApiManageProgress(profileSearchViewModel.currentSearchText)
        }
    }

    private fun hitApiManageProgress(t: String) {
        Utility.searchEvent("search", t, "profile")
        // Nothing is reset or fetched when the view model reports an unchanged search. Otherwise
        // the list and load-more state are cleared before the new request, so stale pages are not
        // mixed with new results.
        if (!profileSearchViewModel.isSamePreviousSearch()) {
            profileSearchViewModel.changeSearchString(t)
            resetList()
            resetLoadMore()
            profileSearchViewModel.getListofProfiles()
            manageWithoutSearchLayout(t)
        }
    }

    private fun followUserObserve(data: Resource<*>) {
        when (data.status) {
            Status.LOADING -> {
                binding.progressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                Timber.i("follow Success")
                binding.progressBar.hideProgressBar()
                // The uid comes from the view model's followUnfollowUid, not from the tapped item.
                // The rebuild then redraws the follow buttons from the updated set.
                HarkClient.addInFollowSet(followingProfileViewModel.followUnfollowUid)
                profileController.requestModelBuild()
            }
            Status.ERROR -> {
                binding.progressBar.hideProgressBar()
            }
        }
    }

    private fun unfollowUserObserve(data: Resource<*>) {
        when (data.status) {
            Status.LOADING -> {
                binding.progressBar.showProgressBar()
            }
            Status.SUCCESS -> {
                Timber.i("Unfollow Success")
                binding.progressBar.hideProgressBar()
                HarkClient.removeFromFollowSet(followingProfileViewModel.followUnfollowUid)
                profileController.requestModelBuild()
            }
            Status.ERROR -> {
                binding.progressBar.hideProgressBar()
            }
        }
    }

    private fun profileSearchObserver(list: List<ProfileSearch>) {
        Utility.searchEvent(
            "view_search_results",
            profileSearchViewModel.currentSearchText,
            "profile"
        )
        setData(list)
        // If there is still no signed-in user, the method returns early and the flag stays set, so
        // a later results delivery tries again. The flag is cleared only when a follow request is
        // actually sent. It is left set when the target is the user's own uid or is already
        // followed.
        if (followingProfileViewModel.followUserAfterLogin) {
            val meUser = HarkClient.meUser ?: return
            if (meUser.uid != followingProfileViewModel.followUnfollowUid && !HarkClient.isFollowed(
                    followingProfileViewModel.followUnfollowUid
                )
            ) {
                followingProfileViewModel.followUserAfterLogin = false
                observe(
                    viewLifecycleOwner,
                    followingProfileViewModel.followUnfollowUser(
                        followingProfileViewModel.followUnfollowUid,
                        true
                    ), ::followUserObserve
                )
            }
        }
    }

    private fun observeStopLoading(condition: Boolean) {
        if (condition)
            // A false value leaves the load-more indicator as it is.
            hideLoadMore()
    }

    override fun getController(): EpoxyController {
        // The listener is attached each time the controller is requested, so item clicks always
        // reach this fragment.
        setListener(profileController)
        return profileController
    }

    private fun setListener(controller: ProfileController) {
        controller.profileItemClickListener = this
    }

    override fun fetchData() {
        // Unlike hitApiManageProgress, this requests profiles without resetting the list or
        // load-more state.
        profileSearchViewModel.getListofProfiles()
    }

    override fun onClick(profileSearch: ProfileSearch, pos: Long) {
        Utility.userTrackEvent("profile_card_clicked", profileSearch)
        Utility.hideSoftKeyboard(view)
        val bundle = Bundle().apply {
            // The profile destination receives the tapped profile's uid under the "uid" key.
            putString("uid", profileSearch.uid)
        }
        navigateTo(
            R.id.action_global_profile, bundle
        )
    }

    override fun onFollowClick(profileSearch: ProfileSearch, following: Boolean) {
        super.onFollowClick(profileSearch, following)
        Utility.hideSoftKeyboard(view)
        if (following)
            Utility.userTrackEvent("profile_unfollow", profileSearch)
        else
            Utility.userTrackEvent("profile_follow", profileSearch)
        if (HarkClient.meUser == null) {
            // The uid and pending flag are saved so the follow can be sent after login. Nothing is
            // sent to the server now.
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.FollowMember)
            followingProfileViewModel.followUnfollowUid = profileSearch.uid
            followingProfileViewModel.followUserAfterLogin = true
        } else {
            // Here following means the profile is already followed, so passing !following as false
            // requests an unfollow, and passing true requests a follow.
            if (following) {
                observe(
                    viewLifecycleOwner,
                    followingProfileViewModel.followUnfollowUser(profileSearch.uid, !following),
                    ::unfollowUserObserve
                )
            } else {
                observe(
                    viewLifecycleOwner,
                    followingProfileViewModel.followUnfollowUser(profileSearch.uid, !following),
                    ::followUserObserve
                )
            }

        }
    }
}

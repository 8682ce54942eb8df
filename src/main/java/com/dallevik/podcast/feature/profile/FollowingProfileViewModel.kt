/*
 * Loads pages of a user's followers or followed profiles and runs follow and unfollow requests,
 * publishing the results through LiveData. getFollowingProfile feeds each repository response into
 * loaderState, marks every profile's following flag, appends it to an accumulated list, moves the
 * paging offset forward through gotResponse and publishes the de-duplicated list. followUnfollow
 * sends its outcome to followUserData or unfollowUserData. The followUnfollow* helpers instead
 * return the repository LiveData and only record the target id. The loading spinner is shown only
 * while the offset is still zero.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class FollowingProfileViewModel(private val userRepository: UserRepository) : ViewModel() {

    var followUserAfterLogin = false
    var followHarklistAfterLogin = false
    var followSeriesAfterLogin = false

    /**
     * These hold the target of the latest follow or unfollow call for a user, harklist or series,
     * so observers can match a result to its item.
     */
    var followUnfollowUid = ""
    var followUnfollowHark = 0
    var followUnfollowSeries = 0
    /**
     * Offset of the next page. Only gotResponse moves it forward, after a full page, and it also
     * decides whether a LOADING state shows the spinner.
     */
    private var from = 0
    /**
     * Page size. A response of exactly this many items is taken to mean another page may exist.
     */
    private val limit = 20

    var isHitFromCreated = false

    /**
     * Set to true once a page shorter than limit arrives, for example 7 items, and to false after
     * a full page.
     */
    val stopLoading = MutableLiveData<Boolean>()
    /**
     * Collects every page received and is never cleared here, so each publish includes all earlier
     * pages.
     */
    private var list = ArrayList<ProfileSearch>()
    private val _followLiveData = MutableLiveData<ArrayList<ProfileSearch>>()
    val followLiveData: LiveData<ArrayList<ProfileSearch>> = _followLiveData

    private val _followUserData = MutableLiveData<Resource<Any>>()
    val followUserData: LiveData<Resource<Any>> = _followUserData

    private val _unfollowUserData = MutableLiveData<Resource<Any>>()
    val unfollowUserData: LiveData<Resource<Any>> = _unfollowUserData

    val loaderState = MediatorLiveData<LoaderState>()

    fun getFollowingProfile(uid: String, follower: Boolean) {
        // The chosen repository LiveData is added as a source of loaderState. As with any
        // MediatorLiveData, the callback runs only while loaderState has an active observer.
        loaderState.addSource(
            if (follower) userRepository.getFollowers(uid, from, limit)
            else userRepository.getFollowing(uid, from, limit)
        ) {
            when (it.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let { list ->
                        this.list.addAll(checkAndSetFollowing(list))
                        // Passes this page's size, not the accumulated size. Pages of 20 and then
                        // 5 move from to 20 and then set stopLoading to true.
                        gotResponse(list.size)
                    }
                    // Outside let, list is the field again, so the whole accumulated list is
                    // published. This runs even when data is null.
                    _followLiveData.value = list.removeDuplicate()
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                }
                Status.LOADING -> {
                    // The spinner shows only for the first page; later pages load without it.
                    if (getFromValue() == 0) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
            }
        }
    }

    /**
     * Sets each profile's following flag from HarkClient.isFollowed by uid, changing the same
     * objects, and returns the same list.
     */
    private fun checkAndSetFollowing(list: List<ProfileSearch>): List<ProfileSearch> {
        list.forEach { profileSearch ->
            profileSearch.following = HarkClient.isFollowed(profileSearch.uid)
        }
        return list
    }

    fun followUnfollow(uid: String, follow: Boolean) {
        // Stored so observers of the follow and unfollow results can tell which uid the result
        // belongs to. It is set again as each result arrives, so overlapping calls keep their own.
        followUnfollowUid = uid
        loaderState.addSource(if (follow) userRepository.follow(uid) else userRepository.unfollow(uid)) {
            followUnfollowUid = uid
            when (it.status) {
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    if (follow) {
                        _followUserData.value = Resource.success("Follow")
                    } else {
                        _unfollowUserData.value = Resource.success("Unfollow")
                    }
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    if (follow) {
                        _followUserData.value = Resource.error(it.message!!, null)
                    } else {
                        _unfollowUserData.value = Resource.error(it.message!!, null)
                    }
                }
                Status.LOADING -> {
                    // This uses the paging offset, so once a page past the first has loaded,
                    // follow requests no longer show the spinner.
                    if (getFromValue() == 0) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
            }
        }
    }

    /**
     * Unlike followUnfollow, this bypasses loaderState and the result LiveData. The caller
     * observes the returned LiveData.
     */
    fun followUnfollowUser(uid: String, follow: Boolean) : LiveData<Resource<Any>> {
        followUnfollowUid = uid
        return if (follow) userRepository.follow(
            uid
        ) else userRepository.unfollow(
            uid
        )
    }

    /**
     * Records questionId, then returns the repository call for follow or unfollow.
     */
    fun followUnfollowHarklist(questionId: Int, follow: Boolean): LiveData<Resource<Any>> {
        followUnfollowHark = questionId
        return if (follow) userRepository.followHarklist(
            questionId
        ) else userRepository.unfollowHarklist(
            questionId
        )
    }

    fun followUnfollowSeries(seriesId: Int, follow: Boolean): LiveData<Resource<Any>> {
        followUnfollowSeries = seriesId
        return if (follow) userRepository.followSeries(
            seriesId
        ) else userRepository.unfollowSeries(
            seriesId
        )
    }

    private fun getFromValue() = from

    // A full page means more may follow: advance the offset; otherwise stop paging.
    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }
}

/*
 * Loads the user's podcasts 8 per request from DetailRepository, adds each page to one list and
 * publishes that list without duplicates. Each request's Resource stream is attached to
 * loaderState. Its observer shows or hides the loader, moves the offset forward after a full page,
 * and reports an error only for the first page. The view stores flags, a pending podcast, an href
 * and a slug in its fields and reads them back through plain accessors. Follow and unfollow record
 * the href and then pass the request on to UserRepository.
 */
package com.dallevik.podcast.feature.podcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class MyPodcastViewModel(
    private val detailRepository: DetailRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    private var from = 0
    var isHitFromCreated = false
    /**
     * Set to true on every request. Only the setter, or an ERROR on a later page, sets it back to
     * false.
     */
    private var podcastApiResponsePending = false
    private var subscribeAfterLogin = false
    private var subscribeAfterLoginPodcast: EpisodeDetail? = null
    private val limit = 8
    var calledUid: String = ""
    val stopLoading = MutableLiveData<Boolean>()
    private val _resetLoadingLiveData = MutableLiveData<Boolean>()
    val resetLoadingLiveData: LiveData<Boolean>
        get() = _resetLoadingLiveData
    /**
     * Holds every podcast received so far, in arrival order. Duplicates are removed only when the
     * list is published.
     */
    private var list = ArrayList<EpisodeDetail>()
    private val _podcastLiveData = MutableLiveData<List<EpisodeDetail>>()
    val podcastLiveData: LiveData<List<EpisodeDetail>>
        get() = _podcastLiveData
    private var subsUnsubsPodcastHref: String = ""
    private var unFollowingPodcastSlug: String = ""
    private val _podcastFailureLiveData = MutableLiveData<String>()
    val podcastFailureLiveData: LiveData<String>
        get() = _podcastFailureLiveData

    /**
     * Each call to getListOfpodcast adds one more source here.
     */
    val loaderState = MediatorLiveData<LoaderState>()


    fun getSubscribeAfterLoginPodcast(): EpisodeDetail? {
        return subscribeAfterLoginPodcast
    }

    fun setSubscribeAfterLoginPodcast(subscribeAfterLoginPodcast: EpisodeDetail?) {
        this.subscribeAfterLoginPodcast = subscribeAfterLoginPodcast
    }

    fun getSubscribeAfterLogin(): Boolean {
        return subscribeAfterLogin
    }

    fun setSubscribeAfterLogin(subscribeAfterLogin: Boolean) {
        this.subscribeAfterLogin = subscribeAfterLogin
    }

    fun getSubsUnsubsPodcastHref(): String {
        return subsUnsubsPodcastHref
    }

    fun setSubsUnsubsPodcastHref(subsUnsubsPodcastHref: String) {
        this.subsUnsubsPodcastHref = subsUnsubsPodcastHref
    }

    fun getUnFollowingPodcastSlug(): String {
        return unFollowingPodcastSlug
    }

    fun setUnFollowingPodcastSlug(unFollowingPodcastSlug: String) {
        this.unFollowingPodcastSlug = unFollowingPodcastSlug
    }

    fun getPodcastApiResponsePending(): Boolean {
        return podcastApiResponsePending
    }

    fun setPodcastApiResponsePending(podcastApiResponsePending: Boolean) {
        this.podcastApiResponsePending = podcastApiResponsePending
    }


    /**
     * Fetches the page at the current offset. Unlike the episode screen, there is no refresh
     * generation, so every response that arrives is added to list.
     */
    fun getListOfpodcast(uid: String) {
        podcastApiResponsePending = true
        calledUid = uid
        detailRepository.fetchMyPodcast(from = from, limit = limit).also {
            loaderState.addSource(it) { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        // The loader appears only while the first page is loading, not while more
                        // pages load.
                        if (getFromValue() == 0)
                            loaderState.value = LoaderState.SHOW_LOADING
                    }
                    Status.SUCCESS -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        resource?.data?.let {
                            // A full page of 8 moves from forward by 8. A shorter page leaves from
                            // unchanged and sets stopLoading to true.
                            gotResponse(it.size)
                            list.addAll(it)
                        }
                        _podcastLiveData.value = list.removeDuplicate()
                    }
                    Status.ERROR -> {
                        loaderState.value = LoaderState.HIDE_LOADING
                        // The message is passed on as it is and may be null.
                        if (getFromValue() == 0)
                            _podcastFailureLiveData.value = resource.message
                        else
                            setPodcastApiResponsePending(false)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Sends true and then false right away. Active observers see a one-time reset signal, and the
     * value stored afterwards is false.
     */
    private fun updateResetLoading(reset: Boolean) {
        _resetLoadingLiveData.value = reset
        _resetLoadingLiveData.value = false
    }


    private fun getFromValue(): Int {
        return from
    }

    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        if (size == limit) {
            from += size
            stopLoading.value = false
        } else {
            stopLoading.value = true
        }
    }

    fun setDataWithEmptyList() {
        _podcastLiveData.value = list.removeDuplicate()
        stopLoading.value = true
    }

    /**
     * Starts paging again from offset 0 with an empty list. stopLoading stays true until the next
     * full page arrives.
     */
    fun userChangedClearList() {
        list.clear()
        from = 0
        updateResetLoading(true)
        stopLoading.value = true
    }

    /**
     * Records the href before returning the repository's result stream, so the href can be read
     * back while the request is running.
     */
    fun followPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        setSubsUnsubsPodcastHref(href)
        return userRepository.followPodcast(href, shareEmail)
    }

    fun unfollowPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        setSubsUnsubsPodcastHref(href)
        return userRepository.unfollowPodcast(href, shareEmail)
    }
}

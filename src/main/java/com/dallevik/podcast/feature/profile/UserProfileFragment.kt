/*
 * Shows a user's profile as an Epoxy-driven list, with paging, follow and unfollow, sharing, and
 * navigation to harklist, podcast and other profile screens. The uid comes from the fragment
 * arguments, and UserProfileViewModel is asked to load it only when the view model holds a
 * different uid. Every list, paging or follow change ends in controller.requestModelBuild so the
 * list re-renders. Follow requests go through FollowingProfileViewModel, and the
 * followUnfollowApiCalled flag lets the result observers act only on a request this fragment
 * started. A logged-out follow click opens login and stores the target uid, and the next list
 * emission then sends that follow.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentPodcastDetailBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class UserProfileFragment : BaseFragment(), TopBarLayout.TopBarClickListener,
    HarkItemHolder.HarkItemClickListener,
    ShowItemClickListener, UserInfoItemHolder.UserHeaderItemClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException if it is used outside that window.
     */
    private var _binding: FragmentPodcastDetailBinding? = null
    private lateinit var controller: UserProfileController
    /**
     * Read from the "uid" argument. Later calls use it with !!, so this fragment must be opened
     * with that argument.
     */
    private var uid: String? = null
    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null
    private val binding get() = _binding!!
    /**
     * Both view models are fetched from Koin when the fragment is constructed, not when its view
     * is created.
     */
    private val userProfileViewModel: UserProfileViewModel = getKoin().get()
    val followingProfileViewModel: FollowingProfileViewModel = getKoin().get()
    /**
     * Set just before each followUnfollow call and cleared by the first follow or unfollow
     * observer that runs. LiveData replays its last value to a new observer, so without this flag
     * a recreated view would re-handle an old result.
     */
    private var followUnfollowApiCalled = false

    companion object {
        private const val CURRENT_SCREEN_NAME = "Profile"
    }

    /**
     * The result code is compared with the login request constant, not with a standard OK code.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Reload the profile when coming back with a login change
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            userProfileViewModel.refreshDataForLoginChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            uid = it.getString("uid")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        binding.topLayout.setShareImageVisibility(true)
        binding.topLayout.setListener(this)
        setupRecyclerView()
        // When the view is recreated and the view model already holds this uid, the cached data is
        // shown and no second request is made.
        if (userProfileViewModel.uid != uid) {
            userProfileViewModel.getUserProfileDetail(uid!!)
        }
        observe(viewLifecycleOwner, userProfileViewModel.combineListLiveData, ::combineListObserver)
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) { onNetworkChange(it) }
        observe(viewLifecycleOwner, userProfileViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, userProfileViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, userProfileViewModel.userResponseLiveData, ::observeUserResponse)
        // Three loader sources share one handler, so the progress bar follows whichever source
        // emitted last.
        observe(viewLifecycleOwner, userProfileViewModel.baseLoaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            userProfileViewModel.refreshForHarklistLiveData,
            ::refreshController
        )
        observe(viewLifecycleOwner, followingProfileViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, followingProfileViewModel.followUserData, ::followUserObserve)
        observe(
            viewLifecycleOwner, followingProfileViewModel.unfollowUserData,
            ::unfollowUserObserve
        )
    }

    /**
     * The value is ignored, and any emission triggers a rebuild. The guard covers calls made
     * before setupRecyclerView has created the controller.
     */
    @Suppress("UNUSED_PARAMETER")
    fun refreshController(refresh: Boolean) {
        if (::controller.isInitialized) {
            controller.requestModelBuild()
        }
    }

    /**
     * Sends the screen event only once, and only when onStart found no user data and set the flag.
     */
    fun observeUserResponse(user: UserResponse) {
        if (userProfileViewModel.sendScreenEventFromUserResponseObserver) {
            userProfileViewModel.sendScreenEventFromUserResponseObserver = false
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getUserMapFromUserResponse(user))
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs each time the fragment starts. The screen event is sent at once if the user data is
        // already cached; otherwise it waits for observeUserResponse.
        if (userProfileViewModel.userResponseLiveData.value != null) {
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(
                    AnalyticsUtility.getUserMapFromUserResponse(
                        userProfileViewModel.userResponseLiveData.value!!
                    )
                )
            )
        } else {
            userProfileViewModel.sendScreenEventFromUserResponseObserver = true
        }
    }

    override fun onSettingClick() {}
    /**
     * The order matters here. The layout manager must be set before the scroll listener casts it,
     * and the listeners must be wired before the adapter is attached.
     */
    private fun setupRecyclerView() {
        EpoxyVisibilityTracker().also {
            it.attach(binding.epoxyRecyclerView)
        }
        binding.epoxyRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        controller = UserProfileController(requireContext())
        setListeners(controller)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        loadMoreScrollListener =
            object : LoadMoreRecyclerViewScrollListener(binding.epoxyRecyclerView.layoutManager as LinearLayoutManager) {
                override fun fetchNextPage() {
                    fetchMoreData()
                }
            }
        // Paging starts disabled, so scrolling fetches no page until stopLoading emits false.
        loadMoreScrollListener?.setHasMoreToLoad(false)
        binding.epoxyRecyclerView.addOnScrollListener(loadMoreScrollListener!!)
        // The controller is given the same listener so that it can read the paging state on each
        // rebuild.
        controller.setLoadMoreScrollListener(loadMoreScrollListener)
        binding.epoxyRecyclerView.adapter = controller.adapter
    }

    /**
     * Disables paging and rebuilds, so the controller reflects that no more pages are expected.
     */
    fun hideLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(false)
        controller.requestModelBuild()
    }

    /**
     * Enables paging and rebuilds, so scrolling near the end can call fetchNextPage again.
     */
    fun showLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(true)
        controller.requestModelBuild()
    }

    fun fetchMoreData() {
        // The view model is asked for the next page of this uid's harklists.
        userProfileViewModel.getUserHarklist(uid!!)
    }

    /**
     * true stops further paging and false allows it; each emission also rebuilds the models.
     */
    fun observeStopLoading(stopLoading: Boolean) {
        if (stopLoading) {
            hideLoadMore()
        } else {
            showLoadMore()
        }
    }

    private fun setListeners(controller: UserProfileController) {
        controller.userHeaderListener = this
        controller.podcastItemClickListener = this
        controller.harkItemClickListener = this
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    fun loaderStateObserve(state: LoaderState) {
        // Only the show and hide states change the progress bar; every other state is ignored.
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }

    /**
     * For example, tapping follow sets the flag, the SUCCESS emission clears it, and a replayed
     * SUCCESS after view recreation then returns early.
     */
    fun followUserObserve(it: Resource<Any>) {
        if (!followUnfollowApiCalled) {
            return
        }
        followUnfollowApiCalled = false
        when (it.status) {
            Status.SUCCESS -> {
                Timber.i("follow Success")
                // The uid is recorded in the client's follow set so the rebuilt models show it as
                // followed. On an error the set is left unchanged.
                HarkClient.addInFollowSet(followingProfileViewModel.followUnfollowUid)
                controller.requestModelBuild()
            }
            Status.ERROR -> {
                Timber.i("follow Error")
            }
            else -> {}
        }
    }

    fun unfollowUserObserve(it: Resource<Any>) {
        if (!followUnfollowApiCalled) {
            return
        }
        followUnfollowApiCalled = false
        when (it.status) {
            Status.SUCCESS -> {
                Timber.i("Unfollow Success")
                HarkClient.removeFromFollowSet(followingProfileViewModel.followUnfollowUid)
                controller.requestModelBuild()
            }
            Status.ERROR -> {
                Timber.i("Unfollow Error")
            }
            else -> {}
        }
    }

    /**
     * The list is rendered first; then a follow that was deferred by login may be sent.
     */
    fun combineListObserver(list: List<CombineUserProfileItem>) {
        controller.setCombineItemList(list)
        // For example, a logged-out user taps follow on uid X and logs in, and the profile
        // reloads. When the list emits, meUser is set, X is not the user's own uid and X is not
        // yet followed, so followUnfollow(X, true) runs once because the deferral flag is cleared.
        if (followingProfileViewModel.followUserAfterLogin && HarkClient.meUser != null &&
            HarkClient.meUser!!.uid != followingProfileViewModel.followUnfollowUid &&
            !HarkClient.isFollowed(followingProfileViewModel.followUnfollowUid)
        ) {
            followingProfileViewModel.followUserAfterLogin = false
            followUnfollowApiCalled = true
            followingProfileViewModel.followUnfollow(
                followingProfileViewModel.followUnfollowUid,
                true
            )
        }
    }

    override fun onBackClick() {
        Timber.i("backButton Click")
        // Pops this screen off the navigation back stack.
        findNavController().popBackStack()
    }

    override fun onShareClick() {
        super<TopBarLayout.TopBarClickListener>.onShareClick()
        // Before the profile has loaded, no share event is tracked and no link is built.
        val userResponse = userProfileViewModel.userResponse ?: return
        AnalyticsUtility.trackEvent(
            "profile_share",
            AnalyticsUtility.getUserMapFromUserResponse(userResponse)
        )
        // The progress bar is handed over so the link generation can show loading on it.
        Utility.generateDynamicLinkOfProfileShare(
            requireContext(),
            userResponse,
            binding.customProgressBar
        )
    }

    override fun onClick(question: Question, pos: Long) {
        AnalyticsUtility.harkItemTrackEvent(
            "playlist_card_clicked",
            question
        )
        // Opens the harklist detail without auto-play; the small play button below opens it with
        // auto-play.
        openHarklistDetailFragment(question = question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        AnalyticsUtility.harkItemTrackEvent(
            "play_playlist_card_btn_clicked",
            question
        )
        openHarklistDetailFragment(question = question, autoPlay = true)
    }

    /**
     * Opens another instance of this profile screen, keyed by the creator's uid.
     */
    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        bundle.putString("uid", question.creator.uid)
        navigateTo(R.id.action_profileFragment_self, bundle)
    }

    override fun onClick(podcast: EpisodeDetail, pos: Long) {
        // The podcast card is ignored unless it has an href or a slug. A missing one of the two is
        // passed on as an empty string.
        if (podcast.href.isNullOrBlank() && podcast.podcastSlug.isNullOrBlank()) {
            return
        }
        AnalyticsUtility.trackEvent(
            "podcast_card_clicked",
            AnalyticsUtility.getPodcastMapFromEpisodeDetail(podcast)
        )
        val bundle = Bundle()
        bundle.putString("podcast_href", podcast.href ?: "")
        bundle.putString("podcast_slug", podcast.podcastSlug ?: "")
        navigateTo(
            R.id.action_global_podcastDetailFragment,
            bundle
        )
    }

    /**
     * following is the current state shown in the header, so the request asks for the opposite.
     */
    override fun onFollowClick(user: UserResponse, following: Boolean) {
        // When logged out, login is launched and the target uid is stored; combineListObserver
        // sends the follow once the profile has reloaded.
        if (HarkClient.meUser == null) {
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.FollowMember
            )
            followingProfileViewModel.followUnfollowUid = user.uid
            followingProfileViewModel.followUserAfterLogin = true
            return
        }
        AnalyticsUtility.trackEvent(
            if (following) {
                "profile_unfollow"
            } else {
                "profile_follow"
            },
            AnalyticsUtility.getUserMapFromUserResponse(user)
        )
        followUnfollowApiCalled = true
        // For example, following = true sends followUnfollow(uid, false), which is an unfollow;
        // its result reaches unfollowUserObserve.
        followingProfileViewModel.followUnfollow(user.uid, !following)
    }

    override fun getCustomProgressBar(): CustomProgressBar {
        return binding.customProgressBar
    }

    override fun onMoreOptionClick(question: Question) {
        super<HarkItemHolder.HarkItemClickListener>.onMoreOptionClick(question)
        // The bottom-sheet dialog gets this screen's progress bar and view model, so its actions
        // can report progress here.
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            question = question,
            customProgressBar = binding.customProgressBar,
            baseViewModel = userProfileViewModel
        )
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super<HarkItemHolder.HarkItemClickListener>.onBookmarkHarklistClick(question, bookmark)
        // Delegates to the base fragment's bookmark helper, which uses this screen's view model.
        bookmarkHarklist(userProfileViewModel, question, bookmark)
    }

    override fun onDownloadHarklistClick(question: Question) {
        super<HarkItemHolder.HarkItemClickListener>.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(question, userProfileViewModel,
            downloadDeleteListener = object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteHarklistCompleted() {
                    super.onDeleteHarklistCompleted()
                    // The list is rebuilt after a delete. The value passed is read only to satisfy
                    // the signature.
                    refreshController(userProfileViewModel.refreshForHarklistLiveData.value ?: false)
                    // Also asks the bottom navigation host to refresh its harklist download data.
                    BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForHarklistType()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so no views are held after the view is destroyed.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called on fragment destroy rather than view destroy, so the view model stays observed
        // while only the view is recreated.
        userProfileViewModel.removeObserver()
    }
}

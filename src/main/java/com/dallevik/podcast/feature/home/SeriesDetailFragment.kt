/*
 * Shows the detail screen for one series, loaded either by numeric series id or by title slug
 * taken from the fragment arguments. SeriesDetailViewModel fetches the series and its paged
 * playlist, and its LiveData feeds a SeriesDetailController. The controller renders into an Epoxy
 * RecyclerView, and a load-more scroll listener asks the view model for further pages. Follow and
 * unfollow go through FollowingProfileViewModel. A follow tapped while logged out is stored on
 * that view model and replayed by the list observer once a user exists. setupRecyclerView must run
 * before the observers are registered, because most observer handlers use the lateinit controller
 * directly.
 */
package com.dallevik.podcast.feature.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentCategoryBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkSeriesHeaderItemHolder
import com.dallevik.podcast.feature.profile.FollowingProfileViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

import org.koin.android.ext.android.get

import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 */
class SeriesDetailFragment : BaseFragment(), HarkSeriesHeaderItemHolder.HarkSeriesHeaderClickListener,
    HarkItemHolder.HarkItemClickListener, TopBarLayout.TopBarClickListener {

    /**
     * Resolved from Koin with get() when the fragment is constructed, not through a
     * ViewModelProvider; isSameCall on it decides in onViewCreated whether a new fetch is needed.
     */
    val seriesDetailViewModel: SeriesDetailViewModel = get()
    private val followingProfileViewModel: FollowingProfileViewModel = get()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentCategoryBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in setupRecyclerView; refreshHarklistController checks isInitialized, but
     * hideLoadMore, showLoadMore and the follow observers use it unguarded.
     */
    private lateinit var controller : SeriesDetailController
    private var followUnfollowApiCalled = false
    /**
     * 0 and an empty titleSlug mean the argument was not supplied; onViewCreated tries the id
     * first and the slug second.
     */
    private var seriesId: Int = 0
    private var titleSlug: String = ""
    /**
     * Makes screen tracking happen once per created view; onViewCreated resets it so a recreated
     * view tracks again on its first list emission.
     */
    private var analyticsForScreen = false
    /**
     * Nullable so onDestroyView can drop the listener along with the view.
     */
    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null

    companion object {
        private const val CURRENT_SCREEN_NAME = "Series_Detail"
        /**
         * TITLE_SLUG is also reused as the key in the bundle onPartnerClick sends to the category
         * screen.
         */
        const val TITLE_SLUG = "title_slug"
        const val SERIES_ID = "series_id"
    }

    /**
     * Only result code 500 triggers a reload after a login change; every other result code is
     * ignored here after the base class handles it.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)

        when (result.resultCode) {
            500 -> {
                seriesDetailViewModel.refreshDataForLoginChange()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, or with a key missing, the defaults 0 and "" stay in place, and no
        // fetch is started.
        arguments?.let {
            seriesId = it.getInt(SERIES_ID, 0)
            titleSlug = it.getString(TITLE_SLUG, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCategoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cleared before the observers are attached so the first combined list delivered to this
        // view sends the screen analytics event.
        analyticsForScreen = false
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)

        setupRecyclerView()

        //Setup TopBar
        binding.topBarLayout.apply {
            setMoreImageVisibility(false)
            setShareImageVisibility(false)
            changeAllImageColor(ContextCompat.getColor(requireContext(), R.color.white))
        }


        // If seriesId is non-zero but isSameCall(seriesId) is true, the first condition fails and
        // the slug branch is still evaluated. With an id of 0 and a blank slug, no request is
        // made.
        Timber.i("onViewCreated")

        // Fetch series details unless the same request was already made
        if(seriesId != 0 && seriesDetailViewModel.isSameCall(seriesId).not()) {
            // Get series detail using series id
            seriesDetailViewModel.getSeriesDetail(seriesId)
        } else if(titleSlug.isNotBlank() && seriesDetailViewModel.isSameCall(titleSlug).not()) {
            // Get series detail using category title slug
            seriesDetailViewModel.getSeriesDetail(titleSlug)
        }

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        // All are registered after setupRecyclerView, so the controller already exists when they
        // fire.
        viewLifecycleOwner.observe(seriesDetailViewModel.combineListLiveData) {
            combineListObserver(it)
        }
        viewLifecycleOwner.observe(seriesDetailViewModel.seriesResponseFailureLiveData) {
            observeHarklistFailure(it)
        }
        // Three loader sources drive the same progress bar here and at the next two loader
        // observers; whichever state arrives last decides whether it shows.
        viewLifecycleOwner.observe(seriesDetailViewModel.loaderState) { state ->
            loaderStateObserve(state)
        }
        viewLifecycleOwner.observe(followingProfileViewModel.loaderState) { state ->
            loaderStateObserve(state)
        }
        viewLifecycleOwner.observe(followingProfileViewModel.followUserData) { data ->
            followUserObserve(data)
        }
        viewLifecycleOwner.observe(followingProfileViewModel.unfollowUserData) { data ->
            unfollowUserObserve(data)
        }
        viewLifecycleOwner.observe(seriesDetailViewModel.baseLoaderState) { state ->
            loaderStateObserve(state)
        }
        viewLifecycleOwner.observe(seriesDetailViewModel.refreshForHarklistLiveData) {
            refreshHarklistController(it)
        }
        // Listen for load more flag changes
        viewLifecycleOwner.observe(seriesDetailViewModel.showLoadMore) {
            observeShowLoadMore(it)
        }
    }

    /**
     * The refresh value is not read; any emission just rebuilds the models. The isInitialized
     * guard matters because the download-delete callback also calls this.
     */
    internal fun refreshHarklistController(refresh: Boolean) {
        if (::controller.isInitialized)
            controller.requestModelBuild()
    }

    /**
     * Confirming the error dialog pops this fragment off the back stack, so a failed load always
     * leaves the screen.
     */
    internal fun observeHarklistFailure(errorMessage: String) {
        val title = getString(R.string.error)
        Utility.showMessageDialog(requireContext(), title, errorMessage, getString(R.string.ok),
            DialogInterface.OnClickListener { _, _ ->
                findNavController().popBackStack()
            }, false)
    }

    /**
     * Setup the RecyclerView
     */
    private fun setupRecyclerView() {

        // Track how visible views are for impression info
        val visibilityTracker = EpoxyVisibilityTracker()
        // With Epoxy's tracker, an item counts as a partial impression once 75 percent of it is on
        // screen.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        visibilityTracker.attach(binding.recyclerView)

        // Set spacing
        binding.recyclerView.setItemSpacingDp(10)

        // Instantiate the controller
        controller = SeriesDetailController(requireContext())
        // Listeners are wired into the controller before its adapter is attached, so the first
        // models built already carry the click callbacks.
        setListeners(controller)

        // Adapt the controller to the RecyclerView.
        binding.recyclerView.setAdapter(controller.adapter)

        // Create layout manager
        val layoutManager = LinearLayoutManager(context)

        // Create a Load More RecyclerView Scroll Listener
        loadMoreScrollListener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            // Invoked by the scroll listener; routes through fetchData to the view model's
            // next-page request.
            override fun fetchNextPage() {
                fetchData()
            }
        }

        // Set the layout manager
        binding.recyclerView.layoutManager = layoutManager

        // Attach load more scroll listener to recyclerview
        binding.recyclerView.addOnScrollListener(loadMoreScrollListener as LoadMoreRecyclerViewScrollListener)

        // Connect the controller to the load more scroller
        controller.setLoadMoreScrollListener(loadMoreScrollListener)

        // Scrolls back to the top when items are inserted at position 0, such as a new list
        // landing in an empty adapter. Pages added further down do not move the scroll position. A
        // failure to register is only logged.
        try {
            controller.adapter.registerAdapterDataObserver(object:RecyclerView.AdapterDataObserver(){
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if(positionStart == 0) {
                        layoutManager.scrollToPosition(0)
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    internal fun fetchData() {
        // Load more data
        Timber.i("fetchMore data called...")
        // The view model owns the paging state; the result returns through combineListLiveData and
        // showLoadMore.
        seriesDetailViewModel.fetchMorePlaylist()
    }

    /**
     * Both branches set the flag on the same listener instance the controller holds and then
     * rebuild, so the controller builds its models with the new flag.
     */
    internal fun observeShowLoadMore(showLoadMore: Boolean) {
        if(showLoadMore) {
            showLoadMore()
        } else {
            hideLoadMore()
        }
    }

    fun hideLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(false)
        controller.requestModelBuild()
    }

    fun showLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(true)
        controller.requestModelBuild()
    }

    private fun setListeners(controller: SeriesDetailController) {
        // Attach listeners to the controller
        controller.harkDetailItemClickListener = this
        controller.harkItemClickListener = this
        binding.topBarLayout.setListener(this)
    }

    /**
     * Sends screen analytics once, using the current series. The share icon is shown only when a
     * series object is loaded, and the list is then passed to the controller. If a follow was
     * requested while logged out, a user now exists, and the series is not yet followed, the
     * follow is sent. The flag is cleared first so a later emission cannot send it twice. Example:
     * a logged-out tap on series 42 stores 42; a list emission after login then calls
     * followSeries(42).
     */
    internal fun combineListObserver(combineSeriesDetailItemList: List<CombineSeriesDetailItem>) {

        if(!analyticsForScreen) {
            analyticsForScreen = true

            HarkAnalytics.trackScreen(HarkAnalytics.getCurrentScreenName(), AnalyticsMap.addDataInMap(
                AnalyticsUtility.getSeriesMapFromSeries(seriesDetailViewModel.series)))
        }

        // Set visibility for share button
        var showShare = seriesDetailViewModel.series != null
        binding.topBarLayout.setShareImageVisibility(showShare)

        // Add data
        controller.setCombineItemList(combineSeriesDetailItemList)

        if(followingProfileViewModel.followSeriesAfterLogin && HarkClient.getMeUser() != null && !HarkClient.isSeriesFollowed(followingProfileViewModel.followUnfollowSeries)) {
            followingProfileViewModel.followSeriesAfterLogin = false
            followSeries(followingProfileViewModel.followUnfollowSeries)
        }
    }

    /**
     * Only SHOW_LOADING and HIDE_LOADING change the bar; other states are ignored.
     */
    internal fun loaderStateObserve(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgress.showProgressBar()
            }

            LoaderState.HIDE_LOADING -> {
                binding.customProgress.hideProgressBar()
            }

            else -> {}
        }
    }

    /**
     * On SUCCESS, the id in followUnfollowSeries is added to HarkClient's follow set before the
     * rebuild, so the rebuilt header shows the series as followed. On ERROR, the server message is
     * shown, or a generic one when it is null.
     */
    internal fun followUserObserve(data: Resource<out Any>) {
        when (data.status) {
            Status.LOADING -> {
                binding.customProgress.showProgressBar()
            }

            Status.SUCCESS -> {
                Timber.i("follow Success")
                binding.customProgress.hideProgressBar()
                HarkClient.addInSeriesFollowSet(followingProfileViewModel.followUnfollowSeries)
                controller.requestModelBuild()
                Utility.showSnackBar(requireView(), getString(R.string.follow_series_message))
            }

            Status.ERROR -> {
                binding.customProgress.hideProgressBar()
                Utility.showSnackBar(requireView(), data.message ?: getString(R.string.something_went_wrong))
            }

            else -> {

            }
        }
    }

    /**
     * Mirror of followUserObserve: on success, removes the id from the follow set and rebuilds.
     */
    internal fun unfollowUserObserve(data: Resource<out Any>) {
        when (data.status) {
            Status.LOADING -> {
                binding.customProgress.showProgressBar()
            }

            Status.SUCCESS -> {
                Timber.i("Unfollow Success")
                binding.customProgress.hideProgressBar()
                HarkClient.removeFromSeriesFollowSet(followingProfileViewModel.followUnfollowSeries)
                controller.requestModelBuild()
                Utility.showSnackBar(requireView(), getString(R.string.unfollow_series_message))
            }

            Status.ERROR -> {
                binding.customProgress.hideProgressBar()
                Utility.showSnackBar(requireView(), data.message ?: getString(R.string.something_went_wrong))
            }

            else -> {

            }
        }
    }

    /**
     * Called before leaving for another screen, so the next screen's analytics record this screen
     * as the origin.
     */
    private fun setPreviousScreenHarklistDetail() {
        // Track where user came from if he goes to next screen
        HarkAnalytics.setPreviousScreenName(CURRENT_SCREEN_NAME)
    }

    /**
     * When logged out, the login screen opens and the series id plus the after-login flag are
     * stored for combineListObserver. When logged in and already following, it calls
     * followUnfollowSeries(id, false), an unfollow. Each tap starts observing a newly returned
     * LiveData.
     */
    override fun onFollowClick(series: Category, following: Boolean) {
        if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.FollowSeries)
            followingProfileViewModel.followSeriesAfterLogin = true
            followingProfileViewModel.followUnfollowSeries = series._id
            return
        }

        followUnfollowApiCalled = true
        if(following) {
            viewLifecycleOwner.observe(followingProfileViewModel.followUnfollowSeries(series._id, !following)) { userData ->
                unfollowUserObserve(userData)
            }
        } else {
            followSeries(series._id)
        }
    }

    /**
     * Does nothing without a sponsor or with an empty link list; otherwise it tracks the click and
     * opens only the first link, skipping a null entry.
     */
    override fun onSponsorClick(category: Category?) {
        category?.let { series ->
            if (series.sponsor == null || series.sponsor?.links.isNullOrEmpty()) {
                return
            }

            AnalyticsUtility.seriesItemTrackEvent("sponsor_link_clicked", series)

            series.sponsor?.links?.let { links ->

                links[0]?.let { link ->
                    Utility.openBrowserToOpenLink(requireContext(), link.link)
                }
            }
        }
    }

    /**
     * A null partner does nothing; otherwise it opens the category destination with the partner
     * slug and the type "Partner".
     */
    override fun onPartnerClick(partner: Partner?) {
        partner?.let { partnerObj ->

            val bundle = Bundle().apply {
                putString(TITLE_SLUG, partnerObj.partnerSlug)
                putString("type", "Partner")
            }

            navigateTo(R.id.action_global_categoryFragment, bundle)
        }
    }

    /**
     * Records this screen as the origin, tracks the card click, then opens the playlist detail
     * without passing autoPlay.
     */
    override fun onClick(question: Question, pos: Long) {
        Timber.i("onClip: question: ${question._id} pos: $pos")
        setPreviousScreenHarklistDetail()
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question = question)
    }

    /**
     * Unlike onClick, this passes autoPlay = false explicitly and sends no click event.
     */
    override fun onSmallPlayButtonClick(question: Question) {
        setPreviousScreenHarklistDetail()
        openHarklistDetailFragment(
            question = question,
            autoPlay = false
        )
    }

    /**
     * Tracks the creator, then opens the profile by the creator's uid.
     */
    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        openUserProfile(question.creator.uid)
    }

    override fun onBackClick() {
        Timber.i("onBackClick ")
        setPreviousScreenHarklistDetail()
        findNavController().popBackStack()
    }

    /**
     * Does nothing until a series has loaded; the progress bar is handed over for the share-link
     * generation.
     */
    override fun onShareClick() {
        super.onShareClick()
        seriesDetailViewModel.series?.let { series ->
            Utility.generateDynamicLinkForSeriesAndShare(
                requireContext(), series, binding.customProgress)
        }
    }

    /**
     * Gives BaseFragment the same progress bar the loader observers toggle.
     */
    override fun getCustomProgressBar(): CustomProgressBar {
        return binding.customProgress
    }

    /**
     * Shared by the logged-in follow tap and the replay after login in combineListObserver.
     */
    private fun followSeries(seriesId: Int) {
        // Call api to follow series
        viewLifecycleOwner.observe(followingProfileViewModel.followUnfollowSeries(seriesId, true)) { userData ->
            followUserObserve(userData)
        }
    }

    // region implement HarkItemHolder Click listener
    override fun onMoreOptionClick(question: Question) {
        super.onMoreOptionClick(question)

        // If no bottom navigation fragment is available, no sheet is shown.
        val bottomNavFragment = BottomNavFragment.getBottomNavFragment()
        bottomNavFragment?.showMoreBSDialog(
            question = question,
            customProgressBar = binding.customProgress,
            baseViewModel = seriesDetailViewModel
        )
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(seriesDetailViewModel, question, bookmark)
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        // After a delete, the list models are rebuilt and the download page is refreshed for
        // matching download types.
        downloadAndDeleteHarklist(question, seriesDetailViewModel, object : DownloadHelper.DownloadDeleteListener {
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()

                // Rebuild the list models
                refreshHarklistController(
                    seriesDetailViewModel.refreshForHarklistLiveData.value ?: false)

                // refresh download data if current download type in download page
                // same as the harklist's download type
                BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForHarklistType()
            }
        })
    }
    // endregion

    override fun onDestroyView() {
        // The adapter is detached while the binding is still valid, so the RecyclerView no longer
        // references the controller's adapter; the binding is cleared only after super returns.
        binding.recyclerView.adapter = null
        loadMoreScrollListener = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs once per fragment instance, not per view, so a fragment whose view is recreated
        // keeps its view model observation until the fragment itself is destroyed.
        seriesDetailViewModel.removeObserver()
    }
}

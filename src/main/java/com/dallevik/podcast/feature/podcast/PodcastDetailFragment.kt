/*
 * Displays a single podcast's detail screen, including its header, a searchable and sortable
 * episode list, and related harklists, all rendered by a PodcastDetailController fed from
 * PodcastDetailViewModel. onCreate reads a slug or href from the arguments. onViewCreated builds
 * the recycler and controller, starts the load (the slug is preferred over the href), and observes
 * the view model streams: the combined list goes to the controller, and each refresh stream
 * triggers a model rebuild. Controller callbacks route user actions to the view model, HarkPlayer,
 * navigation or login. Subscribe and notify calls return LiveData observed here, and on success
 * they update HarkClient's sets and rebuild. The controller must exist before the list observer
 * fires, and the debounced search callback must exist before text changes arrive.
 */
package com.dallevik.podcast.feature.podcast

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentPodcastDetailBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.downloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class PodcastDetailFragment : BaseFragment(), TopBarLayout.TopBarClickListener,
    SearchItemHolder.TextChangeAndTextRemoveListener, PodDetailHeaderItemHolder.HeaderClickListener,
    EpisodeItemClick, HarkItemHolder.HarkItemClickListener,
    PodcastDetailController.VisitShowWebsiteClickListener,
    ButtonItemHolder.ButtonItemClickListener,
    PodcastDetailController.EpisodeLoadMoreListener {

    /**
     * Debounced search callback, assigned by setDelayInSearch at the end of onViewCreated. Calling
     * onTextChange before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var onSearchTextChange: (String) -> Unit

    /**
     * Backing field for the view binding, assigned in onCreateView.
     */
    private var _binding: FragmentPodcastDetailBinding? = null
    /**
     * Non-null accessor; it throws a NullPointerException if read before onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!

    /**
     * Resolved through Koin when the fragment object is constructed, so it is available before any
     * lifecycle callback runs.
     */
    private val podcastDetailViewModel: PodcastDetailViewModel = getKoin().get()
    /**
     * The empty string means "no href given"; the blank checks in onViewCreated rely on this
     * default.
     */
    private var href: String = ""
    private lateinit var controller: PodcastDetailController

    /**
     * The empty string means "no slug given". When both this and href are blank, the screen shows
     * an error and pops back.
     */
    private var podcastSlug: String = ""


    companion object {
        /**
         * Argument keys that callers use to pass the podcast identity into this fragment.
         */
        const val PODCAST_HREF = "podcast_href"
        const val PODCAST_SLUG = "podcast_slug"
        /**
         * Screen name used both for the screen-change call and for trackScreen events.
         */
        private const val CURRENT_SCREEN_NAME = "Podcast_Detail"

    }


    /**
     * When the login flow returns with this result code, the view model reloads so that
     * login-dependent state is refetched. The resulting list emission is what lets
     * combineListObserver finish a subscribe requested before login.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            podcastDetailViewModel.refreshDataForLoginChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments may be null, in which case both identifiers keep their empty defaults.
        arguments?.let {
            href = it.getString(PODCAST_HREF) ?: ""
            podcastSlug = it.getString(PODCAST_SLUG) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    /**
     * setupRecyclerView runs before any observer is registered because combineListObserver and
     * refreshController use the lateinit controller.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Utility.hideSoftKeyboard(view)

        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)

        binding.topLayout.setShareImageVisibility(true)

        binding.topLayout.setListener(this)

        setupRecyclerView()


        // The slug takes priority. For example, slug "abc" with any href loads by slug; a blank
        // slug with a non-blank href loads by href; if both are blank, a generic error dialog is
        // shown and OK pops back.
        if (podcastSlug.isNotBlank()) {
            podcastDetailViewModel.getPodcastDetailFromPodcastSlug(podcastSlug)
        } else {
            if (href.isNotBlank()) {
                podcastDetailViewModel.getPodcastDetail(href)
            } else {
                showBlankHrefErrorDialog()
            }
        }

        // All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment itself lives on.
        observe(viewLifecycleOwner, podcastDetailViewModel.combineListLiveData) {
            combineListObserver(it)
        }


        // Network changes are only logged here; they do not trigger a reload.
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) {
            onNetworkChange(it)
        }


        // Both loader streams drive the same progress bar, so whichever emits last decides whether
        // it is visible.
        observe(viewLifecycleOwner, podcastDetailViewModel.loaderState) {
            loaderStateObserve(it)
        }

        observe(viewLifecycleOwner, podcastDetailViewModel.baseLoaderState) {
            loaderStateObserve(it)
        }


        observe(viewLifecycleOwner, podcastDetailViewModel.podcastDetailLiveData){
            observePodcastDetail(it)
        }

        // The four refresh streams all do the same thing: their Boolean value is ignored and any
        // emission rebuilds the controller's models.
        observe(viewLifecycleOwner, podcastDetailViewModel.refreshForEpisodeProgressLiveData) {
            refreshController(it)
        }

        observe(viewLifecycleOwner, podcastDetailViewModel.refreshForEpisodeLiveData) {
            refreshController(it)
        }

        observe(viewLifecycleOwner, podcastDetailViewModel.refreshForHarklistLiveData) {
            refreshController(it)
        }
        observe(viewLifecycleOwner, podcastDetailViewModel.refreshForClipLiveData) {
            refreshController(it)
        }

        // Fetch failures reuse the blank-argument dialog, but with the server's message.
        observe(viewLifecycleOwner, podcastDetailViewModel.podcastDetailFailedLiveData) {
            observeFailedToFetchPodcastDetail(it)
        }


        // Must run here, after the view exists, because the debounce is created on
        // viewLifecycleOwner's lifecycleScope.
        setDelayInSearch()
    }



    /**
     * Only a non-null contentIfNotHandled shows the dialog; a null content value shows nothing.
     */
    fun observeFailedToFetchPodcastDetail(stateEvent: StateEvent<String>) {
        stateEvent.contentIfNotHandled?.let { message ->
            showBlankHrefErrorDialog(message)
        }
    }

    /**
     * The progress bar is hidden first so a failed load does not leave the spinner over the
     * dialog. A null message falls back to the generic string, and OK leaves the screen by popping
     * the back stack.
     */
    private fun showBlankHrefErrorDialog(message: String? = null) {
        binding.customProgressBar.hideProgressBar()
        Utility.showMessageDialog(
            requireContext(),
            getString(R.string.error),
            message?: getString(R.string.something_went_wrong),
            getString(R.string.ok),
            { _, _ ->
                findNavController().popBackStack()
            },
            false
        )
    }

    /**
     * Sends the screen event only when onStart found no detail yet and deferred it through the
     * flag. The flag is cleared before tracking so later detail emissions do not send the event
     * again.
     */
    fun observePodcastDetail(podcastDetail: PodcastDetail){
        if (podcastDetailViewModel.sendScreenEventFromPodcastObserver){
            podcastDetailViewModel.sendScreenEventFromPodcastObserver = false
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetail))
            )
        }
    }


    /**
     * Each start tracks the screen immediately if the detail is already loaded. Otherwise it sets
     * the view model flag so observePodcastDetail sends the event when the detail arrives.
     */
    override fun onStart() {
        super.onStart()

        podcastDetailViewModel.podcastDetailLiveData.value?.let {podcastDetail->
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetail))
            )
        }?: apply {
            // the screen event is sent once the podcast detail arrives
            podcastDetailViewModel.sendScreenEventFromPodcastObserver = true
        }

    }


    /**
     * The visibility tracker, sticky-header layout manager and controller adapter are wired to the
     * same recycler. With the item animator set to null, model rebuilds replace rows without
     * change animations.
     */
    private fun setupRecyclerView() {
        EpoxyVisibilityTracker().apply { attach(binding.epoxyRecyclerView) }

        binding.epoxyRecyclerView.layoutManager =
            StickyHeaderLinearLayoutManager(requireContext())

        // The controller's listeners are set right after construction so that no row is built
        // without its click callbacks.
        controller = PodcastDetailController(requireContext()).apply {
            setListeners(this)
        }

        binding.epoxyRecyclerView.setItemSpacingDp(10)

        binding.epoxyRecyclerView.adapter = controller.adapter

        binding.epoxyRecyclerView.itemAnimator = null

        setTouchListener(binding.epoxyRecyclerView)
    }

    /**
     * Returning false lets the touch continue to the RecyclerView's own scrolling and clicks; the
     * listener only hides the keyboard.
     */
    private fun setTouchListener(epoxyRecyclerView: EpoxyRecyclerView) {
        epoxyRecyclerView.setOnTouchListener { view, motionEvent ->
            view?.let {
                Utility.hideSoftKeyboard(view)
            }
            false
        }
    }

    /**
     * Every controller callback points at this fragment. The scroll listener gets the fragment as
     * EpisodeLoadMoreListener, which leads to fetchMoreEpisodes.
     */
    private fun setListeners(controller: PodcastDetailController) {
        controller.apply {
            textChangeRemoveListener = this@PodcastDetailFragment
            podHeaderClickListener = this@PodcastDetailFragment
            podcastItemClickListener = this@PodcastDetailFragment
            harkItemClickListener = this@PodcastDetailFragment
            visitShowWebsiteClickListener = this@PodcastDetailFragment
            loadMoreEpisodeListener = this@PodcastDetailFragment
            setLoadMoreScrollListener(this@PodcastDetailFragment)
        }
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    /**
     * Only SHOW_LOADING and HIDE_LOADING affect the bar; other loader states are ignored.
     */
    fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {
                //not used
            }
        }
    }


    /**
     * The view-all state and the loading-more flag are copied into the controller before the list
     * is handed over, so the models built from that list see the current values.
     */
    fun combineListObserver(list: List<CombinePodcastDetailItem>) {
        controller.showAllEpisodes = !podcastDetailViewModel.showViewAllEpisodeButton
        controller.updateIsLoadingMoreEpisode(podcastDetailViewModel.isLoadingEpisode)
        controller.setCombineItemList(
            list,
            podcastDetailViewModel.ascSort,
            podcastDetailViewModel.getFromValue()
        )

        // subscribe to the podcast the user picked before having to log in
        if (podcastDetailViewModel.subscribeAfterLogin && (HarkClient.getMeUser() != null) && !HarkClient.isPodcastSubscribed(
                podcastDetailViewModel.subsUnsubsPodcastHref
            )
        ) {
            podcastDetailViewModel.subscribeAfterLogin = false
            subscribePodcast(podcastDetailViewModel.subsUnsubsPodcastHref, false)
        }
    }

    /**
     * The argument is unused; every call simply requests a full model rebuild.
     */
    fun refreshController(refresh: Boolean) {
        Timber.i("refreshController called")
        controller.requestModelBuild()
    }

    override fun onBackClick() {
        Timber.i("backButton Click")
        //hide keyboard
        Utility.hideSoftKeyboard(requireView())
        findNavController().popBackStack()
    }

    override fun onShareClick() {
        super.onShareClick()
        Utility.hideSoftKeyboard(requireView())
        // Sharing only happens when a slug can be derived from the loaded detail; a blank slug
        // makes the share click do nothing. Missing title or description are passed as empty
        // strings.
        val podcastSlugFromDetail = Utility.getPodcastSlugFromDetail(podcastDetailViewModel.podcastDetail)
        if (podcastSlugFromDetail.isNotBlank()) {
            Utility.generateDynamicLinkOfPodcastShare(
                requireContext(),
                podcastDetailViewModel.podcastDetail?.title ?: "",
                podcastDetailViewModel.podcastDetail?.description ?: "",
                podcastSlugFromDetail,
                binding.customProgressBar,
                podcastDetailViewModel.podcastDetail
            )
        }
    }

    /**
     * The raw text is stored in the view model at once, but the search itself goes through the
     * debounced callback.
     */
    override fun onTextChange(string: String) {
        Timber.i("onTextChange: $string")
        podcastDetailViewModel.currentSearchTextInEditText = string
        onSearchTextChange(string)
    }

    fun setDelayInSearch() {
        // The debounce is given 1000 ms, so a burst of keystrokes within that window is meant to
        // produce a single search for the latest text.
        onSearchTextChange = Utility.debounce(1000L, viewLifecycleOwner.lifecycleScope)
        {
            searchTextChange(it)
        }
    }

    /**
     * Records a search analytics event, then asks the view model to filter the podcast's content
     * by the text.
     */
    fun searchTextChange(string: String) {
        Utility.searchEvent("search", string, "podcast")
        podcastDetailViewModel.searchPodcastText(string)
    }

    /**
     * Clearing bypasses the debounce and searches with an empty string immediately.
     */
    override fun onRemoveTextClick() {
        Timber.i("onRemoveTextClick")
        podcastDetailViewModel.currentSearchTextInEditText = ""
        podcastDetailViewModel.searchPodcastText("")
    }


    /**
     * Changing the sort resets the list to its collapsed form with the view-all button before
     * resorting.
     */
    override fun onSortingChange(ascSort: Boolean) {
        super.onSortingChange(ascSort)
        podcastDetailViewModel.setShowViewAllButton(true)
        podcastDetailViewModel.updateSorting(ascSort)
    }

    override fun onSubscribeButtonClick(podcastHref: String, subscribed: Boolean) {
        Utility.hideSoftKeyboard(view = requireView())
        // Logged-out users are sent to login, and the intent is stored in the view model so
        // combineListObserver can finish it after the refresh triggered by onActivityResult.
        // Logged-in users toggle: a subscribed podcast is unfollowed, otherwise it is followed.
        if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.Subscribe
            )
            podcastDetailViewModel.subscribeAfterLogin = true
            podcastDetailViewModel.subsUnsubsPodcastHref = podcastHref
        } else {
            if (subscribed) {
                unsubscribePodcast(podcastHref, false)
            } else
                subscribePodcast(podcastHref, false)
        }
    }

    /**
     * Opens the episode detail by slug and flags that it was reached from a podcast detail.
     */
    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        Utility.hideSoftKeyboard(requireView())
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked",podcast)
        val bundle = Bundle().apply {
            putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, true)
            putString(
                EpisodeDetailFragment.EPISODE_SLUG,
                podcast.episodeSlug
            )
        }
        navigateTo(R.id.action_global_episodeDetailFragment, bundle)
    }

    override fun onEpisodePlayButtonClick(episode: EpisodeDetail, position: Int) {
        Utility.hideSoftKeyboard(view = requireView())
        // Tapping the episode already in the player toggles between pause and play instead of
        // restarting it.
        if (HarkPlayer.sameEpisodeAlreadyInPlayer(episode)) {
            if (HarkPlayer.isPlaying()) {
                HarkPlayer.pause()
            } else {
                HarkPlayer.playFromUi()
            }
        } else {
            //added for analytics
            AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked",episode)
            // The tapped episode is located in the view model's full episode list by name and
            // audioUrl. For example, tapping B in [A, B, C] gives index 1, and the queue starts at
            // B. A null or empty list, or no match (-1), plays nothing.
            val episodeList = podcastDetailViewModel.getAllEpisode()
            if (!episodeList.isNullOrEmpty()) {
                val selectedPos =
                    episodeList.indexOfFirst { it?.name == episode.name && it?.audioUrl == episode.audioUrl }
                if (selectedPos != -1) {
                    playEpisode(episodeList, selectedPos)
                }
            }
        }
    }

    /**
     * Opens the harklist detail; the play-button variant below passes true as the extra argument.
     */
    override fun onClick(question: Question, pos: Long) {
        Utility.hideSoftKeyboard(requireView())
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked",question)
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        Utility.hideSoftKeyboard(requireView())
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked",question)
        openHarklistDetailFragment(question,true)
    }

    /**
     * Opens the creator's profile, passing the creator's uid under the key "uid".
     */
    override fun onUserClick(question: Question) {
        Utility.hideSoftKeyboard(requireView())
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle().apply {
            putString("uid", question.creator.uid)
        }
        navigateTo(R.id.action_global_profile, bundle)
    }


    private fun playEpisode(episodeList: List<EpisodeDetail>, index: Int) {
        // Hands the whole list and the start index to the player.
        HarkPlayer.updateEpisodeList(episodeList as ArrayList<EpisodeDetail>, index)
        // The player UI is shown only when this fragment sits two levels under a
        // BottomNavFragment; otherwise the queue is updated without showing it.
        if (parentFragment?.parentFragment is BottomNavFragment) {
            (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
    }

    private fun showSubsUnsubsDialog(podcastHref: String, subscribed: Boolean) {
        val customDialog = CustomDialog(requireContext())

        customDialog.show()

        if (subscribed) {
            val string = getString(R.string.unsubscribe)
            customDialog.setTitle(string)
        } else {
            val string = getString(R.string.subscribe)
            customDialog.setTitle(string)
        }

        customDialog.showCrossButton(false)

        val string = getString(R.string.subscribe_podcast_message)
        customDialog.setDescription(string)

        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                Timber.i("onPositiveButtonClick clicked")
                AnalyticsUtility.trackEvent("podcast_subscribe_share_email",
                    AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetailViewModel.podcastDetail))
                    )
                shareEmailWithPodcaster(podcastHref)
                AnalyticsUtility.trackEvent("podcast_subscribe_share_email_closed",
                    AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetailViewModel.podcastDetail))
                )
            }

            override fun onNegativeButtonClick() {
                Timber.i("onNegativeButtonClick clicked")
                AnalyticsUtility.trackEvent("podcast_subscribe_share_email_closed",
                    AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetailViewModel.podcastDetail)))
            }
        })

    }

    /**
     * Each call observes a fresh LiveData from the view model, bound to viewLifecycleOwner so the
     * observer ends with the view.
     */
    private fun subscribePodcast(podcastHref: String, shareEmail: Boolean) {
        val response = podcastDetailViewModel.followPodcast(podcastHref, shareEmail)
        observe(viewLifecycleOwner, response) {
            observeFollowPodcast(it)
        }
    }

    private fun unsubscribePodcast(podcastHref: String, shareEmail: Boolean) {
        observe(
            viewLifecycleOwner,
            podcastDetailViewModel.unfollowPodcast(podcastHref, shareEmail)
        ) {
            observeUnfollowPodcast(it)
        }
    }

    private fun shareEmailWithPodcaster(podcastHref: String) {
        observe(
            viewLifecycleOwner,
            podcastDetailViewModel.shareEmailWithPodcaster(podcastHref)
        ) {
            observeShareEmailPodcast(it)
        }
    }

    /**
     * On success, HarkClient is told to refresh the user's podcasts and episodes. The local
     * subscribed set and rows are updated only when the view model holds a non-blank href, which
     * is then cleared so a later result cannot reapply it.
     */
    fun observeFollowPodcast(result: Resource<*>) {
        val status = result.status
        when (status) {
            Status.LOADING -> binding.customProgressBar.showProgressBar()
            Status.SUCCESS -> {
                AnalyticsUtility.trackEvent("podcast_subscribe",
                    AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetailViewModel.podcastDetail))

                HarkClient.setRefreshMyPodcast(true)
                HarkClient.setRefreshMyEpisode(true)
                binding.customProgressBar.hideProgressBar()

                //updating the podcast detail
                if (podcastDetailViewModel.subsUnsubsPodcastHref.isNotBlank()) {
                    HarkClient.addInPodcastSet(podcastDetailViewModel.subsUnsubsPodcastHref)
                    controller.requestModelBuild()
                    podcastDetailViewModel.subsUnsubsPodcastHref = ""
                }

            }

            // Errors hide the bar and show the server message, or a generic one. view?.let skips
            // the snackbar if the view is already gone.
            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    val message = result.message ?: getString(R.string.something_went_wrong)
                    Utility.showSnackBar(it, message)
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    /**
     * Mirrors observeFollowPodcast, but removes the href from the subscribed set instead of adding
     * it.
     */
    fun observeUnfollowPodcast(result: Resource<*>) {
        val status = result.status
        when (status) {
            Status.LOADING -> binding.customProgressBar.showProgressBar()
            Status.SUCCESS -> {
                AnalyticsUtility.trackEvent("podcast_unsubscribed",
                    AnalyticsUtility.getPodcastMapFromPodcastDetail(podcastDetailViewModel.podcastDetail))
                HarkClient.setRefreshMyPodcast(true)
                HarkClient.setRefreshMyEpisode(true)
                binding.customProgressBar.hideProgressBar()
                //updating the podcast detail

                if (podcastDetailViewModel.subsUnsubsPodcastHref.isNotBlank()) {
                    HarkClient.removeFromPodcastSet(podcastDetailViewModel.subsUnsubsPodcastHref)
                    //on unsubscribe, the podcast is also removed from the notified podcast set.
                    HarkClient.removeFromNotifyPodcastSet(Utility.getPodcastSlugFromDetail(podcastDetailViewModel.podcastDetail))
                    controller.requestModelBuild()
                    podcastDetailViewModel.subsUnsubsPodcastHref = ""
                }

            }

            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    val message = result.message ?: getString(R.string.something_went_wrong)
                    Utility.showSnackBar(it, message)
                }
            }

            else -> {
                //do nothing
            }
        }
    }



    override fun onBellIconClick(podcastSlug: String , notified: Boolean) {
        Utility.hideSoftKeyboard(view = requireView())

        // A blank slug cannot be notified or un-notified; a toast is shown and nothing is sent.
        if (podcastSlug.isBlank()){
            Toast.makeText(context,"Podcast Slug is blank",Toast.LENGTH_SHORT).show()
            return
        }

        // notified is the row's current state, so the call toggles it.
        if (notified){
            unNotifyPodcast(podcastSlug)
        } else{
            notifyPodcast(podcastSlug)
        }
    }

    private fun unNotifyPodcast(podcastSlug: String){
        observe(
            viewLifecycleOwner,
            podcastDetailViewModel.unNotifyPodcast(podcastSlug)
        ) {
            observeUnNotifyPodcast(it)
        }
    }

    private fun notifyPodcast(podcastSlug: String){
        observe(
            viewLifecycleOwner,
            podcastDetailViewModel.notifyPodcast(podcastSlug)
        ) {
            observeNotifyPodcast(it)
        }
    }

    /**
     * Success updates the notify set from the view model's stored slug rather than the slug that
     * was clicked. A blank stored slug leaves the set and the rows unchanged.
     */
    fun observeNotifyPodcast(result: Resource<*>) {
        val status = result.status
        when (status) {
            Status.LOADING -> binding.customProgressBar.showProgressBar()
            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()
                //updating the podcast detail
                if (podcastDetailViewModel.notifyUnNotifyPodcastSlug.isNotBlank()) {
                    HarkClient.addInNotifyPodcastSet(podcastDetailViewModel.notifyUnNotifyPodcastSlug)
                    controller.requestModelBuild()
                    podcastDetailViewModel.notifyUnNotifyPodcastSlug = ""
                }
            }

            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    val message = result.message ?: getString(R.string.something_went_wrong)
                    Utility.showSnackBar(it, message)
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    /**
     * Same handling as observeNotifyPodcast, but it removes the stored slug from the notify set.
     */
    fun observeUnNotifyPodcast(result: Resource<*>) {
        val status = result.status
        when (status) {
            Status.LOADING -> binding.customProgressBar.showProgressBar()
            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()
                //updating the podcast detail
                if (podcastDetailViewModel.notifyUnNotifyPodcastSlug.isNotBlank()) {
                    HarkClient.removeFromNotifyPodcastSet(podcastDetailViewModel.notifyUnNotifyPodcastSlug)
                    controller.requestModelBuild()
                    podcastDetailViewModel.notifyUnNotifyPodcastSlug = ""
                }
            }

            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    val message = result.message ?: getString(R.string.something_went_wrong)
                    Utility.showSnackBar(it, message)
                }
            }

            else -> {
                //do nothing
            }
        }
    }


    /**
     * Sharing the email only affects the progress bar and error snackbar; no rows or sets change.
     */
    fun observeShareEmailPodcast(result: Resource<*>) {
        val status = result.status
        when (status) {
            Status.LOADING -> binding.customProgressBar.showProgressBar()
            Status.SUCCESS -> {
                binding.customProgressBar.hideProgressBar()
            }

            Status.ERROR -> {
                binding.customProgressBar.hideProgressBar()
                view?.let {
                    val message = result.message ?: getString(R.string.something_went_wrong)
                    Utility.showSnackBar(it, message)
                }
            }

            else -> {
                //do nothing
            }
        }
    }


    /**
     * Runs on fragment destruction, not view destruction, so view model observers outlive a view
     * that is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        podcastDetailViewModel.removeObserver()
    }

    override fun onClickVisitShowWebsite(link: String) {
        Utility.hideSoftKeyboard(view = requireView())
        Utility.openBrowserToOpenLink(requireContext(), link)
    }

    /**
     * Exposes this screen's progress bar to BaseFragment.
     */
    override fun getCustomProgressBar(): CustomProgressBar {
        return binding.customProgressBar
    }

    /**
     * Expands the episode list: the button flag is turned off, its inverse is mirrored into the
     * controller, and the data is reloaded.
     */
    override fun onButtonClick() {
        Utility.hideSoftKeyboard(view = requireView())
        podcastDetailViewModel.setShowViewAllButton(false)
        controller.showAllEpisodes = !podcastDetailViewModel.showViewAllEpisodeButton
        podcastDetailViewModel.refreshDataForViewAll()
    }

    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        super.onBookmarkEpisodeClick(podcast, bookmark)
        Utility.hideSoftKeyboard(view = requireView())
        // The bookmark toggle is delegated to the base helper together with this screen's view
        // model.
        bookmarkEpisode(podcastDetailViewModel, podcast, bookmark)
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        Utility.hideSoftKeyboard(view = requireView())
        bookmarkHarklist(podcastDetailViewModel, question, bookmark)
    }

    /**
     * The more-options sheet is shown only if the shared bottom navigation fragment exists. This
     * overload fills the episode slot; the harklist overload below fills the question slot.
     */
    override fun onMoreOptionClick(episode: EpisodeDetail) {
        Utility.hideSoftKeyboard(view = requireView())
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            null,
            null,
            episode,
            null,
            null,
            binding.customProgressBar,
            podcastDetailViewModel
        )
    }

    override fun onMoreOptionClick(question: Question) {
        Utility.hideSoftKeyboard(view = requireView())
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            null,
            question,
            null,
            null,
            null,
            binding.customProgressBar,
            podcastDetailViewModel
        )
    }

    /**
     * Required by the listener interface; dragging is not supported on this screen.
     */
    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
        //need to override .. no need to implement
    }

    override fun onDownloadEpisode(episode: EpisodeDetail, downloaded: Boolean) {
        super.onDownloadEpisode(episode, downloaded)
        Utility.hideSoftKeyboard(view = requireView())
        // After a delete completes, the view model refreshes download state and the bottom
        // navigation refreshes its downloaded episodes.
        downloadAndDeleteChild(episode.downloadableItem,
            object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteCompleted() {
                    super.onDeleteCompleted()
                    podcastDetailViewModel.updateForDownload()
                    BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
                }

            })
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        Utility.hideSoftKeyboard(view = requireView())
        downloadAndDeleteHarklist(question, podcastDetailViewModel,
            object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteHarklistCompleted() {
                    super.onDeleteHarklistCompleted()
                    // Passes the current refresh flag, but refreshController ignores it and always
                    // rebuilds.
                    refreshController(podcastDetailViewModel.refreshForHarklistLiveData.value ?: false)
                    BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
                }

            })
    }

    override fun fetchMoreEpisodes() {
        Timber.i("called fetchMoreEpisodes")
        // The paging offset is advanced before the fetch so the request asks for the next page
        // rather than the one already shown.
        podcastDetailViewModel.updateFromValue()
        podcastDetailViewModel.fetchMoreEpisode()
    }
}

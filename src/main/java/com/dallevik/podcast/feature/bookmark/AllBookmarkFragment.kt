/*
 * Shows the signed-in user's bookmarks of four kinds (harklists, episodes, articles and clips) in
 * one Epoxy list, with drag reordering, a downloaded-only filter, pull to refresh and playback.
 * onViewCreated wires the list, the view model's LiveData observers and the click handlers, then
 * calls loadData, which fetches only when the user or the refresh flag has changed. Each list the
 * view model emits goes through observeCombineList, which switches the empty state and hands the
 * items to the controller. Play actions rebuild the shared bookmark playlist on HarkPlayer, copy
 * it, find the tapped item's index and mark it current before starting playback. The adapter
 * observer registered in setupRecyclerView is removed in onDestroyView before the binding is
 * cleared.
 */
package com.dallevik.podcast.feature.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyModel
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopUserLayout
import com.dallevik.podcast.databinding.FragmentBookmarkBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.HarkEpoxyTouchHelper
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.holder.ClipItemRoundHolder_
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.feature.voicedarticle.ArticleItemHolder_
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

import org.koin.android.ext.android.getKoin

import timber.log.Timber

/**
 * Implements the click listeners of every card type the controller builds; setupRecyclerView
 * assigns this fragment to each listener field, so all card events come back here.
 */
class AllBookmarkFragment : BaseFragment(),
    HarkItemHolder.HarkItemClickListener,
    EpisodeItemClick, ArticleItemClick,
    RoundedClipItemListener,
    ShowItemClickListener, FoundByUserListener, TopUserLayout.TopUserClickListener {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws if it
     * is read outside that window.
     */
    private var _binding: FragmentBookmarkBinding? = null
    /**
     * Kept so onDestroyView can unregister this exact instance from the controller's adapter,
     * which outlives the view.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    private val binding get() = _binding!!
    /**
     * Taken from Koin when the fragment is constructed, not from a ViewModel provider. The flags
     * kept on it, such as calledUid, isHitFromCreated and showingDownloadedOnly, are what loadData
     * and updateDownloadSwitchUi read after the view is recreated.
     */
    private val allBookmarkViewModel: AllBookmarkViewModel = getKoin().get()

    /**
     * Assigned near the end of onViewCreated; onDragHandleTouch reads it, so it must be set before
     * any drag handle is touched.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    private val applicationViewModel: NotificationViewModel = getKoin().get()
    /**
     * Lazy so that requireContext runs on first use, in setupRecyclerView, after the fragment is
     * attached. The controller lives as long as the fragment, so its adapter is set on each new
     * RecyclerView.
     */
    private val controller by lazy {
        BookmarkController(requireContext())
    }

    companion object {
        /**
         * Passed to HarkAnalytics.screenChanged before the screen is tracked.
         */
        const val CURRENT_SCREEN_NAME = "Bookmark"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentBookmarkBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // screenChanged runs first so that trackScreen reads currentScreenName already set to this
        // screen.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName,
            AnalyticsMap.addDataInMap(emptyMap())
        )

        // The controller's listeners and adapter are wired before any list can reach
        // observeCombineList.
        setupRecyclerView()
        setupTopUserLayout()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never touch a cleared binding.
        observe(viewLifecycleOwner, allBookmarkViewModel.CombineBookmarkItemLiveData,this::observeCombineList)
        observe(viewLifecycleOwner, allBookmarkViewModel.customLoaderState,this::loaderObserver)
        observe(viewLifecycleOwner, allBookmarkViewModel.baseLoaderState,this::baseLoaderObserver)
        // Each of the five refresh streams only triggers a model rebuild; the emitted Boolean is
        // ignored by refreshController.
        observe(viewLifecycleOwner, allBookmarkViewModel.refreshForEpisodeProgressLiveData,this::refreshController)
        observe(viewLifecycleOwner, allBookmarkViewModel.refreshForEpisodeLiveData,this::refreshController)
        observe(viewLifecycleOwner, allBookmarkViewModel.refreshForHarklistLiveData,this::refreshController)
        observe(viewLifecycleOwner, allBookmarkViewModel.refreshForClipLiveData,this::refreshController)
        observe(viewLifecycleOwner, allBookmarkViewModel.refreshArticleLiveData,this::refreshController)
        observe(viewLifecycleOwner, applicationViewModel.checkNotificationResponse,this::observeNotification)

        binding.fabPlay.setOnClickListener {
            AnalyticsUtility.trackEvent(
                "play_bookmark_list_btn_clicked",
                AnalyticsMap.addDataInMap(emptyMap())
            )
            // The view model rebuilds the playlist for the current downloaded-only setting;
            // playAllBookmarked then reads HarkPlayer's latest playlist.
            allBookmarkViewModel.updateBookmarkPlaylist(allBookmarkViewModel.showingDownloadedOnly)
            playAllBookmarked()
        }

        binding.btnExploreMore.setOnClickListener {
            // The empty-state button hands a string key to takeAction from BaseFragment.
            takeAction("SEARCH_HARKLIST_TAB")
        }

        // Restores the switch icon and reapplies the filter from the flag kept on the view model,
        // so a recreated view keeps the previous filter.
        updateDownloadSwitchUi()
        binding.ivDownloadedSwitch.setOnClickListener {
            // Toggles the flag, then sets the matching icon and reapplies the filter with the new
            // value.
            if (!allBookmarkViewModel.showingDownloadedOnly) {
                allBookmarkViewModel.showingDownloadedOnly = true
                binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_on)
                allBookmarkViewModel.showDownloadedOnly(allBookmarkViewModel.showingDownloadedOnly)
            } else {
                allBookmarkViewModel.showingDownloadedOnly = false
                binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_off)
                allBookmarkViewModel.showDownloadedOnly(allBookmarkViewModel.showingDownloadedOnly)
            }
        }
        // Runs after the click handlers are set; when logged out it calls observeCombineList
        // directly to show the empty state.
        loadData()
        /**   initialize drag having additional holder type*/
        itemTouchHelper = HarkEpoxyTouchHelper.initDragging(controller)
            .withRecyclerView(binding.epoxyRecyclerView)
            .forVerticalList()
            .withTargets(
                HarkItemHolder_::class.java,
                RoundedEpisodeItemHolder_::class.java,
                ArticleItemHolder_::class.java,
                ClipItemRoundHolder_::class.java
            )
            .andCallbacks(object : HarkEpoxyTouchHelper.DragCallbacks<EpoxyModel<*>>(){
                /*** Called after the user has dropped the model in its final position. */
                override fun onDragReleased(model: EpoxyModel<*>, itemView: View) {
                    super.onDragReleased(model, itemView)
                    // This is the dropped view's adapter position after all intermediate swaps, so
                    // it is the final index. For example, dragging the fourth card to the top
                    // gives 0.
                    val index = binding.epoxyRecyclerView.getChildAdapterPosition(itemView)
                    // Each of the four target types sends its id and BookmarkType to sortBookmark
                    // and moves the same item in the view model's original list to that index. Any
                    // other model type is ignored.
                    when(model){
                        is HarkItemHolder_ ->{
                            AnalyticsUtility.trackEvent("bookmarks_sorting_done",AnalyticsMap.addDataInMap(emptyMap()))
                            allBookmarkViewModel.apply {
                                sortBookmark(model.question._id.toString() ,BookmarkRepository.BookmarkType.HARKLIST,index)
                                // The harklist case passes the question as the second positional
                                // argument; the other cases use named arguments for their item
                                // types.
                                sortOriginalList(index,model.question)
                            }
                            Timber.i("harklist fromPosition: ${model.question._id} toPosition: $index")
                        }
                        is RoundedEpisodeItemHolder_ -> {
                            AnalyticsUtility.trackEvent("bookmarks_sorting_done",AnalyticsMap.addDataInMap(emptyMap()))
                            allBookmarkViewModel.apply {
                                sortBookmark(model.episodeData._id.toString() ,BookmarkRepository.BookmarkType.EPISODE,index)
                                sortOriginalList(index,episodeDetail=model.episodeData)
                            }
                            Timber.i(" episode fromPosition: ${model.episodeData._id} toPosition: $index")
                        }
                        is ArticleItemHolder_ -> {
                            AnalyticsUtility.trackEvent("bookmarks_sorting_done",AnalyticsMap.addDataInMap(emptyMap()))
                            allBookmarkViewModel.apply {
                                sortBookmark(model.articleData._id.toString() ,BookmarkRepository.BookmarkType.ARTICLE,index)
                                sortOriginalList(index,article=model.articleData)
                            }
                            Timber.i(" article fromPosition: ${model.articleData._id} toPosition: $index")
                        }
                        is ClipItemRoundHolder_->{
                            AnalyticsUtility.trackEvent("bookmarks_sorting_done",AnalyticsMap.addDataInMap(emptyMap()))
                            allBookmarkViewModel.apply {
                                sortBookmark(model.answer._id.toString() ,BookmarkRepository.BookmarkType.CLIP,index)
                                sortOriginalList(index,answer = model.answer)
                            }
                            Timber.i("clip fromPosition: ${model.answer._id} toPosition: $index")
                        }
                    }
                    Timber.i("onDragReleased called...index:$index")
                }

                /**
                 * Called when two models are swapped while an item is being dragged
                 */
                override fun onModelMoved(
                    fromPosition: Int,
                    toPosition: Int,
                    modelBeingMoved: EpoxyModel<*>,
                    itemView: View
                ) {
                    Timber.i("onModelMoved called...")
                    // Keeps the controller's order in step with each swap during the drag, which
                    // is what makes the index read in onDragReleased the final one.
                    controller.swap(fromPosition, toPosition)
                }
            })

        binding.swipeRefreshBookmark.setOnRefreshListener {
            // Set before fetching; observeCombineList clears it and stops the spinner when the new
            // list arrives.
            allBookmarkViewModel.pullToRefresh = true
            allBookmarkViewModel.getBookmarkedData()
        }
    }

    /**
     * Applies the stored flag to the icon and the filter without toggling it, unlike the switch's
     * click handler.
     */
    private fun updateDownloadSwitchUi(){
        if (allBookmarkViewModel.showingDownloadedOnly) {
            binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_on)
            allBookmarkViewModel.showDownloadedOnly(allBookmarkViewModel.showingDownloadedOnly)
        } else {
            binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_off)
            allBookmarkViewModel.showDownloadedOnly(allBookmarkViewModel.showingDownloadedOnly)
        }
    }

    /**
     * Copies the latest playlist into HarkPlayer, stops if it is empty, otherwise makes item 0
     * current, marks the bookmark playlist as playing and starts that item according to its
     * designType.
     */
    private fun playAllBookmarked() {
        updateBookmarkPlaylist(HarkPlayer.getLatestBookmarkPlayerPlaylist())

        // Guards the read of index 0 below; with an empty playlist nothing is marked current or
        // playing.
        if (HarkPlayer.bookmarkPlayerPlaylist.size == 0) {
            return
        }

        HarkPlayer.currentBookmarkPlayerPlaylistItem(0)

        HarkPlayer.setBookmarkPlaylistPlaying(true)

        val currentItem = HarkPlayer.bookmarkPlayerPlaylist[0]

        when (currentItem.designType) {
            "harklistCard" -> {
                // A harklist card is started through fetchAnswerList from BaseFragment, at
                // playlist position 0.
                fetchAnswerList(currentItem.question,0,false,true)
            }

            "episodeCard" -> {
                // Each of the other three card kinds wraps its single item in a one-element list
                // at index 0, flagged as coming from the playlist. A null item skips playback and
                // does not open the player.
                currentItem.episode?.let {
                    HarkPlayer.updateEpisodeList(arrayListOf(it),0,isFromPlaylist = true)
                    BottomNavFragment.bottomNavFragment?.showPlayerFragment()
                }
            }

            "articleCard" -> {
                currentItem.article?.let {
                    HarkPlayer.updateArticleList(arrayListOf(it),0,isFromPlaylist = true)
                    BottomNavFragment.bottomNavFragment?.showPlayerFragment()
                }
            }
            "clipCard" -> {
                currentItem.answer?.let {
                    HarkPlayer.updateAnswerList(arrayListOf(it),0,isFromPlaylist = true)
                    BottomNavFragment.bottomNavFragment?.showPlayerFragment()
                }
            }
        }
    }

    private fun updateBookmarkPlaylist(playlist: ArrayList<BookmarkPlayerPlaylistItem>) {
        // toMutableList always creates a new list (an ArrayList in the Kotlin standard library,
        // which the cast relies on). HarkPlayer therefore holds its own copy, apart from the list
        // getLatestBookmarkPlayerPlaylist returned.
        HarkPlayer.bookmarkPlayerPlaylist = playlist.toMutableList() as ArrayList<BookmarkPlayerPlaylistItem>
    }

    /**
     * The argument is unused; any emission rebuilds the models from the controller's current data.
     */
    fun refreshController(refresh: Boolean) {
        controller.requestModelBuild()
    }

    private fun setupTopUserLayout() {
            binding.topUserLayout.setListener(this)
            //if (logged in) change your avatar
            HarkClient.getMeUser()?.uid?.let { uid ->
                binding.topUserLayout.setUserImage(
                    Utility.getProfileImage(
                        uid,
                        HarkClient.getMeUser()?.updateTime
                    ),
                    true
                )
            }
            // When no user is signed in, the notification data in the shared view model is
            // cleared.
            if (null == HarkClient.getMeUser()) {
                applicationViewModel.clearNotification()
            }
    }

    /**
     * Shows a count only when hasNewNotification is true. Otherwise it shows 0 whatever the count
     * is; for example, false with a count of 3 shows 0.
     */
    fun observeNotification(result: NotificationResponse) {
        Timber.i("got notification : " + result.hasNewNotification + " count:" + result.notificationCount)
        if (result.hasNewNotification) {
            binding.topUserLayout.setNotificationCount(result.notificationCount)
        } else {
            binding.topUserLayout.setNotificationCount(0)
        }
    }

    /**
     * When signed out, this opens login through activityResultLauncher with the UpdateInterest
     * reason; the result returns through onActivityResult. When signed in, it opens the user's own
     * profile.
     */
    override fun onProfileClick() {
        super.onProfileClick()
        if (null == HarkClient.getMeUser()) {
            Utility.startLoginActivity(requireContext(),activityResultLauncher,LoginReason.UpdateInterest)
        } else {
            openUserProfile(HarkClient.getMeUser()?.uid)
        }
    }

    /**
     * Reacts only while bookmarkClicked is set. Hiding the loader clears the flag, so later base
     * loader events are ignored until something sets it again; other states are ignored.
     */
    fun baseLoaderObserver(loader: LoaderState) {
        when (loader) {
            LoaderState.SHOW_LOADING -> {
                if (allBookmarkViewModel.bookmarkClicked)
                    binding.customProgressBar.showProgressBar()
            }

            LoaderState.HIDE_LOADING -> {
                if (allBookmarkViewModel.bookmarkClicked) {
                    binding.customProgressBar.hideProgressBar()
                    allBookmarkViewModel.bookmarkClicked = false
                }
            }
            else -> {}
        }
    }

    fun observeCombineList(combineList: List<CombineBookmarkItem>) {
        // Every emission ends a pull-to-refresh, whether the list is empty or not.
        allBookmarkViewModel.pullToRefresh = false
        binding.swipeRefreshBookmark.isRefreshing = false
        // An empty list shows the empty group and hides the play button, the list and the swipe
        // layout. The controller is not given the empty list.
        if (combineList.isEmpty()) {
            binding.emptyGroup.setViewVisibility(true)
            binding.fabPlay.setViewVisibility(false)
            binding.epoxyRecyclerView.setViewVisibility(false)
            binding.swipeRefreshBookmark.setViewVisibility(false)
        } else {
            binding.emptyGroup.setViewVisibility(false)
            binding.fabPlay.setViewVisibility(true)
            binding.epoxyRecyclerView.setViewVisibility(true)
            binding.swipeRefreshBookmark.setViewVisibility(true)
            // The cast expects the emitted list to be a mutable implementation.
            controller.setCombineItemList(combineList as MutableList<CombineBookmarkItem>)
        }
        downloadSwitchVisibilityFromFeature()
    }

    private fun downloadSwitchVisibilityFromFeature(){
        if (!HarkClient.isDownloadEpisodeFeatureEnable && !HarkClient.isDownloadArticleFeatureEnable && !HarkClient.isDownloadChapterFeatureEnable){}
    }

    /**
     * index is the card's adapter position; when no holder is bound there, such as an off-screen
     * card, no drag starts.
     */
    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
        val viewHolder: RecyclerView.ViewHolder? = binding.epoxyRecyclerView.findViewHolderForAdapterPosition(index)
        if (viewHolder != null) {
            itemTouchHelper.startDrag(viewHolder)
        }
    }

    /**
     * Listeners are assigned before the adapter is attached, so the first bound holders already
     * have them.
     */
    private fun setupRecyclerView() {
        controller.harkItemClickListener = this
        controller.episodeItemClickListener = this
        controller.clipItemClickListener = this
        controller.foundByUserListener = this
        controller.articleItemClickListener = this
        binding.epoxyRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        binding.epoxyRecyclerView.adapter = controller.adapter
        // Scrolls to the top whenever items are inserted at position 0, such as when a fresh list
        // replaces the old one.
        controller.adapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.epoxyRecyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        }.also { adapterDataObserver = it })
    }

    /**
     * SHOW_LOADING hides the empty state and the play button and shows the list area under the
     * progress bar. The play button comes back only through observeCombineList.
     */
    fun loaderObserver(loader: LoaderState) {
        when (loader) {
            LoaderState.SHOW_LOADING -> {
                binding.emptyGroup.setViewVisibility(false)
                binding.fabPlay.setViewVisibility(false)
                binding.swipeRefreshBookmark.setViewVisibility(true)
                binding.epoxyRecyclerView.setViewVisibility(true)
                binding.customProgressBar.showProgressBar()
            }

            LoaderState.HIDE_LOADING -> {
                downloadSwitchVisibilityFromFeature()
                binding.customProgressBar.hideProgressBar()
            }

            else -> {}
        }
    }

    /**
     * pos is unused; the card opens the harklist detail screen.
     */
    override fun onClick(question: Question, pos: Long) {
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked",question)
        openHarklistDetailFragment(question, false)
    }

    /**
     * Rebuilds the playlist for the current filter, then looks for the harklist by id. The last
     * match wins and no match leaves 0. For example, with a playlist of episode, harklist A and
     * clip, tapping A gives 1. That index is made current and passed to fetchAnswerList.
     */
    override fun onSmallPlayButtonClick(question: Question) {
        HarkPlayer.setBookmarkPlaylistPlaying(true)
        allBookmarkViewModel.updateBookmarkPlaylist(allBookmarkViewModel.showingDownloadedOnly)
        updateBookmarkPlaylist(HarkPlayer.getLatestBookmarkPlayerPlaylist())
        var harklistPosition = 0
        HarkPlayer.bookmarkPlayerPlaylist.forEachIndexed { index, bookmarkPlayerPlaylistItem ->
            if (null != bookmarkPlayerPlaylistItem.question && question._id == bookmarkPlayerPlaylistItem.question?._id) {
                harklistPosition = index
            }
        }
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked",question)

        HarkPlayer.currentBookmarkPlayerPlaylistItem(harklistPosition)
        fetchAnswerList(question,harklistPosition,false,true)
    }

    /**
     * Opens episode detail by slug, flagged as not coming from podcast detail.
     */
    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked",podcast)
        val episodeBundle = Bundle().apply {
            putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, false)
            putString(EpisodeDetailFragment.EPISODE_SLUG, podcast.episodeSlug)
        }
        navigateTo(
            this,
            R.id.action_global_episodeDetailFragment,
            episodeBundle
        )
    }


    /**
     * Uses literal bundle keys, unlike the episode case, which uses EpisodeDetailFragment
     * constants.
     */
    override fun onArticleClick(article: Article, pos: Int) {
        AnalyticsUtility.articleTrackEvent("article_card_clicked",article)
        val episodeBundle = Bundle().apply {
            putBoolean("coming_from_publisher_detail", false)
            putString("article_slug", article.articleSlug)
        }
        navigateTo(
            this,
            R.id.action_global_articleDetailFragment,
            episodeBundle
        )
    }

    /**
     * The position check guards only the analytics lookup; the list and position go to
     * updateEpisodeList unchanged, including -1.
     */
    override fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, position: Int) {
        super.onEpisodePlayButtonClick(episodeList, position)
        if (position != -1 && episodeList.size > position){
            val model = episodeList[position]
            AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked",model)
        }

        HarkPlayer.updateEpisodeList(episodeList, position)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onArticlePlayButtonClick(articleList: ArrayList<Article>, position: Int) {
        super.onArticlePlayButtonClick(articleList, position)
        if (position != -1 && articleList.size > position){
            val model = articleList[position]
            AnalyticsUtility.articleTrackEvent("play_article_card_btn_clicked",model)
        }
        HarkPlayer.updateArticleList(articleList, position)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onClick(ans: Answer, pos: Long) {
        AnalyticsUtility.answerTrackEvent("clip_card_clicked",ans)
        openClipDetailFromAnswer(ans)
    }

    /**
     * Finds the clip's playlist index by answer id, defaulting to 0, makes it current and plays
     * only this answer, as a one-element list.
     */
    override fun onPlayButtonClick(ans: Answer) {
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked",ans)
        HarkPlayer.setBookmarkPlaylistPlaying(true)
        allBookmarkViewModel.updateBookmarkPlaylist(allBookmarkViewModel.showingDownloadedOnly)
        updateBookmarkPlaylist(HarkPlayer.getLatestBookmarkPlayerPlaylist())
        var clipPosition = 0
        HarkPlayer.bookmarkPlayerPlaylist.forEachIndexed { index, bookmarkPlayerPlaylistItem ->
            if (null != bookmarkPlayerPlaylistItem.answer && ans._id == bookmarkPlayerPlaylistItem.answer?._id) {
                clipPosition = index
            }
        }
        HarkPlayer.currentBookmarkPlayerPlaylistItem(clipPosition)
        HarkPlayer.updateAnswerList(arrayListOf(ans),0,isFromPlaylist = true)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    /**
     * Matches the playlist entry by episode id, otherwise by slug; the last matching index wins
     * and no match leaves 0. Only this episode is handed to the player, at index 0.
     */
    override fun onEpisodePlayButtonClick(episode: EpisodeDetail, position: Int) {
            super.onEpisodePlayButtonClick(episode, position)
            HarkPlayer.setBookmarkPlaylistPlaying(true)
            allBookmarkViewModel.updateBookmarkPlaylist(allBookmarkViewModel.showingDownloadedOnly)
            updateBookmarkPlaylist(HarkPlayer.getLatestBookmarkPlayerPlaylist())
            var podcsatPos = 0
            HarkPlayer.bookmarkPlayerPlaylist
                .forEachIndexed { index, bookmarkPlayerPlaylistItem ->
                    if (episode._id == bookmarkPlayerPlaylistItem.episode?._id) {
                        podcsatPos = index
                    }else{

                    if (episode.episodeSlug == bookmarkPlayerPlaylistItem.episode?.episodeSlug) {
                        podcsatPos = index
                        }
                    }

            }
        AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked",episode)

        HarkPlayer.currentBookmarkPlayerPlaylistItem(podcsatPos)
        HarkPlayer.updateEpisodeList(arrayListOf(episode),0,isFromPlaylist = true)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    /**
     * Same lookup as the episode overload, using the article id and then articleSlug; only this
     * article is handed to the player.
     */
    override fun onArticlePlayButtonClick(article: Article, position: Int) {
        super.onArticlePlayButtonClick(article, position)
        HarkPlayer.setBookmarkPlaylistPlaying(true)
        allBookmarkViewModel.updateBookmarkPlaylist(allBookmarkViewModel.showingDownloadedOnly)
        updateBookmarkPlaylist(HarkPlayer.getLatestBookmarkPlayerPlaylist())
        var podcsatPos = 0
        HarkPlayer.bookmarkPlayerPlaylist
            .forEachIndexed { index, bookmarkPlayerPlaylistItem ->
                if (article._id == bookmarkPlayerPlaylistItem.article?._id) {
                    podcsatPos = index
                }else{

                    if (article.articleSlug == bookmarkPlayerPlaylistItem.article?.articleSlug) {
                        podcsatPos = index
                    }
                }

            }
        AnalyticsUtility.articleTrackEvent("play_article_card_btn_clicked",article)

        HarkPlayer.currentBookmarkPlayerPlaylistItem(podcsatPos)
        HarkPlayer.updateArticleList(arrayListOf(article),0,isFromPlaylist = true)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    /**
     * Unlike the single-answer overload, the index comes from answerList, not the bookmark
     * playlist, and the whole answerList goes to the player. The playlist is rebuilt and flagged,
     * but its current item is not set here.
     */
    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        HarkPlayer.setBookmarkPlaylistPlaying(true)
        allBookmarkViewModel.updateBookmarkPlaylist(allBookmarkViewModel.showingDownloadedOnly)
        updateBookmarkPlaylist(HarkPlayer.getLatestBookmarkPlayerPlaylist())
        var clipPosition = 0
        answerList.forEachIndexed { index, answer ->
            if (ans._id == answer._id) {
                clipPosition = index
            }
        }
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked",ans)

        HarkPlayer.updateAnswerList(answerList, clipPosition)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    /**
     * Opens podcast detail using the episode's href.
     */
    override fun onClick(podcast: EpisodeDetail, pos: Long) {
        AnalyticsUtility.podcastTrackEvent("podcast_card_clicked",podcast)
        val podcastBundle = Bundle().apply {
            putString("podcast_href", podcast.href)
        }
        navigateTo(
            this,
            R.id.action_global_podcastDetailFragment,
            podcastBundle
        )
    }

    override fun onFoundByClick(uid: String) {
        openUserProfile(uid)
    }

    /**
     * Reloads the bookmarks and the top user layout when the result code is 500.
     * */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // After a login result, loadData fetches again because the new uid no longer matches
        // calledUid; the avatar is also refreshed.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            loadData()
            setupTopUserLayout()
        }
    }

    /**
     *  Load bookmark data only if Current uid is not matched with ViewModels calledUid,
     *  This will prevent creating same data again n again.
     */
    private fun loadData() {
        // The signed-out path clears calledUid, shows the empty state through observeCombineList,
        // clears the view model's data and resets the badge.
        if (HarkClient.getMeUser() == null) {
            allBookmarkViewModel.calledUid = ""
            observeCombineList(emptyList()) // handle empty view and clear adapters and arraylist.
            allBookmarkViewModel.clearData()
            binding.topUserLayout.setNotificationCount(0) //reset notification count
        }
        if (HarkClient.getMeUser()?.uid != null) {
            // Skips the fetch when data was already loaded for this same uid and no refresh was
            // requested. Reopening the tab as the same user then relies on LiveData redelivering
            // its last list to the new observers.
            if (allBookmarkViewModel.isHitFromCreated && allBookmarkViewModel.calledUid == HarkClient.getMeUser()?.uid && !HarkClient.refreshBookmarkScreen) {
                return
            }
            allBookmarkViewModel.isHitFromCreated = true
            // The refresh request is consumed before fetching, so the next loadData skips unless
            // it is raised again.
            HarkClient.refreshBookmarkScreen = false
            allBookmarkViewModel.calledUid = HarkClient.getMeUser()?.uid!!
            allBookmarkViewModel.getBookmarkedData()
        }
    }

    /**
     * bookmark item callbacks
     */
    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        super.onBookmarkEpisodeClick(podcast, bookmark)
        // The bookmark change goes through the BaseFragment helper, then the item is removed from
        // the view model's list whatever the bookmark value is. The three callbacks below follow
        // the same two steps.
        bookmarkEpisode(allBookmarkViewModel, podcast, bookmark)
        allBookmarkViewModel.removeUnbookmarkFromList(episodeDetail = podcast)
    }

    override fun onBookmarkArticleClick(article: Article, bookmark: Boolean) {
        super.onBookmarkArticleClick(article, bookmark)
        bookmarkArticle(allBookmarkViewModel, article, bookmark)
        allBookmarkViewModel.removeUnbookmarkFromList(article = article)
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(allBookmarkViewModel, question, bookmark)
        allBookmarkViewModel.removeUnbookmarkFromList(question = question)
    }

    override fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {
        super.onBookmarkClipClick(answer, bookmark)
        bookmarkClip(allBookmarkViewModel, answer, bookmark)
        allBookmarkViewModel.removeUnbookmarkFromList(answer = answer)
    }

    /**
     * more option items callbacks
     */
    override fun onMoreOptionClick(question: Question) {
        // showMoreBSDialog takes positional item slots (answer, question, episode, article, then
        // one more); only the slot for this card's type is filled, followed by the progress bar
        // and the view model.
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            null, question, null,null, null, binding.customProgressBar,allBookmarkViewModel
        )
    }

    override fun onMoreOptionClick(episode: EpisodeDetail) {
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            null,
            null,
            episode,
            null,
            null,
            binding.customProgressBar,allBookmarkViewModel
        )
    }

    override fun onMoreOptionClick(ans: Answer) {
        // The clip overload passes no view model, unlike the other three.
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            ans,null,null,null,null,binding.customProgressBar
        )
    }

    override fun onMoreOptionClick(article: Article) {
        // The qualified super call names ArticleItemClick's implementation explicitly.
        super<ArticleItemClick>.onMoreOptionClick(article)
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            null, null, null,article, null, binding.customProgressBar, allBookmarkViewModel
        )
    }

    override fun onDownloadEpisode(episode: EpisodeDetail, downloaded: Boolean) {
        super.onDownloadEpisode(episode, downloaded)
        // Only the delete callback is overridden. After a delete, the view model refreshes its
        // download state and the bottom navigation refreshes its child-type download data.
        downloadAndDeleteChild(episode.getDownloadableItem(), object : DownloadHelper.DownloadDeleteListener{
            override fun onDeleteCompleted() {
                super.onDeleteCompleted()
                allBookmarkViewModel.updateForDownload()
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
            }
        })
    }

    override fun onDownloadArticle(article: Article, downloaded: Boolean) {
        super.onDownloadArticle(article, downloaded)
        downloadAndDeleteChild(article.getDownloadableItem(),object : DownloadHelper.DownloadDeleteListener{
            override fun onDeleteCompleted() {
                super.onDeleteCompleted()
                allBookmarkViewModel.updateForDownload()
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
            }
        })
    }
    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(question,allBookmarkViewModel,object : DownloadHelper.DownloadDeleteListener{
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                // Passes the current LiveData value or false, though refreshController rebuilds
                // whatever the value is.
                refreshController(allBookmarkViewModel.refreshForHarklistLiveData.value ?: false)
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
            }
        })
    }

    // A click on the user does nothing on this screen
    override fun onUserClick(question: Question) {
    }

    override fun onDestroyView() {
        // Must run while the binding still exists: the controller's adapter outlives the view, and
        // an insert at position 0 after onDestroyView would otherwise reach the cleared binding.
        adapterDataObserver?.let { controller.adapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view, so the view model's
        // observers survive view recreation.
        allBookmarkViewModel.removeObserver()
    }

}

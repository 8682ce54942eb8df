/*
 * Shows the user's downloaded episodes, harklists, clips and articles in one list and starts
 * offline playback from it. The view model's combined-list LiveData feeds observeCombineList,
 * which switches between the empty state and the list and hands the items to a DownloadController.
 * That controller builds the list's models and sends card clicks back to this fragment through the
 * listener interfaces it implements. Play actions first copy
 * HarkPlayer.latestDownloadedPlayerPlaylist into HarkPlayer.downloadedPlayerPlaylist, pick an
 * index in that copy, and then load a one-item or explicit list into HarkPlayer before opening the
 * player through BottomNavFragment. Loading depends on the login user, the stored "auth"
 * preference and the HarkClient.refreshDownloadScreen flag.
 */
package com.dallevik.podcast.feature.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopUserLayout
import com.dallevik.podcast.databinding.FragmentDownloadBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin

class DownloadFragment : BaseFragment(), HarkItemHolder.HarkItemClickListener,
    EpisodeItemClick, ArticleItemClick, RoundedClipItemListener, ShowItemClickListener,
    FoundByUserListener, TopUserLayout.TopUserClickListener {


    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, so the binding getter throws outside that window.
     */
    private var _binding: FragmentDownloadBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved from Koin when the fragment instance is constructed, so it is created before any
     * lifecycle callback runs.
     */
    val downloadViewModel: DownloadViewModel = getKoin().get()
    private val applicationViewModel: NotificationViewModel = getKoin().get()
    private lateinit var itemTouchHelper: ItemTouchHelper
    /**
     * Kept so onDestroyView can unregister it. The controller is a fragment-level lazy value and
     * outlives each view, so a registered observer would otherwise touch the cleared binding.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    /**
     * Created lazily because requireContext() fails before the fragment is attached. The same
     * controller and adapter are reused each time the view is recreated.
     */
    private val controller: DownloadController by lazy { DownloadController(requireContext()) }

    companion object {
        const val CURRENT_SCREEN_NAME = "Bookmark"
    }

    /**
     * Login started from onProfileClick returns here through the base launcher. A result code
     * equal to LOGIN_ACTIVITY_REQUEST reloads the list for the new session.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's layoutInflater rather than the inflater parameter, and does
        // not attach the view to the container.
        _binding = FragmentDownloadBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(emptyMap())
        )
        // The adapter and listeners must be in place before the observers below can deliver a list
        // into the controller.
        setupRecyclerView()

        observe(viewLifecycleOwner, downloadViewModel.combineAllDownloadItemLiveData, ::observeCombineList)
        observe(viewLifecycleOwner, downloadViewModel.customLoaderState, ::loaderObserver)
        observe(viewLifecycleOwner, downloadViewModel.baseLoaderState, ::baseLoaderObserver)
        // All five refresh streams share one handler: any emission rebuilds the controller's
        // models, whatever value it carries.
        observe(viewLifecycleOwner, downloadViewModel.refreshForEpisodeProgressLiveData, ::refreshController)
        observe(viewLifecycleOwner, downloadViewModel.refreshForEpisodeLiveData, ::refreshController)
        observe(viewLifecycleOwner, downloadViewModel.refreshForHarklistLiveData, ::refreshController)
        observe(viewLifecycleOwner, downloadViewModel.refreshForClipLiveData, ::refreshController)
        observe(viewLifecycleOwner, downloadViewModel.refreshArticleLiveData, ::refreshController)

        binding.fabPlay.setOnClickListener {
            AnalyticsUtility.trackEvent("play_bookmark_list_btn_clicked", AnalyticsMap.addDataInMap(emptyMap()))
            // The snapshot is taken before the empty check, so even an empty latest list replaces
            // the playing copy.
            updateDownloadedPlaylist(HarkPlayer.latestDownloadedPlayerPlaylist)
            if (!HarkPlayer.downloadedPlayerPlaylist.isNullOrEmpty()) {
                playAllDownloadedList()
            }
        }
        // Called after the observers are registered, so a list published synchronously by the view
        // model reaches observeCombineList.
        loadData()
        binding.swipeRefreshDownload.setOnRefreshListener {
            // The flag is cleared again in observeCombineList when the fetched list arrives.
            downloadViewModel.setPullToRefresh(true)
            downloadViewModel.fetchDownloadedData()
        }
    }


    /**
     * Always starts from the first entry of the downloaded playlist; the caller has already
     * checked that the list is not empty. The designType string picks which payload field is read.
     * Any other designType, or a null payload, leaves the player untouched after the two flags are
     * set.
     */
    private fun playAllDownloadedList() {
        var selectedIndex = 0
        HarkPlayer.currentDownloadedPlayerPlaylistItem(selectedIndex)
        HarkPlayer.downloadedPlaylistPlaying = true
        val playerPlaylistIndex: BookmarkPlayerPlaylistItem =
            HarkPlayer.downloadedPlayerPlaylist[selectedIndex]

        when (playerPlaylistIndex.designType) {

            "episodeCard" -> {
                // Only this one episode goes to the player, at index 0, while the position in the
                // full downloaded playlist is kept by currentDownloadedPlayerPlaylistItem.
                playerPlaylistIndex.episode?.let { episodeDetail ->
                    HarkPlayer.updateEpisodeList(
                        arrayListOf(episodeDetail),
                        selectedIndex,
                        autoPlay = true
                    )
                    BottomNavFragment.bottomNavFragment?.showPlayerFragment(
                        openingFromMiniPlayer = false,
                        openFullPlayerView = false
                    )
                }
            }

            "harklistCard" -> {
                // A harklist card loads its stored answers asynchronously instead of using the
                // payload directly.
                playerPlaylistIndex.question?.let { question ->
                    playDownloadedHarklist(question._id)
                }
            }

            "articleCard" -> {
                playerPlaylistIndex.article?.let { article ->
                    HarkPlayer.updateArticleList(
                        articleList = arrayListOf(article),
                        position = selectedIndex,
                        autoPlay = true
                    )
                    BottomNavFragment.bottomNavFragment?.showPlayerFragment(
                        openingFromMiniPlayer = false,
                        openFullPlayerView = false
                    )
                }
            }
        }
    }

    /**
     * The Boolean value is ignored; the call only asks the controller to rebuild its models from
     * its current data.
     */
    fun refreshController(refresh: Boolean) {
        controller.requestModelBuild()
    }

    /**
     * Reacts only while downloadViewModel.bookmarkClicked is set, so base-loader events from other
     * work do not show this screen's progress bar. HIDE_LOADING clears the flag, giving one
     * show/hide pair per bookmark action.
     */
    fun baseLoaderObserver(loader: LoaderState) {
        when (loader) {
            LoaderState.SHOW_LOADING -> {
                if (downloadViewModel.bookmarkClicked) {
                    binding.customProgressBar.showProgressBar()
                }
            }
            LoaderState.HIDE_LOADING -> {
                if (downloadViewModel.bookmarkClicked) {
                    binding.customProgressBar.hideProgressBar()
                    downloadViewModel.bookmarkClicked = false
                }
            }
            else -> {}
        }
    }

    /**
     * Receives every combined list, including the empty list that loadData pushes directly. It
     * ends any pull-to-refresh first, so an empty result also stops the spinner. An empty list
     * shows the two empty-state texts and hides the play button, list and refresh layout. A
     * non-empty list reverses this and passes the items to the controller.
     */
    fun observeCombineList(combineList: List<CombineDownloadItem>) {
        downloadViewModel.setPullToRefresh(false)
        binding.swipeRefreshDownload.isRefreshing = false
        if (combineList.isEmpty()) {
            binding.tvBigText.setViewVisibility(true)
            binding.tvSmallText.setViewVisibility(true)
            binding.fabPlay.setViewVisibility(false)
            binding.epoxyRecyclerView.setViewVisibility(false)
            binding.swipeRefreshDownload.setViewVisibility(false)
        } else {
            binding.tvBigText.setViewVisibility(false)
            binding.tvSmallText.setViewVisibility(false)
            binding.fabPlay.setViewVisibility(true)
            binding.epoxyRecyclerView.setViewVisibility(true)
            binding.swipeRefreshDownload.setViewVisibility(true)
            controller.setCombineItemList(combineList)
        }
    }


    /**
     * Starts a drag on the touched card. An index whose view holder is not currently laid out
     * yields null, and the touch is ignored.
     */
    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
        val viewHolder = binding.epoxyRecyclerView.findViewHolderForAdapterPosition(index)
        viewHolder?.let { itemTouchHelper.startDrag(it) }
    }


    private fun setupRecyclerView() {
        controller.harkItemClickListener = this
        controller.episodeItemClickListener = this
        controller.articleItemClickListener = this
        controller.clipItemClickListener = this
        controller.foundByUserListener = this
        binding.epoxyRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        binding.epoxyRecyclerView.adapter = controller.adapter
        // When items are inserted at position 0, the list scrolls to the top so the new first item
        // is visible; inserts anywhere else keep the scroll position.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.epoxyRecyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        }
        adapterDataObserver = observer
        controller.adapter.registerAdapterDataObserver(observer)
    }

    /**
     * The play button is hidden while loading and comes back only when observeCombineList receives
     * a non-empty list. The list and refresh layout are shown so the progress bar appears over
     * them rather than over the empty state.
     */
    fun loaderObserver(loader: LoaderState) {
        when (loader) {
            LoaderState.SHOW_LOADING -> {
                binding.fabPlay.setViewVisibility(false)
                binding.swipeRefreshDownload.setViewVisibility(true)
                binding.epoxyRecyclerView.setViewVisibility(true)
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }

    override fun onClick(question: Question, pos: Long) {
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question, false, "", true)
    }

    /**
     * Finds the harklist's place in the freshly copied downloaded playlist by question id; the
     * last match wins, and no match leaves 0. For example, with [episode, harklist id 5, clip] and
     * id 5, selectedIndex becomes 1.
     */
    override fun onSmallPlayButtonClick(question: Question) {
        HarkPlayer.downloadedPlaylistPlaying = true
        updateDownloadedPlaylist(HarkPlayer.latestDownloadedPlayerPlaylist)
        var selectedIndex = 0
        HarkPlayer.downloadedPlayerPlaylist.forEachIndexed { index, item ->
            if (question._id == item.question?._id) selectedIndex = index
        }
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        HarkPlayer.currentDownloadedPlayerPlaylistItem(selectedIndex)
        playDownloadedHarklist(question._id)
    }

    /**
     * The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
     * destroyed. A missing stored harklist (null) starts nothing.
     */
    fun playDownloadedHarklist(questionId: Int) {
        // The stored harklist is read off the main thread, playback starts on the main thread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val question = downloadViewModel.getDownloadedHarklist(questionId)
                withContext(Dispatchers.Main) {
                    if (question != null) {
                        // The stored harklist's recentAnswers become the answer queue, played from
                        // index 0.
                        HarkPlayer.updateAnswerList(
                            question.recentAnswers as ArrayList<Answer>,
                            0,
                            question,
                            true,
                            autoPlay = true
                        )
                        BottomNavFragment.bottomNavFragment?.showPlayerFragment(
                            openingFromMiniPlayer = false,
                            openFullPlayerView = false
                        )
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag lets other screens request a reload; loadData clears it when it starts a fetch.
        if (HarkClient.refreshDownloadScreen) {
            loadData()
        }
        parentFragment?.let {
            if (parentFragment is MyLibraryFragment) {
                // Records index 3 in the shared view model and calls setDownloadVisibility(false)
                // on the parent library screen; both happen only when that parent is
                // MyLibraryFragment.
                applicationViewModel.libraryVisibleScreenIndex = 3
                (parentFragment as MyLibraryFragment).setDownloadVisibility(false)
            }
        }
    }

    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked", podcast)
        val bundle = Bundle()
        // With a connection the detail screen gets the slug. Offline, the whole episode is
        // serialized with Gson into the bundle under EPISODE_JSON instead.
        if (Utility.isInternetAvailable(requireContext())) {
            bundle.putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, false)
            bundle.putString(EpisodeDetailFragment.EPISODE_SLUG, podcast.episodeSlug)
        } else {
            bundle.putBoolean(EpisodeDetailFragment.FROM_OFFLINE_SCREEN, true)
            bundle.putString(EpisodeDetailFragment.EPISODE_JSON, Gson().toJson(podcast))
        }
        navigateTo(R.id.action_global_episodeDetailFragment, bundle)
    }

    override fun onArticleClick(article: Article, pos: Int) {
        AnalyticsUtility.articleTrackEvent("article_card_clicked", article)
        val bundle = Bundle()
        // Same online/offline split as the episode click, using literal bundle keys.
        if (Utility.isInternetAvailable(requireContext())) {
            bundle.putBoolean("coming_from_publisher_detail", false)
            bundle.putString("article_slug", article.articleSlug)
        } else {
            bundle.putBoolean("from_offline_screen", true)
            bundle.putString("article_json", Gson().toJson(article))
        }
        navigateTo(R.id.action_global_articleDetailFragment, bundle)
    }

    override fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, pos: Int) {
        super.onEpisodePlayButtonClick(episodeList, pos)
        // The bounds check only guards the analytics lookup; pos is still passed to the player
        // unchanged.
        if (pos != -1 && pos < episodeList.size)
            AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked", episodeList[pos])
        HarkPlayer.updateEpisodeList(episodeList, pos)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment(
            openingFromMiniPlayer = false,
            openFullPlayerView = false
        )
    }

    override fun onArticlePlayButtonClick(articleList: ArrayList<Article>, pos: Int) {
        super.onArticlePlayButtonClick(articleList, pos)
        if (pos != -1 && pos < articleList.size)
            AnalyticsUtility.articleTrackEvent("play_article_card_btn_clicked", articleList[pos])
        HarkPlayer.updateArticleList(articleList, pos)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment(
            openingFromMiniPlayer = false,
            openFullPlayerView = false
        )
    }

    override fun onClick(ans: Answer, pos: Long) {
        AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)
        openClipDetailFromAnswer(ans)
    }

    /**
     * Locates the clip in the downloaded playlist by answer id (last match, default 0) to mark the
     * current item. The player itself receives a single-answer list played from index 0 with
     * autoPlay.
     */
    override fun onPlayButtonClick(ans: Answer) {
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.downloadedPlaylistPlaying = true
        updateDownloadedPlaylist(HarkPlayer.latestDownloadedPlayerPlaylist)
        var selectedIndex = 0
        HarkPlayer.downloadedPlayerPlaylist.forEachIndexed { index, item ->
            if (ans._id == item.answer?._id) selectedIndex = index
        }
        HarkPlayer.currentDownloadedPlayerPlaylistItem(selectedIndex)
        ans.let { answer ->
            HarkPlayer.updateAnswerList(
                arrayListOf(answer),
                0,
                autoPlay = true
            )
            BottomNavFragment.bottomNavFragment?.showPlayerFragment(
                openingFromMiniPlayer = false,
                openFullPlayerView = false
            )
        }
    }

    /**
     * Matches the playlist entry by id or by slug, so an entry with a differing id but the same
     * slug is still found; the last match wins, default 0.
     */
    override fun onEpisodePlayButtonClick(episode: EpisodeDetail, pos: Int) {
        super.onEpisodePlayButtonClick(episode, pos)
        HarkPlayer.downloadedPlaylistPlaying = true
        updateDownloadedPlaylist(HarkPlayer.latestDownloadedPlayerPlaylist)
        var selectedIndex = 0
        HarkPlayer.downloadedPlayerPlaylist.forEachIndexed { index, item ->
            if (episode._id == item.episode?._id || episode.episodeSlug == item.episode?.episodeSlug) selectedIndex =
                index
        }
        AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked", episode)
        HarkPlayer.currentDownloadedPlayerPlaylistItem(selectedIndex)
        episode.let { episodeDetail ->
            HarkPlayer.updateEpisodeList(
                arrayListOf(episodeDetail),
                0,
                autoPlay = true
            )
            BottomNavFragment.bottomNavFragment?.showPlayerFragment(
                openingFromMiniPlayer = false,
                openFullPlayerView = false
            )
        }
    }

    /**
     * Article counterpart of the episode play handler: id-or-slug match in the downloaded
     * playlist, then a single-article list played from index 0.
     */
    override fun onArticlePlayButtonClick(article: Article, pos: Int) {
        super.onArticlePlayButtonClick(article, pos)
        HarkPlayer.downloadedPlaylistPlaying = true
        updateDownloadedPlaylist(HarkPlayer.latestDownloadedPlayerPlaylist)
        var selectedIndex = 0
        HarkPlayer.downloadedPlayerPlaylist.forEachIndexed { index, item ->
            if (article._id == item.article?._id || article.articleSlug == item.article?.articleSlug) selectedIndex =
                index
        }
        AnalyticsUtility.articleTrackEvent("play_article_card_btn_clicked", article)
        HarkPlayer.currentDownloadedPlayerPlaylistItem(selectedIndex)
        article.let { articleDetail ->
            HarkPlayer.updateArticleList(
                articleList = arrayListOf(articleDetail),
                position = 0,
                autoPlay = true
            )
            BottomNavFragment.bottomNavFragment?.showPlayerFragment(
                openingFromMiniPlayer = false,
                openFullPlayerView = false
            )
        }
    }

    /**
     * Unlike the single-answer handler, this leaves the downloaded-playlist state alone and plays
     * the given list from the matching position. For example, if the clip's id sits at index 2,
     * playback starts at 2; with no match it starts at 0.
     */
    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        var selectedIndex = 0
        answerList.forEachIndexed { index, answerItem ->
            if (ans._id == answerItem._id) selectedIndex = index
        }
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.updateAnswerList(
            answerList,
            selectedIndex
        )
        BottomNavFragment.bottomNavFragment?.showPlayerFragment(
            openingFromMiniPlayer = false,
            openFullPlayerView = false
        )
    }

    /**
     * Opens the podcast detail screen using the episode's href.
     */
    override fun onClick(podcast: EpisodeDetail, pos: Long) {
        AnalyticsUtility.podcastTrackEvent("podcast_card_clicked", podcast)
        val bundle = Bundle()
        bundle.putString("podcast_href", podcast.href)
        navigateTo(R.id.action_global_podcastDetailFragment, bundle)
    }

    override fun onFoundByClick(uid: String) {
        openUserProfile(uid)
    }

    override fun onProfileClick() {
        super.onProfileClick()
        // With no logged-in user, login is started through the base activityResultLauncher, and
        // its result comes back in onActivityResult.
        if (HarkClient.meUser == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.UpdateInterest)
        } else {
            openUserProfile(HarkClient.meUser?.uid)
        }
    }

    /**
     * Reads the "auth" preference with "[]" as its fallback, so "[]" counts as no stored auth.
     * Stored auth without a loaded user clears the list, but only when online. A fetch then runs
     * only on the first load for this view model, or when HarkClient.refreshDownloadScreen is set.
     * With neither a user nor stored auth, the list is cleared. A loaded user with no stored auth
     * changes nothing.
     */
    private fun loadData() {
        if (HarkClient.meUser == null && SharedPreferenceData.getInstance().getString("auth", "[]") != "[]") {
            if (Utility.isInternetAvailable(requireContext())) {
                downloadViewModel.setCalledUid("")
                // Pushing an empty list straight into the observer shows the empty state at once
                // instead of waiting for the view model.
                observeCombineList(listOf())
                downloadViewModel.clearData()
            }
        }
        if (SharedPreferenceData.getInstance().getString("auth", "[]") != "[]" && (!downloadViewModel.isHitFromCreated() || HarkClient.refreshDownloadScreen)) {
            // Marking the load as done and clearing the refresh flag before fetching keeps later
            // onViewCreated or onResume calls from starting a duplicate fetch.
            downloadViewModel.setHitFromCreated(true)
            HarkClient.refreshDownloadScreen = false
            downloadViewModel.fetchDownloadedData()
        } else if (HarkClient.meUser == null && SharedPreferenceData.getInstance().getString("auth", "[]") == "[]") {
            downloadViewModel.setCalledUid("")
            observeCombineList(listOf())
            downloadViewModel.clearData()
        }
    }

    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        super.onBookmarkEpisodeClick(podcast, bookmark)
        bookmarkEpisode(
            downloadViewModel, podcast, bookmark
        )
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(downloadViewModel, question, bookmark)
    }

    override fun onMoreOptionClick(question: Question) {
        // Harklist and episode menus receive the view model; the clip and article menus below do
        // not.
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(question = question, customProgressBar = binding.customProgressBar, baseViewModel = downloadViewModel)
    }

    override fun onMoreOptionClick(episode: EpisodeDetail) {
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(episode = episode, customProgressBar = binding.customProgressBar, baseViewModel = downloadViewModel)
    }

    override fun onMoreOptionClick(ans: Answer) {
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(answer = ans, customProgressBar = binding.customProgressBar)
    }

    override fun onMoreOptionClick(article: Article) {
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(article = article, customProgressBar = binding.customProgressBar)
    }

    override fun onDownloadEpisode(episode: EpisodeDetail, download: Boolean) {
        super.onDownloadEpisode(episode, download)
        // On deletion, the bottom navigation is asked to refresh the download screen; the article
        // and harklist handlers below also update the view model first.
        downloadAndDeleteChild(
            episode.getDownloadableItem(), object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteCompleted() {
                    super.onDeleteCompleted()
                    BottomNavFragment.bottomNavFragment?.setUpdateDownloadScreenForUiUpdate(true)
                }
            }
        )
    }

    override fun onDownloadArticle(article: Article, download: Boolean) {
        super.onDownloadArticle(article, download)
        downloadAndDeleteChild(
            article.getDownloadableItem(), object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteCompleted() {
                    super.onDeleteCompleted()
                    downloadViewModel.updateForDownload()
                    BottomNavFragment.bottomNavFragment?.setUpdateDownloadScreenForUiUpdate(true)
                }
            }
        )
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(
            question, downloadViewModel, object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteHarklistCompleted() {
                    super.onDeleteHarklistCompleted()
                    downloadViewModel.updateForHarklistDownload()
                    BottomNavFragment.bottomNavFragment?.setUpdateDownloadScreenForUiUpdate(true)
                }
            }
        )
    }

    /**
     * toMutableList copies the list, so later changes to the latest list do not alter the playlist
     * being played; the item objects themselves are shared.
     */
    private fun updateDownloadedPlaylist(latestDownloadedPlayerPlaylist: ArrayList<BookmarkPlayerPlaylistItem>) {
        HarkPlayer.downloadedPlayerPlaylist = latestDownloadedPlayerPlaylist.toMutableList() as ArrayList<BookmarkPlayerPlaylistItem>
    }

    override fun onUserClick(question: Question) {
    }

    override fun onDestroyView() {
        // Order matters: the observer is unregistered and the adapter detached while the binding
        // still exists, and only then is the binding cleared.
        adapterDataObserver?.let { controller.adapter.unregisterAdapterDataObserver(it) }
        adapterDataObserver = null
        binding.epoxyRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called in onDestroy rather than onDestroyView, so it runs once per fragment instance,
        // not on each view recreation.
        downloadViewModel.removeObserver()
    }

}

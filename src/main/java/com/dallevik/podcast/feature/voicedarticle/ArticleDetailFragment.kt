/*
 * Shows the detail screen for one voiced article. It reads a slug, an optional article as JSON and
 * an offline flag from the arguments. It then either hands the parsed article to the shared view
 * model or asks the view model to fetch the article by slug. The view model publishes a combined
 * item list, loader states, refresh signals and failure messages as LiveData, and the fragment
 * turns them into Epoxy models and top-bar state for the bookmark icon and download progress.
 * Clicks from the top bar and the list holders lead to analytics, navigation, the player, or the
 * base fragment's bookmark and download helpers.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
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
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.getIdentifier
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * Acts as the listener for the top bar and for every holder type the controller renders, so all
 * clicks on this screen end up in this class. The binding and the controller exist only between
 * onCreateView and onDestroyView.
 */
class ArticleDetailFragment : BaseFragment(), TopBarLayout.TopBarClickListener, HarkItemHolder.HarkItemClickListener,
    ArticleDetailHeaderItemHolder.ArticleDetailHeaderClickListener, ArticleClipItemHolder.ClipItemClickListener,
    VisitWebsite {
    private var _binding: FragmentPodcastDetailBinding? = null
    /**
     * Throws if used outside the view's lifetime, so only code that runs while the view exists may
     * touch it.
     */
    private val binding get() = _binding!!

    /**
     * Filled from the COMING_FROM_PUBLISHER_DETAIL argument. When true, onGoToPublisherClick pops
     * the back stack instead of opening a new publisher screen.
     */
    private var comingFromPodcastDetail = false
    private var article: Article? = null
    /**
     * Resolved from Koin when the fragment is constructed, so flags such as fromOffline,
     * isHitFromCreated and sendScreenEventFromArticleObserver last across view recreations.
     */
    private val articleDetailViewModel: ArticleDetailViewModel = getKoin().get()
    private var controller: ArticleDetailController? = null
    var articleSlug = ""
    private var fromOfflineScreen = false

    companion object {
        const val ARTICLE_SLUG = "article_slug"
        const val ARTICLE_JSON = "article_json"
        const val COMING_FROM_PUBLISHER_DETAIL = "coming_from_publisher_detail"
        const val FROM_OFFLINE_SCREEN = "from_offline_screen"
        private const val CURRENT_SCREEN_NAME = "Article_Detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            comingFromPodcastDetail = this.getBoolean(COMING_FROM_PUBLISHER_DETAIL, false)
            articleSlug = this.getString(ARTICLE_SLUG, "")
            val articleJson = this.getString(ARTICLE_JSON, "")
            fromOfflineScreen = this.getBoolean(EpisodeDetailFragment.FROM_OFFLINE_SCREEN, false)
            // The JSON is parsed only when it is non-blank. Otherwise article stays null, and the
            // offline path in onViewCreated passes null to the view model.
            if (articleJson.isNullOrBlank().not()) {
                article = Gson().fromJson(articleJson, Article::class.java)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are dropped so the destroyed view hierarchy is not held. The LiveData
        // observers stop on their own because they are bound to viewLifecycleOwner.
        controller = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("Episode Slug: $articleSlug")
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        binding.topLayout.setShareImageVisibility(true)
        binding.topLayout.setBookmarkVisibility(true)
        binding.topLayout.setDownloadVisibility(HarkClient.isDownloadArticleFeatureEnable)
        setupRecyclerView()

        // The offline case shows the article that was passed in and never fetches. The online case
        // fetches by slug only when a slug exists and isHitFromCreated is not set, so a recreated
        // view does not start a second request.
        articleDetailViewModel.fromOffline = fromOfflineScreen
        if (articleDetailViewModel.fromOffline) {
            articleDetailViewModel.updateArticleDetail(article)
        } else if (articleSlug.isNotBlank() && !articleDetailViewModel.isHitFromCreated) {
            articleDetailViewModel.getArticleDetail(articleSlug, true)
        }
        observe(viewLifecycleOwner, articleDetailViewModel.combineListLiveData, ::combineListObserver)
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) {
            onNetworkChange(it)
        }
        // Both loader sources drive the same progress bar, so whichever emits last decides whether
        // it is shown.
        observe(viewLifecycleOwner, articleDetailViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, articleDetailViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, articleDetailViewModel.refreshForHarklistLiveData, ::refreshController)
        observe(viewLifecycleOwner, articleDetailViewModel.refreshArticleLiveData, ::refreshTopbarBookmark)
        observe(viewLifecycleOwner, articleDetailViewModel.articleDetailLiveData, ::observeArticleDetail)
        observe(viewLifecycleOwner, articleDetailViewModel.failureMessageLiveData, ::observeFailureMessage)
        // Does nothing until the view model holds an article. combineListObserver and
        // refreshTopbarBookmark repeat this once data arrives.
        updateBookmarkIcon()
    }

    /**
     * Blank messages are ignored. A non-blank one shows a dialog whose button pops this screen,
     * and the top-bar actions are hidden because there is no article to act on.
     */
    private fun observeFailureMessage(failureMessage: String) {
        if (failureMessage.isNotBlank()) {
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error),
                failureMessage,
                getString(R.string.ok),
                { dialog, _ ->
                    findNavController().popBackStack()
                    dialog.dismiss()
                }, false
            )
            // The message is reset right after the dialog is shown, so the same failure is not
            // reported again.
            articleDetailViewModel.resetFailureMessage()
            binding.topLayout.setShareImageVisibility(false)
            binding.topLayout.setBookmarkVisibility(false)
            binding.topLayout.setDownloadVisibility(false)
        }
    }

    /**
     * The Boolean value is ignored, and every emission rebuilds the Epoxy models.
     */
    private fun refreshController(refresh: Boolean) {
        controller?.requestModelBuild()
    }

    private fun refreshTopbarBookmark(refresh: Boolean) {
        updateBookmarkIcon()
        refreshDownloadState()
    }

    /**
     * Does nothing while no article is loaded. The checks run in a fixed order (downloaded,
     * waiting, failed, downloading), so an item that reports several states shows the first match:
     * an item both waiting and downloading shows the waiting icon.
     */
    private fun refreshDownloadState() {
        articleDetailViewModel.getArticleDetail()?.let {
            val isDownloaded = DownloadHelper.isDownloaded(it.getIdentifier())
            val isDownloading = DownloadHelper.isDownloading(it.getIdentifier())
            val isDownloadInWaiting = DownloadHelper.isDownloadInWaiting(it.getIdentifier())
            val isFailedDownload = DownloadHelper.isFailedDownload(it.getIdentifier())
            when {
                isDownloaded -> {
                    updateDownloadUi(downloaded = isDownloaded)
                }
                isDownloadInWaiting -> {
                    updateDownloadUi(downloadInWaiting = isDownloadInWaiting)
                }
                isFailedDownload -> {
                    updateDownloadUi(downloadRetry = isFailedDownload)
                }
                isDownloading -> {
                    updateDownloadUi(
                        downloading = isDownloading,
                        maxDownload = Utility.getLongFromIntForBytes(DownloadHelper.getDownloadItemInfo(it.getIdentifier())?.totalBytes),
                        progressDownload = Utility.getLongFromIntForBytes(DownloadHelper.getDownloadItemInfo(it.getIdentifier())?.downloadedBytes)
                    )
                }
                else -> {
                    updateDownloadUi()
                }
            }
        }
    }

    /**
     * The first true flag in the order downloaded, waiting, retry, downloading wins. Calling it
     * with no arguments shows the plain download icon.
     */
    private fun updateDownloadUi(
        downloaded: Boolean = false,
        downloading: Boolean = false,
        downloadInWaiting: Boolean = false,
        downloadRetry: Boolean = false,
        maxDownload: Int = 0,
        progressDownload: Int = 0
    ) {
        when {
            downloaded -> {
                with(binding.topLayout) {
                    setDownloadProgressVisibility(false)
                    setDownloadVisibility(true)
                    setDownloadImage(R.drawable.ic_download_completed_24x24)
                }
            }
            downloadInWaiting -> {
                with(binding.topLayout) {
                    setDownloadProgressVisibility(false)
                    setDownloadVisibility(true)
                    setDownloadImage(R.drawable.ic_waiting_24x24)
                }
            }
            downloadRetry -> {
                with(binding.topLayout) {
                    setDownloadProgressVisibility(false)
                    setDownloadVisibility(true)
                    setDownloadImage(R.drawable.ic_retry)
                }
            }
            downloading -> {
                with(binding.topLayout) {
                    setDownloadProgressVisibility(true)
                    setDownloadVisibility(true)
                    setDownloadImage(R.drawable.ic_downloading_button)
                    // The bar is determinate only when both counts are positive. For example,
                    // total 0 with 500 bytes downloaded gives an indeterminate bar until the total
                    // is known.
                    if (maxDownload > 0 && progressDownload > 0) {
                        setDownloadProgressIndeterminate(false)
                        setDownloadProgress(maxDownload, progressDownload)
                    } else {
                        setDownloadProgressIndeterminate(true)
                    }
                }
            }
            else -> {
                with(binding.topLayout) {
                    setDownloadProgressVisibility(false)
                    setDownloadVisibility(true)
                    setDownloadImage(R.drawable.ic_download_24x24)
                }
            }
        }
    }

    override fun onTopbarDownloadClicked() {
        super.onTopbarDownloadClicked()
        // Uses the base fragment's download-or-delete helper for the loaded article. After a
        // delete, the view model and the bottom navigation's download data are refreshed.
        articleDetailViewModel.getArticleDetail()?.let {
            downloadAndDeleteChild(
                it.getDownloadableItem(),
                object : DownloadHelper.DownloadDeleteListener {
                    override fun onDeleteCompleted() {
                        super.onDeleteCompleted()
                        articleDetailViewModel.updateForDownload()
                        BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
                    }
                }
            )
        }
    }

    private fun updateBookmarkIcon() {
        articleDetailViewModel.getArticleDetail()?.let {
            // The bookmark state is read from HarkClient by the article's _id, not from the
            // article object itself.
            if (HarkClient.isArticleBookmarked(it._id)) {
                binding.topLayout.setBookmarkImage(true)
            } else {
                binding.topLayout.setBookmarkImage(false)
            }
        }
    }

    // Sends the pending screen event once the article detail has arrived
    private fun observeArticleDetail(article: Article?) {
        // The flag is set in onStart when no article was loaded yet. Clearing it here sends the
        // deferred screen event once instead of on every article emission.
        if (articleDetailViewModel.sendScreenEventFromArticleObserver) {
            articleDetailViewModel.sendScreenEventFromArticleObserver = false
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getArticleMapFromArticle(article))
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // When the article is already known, the screen event is sent now. Otherwise it is
        // deferred to observeArticleDetail through the view model flag.
        if (articleDetailViewModel.articleDetailLiveData.value != null) {
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(
                    AnalyticsUtility.getArticleMapFromArticle(articleDetailViewModel.articleDetailLiveData.value)
                )
            )
        } else {
            articleDetailViewModel.sendScreenEventFromArticleObserver = true
        }
    }

    private fun setupRecyclerView() {
        val visibilityTracker = EpoxyVisibilityTracker()
        visibilityTracker.attach(binding.epoxyRecyclerView)
        // A new controller is built for each view, and this fragment is registered as the listener
        // for every holder type before the adapter is attached.
        controller = ArticleDetailController(requireContext()).apply {
            setListeners(this)
        }
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        binding.epoxyRecyclerView.adapter = controller?.adapter
    }

    private fun combineListObserver(combinedList: List<CombineArticleDetailItem>) {
        Timber.i("ArticleDetailFragment:::::::::::::::::::::::::::::")
        // The controller is set in setupRecyclerView before any observer is registered, and
        // observers run only while the view exists, so it is non-null here.
        controller!!.setCombineItemList(combinedList)
        updateBookmarkIcon()
        refreshDownloadState()
    }

    private fun loaderStateObserve(value: LoaderState) {
        // Any loader state other than show or hide leaves the progress bar unchanged.
        when (value) {
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {
            }
        }
    }

    private fun onNetworkChange(it: Boolean) {
        Timber.i("Network state: $it")
    }

    private fun setListeners(controller: ArticleDetailController) {
        binding.topLayout.setListener(this)
        controller.harkItemClickListener = this
        controller.episodeDetailHeaderClickListener = this
        controller.clipItemClickListener = this
        controller.visitWebsiteClickListener = this
    }

    override fun onBackClick() {
        Timber.i("backButton Click")
        findNavController().popBackStack()
    }

    override fun onShareClick() {
        super.onShareClick()
        articleDetailViewModel.getArticleDetail()?.let {
            Utility.generateDynamicLinkOfArticleShare(
                requireContext(),
                it,
                binding.customProgressBar
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        articleDetailViewModel.removeObserver()
    }

    override fun onClick(question: Question, pos: Long) {
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        openHarklistDetailFragment(question, true)
    }

    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle().also {
            it.putString("uid", question.creator.uid)
        }
        navigateTo(this, R.id.action_global_profile, bundle)
    }

    override fun onGoToPublisherClick(article: Article?) {
        article?.let {
            AnalyticsUtility.articleTrackEvent("go_to_publisher_btn_clicked", it)
            // When this screen was opened from the publisher detail screen, popping returns there
            // instead of stacking a second copy. Otherwise the slug comes from the view model's
            // article, not the clicked argument.
            if (comingFromPodcastDetail) {
                findNavController().popBackStack()
            } else {
                articleDetailViewModel.getArticleDetail()?.let {
                    val bundle = Bundle().apply {
                        putString("publisher_slug", it.publisherSlug)
                    }
                    navigateTo(this, R.id.action_global_publisherDetailFragment, bundle)
                }
            }
        }
    }

    override fun onArticleHeaderPlayClick(article: Article?) {
        article?.let {
            AnalyticsUtility.articleTrackEvent("play_article_header_btn_clicked", it)
            playArticle(arrayListOf(it), 0)
        }
    }

    private fun playArticle(articleList: ArrayList<Article>, index: Int) {
        HarkPlayer.updateArticleList(articleList, index)
        // The player is shown only when the grandparent is BottomNavFragment. Otherwise the queue
        // is updated without opening the player UI.
        val parent = parentFragment?.parentFragment
        if (parent is BottomNavFragment) {
            parent.showPlayerFragment()
        }
    }

    override fun onArticleClipClick(answerData: Answer, pos: Long) {
        answerData.customAttributes.voicedArticle?.let {
            AnalyticsUtility.answerTrackEvent("article_clip_card_clicked", answerData)
            val articlesList = arrayListOf(it)
            // If the active player holds exactly one article with the same slug, the player only
            // seeks to the clip's start. For example, while article A plays, tapping A's clip at
            // startTime 120 seeks to 120. Any other case loads a one-item list starting at the
            // clip's start time.
            if ((HarkPlayer.getArticleList().size == articlesList.size &&
                        (articlesList[0].articleSlug == HarkPlayer.getArticleList()[0].articleSlug)) && HarkPlayer.isPlayerActive
            ) {
                HarkPlayer.seekToPosition(it.startTime)
            } else {
                HarkPlayer.updateArticleList(articlesList, 0, it.startTime)
                val parent = parentFragment?.parentFragment
                if (parent is BottomNavFragment) {
                    parent.showPlayerFragment()
                }
            }
        }
    }

    override fun onBookmarkHarklistClick(question: Question, isBookmarkAdded: Boolean) {
        super.onBookmarkHarklistClick(question, isBookmarkAdded)
        bookmarkHarklist(articleDetailViewModel, question, isBookmarkAdded)
    }

    override fun onMoreOptionClick(question: Question) {
        super.onMoreOptionClick(question)
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
            question = question,
            customProgressBar = binding.customProgressBar,
            baseViewModel = articleDetailViewModel
        )
    }

    override fun getCustomProgressBar(): CustomProgressBar = binding.customProgressBar

    override fun onTopbarBookmarkClicked() {
        super.onTopbarBookmarkClicked()
        // Users who are not signed in are sent to login. Signed-in users toggle the bookmark: the
        // new state is the negation of the current one in HarkClient.
        if (HarkClient.meUser == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkHarklist)
        } else {
            if (articleDetailViewModel.getArticleDetail() != null) {
                bookmarkArticle(
                    articleDetailViewModel,
                    articleDetailViewModel.getArticleDetail()!!,
                    bookmark = HarkClient.isArticleBookmarked(articleDetailViewModel.getArticleDetail()!!._id).not()
                )
            }
        }
    }

    override fun onClickVisitWebsite(link: String) {
        Utility.openBrowserToOpenLink(requireContext(), link)
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(question, articleDetailViewModel, object : DownloadHelper.DownloadDeleteListener {
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                // On deleting a harklist, the list is rebuilt. The passed value falls back to
                // false, and refreshController ignores it anyway.
                refreshController(articleDetailViewModel.refreshForHarklistLiveData.value ?: false)
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
            }
        })
    }
}

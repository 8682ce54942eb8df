/*
 * Shows a publisher's detail screen as an Epoxy list driven by a PublisherDetailViewModel fetched
 * from Koin. onCreate reads the publisher slug from the arguments. onViewCreated builds the
 * recycler and its controller, starts the fetch for that slug, and observes the view model's
 * LiveData: item lists and rebuild signals go to the controller, and loader states go to the
 * progress bar. Clicks from the controller's item holders come back to this fragment. Most
 * handlers hide the keyboard and send an analytics event, then navigate, drive HarkPlayer, or hand
 * bookmark and download work to BaseFragment helpers. Screen tracking is split between onStart and
 * the publisher observer through a flag on the view model.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap.addDataInMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentPodcastDetailBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.podcast.ButtonItemHolder
import com.dallevik.podcast.feature.podcast.SearchItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.downloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Publisher
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility.articleTrackEvent
import com.dallevik.podcast.util.AnalyticsUtility.getPublisherMapFromPublisherDetail
import com.dallevik.podcast.util.AnalyticsUtility.harkItemTrackEvent
import com.dallevik.podcast.util.Utility
import com.dallevik.podcast.util.Utility.generateDynamicLinkOfPublisherShare
import com.dallevik.podcast.util.Utility.harkUserTrackEvent
import com.dallevik.podcast.util.Utility.hideSoftKeyboard
import com.dallevik.podcast.util.Utility.searchEvent
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class PublisherDetailFragment :
    BaseFragment(),
    TopBarLayout.TopBarClickListener,
    PublisherDetailHeaderItemHolder.HeaderClickListener,
    VisitWebsite,
    HarkItemHolder.HarkItemClickListener,
    SearchItemHolder.TextChangeAndTextRemoveListener,
    ArticleItemClick,
    ButtonItemHolder.ButtonItemClickListener {

    companion object {
        private const val CURRENT_SCREEN_NAME = "Publisher_Detail"
        /**
         * Argument key read in onCreate; a caller that omits it leaves the slug empty and the
         * fetch still runs with "".
         */
        const val PUBLISHER_SLUG: String = "publisher_slug"
    }

    /**
     * Non-null only between onCreateView and onDestroyView; views must not be touched outside that
     * window.
     */
    private var _binding: FragmentPodcastDetailBinding? = null

    /**
     * Throws if used before onCreateView has set _binding or after onDestroyView has cleared it.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in setupRecyclerView; any observer or click callback that runs before onViewCreated
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var controller: PublisherDetailController
    private var podcastSlug = ""

    /**
     * Resolved from Koin when the fragment object is constructed, before onCreate runs, rather
     * than through a lifecycle-scoped viewModels delegate.
     */
    private val publisherDetailViewModel: PublisherDetailViewModel = getKoin().get()

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Only this result code triggers a reload so the list reflects the new login state; other
        // results only reach super.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            publisherDetailViewModel.refreshDataForLoginChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all, podcastSlug keeps its empty default.
        arguments?.let {
            podcastSlug = it.getString(PUBLISHER_SLUG) ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater; attachToParent is false because the
        // fragment manager adds the root view itself.
        _binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        binding.topLayout.setShareImageVisibility(true)
        binding.topLayout.setListener(this)
        // Must run before the observers below, because combineListObserver and refreshController
        // both dereference controller.
        setupRecyclerView()
        // Runs on every view creation, so returning to this screen from the back stack fetches
        // again.
        publisherDetailViewModel.getPublisherDetailFromPublisherSlug(podcastSlug)
        observe(
            viewLifecycleOwner,
            publisherDetailViewModel.combineListLiveData,
            this::combineListObserver
        )
        // Network changes are only logged; the list is not reloaded when connectivity returns.
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) { onNetworkChange(it) }
        // loaderState and baseLoaderState share one handler, so whichever emitted last decides
        // whether the progress bar is shown.
        observe(viewLifecycleOwner, publisherDetailViewModel.loaderState, this::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            publisherDetailViewModel.baseLoaderState,
            this::loaderStateObserve
        )
        observe(
            viewLifecycleOwner, publisherDetailViewModel.publisherDetailLiveData,
            this::observePublisherDetail
        )
        // Both refresh LiveDatas only request a model rebuild; the Boolean they carry is ignored
        // by refreshController.
        observe(
            viewLifecycleOwner,
            publisherDetailViewModel.refreshArticleLiveData,
            this::refreshController
        )

        observe(
            viewLifecycleOwner,
            publisherDetailViewModel.refreshForHarklistLiveData,
            this::refreshController
        )
    }

    /**
     * Hides the progress bar first so it does not stay over the dialog; OK leaves the screen by
     * popping the back stack.
     */
    private fun showBlankHrefErrorDialog() {
        binding.customProgressBar.hideProgressBar()
        Utility.showMessageDialog(requireContext(),
            getString(R.string.error),
            getString(R.string.something_went_wrong),
            getString(R.string.ok),
            { _, _ ->
                findNavController().popBackStack()
            }, false
        )
    }

    /**
     * Tracks the screen only when onStart found no publisher yet, then clears the flag so later
     * emissions do not track again. Example: on first open onStart sets the flag, the publisher
     * arrives and is tracked once. On a later return, onStart finds the value and tracks it
     * directly.
     */
    private fun observePublisherDetail(publisher: Publisher) {
        if (publisherDetailViewModel.sendScreenEventFromPodcastObserver) {
            publisherDetailViewModel.sendScreenEventFromPodcastObserver = false
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME, addDataInMap(getPublisherMapFromPublisherDetail(publisher))
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment becomes visible, so each visit with loaded data
        // yields one screen event.
        if (publisherDetailViewModel.publisherDetailLiveData.value != null) {
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                addDataInMap(
                    getPublisherMapFromPublisherDetail(publisherDetailViewModel.publisherDetailLiveData.value)
                )
            )
        } else {
            publisherDetailViewModel.sendScreenEventFromPodcastObserver = true
        }
    }

    private fun setupRecyclerView() {
        // Lets Epoxy models receive visibility callbacks as they scroll in and out.
        EpoxyVisibilityTracker().attach(binding.epoxyRecyclerView)
        val context = requireContext()
        binding.epoxyRecyclerView.layoutManager =
            StickyHeaderLinearLayoutManager(context)
        controller = PublisherDetailController(context)
        setListeners(controller)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        binding.epoxyRecyclerView.adapter = controller.adapter
        // No item animator, so the frequent rebuilds from search and refresh do not animate change
        // flicker.
        binding.epoxyRecyclerView.itemAnimator = null
        setTouchListener(binding.epoxyRecyclerView)
    }

    private fun setTouchListener(epoxyRecyclerView: EpoxyRecyclerView) {
        // Returns false so the touch is not consumed: scrolling and item clicks still work, and
        // the keyboard is hidden on any touch.
        epoxyRecyclerView.setOnTouchListener { view, _ ->
            if (view != null) {
                hideSoftKeyboard(view)
            }
            return@setOnTouchListener false
        }
    }

    private fun setListeners(controller: PublisherDetailController) {
        controller.setPodHeaderClickListener(this)
        controller.setHarkItemClickListener(this)
        controller.setVisitWebsiteClickListener(this)
        controller.setArticleItemClickListener(this)
        controller.setTextChangeRemoveListener(this)
        // Registers this fragment as the ButtonItemHolder listener, which leads to onButtonClick.
        controller.setLoadMoreEpisodeListener(this)
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    private fun loaderStateObserve(loading: LoaderState) {
        // Any other LoaderState value leaves the progress bar as it is.
        when (loading) {
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {
            }
        }
    }

    private fun combineListObserver(list: List<CombinePublisherDetailItem>) {
        // Copies the flag before handing over the list, so the build triggered by
        // setCombineItemList uses the current view-all state.
        controller.showAllArticles = publisherDetailViewModel.showAllArticle
        controller.setCombineItemList(list)
    }

    private fun refreshController(refresh: Boolean) {
        Timber.i("refreshController called")
        controller.requestModelBuild()
    }

    override fun onBackClick() {
        Timber.i("backButton Click")
        findNavController().popBackStack()
    }

    override fun onShareClick() {
        super.onShareClick()
        hideSoftKeyboard(requireView())
        // Sharing needs a non-blank slug; without a loaded publisher the tap does nothing. Missing
        // title and description fall back to "".
        val publisherSlug = publisherDetailViewModel.publisher?.publisherSlug ?: ""
        if (publisherSlug.isNotBlank()) {
            val title = publisherDetailViewModel.publisher?.title ?: ""
            val description = publisherDetailViewModel.publisher?.description ?: ""
            generateDynamicLinkOfPublisherShare(
                requireContext(), title, description, publisherSlug, binding.customProgressBar,
                publisherDetailViewModel.publisher
            )
        }
    }

    override fun onArticleClick(article: Article, pos: Int) {
        hideSoftKeyboard(requireView())
        articleTrackEvent("article_card_clicked", article)
        val bundle = Bundle()
        // These keys are read by the article detail destination; the flag marks that it was opened
        // from a publisher screen.
        bundle.putBoolean("coming_from_publisher_detail", true)
        bundle.putString("article_slug", article.articleSlug)
        navigateTo(R.id.action_global_articleDetailFragment, bundle)
    }

    override fun onArticlePlayButtonClick(article: Article, position: Int) {
        hideSoftKeyboard(requireView())
        // If this article is already loaded in the player, the button only toggles pause and
        // resume and does not rebuild the queue.
        if (HarkPlayer.sameArticleAlreadyInPlayer(article)) {
            if (HarkPlayer.isPlaying()) {
                HarkPlayer.pause()
            } else {
                HarkPlayer.playFromUi()
            }
        } else {
            articleTrackEvent("play_article_card_btn_clicked", article)
            val articleList = publisherDetailViewModel.getAllArticles()
            if (!articleList.isNullOrEmpty()) {
                // Locates the tapped article in the full list by title and audioUrl, taking the
                // first match. For example, with [A, B, C] and B tapped, the index is 1 and the
                // queue starts at B. With no match the index is -1 and nothing plays, although the
                // event was already sent.
                val index =
                    articleList.indexOfFirst { it.title == article.title && it.audioUrl == article.audioUrl }
                if (index != -1) {
                    playArticle(articleList, index)
                }
            }
        }
    }

    private fun playArticle(articleList: List<Article>, index: Int) {
        HarkPlayer.updateArticleList(articleList as ArrayList<Article>, index)
        // The player panel opens only when the grandparent fragment is a BottomNavFragment.
        // Otherwise the queue is updated without showing the player.
        if (parentFragment?.parentFragment is BottomNavFragment) {
            (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
    }

    /**
     * pos is not used; the tapped playlist alone decides the destination.
     */
    override fun onClick(question: Question, pos: Long) {
        hideSoftKeyboard(requireView())
        harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        hideSoftKeyboard(requireView())
        harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        // Same destination as a card click, with the extra flag set to true.
        openHarklistDetailFragment(question, true)
    }

    override fun onUserClick(question: Question) {
        hideSoftKeyboard(requireView())
        harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        bundle.putString("uid", question.creator.uid)
        navigateTo(R.id.action_global_profile, bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers are removed in onDestroy rather than onDestroyView, so they outlive each view
        // instance until the fragment itself is destroyed.
        publisherDetailViewModel.removeObserver()
    }

    override fun onDestroyView() {
        // Detaches the controller's adapter before super, then nulls the binding after super so it
        // stays usable during teardown.
        binding.epoxyRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onClickVisitWebsite(link: String) {
        hideSoftKeyboard(requireView())
        Utility.openBrowserToOpenLink(requireContext(), link)
    }

    /**
     * Gives BaseFragment access to this screen's progress bar.
     */
    override fun getCustomProgressBar(): CustomProgressBar = binding.customProgressBar

    override fun onBookmarkHarklistClick(question: Question, isSaved: Boolean) {
        super.onBookmarkHarklistClick(question, isSaved)
        hideSoftKeyboard(requireView())
        bookmarkHarklist(publisherDetailViewModel, question, isSaved)
    }

    override fun onMoreOptionClick(question: Question) {
        hideSoftKeyboard(requireView())
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            question = question,
            customProgressBar = binding.customProgressBar,
            baseViewModel = publisherDetailViewModel,
        )
    }

    override fun onTextChange(string: String) {
        // Every text change sends a search event and refilters articles; clearing the text reuses
        // the same path with "".
        searchEvent("search", string, "article")
        publisherDetailViewModel.searchArticleText(string)
    }

    override fun onRemoveTextClick() {
        publisherDetailViewModel.searchArticleText("")
    }

    override fun onMoreOptionClick(article: Article) {
        // The qualified super is required because more than one supertype declares
        // onMoreOptionClick(Article); it picks the ArticleItemClick implementation.
        super<ArticleItemClick>.onMoreOptionClick(article)
        hideSoftKeyboard(requireView())
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            article = article,
            customProgressBar = binding.customProgressBar,
            baseViewModel = publisherDetailViewModel,
        )
    }

    /**
     * This overload receives a ready-made queue, so no lookup is needed; the player starts at
     * position in that list.
     */
    override fun onArticlePlayButtonClick(articleList: ArrayList<Article>, position: Int) {
        super.onArticlePlayButtonClick(articleList, position)
        hideSoftKeyboard(requireView())
        HarkPlayer.updateArticleList(articleList, position)
        if (parentFragment?.parentFragment is BottomNavFragment) {
            (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
    }

    override fun onBookmarkArticleClick(article: Article, isSaved: Boolean) {
        super.onBookmarkArticleClick(article, isSaved)
        hideSoftKeyboard(requireView())
        bookmarkArticle(publisherDetailViewModel, article, isSaved)
    }

    override fun onButtonClick() {
        hideSoftKeyboard(requireView())
        // The view model switches from the load-more button to the full article list. Setting the
        // controller flag here covers the build that happens before the reloaded list arrives
        // through combineListObserver.
        publisherDetailViewModel.apply {
            showLoadMoreArticle = false
            showAllArticle = true
        }
        controller.showAllArticles = publisherDetailViewModel.showAllArticle
        publisherDetailViewModel.refreshDataForViewAll()
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        hideSoftKeyboard(requireView())
        downloadAndDeleteHarklist(
            question, publisherDetailViewModel,
            object : DownloadHelper.DownloadDeleteListener {
                // After a playlist deletion, rebuilds this list and asks the bottom navigation
                // host to refresh its playlist downloads. The Boolean passed to refreshController
                // has no effect.
                override fun onDeleteHarklistCompleted() {
                    super.onDeleteHarklistCompleted()
                    refreshController(publisherDetailViewModel.refreshForHarklistLiveData.value ?: false)
                    BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForHarklistType()
                }
            },
        )
    }

    override fun onDownloadArticle(article: Article, isDownload: Boolean) {
        super.onDownloadArticle(article, isDownload)
        hideSoftKeyboard(requireView())
        downloadAndDeleteChild(article.downloadableItem, object : DownloadHelper.DownloadDeleteListener {
            // After an article deletion, the view model updates the download state instead of this
            // fragment rebuilding directly. The bottom navigation host then refreshes its child
            // downloads.
            override fun onDeleteCompleted() {
                super.onDeleteCompleted()
                publisherDetailViewModel.updateForDownload()
                BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForChildType()
            }
        })
    }

    /**
     * Drag handles do nothing on this screen, so the callback is left empty.
     */
    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
    }
}

/*
 * Shows a category or partner page as an Epoxy list of playlists, clips, episodes, articles,
 * podcasts and audiobooks, and sends taps on those cards to playback, navigation, bookmarking,
 * downloads or sharing. Navigation arguments read in onCreate decide whether the page loads by
 * category id, by category slug or by partner slug. onViewCreated starts that load once, sets up
 * the top bar and a CategoryController, and subscribes to the view model's LiveData streams. New
 * item lists reach the controller through combineListObserver, while the refresh streams only ask
 * it to rebuild its models. The controller gets this fragment as its click listener, so the card
 * callbacks run here and work through categoryViewModel.
 */
package com.dallevik.podcast.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentCategoryBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.audiobook.AudiobookItemClick
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.home.holder.HarkCategorySubHeaderItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HeaderItemHolder
import com.dallevik.podcast.feature.home.holder.NoDataActionClickListener
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * Implements the listener interfaces that CategoryController's item holders call back into.
 * setListener assigns this instance to the controller's listener fields, so one object answers
 * clicks from the page's card types.
 */
class CategoryFragment :
    BaseFragment(),
    HeaderItemHolder.HeaderClickListener,
    HarkItemHolder.HarkItemClickListener, EpisodeItemClick, ArticleItemClick,
    NoDataActionClickListener, TopBarLayout.TopBarClickListener,
    HarkCategorySubHeaderItemHolder.HarkCategorySubHeaderClickListener,
    SeeMoreListener,
    RoundedClipItemListener, FoundByUserListener, HomePodcastItemHolder.HomePodcastItemListener, AudiobookItemClick {

    /**
     * Resolved from Koin when the fragment is constructed, so it exists before onCreate writes
     * hitApi into it.
     */
    private val categoryViewModel: CategoryViewModel = getKoin().get()
    private var _binding: FragmentCategoryBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding. The observers that use it are tied to
     * viewLifecycleOwner, so they only fire while a view exists.
     */
    private val binding get() = _binding!!
    /**
     * 0 means no id was passed, and onViewCreated then falls back to the title slug.
     */
    private var categoryId = 0
    private var titleSlug = ""
    private var partnerSlug = ""
    /**
     * Compared against CATEGORY_TYPE and PARTNER_TYPE to choose the loading call and the kind of
     * share link.
     */
    private var type = CATEGORY_TYPE
    /**
     * Created in setupRecyclerView each time the view is built. It is null before that, which is
     * why it is used through safe calls.
     */
    private var controller: CategoryController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay: id 0, empty slugs and the category type. That
        // leaves onViewCreated with nothing to load.
        arguments?.let { bundle ->
            categoryId = bundle.getInt(CATEGORY_ID, 0)
            titleSlug = bundle.getString(CATEGORY_TITLE_SLUG, "")
            type = bundle.getString(TYPE, CATEGORY_TYPE)
            // PARTNER_SLUG and CATEGORY_TITLE_SLUG are the same key, so titleSlug and partnerSlug
            // receive the same string. The type read above decides which of the two onViewCreated
            // passes on.
            partnerSlug = bundle.getString(PARTNER_SLUG, "")
        }
        // Set here because onCreate runs once per fragment instance, while the view can be
        // destroyed and rebuilt when the user comes back from another screen. onViewCreated clears
        // the flag after the first load, so a rebuilt view reuses the data the view model already
        // holds.
        categoryViewModel.hitApi = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the fragment framework adds the returned
        // root to the container itself.
        _binding = FragmentCategoryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen name is set first so that trackScreen reads this screen's name from
        // HarkAnalytics.currentScreenName.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(emptyMap()))
        // Copied on every view creation, so the view model knows the page type even when no load
        // is started below.
        categoryViewModel.type = type
        if (categoryViewModel.hitApi) {
            categoryViewModel.hitApi = false
            // On a category page a non-zero id wins, otherwise a non-blank slug is used, and with
            // neither nothing is requested. For example, id 12 with a slug present loads by id 12,
            // while id 0 with a slug loads by slug and type.
            if (categoryViewModel.type == CATEGORY_TYPE) {
                when {
                    categoryId != 0 -> categoryViewModel.getCategoryData(categoryId)
                    titleSlug.isNotBlank() ->
                        categoryViewModel.getDataFromSlugAndType(titleSlug, categoryViewModel.type)
                }
            } else if (partnerSlug.isNotBlank()) {
                // Any type other than CATEGORY_TYPE loads by slug together with that type string,
                // and only when the slug is not blank.
                categoryViewModel.getDataFromSlugAndType(partnerSlug, categoryViewModel.type)
            }
        }

        // The share icon starts hidden, and combineListObserver shows it once a category or
        // partner is known.
        binding.topBarLayout.changeBackground(ContextCompat.getColor(requireContext(), R.color.transparent))
        binding.topBarLayout.setListener(this)
        binding.topBarLayout.setShareImageVisibility(false)
        // Must run before the observers below are registered, because combineListObserver and the
        // refresh callbacks act on the controller created here. With a null controller their safe
        // calls would do nothing.
        setupRecyclerView()
        // Only logs the connectivity value; the list is not reloaded here.
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) {
            onNetworkChange(it)
        }

        // The streams are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again for the next view.
        observe(viewLifecycleOwner, categoryViewModel.combineListLiveData, ::combineListObserver)
        observe(viewLifecycleOwner, categoryViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, categoryViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, categoryViewModel.refreshForHarklistLiveData, ::refreshHarklistController)
        observe(viewLifecycleOwner, categoryViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, categoryViewModel.refreshForEpisodeProgressLiveData, ::refreshHarklistController)
        observe(viewLifecycleOwner, categoryViewModel.refreshForEpisodeLiveData, ::refreshHarklistController)
        observe(viewLifecycleOwner, categoryViewModel.refreshForHarklistLiveData, ::refreshHarklistController)
        // Clip refreshes go through refreshController, which also passes the flag to the
        // controller. The other refresh streams only request a rebuild.
        observe(viewLifecycleOwner, categoryViewModel.refreshForClipLiveData, ::refreshController)
        observe(viewLifecycleOwner, categoryViewModel.refreshArticleLiveData, ::refreshHarklistController)
    }

    /**
     * The flag is not read, so any emission, true or false, triggers a full model rebuild.
     */
    private fun refreshHarklistController(refresh: Boolean) {
        controller?.requestModelBuild()
    }

    /**
     * Stores the flag as refreshClipModel before rebuilding, so the rebuild sees the latest value.
     */
    private fun refreshController(refresh: Boolean) {
        Timber.i("refreshController called")
        controller?.refreshClipModel = refresh
        controller?.requestModelBuild()
    }

    /**
     * Same pattern as refreshController, but for refreshEpisodeModel.
     */
    private fun refreshEpisodeController(refresh: Boolean) {
        Timber.i("refreshController called")
        controller?.refreshEpisodeModel = refresh
        controller?.requestModelBuild()
    }

    /**
     * Both loaderState and baseLoaderState feed this, so whichever emitted last decides whether
     * the progress bar is shown.
     */
    private fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> binding.customProgress.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgress.hideProgressBar()
            else -> {
                // other states leave the progress bar as it is
            }
        }
    }

    /**
     * Runs on each new list from the view model. lifecycleOwner and baseViewModel are set before
     * the rebuild, so the controller has them when it builds models from the list.
     */
    private fun combineListObserver(combineList: ArrayList<CombineHomeItem>) {
        // The share icon becomes visible only once the view model holds a category or a partner,
        // the two cases onShareClick can share.
        binding.topBarLayout.setShareImageVisibility(
            categoryViewModel.category != null || categoryViewModel.partner != null
        )
        controller?.setCombineItemList(combineList)
        controller?.lifecycleOwner = this
        controller?.baseViewModel = categoryViewModel
        controller?.requestModelBuild()
    }

    override fun onShareClick() {
        super.onShareClick()
        // A category is shared only when it and its titleSlug are both non-null, and a partner
        // only needs to be non-null. In any other state the tap does nothing beyond the base class
        // handling.
        if (categoryViewModel.type == CATEGORY_TYPE) {
            if (categoryViewModel.category != null && categoryViewModel.category!!.titleSlug != null) {
                Utility.generateDynamicLinkForCategoryAndShare(
                    requireContext(),
                    categoryViewModel.category!!,
                    binding.customProgress,
                    false
                )
            }
        } else {
            if (categoryViewModel.type == PARTNER_TYPE && categoryViewModel.partner != null) {
                Utility.generateDynamicLinkForPartnerAndShare(
                    requireContext(),
                    categoryViewModel.partner!!,
                    binding.customProgress,
                    false
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.i("onStart called")
    }

    override fun onStop() {
        super.onStop()
        Timber.i("onStop called")
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    /**
     * Creates a fresh controller for this view and wires its listeners before its adapter is given
     * to the RecyclerView.
     */
    private fun setupRecyclerView() {
        val visibilityTracker = EpoxyVisibilityTracker()
        visibilityTracker.attach(binding.recyclerView)
        controller = CategoryController(requireContext())
        setListener(controller)
        binding.recyclerView.setItemSpacingDp(0)
        binding.recyclerView.adapter = controller?.adapter
    }

    /**
     * Each assignment is a safe call, so passing null leaves every listener unset.
     */
    private fun setListener(controller: CategoryController?) {
        controller?.headerItemClick = this
        controller?.harklistItemClick = this
        controller?.podcastClickListener = this
        controller?.noDataActionClickListener = this
        controller?.seeMoreListener = this
        controller?.harkCategorySubHeaderClickListener = this
        controller?.clipItemClickListener = this
        controller?.foundByUserListener = this
        controller?.homePodcastItemListener = this
        controller?.articleClickListener = this
        controller?.audiobookClickListener = this
    }

    /**
     * Plays a question's recent answers only when there are some; a null or empty list skips both
     * playback and analytics. The player is shown only when this fragment's grandparent is a
     * BottomNavFragment. The analytics map records "default" as false when the question has no
     * value.
     */
    override fun onPlayClick(question: Question) {
        if (question.recentAnswers.isNullOrEmpty().not()) {
            HarkPlayer.updateAnswerList(question.recentAnswers!! as ArrayList)
            if (parentFragment?.parentFragment is BottomNavFragment) {
                (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
            }
            val data = mapOf(
                "question_id" to question._id,
                "question_creator_id" to question.creator.uid,
                "question_creator_name" to question.creator.name,
                "question_title" to question.title,
                "hidden" to question.hidden,
                "default" to (question.default ?: false)
            )
            HarkAnalytics.trackEvent("play_featured_btn_clicked", AnalyticsMap.addDataInMap(data))
        }
    }

    /**
     * The Long position is not used. The tap is logged and the playlist's detail screen is opened.
     */
    override fun onClick(question: Question, pos: Long) {
        Timber.i("on click of item: ${question._id}")
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    /**
     * Differs from onClick(question) only in the event name and the true passed to
     * openHarklistDetailFragment.
     */
    override fun onSmallPlayButtonClick(question: Question) {
        Timber.i("onSmallPlayButtonClick of item: ${question._id}")
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        openHarklistDetailFragment(question, true)
    }

    /**
     * The creator's uid goes into the bundle under "uid" for the global profile action.
     */
    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        bundle.putString("uid", question.creator.uid)
        navigateTo(this, R.id.action_global_profile, bundle)
    }

    /**
     * The soft keyboard is hidden before navigating, so it does not stay open over the clip detail
     * screen.
     */
    override fun onClick(ans: Answer, pos: Long) {
        Utility.hideSoftKeyboard(view)
        AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)
        openClipDetailFromAnswer(ans)
    }

    /** Function to play a clip in the player.
     *
     * It finds the position of the clicked clip in the given list, hands the list to the player
     * from that position and opens the player
     *
     * @param ans clip being clicked
     * @param answerList list of clips the clicked one belongs to
     * @param fromHome a boolean tells click is from home or not
     * @param sectionName name of the section the clip was clicked in
     */
    private fun clipPlay(
        ans: Answer,
        answerList: ArrayList<Answer>,
        fromHome: Boolean = false,
        question: Question? = null,
        sectionType: String = "",
        sectionPosition: Int = 0,
        sectionName: String = ""
    ) {
        // Stays 0 when the clicked clip is not in the list, so playback then starts at the first
        // clip. The loop does not stop at a match, so with duplicate ids the last one wins. For
        // ids [a, b, c] and a tap on b, playback starts at index 1.
        var currentPosition = 0
        answerList.forEachIndexed { index, answer ->
            if (ans._id == answer._id) {
                currentPosition = index
            }
        }

        HarkPlayer.updateAnswerList(
            answerList,
            currentPosition,
            playingFromHome = fromHome,
            homeSectionName = sectionName
        )
        // The player is shown only when this fragment sits two levels under a BottomNavFragment.
        // Otherwise the list is queued without opening the player.
        if (parentFragment?.parentFragment is BottomNavFragment) {
            (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
    }

    /**
     * Plays the single clip on its own from index 0. The player is reached through
     * BottomNavFragment.getBottomNavFragment rather than through the parent chain.
     */
    override fun onPlayButtonClick(ans: Answer) {
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.updateAnswerList(arrayListOf(ans), 0)
        BottomNavFragment.getBottomNavFragment()?.showPlayerFragment()
    }

    /**
     * Plays the tapped clip within its list, with fromHome left false and no section name.
     */
    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        clipPlay(ans, answerList)
    }

    /**
     * The base handler runs first, then bookmarkClip records the change through categoryViewModel.
     */
    override fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {
        super.onBookmarkClipClick(answer, bookmark)
        bookmarkClip(categoryViewModel, answer, bookmark)
    }

    override fun onFoundByClick(uid: String) {
        openUserProfile(uid)
    }

    override fun onMoreOptionClick(ans: Answer) {
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(ans)
    }

    /**
     * Gives the base class this screen's progress bar.
     */
    override fun getCustomProgressBar(): CustomProgressBar? {
        return binding.customProgress
    }

    /**
     * Runs once per fragment instance, after the view and its observers are gone, so
     * removeObserver is not called on each view rebuild.
     */
    override fun onDestroy() {
        super.onDestroy()
        categoryViewModel.removeObserver()
    }

    /**
     * Opens episode detail by slug, marked as not coming from a podcast detail page.
     */
    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked", podcast)
        val bundle = Bundle()
        bundle.putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, false)
        bundle.putString(EpisodeDetailFragment.EPISODE_SLUG, podcast.episodeSlug)
        navigateTo(this, R.id.action_global_episodeDetailFragment, bundle)
    }

    /**
     * Article detail is opened with plain string keys, and the slug identifies the article.
     */
    override fun onArticleClick(article: Article, pos: Int) {
        AnalyticsUtility.articleTrackEvent("article_card_clicked", article)
        val bundle = Bundle()
        bundle.putBoolean("coming_from_publisher_detail", false)
        bundle.putString("article_slug", article.articleSlug)
        navigateTo(this, R.id.action_global_articleDetailFragment, bundle)
    }

    override fun onNoDataActionClick(noDataAction: String) {
        takeAction(noDataAction)
    }

    /**
     * Nothing happens for an empty list. A position outside the list falls back to 0 for playback
     * and for the tracked item, while the section map still gets the raw value. For a list of 3,
     * position 5 plays index 0 and position 2 plays index 2.
     */
    override fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, sectionItemPosition: Int, sectionPosition: Int, sectionType: String?, sectionName: String?) {
        if (episodeList.isNotEmpty()) {
            val position = if (sectionItemPosition >= 0 && episodeList.size > sectionItemPosition) sectionItemPosition else 0
            AnalyticsUtility.episodeTrackEvent("play_episode_card_btn_clicked", episodeList[position], AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName))
            playEpisode(episodeList, position)
        }
    }

    /**
     * Delegates to playArticleWithSection, which also serves the vertical article list.
     */
    override fun onArticlePlayButtonClick(articleList: ArrayList<Article>, sectionItemPosition: Int, sectionPosition: Int, sectionType: String, sectionName: String) {
        playArticleWithSection(articleList, sectionItemPosition, sectionPosition, sectionType, sectionName)
    }

    /**
     * Same guard and clamping as onEpisodePlayButtonClick: an empty list does nothing, and a
     * position below 0 or not below the size becomes 0.
     */
    private fun playArticleWithSection(articleList: ArrayList<Article>, sectionItemPosition: Int, sectionPosition: Int, sectionType: String?, sectionName: String?) {
        if (articleList.isNotEmpty()) {
            val position = if (sectionItemPosition >= 0 && articleList.size > sectionItemPosition) sectionItemPosition else 0
            AnalyticsUtility.articleTrackEvent("play_article_card_btn_clicked", articleList[position], AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName))
            playArticle(articleList, position)
        }
    }

    /**
     * Hands the whole list and the start index to the player. The player is then shown only under
     * a BottomNavFragment grandparent.
     */
    private fun playArticle(articleList: List<Article>, position: Int) {
        HarkPlayer.updateArticleList(articleList as ArrayList<Article>, position)
        if (parentFragment?.parentFragment is BottomNavFragment) {
            (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
    }

    /**
     * Same as playArticle, but queues episodes.
     */
    private fun playEpisode(episodeList: List<EpisodeDetail>, position: Int) {
        HarkPlayer.updateEpisodeList(episodeList as ArrayList<EpisodeDetail>, position)
        if (parentFragment?.parentFragment is BottomNavFragment) {
            (parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
    }

    /**
     * CATEGORY_DETAIL opens another instance of this screen with the id under "category_id", the
     * key onCreate reads as CATEGORY_ID. SERIES_DETAIL opens series detail with "series_id". A
     * null catId, or any other action, falls through to takeAction. For example,
     * ("CATEGORY_DETAIL", 7) opens category 7, while ("CATEGORY_DETAIL", null) goes to takeAction.
     */
    override fun onSeeMoreClick(seeMoreAction: String, catId: Int?) {
        super.onSeeMoreClick(seeMoreAction, catId)
        if (seeMoreAction == "CATEGORY_DETAIL" && catId != null) {
            val bundle = Bundle()
            bundle.putInt("category_id", catId)
            navigateTo(this, R.id.action_global_categoryFragment, bundle)
        } else {
            if (seeMoreAction == "SERIES_DETAIL" && catId != null) {
                val bundle = Bundle()
                bundle.putInt("series_id", catId)
                navigateTo(this, R.id.action_global_seriesDetailFragment, bundle)
            } else {
                takeAction(seeMoreAction)
            }
        }
    }

    /**
     * Argument keys and type values for screens that navigate here. TYPE decides between partner
     * and category loading.
     */
    companion object {
        const val CATEGORY_ID = "category_id"
        const val CATEGORY_TITLE_SLUG = "title_slug"
        const val CURRENT_SCREEN_NAME = "Category"
        const val TYPE = "type"
        /**
         * Also the default type when no TYPE argument is passed.
         */
        const val CATEGORY_TYPE = "Category"
        const val PARTNER_TYPE = "Partner"
        /**
         * Same key as CATEGORY_TITLE_SLUG, so one slug argument serves both page types.
         */
        const val PARTNER_SLUG = "title_slug"
    }

    /**
     * Removes this screen from the navigation back stack.
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * The passed answers are not used; fetchAnswerList works from the question alone.
     */
    override fun onPlayButtonClick(answers: List<Answer>, question: Question) {
        AnalyticsUtility.comingFromScreenTrackEvent("play_playlist_header_btn_clicked", HarkAnalytics.previousScreenName)
        fetchAnswerList(question)
    }

    override fun onHarklistClick(question: Question) {
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    override fun onHarklistCreatorClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        openUserProfile(question.creator.uid)
    }

    /**
     * Opens only the sponsor's first link, and only when a sponsor with a non-empty link list
     * exists. Otherwise nothing is tracked or opened.
     */
    override fun onSponsorClick(question: Question?) {
        val sponsor = Utility.getSponsorFromQuestion(question)
        sponsor?.links?.let {
            if (it.isNotEmpty()) {
                AnalyticsUtility.harkItemTrackEvent("sponsor_link_clicked", question)
                Utility.openBrowserToOpenLink(requireContext(), it[0].link)
            }
        }
    }

    /**
     * The base handler runs first, then bookmarkEpisode records the change through
     * categoryViewModel.
     */
    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        super.onBookmarkEpisodeClick(podcast, bookmark)
        bookmarkEpisode(categoryViewModel, podcast, bookmark)
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(categoryViewModel, question, bookmark)
    }

    /**
     * Unlike the episode menu below, the question menu is also given categoryViewModel.
     */
    override fun onMoreOptionClick(question: Question) {
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            question = question,
            customProgressBar = binding.customProgress,
            baseViewModel = categoryViewModel
        )
    }

    override fun onMoreOptionClick(episode: EpisodeDetail) {
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            episode = episode,
            customProgressBar = binding.customProgress
        )
    }

    /**
     * Only the completion of a delete is handled here. The list is rebuilt and BottomNavFragment
     * refreshes its playlist download data. The value passed to refreshHarklistController only
     * fills its parameter.
     */
    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(
            question,
            categoryViewModel,
            object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteHarklistCompleted() {
                    super.onDeleteHarklistCompleted()
                    refreshHarklistController(categoryViewModel.refreshForHarklistLiveData.value ?: false)
                    BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForHarklistType()
                }
            }
        )
    }

    /**
     * Only the podcast slug is used; the section position and names are not passed on.
     */
    override fun onPodcastItemClick(podcast: EpisodeDetail, sectionItemPosition: Int, sectionPosition: Int, sectionType: String?, sectionName: String?) {
        openPodcastDetailFragment(podcastSlug = podcast.podcastSlug)
    }

    /**
     * Runs the base handler, then takes the same playback path as the horizontal article buttons.
     */
    override fun onVerticalArticlePlayButtonClick(articleList: ArrayList<Article>, sectionItemPosition: Int, sectionPosition: Int, sectionType: String, sectionName: String) {
        super.onVerticalArticlePlayButtonClick(articleList, sectionItemPosition, sectionPosition, sectionType, sectionName)
        playArticleWithSection(articleList, sectionItemPosition, sectionPosition, sectionType, sectionName)
    }

    /**
     * Plays just this article from index 0, like the single-clip play button.
     */
    override fun onArticlePlayButtonClick(article: Article, position: Int) {
        super.onArticlePlayButtonClick(article, position)
        AnalyticsUtility.articleTrackEvent("play_article_card_btn_clicked", article)
        HarkPlayer.updateArticleList(arrayListOf(article), 0)
        BottomNavFragment.getBottomNavFragment()?.showPlayerFragment()
    }

    override fun onMoreOptionClick(article: Article) {
        // The qualified super call runs ArticleItemClick's onMoreOptionClick(Article) before the
        // menu opens.
        super<ArticleItemClick>.onMoreOptionClick(article)
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(article = article, customProgressBar = binding.customProgress, baseViewModel = categoryViewModel)
    }

    /**
     * After a delete completes, the view model's download state is updated and BottomNavFragment
     * refreshes its child-type download data.
     */
    override fun onDownloadArticle(article: Article, downloaded: Boolean) {
        super.onDownloadArticle(article, downloaded)
        downloadAndDeleteChild(
            article.getDownloadableItem(),
            object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteCompleted() {
                    super.onDeleteCompleted()
                    categoryViewModel.updateForDownload()
                    BottomNavFragment.getBottomNavFragment()
                        ?.refreshDownloadDataForChildType()
                }
            }
        )
    }

    override fun onBookmarkArticleClick(article: Article, bookmark: Boolean) {
        super.onBookmarkArticleClick(article, bookmark)
        bookmarkArticle(categoryViewModel, article, bookmark)
    }

    /**
     * Navigates by the audiobook's bookSlug.
     */
    override fun onAudiobookClick(audiobook: Audiobook) {
        openAudiobookDetailFragment(audiobook.bookSlug)
    }

    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
    }
}

/*
 * Shows the home feed: an Epoxy HomeController fills the RecyclerView from HomeViewModel's
 * combined home list, and this fragment handles the clicks and visibility reports from its holders
 * through the listener interfaces it implements. Data moves from homeViewModel.getHomeData() into
 * combineListLiveData. That observer hands the list to the controller and also rebuilds
 * HarkPlayer.latestHomePlayerPlaylist. Play clicks copy that snapshot into
 * HarkPlayer.homePlayerPlaylist, find the entry for the tapped section, and pass episodes,
 * articles or clips to HarkPlayer before asking the grandparent BottomNavFragment to show the
 * player. Fetches are gated by shared flags: homeViewModel.hitApi, HarkClient.refreshHomeScreen
 * and the uid the feed was last loaded for.
 */
package com.dallevik.podcast.feature.home

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.databinding.FragmentHomeBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.NotificationViewModel.Companion.PopUpReason
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.episode.HomeHeaderClipItemHolder
import com.dallevik.podcast.feature.home.holder.BlackButtonItemHolder
import com.dallevik.podcast.feature.home.holder.HarkCategorySubHeaderItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HeaderItemHolder
import com.dallevik.podcast.feature.home.holder.HorizontalPodcastItemHolder
import com.dallevik.podcast.feature.home.holder.NoDataActionClickListener
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.home.holder.TagWithButtonItemHolder
import com.dallevik.podcast.feature.home.holder.WeeklyClipHolder
import com.dallevik.podcast.feature.home.holder.YourHarkWeeklyItemHolder
import com.dallevik.podcast.feature.player.HomePlayerPlaylistItem
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.framework.extensions.getDownloadableItem
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * Holders reach these callbacks only through the controller's listener fields, which setListener
 * fills after setupRecyclerView creates the controller; a new listener interface added here also
 * needs an assignment there.
 */
class HomeFragment : BaseFragment(), HeaderItemHolder.HeaderClickListener,
  HarkItemHolder.HarkItemClickListener,
  EpisodeItemClick,
  ArticleItemClick, NoDataActionClickListener, RoundedClipItemListener, SeeMoreListener,
  HomeVerticalHeaderItemHolder.VerticalHeaderListener, HomeHeaderClipItemHolder.HeaderClipItemClickListener,
  BlackButtonItemHolder.OnButtonClickListener, TagWithButtonItemHolder.TagWithButtonClickListener,
  HarkCategorySubHeaderItemHolder.HarkCategorySubHeaderClickListener,
  HomeController.TagVisibilityListener, ExploreThemeListener, YourHarkWeeklyItemHolder.HarkWeeklyClickListener,
  WeeklyClipHolder.WeeklyClipItemListener, HomePodcastItemHolder.HomePodcastItemListener,
  HorizontalPodcastItemHolder.HomeHorizontalPodcastListener {

  /**
   * Resolved from Koin when the fragment is constructed, not through a ViewModelProvider, so how
   * long this instance lives depends on its Koin definition; its hitApi and calledUid fields
   * decide in onViewCreated whether the feed is fetched again.
   */
  private val homeViewModel: HomeViewModel = getKoin().get()
  /**
   * Supplies the prompt-refresh signal and the tag-selection bottom sheet; its
   * returnFromOtherScreen field decides whether that sheet is posted when the home view is built.
   */
  private val applicationViewModel: NotificationViewModel = getKoin().get()
  /**
   * Non-null only between onCreateView and onDestroyView; binding dereferences it with !!, so any
   * code reaching binding outside that window throws a NullPointerException.
   */
  private var _binding: FragmentHomeBinding? = null
  private val binding get() = _binding!!
  /**
   * Created anew in setupRecyclerView for each view and cleared in onDestroyView; every use goes
   * through a safe call, so updates arriving without a view do nothing.
   */
  private var controller: HomeController? = null

  /**
   * Reloads the feed only for the listed result codes; other results leave the current list in
   * place.
   */
  override fun onActivityResult(result: ActivityResult) {
    super.onActivityResult(result)
    // Result codes after which the home data is reloaded
    if (result.resultCode == 310 || result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST
      || result.resultCode == 222
    ) {
      // Clearing the flag first means the next onViewCreated does not treat this same change as a
      // pending refresh and fetch again.
      HarkClient.refreshHomeScreen = false
      homeViewModel.getHomeData()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {

    }
    // Set on each fragment creation, so the first onViewCreated of this instance fetches even when
    // the user and refresh flag are unchanged; onViewCreated clears it, so later view recreations
    // from the back stack reuse the loaded list.
    homeViewModel.hitApi = true
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // Inflates with the fragment's own layoutInflater rather than the inflater argument;
    // attachToParent is false because the fragment manager attaches the returned root.
    _binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // A null factory leaves Epoxy carousels without a snap helper, and since the setter is global
    // it also applies to carousels created elsewhere afterwards.
    Carousel.setDefaultGlobalSnapHelperFactory(null)
    // track screen
    HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
    // Runs after screenChanged because the name tracked here is read back through
    // getCurrentScreenName.
    HarkAnalytics.trackScreen(HarkAnalytics.getCurrentScreenName(), AnalyticsMap.addDataInMap(mapOf()))
    // Fetches only when online and one of three holds: first view of this instance, a pending
    // refresh request, or a different signed-in user. Example: data loaded for uid A, then user B
    // signs in; calledUid A differs from B, so the feed is refetched and calledUid becomes B.
    if (Utility.isInternetAvailable(requireContext()) && (homeViewModel.hitApi || HarkClient.refreshHomeScreen || homeViewModel.calledUid != (HarkClient.getMeUser()?.uid ?: ""))
    ) {
      // The flags are recorded before getHomeData so a later onViewCreated already sees this
      // request as made.
      homeViewModel.calledUid = HarkClient.getMeUser()?.uid ?: ""
      homeViewModel.hitApi = false
      HarkClient.refreshHomeScreen = false
      homeViewModel.getHomeData()
      homeViewModel.observingLikedLiveData()

    }
    // Initial banner state from current connectivity; combineListObserver later keeps it only when
    // the delivered list is empty and the device is offline.
    if (!Utility.isInternetAvailable(requireContext())) {
      binding.tvOfflineMessage.setViewVisibility(true)
    } else {
      binding.tvOfflineMessage.setViewVisibility(false)
    }
    // Must run before the observers below, because combineListObserver and the refresh observers
    // act only through controller and would drop their values while it is null.
    setupRecyclerView()
    // onNetworkChange only logs, so regaining connectivity does not refetch; a reload then needs
    // pull to refresh or another trigger.
    NetworkModule.internetAvailable.observe(viewLifecycleOwner, Observer {
      onNetworkChange(it)
    })

    // Observers are tied to viewLifecycleOwner, so they detach in onDestroyView together with the
    // binding and controller they touch.
    homeViewModel.combineListLiveData.observe(viewLifecycleOwner, Observer {
      combineListObserver(it)
    })

    // Two loader streams drive the same progress bar, so whichever emits last decides whether it
    // shows.
    homeViewModel.loaderState.observe(viewLifecycleOwner, Observer { state ->
      loaderStateObserve(state)
    })
    applicationViewModel.refreshForPromptLiveData.observe(viewLifecycleOwner, Observer { refresh ->
      observeRefreshData(refresh)
    })


    homeViewModel.refreshForEpisodeProgressLiveData.observe(viewLifecycleOwner, Observer {
      refreshController(it)
    })

    homeViewModel.baseLoaderState.observe(viewLifecycleOwner, Observer { state ->
      loaderStateObserve(state)

    })
    homeViewModel.refreshForHarklistLiveData.observe(viewLifecycleOwner, Observer {
      refreshHarklistController(it)
    })

    homeViewModel.refreshArticleLiveData.observe(viewLifecycleOwner, Observer {
      refreshArticleController(it)
    })
    homeViewModel.homeFailedLiveData.observe(viewLifecycleOwner, Observer { stateEventResponse ->
      observeHomeFailedMessage(stateEventResponse)
    })


    // True when signed out, or when signed in and HarkClient reports the initial API responses
    // arrived. While returnFromOtherScreen is false it is only set to true and no sheet is shown;
    // on later passes the sheet is posted after 500 ms with reason ReturnToHomeScreen.
    if ((HarkClient.getMeUser() != null && HarkClient.isGotInitialApisResponse) || HarkClient.getMeUser() == null
    ) {
      if (applicationViewModel.returnFromOtherScreen) {
        // Handler() binds to the current thread's looper; the posted runnable touches only
        // applicationViewModel, not the view.
        Handler().postDelayed(Runnable {
          applicationViewModel.showTagSelectionBottomSheet(PopUpReason.ReturnToHomeScreen)
        }, 500)

      } else {
        applicationViewModel.returnFromOtherScreen = true
      }
    }
    // combineListObserver stops the swipe spinner only when pullToRefresh is false, so setting it
    // true leaves the spinner running after a successful pull; offline, no request is made and the
    // spinner is stopped here at once.
    binding.swiperefresh.setOnRefreshListener {
      if (Utility.isInternetAvailable(requireContext())){
        homeViewModel.pullToRefresh = true
        homeViewModel.getHomeData()

      }else{
        homeViewModel.pullToRefresh = false
        binding.swiperefresh.isRefreshing = false

      }

    }
  }

  /**
   * contentIfNotHandled yields the message only on its first read, so a re-delivered StateEvent
   * (for example after the view is recreated) does not show the dialog again.
   */
  private fun observeHomeFailedMessage(stateEventResponse: StateEvent<String>) {
    stateEventResponse.contentIfNotHandled?.let { response ->
      view?.let {
        Utility.showMessageDialog(
          requireContext(), getString(R.string.error),
          response, getString(R.string.ok)
        )
      }
    }
  }

  /**
   * A false value is ignored; on true the feed reloads and both refresh flags are cleared so the
   * same request is not handled twice.
   */
  private fun observeRefreshData(refresh: Boolean) {
    if (refresh) {
      homeViewModel.getHomeData()
      BottomNavFragment.bottomNavFragment?.updateRefreshData(false)
      HarkClient.refreshHomeScreen = false
    }
  }

  /**
   * LoaderState values other than SHOW_LOADING and HIDE_LOADING leave the progress bar as it is.
   */
  private fun loaderStateObserve(state: LoaderState) {
    when (state) {
      LoaderState.HIDE_LOADING -> binding.customProgress.hideProgressBar()
      LoaderState.SHOW_LOADING -> binding.customProgress.showProgressBar()
      else -> {

      }
    }
  }

  /**
   * Runs for each emitted list, including reloads and retries.
   */
  private fun combineListObserver(combineList: ArrayList<CombineHomeItem>) {
    if (!homeViewModel.pullToRefresh){
      binding.swiperefresh.isRefreshing = false

    }
    // The list, lifecycle owner and view model are all set before requestModelBuild, so the build
    // sees every input at once.
    controller?.setCombineItemList(combineList, true, requireActivity())
    controller?.setLifecycleOwner(this)
    controller?.setBaseViewModel(homeViewModel)
    controller?.requestModelBuild()
    // Rebuilt from the same list so play handlers' section lookups match what the controller
    // shows; handlers copy this snapshot through updateHomePlaylist before searching it.
    HarkPlayer.latestHomePlayerPlaylist =
      homeViewModel.createHomePlaylist(
        combineList
      )
    AnalyticsUtility.timeTakenForUsableScreen()
    // The banner stays up only when nothing is shown and the device is offline; a non-empty list
    // hides it even offline.
    if (combineList.isEmpty() && !Utility.isInternetAvailable(requireContext())) {
      binding.tvOfflineMessage.setViewVisibility(true)
    } else {
      binding.tvOfflineMessage.setViewVisibility(false)
    }

  }

  /**
   * The flag tells the controller to rebuild episode models with new progress; the build itself is
   * requested right after.
   */
  private fun refreshController(refresh: Boolean) {
    Timber.i("refreshController called")
    controller?.refreshEpisodeModel = refresh
    controller?.requestModelBuild()
  }

  /**
   * Only requests a model build; unlike the episode and article paths it sets no flag on the
   * controller.
   */
  private fun refreshHarklistController(refresh: Boolean) {
    Timber.i("refreshController called")
    controller?.requestModelBuild()
  }

  /**
   * Same pattern as refreshController, for article models.
   */
  private fun refreshArticleController(refresh: Boolean) {
    Timber.i("refreshController called")
    controller?.refreshArticleModel = refresh
    controller?.requestModelBuild()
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

  private fun setupRecyclerView() {
    // Counters in the view model restart for each new view, paired with a fresh visibility
    // tracker.
    homeViewModel.resetCountValue()
    val visibilityTracker = EpoxyVisibilityTracker()
    // A card counts as partially impressed once at least 75 percent of it is on screen.
    visibilityTracker.partialImpressionThresholdPercentage = 75
    visibilityTracker.attach(binding.recyclerView)

    // Listeners are assigned before the adapter is attached, so holders bound in the first layout
    // already have their callbacks.
    controller = HomeController(requireContext())
    setListener(controller)
    binding.recyclerView.setItemSpacingDp(0)
    binding.recyclerView.adapter = controller?.adapter

  }

  /**
   * Assigns this fragment to each listener field of the controller; a null controller makes every
   * line a no-op.
   */
  private fun setListener(controller: HomeController?) {
    controller?.headerItemClick = this
    controller?.harklistItemClick = this
    controller?.podcastClickListener = this
    controller?.noDataActionClickListener = this
    controller?.clipItemClickListener = this
    controller?.seeMoreListener = this
    controller?.verticalHeaderItemClickListener = this
    controller?.headerClipItemClickListener = this
    controller?.exploreMoreClickListener = this
    controller?.tagButtonListener = this
    controller?.harkCategorySubHeaderClickListener = this
    controller?.tagVisibleListener = this
    controller?.exploreThemeListener = this
    controller?.weeklyHarkListener = this
    controller?.weeklyClipItemListener = this
    controller?.homePodcastItemListener = this
    controller?.homeHorizontalPodcastListener = this
  }

  /**
   * A null or empty recentAnswers list starts nothing and sends no analytics event.
   */
  override fun onPlayClick(question: Question) {
    question.recentAnswers?.let {
      if (it.isNotEmpty()) {
        HarkPlayer.updateAnswerList(it)
        // The player UI lives in the grandparent BottomNavFragment; hosted anywhere else, playback
        // still starts but no player is shown. The same check recurs in every play path below.
        if (this.parentFragment?.parentFragment is BottomNavFragment) {
          (this.parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
        AnalyticsUtility.harkItemTrackEvent("play_featured_btn_clicked", question)
      }

    }
  }

  override fun onPlaylistItemClick(
    question: Question,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    super.onPlaylistItemClick(question, sectionItemPosition, sectionPosition, sectionType,sectionName)
    Timber.i("on click of item: ${question._id}")
    AnalyticsUtility.harkItemTrackEvent(
      "playlist_card_clicked",
      question,
      AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName)
    )
    // A null section name is passed as an empty string.
    openHarklistDetailFragment(question, sectionName = sectionName ?: "")
  }

  override fun onPlaylistItemPlayButtonClick(
    question: Question,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    super.onPlaylistItemPlayButtonClick(question, sectionItemPosition, sectionPosition, sectionType,sectionName)
    Timber.i("onSmallPlayButtonClick of item: ${question._id}")
    AnalyticsUtility.harkItemTrackEvent(
      "play_playlist_card_btn_clicked", question,
      AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName)
    )
    var localPosition = 0

    // The snapshot is copied first so the lookup below searches the playlist built from the latest
    // combine list.
    updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
    // forEachIndexed does not stop, so the last entry matching both section and item wins; no
    // match leaves 0. Example: entries (section 2, item 0), (2, 1), (3, 0) and a tap on section 2
    // item 1 give index 1.
    HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
      if (homePlayerPlaylistItem.sectionPosition == sectionPosition && homePlayerPlaylistItem.sectionItemIndex == sectionItemPosition) {
        localPosition = index
      }
    }
    // Reads entry localPosition even when nothing matched, so the snapshot must hold at least one
    // entry.
    fetchAnswerList(question, localPosition, true, homeSectionName = HarkPlayer.homePlayerPlaylist[localPosition].sectionName ?: "")
  }

  override fun onUserClick(question: Question) {
    Utility.harkUserTrackEvent(question.creator)
    val bundle = Bundle()
    // The profile destination receives the creator's uid under the key "uid".
    bundle.putString("uid", question.creator.uid)
    navigateTo(this, R.id.action_global_profile, bundle)
  }

  override fun getCustomProgressBar(): CustomProgressBar = binding.customProgress

  /**
   * Removes the view model's observers when the fragment itself is destroyed, not on each view
   * destruction.
   */
  override fun onDestroy() {
    super.onDestroy()
    homeViewModel.removeObserver()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Both are dropped so the destroyed view hierarchy is not referenced until onCreateView runs
    // again.
    controller = null
    _binding = null
  }



  /**
   * The episode screen is opened by slug, with the podcast-detail origin flag set to false.
   */
  override fun onClick(podcast: EpisodeDetail, pos: Int) {
    AnalyticsUtility.episodeTrackEvent("episode_card_clicked", podcast)
    val bundle = Bundle()
    bundle.putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, false)
    bundle.putString(EpisodeDetailFragment.EPISODE_SLUG, podcast.episodeSlug)
    navigateTo(this, R.id.action_global_episodeDetailFragment, bundle)
  }

  override fun onArticleClick(article: Article, pos: Int) {
    AnalyticsUtility.articleTrackEvent("article_card_clicked", article)
    val bundle = Bundle()
    bundle.putBoolean("coming_from_publisher_detail", false)
    // The article screen is opened by slug under "article_slug".
    bundle.putString("article_slug", article.articleSlug)
    navigateTo(this, R.id.action_global_articleDetailFragment, bundle)
  }

  override fun onNoDataActionClick(noDataAction: String) {
    takeAction(noDataAction)
  }

  override fun onClick(ans: Answer, pos: Long) {
    // Hides the keyboard before leaving for the clip detail.
    Utility.hideSoftKeyboard(view)
    AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)
    openClipDetailFromAnswer(ans)
  }

  override fun onHomeHeaderClipPlay(
    ans: Answer,
    answerList: ArrayList<Answer>,
    question: Question?,
  ) {
    // Starts from home-playlist index 0 regardless of where the header sits in the snapshot.
    updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
    var localPosition = 0
    playRecentAnswerClip(ans, answerList, question, localPosition)
  }

  private fun playRecentAnswerClip(
    ans: Answer,
    answerList: ArrayList<Answer>,
    question: Question?,
    currentHomePlaylistIndex: Int
  ) {
    // The home-playlist state is set before clipPlay hands the answers to HarkPlayer.
    HarkPlayer.homePlaylistPlaying = true
    HarkPlayer.currentHomePlaylistIndex = currentHomePlaylistIndex
    clipPlay(ans, answerList, true, question)
  }

  override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
    // Played with fromHome false and no question, so the section name falls back to "Home".
    clipPlay(ans, answerList)
  }

  private fun clipPlay(
    ans: Answer,
    answerList: ArrayList<Answer>,
    fromHome: Boolean = false,
    question: Question? = null,
  ) {
    var localPosition = 0
    // Finds the tapped answer by _id; the last match wins and a missing id leaves 0. Example: list
    // [a, b, c] and a tap on b gives 1.
    answerList.forEachIndexed { index, answer ->

      if (ans._id == answer._id) {
        localPosition = index
      }
    }
    AnalyticsUtility.answerItemTrackEvent(
      "play_clip_card_btn_clicked", ans,
      AnalyticsUtility.getSectionMap(localPosition, 0, "featured", question?.series?.title ?: "Home")
    )
    HarkPlayer.updateAnswerList(
      answerList,
      localPosition,
      question,
      playingFromHome = fromHome,
      homeSectionName = question?.series?.title ?: "Home"
    )
    if (this.parentFragment?.parentFragment is BottomNavFragment) {
      (this.parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
    }
  }

  override fun onEpisodePlayButtonClick(
    episodeList: ArrayList<EpisodeDetail>,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    if (episodeList.isNotEmpty()) {
      // Out-of-range positions fall back to 0 only for the tracked item; e.g. position 5 in a list
      // of 3 tracks episode 0.
      val index =
        if (0 <= sectionItemPosition && episodeList.size > sectionItemPosition) sectionItemPosition else 0

      AnalyticsUtility.episodeTrackEvent(
        "play_episode_card_btn_clicked",
        episodeList[index],
        AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName)
      )

      updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
      var localPosition = 0
      // Matches on section only, so the last snapshot entry in this section is chosen.
      HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
        if (homePlayerPlaylistItem.sectionPosition == sectionPosition) {
          localPosition = index
        }
      }
      HarkPlayer.currentHomePlayerPlaylistItem(localPosition)


      // Plays the whole row starting at the raw sectionItemPosition, not the clamped index.
      playEpisode(
        episodeList,
        sectionItemPosition,
        true,
        HarkPlayer.homePlayerPlaylist[localPosition].sectionName ?: ""
      )
    }
  }

  override fun onVerticalEpisodePlayButtonClick(
    episodeList: ArrayList<EpisodeDetail>,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    if (episodeList.isNotEmpty()) {
      val index =
        if (0 <= sectionItemPosition && episodeList.size > sectionItemPosition) sectionItemPosition else 0
      AnalyticsUtility.episodeTrackEvent(
        "play_episode_card_btn_clicked",
        episodeList[index],
        AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName)
      )
      // Unlike the horizontal row, this lookup matches both section and item.
      updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
      var homePlaylistPosition = 0
      HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
        if (homePlayerPlaylistItem.sectionPosition == sectionPosition && homePlayerPlaylistItem.sectionItemIndex == sectionItemPosition) {
          homePlaylistPosition = index
        }
      }
      HarkPlayer.currentHomePlayerPlaylistItem(homePlaylistPosition)

      // Plays just the tapped episode as a one-item list starting at 0.
      playEpisode(
        arrayListOf(episodeList[index]),
        0,
        true,
        HarkPlayer.homePlayerPlaylist[homePlaylistPosition].sectionName ?: ""
      )
    }
  }

  override fun onArticlePlayButtonClick(
    articleList: ArrayList<Article>,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String,
    sectionName: String
  ) {
    if (articleList.isNotEmpty()) {
      val index =
        if (0 <= sectionItemPosition && articleList.size > sectionItemPosition) sectionItemPosition else 0

      AnalyticsUtility.articleTrackEvent(
        "play_article_card_btn_clicked",
        articleList[index],
        AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName)
      )
      // Same flow as onEpisodePlayButtonClick: section-only lookup, then the whole row from
      // sectionItemPosition.
      updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
      var homePlaylistPosition = 0
      HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
        if (homePlayerPlaylistItem.sectionPosition == sectionPosition) {
          homePlaylistPosition = index
        }
      }
      HarkPlayer.currentHomePlayerPlaylistItem(homePlaylistPosition)
      playArticle(
        articleList,
        sectionItemPosition,
        true,
        HarkPlayer.homePlayerPlaylist[homePlaylistPosition].sectionName ?: ""
      )
    }
  }

  override fun onVerticalArticlePlayButtonClick(
    articleList: ArrayList<Article>,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String,
    sectionName: String
  ) {
    if (articleList.isNotEmpty()) {
      val index =
        if (0 <= sectionItemPosition && articleList.size > sectionItemPosition) sectionItemPosition else 0
      AnalyticsUtility.articleTrackEvent(
        "play_article_card_btn_clicked",
        articleList[index],
        AnalyticsUtility.getSectionMap(sectionItemPosition, sectionPosition, sectionType, sectionName)
      )

      updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
      var homePlaylistPosition = 0
      HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
        if (homePlayerPlaylistItem.sectionPosition == sectionPosition && homePlayerPlaylistItem.sectionItemIndex == sectionItemPosition) {
          homePlaylistPosition = index
        }
      }

      HarkPlayer.currentHomePlayerPlaylistItem(homePlaylistPosition)
      // Only the tapped article is queued, at index 0.
      playArticle(
        arrayListOf(articleList[index]),
        0,
        true,
        HarkPlayer.homePlayerPlaylist[homePlaylistPosition].sectionName ?: ""
      )
    }
  }

  override fun onLikeClipClick(ans: Answer, like: Boolean) {
    super.onLikeClipClick(ans, like)
    // Signed-out users are sent to login with reason LikeClip and no like is recorded.
    if (HarkClient.getMeUser() == null) {
      Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.LikeClip)
    } else {
      AnalyticsUtility.likeUnlikeEvent(ans, !like)
      // like is the current state, so !like requests the toggle; the view model gets a copy rather
      // than the holder's instance.
      homeViewModel.likeUnlikeClipClick(ans.copy(), !like)
    }
  }

  private fun playEpisode(
    episodeList: List<EpisodeDetail>,
    index: Int,
    playingFromHome: Boolean = false,
    homeSectionName: String = ""
  ) {
    // The cast requires callers to pass an ArrayList; any other List implementation throws
    // ClassCastException.
    HarkPlayer.updateEpisodeList(
      episodeList as ArrayList<EpisodeDetail>,
      index,
      playingFromHome = playingFromHome,
      homeSectionName = homeSectionName
    )
    if (this.parentFragment?.parentFragment is BottomNavFragment) {
      (this.parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
    }
  }

  private fun playArticle(
    articleList: List<Article>,
    index: Int,
    playingFromHome: Boolean = false,
    homeSectionName: String = ""
  ) {
    // Same ArrayList requirement as playEpisode.
    HarkPlayer.updateArticleList(
      articleList as ArrayList<Article>,
      index,
      playingFromHome = playingFromHome,
      homeSectionName = homeSectionName
    )
    if (this.parentFragment?.parentFragment is BottomNavFragment) {
      (this.parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
    }
  }

  override fun onSeeMoreClick(seeMoreAction: String, catId: Int?) {
    Timber.i("onCategorySeeMoreClick action: $seeMoreAction")
    when {
      // catId is required for either detail route; without it the action falls through to
      // takeAction.
      seeMoreAction == "CATEGORY_DETAIL" && catId != null -> {
        val bundle = Bundle()
        bundle.putInt("category_id", catId)
        navigateTo(this, R.id.action_global_categoryFragment, bundle)
      }
      seeMoreAction == "SERIES_DETAIL" && catId != null -> {
        val bundle = Bundle()
        // The same catId parameter is passed on as a series id for SERIES_DETAIL.
        bundle.putInt("series_id", catId)
        navigateTo(this, R.id.action_global_seriesDetailFragment, bundle)
      }
      else -> {
        takeAction(seeMoreAction)
      }
    }
  }

  override fun onVerticalPlayClick(question: Question) {
    updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
    var localPosition = 0
    // Always starts at home-playlist index 0, with the series title or "Home" as section name.
    playRecentAnswersFromQuestion(question, localPosition, question.series?.title ?: "Home")
  }

  private fun playRecentAnswersFromQuestion(
    question: Question?,
    currentHomePlaylistIndex: Int,
    homeSectionName: String = ""
  ) {
    // Null question or empty recentAnswers starts nothing.
    question?.recentAnswers?.let {
      if (it.isNotEmpty()) {
        HarkPlayer.homePlaylistPlaying = true
        HarkPlayer.currentHomePlaylistIndex = currentHomePlaylistIndex
        // Answers play as a harklist from the home playlist, from HarkPlayer's default start
        // position.
        HarkPlayer.updateAnswerList(
          it, question = question, isHarklist = true, playingFromHome = true,
          homeSectionName = homeSectionName
        )
        if (this.parentFragment?.parentFragment is BottomNavFragment) {
          (this.parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
        }
      }
    }
  }

  override fun onClickViewAll(viewAllLessLocal: Boolean) {
    // The toggle is stored on the controller and shown only after the rebuild.
    controller?.setViewAll(viewAllLessLocal)
    controller?.requestModelBuild()
  }

  override fun onHomeHeaderClick(question: Question) {
    AnalyticsUtility.harkItemTrackEvent(
      "featured_home_header_clicked", question,
      AnalyticsUtility.getSectionMap(0, 0, "featured", question.series?.title ?: "Home")
    )
    openHarklistDetailFragment(question, sectionName = question.series?.title ?: "Home")
  }

  override fun onExploreMoreClick(exploreMore: String?) {
    exploreMore?.let {
      takeAction(it)
    }
  }

  override fun onTagButtonClick(tagList: List<TagItem>?, actionString: String?) {
    // Signed in with saved tags opens the update screen; signed in without tags opens tag
    // selection in update mode; signed out opens tag selection with different flags.
    if (HarkClient.getMeUser() != null) {
      if (HarkClient.getTagSet().isNotEmpty()) {
        view?.let {
          Utility.openUpdateTagActivity(requireContext(), activityResultLauncher, false)

        }
      } else {
        Utility.openTagActivity(requireContext(), activityResultLauncher, updateTag = true)
      }
    } else {
      Utility.openTagActivity(requireContext(), activityResultLauncher, false, true)
    }
  }

  private fun playClips(answers: List<Answer>?, question: Question? = null) {
    // Null or empty input returns before any player state changes.
    if (answers.isNullOrEmpty()) {
      return
    }
    HarkPlayer.homePlaylistPlaying = true
    // The cast requires an ArrayList at runtime.
    HarkPlayer.updateAnswerList(
      answers as ArrayList<Answer>, question = question, isHarklist = true, playingFromHome = true,
    )
    if (this.parentFragment?.parentFragment is BottomNavFragment) {
      (this.parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
    }
  }

  override fun onPlayButtonClickWithSection(
    answers: List<Answer>,
    question: Question,
    sectionPosition: Int?,
    sectionType: String?,
  ) {
    AnalyticsUtility.comingFromScreenTrackEvent(
      "play_playlist_header_btn_clicked", HarkAnalytics.getPreviousScreenName()
    )
    updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
    var localPosition = 0
    // A null sectionPosition never matches, leaving index 0.
    HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
      if (sectionPosition != null && homePlayerPlaylistItem.sectionPosition == sectionPosition) {
        localPosition = index
      }
    }
    HarkPlayer.currentHomePlayerPlaylistItem(localPosition)

    // Reads entry localPosition, so the snapshot must be non-empty.
    fetchAnswerList(
      question,
      itemIndex = localPosition,
      playingFromHome = true,
      homeSectionName = HarkPlayer.homePlayerPlaylist[localPosition].sectionName ?: "",
    )
  }

  override fun onHarklistCreatorClick(question: Question) {
    Utility.harkUserTrackEvent(question.creator)
    openUserProfile(question.creator.uid)
  }

  override fun onSponsorClick(question: Question?) {
    val sponsor = Utility.getSponsorFromQuestion(question)
    // Opens only the sponsor's first link and skips both analytics and the browser when there is
    // none.
    if (sponsor != null && !sponsor.links.isNullOrEmpty()) {
      AnalyticsUtility.harkItemTrackEvent("sponsor_link_clicked", question)
      Utility.openBrowserToOpenLink(requireContext(), sponsor.links[0].link)
    }
  }

  override fun onHarklistClick(question: Question) {
    AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
    openHarklistDetailFragment(question)
  }

  override fun onTagSelectionItemVisible(visible: Boolean) {
    // Each true report posts its own request after 500 ms; false is ignored.
    if (visible) {
      Handler().postDelayed(Runnable {
        applicationViewModel.showTagSelectionBottomSheet(PopUpReason.ScrolledToContent)
      }, 500)

    }
  }

  override fun onHomeVisiblePercentChange(itemIndex: Int) {
    // Forwards the visible item index so the view model can report how far the feed was scrolled.
    homeViewModel.sendHomeScreenPercentAnalytics(itemIndex)
  }

  override fun trackSectionImpression(category: Category) {
    // Both the server hit and the analytics event are skipped when HarkClient says the impression
    // time is not valid.
    if (HarkClient.isSectionImpressionTimeValid()) {
      applicationViewModel.sectionImpressionTrackHit(category._id, category.title ?: "")
      AnalyticsUtility.trackEvent(
        "section_impression", AnalyticsMap.addDataInMap(
          mapOf(
            "id" to category._id,
            "title" to (category.title ?: "")
          )
        )
      )
    }
  }

  override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
    super.onBookmarkEpisodeClick(podcast, bookmark)
    // The shared bookmark helper takes the base view model type.
    bookmarkEpisode(homeViewModel as BaseViewModel, podcast, bookmark)

  }

  override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
    bookmarkHarklist(homeViewModel as BaseViewModel, question, bookmark)
  }

  //View More Events
  override fun onMoreOptionClick(question: Question) {
    // The bottom sheet is owned by BottomNavFragment; without that instance nothing is shown.
    BottomNavFragment.bottomNavFragment?.showMoreBSDialog(question = question, customProgressBar = binding.customProgress, baseViewModel = homeViewModel as BaseViewModel)
  }

  override fun onHeaderMoreClicked(question: Question) {
    super.onHeaderMoreClicked(question)
    BottomNavFragment.bottomNavFragment?.showMoreBSDialog(question = question, customProgressBar = binding.customProgress, baseViewModel = homeViewModel as BaseViewModel)
  }

  override fun onMoreOptionClick(episode: EpisodeDetail) {
    BottomNavFragment.bottomNavFragment?.showMoreBSDialog(episode = episode,
    customProgressBar = binding.customProgress, baseViewModel = homeViewModel as BaseViewModel)
  }

  override fun onShareQuestion(question: Question) {
    super.onShareQuestion(question)
    Utility.generateDynamicLinkForQuestionAndShare(requireContext(), question, binding.customProgress)
  }

  override fun onCategoryClickForOpen(category: Category) {
    val bundle = Bundle()
    bundle.putInt("category_id", category._id)
    navigateTo(this, R.id.action_global_categoryFragment, bundle)
  }

  override fun onDownloadEpisode(episode: EpisodeDetail, downloaded: Boolean) {
    super.onDownloadEpisode(episode, downloaded)
    // Only delete completion is handled: the home list and BottomNavFragment's child downloads are
    // refreshed after a removal.
    downloadAndDeleteChild(episode.getDownloadableItem(), object : DownloadHelper.DownloadDeleteListener {
      override fun onDeleteCompleted() {
        super.onDeleteCompleted()
        homeViewModel.updateForDownload()
        BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
      }
    })
  }

  override fun onDownloadArticle(article: Article, downloaded: Boolean) {
    super.onDownloadArticle(article, downloaded)
    downloadAndDeleteChild(article.getDownloadableItem(), object : DownloadHelper.DownloadDeleteListener {
      override fun onDeleteCompleted() {
        super.onDeleteCompleted()
        homeViewModel.updateForDownload()
        BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
      }
    })
  }

  override fun onDownloadHarklistClick(question: Question) {
    downloadAndDeleteHarklist(question, homeViewModel as BaseViewModel, object : DownloadHelper.DownloadDeleteListener{
      override fun onDeleteHarklistCompleted() {
        super.onDeleteHarklistCompleted()
        // Re-renders with the current LiveData value, defaulting to false when unset.
        refreshHarklistController(homeViewModel.refreshForHarklistLiveData.value ?: false)
        BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
      }
    })
  }

//WeeklyHark

  override fun onWeeklyHarkPlayClick(
    question: Question,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    // Section-only lookup as in onEpisodePlayButtonClick, but the section name passed on is the
    // question's title rather than the playlist entry's name.
    updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
    var localPosition = 0
    HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
      if (homePlayerPlaylistItem.sectionPosition == sectionPosition) {
        localPosition = index
      }
    }
    playRecentAnswersFromQuestion(question, localPosition, question.title)
  }

  override fun onWeeklyHarkClick(
    question: Question,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    // Position and section arguments are not used; the detail opens without a section name.
    openHarklistDetailFragment(question)
  }

//WeeklyClip

  override fun onWeeklyClipClick(ans: Answer) {
    // Same handling as the clip card click above.
    Utility.hideSoftKeyboard(view)
    AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)
    openClipDetailFromAnswer(ans)
  }

  override fun onWeeklyClipPlayButtonClick(
    ans: Answer,
    answerList: ArrayList<Answer>,
    question: Question?,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    // Section-only lookup; the found index becomes HarkPlayer's current home-playlist index before
    // the clip plays.
    updateHomePlaylist(HarkPlayer.latestHomePlayerPlaylist)
    var localPosition = 0
    HarkPlayer.homePlayerPlaylist.forEachIndexed { index, homePlayerPlaylistItem ->
      if (homePlayerPlaylistItem.sectionPosition == sectionPosition) {
        localPosition = index
      }
    }
    playRecentAnswerClip(ans, answerList, question, localPosition)
  }

  //Podcast Holder
  override fun onPodcastItemClick(
    podcast: EpisodeDetail,
    sectionItemPosition: Int,
    sectionPosition: Int,
    sectionType: String?,
    sectionName: String?
  ) {
    // Opens the podcast detail by the episode's podcastSlug; the section arguments are not used.
    openPodcastDetailFragment(podcastSlug = podcast.podcastSlug)
  }


  private fun updateHomePlaylist(latestHomePlayerPlaylist: ArrayList<HomePlayerPlaylistItem>) {
    // toMutableList builds a new list, so later edits to homePlayerPlaylist leave the snapshot
    // intact while the items are shared; the cast relies on toMutableList returning an ArrayList.
    HarkPlayer.homePlayerPlaylist = latestHomePlayerPlaylist.toMutableList() as ArrayList<HomePlayerPlaylistItem>
  }

  override fun onApiPodcastFailed() {
    Timber.i("hit try again api, on dynamic podcast failed")
    // The view model rebuilds the combine list for the retry; the result arrives through
    // combineListObserver.
    homeViewModel.updateCombineListFromPodcastForRetry()
  }

  override fun onClick(question: Question, pos: Long) {
  }

  override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
  }

  override fun onSmallPlayButtonClick(question: Question) {
  }

  companion object {
    /**
     * Passed to screenChanged in onViewCreated as this screen's analytics name.
     */
    const val CURRENT_SCREEN_NAME = "Home"
  }

}

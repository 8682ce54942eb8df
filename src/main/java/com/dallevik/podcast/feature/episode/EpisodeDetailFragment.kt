/*
 * Shows one episode's detail screen. It reads its launch arguments, asks EpisodeDetailViewModel to
 * load the episode, and renders the ViewModel's combined item list through an Epoxy controller.
 * The episode comes from passed JSON when opened offline, otherwise by slug, otherwise by href
 * plus name. The top bar's bookmark and download state is recomputed from HarkClient and
 * DownloadHelper whenever the list or the episode-refresh LiveData emits. Clicks from the top bar,
 * header, clip and harklist items return here, where they log analytics and then navigate, hand
 * episodes to HarkPlayer, or call BaseFragment bookmark and download helpers. setupRecyclerView
 * must run before the observers are registered, because the list observer uses the lateinit
 * controller unchecked.
 */
package com.dallevik.podcast.feature.episode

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
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.downloadableItem
import com.dallevik.podcast.framework.extensions.identifier
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Implements the top bar and Epoxy holder listener interfaces so that setListeners can register
 * this fragment as the single receiver of all item and toolbar clicks.
 */
class EpisodeDetailFragment : BaseFragment(),
	TopBarLayout.TopBarClickListener,
	HarkItemHolder.HarkItemClickListener,
	EpisodeDetailHeaderItemHolder.EpisodeDetailHeaderClickListener,
	EpisodeClipItemHolder.ClipItemClickListener {

	private var _binding: FragmentPodcastDetailBinding? = null
	/**
	 * Throws if read before onCreateView has assigned _binding, so every UI helper below depends
	 * on the view existing.
	 */
	private val binding get() = _binding!!
	private lateinit var controller: EpisodeDetailController
	/**
	 * Resolved from Koin when the fragment is constructed, not from a ViewModelProvider.
	 */
	private val episodeDetailViewModel: EpisodeDetailViewModel = get()
	/**
	 * Empty string means the argument was absent, and onViewCreated checks these with isNotBlank
	 * before choosing a load path.
	 */
	var episodeSlug = ""
	var episodeName = ""
	var episodeHref = ""
	/**
	 * Set only from the EPISODE_JSON argument and read only on the offline path.
	 */
	private var episodeDetail: EpisodeDetail? = null
	private var comingFromPodcastDetail = false
	private var fromOfflineScreen = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// With no arguments every field keeps its default, so onViewCreated starts no load: the
		// offline flag is false and the slug and href are blank.
		arguments?.let {
			val episodeJson = it.getString(EPISODE_JSON, "")
			fromOfflineScreen = it.getBoolean(FROM_OFFLINE_SCREEN,false)
			// A blank or missing JSON skips Gson parsing and leaves episodeDetail null.
			if (!episodeJson.isNullOrBlank()) {
				episodeDetail = Gson().fromJson(episodeJson, EpisodeDetail::class.java)
			}
			comingFromPodcastDetail = it.getBoolean(COMING_FROM_PODCAST_DETAIL, false)
			episodeSlug = it.getString(EPISODE_SLUG, "")
			episodeHref = it.getString(EPISODE_HREF, "")
			episodeName = it.getString(EPISODE_NAME, "")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		_binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Timber.i("Episode Slug: $episodeSlug")
		HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
		binding.topLayout.setShareImageVisibility(true)
		binding.topLayout.setBookmarkVisibility(true)
		binding.topLayout.setDownloadVisibility(HarkClient.isDownloadEpisodeFeatureEnable)
		Utility.hideSoftKeyboard(requireView())
		setupRecyclerView()
		episodeDetailViewModel.fromOffline = fromOfflineScreen
		// The offline path wins even when a slug is also passed. Otherwise slug beats href: given
		// slug "abc" plus an href and name, only getEpisodeDetail runs. Both network paths are
		// skipped while the ViewModel's isHitFromCreated is true.
		if(episodeDetailViewModel.fromOffline){
			episodeDetailViewModel.updateEpisodeDetail(episodeDetail)
		}
		else if (episodeSlug.isNotBlank() && !episodeDetailViewModel.isHitFromCreated) {
			episodeDetailViewModel.getEpisodeDetail(episodeSlug, true)
		}
		else if(episodeHref.isNotBlank() && episodeName.isNotBlank() && !episodeDetailViewModel.isHitFromCreated){
			episodeDetailViewModel.getEpisodeDetailFromSearch(episodeHref, episodeName, true)
		}
		// All observers use viewLifecycleOwner, so they are removed with the view and not stacked
		// on re-creation.
		viewLifecycleOwner.observe(episodeDetailViewModel.combineListLiveData, ::combineListObserver)
		// This observer is bound to the view lifecycle, and it only logs.
		NetworkModule.internetAvailable.observe(viewLifecycleOwner) { onNetworkChange(it) }
		// Two LiveData sources feed one handler, so whichever emits last decides whether the
		// spinner shows.
		viewLifecycleOwner.observe(episodeDetailViewModel.loaderState,::loaderStateObserve)
		viewLifecycleOwner.observe(episodeDetailViewModel.baseLoaderState,::loaderStateObserve)
		viewLifecycleOwner.observe(episodeDetailViewModel.refreshForHarklistLiveData,::refreshController)
		viewLifecycleOwner.observe(episodeDetailViewModel.refreshForEpisodeLiveData,::refreshTopbarBookmark)
		viewLifecycleOwner.observe(episodeDetailViewModel.episodeDetailLiveData,::observeEpisodeDetail)
		viewLifecycleOwner.observe(episodeDetailViewModel.failureMessageLiveData,::observeFailureMessage)
		// Does nothing until the ViewModel holds an episode; combineListObserver repeats it once
		// data arrives.
		updateBookmarkIcon()
	}

	/**
	 * On a non-blank message, shows a non-cancellable error dialog whose OK leaves the screen. It
	 * then clears the message so a redelivered LiveData value does not show the dialog again, and
	 * hides the share, bookmark and download actions.
	 */
	fun observeFailureMessage(message: String) {
		if (message.isNotBlank()) {
			Utility.showMessageDialog(
				requireContext(),
				getString(R.string.error),
				message,
				getString(R.string.ok),
				{ dialogInterface, _ ->
					findNavController().popBackStack()
					dialogInterface.dismiss() }, false,
			)
			episodeDetailViewModel.resetFailureMessage()
			binding.topLayout.setShareImageVisibility(false)
			binding.topLayout.setBookmarkVisibility(false)
			binding.topLayout.setDownloadVisibility(false)
		}
	}

	/**
	 * The emitted value is ignored; only a rebuild is requested, guarded because this can run
	 * before setupRecyclerView has set the controller.
	 */
	fun refreshController(refresh: Boolean) {
		if (::controller.isInitialized) {
			controller.requestModelBuild()
		}
	}

	fun refreshTopbarBookmark(refresh: Boolean) {
		updateBookmarkIcon()
		refreshDownloadState()
	}

	/**
	 * Picks one state in fixed priority: downloaded, waiting, failed, downloading, then idle. For
	 * example, if an item reports both waiting and downloading, the waiting icon is shown. Nothing
	 * changes when no episode is loaded.
	 */
	private fun refreshDownloadState() {
		episodeDetailViewModel.getEpisodeDetail()?.let {
			val isDownloaded =
				DownloadHelper.isDownloaded(it.identifier)
			val isDownloading =
				DownloadHelper.isDownloading(it.identifier)
			val isDownloadWaiting =
				DownloadHelper.isDownloadInWaiting(it.identifier)
			val isFailedDownload =
				DownloadHelper.isFailedDownload(it.identifier)
			when {
				isDownloaded -> {
					updateDownloadUi(downloaded = isDownloaded)
				}
				isDownloadWaiting -> {
					updateDownloadUi(downloadInWaiting = isDownloadWaiting)
				}
				isFailedDownload -> {
					updateDownloadUi(downloadRetry = isFailedDownload)
				}
				isDownloading -> {
					// Looks up the download info twice, once for the total and once for the
					// downloaded bytes, converting each through Utility.getLongFromIntForBytes.
					updateDownloadUi(
						downloading = isDownloading,
						maxDownload = Utility.getLongFromIntForBytes(
							DownloadHelper.getDownloadItemInfo(
								it.identifier
							)?.totalBytes
						),
						progressDownload = Utility.getLongFromIntForBytes(
							DownloadHelper.getDownloadItemInfo(
								it.identifier
							)?.downloadedBytes
						)
					)
				}
				else -> {
					updateDownloadUi()
				}
			}
		}
	}

	private fun updateBookmarkIcon() {
		val ed = episodeDetailViewModel.getEpisodeDetail()
		ed?.let {
			if (HarkClient.isEpisodeBookmarked(it._id)) {
				binding.topLayout.setBookmarkImage(true)
			} else {
				binding.topLayout.setBookmarkImage(false)
			}
		}
	}

	/**
	 * The first true flag in declaration order decides the icon. Calling it with no arguments
	 * gives the idle state.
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
				binding.topLayout.setDownloadProgressVisibility(false)
				binding.topLayout.setDownloadVisibility(true)
				binding.topLayout.setDownloadImage(R.drawable.ic_download_completed_24x24)
			}
			downloadInWaiting -> {
				binding.topLayout.setDownloadProgressVisibility(false)
				binding.topLayout.setDownloadVisibility(true)
				binding.topLayout.setDownloadImage(R.drawable.ic_waiting_24x24)
			}
			downloadRetry -> {
				binding.topLayout.setDownloadProgressVisibility(false)
				binding.topLayout.setDownloadVisibility(true)
				binding.topLayout.setDownloadImage(R.drawable.ic_retry)
			}
			downloading -> {
				binding.topLayout.setDownloadProgressVisibility(true)
				binding.topLayout.setDownloadVisibility(true)
				binding.topLayout.setDownloadImage(R.drawable.ic_downloading_button)
				// A real progress bar needs both values positive. A total of 500 with 0 bytes
				// downloaded stays indeterminate until the first bytes arrive.
				if (maxDownload > 0 && progressDownload > 0) {
					binding.topLayout.setDownloadProgressIndeterminate(false)
					binding.topLayout.setDownloadProgress(maxDownload, progressDownload)
				} else {
					binding.topLayout.setDownloadProgressIndeterminate(true)
				}
			}
			else -> {
				binding.topLayout.setDownloadProgressVisibility(false)
				// Idle is the only state where download visibility follows the feature switch
				// instead of being forced on.
				binding.topLayout.setDownloadVisibility(HarkClient.isDownloadEpisodeFeatureEnable)
				binding.topLayout.setDownloadImage(R.drawable.ic_download_24x24)
			}
		}
	}

	/**
	 * Second half of the screen-tracking handshake with onStart: when onStart found no episode
	 * yet, the first emission here tracks the screen once and clears the flag.
	 */
	fun observeEpisodeDetail(episodeDetail: EpisodeDetail?) {
		if (episodeDetailViewModel.sendScreenEventFromEpisodeObserver) {
			episodeDetailViewModel.sendScreenEventFromEpisodeObserver = false
			HarkAnalytics.trackScreen(
				CURRENT_SCREEN_NAME,
				AnalyticsMap.addDataInMap(
					AnalyticsUtility.getEpisodeMapFromEpisodeDetail(episodeDetail)
				)
			)
		}
	}

	override fun onStart() {
		super.onStart()
		// When the episode is already loaded, for example on returning to this fragment, the
		// screen is tracked immediately. Otherwise tracking is deferred to observeEpisodeDetail.
		if (episodeDetailViewModel.episodeDetailLiveData.value != null) {
			HarkAnalytics.trackScreen(
				EpisodeDetailFragment.CURRENT_SCREEN_NAME,
				AnalyticsMap.addDataInMap(AnalyticsUtility.getEpisodeMapFromEpisodeDetail(episodeDetailViewModel.episodeDetailLiveData.value))
			)
		} else {
			episodeDetailViewModel.sendScreenEventFromEpisodeObserver = true
		}
	}

	/**
	 * Attaches the visibility tracker, creates the controller, wires listeners and then sets the
	 * adapter. The controller must exist before setListeners assigns to it.
	 */
	private fun setupRecyclerView() {
		val visibilityTracker = EpoxyVisibilityTracker()
		visibilityTracker.attach(binding.epoxyRecyclerView)
		controller = EpisodeDetailController(requireContext())
		setListeners(controller)
		binding.epoxyRecyclerView.setItemSpacingDp(10)
		binding.epoxyRecyclerView.adapter = controller.adapter
	}

	/**
	 * Refreshes the top bar after each list update, because bookmark and download state depend on
	 * the episode that arrives with the list.
	 */
	fun combineListObserver(list: List<CombineEpisodeDetailItem>) {
		Timber.i("EpisodeDetailFragment:::::::::::::::::::::::::::::")
		controller.setCombineItemList(list)
		updateBookmarkIcon()
		refreshDownloadState()
	}

	/**
	 * Any state other than show or hide leaves the spinner unchanged.
	 */
	fun loaderStateObserve(state: LoaderState) {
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

	private fun onNetworkChange(isAvailable: Boolean) {
		Timber.i("Network state: $isAvailable")
	}

	private fun setListeners(controller: EpisodeDetailController) {
		binding.topLayout.setListener(this)
		controller.harkItemClickListener = this
		controller.episodeDetailHeaderClickListener = this
		controller.clipItemClickListener = this
	}

	override fun onBackClick() {
		Timber.i("backButton Click")
		findNavController().popBackStack()
	}

	/**
	 * Does nothing when no episode has loaded yet.
	 */
	override fun onShareClick() {
		super.onShareClick()
		episodeDetailViewModel.getEpisodeDetail()?.let {
			Utility.generateDynamicLinkOfEpisodeShare(requireContext(), it, binding.customProgressBar)
		}
	}

	override fun onTopbarDownloadClicked() {
		super.onTopbarDownloadClicked()
		episodeDetailViewModel.getEpisodeDetail()?.let {
			// Toggles download or deletion through the BaseFragment helper. After a deletion, the
			// ViewModel and the bottom navigation's download list are both refreshed.
			downloadAndDeleteChild(it.downloadableItem, object : DownloadHelper.DownloadDeleteListener{
				override fun onDeleteCompleted() {
					super.onDeleteCompleted()
					episodeDetailViewModel.updateForDownload()
					BottomNavFragment.bottomNavFragment?.refreshDownloadDataForChildType()
				}
			})
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Runs in onDestroy rather than when the view is destroyed, so it is tied to the fragment
		// instance's lifetime.
		episodeDetailViewModel.removeObserver()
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
		val bundle = Bundle()
		bundle.putString("uid", question.creator.uid)
		navigateTo(R.id.action_global_profile, bundle)
	}

	/**
	 * When opened from podcast detail, pops back to that screen instead of pushing another copy.
	 * Otherwise it navigates using the podcast slug of the ViewModel's episode, not of the clicked
	 * data.
	 */
	override fun onGoToShowClick(episodeDetailData: EpisodeDetail?) {
		episodeDetailData?.let {
			AnalyticsUtility.episodeTrackEvent("go_to_show_btn_clicked", it)
			if (comingFromPodcastDetail) {
				findNavController().popBackStack()
			} else {
				episodeDetailViewModel.getEpisodeDetail()?.let {
					val bundle = Bundle()
					bundle.putString("podcast_slug", it.podcastSlug)
					navigateTo(R.id.action_global_podcastDetailFragment, bundle)
				}
			}
		}
	}

	override fun onEpisodeHeaderPlayClick(episodeDetailData: EpisodeDetail?) {
		episodeDetailData?.let {
			AnalyticsUtility.episodeTrackEvent("play_episode_header_btn_clicked", it)
			playEpisode(arrayListOf(it), 0)
		}
	}

	/**
	 * The unchecked cast means callers must pass an ArrayList, as arrayListOf does. The player is
	 * shown only when the grandparent fragment is the BottomNavFragment.
	 */
	private fun playEpisode(episodeList: List<EpisodeDetail>, index: Int) {
		HarkPlayer.updateEpisodeList(episodeList as ArrayList<EpisodeDetail>, index)
		if (parentFragment?.parentFragment is BottomNavFragment) {
			(parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
		}
	}

	/**
	 * If the player is active with exactly this one episode, matched by slug, it only seeks to the
	 * clip's start time. Otherwise the queue is replaced with that single episode, starting at the
	 * clip. For example, a three-episode queue fails the size check and gets replaced.
	 */
	override fun onEpisodeClipClick(answerData: Answer, pos: Long) {
		answerData.customAttributes?.podcast?.let { podcastData ->
			AnalyticsUtility.answerTrackEvent("episode_clip_card_clicked", answerData)
			val episodeSlugList = arrayListOf(podcastData)
			if (HarkPlayer.getEpisodeList().size == episodeSlugList.size &&
				episodeSlugList[0].episodeSlug == HarkPlayer.getEpisodeList()[0].episodeSlug && HarkPlayer.isPlayerActive()
			) {
				HarkPlayer.seekToPosition(podcastData.startTime)
			} else {
				HarkPlayer.updateEpisodeList(episodeSlugList, 0, podcastData.startTime, true)
				if (parentFragment?.parentFragment is BottomNavFragment) {
					(parentFragment?.parentFragment as BottomNavFragment).showPlayerFragment()
				}
			}
		}
	}

	override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
		super.onBookmarkHarklistClick(question, bookmark)
		bookmarkHarklist(episodeDetailViewModel,question, bookmark)
	}

	override fun onMoreOptionClick(question: Question) {
		super.onMoreOptionClick(question)
		BottomNavFragment.bottomNavFragment?.showMoreBSDialog(
			question = question,
			customProgressBar = binding.customProgressBar,
			baseViewModel = episodeDetailViewModel
		)
	}

	override fun getCustomProgressBar(): CustomProgressBar {
		return binding.customProgressBar
	}

	/**
	 * Logged-out users are sent to login. Otherwise the bookmark is set to the opposite of the
	 * episode's current bookmark state.
	 */
	override fun onTopbarBookmarkClicked() {
		super.onTopbarBookmarkClicked()
		if (HarkClient.getMeUser() == null) {
			Utility.startLoginActivity(
				requireContext(),
				activityResultLauncher,
				LoginReason.BookmarkHarklist
			)
		} else {
			if (episodeDetailViewModel.getEpisodeDetail() != null) {
				bookmarkEpisode(episodeDetailViewModel,episodeDetailViewModel.getEpisodeDetail()!!,!HarkClient.isEpisodeBookmarked(episodeDetailViewModel.getEpisodeDetail()!!._id))
			}
		}
	}

	override fun onDownloadHarklistClick(question: Question) {
		super.onDownloadHarklistClick(question)
		// After a harklist deletion, rebuilds the list and refreshes the bottom navigation's
		// harklist downloads.
		downloadAndDeleteHarklist(question,episodeDetailViewModel,object : DownloadHelper.DownloadDeleteListener{
			override fun onDeleteHarklistCompleted() {
				super.onDeleteHarklistCompleted()
				refreshController(episodeDetailViewModel.refreshForHarklistLiveData.value ?: false)
				BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
			}
		})
	}

	/**
	 * Argument keys read in onCreate; callers must put values under these same keys.
	 */
	companion object {
		private val CURRENT_SCREEN_NAME = "Episode_Detail"
		val EPISODE_SLUG = "episode_slug"
		val EPISODE_JSON = "episode_json"
		val COMING_FROM_PODCAST_DETAIL = "coming_from_podcast_detail"
		val EPISODE_HREF = "episode_href"
		val EPISODE_NAME = "episode_name"
		val FROM_OFFLINE_SCREEN = "from_offline_screen"
	}
}

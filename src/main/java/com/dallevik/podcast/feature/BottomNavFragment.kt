/*
 * BottomNavFragment hosts the bottom navigation over four nav graphs, the mini player bar and a
 * child PlayerFragment, and other screens reach it as a shared hub through the static instance
 * kept in its companion object. When the view is created it sets up Cast state, subscribes to
 * HarkPlayer and NotificationViewModel LiveData, restores saved login state, loads episode
 * progress and, while HarkPlayer.mBound is false, rebuilds the last active playlist from shared
 * preferences. Screens send navigation requests through directFragmentLiveData and refresh events
 * through updateUiLiveData, and many of those events are set and then cleared at once so observers
 * see them a single time. Bottom sheet callbacks for bookmark, like, download, delete and flag
 * arrive here, and logged-out users are sent to login through the one activityResultLauncher,
 * whose results come back to onActivityResult. A coroutine started in onStart polls for
 * notifications every 20 seconds until onStop cancels it.
 */
package com.dallevik.podcast.feature

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.databinding.FragmentBottomNavBinding
import com.dallevik.podcast.feature.bookmark.BookmarkBSFragment
import com.dallevik.podcast.feature.bookmark.LessLikeBSFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.download.DownloadInfo
import com.dallevik.podcast.feature.download.DownloadableItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.feature.home.ListenPodcastActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.onboarding.LikeDislikeType
import com.dallevik.podcast.feature.onboarding.PodcastSelectionBSFragment
import com.dallevik.podcast.feature.onboarding.TagSelectionBSFragment
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.player.HomePlayerPlaylistItem
import com.dallevik.podcast.feature.player.PlayerFragment
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.getEpisodeChapterArticleName
import com.dallevik.podcast.framework.extensions.getDownloadedParentImage300
import com.dallevik.podcast.framework.extensions.getImageFromHash300
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.showAlignTopWithDelay
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setupWithNavController
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayerState
import com.dallevik.podcast.player.PlayerUpdate
import com.dallevik.podcast.player.PlayingItemType
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.framework.extensions.getDownloadableContainerItem
import com.dallevik.podcast.util.Utility

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.getKoin

import timber.log.Timber

/**
 * The fragment implements each bottom sheet listener itself, and it also serves as the
 * ActivityResultCallback for its own launcher, so every activity it starts reports back to
 * onActivityResult here.
 */
class BottomNavFragment : Fragment(), View.OnClickListener,
    TagSelectionBSFragment.BottomSheetItemClickListener,
    PodcastSelectionBSFragment.BottomSheetItemClickListener,
    BookmarkBSFragment.BookmarkBSListener,
    LessLikeBSFragment.LessLikeBSListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * The instance reference is process-wide. onCreate sets it, and only resetBottomNavFragment
     * clears it, so callers can still get a fragment that is no longer attached.
     * isBottomNavFragmentAdded adds the isAdded check for callers that need a live fragment.
     */
    companion object {

        private var bottomNavFragmentInstance: BottomNavFragment? = null
        fun getBottomNavFragment(): BottomNavFragment? {
            return bottomNavFragmentInstance
        }
        /**
         * JvmName renames this getter to bottomNavFragment() for Java callers, because its default
         * JVM name, getBottomNavFragment(), would clash with the explicit function just above.
         */
        @get:JvmName("bottomNavFragment")
        val bottomNavFragment: BottomNavFragment? get() = bottomNavFragmentInstance
        fun isBottomNavFragmentAdded():Boolean{
            return bottomNavFragmentInstance != null && bottomNavFragmentInstance!!.isAdded
        }
        /**
         * After a reset, getBottomNavFragment returns null until another instance runs onCreate.
         */
        fun resetBottomNavFragment(){
            bottomNavFragmentInstance = null
        }

        private const val PROFILE_INDEX = 4
        /**
         * Throttle window for progress uploads. sendEpisodeProgress and sendArticleProgress
         * multiply it by 1000, giving 20000 ms.
         */
        private const val THRESHOLD_TIME = 20 //time in seconds
        const val TOOL_TIP_DELAY = 1200
    }

    /**
     * _binding is assigned in onCreateView. The binding getter throws NullPointerException if it
     * is read before that assignment.
     */
    private var _binding: FragmentBottomNavBinding? = null
    private val binding: FragmentBottomNavBinding get() = _binding!!
    /**
     * Created lazily by addFragment and reused by showPlayerFragment. removePlayerFragment sets it
     * back to null, so the next show builds a new PlayerFragment.
     */
    private var playerFragment: PlayerFragment? = null
    /**
     * openCreateClipFromEpisodePlayer sets this to true before it emits the episode. Nothing in
     * this class sets it back to false.
     */
    var isCreateClipFromEpisodeNotConsumed: Boolean = false
    /**
     * Only changeOfflineVisibility writes this, so it always matches the state of the last banner
     * update.
     */
    var isOffline: Boolean = false
        private set
    /**
     * onViewCreated sets this to true whenever it restores no playlist: nothing is saved, the
     * player is already bound, or the saved item list is null or empty.
     */
    var playedFromLastActivePlaylist: Boolean = false
    /**
     * Wall-clock milliseconds captured in onCreate.
     */
    var applicationStartTime: Long = 0
        private set
    /**
     * Cached by getDownloadManger on its first call.
     */
    private var downloadManager: DownloadManager? = null
    private var notificationCheckingJob: Job? = null
    private var castStateListener: CastStateListener? = null
    /**
     * Records which view lifecycle owner already observes checkNotificationResponse. The polling
     * loop then attaches one observer per view, not one on each pass.
     */
    private var notificationObserverOwner: LifecycleOwner? = null
    /**
     * Registered in onCreate. Every login, tag and podcast-picking screen started from this class
     * goes through it.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    private var totalTime: Int = 0

    /**
     * Navigation requests from other screens. Each setter wraps its target in a DirectFragmentData
     * factory value, and observedDirectFragment replaces it with a cleared value.
     */
    private val _directFragmentLiveData = MutableLiveData<DirectFragmentData>()
    val directFragmentLiveData: LiveData<DirectFragmentData> get() = _directFragmentLiveData
    /**
     * UI refresh events such as progress, bookmark, like and download changes. Most setters follow
     * the event with a clear value, so the event is not replayed to later observers.
     */
    private val _updateUiLiveData = MutableLiveData<UpdateUiData>()
    val updateUiLiveData: LiveData<UpdateUiData> get() = _updateUiLiveData

    private val _createClipFromEpisodeLiveData = MutableLiveData<EpisodeDetail>()
    val createClipFromEpisodeLiveData: LiveData<EpisodeDetail>
        get() = _createClipFromEpisodeLiveData

    /**
     * The view model is taken from the Koin container when the fragment object is constructed,
     * before onCreate runs.
     */
    private val applicationViewModel: NotificationViewModel = getKoin().get()

    /**
     * Handles every result from activityResultLauncher. Codes 310 and 222 only push a refresh flag
     * to the view model. Code 500 raises four HarkClient refresh flags and emits null
     * bookmark/like events for harklists, answers, episodes and articles, so observers of
     * updateUiLiveData reload. Any other result code is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            310, 222 -> {
                updateRefreshData(true)
            }

            500 -> {
                HarkClient.refreshHomeScreen = true
                HarkClient.updateExploreSearchTag = true
                HarkClient.refreshMyEpisode = true
                HarkClient.refreshMyPodcast = true
                // Each of these calls emits its event and then immediately clears it, so active
                // observers see four separate refreshes in order.
                setBookmarkLikeHarklistForUiUpdate(null)
                setBookmarkLikeAnswerForUiUpdate(null)
                setBookmarkLikeEpisodeForUiUpdate(null)
                setBookmarkLikeArticleForUiUpdate(null)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because an activity result launcher has to be
        // registered before the fragment reaches STARTED.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
        // Publishing the instance here lets code that runs later in onViewCreated, and other
        // screens, reach it through getBottomNavFragment.
        bottomNavFragmentInstance = this
        applicationStartTime = System.currentTimeMillis()
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBottomNavBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Download setup runs only when DownloadHelper reports a usable download path. Otherwise
        // downloads are left uninitialised.
        if (DownloadHelper.isValidDownloadPathFound()) {
            DownloadHelper.initDownload()
        }
        SharedPreferenceData.setData("skip_login", true)
        // The root view is made focusable and focused, so the key listener from
        // handleBackPressOnPlayerOpen can receive the back key.
        requestFocusForBackPress()
        handleBackPressOnPlayerOpen(view)
        Utility.changeBottomNavBackgroundColor(requireActivity(), resources.getColor(R.color.white))
        // Starts the tag requests whose results feed the tag selection sheet and the child-tag
        // lookup used when disliking content.
        applicationViewModel.getTagsInStartForBS()
        applicationViewModel.getTagResponseForChildTag()

        // Every observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
        // added again when onViewCreated runs on a new view.
        HarkPlayer.playerStateLiveData.observe(viewLifecycleOwner) { observePlayerState(it) }
        HarkPlayer.currentAnswerLiveData.observe(viewLifecycleOwner) { observeCurrentAnswer(it) }

        applicationViewModel.loaderState.observe(viewLifecycleOwner) {
            loaderStateObserve(it)
        }
        applicationViewModel.baseLoaderState.observe(viewLifecycleOwner) {
            loaderStateObserve(it)
        }

        HarkPlayer.playingItemChangedLiveData.observe(viewLifecycleOwner) {
            observePlayingItem(
                it
            )
        }
        applicationViewModel.showTagSelectionBSLiveData.observe(viewLifecycleOwner) {
            observeShowTagSelectionBS(
                it
            )
        }
        applicationViewModel.showPodcastSelectionBSLiveData.observe(viewLifecycleOwner) {
            observeShowPodcastSelectionBS(
                it
            )
        }
        HarkPlayer.currentEpisodeLiveData.observe(viewLifecycleOwner) { observeCurrentEpisode(it) }
        HarkPlayer.updateTimeLiveData.observe(viewLifecycleOwner) { observeUpdateTime(it) }
        HarkPlayer.miniPlayerLiveData.observe(viewLifecycleOwner) {
            observeMiniPlayerVisibility(
                it
            )
        }
        HarkPlayer.totalTimeLiveData.observe(viewLifecycleOwner) { observeTotalTime(it) }
        HarkPlayer.currentArticleLiveData.observe(viewLifecycleOwner) { observeCurrentArticle(it) }

        applicationViewModel.wantMoreLikeThisLiveData.observe(viewLifecycleOwner) {
            observeIsMoreLikeThis(
                it
            )
        }

        applicationViewModel.wantMoreLessFailedLiveData.observe(viewLifecycleOwner) {
            observeMoreLessLikeFailed(
                it
            )
        }
        applicationViewModel.homePlaylistLiveData.observe(viewLifecycleOwner) {
            observeHomePlaylistData(
                it
            )
        }
        applicationViewModel.bookmarkPlaylistLiveData.observe(viewLifecycleOwner) {
            observeBookmarkPlaylistData(
                it
            )
        }
        applicationViewModel.downloadedPlaylistLiveData.observe(viewLifecycleOwner) {
            observeDownloadedPlaylistData(
                it
            )
        }

        setListener()
        // The Cast setup sits in a try block because CastContext.getSharedInstance can throw where
        // the Cast framework is unavailable. In that case only a log line is written, and the
        // media route button may be only partly set up.
        context?.applicationContext?.let {
            try {
                // With always-visible turned off, the media route button can hide itself when no
                // route is available.
                binding.mediaRouteButton.setAlwaysVisible(false)
                val castContext = CastContext.getSharedInstance(it)
                CastButtonFactory.setUpMediaRouteButton(
                    it, binding.mediaRouteButton
                )
                // castDisableView appears when no Cast device is available. Tapping it shows an
                // explanatory dialog in place of the route picker.
                binding.castDisableView.setViewVisibility(castContext.castState == CastState.NO_DEVICES_AVAILABLE)
                binding.castDisableView.setOnClickListener {
                    Timber.i("Cast state---- " + castContext.castState)
                    Utility.showMessageDialog(
                        context = requireContext(),
                        title = "Cast",
                        message = "Sorry but we could not find a Chromecast device on your network. \n\nPlease check you device and network connection, and try again.",
                        buttonText = getString(R.string.ok)
                    )
                }
                Timber.i("Cast state---- " + "context" + castContext)

                // The listener keeps the overlay in step with later Cast state changes: it is
                // shown only for NO_DEVICES_AVAILABLE and hidden for every other state.
                val listener = CastStateListener { state ->
                    Timber.i("Cast state---- " + state)
                    if (state == CastState.NO_DEVICES_AVAILABLE) binding.castDisableView.setViewVisibility(
                        true
                    )
                    else binding.castDisableView.setViewVisibility(
                        false
                    )

                }
                // The listener is kept so onDestroyView can remove it. Otherwise the shared
                // CastContext would go on calling into a listener that touches the old binding.
                castStateListener = listener
                castContext.addCastStateListener(listener)
            } catch (e: Exception) {
                Timber.i("Cast is not available on this device. " + "Exception thrown when attempting to obtain CastContext. " + e.message)

            }
        }


        // Below API 30 the bottom margin of middleRoot is set to the soft button bar height, so
        // content is not hidden behind it. On API 30 and above the layout is left unchanged.
        val softButtonBarHeight = Utility.getSoftButtonsBarSizePort(requireActivity())
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val params = binding.middleRoot.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                binding.middleRoot.left,
                binding.middleRoot.top,
                binding.middleRoot.right,
                softButtonBarHeight,
            )
        }

        // The nav graphs must be attached before performClickOnHomeTab, because that click selects
        // a menu item that setupWithNavController has wired.
        setBottomNavWithNavGraph()


        // Clearing the tint list lets menu icons keep their own drawable colours instead of a
        // single tint.
        binding.bottomNavigation.itemIconTintList = null

        getBottomNavFragment()?.performClickOnHomeTab()
        // This restores what onSaveInstanceState wrote. The user JSON goes back into
        // HarkClient.meUser, a missing token becomes an empty string, and the auth string is
        // written back to preferences before cookies are rebuilt from them.
        if (savedInstanceState != null) {
            val user = savedInstanceState.getString("ME_USER")
            if (user != null) {
                HarkClient.meUser = Gson().fromJson(user, UserResponse::class.java)
            }
            HarkClient.notificationToken = savedInstanceState.getString("NOTIFICATION_TOKEN") ?: ""
            val auth = savedInstanceState.getString("AUTH_STATE")
            if (auth != null) {
                SharedPreferenceData.setData("auth", auth)
                NetworkModule.restoreCookiesFromSharedPrefs(SharedPreferenceData.getInstance())
            }
        }
        // This runs after meUser is restored, so a restored login takes the server-fetch branch
        // instead of the local one.
        fetchEpisodeProgressLogic()
        toolTipTour()

        Timber.i("GettingLast Active playlist------------")
        // A saved playlist is restored only while HarkPlayer.mBound is false. Each branch calls
        // setPlaylistWithIndex first, so the addDataTo... arguments below read the restored
        // playlist flags instead of stale ones.
        val lastActivePlaylist = getLastActivePlaylistData()
        if (lastActivePlaylist != null && !HarkPlayer.mBound) {
            // Episode, article and answer lists are restored through separate HarkPlayer methods.
            // The saved playingItemType picks the branch, and any type other than EpisodePlaying
            // or ArticlePlaying falls to the answer branch.
            if (lastActivePlaylist.playingItemType == PlayingItemType.EpisodePlaying) {
                setPlaylistWithIndex(lastActivePlaylist)
                if (lastActivePlaylist.episodeList != null && lastActivePlaylist.episodeList!!.isNotEmpty()) {
                    HarkPlayer.updateEpisodeList(
                        lastActivePlaylist.episodeList as ArrayList<EpisodeDetail>,
                        lastActivePlaylist.currentPlayingSongIndex,
                        addDataToHomePlaylist = HarkPlayer.isHomePlaylistPlaying,
                        addDataToBookmarkPlaylist = HarkPlayer.isBookmarkPlaylistPlaying,
                        addDataToDownloadPlaylist = HarkPlayer.isDownloadedPlaylistPlaying)
                    // Both flags are false, so addFragment adds the PlayerFragment hidden: the
                    // player is ready, but the full view does not open on launch.
                    getBottomNavFragment()?.showPlayerFragment(
                        openingFromMiniPlayer = false, openFullPlayerView = false
                    )
                } else {
                    playedFromLastActivePlaylist = true
                }
            } else if (lastActivePlaylist.playingItemType == PlayingItemType.ArticlePlaying) {
                setPlaylistWithIndex(lastActivePlaylist)
                if (lastActivePlaylist.articleList != null && lastActivePlaylist.articleList!!.isNotEmpty()) {
                    HarkPlayer.updateArticleList(
                        lastActivePlaylist.articleList as ArrayList<Article>,
                        lastActivePlaylist.currentPlayingSongIndex,
                        addDataToHomePlaylist = HarkPlayer.isHomePlaylistPlaying,
                        addDataToBookmarkPlaylist = HarkPlayer.isBookmarkPlaylistPlaying,
                        addDataToDownloadPlaylist = HarkPlayer.isDownloadedPlaylistPlaying
                    )
                    getBottomNavFragment()?.showPlayerFragment(
                        openingFromMiniPlayer = false, openFullPlayerView = false
                    )
                } else {
                    playedFromLastActivePlaylist = true
                }
            } else {
                setPlaylistWithIndex(lastActivePlaylist)
                if (lastActivePlaylist.answerList != null && lastActivePlaylist.answerList!!.isNotEmpty()) {
                    // Only the answer branch copies playerType and playingItemType into HarkPlayer
                    // before loading the list. The fourth argument to updateAnswerList is true
                    // exactly when a currentQuestion was saved.
                    HarkPlayer.playerType = lastActivePlaylist.playerType
                    HarkPlayer.playingItemType = lastActivePlaylist.playingItemType
                    HarkPlayer.updateAnswerList(
                        lastActivePlaylist.answerList as ArrayList<Answer>,
                        lastActivePlaylist.currentPlayingSongIndex,
                        lastActivePlaylist.currentQuestion,
                        lastActivePlaylist.currentQuestion != null,
                        addDataToHomePlaylist = HarkPlayer.isHomePlaylistPlaying,
                        addDataToBookmarkPlaylist = HarkPlayer.isBookmarkPlaylistPlaying,
                        addDataToDownloadPlaylist = HarkPlayer.isDownloadedPlaylistPlaying
                    )
                    getBottomNavFragment()?.showPlayerFragment(
                        openingFromMiniPlayer = false, openFullPlayerView = false
                    )
                } else {
                    playedFromLastActivePlaylist = true
                }
            }
        } else {
            playedFromLastActivePlaylist = true
        }

        // When there is no connection at startup, the library tab opens on its download section
        // and the offline banner is shown.
        if (!Utility.isInternetAvailable(requireContext())) {
            getBottomNavFragment()?.openOfflineScreen(true)
            getBottomNavFragment()?.changeOfflineVisibility(true)
        }
    }

    /**
     * Server playlist data replaces HarkPlayer's home playlist only when it is a non-empty
     * ArrayList and the home playlist is the active one. An empty list or another playlist mode
     * leaves the player unchanged.
     */
    private fun observeHomePlaylistData(homePlaylist: List<HomePlayerPlaylistItem>) {
        if (homePlaylist.isNotEmpty() && homePlaylist is ArrayList<HomePlayerPlaylistItem> && HarkPlayer.isHomePlaylistPlaying) {
            HarkPlayer.homePlayerPlaylist = homePlaylist
        }
    }
    /**
     * Same rule as the home playlist, applied to the bookmark playlist mode.
     */
    private fun observeBookmarkPlaylistData(bookmarkPlaylist: List<BookmarkPlayerPlaylistItem>) {
        if (bookmarkPlaylist.isNotEmpty() && bookmarkPlaylist is ArrayList<BookmarkPlayerPlaylistItem> && HarkPlayer.isBookmarkPlaylistPlaying) {
            HarkPlayer.bookmarkPlayerPlaylist = bookmarkPlaylist
        }
    }
    /**
     * Same rule again for the downloaded playlist mode. The view model delivers this through a
     * separate LiveData from the bookmark one.
     */
    private fun observeDownloadedPlaylistData(downloadedList: List<BookmarkPlayerPlaylistItem>) {
        if (downloadedList.isNotEmpty() && downloadedList is ArrayList<BookmarkPlayerPlaylistItem> && HarkPlayer.isDownloadedPlaylistPlaying) {
            HarkPlayer.downloadedPlayerPlaylist = downloadedList
        }
    }

    /**
     * Copies the three mode flags and indexes into HarkPlayer, turning a null index into -1. Then
     * it requests saved playlist data for the first true flag in the order home, bookmark,
     * downloaded. Bookmark and downloaded share one view model call, with true for bookmark and
     * false for downloaded. The replies arrive through the playlist observers, which accept them
     * only because the flags were set here first.
     */
    private fun setPlaylistWithIndex(lastActivePlaylist: LastActivePlaylist) {
        HarkPlayer.isHomePlaylistPlaying = lastActivePlaylist.isHomePlaylistPlaying
        HarkPlayer.isBookmarkPlaylistPlaying = lastActivePlaylist.isBookmarkPlaylistPlaying
        HarkPlayer.isDownloadedPlaylistPlaying = lastActivePlaylist.isDownloadedPlaylistPlaying
        HarkPlayer.currentHomePlaylistIndex = lastActivePlaylist.homePlaylistIndex ?: -1
        HarkPlayer.currentBookmarkPlaylistIndex = lastActivePlaylist.bookmarkPlaylistIndex ?: -1
        HarkPlayer.currentDownloadedPlaylistIndex = lastActivePlaylist.downloadedPlaylistIndex ?: -1
        when{
            lastActivePlaylist.isHomePlaylistPlaying->{
                applicationViewModel.getLastHomePlaylistData()

            }
            lastActivePlaylist.isBookmarkPlaylistPlaying->{
                applicationViewModel.getLastBookmarkAndDownloadPlaylistData(true)

            }
            lastActivePlaylist.isDownloadedPlaylistPlaying->{
            applicationViewModel.getLastBookmarkAndDownloadPlaylistData(false)
        }
        }
    }

    /**
     * Does nothing when there is no view. Otherwise the view is made focusable in touch mode, so
     * it can hold focus and receive key events.
     */
    private fun requestFocusForBackPress() {
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    /**
     * A logged-in user gets progress from the server through fetchAllEpisodeProgress. Otherwise
     * the JSON under "episode_progress_data" is used: blank or missing starts an empty progress
     * list, and anything else is parsed and loaded. A parse that yields null leaves HarkClient
     * untouched.
     */
    fun fetchEpisodeProgressLogic() {
        if (HarkClient.meUser != null) {
            fetchAllEpisodeProgress()
        } else {
            val episodeProgressJsonData =
                SharedPreferenceData.getString("episode_progress_data")
            if (episodeProgressJsonData.isNullOrBlank()) {
                HarkClient.addAllEpisodeProgress(arrayListOf())
            } else {
                val episodeProgressList =
                    convertStringToEpisodeProgressArray(SharedPreferenceData.getString("episode_progress_data")!!)
                if (episodeProgressList != null) {
                    HarkClient.initializeEpisodeProgressSet(episodeProgressList)
                }
            }
        }
    }

    /**
     * Returns null when nothing is saved under "last_active_playlist" or when Gson throws while
     * parsing. The exception is only logged.
     */
    fun getLastActivePlaylistData(): LastActivePlaylist? {
        try {
            val lastActivePlaylistString =
                SharedPreferenceData.getString("last_active_playlist")
            if (lastActivePlaylistString.isNullOrBlank()) return null

            return Gson().fromJson(
                lastActivePlaylistString, LastActivePlaylist::class.java
            )
        } catch (e: Exception) {
            Timber.i("Exception caught  $e")
        }
        return null
    }

    /**
     * Pushes the saved item type, player type and last position into HarkPlayer. The Int position
     * is widened to Long by multiplying by 1L. The saved answer is restored only for ClipPlaying,
     * and only if it is present.
     */
    fun setDataFromActivePlaylist() {
        val lastActivePlaylist = getLastActivePlaylistData()
        if (lastActivePlaylist != null) {
            HarkPlayer.playingItemType = lastActivePlaylist.playingItemType
            HarkPlayer.playerType = lastActivePlaylist.playerType
            HarkPlayer.onTimeChanged(lastActivePlaylist.lastPlayedDuration * 1L)
            if (lastActivePlaylist.playingItemType == PlayingItemType.ClipPlaying && lastActivePlaylist.currentAnswer != null) {
                HarkPlayer.setCurrentPlayingAnswer(lastActivePlaylist.currentAnswer!!)
            }
        }
    }

    /**
     * The bookmark tooltip appears only when "second_open_app_boolean" is true and
     * "is_bookmark_tooltip_done" is still false. Showing is posted on the bookmark tab view, so it
     * runs after that view is laid out. The balloon stays for 12000 ms. Only the close icon sets
     * the done flag, so a balloon that times out will show again on the next launch.
     */
    fun toolTipTour() {
        if (SharedPreferenceData.getBoolean(
                "second_open_app_boolean", false
            ) && !SharedPreferenceData.getBoolean(
                "is_bookmark_tooltip_done", false
            )
        ) {
            val bookmarkView: BottomNavigationItemView =
                binding.bottomNavigation.findViewById(R.id.bookmark)
            val context = requireContext()
            val balloon = Utility.getCustomBalloon(
                context, viewLifecycleOwner, 4
            )
            val msgText = balloon.getContentView().findViewById<TextView>(R.id.msg_text)
            val closeIcon = balloon.getContentView().findViewById<ImageView>(R.id.iv_close)
            msgText.text = context.getString(R.string.bookmark_tool_tip_text)
            bookmarkView.post {
                balloon.showAlignTopWithDelay(
                    bookmarkView, duration = 12000L
                )
            }
            closeIcon.setOnClickListener {
                balloon.dismiss()
                SharedPreferenceData.setData("is_bookmark_tooltip_done", true)
            }
        }
    }

    /**
     * Writes the user, notification token and auth state only when a user is logged in. A missing
     * auth preference is saved as "[]". onViewCreated reads these three keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        HarkClient.meUser?.let {
            outState.putString("ME_USER", Gson().toJson(it))
            outState.putString("NOTIFICATION_TOKEN", HarkClient.notificationToken)
            outState.putString(
                "AUTH_STATE",
                SharedPreferenceData.getInstance().getString("auth", "[]")
            )
        }
    }

    /**
     * Harklist intro and outro titles come from the current question here. All other item types
     * are drawn by the answer, episode and article observers.
     */
    private fun observePlayingItem(playingItemType: PlayingItemType) {
        when (playingItemType) {
            PlayingItemType.HarklistIntroPlaying -> {
                updateUiForHarkIntro(HarkPlayer.currentQuestion)
            }
            PlayingItemType.HarklistOutroPlaying -> {
                updateUiForHarkOutro(HarkPlayer.currentQuestion)
            }
            else -> {}
        }
    }

    /**
     * This fragment is the click listener for the three mini player views, and onClick tells them
     * apart by view id.
     */
    private fun setListener() = binding.run {
        playPauseMiniPlayer.setOnClickListener(this@BottomNavFragment)
        bottomPlayerView.setOnClickListener(this@BottomNavFragment)
        nextMiniPlayer.setOnClickListener(this@BottomNavFragment)
        addSwipeListener()
    }

    /**
     * When the bar becomes visible, showPlayerFragment runs first, so a PlayerFragment exists,
     * added hidden if new, before the bar can open it.
     */
    private fun observeMiniPlayerVisibility(isVisible: Boolean) {
        if (isVisible) {
            showPlayerFragment()
        }
        binding.bottomPlayerView.setViewVisibility(isVisible)
    }

    /**
     * Polling runs only between onStart and onStop, because onStop cancels the job created here.
     */
    override fun onStart() {
        super.onStart()
        notificationCheckingJob = hitApiForNotification()
    }

    /**
     * Only a back key release is handled, and it is consumed only when onBackPressed hides the
     * player. Every other key, and back presses with no visible player, return false so normal
     * handling continues.
     */
    private fun handleBackPressOnPlayerOpen(view: View) {
        view.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                Timber.i("back pressed")
                onBackPressed()
            } else {
                false
            }
        }
    }

    /**
     * Returns true only after hiding a PlayerFragment that is both added and visible in
     * playerFragmentContainer. With no fragment, a hidden one or a different fragment there, it
     * returns false so the caller can handle back itself.
     */
    fun onBackPressed(): Boolean {
        val currentFragment: Fragment? =
            childFragmentManager.findFragmentById(R.id.playerFragmentContainer)
        if (currentFragment == null) return false
        if (currentFragment is PlayerFragment) {
            if (currentFragment.isAdded && currentFragment.isVisible) {
                this.hidePlayerFragment()
                return true
            }
        }
        return false
    }

    override fun onStop() {
        super.onStop()
        Timber.i("onStop")
        notificationCheckingJob?.cancel("No need to call in on stop")
    }

    /**
     * The Cast listener is removed before super.onDestroyView. getSharedInstance is wrapped again
     * because it can throw, and the reference is cleared either way.
     */
    override fun onDestroyView() {
        castStateListener?.let { listener ->
            context?.applicationContext?.let {
                try {
                    CastContext.getSharedInstance(it).removeCastStateListener(listener)
                } catch (e: Exception) {
                    Timber.i("Cast listener could not be removed. " + e.message)
                }
            }
        }
        castStateListener = null
        super.onDestroyView()
    }

    /**
     * One nav graph per tab, in menu order: home, search, library, bookmark. Tab fragments live in
     * childFragmentManager under nav_host_home_fragment.
     */
    private fun setBottomNavWithNavGraph() {
        val navGraphIds = listOf(
            R.navigation.home,
            R.navigation.search,
            R.navigation.library,
            R.navigation.bookmark
        )
        binding.bottomNavigation.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = childFragmentManager,
            containerId = R.id.nav_host_home_fragment,
            recreateIntent = activity?.intent!!
        )
    }

    fun performClickOnProfileTab() {
        binding.bottomNavigation.findViewById<View>(R.id.bookmark).performClick()
    }
    private fun performClickOnHomeTab() {
        binding.bottomNavigation.findViewById<View>(R.id.home).performClick()
    }

    fun performClickOnPodcastTab() {
        binding.bottomNavigation.findViewById<View>(R.id.library).performClick()
    }

    /**
     * The library flag is set before the click, so it is already true when the library tab is
     * selected. Passing false does nothing.
     */
    fun openOfflineScreen(offline: Boolean) {
        if (offline) {
            HarkClient.switchLibraryDownloadTab = true
            binding.bottomNavigation?.findViewById<View>(R.id.library)?.performClick()
        }
    }

    /**
     * Each of these three sets its own HarkClient search flag before the shared search tab click.
     */
    fun performClickOnSearchPodcastTab() {
        HarkClient.switchSeachTab = true
        performClickOnSearchTab()
    }

    fun performClickOnSearchClipsTab() {
        HarkClient.switchSeachClipTab = true
        performClickOnSearchTab()
    }

    fun performClickOnSearchHarklistTab() {
        HarkClient.switchSeachHarklistTab = true
        performClickOnSearchTab()
    }

    fun performClickOnSearchTab() {
        binding.bottomNavigation.findViewById<View>(R.id.search).performClick()
    }

    fun isProfileTabSelected(): Boolean {
        return binding.bottomNavigation.selectedItemId == R.id.profile

    }

    fun changeOfflineText(text: String) {
        binding.tvOffline?.text = text
    }

    /**
     * Returns early when the fragment is not attached. Text and colour change at once, but
     * visibility changes after 1000 ms. Going offline shows the red offline text after a second.
     * Coming back online turns a visible banner green with the "back online" text and hides it a
     * second later.
     */
    fun changeOfflineVisibility(offline: Boolean) {
        if (context == null) return
        this.isOffline = offline
        changeOfflineTextBackground(offline)
        if (offline) {
            val offlineText = getString(R.string.offline)
            changeOfflineText(offlineText)
        } else {
            val onlineText = getString(R.string.online_back)
            changeOfflineText(onlineText)

        }
        // Handler() with no argument binds to the calling thread's looper, so this method must be
        // called on a thread that has a looper.
        val handler = Handler()
        handler.postDelayed({ binding.tvOffline?.setViewVisibility(offline)}, 1000L)
    }

    /**
     * Red background for offline and green for back online. Nothing changes when there is no view.
     */
    private fun changeOfflineTextBackground(isOffline: Boolean) {
        if (this.view == null) return
        if (isOffline) {
            binding.tvOffline?.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources, R.color.hark_red, null
                )
            )
        } else {
            binding.tvOffline?.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.hark_green, null
                )
            )
        }


    }

    /**
     * The bar's max is taken from the player's total time. sendEpisodeProgress divides total time
     * and update time by 1000 alike, so the two share a unit and the progress value can be set
     * directly.
     */
    private fun observeTotalTime(totalTime: Int) {
        this.totalTime = totalTime
        binding.miniPlayerProgress.max = totalTime
    }

    /**
     * Progress is ignored until a nonzero max is known, and whenever the time passes max. For
     * example, with max 300000, a time of 310000 leaves the bar unchanged, while 150000 fills it
     * halfway.
     */
    private fun observeUpdateTime(time: Long) {
        if (this.view == null) return
        if (binding.miniPlayerProgress.max != 0 && binding.miniPlayerProgress.max >= time.toInt()) {
            binding.miniPlayerProgress.progress = time.toInt()

        }
    }

    /**
     * Only the listed answer-based item types redraw from the answer. Harklist intro and outro are
     * drawn by observePlayingItem instead, so an answer update cannot overwrite their title.
     */
    private fun observeCurrentAnswer(answer: Answer?) {
        when (HarkPlayer.playingItemType) {
            PlayingItemType.ClipPlaying, PlayingItemType.ClipIntroPlaying, PlayingItemType.AudioBookIntroPlaying, PlayingItemType.AudioBookPlaying, PlayingItemType.FullChapterPlaying, PlayingItemType.FullEpisodePlaying, PlayingItemType.VoicedArticleIntroPlaying, PlayingItemType.VoicedArticlePlaying, PlayingItemType.FullArticlePlaying -> {
                updateUi(answer)
            }
            else -> {}
        }
    }

    private fun observeCurrentEpisode(episodeDetail: EpisodeDetail?) {
        updateUiFromEpisode(episodeDetail)
    }

    private fun observeCurrentArticle(article: Article?) {
        updateUiFromArticle(article)
    }

    /**
     * PREPARE_AUDIO shows the pause icon just as PLAYING does. COMPLETE_AUDIO and ERROR show the
     * play icon. BUFFERING swaps the button for the loader. Any other state leaves the bar
     * unchanged.
     */
    private fun observePlayerState(playerUpdate: PlayerUpdate) {
        when (playerUpdate.state) {
            PlayerState.PAUSE -> {
                updatePlayPauseUi(false)
            }
            PlayerState.PLAYING -> {
                updatePlayPauseUi(true)
            }
            PlayerState.PREPARE_AUDIO -> {
                updatePlayPauseUi(true)

            }
            PlayerState.COMPLETE_AUDIO -> {
                updatePlayPauseUi(false)

            }
            PlayerState.ERROR -> {
                Timber.i("Error: ${playerUpdate.errorMessage}")
                updatePlayPauseUi(false)
            }
            PlayerState.BUFFERING -> {
                showBufferingProgress(playerUpdate.buffering)
            }
            else -> {

            }
        }
    }

    /**
     * The host is shown when the question has one, otherwise its creator. The intro_by format
     * string receives the name, or an empty string when the name is null.
     */
    private fun updateUiForHarkIntro(question: Question?) {
        question?.let {
            val host = question.host ?: question.creator
            val title = getString(R.string.intro_by, host.name ?: "")
            updateThumbAndTitle(Utility.getProfileImage(host), title)
        }
    }

    private fun updateUiForHarkOutro(question: Question?) {
        question?.let {
            val host = question.host ?: question.creator
            val title = getString(R.string.outro_by, host.name ?: "")
            updateThumbAndTitle(Utility.getProfileImage(host), title)
        }
    }

    /**
     * Full episode, chapter and article playback is titled from the parent name via
     * getEpisodeChapterArticleName. Every other type uses the answer's own title, or an empty
     * string.
     */
    private fun updateUi(answer: Answer?) {
        answer?.let {
            val title = when (HarkPlayer.playingItemType) {
                PlayingItemType.FullEpisodePlaying, PlayingItemType.FullChapterPlaying, PlayingItemType.FullArticlePlaying -> it.getEpisodeChapterArticleName()
                else -> it.title ?: ""
            }

            updateThumbAndTitle(it.getImageFromHash300(), title)
        }
    }

    private fun updateUiFromEpisode(episodeDetail: EpisodeDetail?) {
        episodeDetail?.let {
            val imageUrl = it.getDownloadedParentImage300()
            updateThumbAndTitle(imageUrl, it.name ?: "")
        }
    }

    private fun updateUiFromArticle(article: Article?) {
        article?.let {
            val imageUrl = article?.getDownloadedParentImage300()
            updateThumbAndTitle(imageUrl, article?.title ?: "")
        }
    }

    /**
     * Skipped when there is no view. Otherwise the thumbnail loads with corners rounded by the
     * dp_6 dimension, converted to whole pixels.
     */
    private fun updateThumbAndTitle(imageUrl: String?, title: String?) {
        if (this.view == null) return
        binding.miniPlayerThumb.setImageRoundedCorner(
            imageUrl,
            resources.getDimension(R.dimen.dp_6).toInt()
        )
        binding.miniPlayerTitle.text = title

    }

    /**
     * The loader is always hidden here, so any play or pause update also ends a spinner left by
     * BUFFERING.
     */
    private fun updatePlayPauseUi(isPlaying: Boolean) {
        binding.miniPlayerLoader.setViewVisibility(false)
        binding.playPauseMiniPlayer.setViewVisibility(true)
        if (isPlaying) binding.playPauseMiniPlayer.setImageResource(R.drawable.pause_icon)
        else binding.playPauseMiniPlayer.setImageResource(R.drawable.ic_play)
    }

    /**
     * A null buffering value is treated as false and shows the button.
     */
    private fun showBufferingProgress(buffering: Boolean?) {
        if (buffering == true) {
            binding.miniPlayerLoader.setViewVisibility(true)
            binding.playPauseMiniPlayer.setViewVisibility(false)
        } else {
            binding.miniPlayerLoader.setViewVisibility(false)
            binding.playPauseMiniPlayer.setViewVisibility(true)
        }
    }

    /**
     * A hidden start uses replace followed by hide in one transaction and is committed with
     * commitAllowingStateLoss. That means it still runs when state was already saved, which can
     * happen during startup restore. A full-view start commits normally and first takes focus for
     * back handling.
     */
    private fun addFragment(openingFromMiniPlayer: Boolean, openFullPlayerView: Boolean) {
        if (playerFragment == null) {
            playerFragment = PlayerFragment()
        }
        playerFragment?.openFromMiniPlayer(openingFromMiniPlayer)
        playerFragment?.initializeService(true)
        if (openFullPlayerView) {
            requestFocusForBackPress()
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                .replace(R.id.playerFragmentContainer, playerFragment!!).commit()
        } else {
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                .replace(R.id.playerFragmentContainer, playerFragment!!).hide(playerFragment!!)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Passing true positionally sets openingFromMiniPlayer, which is how the mini player opens the
     * full view. An existing fragment is shown only when one flag is true and it is added;
     * otherwise it just refreshes its state and keeps its visibility.
     */
    fun showPlayerFragment(
        openingFromMiniPlayer: Boolean = false, openFullPlayerView: Boolean = false
    ) {
        if (playerFragment != null) {
            playerFragment?.openFromMiniPlayer(openingFromMiniPlayer)
            playerFragment?.initializeService()
            HarkPlayer.observingLikedLiveData()
            if ((openFullPlayerView || openingFromMiniPlayer) && playerFragment!!.isAdded) {
                requestFocusForBackPress()
                childFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                    .show(playerFragment!!).commit()
            }
        } else {
            addFragment(openingFromMiniPlayer, openFullPlayerView)
        }
    }

    /**
     * Pops childFragmentManager's back stack. None of the player transactions in this class add to
     * the back stack.
     */
    fun popSpeedBack(){
        childFragmentManager.popBackStack()

    }

    /**
     * The analytics event is sent on every call. The tooltip is dismissed and the fragment hidden
     * only when a PlayerFragment is added.
     */
    fun hidePlayerFragment() {
        AnalyticsUtility.trackEvent("player_set_mini_screen", emptyMap())
        if (playerFragment != null && playerFragment!!.isAdded) {
            playerFragment!!.dismissTooltipBalloon()
            playerFragment!!.updateFirstTimeHide(true)
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                .hide(playerFragment!!).commit()
        }
    }

    /**
     * The reference is cleared even when the fragment was never added, so the next
     * showPlayerFragment always builds a fresh one.
     */
    fun removePlayerFragment() {
        if (playerFragment != null && playerFragment!!.isAdded) {
            childFragmentManager.beginTransaction()
                .detach(playerFragment!!)
                .remove(playerFragment!!)
                .commit()
        }
        playerFragment = null
    }

    /**
     * Play/pause uses HarkPlayer's current playing state to pick pause or playFromUi, and logs a
     * matching event. The bar itself opens the full player.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.playPauseMiniPlayer -> {

                if (HarkPlayer.isPlaying()) {
                    AnalyticsUtility.trackEvent("mini_player_pause_btn_clicked", emptyMap())
                    HarkPlayer.pause()

                } else {
                    AnalyticsUtility.trackEvent("mini_player_play_btn_clicked", emptyMap())
                    HarkPlayer.playFromUi()
                }
            }
            R.id.nextMiniPlayer -> {
                HarkPlayer.skipToNext()
            }

            R.id.miniPlayerThumb -> {
            }
            R.id.bottomPlayerView -> {
                setFullScreenAnalytics()
                showPlayerFragment(true)

            }
        }
    }

    /**
     * A left swipe slides the bar out and removes the mini player. An upward swipe or a single tap
     * opens the full player, with the same analytics event as a click.
     */
    private fun addSwipeListener() = binding.run {
        bottomPlayerView.setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                AnalyticsUtility.trackEvent("player_set_killed", emptyMap())
                slideToLeft(binding.bottomPlayerView)
                HarkPlayer.removeMiniPlayer()
                HarkPlayer.setMiniPlayerVisibilityLiveData(false)
            }

            override fun onSwipeTop() {
                super.onSwipeTop()
                setFullScreenAnalytics()
                showPlayerFragment(true)
            }

            override fun onSingleTap() {
                super.onSingleTap()
                setFullScreenAnalytics()
                showPlayerFragment(true)
            }
        })
    }

    private fun setFullScreenAnalytics() {
        AnalyticsUtility.trackEvent("player_set_full_screen", emptyMap())
    }

    /**
     * Mini player and episode progress data are cleared only while HarkPlayer.mBound is true;
     * otherwise the call does nothing.
     */
    fun finishFromLogout() {
        if (HarkPlayer.mBound) {
            HarkPlayer.setMiniPlayerVisibilityLiveData(false)
            HarkPlayer.removeMiniPlayer()
            HarkPlayer.removePlayerDataForEpisodeProgress()
        }
    }

    /**
     * Moves the view left by its own width over 500 ms; a 1080 px wide bar ends at -1080. With
     * fillAfter false the view returns to place when the animation ends, and onAnimationEnd then
     * hides it.
     */
    fun slideToLeft(view: View) {
        val animate = TranslateAnimation(
            0f, /* fromXDelta */
            view.width.toFloat() * -1, /* toXDelta */
            0f, /* fromYDelta */
            0f
        ) /* toYDelta */
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                view.setViewVisibility(false)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animate.duration = 500
        animate.fillAfter = false
        view.startAnimation(animate)

    }

    /**
     * The flag is set before the value, so an observer triggered by this setValue already sees it
     * as true. setValue has to be called on the main thread.
     */
    fun openCreateClipFromEpisodePlayer(podcast: EpisodeDetail) {
        isCreateClipFromEpisodeNotConsumed = true
        _createClipFromEpisodeLiveData.value = podcast
    }

    /**
     * Each setDirect method emits one navigation request with setValue, so all of them must be
     * called on the main thread.
     */
    fun setDirectClip(answer: Answer) {
        _directFragmentLiveData.value = DirectFragmentData.openClipDetail(answer)
    }

    fun setDirectQuestion(question: Question) {
        _directFragmentLiveData.value = DirectFragmentData.openHarklistDetail(question)
    }

    fun setDirectQuestionFromQuestionId(questionId: Int) {
        _directFragmentLiveData.value =
            DirectFragmentData.openHarklistDetailFromQuestionId(questionId)
    }

    fun setDirectEpisode(podcast: EpisodeDetail) {
        _directFragmentLiveData.value = DirectFragmentData.openEpisodeDetail(podcast)

    }

    fun setDirectChapter(chapter: Chapter) {
        _directFragmentLiveData.value = DirectFragmentData.openChapter(chapter)

    }
    fun setDirectArticle(article: Article) {
        _directFragmentLiveData.value = DirectFragmentData.openArticle(article)

    }

    fun setDirectPodcast(podcast: EpisodeDetail) {
        _directFragmentLiveData.value = DirectFragmentData.openPodcastDetail(podcast)

    }
    fun setDirectAudiobook(chapter: Chapter) {
        _directFragmentLiveData.value = DirectFragmentData.openAudiobookDetail(chapter)

    }fun setDirectPublisher(article: Article) {
        _directFragmentLiveData.value = DirectFragmentData.openPublisherDetail(article)

    }

    fun setDirectUserSignup() {
        _directFragmentLiveData.value = DirectFragmentData.openSignUp()
    }

    fun openDirectUserProfile(uid: String) {
        _directFragmentLiveData.value = DirectFragmentData.openUserProfile(uid)
    }


    /**
     * After a request is handled, the cleared value replaces it. LiveData hands its latest value
     * to each new observer, so a recreated screen does not open the same destination again.
     */
    fun observedDirectFragment() {
        _directFragmentLiveData.value = DirectFragmentData.clearDirectFragmentData()
    }

    /**
     * Unlike most refresh setters, the edited and deleted harklist and clip events and the new or
     * updated clip events are not cleared afterwards. They stay as the latest value until
     * something replaces them.
     */
    fun setEditedQuestion(question: Question) {
        _updateUiLiveData.value = UpdateUiData.harklistUpdated(question)
    }

    fun setDeletedQuestion(question: Question) {
        _updateUiLiveData.value = UpdateUiData.harklistDeleted(question)
        Toast.makeText(
            context,
            context?.getString(R.string.delete_hark_success_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun setDeletedAnswer(answer: Answer) {
        _updateUiLiveData.value = UpdateUiData.clipDeleted(answer)
        Toast.makeText(
            context,
            context?.getString(R.string.delete_clip_success_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun showFlagQuestionMessage() {
        Toast.makeText(
            context,
            context?.getString(R.string.concern_report_success),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun setNewClipAddedInHarklist(answer: Answer) {
        _updateUiLiveData.value = UpdateUiData.newClipAdded(answer)
    }

    fun setClipUpdated(answer: Answer) {
        _updateUiLiveData.value = UpdateUiData.clipUpdated(answer)
    }

    /**
     * setValue delivers to active observers synchronously, so they see the progress event before
     * it is replaced by the clear value. An observer that becomes active later receives only the
     * clear value.
     */
    fun setEpisodeProgressForUiUpdate(episodeProgress: EpisodeProgress? = null) {
        Timber.i("refresh ui -------------refreshController--------------------")
        _updateUiLiveData.value = UpdateUiData.episodeProgressUpdated(episodeProgress)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    fun setArticleProgressForUiUpdate(articleProgress: EpisodeProgress? = null) {
        Timber.i("refresh ui -------------refreshController--------------------")
        _updateUiLiveData.value = UpdateUiData.articleProgressUpdated(articleProgress)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    fun setBookmarkLikeEpisodeForUiUpdate(episode: EpisodeDetail? = null) {
        _updateUiLiveData.value = UpdateUiData.bookmarkLikeEpisode(episode)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }
    fun setBookmarkLikeChapterForUiUpdate(chapter: Chapter? = null) {
        _updateUiLiveData.value = UpdateUiData.bookmarkLikeChapter(chapter)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    /**
     * postValue delivers only the latest pending value. Delaying the clear by 200 ms keeps it from
     * replacing the update before the main thread dispatches it. postValue also makes this
     * callable from background threads.
     */
    fun setUpdateDownloadScreenForUiUpdate(update: Boolean? = null) {
        _updateUiLiveData.postValue(UpdateUiData.updateDownloadScreen(update))
        Handler(Looper.getMainLooper()).postDelayed({
            _updateUiLiveData.postValue(UpdateUiData.clearUpdateUiData())
        }, 200)
    }

    /**
     * Posted without a clear, so the download info stays as the latest value until another update
     * replaces it.
     */
    fun setDownloadEpisodeForUiUpdate(downloadInfo: DownloadInfo? = null) {
        _updateUiLiveData.postValue(UpdateUiData.downloadEpisode(downloadInfo))
    }

    fun setDownloadingHarklistForUiUpdate(harklistDownloadingInfo: HarklistDownloadingInfo? = null) {
        _updateUiLiveData.postValue(UpdateUiData.downloadingHarklist(harklistDownloadingInfo))
    }

    fun setBookmarkLikeAnswerForUiUpdate(answer: Answer? = null) {
        _updateUiLiveData.value = UpdateUiData.bookmarkLikeAnswer(answer)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    fun setBookmarkLikeHarklistForUiUpdate(question: Question? = null) {
        _updateUiLiveData.value = UpdateUiData.bookmarkLikeQuestion(question)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    fun setBookmarkLikeArticleForUiUpdate(article: Article? = null) {
        _updateUiLiveData.value = UpdateUiData.bookmarkLikeArticle(article)
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    fun clearUpdatedUi() {
        _updateUiLiveData.value = UpdateUiData.clearUpdateUiData()
    }

    private fun loaderStateObserve(loaderState: LoaderState?) {
    }

    /**
     * Nothing happens when the view model has no tag list. The popup flag is reset to false before
     * showing, so the observer does not open the sheet again. Tags are passed to the sheet as JSON
     * under "tag_item_bs".
     */
    private fun showTagSelectionBSDialog() {
        getTagList()?.let {
            applicationViewModel.updateTagPopupLiveData(false)
            val tagSelectionBSFragment = TagSelectionBSFragment()
            val bundle = Bundle()
            bundle.putString("tag_item_bs", Gson().toJson(it))
            tagSelectionBSFragment.arguments = bundle
            tagSelectionBSFragment.setBSListener(this)
            tagSelectionBSFragment.show(childFragmentManager, tagSelectionBSFragment.tag)
        }
    }

    private fun getTagList(): List<TagItem>? {
        return applicationViewModel.getFetchedTagList()
    }

    /**
     * The popup flag is reset before showing, as for the tag sheet, so one trigger opens one
     * sheet.
     */
    private fun showPodcastSelectionBSDialog() {
        applicationViewModel.updatePodcastPopupLiveData(false)
        val podcastSelectionBSFragment = PodcastSelectionBSFragment()
        podcastSelectionBSFragment.setBSListener(this)
        podcastSelectionBSFragment.show(
            childFragmentManager, podcastSelectionBSFragment.tag
        )
    }
    /**
     * Every content argument is passed to the sheet, nulls included, so the sheet decides which
     * actions to offer. The chosen action comes back through this fragment's listener callbacks.
     */
    fun showMoreBSDialog(
        answer: Answer? = null,
        question: Question? = null,
        episode: EpisodeDetail? = null,
        article: Article? = null,
        chapter: Chapter? = null,
        customProgressBar: CustomProgressBar? = null,
        baseViewModel: BaseViewModel? = null,
    ) {
        val bookmarkBSFragment = BookmarkBSFragment()

        bookmarkBSFragment.setDataForSheet(answer)
        bookmarkBSFragment.setDataForSheet(question)
        bookmarkBSFragment.setDataForSheet(episode)
        bookmarkBSFragment.setDataForSheet(article)
        bookmarkBSFragment.setDataForSheet(customProgressBar)
        bookmarkBSFragment.setBaseViewModelForDownloadUpdate(baseViewModel)
        bookmarkBSFragment.setListener(this)
        bookmarkBSFragment.show(childFragmentManager, bookmarkBSFragment.tag)
    }

    /**
     * Shows the child tags to pick from for a dislike. The choice comes back through this
     * fragment's listener callbacks.
     */
    private fun showLessLikeBSDialog(id: Int, type: String, childTags: List<TagItem>) {
        val lessLikeFragment = LessLikeBSFragment()

        lessLikeFragment.setDataForSheet(id, type, childTags)
        lessLikeFragment.setListener(this)
        lessLikeFragment.show(childFragmentManager, lessLikeFragment.tag)
    }

    /**
     * Does nothing without a view. Otherwise it opens the tag update screen through the shared
     * launcher, so its result reaches onActivityResult.
     */
    private fun showUpdateTagActivity() {
        this.view ?: return
        val context = requireContext()
        Utility.openUpdateTagActivity(
            context,
            launcher = activityResultLauncher,
            showingAsBottomSheet = false
        )
    }


    private fun observeShowTagSelectionBS(show: Boolean) {
        if (show) {
            showTagSelectionBSDialog()
        }

    }

    private fun observeShowPodcastSelectionBS(show: Boolean) {
        if (show) {
            showPodcastSelectionBSDialog()
        }
    }

    /**
     * Opens the tag screen through the shared launcher, marked as coming from the prompt. Its
     * result comes back to onActivityResult.
     */
    override fun onPickInterestClick() {
        Timber.i("Pick Interest Clicked")

        val context = requireContext()
        Utility.openTagActivity(
            context,
            launcher = activityResultLauncher,
            comingFromPrompt = true
        )
    }

    override fun onPickPodcastClick() {
        Timber.i("Pick podcast Clicked")
        val context = requireContext()
        ListenPodcastActivity.startListenPodcast(
            context,
            launcher = activityResultLauncher
        )
    }

    override fun onCloseClick() {
        AnalyticsUtility.trackEvent(
            "select_tags_popup_canceled",
            AnalyticsMap.addDataInMap(emptyMap())
        )
    }

    override fun onClosePodcastPrompt() {
        AnalyticsUtility.trackEvent(
            "select_podcasts_popup_canceled",
            AnalyticsMap.addDataInMap(emptyMap())
        )
    }

    fun updateRefreshData(update: Boolean) {
        applicationViewModel.updateRefreshLiveData(update)
    }

    /**
     * Sends only during episode or full-episode playback, and only when more than 20000 ms have
     * passed since the last send or forceHit is true. With a last send at 100000, a call at 119000
     * is skipped and one at 121000 sends. The send timestamp is updated before the slug and time
     * checks, so a send skipped by those checks still restarts the window.
     */
    fun sendEpisodeProgress(forceHit: Boolean = false) {
        if ((HarkPlayer.playingItemType == PlayingItemType.EpisodePlaying || HarkPlayer.playingItemType == PlayingItemType.FullEpisodePlaying)) {
            val currentTime = System.currentTimeMillis()
            if (((HarkPlayer.episodeProgressSendTime + (THRESHOLD_TIME * 1000)) < currentTime || forceHit)) {
                HarkPlayer.episodeProgressSendTime = currentTime
                // This currentTime hides the wall-clock value above and holds the playback
                // position in whole seconds. An update time of 95400 becomes 95.
                val currentTime =
                    ((HarkPlayer.updateTimeLiveData.value ?: 0) / 1000).toInt()
                val totalTime =
                    ((HarkPlayer.totalTimeLiveData.value ?: 0) / 1000)
                // Full-episode playback takes its episode from the current answer's custom
                // attributes; episode playback takes HarkPlayer.currentEpisode.
                val podcastDetail = when (HarkPlayer.playingItemType) {
                    PlayingItemType.FullEpisodePlaying -> {
                        HarkPlayer.currentAnswer?.customAttributes?.podcast
                    }
                    else -> {
                        HarkPlayer.currentEpisode
                    }
                }
                val episodeSlug = podcastDetail?.episodeSlug
                val podcastSlug = podcastDetail?.podcastSlug
                // Nothing is sent when either time rounds to 0 seconds or either slug is missing.
                if (totalTime != 0 && currentTime != 0 && episodeSlug != null && podcastSlug != null) {
                    if (HarkClient.meUser != null) {
                        // Without a view there is no lifecycle owner to observe with, so the
                        // request is sent but its reply is never written back to HarkClient.
                        if (this.view == null) {
                            applicationViewModel.episodeProgressHit(
                                podcastSlug = podcastSlug,
                                episodeSlug = episodeSlug,
                                resumeTime = currentTime,
                                duration = totalTime
                            )
                            return
                        }
                        applicationViewModel.episodeProgressHit(
                            podcastSlug = podcastSlug,
                            episodeSlug = episodeSlug,
                            resumeTime = currentTime,
                            duration = totalTime
                        ).observe(viewLifecycleOwner) {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    it.data?.apply {
                                        this.type = EpisodeProgress.EPISODE
                                        Timber.i("succeess response:episodeProgress:${this}")
                                        HarkClient.updateWrapperProgress(this)
                                        setEpisodeProgressForUiUpdate()
                                    }
                                }
                                else -> {}
                            }
                        }
                    } else {
                        //CurrentTimeUpdate
                        val episodeProgress = EpisodeProgress(
                            podcastSlug = podcastSlug,
                            episodeSlug = episodeSlug,
                            resumeTime = currentTime,
                            duration = totalTime,
                            isFinished = (currentTime + 10) >= totalTime,
                            type = EpisodeProgress.EPISODE
                        )
                        HarkClient.updateWrapperProgress(episodeProgress)
                        setEpisodeProgressForUiUpdate()
                    }
                }

            }
        }
    }
    /**
     * Works the same way as sendEpisodeProgress, but for article and full-article playback. It has
     * its own send timestamp, uses publisher and article slugs, and stores progress with type
     * ARTICLE.
     */
    fun sendArticleProgress(forceHit: Boolean = false) {
        if ((HarkPlayer.playingItemType == PlayingItemType.ArticlePlaying || HarkPlayer.playingItemType == PlayingItemType.FullArticlePlaying)) {
            val currentTime = System.currentTimeMillis()
            if (((HarkPlayer.articleProgressSendTime + (THRESHOLD_TIME * 1000)) < currentTime || forceHit)) {
                HarkPlayer.articleProgressSendTime = currentTime
                val currentTime =
                    ((HarkPlayer.updateTimeLiveData.value ?: 0) / 1000).toInt()
                val totalTime =
                    ((HarkPlayer.totalTimeLiveData.value ?: 0) / 1000)
                val voicedArticle = when (HarkPlayer.playingItemType) {
                    PlayingItemType.FullArticlePlaying -> {
                        HarkPlayer.currentAnswer?.customAttributes?.voicedArticle
                    }
                    else -> {
                        HarkPlayer.currentArticle
                    }
                }
                val articleSlug = voicedArticle?.articleSlug
                val publisherSlug = voicedArticle?.publisherSlug
                if (totalTime != 0 && currentTime != 0 && articleSlug != null && publisherSlug != null) {
                    if (HarkClient.meUser != null) {
                        if (this.view == null) {
                            applicationViewModel.articleProgressHit(
                                publisherSlug = publisherSlug,
                                articleSlug = articleSlug,
                                resumeTime = currentTime,
                                duration = totalTime
                            )
                            return
                        }
                        applicationViewModel.articleProgressHit(
                            publisherSlug = publisherSlug,
                            articleSlug = articleSlug,
                            resumeTime = currentTime,
                            duration = totalTime
                        ).observe(viewLifecycleOwner) {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    it.data?.apply {
                                        this.type = EpisodeProgress.ARTICLE
                                        Timber.i("success response:episodeProgress:$this")
                                        HarkClient.updateWrapperProgress(this)
                                        setArticleProgressForUiUpdate()
                                    }
                                }
                                else -> {}
                            }
                        }
                    } else {
                        //CurrentTimeUpdate
                        val episodeProgress = EpisodeProgress(
                            publisherSlug = publisherSlug,
                            articleSlug = articleSlug,
                            resumeTime = currentTime,
                            duration = totalTime,
                            isFinished = (currentTime + 10) >= totalTime,
                            type = EpisodeProgress.ARTICLE
                        )
                        HarkClient.updateWrapperProgress(episodeProgress)
                        setArticleProgressForUiUpdate()
                    }
                }

            }
        }
    }

    /**
     * Needs a view for observing, so it returns without one. It asks the server for changes since
     * the stored "last_episode_progress_timestamp", or from 0 the first time.
     */
    private fun fetchAllEpisodeProgress() {
        this.view ?: return
        val lastEpisodeProgressTimestamp =
            SharedPreferenceData.getLong("last_episode_progress_timestamp", 0)
        applicationViewModel.fetchEpisodeProgress(lastEpisodeProgressTimestamp)
            .observe(viewLifecycleOwner) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // The new timestamp is stored on success even when data is null, so the
                        // next fetch starts from this moment.
                        SharedPreferenceData.setData(
                            "last_episode_progress_timestamp",
                            System.currentTimeMillis()
                        )
                        Timber.i("succeess response:episodeProgress${it.data?.size}")
                        if (it.data != null) {
                            val episodeProgressJsonData =
                                SharedPreferenceData.getString("episode_progress_data")
                            // With no local progress, or only "[]", the server list is added as is
                            // and no UI event is emitted. Otherwise the local list is loaded
                            // first, the server list is merged over it, and observers are told to
                            // refresh.
                            if (episodeProgressJsonData.isNullOrBlank() || episodeProgressJsonData == "[]") {
                                HarkClient.addAllEpisodeProgress(it.data as ArrayList<EpisodeProgress>)
                            } else {
                                val episodeProgressList =
                                    convertStringToEpisodeProgressArray(SharedPreferenceData.getString(
                                        "episode_progress_data")!!)
                                if (episodeProgressList != null) {
                                    HarkClient.initializeEpisodeProgressSet(episodeProgressList)
                                    HarkClient.updateAllEpisodeProgress(it.data as ArrayList<EpisodeProgress>)
                                    setEpisodeProgressForUiUpdate()
                                }
                            }

                        }
                    }
                    // On failure, saved local progress is loaded so progress indicators still
                    // show; when nothing is stored, nothing changes.
                    Status.ERROR -> {
                        val episodeProgressJsonData =
                            SharedPreferenceData.getString("episode_progress_data")
                        if (!episodeProgressJsonData.isNullOrBlank() && episodeProgressJsonData != "[]") {
                            val episodeProgressList =
                                convertStringToEpisodeProgressArray(SharedPreferenceData.getString(
                                    "episode_progress_data")!!)
                            if (episodeProgressList != null) {
                                HarkClient.initializeEpisodeProgressSet(episodeProgressList)
                                setEpisodeProgressForUiUpdate()
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
    }

    private fun convertStringToEpisodeProgressArray(jsonString: String): ArrayList<EpisodeProgress>? {
        // The TypeToken keeps the generic element type, so Gson builds EpisodeProgress objects
        // instead of untyped maps.
        val myType = object : TypeToken<ArrayList<EpisodeProgress?>?>() {}.type
        return Gson().fromJson(jsonString, myType)
    }

    /**
     * Nothing is sent for logged-out users. Without a view the request is sent unobserved;
     * otherwise the reply is only logged.
     */
    fun hitPlaytrackApi(
        answer: Answer? = null,
        question: Question? = null,
        episodeDetail: EpisodeDetail? = null
    ) {
        if (HarkClient.meUser != null) {
            if (this.view == null) {
                applicationViewModel.playtrackHit(answer, question, episodeDetail)

            } else {
                applicationViewModel.playtrackHit(
                    answer = answer,
                    question = question,
                    episodeDetail = episodeDetail
                ).observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            Timber.i("success play track api")
                        }
                        Status.ERROR -> {
                            Timber.i("failure play track api")
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * The positive button deletes the harklist through the view model and closes the dialog. The
     * negative button only closes it. Touching outside does not dismiss it, and the cross button
     * is hidden.
     */
    private fun showAlertDialogForDeleteHarklist(message: String, question: Question) {

        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setTitle(getString(R.string.delete))
        customDialog.setDescription(message)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.showNegativeButton(true)
        customDialog.showCrossButton(false)
        customDialog.setPositiveButtonText(
            getString(R.string.yes)
        )
        // A transparent window background leaves only the dialog's own layout visible, without the
        // default window frame.
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onCloseClick() {
                super.onCloseClick()
            }

            override fun onPositiveButtonClick() {
                applicationViewModel.deleteHarklist(question)
                customDialog.cancel()
            }

            override fun onNegativeButtonClick() {
                customDialog.cancel()

            }
        })
    }

    /**
     * The same confirmation dialog as for harklists, but the positive button calls deleteClip.
     */
    private fun showAlertDialogForDeleteClip(message: String, answer: Answer) {

        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setTitle(getString(R.string.delete))
        customDialog.setDescription(message)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.showNegativeButton(true)
        customDialog.showCrossButton(false)
        customDialog.setPositiveButtonText(
            getString(R.string.yes)
        )
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onCloseClick() {
                super.onCloseClick()
            }

            override fun onPositiveButtonClick() {
                applicationViewModel.deleteClip(answer)
                customDialog.cancel()
            }

            override fun onNegativeButtonClick() {
                customDialog.cancel()

            }
        })
    }

    // BS dialog click listener

    /**
     * called on click bookmark in bottom sheet
     */
    override fun onEpisodeBookmarkBSClick(episodeDetail: EpisodeDetail) {
        // Bookmarking toggles: the current state comes from HarkClient, the matching bookmark or
        // unbookmark event is tracked, and the opposite state is requested. Logged-out users go to
        // login with a reason matching the content type.
        if (HarkClient.meUser != null) {
            val isBookmarked = HarkClient.isEpisodeBookmarked(episodeDetail._id)
            val map = AnalyticsUtility.getEpisodeMapFromEpisodeDetail(episodeDetail)
            map["type"] = "episode"
            if (!isBookmarked) {
                AnalyticsUtility.trackEvent("bookmark_item", map)
            } else {
                AnalyticsUtility.trackEvent("unbookmark_item", map)

            }
            applicationViewModel.bookmarkEpisode(
                episodeDetail, !isBookmarked
            )
        } else {
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.BookmarkEpisode
            )
        }
    }

    /**
     * The same toggle for a harklist, keyed by question id and sent with BookmarkIntType.Harklist.
     */
    override fun onHarklistBookmarkBSClick(question: Question) {
        if (HarkClient.meUser != null) {
            val isBookmarked = HarkClient.isHarklistBookmarked(question._id)
            val map =
                AnalyticsUtility.getQuestionMapFromQuestion(question)
            map["type"] = "question"
            if (!isBookmarked) {
                AnalyticsUtility.trackEvent("bookmark_item", map)
            } else {
                AnalyticsUtility.trackEvent("unbookmark_item", map)

            }
            applicationViewModel.bookmarkHarklistAndClip(
                question._id, !isBookmarked, BaseViewModel.BookmarkIntType.Harklist
            )
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context,
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.BookmarkHarklist
            )
        }
    }

    /**
     * The same toggle for a clip, keyed by answer id and sent with BookmarkIntType.Clip.
     */
    override fun onClipBookmarkBSClick(answer: Answer) {
        if (HarkClient.meUser != null) {
            val isBookmarked = HarkClient.isClipBookmarked(answer._id)
            val map = AnalyticsUtility.getAnswerMapFromAnswer(answer)
            map["type"] = "answer"

            if (!isBookmarked) {
                AnalyticsUtility.trackEvent("bookmark_item", map)
            } else {
                AnalyticsUtility.trackEvent("unbookmark_item", map)

            }
            applicationViewModel.bookmarkHarklistAndClip(
                answer._id, !isBookmarked, BaseViewModel.BookmarkIntType.Clip
            )
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context,
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.BookmarkClip
            )
        }
    }

    /**
     * The chosen child tags are sent by id as a less-like request; false is the like flag.
     */
    override fun onDislikeBSClick(id: Int, type: String, tags: List<TagItem>) {
        val tagIds = tags.map { tag -> tag._id }
        applicationViewModel.moreLessLike(id, type, false, tagIds)
    }

    override fun onEditInterestClick() {
        if (HarkClient.meUser != null) {
            showUpdateTagActivity()
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context,
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.UpdateInterest
            )
        }
    }

    /**
     * Tag ids are read from data only when it has the type named by type; otherwise the list is
     * empty. A dislike with tags first looks for matching child tags. If there are any, the
     * less-like sheet lets the user choose; if not, the request is sent directly. Likes, and
     * dislikes without tags, are always sent directly. Example: disliking an answer tagged 3 and 7
     * with no matches sends moreLessLike(id, "answers", false, [3, 7]).
     */
    override fun <T> onLikeDislikeBSClick(
        id: Int,
        type: LikeDislikeType,
        like: Boolean,
        data: T
    ) {
        if (HarkClient.meUser != null) {
            val tagList: List<Int> = when (type) {
                LikeDislikeType.QUESTION -> (data as? Question)?.tags?.map { it._id }
                    ?: emptyList()
                LikeDislikeType.ANSWER -> (data as? Answer)?.tags?.map { it._id }
                    ?: emptyList()
            }
            val objectType = when (type) {
                LikeDislikeType.QUESTION -> "questions"
                LikeDislikeType.ANSWER -> "answers"
            }
            if (tagList.isNotEmpty() && !like) {
                val matchingChild = applicationViewModel.getMatchingChildTags(tagList)
                if (matchingChild.isNullOrEmpty()) {
                    applicationViewModel.moreLessLike(id, objectType, like, tagList)
                } else {
                    showLessLikeBSDialog(id, objectType, matchingChild)
                }
            } else {
                applicationViewModel.moreLessLike(id, objectType, like, tagList)
            }
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context,
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.UpdateInterest
            )
        }
    }

    /**
     * The loop runs on the main dispatcher while the fragment has a context, and onStop cancels
     * it. Each pass requests notifications for a logged-in user or clears them otherwise, then
     * waits 20000 ms. An observer is attached only on a pass where the response already holds a
     * value and the current view lifecycle owner has none yet. Each view therefore gets exactly
     * one observer, and if the value is still null, observing waits for a later pass.
     */
    private fun hitApiForNotification(): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            while (this@BottomNavFragment.context != null) {
                if (HarkClient.meUser != null) {
                    applicationViewModel.getNotification()
                    if (applicationViewModel.checkNotificationResponse.value != null && notificationObserverOwner != viewLifecycleOwner) {
                        notificationObserverOwner = viewLifecycleOwner
                        viewLifecycleOwner.observe(applicationViewModel.checkNotificationResponse) {
                            observeNotification(it)
                        }
                    }
                } else {
                    applicationViewModel.clearNotification()
                }
                delay(20000L)
            }
        }
    }

    /**
     * A new notification marks HarkClient as unread; anything else marks it read. The bottom nav
     * dot follows the same flag.
     */
    private fun observeNotification(result: NotificationResponse) {
        Timber.i("got notification : ${result.hasNewNotification} count:${result.notificationCount}")
        if (result.hasNewNotification) {
            showNotificationDotOnBottomNav(true)
            HarkClient.unreadNotification()
        } else {
            HarkClient.readNotification()
            showNotificationDotOnBottomNav(false)
        }

    }

    fun showNotificationDotOnBottomNav(show: Boolean) {
    }

    /**
     * Returns at once when contentIfNotHandled yields null. True shows the more-like snackbar and
     * false the less-like one, both with the icon tinted white_title_text. Nothing is shown
     * without a view.
     */
    private fun observeIsMoreLikeThis(result: StateEvent<Boolean>) {
        val isMoreLike = result.contentIfNotHandled ?: return
        if (isMoreLike) {
            this.view ?: return
            val message = getString(R.string.more_like_message)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_more_like, null)
            icon?.setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white_title_text,
                    null
                )
            )
            Utility.showSnackBar(this.view!!, message, icon)
        } else {
            this.view ?: return
            val message = getString(R.string.less_like_message)
            val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_less_like, null)
            icon?.setTint(
                ResourcesCompat.getColor(
                    resources,
                    R.color.white_title_text,
                    null
                )
            )
            Utility.showSnackBar(this.view!!, message, icon)
        }
    }

    /**
     * The failure text from the event is shown in an error dialog when a view exists.
     */
    private fun observeMoreLessLikeFailed(result: StateEvent<String>) {
        val message = result.contentIfNotHandled ?: return
        this.view ?: return
        Utility.showMessageDialog(
            requireContext(),
            getString(R.string.error),
            message,
            getString(R.string.ok)
        )
    }

    /**
     * A logged-in user toggles the follow, requesting the opposite of seriesFollowingByYou. A null
     * category does nothing.
     */
    override fun onFollowSeries(category: Category?, seriesFollowingByYou: Boolean) {
        super.onFollowSeries(category, seriesFollowingByYou)
        if (HarkClient.meUser != null) {
            category?.apply {
                followSeries(this._id, !seriesFollowingByYou)

            }
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context,
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.FollowSeries
            )
        }
    }

    /**
     * The local follow set changes only after the server succeeds. After that a snackbar is shown
     * and a null harklist bookmark event is emitted so lists refresh. On error the server message
     * is shown, or a generic one if it is null.
     */
    private fun followSeries(seriesId: Int, follow: Boolean) {
        this.view ?: return
        val data = applicationViewModel.followUnfollowSeries(seriesId, follow)
        data.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    this.view?.apply {
                        val message = if (follow) {
                            HarkClient.addInSeriesFollowSet(seriesId)
                            getString(R.string.follow_series_message)
                        } else {
                            HarkClient.removeFromSeriesFollowSet(seriesId)
                            getString(R.string.unfollow_series_message)
                        }
                        Utility.showSnackBar(this, message)
                        getBottomNavFragment()?.setBookmarkLikeHarklistForUiUpdate(null)
                    }
                }
                Status.ERROR -> {
                    this.view?.apply {
                        val message = it.message ?: getString(R.string.something_went_wrong)
                        Utility.showSnackBar(this, message)
                    }
                }
                else -> {}
            }
        }
    }

    /**Article Click listener*/
    override fun onArticleBookmarkBSClick(article: Article) {
        // The same bookmark toggle for an article, keyed by article id and sent with
        // BookmarkIntType.Article.
        if (HarkClient.meUser != null) {
            val isBookmarked = HarkClient.isArticleBookmarked(article._id)
            val map = AnalyticsUtility.getArticleMapFromArticle(article)
            map["type"] = "article"

            if (!isBookmarked) {
                AnalyticsUtility.trackEvent("bookmark_item", map)
            } else {
                AnalyticsUtility.trackEvent("unbookmark_item", map)

            }
            applicationViewModel.bookmarkHarklistAndClip(
                article._id, !isBookmarked, BaseViewModel.BookmarkIntType.Article
            )
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context,
                activityResultLauncher = activityResultLauncher,
                loginReason = LoginReason.BookmarkArticle
            )
        }
    }

    /**
     * The four like callbacks share the public likeUnlike helpers below, passing this fragment's
     * view model. Other screens can call the same helpers with their own view model.
     */
    override fun onArticleLikeBSClick(article: Article) {
        likeUnlikeArticle(applicationViewModel, article)
    }

    override fun onEpisodeLikeBSClick(episodeDetail: EpisodeDetail) {
        likeUnlikeEpisode(applicationViewModel, episodeDetail)
    }

    override fun onHarklistLikeBSClick(question: Question) {
        likeUnlikeHarklist(applicationViewModel, question)
    }

    override fun onClipLikeBSClick(answer: Answer) {
        likeUnlikeClip(applicationViewModel, answer)
    }

    /**
     * Passes an empty listener, so only the default DownloadDeleteListener callbacks run when a
     * delete completes.
     */
    override fun onEpisodeDownloadBSClick(downloadableItem: DownloadableItem, baseViewModel: BaseViewModel?) {
        super.onEpisodeDownloadBSClick(downloadableItem, baseViewModel)
        this.downloadAndDeleteChild(downloadableItem, object : DownloadHelper.DownloadDeleteListener {})
    }

    /**
     * Runs in lifecycleScope, so it stops with the fragment. Checks go in order: login, then
     * already downloaded, which removes the files. An item that is not failed, downloading or
     * waiting starts downloading. Otherwise, when failed, downloading or waiting, the entry is
     * removed by id, the listener is told, and download observers are refreshed. The download
     * itself runs in GlobalScope, so leaving the screen does not stop it.
     */
    fun downloadAndDeleteChild(downloadableItem: DownloadableItem, downloadDeleteListener: DownloadHelper.DownloadDeleteListener) {
        this.lifecycleScope.launch {
            if (!isLoggedInUser()) {
                val context = requireContext()
                Utility.startLoginActivity(
                    context,
                    activityResultLauncher = activityResultLauncher,
                    loginReason = LoginReason.DownloadArticle
                )
                return@launch
            }
            when {
                DownloadHelper.isDownloaded(downloadableItem.id, downloadableItem.dataType) -> {
                    val context = requireContext()
                    DownloadHelper.removeDownload(
                        context, downloadableItem,
                        this@BottomNavFragment.lifecycleScope, downloadDeleteListener
                    )
                }
                !DownloadHelper.isFailedDownload(downloadableItem.id)
                        && !DownloadHelper.isDownloading(downloadableItem.id)
                        && !DownloadHelper.isDownloadInWaiting(downloadableItem.id) -> {
                    GlobalScope.launch {
                        DownloadHelper.downloadChildItem(downloadableItem, this@BottomNavFragment)
                    }

                }
                else -> {
                    DownloadHelper.removeDownload(downloadableItem.id)
                    AnalyticsUtility.trackDownloadEvent("download_delete", downloadableItem)
                    downloadDeleteListener.onDeleteCompleted()
                    getBottomNavFragment()?.setDownloadEpisodeForUiUpdate(null)
                    getBottomNavFragment()?.setUpdateDownloadScreenForUiUpdate(true)
                }
            }
        }

    }

    override fun onHarklistDownloadBSClick(question: Question, baseViewModel: BaseViewModel) {
        super.onHarklistDownloadBSClick(question, baseViewModel)
        this.downloadAndDeleteHarklist(question, baseViewModel, object : DownloadHelper.DownloadDeleteListener {
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                refreshDownloadDataForHarklistType()
            }
        })
    }

    /**
     * Follows the same steps as downloadAndDeleteChild, with a storage-space check first. A new
     * download first fetches the full question through baseViewModel with its loader shown;
     * downloadQuestion continues when the reply arrives.
     */
    fun downloadAndDeleteHarklist(question: Question,
                                  baseViewModel: BaseViewModel,
                                  downloadDeleteListener: DownloadHelper.DownloadDeleteListener) {
        this.lifecycleScope.launch {
            if (!isLoggedInUser()) {
                val context = requireContext()
                Utility.startLoginActivity(
                    context,
                    activityResultLauncher = activityResultLauncher,
                    loginReason = LoginReason.DownloadHarklist
                )
                return@launch
            }
            when {
                !DownloadHelper.isSpaceAvailableForDownload() -> {
                    withContext(Dispatchers.Main) {
                        Utility.storageWarningAlert(requireContext())
                    }
                }
                DownloadHelper.isHarklistDownloaded(question._id) -> {
                    val context = requireContext()
                    DownloadHelper.removeHarklistDownload(
                        context, question,
                        this@BottomNavFragment.lifecycleScope, downloadDeleteListener
                    )
                }
                !DownloadHelper.isFailedHarklistDownload(question._id)
                        && !DownloadHelper.isHarklistDownloading(question._id)
                        && !DownloadHelper.isHarklistDownloadInWaiting(question._id) -> {
                    baseViewModel.baseLoaderState.value = LoaderState.SHOW_LOADING
                    baseViewModel.fetchQuestionToDownload(question._id)

                    baseViewModel.questionToDownloadLiveData.observe(viewLifecycleOwner) {
                        this@BottomNavFragment.downloadQuestion(it, baseViewModel)
                    }
                }
                else -> {
                    // The 200 ms pause between the two posted events keeps them from merging,
                    // because postValue delivers only the latest pending value.
                    DownloadHelper.removeHarklist(question._id)
                    AnalyticsUtility.trackDownloadHarklistEvent("download_delete", question)
                    setDownloadingHarklistForUiUpdate()
                    delay(200)
                    setUpdateDownloadScreenForUiUpdate(true)
                }
            }
        }
    }

    /**
     * On success the loader is hidden, and the harklist downloads on the IO dispatcher only if it
     * has recent answers; otherwise a toast says it cannot be downloaded. An error hides the
     * loader and shows the server message. Loading shows the loader.
     */
    private fun downloadQuestion(questionEvent: StateEvent<Resource<Question>>, baseViewModel: BaseViewModel) {
        questionEvent.contentIfNotHandled?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    baseViewModel.baseLoaderState.value = LoaderState.HIDE_LOADING
                    it.data?.let { question ->
                        if (!question.recentAnswers.isNullOrEmpty()) {
                            GlobalScope.launch(Dispatchers.IO) {
                                DownloadHelper.downloadHarklist(question.getDownloadableContainerItem())
                            }
                            getBottomNavFragment()?.setUpdateDownloadScreenForUiUpdate(true)
                        } else {
                            Toast.makeText(requireContext(), getString(R.string.harklist_can_not_be_downloaded), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                Status.ERROR -> {
                    baseViewModel.baseLoaderState.value = LoaderState.HIDE_LOADING
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
                Status.LOADING -> {
                    baseViewModel.baseLoaderState.value = LoaderState.SHOW_LOADING
                }
                else -> {

                }
            }
        }
    }


    private fun isLoggedInUser(): Boolean {
        return HarkClient.meUser != null
    }

    /**
     * Like toggles use the opposite of HarkClient's current liked state. Logged-out users go to
     * login; clip, harklist and episode all pass LoginReason.BookmarkClip.
     */
    fun likeUnlikeClip(baseViewModel: BaseViewModel, answer: Answer) {
        if (HarkClient.meUser != null) {
            baseViewModel.likeUnlikeClip(answer, !HarkClient.isClipLiked(answer._id))
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.BookmarkClip
            )
        }
    }

    fun likeUnlikeHarklist(baseViewModel: BaseViewModel, question: Question) {
        if (HarkClient.meUser != null) {
            baseViewModel.likeUnlikeHarklist(question, !HarkClient.isHarklistLiked(question._id))
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.BookmarkClip
            )
        }
    }

    /**
     * An episode with a null _id is ignored, even when the user is logged in.
     */
    fun likeUnlikeEpisode(baseViewModel: BaseViewModel, episodeDetail: EpisodeDetail) {
        if (HarkClient.meUser != null) {
            episodeDetail._id?.apply {
                baseViewModel.likeUnlikeEpisode(
                    episodeDetail, !HarkClient.isEpisodeLiked(this)
                )
            }
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.BookmarkClip
            )
        }
    }

    fun likeUnlikeArticle(baseViewModel: BaseViewModel, article: Article) {
        if (HarkClient.meUser != null) {
            article._id.apply {
                baseViewModel.likeUnlikeArticle(
                    article, !HarkClient.isArticleLiked(article._id)
                )
            }
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.BookmarkArticle
            )
        }
    }

    /**
     * Asks for confirmation with a fixed English prompt before deleting. Logged-out users go to
     * login with LoginReason.FlagContent.
     */
    override fun onDeleteHarklistClick(question: Question) {
        super.onDeleteHarklistClick(question)
        if (HarkClient.meUser != null) {
            val id = question._id
            val text = "Do you want to delete this Harklist?"
            showAlertDialogForDeleteHarklist(text, question)
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.FlagContent
            )
        }
    }

    /**
     * The prompt names the clip's question title, or an empty string when there is none.
     */
    override fun onDeleteClipClick(answer: Answer) {
        super.onDeleteClipClick(answer)
        if (HarkClient.meUser != null) {
            val id = answer._id
            val questionTitle = answer.question?.title ?: ""
            val text = getString(R.string.delete_clip_alert_message,questionTitle)
            showAlertDialogForDeleteClip(text, answer)
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.FlagContent
            )
        }
    }

    /**
     * Flagging is sent straight away, with no confirmation.
     */
    override fun onFlagContentClick(question: Question) {
        super.onFlagContentClick(question)
        if (HarkClient.meUser != null) {
            val id = question._id
            applicationViewModel.flagContent(question)
        } else {
            val context = requireContext()
            Utility.startLoginActivity(
                context, activityResultLauncher = activityResultLauncher, loginReason = LoginReason.FlagContent
            )
        }
    }

    fun ShowFailedFlagHarklistMessage(message: String?) {
        Toast.makeText(
            context, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
        ).show()
    }

    fun ShowFailedDeleteHarklistMessage(message: String?) {
        Toast.makeText(
            context, message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Fetched from the activity on the first call and then reused. The first call throws if the
     * fragment is not attached to an activity.
     */
    fun getDownloadManger(): DownloadManager {
        if (downloadManager == null) {
            downloadManager =
                requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
        return downloadManager!!
    }

    /**
     * Emits a null download event and then a posted download-screen update, so download lists
     * reload.
     */
    fun refreshDownloadDataForChildType() {
        setDownloadEpisodeForUiUpdate(null)
        setUpdateDownloadScreenForUiUpdate(true)
    }
    fun refreshDownloadDataForHarklistType() {
        setDownloadingHarklistForUiUpdate(null)
        setUpdateDownloadScreenForUiUpdate(true)
    }

    fun saveLastPlaylist(lastActivePlaylist: LastActivePlaylist) {
        applicationViewModel.saveLastActivePlaylist(lastActivePlaylist)
    }
}

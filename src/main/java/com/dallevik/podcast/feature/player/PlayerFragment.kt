/*
 * Drives the full-screen player. It inflates a view binding, builds an Epoxy PlayerController on
 * the recycler view, and turns taps from the header, clip, harklist, bottom-sheet and speed
 * callbacks into calls on the shared HarkPlayer object or on PlayerViewModel. In onViewCreated it
 * subscribes to view-model and HarkPlayer LiveData, then starts the view model's list and header
 * pipelines; most of those streams end in a controller rebuild. Network actions first check
 * connectivity and HarkClient.getMeUser(). Three tooltip balloons share fields and
 * SharedPreferenceData flags so they appear in turn. Navigation away always hides the player
 * through BottomNavFragment first.
 */
package com.dallevik.podcast.feature.player

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentPlayerDetailBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.episode.EpisodeClipItemHolder
import com.dallevik.podcast.feature.hark.SelectHarklistActivity
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.AboutHarkHolder
import com.dallevik.podcast.feature.home.holder.HarkClipItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.getStartTimeInSec
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.showAlignTopWithDelay
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Sponsor
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayerType
import com.dallevik.podcast.player.PlayingItemType
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import com.skydoves.balloon.Balloon
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class PlayerFragment : BaseFragment(),
    TopBarLayout.TopBarClickListener,
    PlayerHeaderItemHolder.PlayerHeaderItemClickListener,
    HarkClipItemHolder.HarkClipItemClickListener,
    PlayerController.HeaderClickableTextListener,
    BottomSheetFragment.BottomSheetItemClickListener,
    EpisodeClipItemHolder.ClipItemClickListener,
    HarkItemHolder.HarkItemClickListener,
    AboutHarkHolder.HarkIntroListener, PlayerSpeedBSFragment.PlayerSpeedBSFragmentListener, FoundByUserListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter uses !!, so any use
     * outside that window throws a NullPointerException.
     */
    private var _binding: FragmentPlayerDetailBinding? = null
    private val binding get() = _binding!!
    /**
     * Resolved from Koin when the fragment object is constructed, not through a view-model
     * delegate, so its lifetime is whatever the Koin definition gives it.
     */
    private val playerViewModel: PlayerViewModel = getKoin().get()

    /**
     * Assigned only in setupRecyclerView, which runs at the end of onViewCreated; refresh, speed
     * and seek callbacks all go through it.
     */
    private lateinit var controller: PlayerController
    /**
     * Anchor view of the play-full tooltip, stored in onCreatePlayFullEpisode; onShareImageCreated
     * uses it to decide whether an existing share balloon may stay.
     */
    private var fullEpisodeView: View? = null
    /**
     * Captured in reportConcern before the request starts; observeReportConcern shows the success
     * message only when it is non-null.
     */
    private var reportConcernAnswer: Answer? = null
    /**
     * Podcast captured when a follow, unfollow or share-email request starts, so the success
     * observers know which href to add to or remove from HarkClient's sets.
     */
    private var followUnfollowPodcast: EpisodeDetail? = null
    /**
     * Set from outside through updateFirstTimeHide; the share tooltip is only built while it is
     * true.
     */
    private var firstTimeHide: Boolean = false
    /**
     * None of the three balloon fields is set back to null in this class, so their null checks
     * limit each kind of tooltip to one per fragment instance (the share balloon can only be
     * replaced).
     */
    private var shareBalloon: Balloon? = null
    /**
     * Written by openFromMiniPlayer; initializeService skips starting the service only when this
     * is true and HarkPlayer is already bound.
     */
    private var isOpenFromMiniPlayer = false
    private var fullEpisodeBalloon: Balloon? = null
    private var addClipBalloon: Balloon? = null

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
        _binding =
            FragmentPlayerDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the first layout pass, so changing the margin params in place is picked up
        // without a separate layout request.
        setLayoutHeight()
        // The top bar shows a close icon instead of back, hides share and more, and reports clicks
        // to onBackClick here.
        binding.topLayout.apply {
            changeBackImage(R.drawable.ic_close)
            setShareImageVisibility(false)
            setMoreImageVisibility(false)
            setListener(this@PlayerFragment)
        }

        // Each stream is bound to viewLifecycleOwner, so observers are dropped with the view and
        // registered again on the next onViewCreated; several mediators share
        // observeMediatorLiveData, which only logs.
        observe(viewLifecycleOwner, playerViewModel.combineListLiveData, ::observeCombineList)
        observe(viewLifecycleOwner, playerViewModel.preparePlayerDataMediator, ::observeMediatorLiveData)
        observe(viewLifecycleOwner, playerViewModel.updateHeaderMediator, ::observeMediatorLiveData)
        observe(
            viewLifecycleOwner,
            playerViewModel.updateHeaderForEpisodeMediator,
            ::observeMediatorLiveData
        )
        observe(viewLifecycleOwner, playerViewModel.updateTimeMediator, ::observeMediatorLiveData)
        observe(viewLifecycleOwner, playerViewModel.updateTotalTimeMediator, ::observeMediatorLiveData)
        observe(
            viewLifecycleOwner,
            playerViewModel.updatePlayerStateMediator,
            ::observeMediatorLiveData
        )
        observe(viewLifecycleOwner, playerViewModel.playingIntroMediator, ::observePlayingIntro)
        observe(
            viewLifecycleOwner,
            playerViewModel.playFullEpisodeMediator,
            ::observeMediatorLiveData
        )
        // The same-source, refresh-for-harklist, clip, episode and article streams all end in
        // refreshController, which rebuilds the list whatever value arrives.
        observe(viewLifecycleOwner, playerViewModel.sameSourceMediator, ::refreshController)
        observe(viewLifecycleOwner, playerViewModel.nextPlaylistLoader, ::loaderStateObserve)
        observe(viewLifecycleOwner, playerViewModel.playlistAnswersLoader, ::loaderStateObserve)
        // These three streams come from the HarkPlayer object rather than the view model, so they
        // reflect playback even when the player was started from another screen.
        observe(viewLifecycleOwner, HarkPlayer.introPlayingLiveData, ::observePlayingIntro)
        observe(
            viewLifecycleOwner,
            HarkPlayer.clipPlayTrackFinishedLiveData,
            ::observeClipPlayTrack
        )
        observe(viewLifecycleOwner, HarkPlayer.totalTimeLiveData, ::observeTotalTime)
        observe(viewLifecycleOwner, playerViewModel.refreshForHarklistLiveData, ::refreshController)
        observe(viewLifecycleOwner, playerViewModel.refreshForClipLiveData, ::refreshController)
        observe(viewLifecycleOwner, playerViewModel.refreshForEpisodeLiveData, ::refreshController)
        observe(viewLifecycleOwner, playerViewModel.refreshArticleLiveData, ::refreshController)
        observe(
            viewLifecycleOwner,
            playerViewModel.baseLoaderState,
            ::loaderStateObserve
        )
        // The prepare and update calls start the view-model pipelines whose results come back
        // through combineListLiveData and the mediators observed above. The observers use
        // controller, which is assigned only in setupRecyclerView below; this relies on LiveData
        // delivering to viewLifecycleOwner observers only after that lifecycle is started, which
        // happens after onViewCreated returns.
        playerViewModel.prepareCombinePlayerItem()
        playerViewModel.prepareHeaderItem()
        playerViewModel.updateHeaderItemForCurrentTime()
        playerViewModel.updateHeaderItemForTotalTime()
        playerViewModel.updateHeaderItemForPlayerState()
        playerViewModel.updateHeaderForPlayingItemChanged()
        setupRecyclerView()
    }

    internal fun loaderStateObserve(loaderState: LoaderState) {

    }

    /**
     * The Boolean is ignored: any emission, true or false, asks the controller to rebuild its
     * models.
     */
    internal fun refreshController(refresh: Boolean) {
        controller.requestModelBuild()
    }

    /**
     * The chosen speed is not kept in the fragment; it goes straight to HarkPlayer, and the
     * rebuild lets the list reflect the change.
     */
    override fun onSpeedSelected(speed: Float) {
        controller.requestModelBuild()
        setPlaybackSpeed(speed)
    }

    private fun setPlaybackSpeed(speed: Float) {
        HarkPlayer.setPlaybackSpeed(speed)
    }

    internal fun observePlayingIntro(playingIntro: Boolean) {

    }

    /**
     * The duration value is not used; a new total time only clears the user-dragging flag so the
     * seek bar follows playback again.
     */
    internal fun observeTotalTime(duration: Int) {
        controller.setSeekBarUpdatingByUser(false)
    }

    /**
     * A clip play is reported only when the flag is true, HarkPlayer has a current answer and a
     * user is signed in; guests and false values are only logged.
     */
    internal fun observeClipPlayTrack(clipFinished: Boolean) {
        if (clipFinished) {
            Timber.i("clipFinished-------$clipFinished")
            val answer = HarkPlayer.currentAnswer
            if (answer != null && HarkClient.getMeUser() != null) {
                playerViewModel.trackClipPlay(answer._id)
            }
        } else {
            Timber.i("clipFinished-------$clipFinished")
        }
    }

    fun updateFirstTimeHide(firstTimeHide: Boolean) {
        this.firstTimeHide = firstTimeHide
    }

    /**
     * Reserves a bottom margin equal to the soft navigation bar height so the player content ends
     * above that bar.
     */
    private fun setLayoutHeight() {
        val marginLayoutParams = binding.innerConstraintsLayout.layoutParams as ViewGroup.MarginLayoutParams
        val softButtonsBarSizePort = Utility.getSoftButtonsBarSizePort(requireActivity())

        marginLayoutParams.setMargins(
            binding.innerConstraintsLayout.left,
            binding.innerConstraintsLayout.top,
            binding.innerConstraintsLayout.right,
            softButtonsBarSizePort
        )
    }

    /**
     * Header height is the real screen height minus R.dimen.dp_90 in pixels (truncated by toInt)
     * and the navigation bar. For example, with a 2400 px screen, the dimension resolving to 270
     * px and a 126 px bar, the result is 2400 - (270 + 126) = 2004.
     */
    private fun getPlayerHeaderHeight(): Int {
        val softButtonsBarSizePort = Utility.getSoftButtonsBarSizePort(requireActivity())

        return (Utility.getDeviceRealHeight(requireActivity()).minus(
            (resources.getDimension(R.dimen.dp_90).toInt() + softButtonsBarSizePort)
        ))
    }

    internal fun observeMediatorLiveData(loaderState: LoaderState) {
        Timber.i("loader State Observing")
    }

    internal fun observeCombineList(list: ArrayList<CombinePlayerItem>?) {
        // Header updates that arrive before any list exists publish null; there is nothing to show.
        list?.let { controller.setCombineItemList(it) }
    }

    /**
     * The tracker lets models receive visibility callbacks; with the threshold at 75, a partial
     * impression counts once three quarters of an item view is on screen.
     */
    private fun setupRecyclerView() {
        val visibilityTracker = EpoxyVisibilityTracker()
        visibilityTracker.partialImpressionThresholdPercentage = 75
        visibilityTracker.attach(binding.playerRecyclerView)

        binding.playerRecyclerView.apply {
            setItemSpacingDp(10)
        }

        // The header height is set before the adapter is attached, so the first model build
        // already uses it.
        controller = PlayerController(requireContext())
        controller.playerHeaderHeight = getPlayerHeaderHeight()
        controller.apply {
            setListener()
        }

        binding.playerRecyclerView.adapter = controller.adapter
    }

    /**
     * Registers this fragment for the seven listener roles the controller exposes; the bottom
     * sheet and speed sheet get the fragment through their constructors instead.
     */
    private fun PlayerController.setListener() {
        playerHeaderClickListener = this@PlayerFragment
        clipItemClickListener = this@PlayerFragment
        headerClickableTextListener = this@PlayerFragment
        episodeClipItemClickListener = this@PlayerFragment
        harkItemClickListener = this@PlayerFragment
        harkIntroListener = this@PlayerFragment
        foundByUserListener = this@PlayerFragment
    }

    fun openFromMiniPlayer(fromMiniPlayer: Boolean) {
        isOpenFromMiniPlayer = fromMiniPlayer
    }

    /**
     * Truth table: not from the mini player starts the service; from the mini player but not bound
     * starts it; from the mini player and bound skips it.
     */
    fun initializeService(fromAdd: Boolean = false) {
        if (!isOpenFromMiniPlayer || !HarkPlayer.mBound)
        {
            openFromMiniPlayer(isOpenFromMiniPlayer)
            HarkPlayer.initService(fromAdd)
        }
    }

    /**
     * Only a BottomNavFragment parent can hide the player; with any other parent the close tap
     * does nothing.
     */
    override fun onBackClick() {
        if (parentFragment is BottomNavFragment) {
            (parentFragment as BottomNavFragment).hidePlayerFragment()
        }
    }

    /**
     * Closes whichever tooltips exist and marks them done. The full-episode flag is written here
     * only when no share balloon exists; otherwise the share balloon's dismiss listener, replaced
     * here, writes the share flag and dismisses the full-episode balloon again. The add-clip flag
     * is written before its balloon is dismissed.
     */
    fun dismissTooltipBalloon() {
        if (fullEpisodeBalloon != null) {
            if (shareBalloon == null) {
                SharedPreferenceData.setData("is_play_full_episode_done", true)
            }
            fullEpisodeBalloon?.dismiss()
        }
        if (shareBalloon != null) {
            shareBalloon?.setOnBalloonDismissListener {
                SharedPreferenceData.setData("is_player_share_tutorial_done", true)
                fullEpisodeBalloon?.dismiss()
            }
            shareBalloon?.dismiss()
        }

        if (addClipBalloon != null) {
            SharedPreferenceData.setData("is_create_clip_done", true)
            addClipBalloon?.dismiss()
        }
    }

    /**
     * One button toggles by asking HarkPlayer whether it is playing; the analytics event is sent
     * before the player call in both branches.
     */
    override fun onPlayPauseClick() {
        if (HarkPlayer.isPlaying()) {
            AnalyticsUtility.trackEvent(
                eventName = "full_player_pause_btn_clicked",
                emptyMap()
            )
            HarkPlayer.pause()
        } else {
            AnalyticsUtility.trackEvent(
                eventName = "full_player_play_btn_clicked",
                emptyMap()
            )
            HarkPlayer.playFromUi()
        }
    }

    /**
     * During a harklist or clip intro, the next tap is logged as skipping the intro; either way
     * HarkPlayer.skipToNext() runs.
     */
    override fun onNextClick() {
        if (HarkPlayer.getPlayingItemType() == PlayingItemType.HarklistIntroPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.ClipIntroPlaying) {
            AnalyticsUtility.trackEvent(
                eventName = "full_player_skip_intro_btn_clicked",
                emptyMap()
            )
        } else {
            AnalyticsUtility.trackEvent(
                eventName = "full_player_next_btn_clicked",
                emptyMap()
            )
        }
        HarkPlayer.skipToNext()
    }

    override fun onPreviousClick() {
        AnalyticsUtility.trackEvent(
            eventName = "full_player_last_btn_clicked",
            emptyMap()
        )
        HarkPlayer.skipToPrevious()
    }

    override fun onForwardClick() {
        AnalyticsUtility.trackEvent(
            eventName = "full_player_seek_forward_btn_clicked",
            emptyMap()
        )
        HarkPlayer.forward()
    }

    override fun onRewindClick() {
        AnalyticsUtility.trackEvent(
            eventName = "full_player_seek_backward_btn_clicked",
            emptyMap()
        )
        HarkPlayer.rewind()
    }

    override fun onAddToClick() {

    }

    /**
     * Offline shows a toast; a guest has the player hidden and the login screen opened for
     * SaveClip. A signed-in user gets the create-clip screen. With playFullEpisode true, the
     * episode comes from the current answer's customAttributes.podcast; with false it comes from
     * HarkPlayer.currentEpisode. If that source is null, the player is hidden but nothing opens.
     */
    override fun onAddClipClick(playFullEpisode: Boolean) {
        Timber.i("onAddClipClick Click-----")
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() == null) {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.SaveClip
            )
        } else {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            AnalyticsUtility.trackEvent(
                eventName = "full_player_clip_save_btn_clicked",
                emptyMap()
            )
            if (playFullEpisode) {
                val answer: Answer? = HarkPlayer.currentAnswer
                if (answer != null) {
                    val podcast: EpisodeDetail? = answer.customAttributes?.podcast
                    if (podcast != null) {
                        BottomNavFragment.getBottomNavFragment()
                            ?.openCreateClipFromEpisodePlayer(podcast)
                    }
                }
            } else {
                HarkPlayer.currentEpisode?.let {
                    BottomNavFragment.getBottomNavFragment()?.openCreateClipFromEpisodePlayer(it)
                }
            }
        }
    }

    override fun onUserClick(uid: Question) {

    }

    override fun onClipPlayButtonClick(answers: List<Answer>, position: Int) {
        super.onClipPlayButtonClick(answers, position)
    }

    /**
     * A BROWSER type only opens the link, and a blank link or detached fragment does nothing.
     * Otherwise the playing type picks both the player switch and the event name: AudioBookPlaying
     * plays as a full chapter, ClipPlaying as a full episode, and VoicedArticlePlaying as a full
     * article. The three Full types go back to the clip at the current index. For example,
     * FullEpisodePlaying calls playWithIndex(current, AnswerItem) and logs
     * full_player_play_as_clip. Any other type only logs that name, and nothing is logged without
     * a current answer.
     */
    override fun onContinueListeningClick(fullPlayableType: Answer.FullPlayableType, viewLink: String) {
        if (fullPlayableType == Answer.FullPlayableType.BROWSER) {
            if (viewLink.isNotBlank() && context != null) {
                Utility.openBrowserToOpenLink(requireContext(), viewLink)
            }
            return
        }

        val name = if (HarkPlayer.getPlayingItemType() == PlayingItemType.AudioBookPlaying) {
            HarkPlayer.setAudiobookAsFullChapter(true)
            "full_player_play_as_chapter"
        } else if (HarkPlayer.getPlayingItemType() == PlayingItemType.ClipPlaying) {
            HarkPlayer.setClipAsFullEpisode(true)
            "full_player_play_as_episode"
        } else if (HarkPlayer.getPlayingItemType() == PlayingItemType.VoicedArticlePlaying) {
            HarkPlayer.setVoicedArticleAsFullArticle(true)
            "full_player_play_as_article"
        } else {
            if (HarkPlayer.getPlayingItemType() == PlayingItemType.FullArticlePlaying ||
                HarkPlayer.getPlayingItemType() == PlayingItemType.FullChapterPlaying ||
                HarkPlayer.getPlayingItemType() == PlayingItemType.FullEpisodePlaying) {
                HarkPlayer.playWithIndex(
                    HarkPlayer.getCurrentPlayingIndex(),
                    HarkPlayer.AnswerPlayableType.AnswerItem
                )
            }

            "full_player_play_as_clip"
        }

        HarkPlayer.currentAnswer?.let {
            AnalyticsUtility.trackEvent(eventName = name, AnalyticsUtility.getAnswerMapFromAnswer(it))
        }
    }

    /**
     * liked is the state shown now, so the request always sends its inverse. The playing type
     * picks the object: an article, an episode, the current answer for clips, audiobooks, voiced
     * articles and their intros, or the podcast or voiced article inside the answer for full
     * playback. Any other type does nothing.
     */
    override fun onPlayerHeaderLikeClick(liked: Boolean) {
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() != null) {
            when (HarkPlayer.getPlayingItemType()) {
                PlayingItemType.ArticlePlaying -> {
                    HarkPlayer.currentArticle?.let {
                        playerViewModel.likeUnlikeArticle(it, !liked)
                    }
                }
                PlayingItemType.EpisodePlaying -> {
                    HarkPlayer.currentEpisode?.let {
                        playerViewModel.likeUnlikeEpisode(it, !liked)
                    }
                }
                PlayingItemType.ClipPlaying, PlayingItemType.ClipIntroPlaying,
                PlayingItemType.AudioBookPlaying, PlayingItemType.AudioBookIntroPlaying,
                PlayingItemType.VoicedArticlePlaying, PlayingItemType.VoicedArticleIntroPlaying -> {
                    HarkPlayer.currentAnswer?.let {
                        playerViewModel.likeUnlikeClip(it, !liked)
                    }
                }
                PlayingItemType.FullEpisodePlaying -> {
                    HarkPlayer.currentAnswer?.let {
                        val podcast = it.customAttributes?.podcast
                        podcast?.let { episodeDetail ->
                            playerViewModel.likeUnlikeEpisode(episodeDetail, !liked)
                        }
                    }
                }
                PlayingItemType.FullArticlePlaying -> {
                    HarkPlayer.currentAnswer?.let {
                        val article = it.customAttributes?.voicedArticle
                        article?.let { articleObj ->
                            playerViewModel.likeUnlikeArticle(articleObj, !liked)
                        }
                    }
                }
                else -> {}
            }
        } else {
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.LikeClip
            )
        }
    }

    /**
     * Same gate as the header like: offline shows a toast, a signed-in user sends the inverted
     * like with analytics, and a guest has the player hidden before the login screen opens.
     */
    override fun onLikeClipClick(answer: Answer, liked: Boolean) {
        super.onLikeClipClick(answer, liked)
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() != null) {
            AnalyticsUtility.likeUnlikeEvent(answer, !liked)
            playerViewModel.likeUnlikeClip(answer, !liked)
        } else {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.LikeClip
            )
        }
    }

    /**
     * The final position goes to HarkPlayer, then the dragging flag is cleared so timed updates
     * may move the bar again.
     */
    override fun onSeekBaPositionChangedByUser(progress: Int) {
        HarkPlayer.seekToPosition(progress)
        controller.setSeekBarUpdatingByUser(false)
    }

    /**
     * fromUser is not checked; any change marks the bar as being dragged until release or a new
     * total time arrives.
     */
    override fun onSeekPositionChangingByUser(progress: Int, fromUser: Boolean) {
        controller.setSeekBarUpdatingByUser(true)
    }

    /**
     * Uses the type passed by the header, not HarkPlayer's own. Answer types and harklist intro or
     * outro build a dynamic link when the item has no share URLs. Otherwise they open the share
     * activity while attached to an activity. Articles and episodes always build a link, and null
     * or other types do nothing.
     */
    override fun onPlayerShareClick(playingItemType: PlayingItemType?) {
        when (playingItemType) {
            PlayingItemType.AudioBookPlaying, PlayingItemType.AudioBookIntroPlaying,
            PlayingItemType.ClipPlaying, PlayingItemType.ClipIntroPlaying,
            PlayingItemType.VoicedArticlePlaying, PlayingItemType.VoicedArticleIntroPlaying -> {
                HarkPlayer.currentAnswer?.let { answer ->
                    if (answer.shareUrls.isNullOrEmpty()) {
                        Utility.generateDynamicLinkForAnswerAndShare(
                            requireContext(),
                            answer,
                            binding.customProgressBar
                        )
                    } else if (activity != null) {
                        Utility.openShareActivity(
                            context = requireContext(),
                            activityResultLauncher = activityResultLauncher,
                            isHarklist = false,
                            answer = answer
                        )
                    }
                }
            }
            PlayingItemType.ArticlePlaying, PlayingItemType.FullArticlePlaying -> {
                HarkPlayer.currentArticle?.let { article ->
                    Utility.generateDynamicLinkOfArticleShare(
                        requireContext(),
                        article,
                        binding.customProgressBar
                    )
                }
            }
            PlayingItemType.EpisodePlaying, PlayingItemType.FullEpisodePlaying -> {
                HarkPlayer.currentEpisode?.let { episodeDetail ->
                    Utility.generateDynamicLinkOfEpisodeShare(
                        requireContext(),
                        episodeDetail,
                        binding.customProgressBar
                    )
                }
            }

            PlayingItemType.HarklistIntroPlaying, PlayingItemType.HarklistOutroPlaying -> {
                HarkPlayer.currentQuestion?.let { question ->

                    if (question.shareUrls.isNullOrEmpty()) {
                        Utility.generateDynamicLinkForQuestionAndShare(
                            requireContext(), question, binding.customProgressBar
                        )
                    } else if (activity != null) {
                        Utility.openShareActivity(
                            context = requireContext(),
                            activityResultLauncher = activityResultLauncher,
                            isHarklist = true,
                            question = question
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A null id is ignored; otherwise the player is hidden and the harklist is opened by id.
     */
    override fun onPlaylistTitleClick(questionId: Int?) {
        if (questionId != null) {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            BottomNavFragment.getBottomNavFragment()
                ?.setDirectQuestionFromQuestionId(questionId.toInt())
        }
    }

    /**
     * Starts the clip at the tapped index from its intro rather than its main audio.
     */
    override fun onPlayerClipClick(index: Int) {
        super.onPlayerClipClick(index)
        HarkPlayer.playWithIndex(index, HarkPlayer.AnswerPlayableType.AnswerIntro)
    }

    /**
     * The bottom sheet gets this fragment as its item listener, so its choices come back through
     * the overrides here.
     */
    override fun onPlayerHeaderMoreClick() {
        AnalyticsUtility.trackEvent(
            eventName = "full_player_more_btn_clicked",
            emptyMap()
        )
        val bottomSheetFragment = BottomSheetFragment(this)
        bottomSheetFragment.show(childFragmentManager, bottomSheetFragment.tag)
    }

    override fun onSettingsClick() {
        val playerSpeedBSFragment = PlayerSpeedBSFragment(this)
        playerSpeedBSFragment.show(childFragmentManager, playerSpeedBSFragment.tag)
    }

    override fun openUserDetail(uid: String) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        openUserProfile(uid)
    }

    /**
     * Requires a visible item, an unset is_create_clip_done flag and a shown fragment; an existing
     * balloon stops a second one. The flag is written as soon as the balloon is shown, so this
     * tooltip appears at most once across launches.
     */
    override fun onCreateAddClip(view: LinearLayout, visible: Boolean) {
        if (visible && !SharedPreferenceData.getBoolean("is_create_clip_done", false) && !this.isHidden) {
            if (addClipBalloon != null) return
            addClipBalloon = Utility.getCustomBalloon(requireContext(), viewLifecycleOwner)
            val messageView: TextView? = addClipBalloon?.getContentView()?.findViewById(R.id.msg_text)
            val cancelImageView: ImageView? =
                addClipBalloon?.getContentView()?.findViewById(R.id.iv_close)
            messageView?.text = requireContext().getString(R.string.create_clip_tool_tip_text)

            addClipBalloon?.let { it.showAlignTopWithDelay(view) }

            SharedPreferenceData.setData("is_create_clip_done", true)

            cancelImageView?.setOnClickListener {
                addClipBalloon?.dismiss()
            }
        }
    }

    /**
     * Same gate as the add-clip tooltip, with the is_play_full_episode_done flag.
     */
    override fun onCreatePlayFullEpisode(view: TextView, visible: Boolean) {
        if (visible && !SharedPreferenceData.getBoolean("is_play_full_episode_done", false) && !this.isHidden) {
            if (fullEpisodeBalloon != null) return
            fullEpisodeBalloon = Utility.getCustomBalloon(requireContext(), viewLifecycleOwner)
            val messageView: TextView? =
                fullEpisodeBalloon?.getContentView()
                    ?.findViewById(R.id.msg_text)
            val cancelImageView: ImageView? =
                fullEpisodeBalloon?.getContentView()?.findViewById(R.id.iv_close)

            // The word inserted into the tooltip follows the playing type: chapter for audiobooks,
            // episode for clips, article for voiced articles, and an empty string for anything
            // else.
            val text: String = when (HarkPlayer.getPlayingItemType()) {
                PlayingItemType.AudioBookPlaying -> {
                    getString(R.string.chapter)
                }
                PlayingItemType.ClipPlaying -> {
                    getString(R.string.episode)
                }
                PlayingItemType.VoicedArticlePlaying -> {
                    getString(R.string.article)
                }
                else -> {
                    ""
                }
            }
            messageView?.text =
                requireContext().getString(R.string.play_full_episode_tool_tip_text, text)

            // The anchor is kept so the share tooltip logic can tell that this tooltip was already
            // set up.
            fullEpisodeView = view

            playerViewModel.isPlayFullEpisodeDone = true

            // The full episode tooltip only shows when the share tooltip isn't already up
            if (shareBalloon == null && fullEpisodeBalloon != null) {
                fullEpisodeBalloon?.let { it.showAlignTopWithDelay(fullEpisodeView!!) }
            }

            // Unlike the add-clip tooltip, the done flag is written only when this balloon is
            // dismissed, not when it is shown.
            fullEpisodeBalloon?.setOnBalloonDismissListener {
                SharedPreferenceData.setData("is_play_full_episode_done", true)
            }

            cancelImageView?.setOnClickListener {
                fullEpisodeBalloon?.dismiss()
            }
        }
    }

    override fun onEpisodeClick(episodeDetail: EpisodeDetail) {
        openEpisodeDetailFromPlayer(episodeDetail)
    }

    override fun onPodcastClick(episodeDetail: EpisodeDetail) {
        openPodcastDetailFromPlayer(episodeDetail)
    }

    override fun onArticleClick(article: Article) {
        super.onArticleClick(article)
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectArticle(article)
    }

    override fun onAudiobookClick(chapter: Chapter) {
        super.onAudiobookClick(chapter)
        openAudioBookDetailFromPlayer(chapter)
    }

    override fun onPublisherClick(article: Article) {
        super.onPublisherClick(article)
        openPublisherDetailFromPlayer(article)
    }

    override fun openClipDetail(answer: Answer) {
        openClipDetailFromPlayer(answer)
    }

    override fun openHarklistDetail(question: Question) {
        openHarklistDetailFromPlayer(question)
    }

    /**
     * Only the first sponsor link is opened; no sponsor or an empty link list does nothing.
     */
    override fun onSponsorClick(answer: Answer?) {
        val sponsor: Sponsor? = Utility.getSponsorFromQuestion(answer?.question)
        if (sponsor != null) {
            if (!sponsor.links.isNullOrEmpty()) {
                AnalyticsUtility.answerTrackEvent("sponsor_link_clicked", answer!!)
                Utility.openBrowserToOpenLink(requireContext(), sponsor.links[0].link)
            }
        }
    }

    /**
     * Question variant of the sponsor tap: same first-link rule, logged as a harklist event.
     */
    override fun onSponsorClick(question: Question?) {
        val sponsor: Sponsor? = Utility.getSponsorFromQuestion(question)
        if (sponsor != null) {
            if (!sponsor.links.isNullOrEmpty()) {
                AnalyticsUtility.harkItemTrackEvent("sponsor_link_clicked", question)
                Utility.openBrowserToOpenLink(requireContext(), sponsor.links[0].link)
            }
        }
    }

    /**
     * Built only when the share tutorial is unfinished, the full-episode tutorial is done,
     * firstTimeHide is true and the fragment is shown. If a share balloon already exists and the
     * full-episode anchor was stored, the current one stays.
     */
    override fun onShareImageCreated(view: LinearLayout) {
        val context = requireContext()
        if (!SharedPreferenceData.getBoolean("is_player_share_tutorial_done", false)) {
            if (SharedPreferenceData.getBoolean("is_play_full_episode_done") && firstTimeHide && !this.isHidden) {
                if (shareBalloon != null && fullEpisodeView != null) return
                // The replaced balloon is closed without marking the share tutorial done.
                shareBalloon?.setOnBalloonDismissListener {}
                shareBalloon?.dismiss()
                shareBalloon = Utility.getCustomBalloon(context, viewLifecycleOwner)
                val messageView: TextView? =
                    shareBalloon?.getContentView()
                        ?.findViewById(R.id.msg_text)
                val cancelImageView: ImageView? =
                    shareBalloon?.getContentView()?.findViewById(R.id.iv_close)


                messageView?.text = context.getText(R.string.player_share_tooltip)

                // The balloon is shown with the anchor's measured width passed to
                // showAlignTopWithDelay.
                shareBalloon?.let { it.showAlignTopWithDelay(view, view.measuredWidth) }

                // Dismissing marks the share tutorial done; dismissTooltipBalloon replaces this
                // listener with one that also dismisses the full-episode balloon.
                shareBalloon?.setOnBalloonDismissListener {
                    SharedPreferenceData.setData("is_player_share_tutorial_done", true)
                }

                cancelImageView?.setOnClickListener {
                    shareBalloon?.dismiss()
                }
            }
        }
    }

    /**
     * bookmarked is the current state, so the inverse is sent. Harklists, clips and articles share
     * bookmarkHarklistAndClip with a type tag, while episodes go through bookmarkEpisode with the
     * whole object.
     */
    override fun onBookmarkHarklistClick(question: Question, bookmarked: Boolean) {
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkHarklist)
        } else {
            playerViewModel.bookmarkHarklistAndClip(question._id, !bookmarked, BaseViewModel.BookmarkIntType.Harklist)
        }
    }

    override fun onBookmarkClipClick(answer: Answer, bookmarked: Boolean) {
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkClip)
        } else {
            playerViewModel.bookmarkHarklistAndClip(answer._id, !bookmarked, BaseViewModel.BookmarkIntType.Clip)
        }
    }

    /**
     * Same offline, guest and signed-in gate as the other bookmark handlers, but the whole episode
     * is passed rather than an id.
     */
    override fun onBookmarkEpisodeClick(episodeDetail: EpisodeDetail, bookmarked: Boolean) {
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkEpisode)
        } else {
            playerViewModel.bookmarkEpisode(episodeDetail, !bookmarked)
        }
    }

    override fun onBookmarkArticleClick(article: Article, bookmarked: Boolean) {
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.BookmarkArticle)
        } else {
            playerViewModel.bookmarkHarklistAndClip(article._id, !bookmarked, BaseViewModel.BookmarkIntType.Article)
        }
    }

    /**
     * Only sign-in is checked here, not connectivity; the confirm dialog calls reportConcern on
     * the positive button and does nothing on the negative one.
     */
    override fun onReportAConcernClick() {
        Timber.i("onReportAConcernClick click")
        if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.ReportConcern)
        } else {
            val dialog = CustomDialog(requireContext())
            dialog.show()
            dialog.showCrossButton(false)
            dialog.setTitle(getString(R.string.flag_inappropriate_content))
            dialog.setDescription(getString(R.string.report_concern_desc))
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onPositiveButtonClick() {
                    reportConcern()
                }

                override fun onNegativeButtonClick() {}
            })
        }
    }

    /**
     * Toggles on the current state; both calls pass shareEmail as false.
     */
    override fun onSubscribeToPodcastClick(podcastSubscribed: Boolean) {
        Timber.i("onSubscribeToPodcastClick click")
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() == null) {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.Subscribe)
        } else {
            if (podcastSubscribed) {
                unsubscribePodcast(false)
            } else {
                subscribePodcast(false)
            }
        }
    }

    /**
     * The answer travels to SelectHarklistActivity both as its id and as a Gson JSON string, with
     * reposting_clip set to true, through the shared activityResultLauncher.
     */
    override fun onSaveClipClick(answer: Answer) {
        Timber.i("onAddToClick Click //ToDo repost-----")
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(requireContext(), R.string.offline_message, Toast.LENGTH_SHORT).show()
        } else if (HarkClient.getMeUser() != null) {
            AnalyticsUtility.trackEvent(eventName = "full_player_clip_save_btn_clicked", emptyMap())
            val answer_id = answer._id
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            val answerString = Gson().toJson(answer)
            val intent1 = Intent(requireContext(), SelectHarklistActivity::class.java)
            intent1.putExtra("reposting_clip", true)
            intent1.putExtra("answer_id", answer_id)
            intent1.putExtra("answer_obj", answerString)
            activityResultLauncher.launch(intent1)
        } else {
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.SaveClip)
        }
    }

    /**
     * Where the podcast comes from depends on the player type: the current episode for an episode
     * player, otherwise the podcast inside the current answer. The field is set even when no href
     * exists, but then no request starts. Each call observes a new request stream on
     * viewLifecycleOwner.
     */
    private fun subscribePodcast(shareEmail: Boolean) {
        if (HarkPlayer.getPlayerType() == PlayerType.EpisodePlayer) {
            followUnfollowPodcast = HarkPlayer.currentEpisode
            HarkPlayer.currentEpisode?.href?.let {
                AnalyticsUtility.trackEvent(
                    eventName = "podcast_subscribe",
                    AnalyticsUtility.getPodcastMapFromEpisodeDetail(HarkPlayer.currentEpisode)
                )
                observe(
                    viewLifecycleOwner,
                    playerViewModel.followPodcast(it, shareEmail),
                    ::observeFollowPodcast
                )
            }
        } else {
            followUnfollowPodcast = HarkPlayer.currentAnswer?.customAttributes?.podcast
            HarkPlayer.currentAnswer?.customAttributes?.podcast?.href?.let {
                AnalyticsUtility.trackEvent(
                    eventName = "podcast_subscribe",
                    AnalyticsUtility.getPodcastMapFromEpisodeDetail(
                        HarkPlayer.currentAnswer?.customAttributes?.podcast
                    )
                )
                observe(
                    viewLifecycleOwner,
                    playerViewModel.followPodcast(it, shareEmail),
                    ::observeFollowPodcast
                )
            }
        }
    }

    /**
     * Mirror of subscribePodcast: it captures the podcast, logs podcast_unsubscribed and observes
     * the unfollow result for the same two sources.
     */
    private fun unsubscribePodcast(shareEmail: Boolean) {
        if (HarkPlayer.getPlayerType() == PlayerType.EpisodePlayer) {
            followUnfollowPodcast = HarkPlayer.currentEpisode
            HarkPlayer.currentEpisode?.href?.let {
                AnalyticsUtility.trackEvent(
                    eventName = "podcast_unsubscribed",
                    AnalyticsUtility.getPodcastMapFromEpisodeDetail(HarkPlayer.currentEpisode)
                )
                observe(
                    viewLifecycleOwner,
                    playerViewModel.unfollowPodcast(it, shareEmail),
                    ::observeUnfollowPodcast
                )
            }
        } else {
            followUnfollowPodcast = HarkPlayer.currentAnswer?.customAttributes?.podcast
            HarkPlayer.currentAnswer?.customAttributes?.podcast?.href?.let {
                playerViewModel.unfollowPodcast(it, shareEmail)
                AnalyticsUtility.trackEvent(
                    eventName = "podcast_unsubscribed",
                    AnalyticsUtility.getPodcastMapFromEpisodeDetail(
                        HarkPlayer.currentAnswer?.customAttributes?.podcast
                    )
                )

                observe(
                    viewLifecycleOwner,
                    playerViewModel.unfollowPodcast(it, shareEmail),
                    ::observeUnfollowPodcast
                )
            }
        }
    }

    /**
     * Uses the same podcast source rule as subscribePodcast and reports only errors through its
     * observer.
     */
    private fun shareEmailWithPodcaster() {
        if (HarkPlayer.getPlayerType() == PlayerType.EpisodePlayer) {
            followUnfollowPodcast = HarkPlayer.currentEpisode
            HarkPlayer.currentEpisode?.href?.let {
                observe(
                    viewLifecycleOwner,
                    playerViewModel.shareEmailWithPodcaster(it),
                    ::observeShareEmailWithPodcaster
                )
            }
        } else {
            followUnfollowPodcast = HarkPlayer.currentAnswer?.customAttributes?.podcast
            HarkPlayer.currentAnswer?.customAttributes?.podcast?.href?.let {
                observe(
                    viewLifecycleOwner,
                    playerViewModel.shareEmailWithPodcaster(it),
                    ::observeShareEmailWithPodcaster
                )
            }
        }
    }

    /**
     * Works only while a clip player is active; the current answer's id is sent with the answers
     * type and captured first for the success check.
     */
    private fun reportConcern() {
        if (HarkPlayer.getPlayerType() == PlayerType.ClipPlayer) {
            reportConcernAnswer = HarkPlayer.currentAnswer
            HarkPlayer.currentAnswer?.let {
                observe(
                    viewLifecycleOwner,
                    playerViewModel.reportAConcern(it._id, "answers"),
                    ::observeReportConcern
                )
            }
        }
    }

    /**
     * Success shows a message only if an answer was captured and the view still exists; errors
     * fall back to a generic string when the response has no message; other states are ignored.
     */
    internal fun observeReportConcern(response: Resource<out Any>) {
        when (response.status) {
            Status.SUCCESS -> {
                if (reportConcernAnswer != null && view != null) {
                    Utility.showSnackBar(
                        requireView(),
                        getString(R.string.concern_report_success)
                    )
                }
            }
            Status.ERROR -> if (view != null) {
                val errorMsg =
                    response.message ?: getString(R.string.something_went_wrong)
                Utility.showSnackBar(requireView(), errorMsg)
            }
            else -> {
            }
        }
    }

    /**
     * On success, HarkClient is told to refresh the user's episodes and podcasts, and the captured
     * podcast's href is added to its podcast set.
     */
    internal fun observeFollowPodcast(response: Resource<*>) {
        when (response.status) {
            Status.SUCCESS -> {
                HarkClient.setRefreshMyEpisode(true)
                HarkClient.setRefreshMyPodcast(true)

                followUnfollowPodcast?.let {
                    HarkClient.addInPodcastSet(it.href)
                }
            }
            Status.ERROR -> if (view != null) {
                val errorMsg =
                    response.message ?: getString(R.string.something_went_wrong)
                Utility.showSnackBar(requireView(), errorMsg)
            }
            else -> {
            }
        }
    }

    /**
     * On success the href leaves the podcast set and the podcast slug, or an empty string when
     * null, leaves the notify set.
     */
    internal fun observeUnfollowPodcast(response: Resource<*>) {
        when (response.status) {
            Status.SUCCESS -> {
                HarkClient.setRefreshMyEpisode(true)
                HarkClient.setRefreshMyPodcast(true)

                followUnfollowPodcast?.let {
                    HarkClient.removeFromPodcastSet(it.href)
                    HarkClient.removeFromNotifyPodcastSet(it.podcastSlug ?: "")
                }
            }
            Status.ERROR -> if (view != null) {
                val errorMsg =
                    response.message ?: getString(R.string.something_went_wrong)
                Utility.showSnackBar(requireView(), errorMsg)
            }
            else -> {
            }
        }
    }

    /**
     * Only errors are surfaced; success and loading show nothing.
     */
    internal fun observeShareEmailWithPodcaster(response: Resource<out Any>) {
        when (response.status) {
            Status.ERROR -> if (view != null) {
                val errorMsg =
                    response.message ?: getString(R.string.something_went_wrong)
                Utility.showSnackBar(requireView(), errorMsg)
            }
            else -> {
            }
        }
    }

    override fun onClipTitleClick(podcast: EpisodeDetail) {
        Timber.i("onClipTitleClick Click-----")
        openPodcastDetailFromPlayer(podcast)
    }

    /**
     * Each open-from-player helper hides the player and then navigates; if getBottomNavFragment()
     * returns null, neither step happens.
     */
    private fun openPodcastDetailFromPlayer(podcast: EpisodeDetail) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectPodcast(podcast)
    }

    private fun openAudioBookDetailFromPlayer(chapter: Chapter) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectAudiobook(chapter)
    }

    private fun openPublisherDetailFromPlayer(article: Article) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectPublisher(article)
    }

    override fun onEpisodeTitleClick(podcast: EpisodeDetail) {
        Timber.i("onEpisode Click----")
        openEpisodeDetailFromPlayer(podcast)
    }

    private fun openEpisodeDetailFromPlayer(podcast: EpisodeDetail) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectEpisode(podcast)
    }

    /**
     * A null question or answer in these two helpers leaves the player open and does nothing.
     */
    private fun openHarklistDetailFromPlayer(question: Question?) {
        if (question != null) {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            BottomNavFragment.getBottomNavFragment()?.setDirectQuestion(question)
        }
    }

    private fun openClipDetailFromPlayer(answer: Answer?) {
        if (answer != null) {
            BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
            BottomNavFragment.getBottomNavFragment()?.setDirectClip(answer)
        }
    }

    /**
     * Creator variant logs a profile event before opening the profile by uid; the uid-only
     * overload below skips the event.
     */
    override fun onFoundByClick(creator: Creator) {
        AnalyticsUtility.trackEvent(
            eventName = "profile_btn_clicked",
            AnalyticsUtility.getUserMapFromCreator(creator)
        )
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.openDirectUserProfile(creator.uid)
    }

    /**
     * The clip's start from getStartTimeInSec goes to the same seekToPosition the seek bar uses,
     * so both must be in the same unit.
     */
    override fun onEpisodeClipClick(answerData: Answer, pos: Long) {
        HarkPlayer.seekToPosition(answerData.getStartTimeInSec())
    }

    /**
     * Logs the card tap, hides the player and opens the harklist; onSmallPlayButtonClick below
     * does the same without the event.
     */
    override fun onClick(question: Question, pos: Long) {
        AnalyticsUtility.harkItemTrackEvent(
            eventName = "full_player_playlist_card_clicked",
            question
        )
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectQuestion(question)
    }

    /**
     * The outro flag is cleared before the intro plays; the outro tap plays directly without
     * touching that flag.
     */
    override fun onHarkIntroClick(question: Question?) {
        HarkPlayer.setHarkOutroFalse()
        HarkPlayer.playHarkIntro()
    }

    override fun onHarkOutroClick(question: Question?) {
        HarkPlayer.playHarkOutro()
    }

    override fun onFoundByClick(uid: String) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        openUserProfile(uid)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        BottomNavFragment.getBottomNavFragment()?.hidePlayerFragment()
        BottomNavFragment.getBottomNavFragment()?.setDirectQuestion(question)

    }
}

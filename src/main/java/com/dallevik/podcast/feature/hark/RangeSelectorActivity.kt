/*
 * Runs the clip-trimming screen: it reads a JSON-encoded CreateClipData from the launching intent,
 * shows a RangeSeekBar over the episode, chapter or article duration, and lets the user drag
 * start, end and play-head thumbs while previewing the audio in an ExoPlayer. Seek-bar callbacks
 * write start, end and current time back into the view model's CreateClipData, and player
 * callbacks move the play head and pause at the end time. A background thread polls the player
 * position once a second while playing. The Continue button copies the chosen range into the
 * request, serialises it to CreateAndEditClipActivity, and a successful result from there is
 * passed up to this screen's caller.
 */
package com.dallevik.podcast.feature.hark

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaMetadataCompat
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.gson.Gson
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.ActivityRangeSelectorBinding
import com.dallevik.podcast.feature.hark.trimmer.RangeSeekBar
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.toMediaItem
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.AnalyticsUtility.PlayerBufferingData
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber
import unnamed.toMediaMetadataCompatForClipCreate
import unnamed.toMediaMetadataCompatForCreateClip

/**
 * Acts as its own top-bar listener, audio-focus listener and activity-result callback, so focus
 * changes and the result from CreateAndEditClipActivity land directly in the overrides below.
 */
class RangeSelectorActivity : BaseActivity(), TopBarLayout.TopBarClickListener,
    AudioManager.OnAudioFocusChangeListener, ActivityResultCallback<ActivityResult> {
    /**
     * Holds the CreateClipData for the screen. Every read and write goes through
     * getCreateClipData(), so the data must be set by setDataFromPreviousScreen before any setup
     * that uses it.
     */
    private val rangeSelectorViewModel: RangeSelectorViewModel = getKoin().get()
    private lateinit var binding: ActivityRangeSelectorBinding
    private lateinit var rangeSeekBar: RangeSeekBar<Int>
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var episodeDetail: EpisodeDetail? = null
    private var chapter: Chapter? = null
    private var article: Article? = null
    private var audioManager: AudioManager? = null
    /**
     * Set when a focus request is granted.
     */
    private var isAudioRequestGranted = false
    private var updateTimeThread: Thread? = null
    /**
     * Last playback state seen by the listener, so a state is handled only when it changes.
     */
    private var currentState: Int = 0
    private var previousUri: Uri? = null
    private var currentUri: Uri? = null
    /**
     * True until the first STATE_READY. While true, the play button loads the media. After that it
     * only resumes the already prepared player.
     */
    private var isMediaPlayerPreparing = true
    /**
     * Music content type and media usage are passed to the player, but audio focus is requested
     * separately through AudioManager.
     */
    private val dalleVikAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA).build()

    /**
     * Built lazily on first use, which is never before onCreate. By then the playerListener
     * property further down has been initialised, so addListener gets a non-null listener.
     */
    private val mExoPlayer by lazy {
        ExoPlayer
            .Builder(this)
            .build().apply {
                // Passing false means ExoPlayer does not handle audio focus itself; addAudioManger
                // and onAudioFocusChange do that instead.
                setAudioAttributes(dalleVikAttributes, false)
                // Lets ExoPlayer pause when the output becomes noisy, such as when headphones are
                // unplugged.
                setHandleAudioBecomingNoisy(true)
                addListener(playerListener)
            }
    }
    /**
     * Set by seekToPosition and cleared in onPrepared, so the next READY state can tell that it
     * followed a seek.
     */
    private var seekHappened = false
    /**
     * Start time of the current buffering period, filled in when buffering ends and sent as an
     * analytics event.
     */
    var trimmerPlayerBufferingData: PlayerBufferingData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRangeSelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), this
        )
        // Resets the play-time throttle and session id before any playback can send analytics.
        resetDataForAnalyticsTrimmer()
        HarkPlayer.createClipFlowStarted()
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        // Must run before the clip-type switch below, because getCreateClipData() is null until
        // the intent JSON is parsed.
        setDataFromPreviousScreen()
        setupTopBar()
        rangeSeekBar = RangeSeekBar(this)
        // Picks the entity and its duration by clip type. An unknown or missing type leaves the
        // seek bar uninitialised and never added to the layout.
        when (getCreateClipData()?.createClipRequest?.clipType) {
            AnswerType.EPISODE_CLIP -> {
                episodeDetail = getCreateClipData()?.createClipRequest?.podcast
                setupClipData(episodeDetail?.duration ?: 0)
            }

            AnswerType.CHAPTER_CLIP -> {
                chapter = getCreateClipData()?.createClipRequest?.audiobook
                setupClipData(chapter?.duration ?: 0)
            }

            AnswerType.ARTICLE_CLIP -> {
                article = getCreateClipData()?.createClipRequest?.voicedarticle
                setupClipData(article?.duration ?: 0)
            }

            else -> {}
        }

        // Zoom widens the seek-bar container instead of rescaling values. For example, a 1080 px
        // screen, rectWidth 20 and zoom 5 give a minimum width of 1080 + 20 × 5 = 1180 px.
        binding.zoomIn.setOnClickListener {
            sendEventForTrimmer("zoom_in_trimmer_btn_clicked")
            rangeSeekBar.calculateAfterSizeChange()
            // Zoom moves in steps of 5. It starts at 0 because setupClipData resets zoomLevel to
            // 0.
            var zoom = rangeSeekBar.zoomValue
            zoom += 5
            rangeSeekBar.zoomValue = zoom
            val width =
                (Utility.getDeviceWidth(this).toDouble() + (rangeSeekBar.rectWidth.toDouble() * rangeSeekBar.zoomValue)).toInt()
            binding.seekbarPlaceholder.setMinimumWidth(width)
            rangeSeekBar.calculateAfterSizeChange()
        }
        binding.zoomOut.setOnClickListener {
            sendEventForTrimmer("zoom_out_trimmer_btn_clicked")
            var zoom = rangeSeekBar.zoomValue
            // Zoom out only lowers the value while it is above 0, so repeated taps stop at 0 and
            // the width falls back to the screen width.
            if (zoom > 0) {
                zoom -= 5
                rangeSeekBar.zoomValue = zoom
            }
            val width =
                (Utility.getDeviceWidth(this).toDouble() + (rangeSeekBar.rectWidth.toDouble() * rangeSeekBar.zoomValue)).toInt()
            binding.seekbarPlaceholder.setMinimumWidth(width)
            rangeSeekBar.calculateAfterSizeChange()
        }
        // Both skip buttons move 10 seconds. The player gets milliseconds through seekToPosition,
        // and the bar gets seconds.
        binding.forward.setOnClickListener {
            sendEventForTrimmer("seek_forward_trimmer_btn_clicked")
            val value = rangeSeekBar.getPlayBarProgress()
            seekToPosition(value + 10)
            rangeSeekBar.setPlayBarProgress(value + 10)
        }
        binding.backward.setOnClickListener {
            sendEventForTrimmer("seek_backward_trimmer_btn_clicked")
            val value = rangeSeekBar.getPlayBarProgress()
            seekToPosition(value - 10)
            rangeSeekBar.setPlayBarProgress(value - 10)
        }
        binding.startTimeText.setOnClickListener {
            sendEventForTrimmer("set_start_time_trimmer_btn_clicked")
            // Moves the start thumb to the current play-head second.
            rangeSeekBar.setAsStartTime(rangeSeekBar.getPlayBarProgress())
        }
        binding.endTimeText.setOnClickListener {
            sendEventForTrimmer("set_end_time_trimmer_btn_clicked")
            rangeSeekBar.setAsEndTime(rangeSeekBar.getPlayBarProgress())
        }
        // A tap plays only when the player is stopped and the saved play position is before the
        // end time. For example, currentTime 90 with endTime 90 takes the pause branch.
        binding.playImage.setOnClickListener {
            rangeSeekBar.showPlayingThumb(true)
            // Playing when currentTime equals or passes endTime would stop again at once, because
            // updateProgressTime pauses when the position reaches endTime.
            if (isPlaying.not() && getCreateClipData()?.currentTime!! < getCreateClipData()?.endTime!!) {
                // After the first preparation the media item is already loaded, so a plain resume
                // is enough.
                if (isMediaPlayerPreparing.not()) {
                    mExoPlayer.play()
                } else {
                    sendEventForTrimmer("play_trimmer_btn_clicked")
                    // The first play builds media metadata for the clip's entity and loads it from
                    // the saved play position. Playback starts in onPrepared once the player
                    // reports READY.
                    when (getCreateClipData()?.createClipRequest?.clipType) {
                        AnswerType.EPISODE_CLIP -> {
                            episodeDetail?.apply {
                                val mediaMetadataCompatBuilder =
                                    this.toMediaMetadataCompatForClipCreate()
                                // For episodes, the S3 URL is tried first and the plain audioUrl
                                // is the fallback.
                                playOnCondition(
                                    mediaMetadataCompatBuilder,
                                    getCreateClipData()?.editClip,
                                    getCreateClipData()?.currentTime,
                                    s3audioUrl,
                                    this.audioUrl
                                )
                            }
                        }
                        AnswerType.CHAPTER_CLIP -> {
                            chapter?.apply {
                                val mediaMetadataCompatBuilder =
                                    this.toMediaMetadataCompatForCreateClip()
                                // Chapters pass their S3 URL in both slots, so no other URL is
                                // tried.
                                playOnCondition(
                                    mediaMetadataCompatBuilder,
                                    getCreateClipData()?.editClip,
                                    getCreateClipData()?.currentTime,
                                    s3audioUrl,
                                    this.s3audioUrl!!
                                )
                            }
                        }
                        AnswerType.ARTICLE_CLIP -> {
                            article?.apply {
                                val mediaMetadataCompatBuilder =
                                    this.toMediaMetadataCompatForCreateClip()
                                // Articles pass their audioUrl in both slots.
                                playOnCondition(
                                    mediaMetadataCompatBuilder,
                                    getCreateClipData()?.editClip,
                                    getCreateClipData()?.currentTime,
                                    this.audioUrl,
                                    this.audioUrl!!
                                )
                            }
                        }
                        else -> {}
                    }
                }
            } else {
                sendEventForTrimmer("pause_trimmer_btn_clicked")
                pause()
            }
        }

        // Changes on any of the three thumbs arrive here. The range is stored first, and then the
        // play head is kept inside the new range.
        rangeSeekBar.setOnRangeSeekBarChangeListener(object :
            RangeSeekBar.OnRangeSeekBarChangeListener<Int> {
            override fun onRangeSeekBarValuesChanged(
                bar: RangeSeekBar<*>?,
                minValue: Int,
                maxValue: Int,
                thumb: RangeSeekBar.Thumb?
            ) {
                Timber.i("minValue: $minValue maxValue: $maxValue")

                //updating startTime and endTime in viewModel and UI
                updateStartEndInVMAndUi(minValue, maxValue)

                // A null bar is treated as position 0.
                val playBarProgress = bar?.getPlayBarProgress() ?: 0
                // save play bar position
                getCreateClipData()?.currentTime = playBarProgress
                // A play head left before the new start jumps to the start. Both the bar and the
                // player follow, through updatePlayingBarAndPlayTime.
                if (playBarProgress < minValue) {
                    //playing position is before minTime, set playing position to min time and update ui, update player
                    updatePlayingBarAndPlayTime(
                        rangeSeekBar, minValue
                    )
                } else if (playBarProgress > maxValue) {
                    //playing position is beyond maxTime, set playing position accordingly and update ui, update player
                    if (thumb == RangeSeekBar.Thumb.MAX) {
                        // When the end thumb is dragged before the play head, the play head moves
                        // to 10 s before the new end, e.g. end 60 gives 50, so there is still
                        // audio to hear, but never before the start. A dragged play head is
                        // clamped to the end itself.
                        updatePlayingBarAndPlayTime(rangeSeekBar, maxOf(minValue, maxValue - 10))
                    } else if (thumb == RangeSeekBar.Thumb.PLAY) {
                        // A play head dragged past the end is clamped to the end second.
                        updatePlayingBarAndPlayTime(rangeSeekBar, maxValue)
                    }
                } else {
                    //Seek player if playing position thumb moved
                    if (thumb == RangeSeekBar.Thumb.PLAY) {
                        Timber.i("player seekPosition:$playBarProgress")
                        // A play head moved inside the range only seeks the player. The bar
                        // already shows the dragged position.
                        seekToPosition(playBarProgress)
                    }

                }

                //added event for different action in trimmer screen
                if (thumb == RangeSeekBar.Thumb.MAX) {
                    sendEventForTrimmer("end_time_trimmer_scrub")
                } else if (thumb == RangeSeekBar.Thumb.MIN) {
                    sendEventForTrimmer("start_time_trimmer_scrub")
                } else if (thumb == RangeSeekBar.Thumb.PLAY) {
                    sendEventForTrimmer("current_time_trimmer_scrub")
                }

            }

            // Called as the play bar moves, including from updateProgressTime's once-a-second
            // updates, so the saved currentTime follows playback.
            override fun onPlayBarChange(seekPosition: Int) {
                //save play bar position
                getCreateClipData()?.currentTime = seekPosition

                // The time text is written only after the play thumb is shown by the first play
                // tap. initializeRangeSeekBar hides the thumb at start.
                if (rangeSeekBar.isShowingPlayingThumb()) {
                    //If show play bar thumb is set to true the set playing time text
                    binding.playTimeText.text =
                        Utility.convertSecondsToMinHour(seekPosition)

                }
            }
        })

    }

    override fun onTopbarBookmarkClicked() {
        super.onTopbarBookmarkClicked()

    }

    /**
     * In both branches the play position starts at startTime and zoom is reset to 0.
     */
    private fun setupClipData(duration: Int) {
        // When opened from an episode or for editing, the range and total already in the incoming
        // data are kept.
        if (getCreateClipData()?.startedFromEpisode == true || getCreateClipData()?.editClip == true) {
            getCreateClipData()?.apply {
                totalSecond = totalSecond
                startTime = startTime
                currentTime = startTime
                endTime = endTime
                zoomLevel = 0
            }
        } else {
            // Otherwise the clip starts out as the whole item. For example, a 1800 s episode gives
            // start 0, end 1800 and total 1800.
            getCreateClipData()?.apply {
                totalSecond = duration
                startTime = 0
                currentTime = 0
                endTime = duration
                zoomLevel = 0
            }
        }
        // The values are unwrapped with !!, so the incoming data must carry totalSecond,
        // startTime, endTime and zoomLevel in the kept-values branch.
        getCreateClipData()?.let {
            initializeRangeSeekBar(
                rangeSeekBar,
                it.totalSecond!!,
                it.startTime!!,
                it.endTime!!,
                it.zoomLevel!!
            )
        }
    }

    /**
     * Puts the chosen URL into both the media ID and the media URI, then loads the item at
     * currentTime converted to milliseconds. For example, 42 s becomes 42000 ms.
     */
    private fun playOnCondition(
        mediaMetadataCompatBuilder: MediaMetadataCompat.Builder,
        editClip: Boolean?,
        currentTime: Int?,
        s3audioUrl: String?,
        audioUrl: String?
    ) {
        // A null or blank S3 URL falls through to audioUrl.
        if (s3audioUrl?.isNotBlank() == true) {
            mediaMetadataCompatBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID, s3audioUrl
            )
            mediaMetadataCompatBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI, s3audioUrl
            )
            play(mediaMetadataCompatBuilder.build(), currentTime!! * 1000
            )
        } else {
            mediaMetadataCompatBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID, audioUrl
            )
            mediaMetadataCompatBuilder.putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI, audioUrl
            )
            play(mediaMetadataCompatBuilder.build(), currentTime!! * 1000
            )
        }
    }


    override fun onStart() {
        super.onStart()
        // Records the screen name first, so that getCurrentScreenName() on the next line returns
        // it.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.getCurrentScreenName(), AnalyticsMap.addDataInMap(getMapForTrimmerScreen())
        )
    }

    /**
     * In edit mode, the map is built from the answer and marked "edit". Without an answerObj it
     * stays empty and has no mode. In create mode the map comes from the episode or article, and
     * "mode" is always set to "create". Chapter clips, or a missing entity, get only the mode.
     */
    private fun getMapForTrimmerScreen(): HashMap<String, Any?> {
        return if (getCreateClipData()?.editClip == true) {
            var map = hashMapOf<String, Any?>()
            getCreateClipData()?.answerObj?.let {
                map = AnalyticsUtility.getAnswerMapFromAnswer(it)
                map["mode"] = "edit"
            }
            map
        } else {
            var map = hashMapOf<String, Any?>()
            getCreateClipData()?.createClipRequest?.let {
                when (it.clipType) {
                    AnswerType.EPISODE_CLIP -> {
                        // A null podcast returns from the let block early and leaves the map
                        // empty.
                        map = AnalyticsUtility.getEpisodeMapFromEpisodeDetail(it.podcast ?: return@let)

                    }
                    AnswerType.ARTICLE_CLIP -> {
                        map = AnalyticsUtility.getArticleMapFromArticle(it.voicedarticle ?: return@let)

                    }
                    AnswerType.CHAPTER_CLIP -> {
                    }
                }
            }
            map["mode"] = "create"
            map
        }
    }

    /**
     * Edit mode sends events against the answer. Create mode sends them against the episode or the
     * article. Chapter clips send no event.
     */
    private fun sendEventForTrimmer(eventName: String) {
        if (getCreateClipData()?.editClip == true) {
            getCreateClipData()?.answerObj?.let {
                AnalyticsUtility.answerTrackEvent(eventName, it, "edit")
            }
        } else {
            getCreateClipData()?.createClipRequest?.let {
                when (it.clipType) {
                    AnswerType.EPISODE_CLIP -> {
                        it.podcast?.let { podcast ->
                            AnalyticsUtility.episodeTrackEvent(
                                eventName, podcast, "create"
                            )
                        }
                    }
                    AnswerType.ARTICLE_CLIP -> {
                        it.voicedarticle?.let { podcast ->
                            AnalyticsUtility.articleTrackEvent(
                                eventName, podcast, "create"
                            )
                        }
                    }
                    AnswerType.CHAPTER_CLIP -> {

                    }
                }
            }
        }
    }

    /**
     * Without the extra, the view model keeps whatever CreateClipData it already holds.
     */
    private fun setDataFromPreviousScreen() {
        intent?.apply {
            if (hasExtra(CREATE_CLIP_DATA)) {
                rangeSelectorViewModel.createClipData =
                    Gson().fromJson(getStringExtra(CREATE_CLIP_DATA), CreateClipData::class.java)
            }
        }
    }

    /**
     * Returns the view model's data, or null when none has been set.
     */
    private fun getCreateClipData(): CreateClipData? {
        return if (rangeSelectorViewModel.createClipData != null) {
            rangeSelectorViewModel.createClipData
        } else {
            null
        }
    }

    /**
     * Keeps the bar, the player and the time text in step for one target second.
     */
    private fun updatePlayingBarAndPlayTime(rangeSeekBar: RangeSeekBar<Int>, progress: Int) {
        rangeSeekBar.setPlayBarProgress(progress)
        seekToPosition(progress)
        updatePlayTime(progress)
    }

    /**
     * Writes the range into the shared data before setStartAndEndTime reads it back for the
     * labels.
     */
    private fun updateStartEndInVMAndUi(minValue: Int, maxValue: Int) {
        getCreateClipData()?.apply {
            startTime = minValue
            endTime = maxValue
        }
        setStartAndEndTime()
    }

    /**
     * The !! means both times must be set first. Callers reach this only after
     * updateStartEndInVMAndUi has written them.
     */
    private fun setStartAndEndTime() {
        binding.startTimeValue.text =
            Utility.convertSecondsToMinHour(getCreateClipData()?.startTime!!)
        binding.endTimeValue.text = Utility.convertSecondsToMinHour(getCreateClipData()?.endTime!!)
    }

    /**
     * The seek-bar values are seconds on a 0..duration scale. The start, end and play thumbs are
     * placed, and the start thumb doubles as the initial play head.
     */
    private fun initializeRangeSeekBar(
        rangeSeekBar: RangeSeekBar<Int>,
        duration: Int,
        startTime: Int,
        endTime: Int,
        zoomLevel: Int
    ) {
        binding.seekbarPlaceholder.addView(rangeSeekBar)
        Timber.i("total duration --: duration:$duration")
        // The range must be set before zoom and the selected values, so that the thumbs are placed
        // against the right scale.
        rangeSeekBar.setRangeValues(0, duration)
        rangeSeekBar.zoomValue = zoomLevel
        // Recomputes the bar's layout values, including rectWidth, for the new zoom before the
        // container width below uses them.
        rangeSeekBar.calculateAfterSizeChange()
        rangeSeekBar.selectedMinValue = startTime
        rangeSeekBar.selectedMaxValue = endTime
        rangeSeekBar.selectedPlayValue = startTime
        // This is a no-op at this point if the play thumb is hidden. The thumb is hidden again at
        // the end of this method.
        updatePlayTime(startTime)
        val width =
            (Utility.getDeviceWidth(this).toDouble() + (rangeSeekBar.rectWidth.toDouble() * zoomLevel)).toInt()
        binding.seekbarPlaceholder.setMinimumWidth(width)
        updateStartEndInVMAndUi(
            startTime, endTime
        )
        rangeSeekBar.showPlayingThumb(false)
    }

    /**
     * Updates the label only while the play thumb is visible.
     */
    private fun updatePlayTime(second: Int) {
        if (rangeSeekBar.isShowingPlayingThumb()) {
            binding.playTimeText.text = Utility.convertSecondsToMinHour(second)

        }
    }

    fun setupTopBar() {
        binding.topBarLayout.apply {
            setListener(this@RangeSelectorActivity)
            removeTopPadding()
            setTopbarTitleText(getString(R.string.add_a_clip))
            setTopbarTitleVisibility(true)
            setRightButtonText(getString(R.string.continue_text))
            setRightButtonVisibility(true)
        }

    }

    /**
     * Closes the screen without setting a result.
     */
    override fun onBackClick() {

        finish()
    }

    /**
     * The range is taken from the seek bar's minSec and maxSec, not from the last callback values.
     * The item's start and end are copied into a new request object, and the whole data is
     * serialised as JSON for CreateAndEditClipActivity.
     */
    override fun onRightButtonClick() {
        super.onRightButtonClick()
        getCreateClipData()?.startTime = rangeSeekBar.minSec
        getCreateClipData()?.endTime = rangeSeekBar.maxSec
        getCreateClipData()?.zoomLevel = rangeSeekBar.zoomValue
        when (getCreateClipData()?.createClipRequest?.clipType) {
            AnswerType.EPISODE_CLIP -> {
                val detail = getCreateClipData()?.createClipRequest?.podcast
                // A data-class copy carries the chosen range. A missing href becomes an empty
                // string. A null podcast stays null.
                getCreateClipData()?.createClipRequest?.podcast = if (detail != null) {
                    detail.copy(
                        startTime = getCreateClipData()?.startTime!!,
                        endTime = getCreateClipData()?.endTime!!,
                        href = getCreateClipData()?.createClipRequest?.podcast?.href ?: ""
                    )
                } else null
            }
            // Chapter requests are sent without a copied range. Only the top-level start and end
            // carry it.
            AnswerType.CHAPTER_CLIP -> {
            }
            AnswerType.ARTICLE_CLIP -> {
                val detail = getCreateClipData()?.createClipRequest?.voicedarticle
                getCreateClipData()?.createClipRequest?.voicedarticle = if (detail != null) {
                    detail.copy(
                        startTime = getCreateClipData()?.startTime!!,
                        endTime = getCreateClipData()?.endTime!!
                    )
                } else null
            }
            else -> {}
        }
        Intent(this, CreateAndEditClipActivity::class.java).apply {
            putExtra(CREATE_CLIP_DATA, Gson().toJson(getCreateClipData()))
            activityResultLauncher.launch(this)
        }
        // Pauses the preview so audio does not keep playing behind the next screen.
        pauseIfPlaying()
        sendEventForTrimmer("clip_trimming_finished")
    }

    /**
     * While loading, the play button is hidden and the loader is shown. The play or pause icon is
     * refreshed from the current playing flag.
     */
    private fun showBuffering(isLoading: Boolean) {
        binding.playImage.setViewVisibility(isLoading.not())
        setPlayPauseUi(isPlaying)
        binding.loaderImage.setViewVisibility(isLoading)
    }

    private fun setPlayPauseUi(isPlaying: Boolean) {
        if (isPlaying) {
            binding.playImage.setImageResource(R.drawable.ic_pause_large)
        } else {
            binding.playImage.setImageResource(R.drawable.ic_play_large)
        }
    }

    /**
     * The seek position is in milliseconds. Playback itself is started by onPrepared, not here.
     */
    fun play(metadataCompat: MediaMetadataCompat, seekTo: Int = 0) {
        preparePlaylist(metadataCompat, false, seekTo.toLong())
    }

    /**
     * Loads the media item at the given start position and prepares it, then asks for audio focus.
     * Focus is requested again on each load.
     */
    private fun preparePlaylist(
        metadataCompat: MediaMetadataCompat, playWhenReady: Boolean, playbackStartPositionMs: Long
    ) {
        mExoPlayer.setMediaItem(metadataCompat.toMediaItem(), playbackStartPositionMs)
        mExoPlayer.prepare()
        addAudioManger()
    }

    private fun resetDataForAnalyticsTrimmer() {
        // Backdates the last send by 10 s, so the very first play-time check in
        // sendPlayTimeAnalyticsTrimmer already passes.
        AnalyticsUtility.lastPlayTimeEventSendTrimmer = System.currentTimeMillis() - 10 * 1000
        AnalyticsUtility.playerSessionIdTrimmer = Utility.getUniqueUUID()
    }

    /**
     * The listener is removed before release, so no state callbacks reach a released player. The
     * preparing flag is also reset.
     */
    private fun stop() {
        isPlaying = false
        mExoPlayer.removeListener(playerListener)
        mExoPlayer.stop()
        mExoPlayer.release()
        isMediaPlayerPreparing = true

    }

    private fun pause() {
        mExoPlayer.pause()
    }

    /**
     * Positions are whole seconds, converted to milliseconds. For example, 75 becomes 75000.
     */
    private fun seekToPosition(position: Int) {
        updateSeekHappened(true)
        mExoPlayer.seekTo(position * 1000.toLong())
    }

    private fun updateTimeAudio() {
        // A new polling thread is started only when none exists or the last one has ended.
        // Repeated play events then do not stack threads.
        if (updateTimeThread == null || updateTimeThread?.isAlive == false) {
            // Polls the player position every second while playing
            updateTimeThread = Thread {
                // The loop ends on its own once isPlayerPlaying sets isPlaying to false.
                while (isPlaying) {
                    sendPlayTimeAnalyticsTrimmer()
                    // Player position and view updates are posted to the main thread. Only the
                    // analytics throttle runs on the polling thread.
                    Handler(mainLooper).post {
                        updateProgressTime(mExoPlayer.currentPosition)
                    }
                    Thread.sleep(1000)
                }
            }
            updateTimeThread?.start()
        }
    }

    private fun updateProgressTime(currentPosition: Long?) {
        currentPosition?.run { // if this is not null this block will get executed

            // Pauses once playback reaches the end second. For example, with endTime 90, a
            // position of 90400 ms gives 90 and pauses. Position 0 is skipped.
            if (currentPosition != 0L && (currentPosition / 1000).toInt() >= getCreateClipData()?.endTime!!) {
                pause()

            }

            // Integer division drops the milliseconds, so the bar moves in whole seconds.
            rangeSeekBar.setPlayBarProgress(currentPosition.toInt() / 1000)
        }
    }

    /**
     * Handles every READY state, including the first load and the return to READY after a seek has
     * buffered.
     */
    private fun onPrepared(player: Player?) {
        val wasPreparing = isMediaPlayerPreparing
        isMediaPlayerPreparing = false
        val shouldStartPlaying = player?.isPlaying ?: false
        // Starting play here is what begins playback after the first load, since preparePlaylist
        // only prepares.
        player?.play()
        // If READY follows a seek on an already-loaded player that was not playing, it is paused
        // again, so scrubbing while paused does not start audio.
        if (seekHappened && !wasPreparing && !shouldStartPlaying && player != null) {
            player.pause()
        }
        updateSeekHappened(false)
    }

    /**
     * Any player error shows the same generic dialog. The exception itself is not shown.
     */
    private fun onError(error: Exception) {
        Utility.showMessageDialog(
            this, getString(R.string.error), null, getString(R.string.ok)
        )
    }

    private fun onBuffer(isLoading: Boolean) {
        showBuffering(isLoading)
    }

    /**
     * Buffering time is measured from the loading=true callback to the next loading=false. For
     * example, start 1000 and end 1750 gives a bufferingTime of 750 ms. If no start was recorded,
     * the event is still sent, with null data.
     */
    private fun onBufferingSendAnalytics(isLoading: Boolean) {
        if (isLoading) {
            this.trimmerPlayerBufferingData =
                PlayerBufferingData(System.currentTimeMillis())
        } else {
            val end = System.currentTimeMillis()
            this.trimmerPlayerBufferingData?.also {
                it.bufferingTime = end - it.startTime
                it.endTime = end
                it.isTimedEvent = true
            }
            sendPlayForTrimmerAnalytics(
                "buffering", this.trimmerPlayerBufferingData
            )
        }
    }

    /**
     * Playing state drives the field, the play or pause icon and the polling thread. Starting the
     * thread only has an effect while isPlaying is true.
     */
    private fun isPlayerPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
        setPlayPauseUi(isPlaying)
        updateTimeAudio()
    }

    private fun onCompletion() {
    }

    /**
     * Reports success to this screen's caller using RANGE_SELECTOR_REQUEST_CODE as the result
     * code, passes the suggested flag on, and closes.
     */
    private fun setCreationDoneSuccess(suggested: Boolean) {
        Intent().apply {
            putExtra(CLIP_CREATION_DONE, true)
            putExtra(SUGGESTED_TO_OTHER, suggested)
            this@RangeSelectorActivity.setResult(RANGE_SELECTOR_REQUEST_CODE, this)
            finish()
        }
    }

    /**
     * Releases the player and gives up audio focus. createClipFlowFinished pairs with the
     * createClipFlowStarted call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        stop()
        audioManager?.abandonAudioFocus(this)
        HarkPlayer.createClipFlowFinished()
    }

    //=====================================region player state listener ========================================================
    private val playerListener = PlayerEventListener()
    private var isPlaying: Boolean = false

    /**
     * Translates ExoPlayer callbacks into the activity's buffering, playing and prepared handlers.
     */
    private inner class PlayerEventListener : Player.Listener {
        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            onBuffer(isLoading)
            onBufferingSendAnalytics(isLoading)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            isPlayerPlaying(isPlaying)
            // Clears the loader once playback really starts, even if loading has not been reported
            // as finished.
            if (isPlaying) onBuffer(false)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // Repeated reports of the same state are ignored, so onPrepared runs once for each
            // entry into READY.
            if (currentState != playbackState) {
                currentState = playbackState
                when (playbackState) {
                    ExoPlayer.STATE_BUFFERING -> {
                        onBuffer(true)
                    }

                    ExoPlayer.STATE_READY -> {
                        onPrepared(mExoPlayer)
                    }
                    ExoPlayer.STATE_IDLE -> {}
                    ExoPlayer.STATE_ENDED -> {
                        onCompletion()
                    }
                }
            }
        }
    }

    //endregion

    private fun sendPlayTimeAnalyticsTrimmer() {
        // Sends a play_time event at most once every 10 seconds of wall-clock time. Edit mode
        // reports against the answer. Otherwise the report is made against the podcast, if there
        // is one.
        val currentTime = System.currentTimeMillis()
        if (AnalyticsUtility.lastPlayTimeEventSendTrimmer + 10 * 1000 < currentTime) {
            AnalyticsUtility.lastPlayTimeEventSendTrimmer = currentTime
            if (getCreateClipData() != null && getCreateClipData()?.editClip == true) {
                getCreateClipData()?.answerObj?.let { answer ->
                    val data = AnalyticsUtility.PlayerAnalyticsData(
                        "Trimmer_Player",
                        "podcast",
                        AnalyticsUtility.playerSessionIdTrimmer,
                        "clip"
                    )
                    AnalyticsUtility.answerTrackEvent("play_time", answer, data)
                }
            } else {
                getCreateClipData()?.createClipRequest?.podcast?.let { episodeDetail ->
                    val data = AnalyticsUtility.PlayerAnalyticsData(
                        "Trimmer_Player",
                        "episode",
                        AnalyticsUtility.playerSessionIdTrimmer,
                        "episode"
                    )
                    AnalyticsUtility.episodeTrackEvent("play_time", episodeDetail, data)
                }
            }
        }
    }

    /**
     * Create mode (editClip false) reports against the episode. Edit mode, or a missing edit flag,
     * reports against the answer.
     */
    private fun sendPlayForTrimmerAnalytics(state: String, playerBufferingData: PlayerBufferingData? = null) {
        if (getCreateClipData() != null && getCreateClipData()?.editClip==false) {

            getCreateClipData()?.createClipRequest?.podcast?.let { episodeDetail ->
                val data = AnalyticsUtility.PlayerAnalyticsData(
                    "Trimmer_Player",
                    "podcast",
                    AnalyticsUtility.playerSessionIdTrimmer,
                    "episode"
                )
                AnalyticsUtility.episodeTrackEvent(state, episodeDetail, data, playerBufferingData = playerBufferingData)
            }
        } else {
            getCreateClipData()?.answerObj?.let { answer ->
                val data = AnalyticsUtility.PlayerAnalyticsData(
                    "Trimmer_Player",
                    "podcast",
                    AnalyticsUtility.playerSessionIdTrimmer,
                    "clip"
                )
                AnalyticsUtility.answerTrackEvent(state, answer, data, playerBufferingData = playerBufferingData)
            }
        }
    }

    /**
     * Reacts only to CreateAndEditClipActivity's own result code, and only when the clip-done
     * extra is present and true.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == CreateAndEditClipActivity.CREATE_CLIP_RESULT_CODE) {
            result.data?.apply {
                if (hasExtra(CLIP_CREATION_DONE)) {
                    if (getBooleanExtra(CLIP_CREATION_DONE, false)) {
                        setCreationDoneSuccess(getBooleanExtra(SUGGESTED_TO_OTHER, false))
                    }
                }
            }
        }
    }

    /**
     * Uses the stream-based focus request and keeps the focus for playback. The result is recorded
     * only when the request is granted.
     */
    private fun addAudioManger() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result = audioManager?.requestAudioFocus(
            this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        )
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            isAudioRequestGranted = true
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Permanent loss of audio focus Pause playback immediately
            AudioManager.AUDIOFOCUS_LOSS -> pauseIfPlaying()
            // Pause playback
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> pauseIfPlaying()
            // Lower the volume, keep playing
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducking only lowers the volume while audio is playing.
                if (mExoPlayer.isPlaying) mExoPlayer.volume = 0.2f
            }
            // Your app has been granted audio focus again
            // Raise volume to normal
            AudioManager.AUDIOFOCUS_GAIN -> {
                // Regaining focus always restores full volume.
                mExoPlayer.volume=1.0f
            }
        }
    }

    private fun pauseIfPlaying() {
        if (isPlaying) pause()

    }

    companion object {
        /**
         * Sent back as the result code in setCreationDoneSuccess.
         */
        const val RANGE_SELECTOR_REQUEST_CODE = 333
        const val CURRENT_SCREEN_NAME = "Clip_Trim"
        const val CLIP_CREATION_DONE = "clip_creation_done"
        const val SUGGESTED_TO_OTHER = "suggested_to_other"
        /**
         * The intent extra key for the JSON-encoded CreateClipData, both received and forwarded.
         */
        const val CREATE_CLIP_DATA = "create_clip_data"
    }

    private fun updateSeekHappened(seekHappened: Boolean) {
        this.seekHappened = seekHappened
    }
}

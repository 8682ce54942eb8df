/*
 * Records a spoken intro of up to 180 seconds with MediaRecorder, plays it back with MediaPlayer,
 * and then uploads it or reports a deletion to the hosting activity. The screen switches between
 * two layouts. The recording layout has the record button and a horizontal progress bar that ticks
 * once per second. The player layout has play/pause, a seek bar, retake, and either upload or
 * delete. onClick routes every tap between these modes. State is split between the fragment fields
 * and the RecordIntroActivity's RecordIntroViewModel, which holds the edit flags, the stored intro
 * URI and the upload LiveData. A successful upload becomes a PodcastIntro, serialized with Gson
 * into the activity result, and the activity then finishes.
 */
package com.dallevik.podcast.feature.hark.recordintro

import android.Manifest
import android.app.Activity
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import android.animation.AnimatorSet
import android.animation.ObjectAnimator

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentRecordIntroBinding
import com.dallevik.podcast.feature.hark.CreateClipActivity
import com.dallevik.podcast.feature.hark.CreateClipActivityViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.UploadIntroResponse
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

import java.io.IOException
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Acts as the top bar's click listener and as the one click listener shared by the five action
 * views registered in setListener.
 */
class EditRecordIntroFragment : Fragment(), TopBarLayout.TopBarClickListener, View.OnClickListener {

    /**
     * Set in onCreateView; reading binding before that throws on the !! in the getter.
     */
    private var _binding: FragmentRecordIntroBinding? = null
    private val binding get() = _binding!!

    /**
     * Passed to requestPermissions when the record button is tapped without microphone access.
     */
    private var permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    /**
     * Path of the latest take; empty until startRecording runs, then read by preparePlayer and by
     * the upload button.
     */
    private var fileName = ""

    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null

    /**
     * Makes the record button toggle between start and stop, and ends the per-second progress loop
     * when it turns false.
     */
    private var isRecording = false
    /**
     * Set by retake or delete; once true, edit mode plays the new local file instead of the stored
     * intro URI.
     */
    private var isNewRecording = false
    /**
     * Whole seconds counted by the recording loop, later written into the uploaded PodcastIntro.
     */
    private var duration = 0

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the microphone request.
         */
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 200
        /**
         * Used as the progress bar maximum and as the cap in updateProgressBar; it agrees with the
         * 180000 ms passed to setMaxDuration.
         */
        private const val MAX = 180 //seconds
        private const val CURRENT_SCREEN_NAME = "Record_Intro"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRecordIntroBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Locks the hosting activity to portrait while this screen is shown.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.getCurrentScreenName(),
            AnalyticsMap.addDataInMap(emptyMap())
        )

        // Copies the launch extras into the view model; when the host is not RecordIntroActivity
        // the accessor returns null and these assignments are skipped.
        if (activity != null) {
            recordIntroViewModel?.isHarklistIntro =
                activity?.intent?.getBooleanExtra("harklist_intro", false) ?: false
            recordIntroViewModel?.editIntro =
                activity?.intent?.getBooleanExtra("edit_intro", false) ?: false
            // The stored URI is read only in edit mode; otherwise the view model keeps whatever
            // value it already holds.
            if (recordIntroViewModel?.editIntro == true) {
                recordIntroViewModel?.introContentURI =
                    activity?.intent?.getStringExtra("intro_content_uri")
            }
        }

        setupTopbar()
        setListener()
        // Edit mode opens straight into the player with delete in place of upload, because an
        // intro already exists.
        if (recordIntroViewModel?.editIntro == true) {
            setupPlayerView(true)
        } else {
            setupRecordingView()
        }
        // The !! means the host must be RecordIntroActivity, or this throws; each observer is tied
        // to the view lifecycle, so it stops with the view.
        observe(
            this@EditRecordIntroFragment.viewLifecycleOwner,
            recordIntroViewModel!!.loaderState,
            ::loaderStateObserve
        )

        observe(
            this@EditRecordIntroFragment.viewLifecycleOwner,
            recordIntroViewModel!!.uploadIntroResponseLiveData,
            ::observeUploadIntro
        )

        observe(
            this@EditRecordIntroFragment.viewLifecycleOwner,
            recordIntroViewModel!!.uploadIntroFailedLiveData,
            ::observeUploadIntroFailed
        )
    }

    private fun loaderStateObserve(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {
            }
        }
    }

    /**
     * isResponseConsumed stops a LiveData value that is delivered again, for example to a new
     * view, from building and returning the intro a second time.
     */
    private fun observeUploadIntro(uploadIntroResponse: UploadIntroResponse) {
        Timber.i("recorded intro path: --------- : ${uploadIntroResponse.location}")
        if (!recordIntroViewModel!!.isResponseConsumed) {
            recordIntroViewModel?.isResponseConsumed = true
            // duration goes in as a float for both length fields, so a 42 second take gives 42.0f
            // twice; without a signed-in user, the uid and name fall back to empty strings.
            val introObject = PodcastIntro(
                "Hello",
                duration.toFloat(),
                duration.toFloat(),
                0F,
                HarkClient.meUser?.uid ?: "",
                HarkClient.meUser?.userName ?: "",
                uploadIntroResponse.location,
                "What we will set",
                false
            )
            val returnIntent = Intent()
            returnIntent.putExtra("intro", Gson().toJson(introObject))
            // The caller reads the intro extra from this intent under the RECORD_INTRO_REQUEST
            // result code.
            activity?.setResult(RecordIntroActivity.RECORD_INTRO_REQUEST, returnIntent)
            activity?.finish()
            // finish only schedules the close, so the analytics event and the transition below
            // still run.
            sendIntroFinishEvent()
            exitAnimation()

            Timber.i("mp3 location: ${uploadIntroResponse.location}")
        }
    }


    private fun sendIntroFinishEvent() {
        // A null view model gives null, which is not false, so no event is sent in that case.
        if (recordIntroViewModel?.isHarklistIntro == false) {
            AnalyticsUtility.trackEvent("clip_intro_record_finished", emptyMap())
        }
    }

    /**
     * Returns the create-clip view model only when hosted by CreateClipActivity; any other host
     * gives null.
     */
    private fun getCreateClipViewModel(): CreateClipActivityViewModel? {
        if (activity is CreateClipActivity) {
            return (activity as CreateClipActivity).createClipActivityViewModel
        }
        return null
    }

    private fun observeUploadIntroFailed(errorMessage: String?) {
        // Shares the consumed flag with observeUploadIntro, so at most one of success or failure
        // acts on a given upload.
        if (!recordIntroViewModel!!.isResponseConsumed) {
            recordIntroViewModel?.isResponseConsumed = true
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error),
                errorMessage,
                getString(R.string.ok)
            )
        }
    }

    private fun setListener() {
        binding.uploadLayout.setOnClickListener(this)
        binding.retakeLayout.setOnClickListener(this)
        binding.playImage.setOnClickListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.deleteLayout.setOnClickListener(this)
    }

    private fun setupTopbar() {
        binding.topBarLayout.removeTopPadding()
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.setTopbarTitleText(getString(R.string.record_an_intro))
        binding.topBarLayout.setListener(this)
    }

    /**
     * Looked up on every read; requireActivity throws if the fragment is detached.
     */
    private val recordIntroViewModel: RecordIntroViewModel?
        get() {
            if (requireActivity() is RecordIntroActivity) {
                return (requireActivity() as RecordIntroActivity).recordIntroViewModel
            }
            return null
        }

    /**
     * Returns the screen to an empty take: the progress bar is reset to 0 of MAX and the timer
     * text to zero.
     */
    private fun setupRecordingView() {
        setViewVisibility(binding.seekBar, false)
        setViewVisibility(binding.retakeLayout, false)
        setViewVisibility(binding.uploadLayout, false)
        setViewVisibility(binding.deleteLayout, false)
        setViewVisibility(binding.playImage, false)
        // A retake or delete may come while the player is still preparing.
        setViewVisibility(binding.progressLoader, false)
        binding.progressBarHori.max = MAX
        binding.progressBarHori.progress = 0
        setViewVisibility(binding.progressBarHori, true)
        setViewVisibility(binding.recordButton, true)
        binding.durationText.text = Utility.convertSecondsToMinHour(0)
    }

    /**
     * startedFromEdit chooses delete for an existing stored intro and upload for a fresh take; the
     * default false is the path after recording stops.
     */
    fun setupPlayerView(startedFromEdit: Boolean = false) {
        resetSeekbar()
        seekBarListener()
        // Tints the seek bar track by multiplying it with the black2 colour.
        binding.seekBar.progressDrawable.setColorFilter(
            resources.getColor(R.color.black2), PorterDuff.Mode.MULTIPLY
        )
        setViewVisibility(binding.retakeLayout, true)
        if (startedFromEdit) {
            setViewVisibility(binding.uploadLayout, false)
            setViewVisibility(binding.deleteLayout, true)
        } else {
            setViewVisibility(binding.uploadLayout, true)
            setViewVisibility(binding.deleteLayout, false)
        }

        setViewVisibility(binding.playImage, true)
        setViewVisibility(binding.seekBar, true)

        setViewVisibility(binding.progressBarHori, false)
        setViewVisibility(binding.recordButton, false)
        binding.durationText.text = Utility.convertSecondsToMinHour(0)
    }

    private fun startRecording() {
        // The circle grows while recording and shrinks back on stop or on a failed prepare.
        scaleImage(binding.circleImage, true)
        isRecording = true


        // A new UUID name per take means a retake never overwrites the file an earlier take wrote.
        fileName =
            "${context?.externalCacheDir?.absolutePath}/${UUID.randomUUID()}.m4a"
        Timber.i("filename path:$fileName")

        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(fileName)
            // 180000 ms equals MAX seconds; when it is reached, the info listener set in
            // recorderListener ends the take.
            setMaxDuration(180000)
            setAudioChannels(1)
            setAudioSamplingRate(44100)
            setAudioEncodingBitRate(96000)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // The return inside the inline apply exits startRecording itself, so on failure
            // recorder is not assigned and neither the listener nor the timer loop starts.
            try {
                prepare()
            } catch (e: IOException) {
                Timber.e("prepare() failed")
                release()
                isRecording = false
                scaleImage(binding.circleImage, false)
                return
            }

            start()

        }
        recorderListener()

        // Advances the progress bar and duration text once per second while recording
        CoroutineScope(Dispatchers.Main).launch {
            // The first tick comes one second after start, so progress 1 means one second
            // recorded; after three ticks progress, duration and the text all show 3.
            binding.progressBarHori.progress = 0
            if (isRecording) {
                delay(1000L) // 1 second
                // isRecording is checked on every tick, so a stop ends the loop within a second.
                while (isRecording) {
                    Timber.i("update progress bar")
                    updateProgressBar(binding.progressBarHori.progress + 1)
                    binding.durationText.text =
                        Utility.convertSecondsToMinHour(binding.progressBarHori.progress)
                    duration = binding.progressBarHori.progress

                    delay(1000L)
                }
            }
        }
    }

    private fun recorderListener() {
        recorder?.apply {

            // On reaching the maximum duration this ends the take exactly as a stop tap does, and
            // logs the same stop event.
            setOnInfoListener { mr, what, extra ->
                //800 is MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
                if (what == 800) {
                    Timber.i("Recorder reached max duration")
                    AnalyticsUtility.trackEvent("record_stop_intro_btn_clicked", emptyMap())
                    stopAndShowPlayer()
                }
            }
        }
    }

    private fun seekBarListener() {
        binding.seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Programmatic updates from updateSeekBar also fire this callback, so seeking
                    // only on user drags keeps the player from seeking to its own position.
                    if (fromUser) {
                        player?.seekTo(progress)
                    }

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            }
        )
    }

    /**
     * Seek bar values are milliseconds because startPlaying sets max to player.duration; the text
     * divides by 1000, so position 65400 shows convertSecondsToMinHour(65).
     */
    private fun seekBarUpdateCoroutine() {
        // Updates the seek bar once per second until playback stops
        CoroutineScope(Dispatchers.Main).launch {
            // Shows the pause icon only if playback has already begun; otherwise it restores the
            // play icon and exits.
            changePlayPauseImage(player?.isPlaying == true)
            if (player?.isPlaying != true) {
                changePlayPauseImage(false)
                return@launch
            }
            delay(1000L) // 1 second
            while (true) {
                // After a release, the player is null, so this pass writes position 0 and the
                // check below ends the loop.
                if (player == null || player?.isPlaying == true) {
                    Timber.i("update seekBar progress")
                    updateSeekBar(player?.currentPosition ?: 0)
                    binding.durationText?.text = Utility.convertSecondsToMinHour(
                        binding.seekBar.progress / 1000
                    )
                }
                // A pause, a completion or a release all end the loop here and restore the play
                // icon.
                if (player?.isPlaying != true) {
                    changePlayPauseImage(false)
                    return@launch
                }
                delay(1000L)
            }
        }
    }

    /**
     * Also called from onDestroyView and retake when nothing is recording; with a null recorder
     * only the flag and the animation change.
     */
    private fun stopRecording() {
        scaleImage(binding.circleImage, false)
        isRecording = false
        recorder?.apply {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, so
                // the exception is logged and release still runs.
                stop()
            } catch (e: RuntimeException) {
                Timber.e("stop() failed")
            }
            release()
        }
        // Clearing the field makes the next startRecording build a fresh recorder.
        recorder = null
    }

    /**
     * Pausing makes the seek loop see isPlaying false and exit, so no second loop keeps running.
     */
    private fun pausePlayer() {
        player?.apply {
            if (isPlaying) {
                player?.pause()
                changePlayPauseImage(player?.isPlaying ?: false)
            }
        }
    }

    /**
     * aboutHarkScreen selects the stored intro URI over the local file. Prepares off the main
     * thread and plays once prepared. On IOException or a failed prepare this.player is null, so
     * the next play tap prepares again.
     */
    private fun preparePlayer(aboutHarkScreen: Boolean) {
        // Kept local until prepareAsync is called without an exception; only then is it stored in
        // the field the click handler checks.
        val player = MediaPlayer()
        try {
            player.setDataSource(if (aboutHarkScreen) recordIntroViewModel?.introContentURI else fileName)
            // Only the first prepare starts playback; the replay prepare below waits for a tap.
            player.setOnPreparedListener {
                it.setOnPreparedListener(null)
                showLoader(false)
                onPlay()
            }
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener on the released player.
            player.setOnErrorListener { _, _, _ ->
                showLoader(false)
                this.player = null
                player.release()
                true
            }
            player.prepareAsync()
        } catch (e: IOException) {
            Timber.e("prepare() failed")
            showLoader(false)
            this.player = null
            player.release()
            return
        }
        this.player = player
        // Stopping and preparing again synchronously keeps the player non-null, so the next play
        // tap goes through onPlay and replays from the start.
        this.player?.setOnCompletionListener {
            this.player?.apply {
                this.stop()
                this.prepare()
            }
            binding.durationText?.text = Utility.convertSecondsToMinHour(0)
            resetSeekbar()
        }
    }

    /**
     * Max drops to 0 here; startPlaying sets it again to the track duration.
     */
    private fun resetSeekbar() {
        binding.seekBar?.max = 0
        binding.seekBar?.progress = 0
    }

    private fun scaleImage(view: View, isScaleUp: Boolean) {
        // The target scale is the ratio of the two dimensions, so the view grows from the smaller
        // size to the larger; scale 1 restores it.
        val scale: Float =
            resources.getDimension(R.dimen.dp_133) / resources.getDimension(R.dimen.dp_84)
        val scaleDownX = ObjectAnimator.ofFloat(
            view,
            "scaleX", if (isScaleUp) scale else 1f
        )
        val scaleDownY = ObjectAnimator.ofFloat(
            view,
            "scaleY", if (isScaleUp) scale else 1f
        )
        scaleDownX.duration = 700
        scaleDownY.duration = 700
        val scaleDown = AnimatorSet()
        scaleDown.play(scaleDownX).with(scaleDownY)
        scaleDown.start()
    }

    private fun onPlay() {
        startPlaying()
    }

    private fun changePlayPauseImage(changeToPauseImage: Boolean) {
        if (changeToPauseImage) {
            binding.playImage?.setImageResource(R.drawable.ic_pause_large)
        } else {
            binding.playImage?.setImageResource(R.drawable.ic_play_large)
        }
    }

    /**
     * Max is set on each start because resetSeekbar leaves it at 0 after a completion.
     */
    private fun startPlaying() {
        player?.start()
        Timber.i("MediaPlayer Duration: ${player?.duration ?: 0}")
        binding.seekBar.max = player?.duration ?: 0
        seekBarUpdateCoroutine()
    }

    /**
     * Once released and null, the next play tap prepares a new player through preparePlayer.
     */
    private fun stopPlaying() {
        player?.release()
        player = null
    }


    /**
     * Releases both the recorder and the player when the view goes away; either may already be
     * null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopRecording()
        stopPlaying()
    }

    override fun onBackClick() {
        // In edit mode a null URI, as left by the delete button, returns RECORD_INTRO_REQUEST with
        // no intro extra, which removes the intro; any other back press sets no result here.
        if (recordIntroViewModel?.introContentURI == null) {
            if (recordIntroViewModel?.editIntro == true) {
                val returnIntent = Intent()
                activity?.setResult(RecordIntroActivity.RECORD_INTRO_REQUEST, returnIntent)
            }
        }
        activity?.finish()
        AnalyticsUtility.trackEvent("cancel_btn_clicked", emptyMap())
        exitAnimation()

    }

    private fun exitAnimation() {
        activity?.overridePendingTransition(
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_right
        )
    }

    /**
     * Positions beyond max are dropped; after resetSeekbar sets max to 0, any nonzero position is
     * ignored until playback restarts.
     */
    private fun updateSeekBar(progress: Int) {
        binding.seekBar!!.apply {
            if (progress <= max) {
                this.progress = progress
            }
        }
    }

    /**
     * Ticks beyond MAX are dropped, so a 181st tick leaves the bar at 180.
     */
    private fun updateProgressBar(progress: Int) {
        if (progress <= MAX) {
            binding.progressBarHori!!.apply {
                this.progress = progress
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.recordButton -> {
                //check permissions & if record is granted and start/stop record accordingly
                if (ActivityCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.RECORD_AUDIO
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    // On a grant, onRequestPermissionsResult starts recording directly, so the
                    // user does not need to tap again.
                    requestPermissions(
                        permissions,
                        REQUEST_RECORD_AUDIO_PERMISSION
                    )
                } else if (!isRecording) {
                    AnalyticsUtility.trackEvent("record_intro_btn_clicked", emptyMap())
                    startRecording()
                } else {
                    AnalyticsUtility.trackEvent("record_stop_intro_btn_clicked", emptyMap())
                    //Stop recording, show playerView
                    stopAndShowPlayer()
                }
            }
            R.id.playImage -> {
                if (player == null) {//If not prepared, prepare player then play
                    Timber.i("Player is null")

                    AnalyticsUtility.trackEvent("play_record_btn_clicked", emptyMap())
                    showLoader(true)
                    // The stored URI is used only in edit mode before any retake; for example,
                    // edit mode followed by a retake plays fileName.
                    preparePlayer(recordIntroViewModel?.editIntro == true && !isNewRecording)

                } else if (!player!!.isPlaying) {
                    Timber.i("Player is playing")
                    AnalyticsUtility.trackEvent("play_record_btn_clicked", emptyMap())
                    onPlay()

                } else {
                    AnalyticsUtility.trackEvent("pause_record_btn_clicked", emptyMap())
                    pausePlayer()
                }
            }
            R.id.retakeLayout -> {
                AnalyticsUtility.trackEvent("retake_record_btn_clicked", emptyMap())
                retakeAndDelete()

            }
            // Clearing the URI lets a later back press return an empty result that removes the
            // intro.
            R.id.deleteLayout -> {
                AnalyticsUtility.trackEvent("intro_delete_btn_clicked", emptyMap())
                recordIntroViewModel?.introContentURI = null
                retakeAndDelete()
            }
            R.id.uploadLayout -> {
                // Results come back through the observers registered in onViewCreated, which
                // finish the activity or show an error dialog.
                recordIntroViewModel?.uploadIntro(fileName)
            }
        }
    }

    private fun retakeAndDelete() {
        // The flag is never set back, so every later play in this fragment uses the local file.
        isNewRecording = true
        stopRecording()
        stopPlaying()
        setupRecordingView()
    }

    /**
     * The loader takes the play button's place while MediaPlayer prepares, which blocks repeat
     * taps.
     */
    private fun showLoader(show: Boolean) {
        Timber.i("show progresss---------------------------$show")
        if (show) {
            setViewVisibility(binding.progressLoader, true)
            setViewVisibility(binding.playImage, false)
        } else {
            setViewVisibility(binding.playImage, true)
            setViewVisibility(binding.progressLoader, false)
        }
    }

    /**
     * setupPlayerView is called without the edit flag, so after any take the upload button is
     * shown.
     */
    private fun stopAndShowPlayer() {
        stopRecording()
        setupPlayerView()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_RECORD_AUDIO_PERMISSION -> {
                // Only the first result is checked, since only the microphone permission is
                // requested.
                if (grantResults.isNotEmpty() && grantResults[0] ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    AnalyticsUtility.trackEvent("record_intro_btn_clicked", emptyMap())
                    startRecording()
                } else Toast.makeText(
                    requireContext(),
                    "For record audio you have to give permission",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


}

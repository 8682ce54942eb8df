/*
 * Previews a shared clip or harklist video in square, portrait or landscape format with ExoPlayer,
 * and lets the user save the chosen format and share it. The host activity's intent supplies JSON
 * that Gson decodes into a Question or Answer on ShareViewModel, and a Firebase short link for it
 * is requested in the background. Selecting a format looks up that format's URL, builds or toggles
 * the player, and binds it to the matching player view. Tapping share either reuses a path stored
 * earlier or asks the view model to download into a new MediaStore entry (Q and later) or file
 * (older). A download-success LiveData then opens the share chooser, while audio focus and a
 * noisy-output receiver are held from playback start until onStop.
 */
package com.dallevik.podcast.feature.share

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.domainUriPrefix
import com.google.firebase.dynamiclinks.ktx.link
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.databinding.FragmentShareBinding
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

import java.io.File

import org.koin.android.ext.android.get

import timber.log.Timber

/**
 * Acts as the ExoPlayer listener, which drives the progress bar and the play/pause icons, and as
 * the audio focus listener, which pauses or ducks the preview when another app takes audio.
 */
class ShareFragment : Fragment(), Player.Listener,
        AudioManager.OnAudioFocusChangeListener {

    private var _binding: FragmentShareBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every view access must happen while
     * the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Resolved through Koin when the fragment is constructed; this class reads and writes its
     * fields directly, so the view model holds the selected format, the per-format output paths,
     * the short links and the last played URL.
     */
    val shareViewModel: ShareViewModel = get()

    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission request made by
     * requestPermission.
     */
    private val PERMISSION_REQUEST_CODE = 110

    /**
     * Null whenever no preview is loaded; playVideo builds it lazily, and releasePlayer sets it
     * back to null so the next playVideo builds a fresh one.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Written by releasePlayer from the outgoing player; playVideo applies it and currentWindow
     * when it builds the next player.
     */
    private var playWhenReady = true
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    private var audioManager: AudioManager? = null
    private var isAudioRequestGranted : Boolean = false
    /**
     * Guards registration so the noisy receiver is registered at most once and unregistered only
     * after registration, because unregistering a receiver that is not registered throws.
     */
    private var mAudioNoisyReceiverRegistered : Boolean = false
    private var isPhoneStateRegisterRegistered : Boolean = false

    // Pauses playback when the audio output becomes noisy (e.g. headphones unplugged)
    private val mAudioNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                pause()
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LifeCycle method
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentShareBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers and before the first selection, because getPathToPlay
        // reads the question or answer this stores on the view model.
        setIntentDataInViewModel()
        observe(viewLifecycleOwner, shareViewModel.downloadFailedLiveData, ::observeDownloadFailure)
        observe(viewLifecycleOwner, shareViewModel.downloadSuccessLiveData, ::observeDownloadSuccess)
        observe(viewLifecycleOwner, shareViewModel.loaderState, ::observeLoaderState)

        binding.ivSquare.setOnClickListener {
            selectUnselect(ShareViewModel.SharePlayerType.SQUARE)
        }
        binding.ivPortrait.setOnClickListener {
            selectUnselect(ShareViewModel.SharePlayerType.PORTRAIT)
        }
        binding.ivLandscape.setOnClickListener {
            selectUnselect(ShareViewModel.SharePlayerType.LANDSCAPE)
        }
        // The flag lives on the view model, so the automatic square selection runs only while it
        // is false; performClick goes through the listener set just above, so the listeners must
        // be attached first.
        if (!shareViewModel.isViewCreatedCalled) {
            shareViewModel.isViewCreatedCalled = true
            binding.ivSquare.performClick()
        }

        binding.shareButton.setOnClickListener {
            // Only the plain file path below Q requires this permission. From Q onward the video goes through
            // MediaStore; below Q it is written to a plain file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createAndDownloadUri()
            } else if (checkPermission(WRITE_EXTERNAL_STORAGE)) {
                createAndDownloadFile()
            } else {
                requestPermission()
            }
        }

        binding.ivClose.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Shows the download overlay for SHOW_LOADING and hides it for HIDE_LOADING; any other state
     * leaves it unchanged.
     */
    fun observeLoaderState(loader : LoaderState){
        when (loader) {
            LoaderState.SHOW_LOADING -> {
                binding.rlDownloadProgress.setViewVisibility(true)
            }
            LoaderState.HIDE_LOADING -> {
                binding.rlDownloadProgress.setViewVisibility(false)
            }
            else -> {

            }
        }
    }

    /**
     * A blank string means no pending failure, for example the value after resetFailureResponse.
     * On a real failure the stored path for the format being downloaded is cleared, because the
     * create-and-download methods treat any non-blank stored path as already saved and would
     * otherwise share an incomplete output on the next tap.
     */
    fun observeDownloadFailure(failure : String){
        setEnable(binding.shareButton)
        if(failure.isNotBlank()){
            Toast.makeText(requireContext(), getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
            shareViewModel.resetFailureResponse()
            when(shareViewModel.downloadingType){
                ShareViewModel.SharePlayerType.SQUARE -> shareViewModel.squareFilePath = null
                ShareViewModel.SharePlayerType.LANDSCAPE -> shareViewModel.landscapeFilePath = null
                ShareViewModel.SharePlayerType.PORTRAIT -> shareViewModel.portraitFilePath = null
            }
        }
    }

    /**
     * Shares only when shareViewModel.shareClick is true, and picks the path by downloadingType
     * rather than playerType, so the shared video matches the download even if the user switched
     * format while it ran. Resetting first stops the same success value from being handled again.
     */
    fun observeDownloadSuccess(success : String){
        setEnable(binding.shareButton)
        if(success.isNotBlank()){
            shareViewModel.resetSuccessResponse()
            if(shareViewModel.shareClick) {
                when (shareViewModel.downloadingType) {
                    ShareViewModel.SharePlayerType.SQUARE -> shareFileFromPath(shareViewModel.squareFilePath)

                    ShareViewModel.SharePlayerType.LANDSCAPE -> shareFileFromPath(shareViewModel.landscapeFilePath)

                    ShareViewModel.SharePlayerType.PORTRAIT -> shareFileFromPath(shareViewModel.portraitFilePath)
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Core method
    ///////////////////////////////////////////////////////////////////////////

    private fun setIntentDataInViewModel() {
        // Nothing is stored unless the intent carries "is_harklist"; in that case getPathToPlay
        // returns null and no format can be selected. The short link is requested here but arrives
        // later, so a share made before it completes sends an empty link in its message.
        val intent = activity?.intent
        if (intent != null
                && intent.hasExtra("is_harklist")) {
            shareViewModel.isHarklist = intent.getBooleanExtra("is_harklist", false)
            if (intent.hasExtra("share_data")) {
                val shareData = intent.getStringExtra("share_data")
                if (shareViewModel.isHarklist) {
                    shareViewModel.question = Gson().fromJson(shareData, Question::class.java)
                    shareViewModel.question?.let { getShortLinkForQuestion(it) }
                } else {
                    shareViewModel.answer = Gson().fromJson(shareData, Answer::class.java)
                    shareViewModel.answer?.let { getShortLinkForAnswer(it) }
                }
            }
        }
    }

    /**
     * Save flow for devices below Q. It writes to Movies/<app_name> under external storage, which
     * needs WRITE_EXTERNAL_STORAGE. The share button stays disabled until an early exit here or
     * one of the download observers enables it again.
     */
    private fun createAndDownloadFile() {
        setDisable(binding.shareButton)
        val path = getPathToPlay()
        var filePath: String? = null
        var fileExist: Boolean = false

        // With no URL for the selected format there is nothing to download, so the button is
        // enabled again in the else branch.
        if (!path.isNullOrBlank()) {
            val appName = getString(R.string.app_name)
            val file = File(
                    Environment.getExternalStorageDirectory(),
                    Environment.DIRECTORY_MOVIES + File.separator + appName
            )
            if (!file.exists()) {
                file.mkdirs()
            }
            when (shareViewModel.playerType) {
                ShareViewModel.SharePlayerType.SQUARE -> {
                    var fileName = if(shareViewModel.isHarklist)  "square_harklist_" else "square_clip_"
                    // The output path is recorded before the download starts, for example
                    // ".../Movies/<app_name>/square_clip_<millis>.mp4", so later taps on the same
                    // format reuse it; observeDownloadFailure clears it when the download fails.
                    if (shareViewModel.squareFilePath.isNullOrBlank()) {
                        shareViewModel.squareFilePath = file.path + File.separator + fileName + System.currentTimeMillis() + ".mp4"
                    } else {
                        // Here fileExist only means a path was recorded earlier; the file itself
                        // is not checked on disk.
                        fileExist = true
                    }
                    filePath = shareViewModel.squareFilePath
                }

                ShareViewModel.SharePlayerType.LANDSCAPE -> {
                    var fileName = if(shareViewModel.isHarklist)  "landscape_harklist_" else "landscape_clip_"
                    if (shareViewModel.landscapeFilePath.isNullOrBlank()) {
                        shareViewModel.landscapeFilePath = file.path + File.separator + fileName + System.currentTimeMillis() + ".mp4"
                    } else {
                        fileExist = true
                    }
                    filePath = shareViewModel.landscapeFilePath
                }

                ShareViewModel.SharePlayerType.PORTRAIT -> {
                    var fileName = if(shareViewModel.isHarklist)  "portrait_harklist_" else "portrait_clip_"
                    if (shareViewModel.portraitFilePath.isNullOrBlank()) {
                        shareViewModel.portraitFilePath = file.path + File.separator + fileName + System.currentTimeMillis() + ".mp4"
                    } else {
                        fileExist = true
                    }
                    filePath = shareViewModel.portraitFilePath
                }
            }

            // A recorded path is shared at once without downloading again, and a new path is
            // handed to the view model, whose success LiveData later triggers the share.
            if (fileExist) {
                setEnable(binding.shareButton)
                shareFileFromPath(filePath)
            } else if (filePath != null) {
                shareViewModel.downloadFile(path, filePath)
            }
        } else {
            setEnable(binding.shareButton)
        }
    }


    /**
     * Save flow for Q and later. It inserts a MediaStore video row first and stores the returned
     * content URI as a string in the per-format path field, so shareVideo later parses that string
     * back into a Uri.
     */
    private fun createAndDownloadUri() {
        setDisable(binding.shareButton)
        val path = getPathToPlay()
        var filePath: String? = null
        var fileExist: Boolean = false

        if (!path.isNullOrBlank()) {
            val resolver = requireContext().contentResolver
            lateinit var uri: Uri
            var contentValues = ContentValues()
            uri = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                MediaStore.Video.Media.getContentUri(
                        MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            when (shareViewModel.playerType) {
                ShareViewModel.SharePlayerType.SQUARE -> {
                    var fileName = if(shareViewModel.isHarklist)  "square_harklist_" else "square_clip_"
                    if (shareViewModel.squareFilePath.isNullOrBlank()) {
                        // The same ContentValues, including the pending flag set by
                        // putDataInContentValue, is passed to downloadFile below along with the
                        // URI string.
                        putDataInContentValue(contentValues, fileName + System.currentTimeMillis() + ".mp4")
                        shareViewModel.squareFilePath = resolver.insert(uri, contentValues).toString()
                    } else {
                        fileExist = true
                    }
                    filePath = shareViewModel.squareFilePath
                }

                ShareViewModel.SharePlayerType.LANDSCAPE -> {
                    var fileName = if(shareViewModel.isHarklist)  "landscape_harklist_" else "landscape_clip_"
                    if (shareViewModel.landscapeFilePath.isNullOrBlank()) {
                        putDataInContentValue(contentValues, fileName + System.currentTimeMillis() + ".mp4")
                        shareViewModel.landscapeFilePath = resolver.insert(uri, contentValues).toString()
                    } else {
                        fileExist = true
                    }
                    filePath = shareViewModel.landscapeFilePath
                }

                ShareViewModel.SharePlayerType.PORTRAIT -> {
                    var fileName = if(shareViewModel.isHarklist)  "portrait_harklist_" else "portrait_clip_"
                    if (shareViewModel.portraitFilePath.isNullOrBlank()) {
                        putDataInContentValue(contentValues, fileName + System.currentTimeMillis() + ".mp4")
                        shareViewModel.portraitFilePath = resolver.insert(uri, contentValues).toString()
                    } else {
                        fileExist = true
                    }
                    filePath = shareViewModel.portraitFilePath
                }
            }

            if (fileExist) {
                setEnable(binding.shareButton)
                shareFileFromPath(filePath)
            } else if (filePath != null) {
                // Unlike the file flow, the ContentValues go along with the target so the view
                // model can update the MediaStore entry it writes into.
                shareViewModel.downloadFile(path, filePath, contentValues)
            }
        } else {
            setEnable(binding.shareButton)
        }
    }

    /**
     * On Q and later RELATIVE_PATH places the video in Movies/<app_name>/, the same folder the
     * older file flow uses. IS_PENDING set to 1 hides the new item from other apps until the flag
     * is cleared.
     */
    private fun putDataInContentValue(contentValues: ContentValues, fileName : String){
        contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + getString(R.string.app_name) + "/")
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1)
        }
    }

    /**
     * A null path does nothing. The subject names the signed-in user from HarkClient when there is
     * one; the message combines the item title with its short link, or an empty string if the link
     * has not arrived or failed. The clip message takes one more empty argument than the harklist
     * message.
     */
    private fun shareFileFromPath(filePath: String?) {
        Timber.i("filePath to share: " + filePath)
        if (filePath != null) {
            if (shareViewModel.isHarklist) {
                val subjectFormat = if (HarkClient.getMeUser() != null) {
                    context?.getString(R.string.share_harklist_subject, HarkClient.getMeUser()?.name)
                } else {
                    context?.getString(R.string.share_harklist_without_login_subject)
                }
                val messageFormat = context?.getString(
                        R.string.share_hark_message,
                        shareViewModel.question?.title,
                        shareViewModel.questionShortLink ?: ""
                )
                // If context is null, the getString calls above yield null, so the subject falls
                // back to a fixed string and the message to an empty one.
                shareVideo(
                        subjectFormat ?: getString(R.string.harklist_share),
                        messageFormat ?: "",
                        filePath)
            } else {
                val subjectFormat = if (HarkClient.getMeUser() != null) {
                    context?.getString(R.string.share_clip_subject, HarkClient.getMeUser()?.name)
                } else {
                    context?.getString(R.string.share_clip_without_login_subject)
                }
                val messageFormat = context?.getString(
                        R.string.share_clip_message,
                        shareViewModel.answer?.title,
                        shareViewModel.answerShortLink ?: "",
                        ""
                )
                shareVideo(
                        subjectFormat ?: getString(R.string.hark_clip_share),
                        messageFormat ?: "",
                        filePath)
            }
        }
    }

    /**
     * With no player, every preview view is hidden, and a player is built and prepared with
     * playWhenReady finally false, so a new preview loads but waits for a tap; onPrepared shows
     * the view once it is ready. With a player and the same URL as last time, the tap toggles play
     * and pause. With a different URL the player is released and this method runs again, taking
     * the build branch.
     */
    private fun playVideo(uri: String) {
        val mediaItem: MediaItem?
        if (player == null) {
            //player is not initialized
            goneAllPlayer()
            mediaItem = prepareMediaItemFromUri(uri)
            if (mediaItem != null) {
                player = SimpleExoPlayer.Builder(context!!).build()
                player?.addListener(this)
                player?.playWhenReady = playWhenReady
                player?.seekTo(currentWindow, 0L)
                player?.setMediaItem(mediaItem)
                player?.setPlayWhenReady(false)
                player?.prepare()
            }
        } else {
            if (shareViewModel.currentPath == shareViewModel.previousPath) {
                //play or pause current Item
                if (isPlaying()) {
                    pause()
                } else {
                    play()
                }
            } else {
                //release previous player and play new one.
                releasePlayer()
                playVideo(uri)
            }
        }
        // Recorded after every call, so the next selection can tell a repeat tap on the same
        // format from a format change.
        shareViewModel.previousPath = shareViewModel.currentPath
    }

    /**
     * Reports false when no player exists, so callers can use it before any preview is loaded.
     */
    private fun isPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * Play and pause only change playWhenReady, and both do nothing when no player exists.
     */
    private fun play() {
        player?.playWhenReady = true
    }

    private fun pause() {
        player?.playWhenReady = false
    }

    /**
     * playerType is set before getPathToPlay because the lookup depends on it. When the selected
     * item has no URL for this format, the method returns before any icon or player changes.
     */
    private fun selectUnselect(type: ShareViewModel.SharePlayerType) {
        shareViewModel.playerType = type
        shareViewModel.currentPath = getPathToPlay()
        if (shareViewModel.currentPath == null) return

        when (type) {
            ShareViewModel.SharePlayerType.SQUARE -> {
                binding.ivSquare.setImageDrawable(getDrawable(R.drawable.square_video_play))
                binding.ivPortrait.setImageDrawable(null)
                binding.ivLandscape.setImageDrawable(null)

                // The chosen icon is disabled until onPrepared enables it again, so taps during
                // loading are ignored; later taps on the same icon go through playVideo's toggle
                // branch.
                setDisable(binding.ivSquare)
                setEnable(binding.ivPortrait)
                setEnable(binding.ivLandscape)

                playVideo(shareViewModel.currentPath!!)
                // Bound after playVideo because that call may have replaced the player instance.
                binding.videoSquare.setPlayer(player)
            }

            ShareViewModel.SharePlayerType.LANDSCAPE -> {
                binding.ivSquare.setImageDrawable(null)
                binding.ivPortrait.setImageDrawable(null)
                binding.ivLandscape.setImageDrawable(getDrawable(R.drawable.landscape_video_play))

                setEnable(binding.ivSquare)
                setEnable(binding.ivPortrait)
                setDisable(binding.ivLandscape)

                playVideo(shareViewModel.currentPath!!)
                binding.videoLandscape.setPlayer(player)
            }

            ShareViewModel.SharePlayerType.PORTRAIT -> {
                binding.ivSquare.setImageDrawable(null)
                binding.ivPortrait.setImageDrawable(getDrawable(R.drawable.portrait_video_play))
                binding.ivLandscape.setImageDrawable(null)

                setEnable(binding.ivSquare)
                setDisable(binding.ivPortrait)
                setEnable(binding.ivLandscape)

                playVideo(shareViewModel.currentPath!!)
                binding.videoPortrait.setPlayer(player)
            }
        }
    }

    /**
     * Shared by the share button and the format icons: a disabled view ignores clicks and is
     * dimmed to half opacity.
     */
    private fun setDisable(view: View?) {
        view?.isClickable = false
        view?.alpha = 0.5f
    }

    private fun setEnable(view: View?) {
        view?.isClickable = true
        view?.alpha = 1f
    }

    /**
     * Returns the path of the first shareUrls entry whose type string matches the selected format,
     * for example "portrait" for PORTRAIT. It returns null when no question or answer is loaded,
     * when shareUrls is null, or when no entry matches.
     */
    private fun getPathToPlay(): String? {
        var path: String? = null
        if (shareViewModel.isHarklist) {
            if (shareViewModel.question != null) {
                shareViewModel.question?.shareUrls?.let { shareUrls ->
                    when (shareViewModel.playerType) {
                        ShareViewModel.SharePlayerType.SQUARE -> {
                            path = shareUrls.firstOrNull { it.type == "square" }?.path
                        }

                        ShareViewModel.SharePlayerType.LANDSCAPE -> {
                            path = shareUrls.firstOrNull { it.type == "landscape" }?.path
                        }

                        ShareViewModel.SharePlayerType.PORTRAIT -> {
                            path = shareUrls.firstOrNull { it.type == "portrait" }?.path
                        }
                    }
                }
            }
        } else {
            if (shareViewModel.answer != null) {
                shareViewModel.answer?.shareUrls?.let { shareUrls ->
                    when (shareViewModel.playerType) {
                        ShareViewModel.SharePlayerType.SQUARE -> {
                            path = shareUrls.firstOrNull { it.type == "square" }?.path
                        }

                        ShareViewModel.SharePlayerType.LANDSCAPE -> {
                            path = shareUrls.firstOrNull { it.type == "landscape" }?.path
                        }

                        ShareViewModel.SharePlayerType.PORTRAIT -> {
                            path = shareUrls.firstOrNull { it.type == "portrait" }?.path
                        }
                    }
                }
            }
        }
        return path
    }

    /**
     * Returns null for a null path, and playVideo then builds no player.
     */
    private fun prepareMediaItemFromUri(path: String?): MediaItem? {
        return if (path != null) {
            MediaItem.fromUri(path)
        } else {
            null
        }
    }

    /**
     * Saves the play flag, position and window of the outgoing player before stopping and
     * releasing it. Setting the field to null makes repeated calls, such as from onDestroyView and
     * then onDestroy, do nothing.
     */
    private fun releasePlayer() {
        if (player != null) {
            playWhenReady = player?.playWhenReady ?: false
            playbackPosition = player?.currentPosition!!
            currentWindow = player?.currentWindowIndex!!
            player?.stop()
            player?.release()
            player = null
        }
    }

    /**
     * All three views stay hidden until onPrepared shows the one for the selected format, so a
     * stale frame from another format is not shown while the new one loads.
     */
    private fun goneAllPlayer() {
        binding.videoSquare.setViewVisibility(false)
        binding.videoLandscape.setViewVisibility(false)
        binding.videoPortrait.setViewVisibility(false)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Player callback
    ///////////////////////////////////////////////////////////////////////////

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // This callback and onLoadingChanged below both drive the same progress bar from the
        // player's loading flag.
        super.onIsLoadingChanged(isLoading)
        if (isLoading) {
            binding.customProgressBar.showProgressBar()
        } else {
            binding.customProgressBar.hideProgressBar()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        if (isLoading) {
            binding.customProgressBar.showProgressBar()
        } else {
            binding.customProgressBar.hideProgressBar()
        }
    }

    /**
     * When the preview starts, the fragment takes audio focus and registers the noisy receiver,
     * then pauses HarkPlayer and stops its music service so only one source plays. The icon is
     * updated for both starts and stops.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if(isPlaying){
            addAudioManger()
            HarkPlayer.pause()
            HarkPlayer.stopMusicService()
        }
        updatePlayPause(isPlaying)
    }

    /**
     * Only the icon of the selected format changes; the other two keep whatever selectUnselect
     * set, which is no image.
     */
    private fun updatePlayPause(isPlaying: Boolean) {
        when (shareViewModel.playerType) {
            ShareViewModel.SharePlayerType.SQUARE -> {
                setSquareImagePlayPause(binding.ivSquare, isPlaying)
            }

            ShareViewModel.SharePlayerType.LANDSCAPE -> {
                setLandscapeImagePlayPause(binding.ivLandscape, isPlaying)
            }

            ShareViewModel.SharePlayerType.PORTRAIT -> {
                setPortraitImagePlayPause(binding.ivPortrait, isPlaying)
            }
        }
    }

    private fun setSquareImagePlayPause(view: ImageView, isPlaying: Boolean) {
        if (isPlaying) {
            view.setImageDrawable(getDrawable(R.drawable.square_video_pause))
        } else {
            view.setImageDrawable(getDrawable(R.drawable.square_video_play))
        }
    }

    private fun setLandscapeImagePlayPause(view: ImageView, isPlaying: Boolean) {
        if (isPlaying) {
            view.setImageDrawable(getDrawable(R.drawable.landscape_video_pause))
        } else {
            view.setImageDrawable(getDrawable(R.drawable.landscape_video_play))
        }
    }

    /**
     * Loads the drawable without a theme; the result may be null, which clears the ImageView.
     */
    private fun getDrawable(id: Int): Drawable? {
        return ResourcesCompat.getDrawable(resources, id, null)
    }

    private fun setPortraitImagePlayPause(view: ImageView, isPlaying: Boolean) {
        if (isPlaying) {
            view.setImageDrawable(getDrawable(R.drawable.portrait_video_pause))
        } else {
            view.setImageDrawable(getDrawable(R.drawable.portrait_video_play))
        }
    }

    /**
     * READY shows the selected preview view and hides the spinner; ENDED rewinds and pauses, so
     * the next tap replays from the start.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                //STATE_IDLE
                binding.customProgressBar.hideProgressBar()
            }
            Player.STATE_BUFFERING -> {
                //STATE_BUFFERING
                binding.customProgressBar.showProgressBar()
            }
            Player.STATE_READY -> {
                //STATE_READY
                onPrepared()
                binding.customProgressBar.hideProgressBar()
            }
            Player.STATE_ENDED -> {
                onComplete(player)
            }
        }
    }


    /**
     * Seeking to 0 keeps the current media item, and pause only clears playWhenReady, so the
     * player stays prepared.
     */
    private fun onComplete(player: SimpleExoPlayer?) {
        player?.seekTo(0)
        pause()
    }

    /**
     * Also enables the icon that selectUnselect disabled, which is what lets later taps toggle
     * play and pause.
     */
    private fun onPrepared() {
        updatePlayPause(player?.isPlaying ?: false)
        when (shareViewModel.playerType) {
            ShareViewModel.SharePlayerType.SQUARE -> {
                binding.videoSquare.setViewVisibility(true)
                binding.videoLandscape.setViewVisibility(false)
                binding.videoPortrait.setViewVisibility(false)

                setEnable(binding.ivSquare)
            }

            ShareViewModel.SharePlayerType.LANDSCAPE -> {
                binding.videoSquare.setViewVisibility(false)
                binding.videoLandscape.setViewVisibility(true)
                binding.videoPortrait.setViewVisibility(false)

                setEnable(binding.ivLandscape)
            }

            ShareViewModel.SharePlayerType.PORTRAIT -> {
                binding.videoSquare.setViewVisibility(false)
                binding.videoLandscape.setViewVisibility(false)
                binding.videoPortrait.setViewVisibility(true)

                setEnable(binding.ivPortrait)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }

    /**
     * Playback is paused, and audio focus and the noisy receiver are given up; nothing restarts
     * playback on return, so the user taps again.
     */
    override fun onStop() {
        super.onStop()
        pause()
        removeAudioManger()
    }

    /**
     * On Q and later the path is a MediaStore content URI string. Below Q it is a file path,
     * turned into a content URI by FileProvider, whose authority must match the provider the app
     * declares. The read-grant flag lets the chosen app open that URI.
     */
    fun shareVideo(subject: String, message: String, path: String) {
        val uri = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri.parse(path)
        } else {
            FileProvider.getUriForFile(requireContext(), "com.dallevik.podcast.provider", File(path))
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "video/*"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, message)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        requireContext().startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }

    /**
     * Asks through the application context and returns true only for PERMISSION_GRANTED.
     */
    private fun checkPermission(permission : String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext().applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
    }

    /**
     * Only the first result is read, because requestPermission asks for a single permission. On
     * grant, the share flow runs again, so the user need not tap share a second time. On denial, a
     * dialog explains the reason and offers to ask again only when
     * shouldShowRequestPermissionRationale returns true. Otherwise nothing is shown, and the share
     * button, which this path never disabled, stays usable.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            createAndDownloadUri()
                        } else {
                            createAndDownloadFile()
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                                Utility.showCustomDialogTwoButton(requireContext(), getString(R.string.note), getString(R.string.write_permission_reason), getString(R.string.ok), getString(R.string.cancel), object : CustomDialog.CustomDialogClickListener {
                                    override fun onPositiveButtonClick() {
                                        requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), PERMISSION_REQUEST_CODE)
                                    }

                                    override fun onNegativeButtonClick() {

                                    }
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a dynamic link from the answer's href under a fixed domain prefix. On success the
     * analytics event is logged and the short link stored, so the event fires when the link is
     * created rather than when the user shares. On failure the link is set to null, and the share
     * message then uses an empty string.
     */
    private fun getShortLinkForAnswer(answer : Answer){
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse("https://podcasts.example/${answer.href}")
            domainUriPrefix = "https://share.podcast.example"
        }
                .addOnSuccessListener { shortDynamicLink ->
                    AnalyticsUtility.answerTrackEvent("clip_share", answer)
                    shareViewModel.answerShortLink = shortDynamicLink.shortLink
                }
                .addOnFailureListener {
                    shareViewModel.answerShortLink = null
                }
    }

    /**
     * Same flow as getShortLinkForAnswer for a harklist question, with its own analytics event and
     * short-link field.
     */
    private fun getShortLinkForQuestion(question: Question){
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse("https://podcasts.example/${question.href}")
            domainUriPrefix = "https://share.podcast.example"
        }
                .addOnSuccessListener { shortDynamicLink ->
                    AnalyticsUtility.harkItemTrackEvent("playlist_share", question)
                    shareViewModel.questionShortLink = shortDynamicLink.shortLink
                }
                .addOnFailureListener {
                    shareViewModel.questionShortLink = null
                }
    }

    ///////////////////////////////////////////////////////////////////////////
    // AudioManger
    ///////////////////////////////////////////////////////////////////////////

    private fun addAudioManger(){
        // Runs on every playback start. Audio focus is requested each time, while the noisy
        // receiver is registered only when the flag shows it is not already registered.
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val requestFocus = audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (requestFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED){
            isAudioRequestGranted = true
        }
        if (!mAudioNoisyReceiverRegistered) {
            requireContext().registerReceiver(mAudioNoisyReceiver, IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            mAudioNoisyReceiverRegistered = true
        }
    }

    /**
     * Unregisters only if registered, and gives up focus even if it was never granted; both are
     * safe to repeat from onStop.
     */
    private fun removeAudioManger() {
        if (mAudioNoisyReceiverRegistered) {
            requireContext().unregisterReceiver(mAudioNoisyReceiver)
            mAudioNoisyReceiverRegistered = false
        }
        audioManager?.abandonAudioFocus(this)
        isAudioRequestGranted = false
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes only adjust the preview player: a loss pauses it, a duck lowers its volume
        // to 0.2, and a regained focus restores volume to 1.0. Playback paused by a loss does not
        // resume on gain.
        when (focusChange) {
            // Restore full volume
            AudioManager.AUDIOFOCUS_GAIN -> {
                player?.volume = 1.0f
            }
            // Lost focus for an unbounded amount of time: pause playback
            AudioManager.AUDIOFOCUS_LOSS -> {
                if (isPlaying()) {
                    pause()
                }
            }
            // Lost focus for a short time, but we have to stop
            // playback. We don't release the media player because playback
            // is likely to resume
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (isPlaying()) {
                    pause()
                }
            }
            // Lost focus for a short time, but it's ok to keep playing
            // at an attenuated level
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                if (player != null && isPlaying()) {
                    player?.volume = 0.2f
                }
            }
        }
    }
}

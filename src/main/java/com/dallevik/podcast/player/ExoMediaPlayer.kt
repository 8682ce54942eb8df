/*
 * Wraps one ExoPlayer behind MediaPlayer-style calls for playing one progressive media URI at a
 * time. The constructor builds the player, stores it as currentPlayer and creates a
 * ProgressiveMediaSource factory, and both steps require a non-null context. prepare turns a Uri
 * into a MediaSource, seeks and then prepares the player. Until that has happened once,
 * setPlayerPlayWhenReady and a Uri-less prepare do nothing. Playback, seeking, buffering queries
 * and speed changes all act through currentPlayer.
 */
package com.dallevik.podcast.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class ExoMediaPlayer(private val context: Context?, private val handleAudioFocus: Boolean = true) {
    interface OnErrorListener {

        /**
         * Called to indicate an error.
         *
         * @param e     The Object errored.
         * @param player the MediaPlayer the error pertains to
         */
        fun onError(e: Exception, player: ExoMediaPlayer?)
    }

    interface OnCompletionListener {
        /**
         * Called when the end of a media source is reached during playback.
         *
         * @param player the MediaPlayer that reached the end of the file
         */
        fun onCompletion(player: ExoMediaPlayer?)
    }

    interface OnPreparedListener {
        fun onPrepared(player: ExoMediaPlayer?)
    }

    interface OnBufferingListener {
        fun onBuffer(isBuffering: Boolean)

        fun onBufferingSendAnalytics(isBuffering: Boolean)
    }

    interface OnIsPlayingChangeListener {
        fun isPlayerPlaying(isPlaying: Boolean)
    }

    private var exoPlayer: ExoPlayer? = null
    /**
     * Assigned in init, so it is already set when any public method runs; every control and query
     * below reads it rather than exoPlayer.
     */
    private lateinit var currentPlayer: Player

    private var currentState = 0

    private var currentUri: Uri? = null

    var onErrorListener: OnErrorListener? = null
    var onCompletionListener: OnCompletionListener? = null
    var onPreparedListener: OnPreparedListener? = null
    var onBufferingListener: OnBufferingListener? = null
    var onIsPlayerChangeListener: OnIsPlayingChangeListener? = null

    private var mExtractorFactory: ProgressiveMediaSource.Factory? = null
    private var mediaSource: MediaSource? = null
    private var mAttrs: AudioAttributes? = null

    fun getPlayer(): Player {
        return currentPlayer
    }

    private fun initializePlayer(): ExoPlayer {
        return ExoPlayer.Builder(context!!).build()
    }

    private fun initializeExtractor() {
        val userAgent = Util.getUserAgent(context!!, "Application Name")
        // prepare builds its media sources through this factory; while it is null, prepare creates
        // no source and returns early.
        mExtractorFactory = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, userAgent))
    }

    private fun initializeAttributes() {
        //TODO cast player
    }

    private fun prepareCast() {
        //TODO cast player
    }

    init {
        exoPlayer = initializePlayer()
        currentPlayer = exoPlayer!!
        initializeExtractor()
        initializeAttributes()
        if(mAttrs != null) {
            exoPlayer?.setAudioAttributes(mAttrs!!, handleAudioFocus)
        }

        //TODO cast player
    }

    fun setPlayerPlayWhenReady(whenReady: Boolean = true) {
        // Before prepare has built a media source this does nothing, so calling it first never
        // starts playback.
        if(mediaSource == null) return
        exoPlayer?.setPlayWhenReady(whenReady)

    }

    /**
     * Prepare the player to play the track
     * @param seekToSec
     * @param uri
     */
    fun prepare(seekToSec: Int = 0, uri: Uri? = null) {
        // A null uri keeps the current media source; with none yet, the method returns early.
        currentUri = uri
        uri?.let { mediaSource = mExtractorFactory?.createMediaSource(MediaItem.fromUri(it)) }
        if(mediaSource == null) return
        // The seek is applied before preparing; a value of 0 starts from the beginning.
        currentPlayer.seekTo(seekToSec * 1L)
        if(currentPlayer == exoPlayer){
            // A resetPosition of false keeps the seek made above, and a resetState of true drops
            // the previous source's state.
            exoPlayer?.prepare(mediaSource!!, false, true)
        } else {
            prepareCast()
        }
    }

    private fun callBuffering(isBuffering:Boolean){
        onBufferingListener?.onBuffer(isBuffering)
    }

    fun release() {
        // A released ExoPlayer cannot be used again, so playback afterwards needs a new
        // ExoMediaPlayer.
        currentPlayer.release()
    }

    fun getBufferPosition(): Long {
        return currentPlayer.bufferedPosition
    }

    fun getBufferPercent(): Int {
        return currentPlayer.bufferedPercentage
    }

    fun stop() {
        currentPlayer.stop()
    }

    fun setVolume(left: Float, right: Float) {
        exoPlayer!!.volume = left
    }

    fun play() {
        // Setting playWhenReady starts output once the player is ready, so calling this before
        // prepare finishes only queues the request.
        currentPlayer.playWhenReady = true
    }

    fun pause() {
        currentPlayer.playWhenReady = false
    }

    fun seekTo(msec: Int) {
        currentPlayer.seekTo(msec.toLong())
    }

    /**
     * While the duration is unknown the player reports C.TIME_UNSET, which becomes -1; otherwise
     * the milliseconds are narrowed to Int.
     */
    val duration: Int
        get() = currentPlayer.duration.let { if (it == C.TIME_UNSET) -1 else it.toInt() }

    val currentPosition: Long
        get() = currentPlayer.currentPosition

    /**
     * This reports the play request, not actual output: it stays true while the player buffers
     * after play().
     */
    val isPlaying: Boolean
        get() = currentPlayer.playWhenReady

    fun setPlayBackSpeed(speed: Float) {
        // A speed of 1.0f is normal and 2.0f is double; this constructor leaves pitch at its
        // default.
        val params = PlaybackParameters(speed)
        currentPlayer.playbackParameters = params
    }

}

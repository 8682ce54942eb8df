/*
 * Builds and maintains the media-style notification that keeps the music service in the
 * foreground. Its three transport buttons send broadcasts to MusicNotificationReceiver.
 * createNotificationPlayerView has to run first: it registers with HarkPlayer, creates the shared
 * builder, promotes the service to the foreground and posts the notification. After that,
 * HarkPlayer callbacks edit the builder's action list, title and artwork in place and post the
 * result again through refreshNotification. The buttons sit in fixed slots (0 backward/previous, 1
 * play/pause, 2 forward/next), and the icon-swapping helpers depend on that order. Before the
 * builder exists, the helpers that use safe calls on it do nothing.
 */
package com.dallevik.podcast.feature.player

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.getDownloadedParentImage300
import com.dallevik.podcast.framework.extensions.getEpisodeChapterArticleName
import com.dallevik.podcast.framework.extensions.getImageFromHash300
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.MusicService
import com.dallevik.podcast.player.PlayingItemType
import com.dallevik.podcast.util.Utility

import timber.log.Timber

/**
 * The foreground calls cast context to MusicService, so any other Context gives a
 * ClassCastException where those casts are not caught.
 */
class MusicNotificationPlayer(
    private val context: Context, private val sessionToken: MediaSessionCompat.Token
) : MusicService.MusicServiceListener {

    /**
     * Kept across calls and changed in place; every later build() reflects the edited actions,
     * title and large icon.
     */
    private var notificationCompat: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * The last notification built; notifyNotification does nothing while this is null.
     */
    private var notification: Notification? = null
    private var iconResource: Int = 0

    /**
     * Snapshots taken from HarkPlayer in onUpdateAnswer and the intro/outro callbacks.
     */
    private var currentAnswer: Answer? = null
    private var currentQuestion: Question? = null
    private var currentEpisode: EpisodeDetail? = null
    /**
     * The pending Glide artwork request, kept so the next title update can cancel it before
     * starting another.
     */
    private var artworkTarget: CustomTarget<Bitmap>? = null

    init {
        iconResource = R.mipmap.ic_launcher
    }

    fun getNotification(): Notification? {
        return notification
    }

    fun setNotification(notification: Notification?) {
        this.notification = notification
    }

    fun getNotificationCompat(): NotificationCompat.Builder? {
        return notificationCompat
    }

    /**
     * A replacement builder must keep the three-action order, because the icon swaps remove and
     * insert by index 0, 1 and 2.
     */
    fun setNotificationCompat(notificationCompat: NotificationCompat.Builder?) {
        this.notificationCompat = notificationCompat
    }

    /**
     * Uses the iconResource argument for both the small icon and the fallback large icon; the
     * field of the same name is not read here.
     */
    fun createNotificationPlayerView(answer: Answer?, iconResource: Int) {

        // Registers this object so that the listener callbacks below start driving notification
        // updates.
        HarkPlayer.addListener(this)

        // Main notification ID
        val notificationId: Int = NOTIFICATION_ID
        // Cached on first use; removeNotification and refreshNotification use it with safe calls,
        // so they post nothing before this method has run.
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        //Deletion Intent
        val deletionIntent = buildPendingIntent(DELETE, DELETE_ID)

        //channel id
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel(
                "myChannel",
                "MusicService"
            ) else ""
        //Set notification
        notificationCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the builder needs the channel id returned by createNotificationChannel;
            // below that, the id-less constructor is used and the empty channel id is ignored.
            NotificationCompat.Builder(context, channelId)
        } else {
            NotificationCompat.Builder(context)
        }

        // Actions are added as 0 backward, 1 play/pause (which sends PLAY even though it shows a
        // pause icon), 2 forward, and all three appear in the compact view. The content intent
        // reuses NOTIFICATION_ID as its request code with FLAG_CANCEL_CURRENT, so each call
        // replaces the previous activity PendingIntent.
        notification = notificationCompat!!.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(iconResource).setColorized(true)
            .setColor(context.resources.getColor(R.color.background_color_with_alpha))
            .addAction(
                R.drawable.rewind_15_sec,
                "Backward",
                buildPendingIntent(BACKWARD, BACKWARD_ID)
            ).addAction(
                R.drawable.pause_icon,
                "Pause",
                buildPendingIntent(PLAY, PLAY_ID)
            ).addAction(
                R.drawable.forward_15_sec,
                "Forward",
                buildPendingIntent(FORWARD, FORWARD_ID)
            ).setStyle(
                androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            ) // set large icon
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, iconResource))
            .setContentIntent(
                PendingIntent.getActivity(
                    context, notificationId, launchingIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            ).setAutoCancel(false).setOngoing(true).setPriority(Notification.PRIORITY_LOW)
            .setDeleteIntent(deletionIntent).build()

        // If startForeground fails, the error is logged and stopForeground(true) is tried. Only a
        // failure of that second call is rethrown.
        try {
            (context as MusicService).startForeground(
                notificationId,
                notification
            ) // unlocks FG service
        } catch (e: Exception) {
            Timber.i("notifyNotification exception ${e.message}")
            try {
                (context as MusicService).stopForeground(true)
            } catch (e1: Exception) {
                Timber.i("notifyNotification exception2 ${e1.message}")
                throw e1
            }
        }

        // Also posted through the manager, so the notification appears even when the foreground
        // start failed.
        notificationManager?.notify(notificationId, notification)

    }

    /**
     * true drops the ongoing flag and leaves the foreground while keeping the notification, so the
     * user can swipe it away and trigger the delete intent. false makes it ongoing again and
     * re-promotes the service. In both cases the result is rebuilt and re-posted at the end.
     */
    fun notifyNotification(stopForground: Boolean) {
        val notificationId: Int = NOTIFICATION_ID
        if (notification != null) {
            if (stopForground) {
                notification = notificationCompat?.setOngoing(false)?.build()
                (context as MusicService).stopForeground(false)
            } else {
                notification = notificationCompat?.setOngoing(true)?.build()
                // Only IllegalStateException is caught here; any other failure from
                // startForeground propagates to the caller.
                try {
                    (context as MusicService).startForeground(notificationId, notification)
                } catch (e: IllegalStateException) {
                    Timber.i("notifyNotification exception ${e.message}")
                }
            }
            refreshNotification()
        }
    }

    /**
     * Low importance keeps playback updates silent. Repeating the call with the same id is
     * allowed, and the channel's existing importance is kept.
     */
    @TargetApi(26)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val notificationChannel = NotificationChannel(
            channelId, channelName, NotificationManager.IMPORTANCE_LOW
        )

        notificationChannel.lightColor = Color.BLUE
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        return channelId
    }

    /**
     * Built afresh on each access; REORDER_TO_FRONT brings an existing MainActivity to the front
     * instead of stacking a new one.
     */
    private val launchingIntent: Intent
        get() {
            val activityIntent = Intent(context, MainActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            return activityIntent
        }

    /**
     * Each action uses its own request code (for example PLAY uses 2 and BACKWARD uses 5), so
     * intents that differ only in their ACTION extra do not collapse into one PendingIntent.
     * FLAG_UPDATE_CURRENT refreshes the extra on reuse.
     */
    private fun buildPendingIntent(action: String, id: Int): PendingIntent {
        val notificationHandlerIntent =
            Intent(context.applicationContext, MusicNotificationReceiver::class.java)
        notificationHandlerIntent.putExtra(ACTION, action)
        return PendingIntent.getBroadcast(
            context.applicationContext, id, notificationHandlerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    private fun showProgressNotificationUI(isShow: Boolean) {
        try {
            if (isShow) {
                changePlayPauseIcon(R.drawable.ic_loader, true)
                refreshNotification()
            } else {
                updateNotificationUI()
                refreshNotification()
            }
        } catch (e: Exception) {
            Timber.i(e)
        }
    }


    /**
     * Only cancels the posted notification; it does not take the service out of the foreground.
     */
    fun removeNotification() {
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    /**
     * Shows the pause icon while HarkPlayer reports playing and the play icon otherwise; the
     * button always sends PLAY, so the receiver decides what that means.
     */
    fun updateNotificationUI() {
        if (HarkPlayer.isPlaying()) {
            changePlayPauseIcon(R.drawable.pause_icon)
        } else {
            changePlayPauseIcon(R.drawable.ic_play_18_24)
        }
        refreshNotification()
    }

    /**
     * Replaces slot 1 in place and keeps the "Pause" title whatever the icon is. This needs at
     * least two actions, or removeAt(1) throws.
     */
    private fun changePlayPauseIcon(playPauseIcon: Int, loader: Boolean = false) {
        notificationCompat?.mActions?.removeAt(1)
        notificationCompat?.mActions?.add(
            1, NotificationCompat.Action(
                playPauseIcon, "Pause", buildPendingIntent(PLAY, PLAY_ID)
            )
        )
    }

    /**
     * Slot 0 is always replaced, which needs a non-empty list. Slot 2 is replaced only when more
     * than two actions exist. previousNextType true wires PREVIOUS/NEXT (codes 1 and 0); false
     * wires the 15-second BACKWARD/FORWARD seeks (codes 5 and 4).
     */
    private fun changeNextPreviousIcon(
        rewindPrevious: Int, forwardNext: Int, previousNextType: Boolean = false
    ) {
        notificationCompat?.mActions?.removeAt(0)
        notificationCompat?.mActions?.add(
            0, NotificationCompat.Action(
                rewindPrevious, "Previous", if (previousNextType) buildPendingIntent(
                    PREVIOUS, PREVIOUS_ID
                ) else buildPendingIntent(BACKWARD, BACKWARD_ID)
            )
        )
        if ((notificationCompat?.mActions?.size ?: 0) > 2) {
            notificationCompat?.mActions?.removeAt(2)
            notificationCompat?.mActions?.add(
                2, NotificationCompat.Action(
                    forwardNext, "Next", if (previousNextType) buildPendingIntent(
                        NEXT, NEXT_ID
                    ) else buildPendingIntent(FORWARD, FORWARD_ID)
                )
            )
        }
    }

    /**
     * Posts the title right away with HarkPlayer's placeholder bitmap, if it has one, and posts
     * again when the 350×350 artwork arrives. If the load fails, onResourceReady never runs and
     * the placeholder stays.
     */
    private fun updateNotificationTitle(title: String, imageUrl: String?) {
        notificationCompat?.setContentTitle(title)

        HarkPlayer.getPlaceHolderBitmap()?.let {
            notificationCompat?.setLargeIcon(it)
        }

        // Clearing the earlier target cancels its request, so a late bitmap for a previous item
        // cannot replace the current artwork.
        artworkTarget?.let { Glide.with(context.applicationContext).clear(it) }
        artworkTarget = Glide.with(context.applicationContext).asBitmap().load(imageUrl).into(object :
            CustomTarget<Bitmap>(350, 350) {
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                notificationCompat?.setLargeIcon(resource)
                refreshNotification()
            }
        })
        refreshNotification()
    }

    /**
     * Rebuilds from the shared builder and posts under NOTIFICATION_ID, replacing the shown
     * notification. Exceptions are swallowed and logged only when they carry a message.
     */
    private fun refreshNotification() {
        try {
            notification = notificationCompat?.build()
            notificationManager?.notify(NOTIFICATION_ID, notification)

        } catch (e: Exception) {
            e.message?.let {
                Timber.i("Exception $it")
            }
        }
    }

    override fun onPreparedAudio(duration: Int) {
        super.onPreparedAudio(duration)
        updateNotificationUI()
    }

    /**
     * Picks a layout by playing item type. Episodes and articles get the seek buttons and the
     * downloaded parent image. Clips, audiobooks and voiced articles (including their intros) get
     * previous/skip buttons. Full episode, chapter and article playback gets the seek buttons and
     * the chapter/article name. Any other type leaves the notification as it is.
     */
    override fun onUpdateAnswer() {
        super.onUpdateAnswer()
        var audioImage = ""
        var title = "Unknown Name"

        if (HarkPlayer.getPlayingItemType() == PlayingItemType.EpisodePlaying) {
            currentEpisode = HarkPlayer.getCurrentEpisode()

            currentEpisode?.let {
                audioImage = it.getDownloadedParentImage300() ?: ""
            }

            changeNextPreviousIcon(
                R.drawable.rewind_15_sec, R.drawable.forward_15_sec, false
            )

            title = currentEpisode?.name ?: title
            updateNotificationTitle(title, audioImage)
            return
        }

        if (HarkPlayer.getPlayingItemType() == PlayingItemType.ArticlePlaying) {
            changeNextPreviousIcon(
                R.drawable.rewind_15_sec, R.drawable.forward_15_sec, false
            )

            title = HarkPlayer.getCurrentArticle()?.title ?: title
            HarkPlayer.getCurrentArticle()?.let{
                audioImage = it.getDownloadedParentImage300() ?: ""
            }

            updateNotificationTitle(title, audioImage)

            return
        }

        // Read before the remaining type checks, so currentAnswer is updated even when neither of
        // the following branches matches.
        currentAnswer = HarkPlayer.getCurrentAnswer()

        if (HarkPlayer.getPlayingItemType() == PlayingItemType.ClipPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.ClipIntroPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.AudioBookPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.AudioBookIntroPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.VoicedArticleIntroPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.VoicedArticlePlaying
        ) {
            changeNextPreviousIcon(
                R.drawable.ic_previous_24, R.drawable.ic_skip_24, true
            )
            title = currentAnswer?.title ?: title
            audioImage = currentAnswer?.getImageFromHash300() ?: ""
            updateNotificationTitle(title, audioImage)
            return
        }

        if (HarkPlayer.getPlayingItemType() == PlayingItemType.FullEpisodePlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.FullChapterPlaying
            || HarkPlayer.getPlayingItemType() == PlayingItemType.FullArticlePlaying
        ) {
            changeNextPreviousIcon(
                R.drawable.rewind_15_sec, R.drawable.forward_15_sec, false
            )
            // Unlike the other branches, a missing answer gives an empty title here rather than
            // "Unknown Name".
            title = currentAnswer?.let { it.getEpisodeChapterArticleName() } ?: ""
            audioImage = currentAnswer?.getImageFromHash300() ?: ""

            updateNotificationTitle(title, audioImage)
            return
        }

    }

    /**
     * Acts only when an intro starts; false leaves the notification unchanged until the next
     * update. The host is preferred over the creator, and the title is the formatted intro_by
     * string, a newline, then their name, with their profile image as artwork.
     */
    override fun harkIntroPlayingStatus(introPlaying: Boolean, question: Question) {
        super.harkIntroPlayingStatus(introPlaying, question)
        if (introPlaying) {
            currentQuestion = question
            changeNextPreviousIcon(
                R.drawable.ic_previous_24, R.drawable.ic_skip_24, true
            )
            val typeHostCreator = question.host ?: question.creator
            updateNotificationTitle((context.resources.getString(
                R.string.intro_by,
                Utility.getUserType(typeHostCreator) ?: ""
            ) + " \n" + typeHostCreator.name.orEmpty()), Utility.getProfileImage(typeHostCreator))
        }
    }

    /**
     * Mirrors the intro handler, using the outro_by string.
     */
    override fun harkOutroPlayingStatus(outroPlaying: Boolean, question: Question) {
        super.harkOutroPlayingStatus(outroPlaying, question)
        if (outroPlaying) {
            currentQuestion = question
            changeNextPreviousIcon(
                R.drawable.ic_previous_24, R.drawable.ic_skip_24, true
            )
            val typeHostCreator = question.host ?: question.creator
            updateNotificationTitle((context.resources.getString(
                R.string.outro_by,
                Utility.getUserType(typeHostCreator) ?: ""
            ) + " \n" + typeHostCreator.name.orEmpty()), Utility.getProfileImage(typeHostCreator))
        }
    }


    /**
     * Playback state callbacks re-sync the play/pause icon with HarkPlayer.isPlaying() and post
     * again.
     */
    override fun onPaused() {
        super.onPaused()
        Timber.i("onPaused called")
        updateNotificationUI()
    }

    override fun onPlaying() {
        super.onPlaying()
        Timber.i("onPlaying called")
        updateNotificationUI()
    }

    override fun onContinueAudio() {
        super.onContinueAudio()
        Timber.i("onContinueAudio called")
        updateNotificationUI()
    }

    /**
     * Buffering is only logged; the play/pause slot is not changed.
     */
    override fun onBufferingStatusChanged(isBuffering: Boolean) {
        super.onBufferingStatusChanged(isBuffering)
        Timber.i("onBufferingStatusChanged called isBuffering:$isBuffering")
    }

    /**
     * Progress ticks do not touch the notification, which avoids reposting it on every time
     * update.
     */
    override fun onTimeChanged(currentTime: Long) {
        super.onTimeChanged(currentTime)
    }

    override fun onCompletedAudio() {
        super.onCompletedAudio()
        Timber.i("onCompletedAudio called")
        updateNotificationUI()
    }

    /**
     * After an error the icon is re-synced, which shows play if HarkPlayer is no longer playing.
     */
    override fun onError(errorMessgae: String) {
        super.onError(errorMessgae)
        Timber.i("onError called errorMessgae: $errorMessgae")
        updateNotificationUI()
    }

    /**
     * ACTION is the extra key read by the receiver, and the *_ID values are the PendingIntent
     * request codes that keep each broadcast distinct.
     */
    companion object {
        const val ACTION: String = "ACTION"
        const val NEXT: String = "NEXT"
        const val PREVIOUS: String = "PREVIOUS"
        const val PLAY: String = "PLAY"
        const val PAUSE: String = "PAUSE"
        const val FORWARD: String = "FORWARD"
        const val BACKWARD: String = "BACKWARD"
        const val DELETE: String = "DELETE"
        /**
         * Used for startForeground, notify, cancel and the content intent's request code, so all
         * of them act on the same notification.
         */
        const val NOTIFICATION_ID = 100
        const val NEXT_ID = 0
        const val PREVIOUS_ID = 1
        const val PLAY_ID = 2
        const val PAUSE_ID = 3
        const val FORWARD_ID = 4
        const val BACKWARD_ID = 5
        const val LOADER = "LOADER"
        const val LOADER_ID = 6
        const val DELETE_ID = 15

    }
}

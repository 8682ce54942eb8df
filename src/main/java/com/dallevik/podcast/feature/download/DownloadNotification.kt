/*
 * Shows ongoing notifications for a download service: one for single downloads and one for
 * harklist downloads, in the same group. createDownloadNotification must run first, because it
 * creates the shared builder that the update methods dereference with !!. Each update rebuilds its
 * notification from that builder, puts the service in the foreground with it, and then re-posts
 * both stored notifications. The remove methods cancel one notification and clear it, so later
 * re-posts skip it.
 */
package com.dallevik.podcast.feature.download

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R

import timber.log.Timber

class DownloadNotification(
    private val context: Context,
    private val iconResource: Int
) {
    /**
     * Shared group key so the system can bundle both notifications together.
     */
    private val GROUP_KEY = "com.dallevik.podcast.DOWNLOAD_NOTIFICATION"

    companion object {
        /**
         * These ids also serve as request codes for the content PendingIntents, which keeps the
         * two intents from replacing each other.
         */
        const val DOWNLOAD_NOTIFICATION_ID = 200
        const val DOWNLOAD_HARKLIST_NOTIFICATION_ID = 201
        /**
         * ACTION is the extra key and DELETE its value, which DownloadNotificationReceiver
         * compares against.
         */
        const val ACTION = "ACTION"
        const val DELETE = "DELETE"
        const val DELETE_ID = 25
    }

    /**
     * Created in createDownloadNotification and reused by both update methods. Each build
     * therefore overwrites the title, text, style and intent set by the previous call.
     */
    private var notificationCompat: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * These hold the last built notifications. notifyNotification re-posts whichever is non-null,
     * and the remove methods set them to null so they stop being re-posted.
     */
    private var notification: Notification? = null
    private var harklistNotification: Notification? = null

    fun createDownloadNotification(title: String, harklistTitle: String) {
        Timber.i("DownloadNotification creating...")

        // Fetched once and kept for later calls.
        if(notificationManager==null)
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O, so older versions use the builder
        // without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = createNotificationChannel("harkDownloadChannel", "HarkDownloadService")
            notificationCompat = NotificationCompat.Builder(context, channelId)
        } else {
            notificationCompat = NotificationCompat.Builder(context)
        }

        Timber.i("name created:12121------- ")
        // A blank title skips that notification, so a caller can create just one of the two.
        if(title.isNotBlank())
            updateDownloadNotification(title)

        if(harklistTitle.isNotBlank())
            updateDownloadHarklistNotification(harklistTitle)
        Timber.i("name created:12121")
    }

    /**
     * Registers a low-importance channel and returns its id. Registering the same id again does
     * not create a duplicate channel.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Opens MainActivity and brings an existing instance to the front instead of stacking a new
     * one.
     */
    private fun getLaunchingIntent(): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        return intent
    }

    /**
     * Builds a broadcast to DownloadNotificationReceiver with the action under the ACTION extra.
     * The id is the request code, so different ids give separate PendingIntents.
     */
    private fun buildPendingIntent(action: String, id: Int): PendingIntent? {
        val buttonIntent = Intent(context.applicationContext, DownloadNotificationReceiver::class.java)
        buttonIntent.putExtra(ACTION, action)
        return PendingIntent.getBroadcast(
            context.applicationContext,
            id,
            buttonIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Cancels the single-download notification and forgets it, then re-posts the harklist
     * notification if it still exists.
     */
    fun removeNotification() {
        Timber.i("name created : episode remove notification")
        if(notificationManager!=null)
            notificationManager?.cancel(DOWNLOAD_NOTIFICATION_ID)
        notification = null
        notifyNotification()
    }

    /**
     * Same as removeNotification, but for the harklist notification.
     */
    fun removeHarklistNotification() {
        Timber.i("name created : harklist remove notification")
        if(notificationManager!=null)
            notificationManager?.cancel(DOWNLOAD_HARKLIST_NOTIFICATION_ID)
        harklistNotification = null
        notifyNotification()
    }

    /**
     * Needs createDownloadNotification to have run and the context to be a HarkDownloadService, or
     * the !! or the cast throws. The title becomes the content title, and the subtitle fills both
     * the text and the expanded style. For example, ("Morning list", "3 of 5") shows both lines.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun updateDownloadHarklistNotification(title: String, subtitle: String = "") {
        harklistNotification = notificationCompat!!.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_hark)
            .setContentTitle(title)
            .setContentText(subtitle)
            .setGroup(GROUP_KEY)
            .setStyle(NotificationCompat.BigTextStyle().bigText(subtitle))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    DOWNLOAD_HARKLIST_NOTIFICATION_ID,
                    getLaunchingIntent(),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setAutoCancel(false)
            .setOngoing(true)
            .setPriority(0)
            .build()
        (context as HarkDownloadService).startForeground(
            DOWNLOAD_HARKLIST_NOTIFICATION_ID,
            harklistNotification!!
        )
        // Re-posts both stored notifications so each id shows its latest build.
        notifyNotification()
    }

    /**
     * Works like the harklist update, but the content title is fixed to "Hark" and the given title
     * becomes the text and expanded style.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    fun updateDownloadNotification(title: String) {

        notification = notificationCompat!!.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_hark)
            .setContentTitle("Hark")
            .setContentText(title)
            .setGroup(GROUP_KEY)
            .setStyle(NotificationCompat.BigTextStyle().bigText(title))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    DOWNLOAD_NOTIFICATION_ID,
                    getLaunchingIntent(),
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            .setAutoCancel(false)
            .setOngoing(true)
            .setPriority(0)
            .build()

        (context as HarkDownloadService).startForeground(
            DOWNLOAD_NOTIFICATION_ID,
            notification!!
        )

        notifyNotification()
    }

    /**
     * Posting with an existing id replaces that notification in place, so calling this after every
     * change updates it rather than adding a duplicate.
     */
    private fun notifyNotification() {
        if(notification!=null)
            notificationManager?.notify(DOWNLOAD_NOTIFICATION_ID, notification!!)

        if(harklistNotification!=null)
            notificationManager?.notify(DOWNLOAD_HARKLIST_NOTIFICATION_ID, harklistNotification!!)
    }
}

/*
 * Service whose binder hands clients this instance so they can drive a download notification for
 * an episode and its harklist. onCreate builds the lateinit DownloadNotification, so no
 * notification method may run before it. Clients bind, get the service from the binder, create the
 * view once, then update titles. A blank title removes the notification and lets the next create
 * call build it again.
 */
package com.dallevik.podcast.feature.download

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.dallevik.podcast.R

class HarkDownloadService : Service() {

    private var downloadingEpisodeTitle = ""
    private var downloadingHarklistTitle = ""
    /**
     * Set on the first create call; either blank-title branch clears it so a later call rebuilds
     * the notification.
     */
    private var downloadNotificationInitiated = false

    private lateinit var downloadNotification: DownloadNotification


    override fun onCreate() {
        super.onCreate()
        downloadNotification = DownloadNotification(this, R.mipmap.ic_launcher)
    }

    override fun onBind(intent: Intent): IBinder {
        return MyDownloadServiceBinder()
    }

    /** Create Download Notification view only if it is not done so far.*/
    fun createDownloadNotificationView(title: String, harklistTitle: String) {
        if (!downloadNotificationInitiated) {
            downloadNotificationInitiated = true

            // Create download notification view
            downloadNotification.createDownloadNotification(title, harklistTitle)
        }
    }

    fun updateNotificationTitle(title: String){
        downloadingEpisodeTitle = title

        if(title.isNotBlank()) {
            downloadNotification.updateDownloadNotification(title)
        }else{
            // downloadService is nullable, so foreground is stopped only when DownloadHelper holds
            // a service.
            DownloadHelper.downloadService?.stopForeground(true)
            downloadNotification.removeNotification()
            downloadNotificationInitiated = false
        }
    }

    fun updateHarklistNotificationTitle(title: String, subtitle:String = ""){
        if(title.isNotBlank()) {
            downloadNotification.updateDownloadHarklistNotification(title,subtitle)
        }else{
            DownloadHelper.downloadService?.stopForeground(true)
            downloadNotification.removeHarklistNotification()
            downloadNotificationInitiated = false
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_NOT_STICKY, a service killed by the system is not recreated until something
        // starts it again.
        return START_NOT_STICKY
    }

    inner class MyDownloadServiceBinder : Binder() {
        fun getMyDownloadService(): HarkDownloadService = this@HarkDownloadService
    }
}

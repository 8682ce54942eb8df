/*
 * Receives broadcasts built by DownloadNotification and reads the ACTION extra, defaulting to an
 * empty string. DELETE is the only action checked, and it is just logged.
 */
package com.dallevik.podcast.feature.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import timber.log.Timber

class DownloadNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val action: String = if (intent?.hasExtra(DownloadNotification.ACTION)!!)
            intent.getStringExtra(DownloadNotification.ACTION)?:""
        else ""
        if(action == DownloadNotification.DELETE) {
            Timber.i("Delete notification 11")
        }
    }

}

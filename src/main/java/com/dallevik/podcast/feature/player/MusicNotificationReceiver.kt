/*
 * Receives broadcasts and turns the string extra under the key ACTION into a HarkPlayer call, such
 * as skip, play or pause, seek, or stopping the music service.
 */
package com.dallevik.podcast.feature.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dallevik.podcast.player.HarkPlayer

import timber.log.Timber

class MusicNotificationReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.i("Delete notification 44")
        // A missing extra or a null string becomes an empty key, which matches no branch, so the
        // broadcast does nothing.
        when(if (intent?.hasExtra("ACTION")!!) intent?.getStringExtra("ACTION") ?: "" else ""){
            "NEXT"->{
                HarkPlayer.skipToNext()
            }
            "PREVIOUS"->{
                HarkPlayer.skipToPrevious()
            }
            "PLAY"->{
                 // PLAY toggles playback: it pauses while playing and otherwise resumes through
                 // playFromUi.
                 if(HarkPlayer.isPlaying()){
                     HarkPlayer.pause()
                 }else{
                     HarkPlayer.playFromUi()
                 }
            }
            "BACKWARD"->{
                HarkPlayer.rewind()
            }
            "FORWARD"->{
                HarkPlayer.forward(15)
            }
            "DELETE"->{
                Timber.i("Delete notification 11")
                HarkPlayer.stopMusicService()
            }
        }
    }
}

/*
 * Starts home-playlist playback from a MusicService search. Home data is fetched and then filtered
 * by removeErrorHandlingItem. The filtered data is turned into HarkPlayer's home playlist. When
 * that playlist is not empty and its first question has recent answers, those answers are loaded
 * into HarkPlayer and playback is started. Loading and error responses are only logged.
 */
package com.dallevik.podcast.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

internal suspend fun MusicService.playHarkDailyFromSearch() {
    val harkDailyResponse = homeViewModel.getHomeDataFromAndroidAuto()
    when (harkDailyResponse.status) {
        Status.SUCCESS -> {
            if (harkDailyResponse.data != null) {
                val harkDailyList = harkDailyResponse.data
                val errorItem =
                    homeViewModel.removeErrorHandlingItem(harkDailyList)

                HarkPlayer.homePlayerPlaylist = homeViewModel.createHomePlaylist(errorItem)
                Timber.i("Success..." + HarkPlayer.homePlayerPlaylist.size)
                if (HarkPlayer.homePlayerPlaylist.isNotEmpty()) {
                    // The flag is set even when the first question has no recent answers, and in
                    // that case playback is not started.
                    HarkPlayer.homePlaylistPlaying = true;
                    Timber.i("Success...  question" + HarkPlayer.homePlayerPlaylist[0].question?.title)
                    // HarkPlayer is only updated and started when recentAnswers is non-null. A
                    // null question or null answers leaves the playlist set without playback.
                    HarkPlayer.homePlayerPlaylist[0].question?.recentAnswers?.let {
                        HarkPlayer.updateAnswerList(
                            answerList = it as ArrayList<Answer>,
                            question = HarkPlayer.homePlayerPlaylist[0].question,
                            isHarklist = true,
                            playingFromHome = true)
                        Timber.i("Success... get answer list")
                        Timber.i("initService called-- 9")
                        // This runs after updateAnswerList so the service starts with the first
                        // question's answers already in place.
                        HarkPlayer.initService(calledFromPlayPause = false)
                    }
                }
            }
        }
        Status.LOADING -> {
            Timber.i("Loading...")
        }
        Status.ERROR -> {
            Timber.i("Error... in search the hark daily")
        }
        else -> {
        }
    }
}

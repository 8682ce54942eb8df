/*
 * Snapshot of a clip or episode for playback analytics: start and end times, durations, and one
 * field per named percentage (10, 25, 50, 75, 85, 95) for both clip and episode.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

/**
 * Only continueListening is mutable, and only the two nullable subjects may be omitted.
 */
data class PlayPercentAnalyticsData(
    val currentAnswer: Answer? = null,
    val currentEpisode: EpisodeDetail? = null,
    val startTime:Int,
    val endTime:Int,
    val clipDuration:Int,
    val clipPercent10:Int,
    val clipPercent25:Int,
    val clipPercent50:Int,
    val clipPercent75:Int,
    val clipPercent85:Int,
    val clipPercent95:Int,
    var continueListening:Boolean = false,
    val episodePercent10:Int,
    val episodePercent25:Int,
    val episodePercent50:Int,
    val episodePercent75:Int,
    val episodePercent85:Int,
    val episodePercent95:Int,
    val episodeDuration:Int

    )

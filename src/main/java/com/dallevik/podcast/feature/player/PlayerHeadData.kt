/*
 * Groups the playback state in one mutable value: the answer, episode, article or question in
 * play, the playing and buffering flags, both time counters, and the item and player types.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.PlayerType
import com.dallevik.podcast.player.PlayingItemType

/**
 * Every property has a default, so PlayerHeadData() is an empty state. All are var and all take
 * part in the generated equals and hashCode, so changing a field changes both.
 */
data class PlayerHeadData(
    var answer: Answer? = null,
    var episode: EpisodeDetail? = null,
    var article: Article? = null,
    var playing: Boolean = false,
    var buffering: Boolean = false,
    var question: Question? = null,
    var totalTime: Int = 0,
    var currentTime: Long = 0L,
    var playingItemType: PlayingItemType? = null,
    var playerType: PlayerType? = null,
)

/*
 * Holds mutable fields for a clip taken from an episode or its podcast intro; sources start null,
 * text empty and questionId zero.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro

data class CreateEpisodeClipRequest(
    var podcast: EpisodeDetail? = null,
    var podcastIntro: PodcastIntro? = null,
    var title: String = "",
    var description: String = "",
    var questionId: Int = 0,
    var rawText: String = "",
)

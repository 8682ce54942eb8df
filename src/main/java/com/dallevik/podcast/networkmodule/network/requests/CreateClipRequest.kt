/*
 * Holds mutable fields for a clip whose source may be an episode, a podcast intro, an article or a
 * chapter; every source starts null and text fields start empty.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro

data class CreateClipRequest(
    var podcast: EpisodeDetail? = null,
    var podcastIntro: PodcastIntro? = null,
    var voicedarticle: Article? = null,
    var audiobook: Chapter? = null,
    var title: String = "",
    var description: String = "",
    var questionId: Int = 0,
    var rawText: String = "",
    var clipType: AnswerType = AnswerType.EPISODE_CLIP
)

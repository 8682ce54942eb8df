/*
 * Carries one row of the episode detail list; type decides which of the optional fields the
 * controller reads, and the two title defaults label the clip and question sections.
 */
package com.dallevik.podcast.feature.episode

import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineEpisodeDetailItem(
    val id: Long,
    val type: ItemType,

    val headerItem: EpisodeDetail? = null,

    val clipListTitle: String = "Clips from this episode",
    var answers: List<Answer>? = null,

    val questionsTitle: String = "Featured in",
    val questions: List<Question>? = null
)

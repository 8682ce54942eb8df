/*
 * Holds one entry of the player list: an id, its PlayerItemType and optional header, question or
 * text.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question

/**
 * Only answers and questions are vars, so they can be replaced after construction.
 */
data class CombinePlayerItem (
    val id: Long,
    val type: PlayerItemType,
    val headerItem: PlayerHeadData? = null,
    val categoryText:String = "",
    val question: Question? = null,
    var answers:List<Answer>? = null,
    var questions:List<Question>? = null
)

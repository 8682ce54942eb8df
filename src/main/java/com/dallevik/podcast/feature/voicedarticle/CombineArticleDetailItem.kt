/*
 * Row model for an article detail list. The type decides which nullable parts the row carries: the
 * header article, answers or questions. The list titles fall back to fixed captions.
 */
package com.dallevik.podcast.feature.voicedarticle

import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineArticleDetailItem(
    val id: Long,
    val type: ItemType,
    val headerItem: Article? = null,
    val clipListTitle: String = "Clips from this Article",
    var answers: List<Answer>? = null,
    val questionsTitle: String = "Featured in",
    val questions: List<Question>? = null
)

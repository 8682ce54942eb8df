/*
 * Holds mutable fields for a clip taken from an article or its intro; each field has a default, so
 * it can start empty.
 */
package com.dallevik.podcast.networkmodule.network.requests

import com.dallevik.podcast.networkmodule.network.responses.Article

data class CreateArticleClipRequest(
    var voicedarticle: Article? = null,
    var voicedarticleIntro: ArticleIntroRequest? = null,
    var title: String = "",
    var description: String = "",
    var questionId: Int = 0,
    var rawText: String = "",
)

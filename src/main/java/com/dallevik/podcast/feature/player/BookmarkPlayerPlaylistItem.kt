/*
 * Holds one bookmark playlist entry as a design type plus four optional payloads: question,
 * episode, article and answer. Each is a public mutable field with a matching getter and setter.
 * No code here ties the design type to which payload is filled, so callers must keep the two
 * consistent.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question

class BookmarkPlayerPlaylistItem {

    @JvmField var designType: String? = null
    @JvmField var question: Question? = null
    @JvmField var episode: EpisodeDetail? = null
    @JvmField var article: Article? = null
    @JvmField var answer: Answer? = null

    fun getDesignType(): String? {
        return designType
    }

    fun setDesignType(designType: String?) {
        this.designType = designType
    }

    fun getQuestion(): Question? {
        return question
    }

    fun setQuestion(question: Question?) {
        this.question = question
    }

    fun getEpisode(): EpisodeDetail? {
        return episode
    }

    fun setEpisode(episode: EpisodeDetail?) {
        this.episode = episode
    }

    fun getArticle(): Article? {
        return article
    }

    fun setArticle(article: Article?) {
        this.article = article
    }

    fun getAnswer(): Answer? {
        return answer
    }

    fun setAnswer(answer: Answer?) {
        this.answer = answer
    }
}

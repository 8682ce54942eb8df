/*
 * Callbacks for a show row; subscribe clicks do nothing unless overridden.
 */
package com.dallevik.podcast.feature.search.holder

import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

interface ShowItemClickListener {
    fun onClick(podcast: EpisodeDetail, pos: Long)
    fun onSubscribeButtonClick(podcast: EpisodeDetail, subscribed: Boolean){}
}

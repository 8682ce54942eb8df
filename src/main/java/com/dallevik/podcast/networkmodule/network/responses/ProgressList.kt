/*
 * Holds episode, article and chapter progress lists, all typed EpisodeProgress and empty by
 * default.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class ProgressList(
    val episodeProgress: ArrayList<EpisodeProgress> = arrayListOf(),
    val articleProgress: ArrayList<EpisodeProgress> = arrayListOf(),
    val chapterProgress: ArrayList<EpisodeProgress> = arrayListOf()
)

/*
 * Pairs a list of tag ids with one id, a type string and a liked flag.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class MoreLessLikeRequest(
    val tags: List<Int>,
    val id: Int,
    val type: String,
    val isLiked: Boolean
)

/*
 * Pairs a question id with its clip ids in sorted order.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class ClipOrder(
    val questionId: Int,
    val sortClipsIds: List<Int>,
)

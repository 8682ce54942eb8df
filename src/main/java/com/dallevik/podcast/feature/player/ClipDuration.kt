/*
 * An immutable pair of clip start and end times, both zero by default.
 */
package com.dallevik.podcast.feature.player

data class ClipDuration(
    val startTime: Int = 0,
    val endTime: Int = 0,
)

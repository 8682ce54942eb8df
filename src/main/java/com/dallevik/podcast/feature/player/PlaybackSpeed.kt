/*
 * Lists eight playback speeds, named from 0.25x to 2.0x.
 */
package com.dallevik.podcast.feature.player

enum class PlaybackSpeed{
    SPEED_0_25, SPEED_0_5, SPEED_0_75 , SPEED_1_0, SPEED_1_25, SPEED_1_5, SPEED_1_75, SPEED_2_0
}

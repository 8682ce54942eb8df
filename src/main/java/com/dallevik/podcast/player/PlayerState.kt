package com.dallevik.podcast.player

/**
 * Lists the kinds of player event that a PlayerUpdate can report.
 */
enum class PlayerState {
    PREPARE_AUDIO,
    PLAYING,
    PAUSE,
    BUFFERING,
    ERROR,
    COMPLETE_AUDIO,
    UPDATE_ANSWER
}

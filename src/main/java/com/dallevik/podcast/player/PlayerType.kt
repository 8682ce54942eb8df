package com.dallevik.podcast.player

/**
 * Lists the player kinds that the player code can run as.
 */
enum class PlayerType {
    ClipPlayer,
    EpisodePlayer,
    AudioBookPlayer,
    FullEpisodePlayer,
    VoicedArticlePlayer,
    ArticlePlayer,
    FullArticlePlayer
}

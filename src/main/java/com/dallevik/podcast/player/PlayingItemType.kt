package com.dallevik.podcast.player

/**
 * Lists what kind of item is playing, with separate intro, outro and chapter entries beside the
 * main content kinds.
 */
enum class PlayingItemType {
    ClipIntroPlaying,
    ClipPlaying,
    EpisodePlaying,
    AudioBookPlaying,
    AudioBookIntroPlaying,
    HarklistIntroPlaying,
    HarklistOutroPlaying,
    FullEpisodePlaying,
    FullChapterPlaying,
    ChapterPlaying,
    FullArticlePlaying,
    RefreshPlaying,
    VoicedArticlePlaying,
    VoicedArticleIntroPlaying,
    ArticlePlaying,
}

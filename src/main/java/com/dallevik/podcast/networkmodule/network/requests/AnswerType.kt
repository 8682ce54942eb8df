package com.dallevik.podcast.networkmodule.network.requests

/*
    Enum to indexes the clip types
    like chapter clip, article clip, episode clip
 */

enum class AnswerType {
    /**
     * Gson writes these constants by name, so renaming one changes the wire value.
     */
    CHAPTER_CLIP,
    ARTICLE_CLIP,
    EPISODE_CLIP
}

/*
 * Holds the string tags that name a layout or design variant, as compile-time constants. Because
 * each is a const val, every use is compiled in as the literal, so a changed value only takes
 * effect in code recompiled against it.
 */
package com.dallevik.podcast.networkmodule.network.responses

object DesignType {

    const val singleButtonType1 = "singleButtonType1"
    const val tagsWithButton = "tagsWithButton"
    const val tagsWithButton2 = "tagsWithButton2"
    /**
     * Header, section and featured-playlist variants differ only by their numeric suffix, and each
     * suffix is its own distinct tag.
     */
    const val categoryHeaderType1 = "categoryHeaderType1"
    const val categoryHeaderType2 = "categoryHeaderType2"
    const val categoryHeaderType3 = "categoryHeaderType3"
    const val categoryHeaderType4 = "categoryHeaderType4"
    const val seriesHeaderType1 = "seriesHeaderType1"
    const val seriesHeaderType2 = "seriesHeaderType2"
    const val seriesHeaderType3 = "seriesHeaderType3"
    const val seriesHeaderType4 = "seriesHeaderType4"
    const val partnerHeaderType1 = "partnerHeaderType1"
    const val podcastListSectionType1 = "podcastListSectionType1"
    const val podcastListSectionType2 = "podcastListSectionType2"
    const val episodeListSectionType1 = "episodeListSectionType1"
    const val episodeListSectionType2 = "episodeListSectionType2"
    const val episodeCard = "episodeCard"
    const val articleCard = "articleCard"
    const val clipCard = "clipCard"
    const val harklistCard = "harklistCard"
    const val articleListSectionType1 = "articleListSectionType1"
    const val answerListSectionType1 = "answerListSectionType1"
    const val bookListSectionType1 = "bookListSectionType1"
    const val voicedarticleListSectionType1 = "voicedarticleListSectionType1"
    const val episodeListSectionVerticalType1 = "episodeListSectionVerticalType1"
    const val articleListSectionVerticalType1 = "articleListSectionVerticalType1"
    const val playlistListSectionType1 = "playlistListSectionType1"
    const val playlistListSectionVerticalType1 = "playlistListSectionVerticalType1"
    const val featuredPlaylistType1 = "featuredPlaylistType1"
    const val featuredPlaylistType2 = "featuredPlaylistType2"
    const val featuredPlaylistBigHeaderType1 = "featuredPlaylistBigHeaderType1"
    const val featuredPlaylistBigHeaderExpandingType1 = "featuredPlaylistBigHeaderExpandingType1"
    /**
     * Its value is "listType1", not the property name, so a comparison through this constant
     * matches that shorter string.
     */
    const val exploreThemListType1 = "listType1"
    const val horizontalListType1 = "horizontalListType1"
    /**
     * The weekly variant is a separate tag from featuredPlaylistType1 and featuredPlaylistType2,
     * so matching one never matches another.
     */
    const val featuredPlaylistTypeWeeklyHark1 = "featuredPlaylistTypeWeeklyHark1"
}

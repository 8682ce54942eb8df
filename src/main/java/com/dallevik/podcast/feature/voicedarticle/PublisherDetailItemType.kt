/*
 * Row kinds that the publisher detail controller builds models for.
 */
package com.dallevik.podcast.feature.voicedarticle

enum class PublisherDetailItemType() {
    HEADER_TYPE,
    CATEGORY_TYPE,
    PLAYLIST_TYPE,
    SEARCH_TYPE,
    DATE_TYPE,
    ARTICLE_TYPE,
    NO_RESULT_FOUND_TYPE,
    LOAD_MORE_TYPE
}

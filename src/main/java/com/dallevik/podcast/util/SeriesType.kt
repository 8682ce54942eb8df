package com.dallevik.podcast.util

/**
 * The four designs of a series header.
 */
enum class SeriesType {
    TYPE_1, TYPE_2, TYPE_3, TYPE_4
}

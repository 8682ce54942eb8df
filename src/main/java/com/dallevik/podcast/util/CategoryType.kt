package com.dallevik.podcast.util

/**
 * The three designs of a category header.
 */
enum class CategoryType {
    TYPE_1, TYPE_2, TYPE_3
}

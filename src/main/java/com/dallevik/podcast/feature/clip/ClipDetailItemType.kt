/*
 * Kinds of row in the clip detail list, one holder each.
 */
package com.dallevik.podcast.feature.clip

enum class ClipDetailItemType{
    HEADER_TYPE,
    CATEGORY_TYPE,
    HARKLIST_TYPE,
}

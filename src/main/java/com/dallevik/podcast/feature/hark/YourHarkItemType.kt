/*
 * Row kinds that the harklist controller maps to different Epoxy models.
 */
package com.dallevik.podcast.feature.hark

enum class YourHarkItemType {
    HEADER_TYPE,
    CATEGORY_TYPE,
    HARKLIST_TYPE
}

/*
 * Lists nine kinds of hark detail item as plain constants with no data.
 */
package com.dallevik.podcast.feature.home.models

enum class HarkDetailItemType {
    HEADER_TYPE,
    ABOUT_HARK_TYPE,
    CLIP_TYPE,
    LOAD_MORE_TYPE,
    SUGGEST_TYPE,
    CATEGORY_TYPE,
    HARKLIST_TYPE,
    HARK_PARTNER_TYPE,
    TRADEMARK_TYPE
}

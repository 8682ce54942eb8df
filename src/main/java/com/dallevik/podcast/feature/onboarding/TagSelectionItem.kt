/*
 * Holds one parent tag, its child tags and their selection state, for one row of the controller.
 */
package com.dallevik.podcast.feature.onboarding

import com.dallevik.podcast.networkmodule.network.responses.TagItem

data class TagSelectionItem(
    val parentTag: TagItem,
    val childTags: List<TagItem>,
    val parentTagSelected: Boolean,
    val selectedChildTagsId: List<Int>
)

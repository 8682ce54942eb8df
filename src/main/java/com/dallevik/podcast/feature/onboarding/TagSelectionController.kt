/*
 * Feeds a list of TagSelectionItem into Epoxy. setTagSelectionList stores the list and requests a
 * rebuild, and buildModels then emits one TagItemHolder model per item, copying its fields and the
 * shared listener.
 */
package com.dallevik.podcast.feature.onboarding

import android.content.Context

import com.dallevik.podcast.feature.BaseEpoxyController

class TagSelectionController(private val context: Context) : BaseEpoxyController() {

    private var tagSelectionList: List<TagSelectionItem> = emptyList()
    var tagItemSelectListener: TagItemHolder.OnTagItemClickListener? = null

    fun setTagSelectionList(list: List<TagSelectionItem>) {
        this.tagSelectionList = list
        this.requestModelBuild()
    }

    override fun buildModels() {
        for (i in tagSelectionList.indices) {
            tagSelectionList[i].let { item ->
                TagItemHolder_().apply {
                    // Ids are list positions, so an item moved to another index gets a different
                    // id.
                    id(i)
                    parentTag = item.parentTag
                    childTags = item.childTags
                    selectedChildTagsId = item.selectedChildTagsId
                    parentTagSelected = item.parentTagSelected
                    // The listener is read at build time, so changing tagItemSelectListener
                    // reaches models only after the next rebuild.
                    listener = tagItemSelectListener
                    addTo(this@TagSelectionController)
                }
            }

        }
    }
}

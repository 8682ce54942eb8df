/*
 * Turns a list of audiobooks into Epoxy item models for one list section. setItems stores the list
 * and the current search text, then asks for a rebuild. buildModels adds one AudiobookItemHolder_
 * per book, but only when designType equals the BOOK_TYPE name; any other design type builds
 * nothing. Section index, title and type are only stored here and handed back to callers.
 */
package com.dallevik.podcast.feature.audiobook

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.framework.extensions.setAudiobookInAudiobookItemHolder
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType

class AudiobookController(
    private val context: Context,
    private val designType: String,
    private val isHorizontal: Boolean
) : EpoxyController() {

    private var itemClickListener: AudiobookItemClick? = null
    private var sectionIndex = -1
    private var sectionTitle: String? = null
    private var type: String? = null

    private var searchedText: String = ""
    private var audiobooks: ArrayList<Audiobook> = ArrayList()

    /**
     * The argument must really be an ArrayList, because it is cast, not copied. resetList later
     * clears this same instance.
     */
    fun setItems(items: List<Audiobook>, searchString: String) {
        this.searchedText = searchString
        this.audiobooks = items as ArrayList<Audiobook>
        requestModelBuild()
    }

    fun setSectionIndex(sectionIndex: Int) {
        this.sectionIndex = sectionIndex
    }

    fun getSectionIndex(): Int = sectionIndex

    fun getListSize(): Int = audiobooks.size

    /**
     * Does not request a rebuild, so the shown models stay until the next build.
     */
    fun resetList() {
        audiobooks.clear()
    }

    override fun buildModels() {
        // Each id joins the search text, the index and the publishing date. For example, search
        // "ab", index 3 and a null date give "ab3", so a new query gives fresh ids for the same
        // positions.
        audiobooks.forEachIndexed { idx, audiobook ->
            if (designType == HomeItemType.BOOK_TYPE.name) {
                AudiobookItemHolder_()
                    .setAudiobookInAudiobookItemHolder(
                        context, audiobook, itemClickListener
                    )
                    .id((searchedText + idx) + (audiobook.bookPublishingDate ?: ""))
                    .horizontalView(isHorizontal)
                    .addLeftRightMargin(false)
                    .addTo(this)
            }
        }
    }

    fun setClickListener(itemClickListener: AudiobookItemClick?) {
        this.itemClickListener = itemClickListener
    }

    fun setSectionInfo(sectionIdx: Int, title: String, type: String?) {
        this.sectionIndex = sectionIdx
        this.sectionTitle = title
        this.type = type
    }

}

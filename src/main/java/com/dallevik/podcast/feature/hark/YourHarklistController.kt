/*
 * Epoxy controller that turns a flat list of combined items into rows. A header becomes a
 * create-new row, a category becomes a title row, and a harklist item becomes one card per
 * question. setCombineItemList and resetList change the stored list and request a rebuild.
 * buildModels then reads that list in order. The listener fields are handed to rows only during a
 * build, so a listener changed later reaches the rows on the next rebuild.
 */
package com.dallevik.podcast.feature.hark

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.responses.Question

class YourHarklistController(private val context: Context) : EpoxyController() {
    var count = 0
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var createNewHarkListener: NewHarklistItemHolder.CreateNewHarkItemListener? = null


    private var combineList = arrayListOf<CombineYourHarkItem>()

    /**
     * The argument must be an ArrayList at runtime or the cast throws. It is kept by reference,
     * not copied, so resetList also clears the caller's list.
     */
    fun setCombineItemList(items: List<CombineYourHarkItem>) {
        combineList = items as ArrayList<CombineYourHarkItem>
        this.requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        this.requestModelBuild()
    }


    /**
     * Model ids come from item.id or question._id, and Epoxy uses them to match rows between
     * builds.
     */
    override fun buildModels() {
        for (item in combineList) {
            when (item.type) {
                YourHarkItemType.HEADER_TYPE -> {
                    NewHarklistItemHolder_()
                        .id(item.id)
                        .leftRightMargin(false)
                        .createNewHarkItemListener(createNewHarkListener)
                        .addTo(this)
                }
                YourHarkItemType.CATEGORY_TYPE -> {
                    CategoryTitleHolder_()
                        .id(item.id)
                        .title(item.questionsTitle)
                        .addTo(this)
                }
                YourHarkItemType.HARKLIST_TYPE -> {
                    // A null questions list adds no rows. For example, two harklist items with
                    // three and zero questions give three cards.
                    item.questions?.let {
                        for ((index, question) in it.withIndex()) {
                            HarkItemHolder_()
                                .setQuestionInCard(
                                    context = context,
                                    question = question,
                                    listener = harkItemClickListener,
                                )
                                .id(question._id)
                                .addTo(this)
                        }
                    }
                }
            }
        }
    }
}

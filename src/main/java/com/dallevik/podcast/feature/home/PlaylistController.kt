/*
 * Turns a list of Question items into HarkItemHolder card models for an Epoxy list. setHarklists
 * stores the data and asks for a rebuild. buildModels then creates one card per question, stamped
 * with the section title, index and type stored by setSectionInfo. setSectionInfo does not trigger
 * a rebuild itself, so it should run before setHarklists for the cards to carry those values.
 */
package com.dallevik.podcast.feature.home

import android.content.Context
import com.dallevik.podcast.feature.BaseEpoxyController
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.profile.CombineMyHarkItem
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.responses.Question

class PlaylistController(private val context: Context) : BaseEpoxyController() {
    private var isCarouselView: Boolean = false
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    private var questions: ArrayList<Question> = ArrayList()
    private var sectionTitle: String? = null
    private var type: String? = null
    /**
     * A value of -1 means no section index has been set through setSectionInfo.
     */
    var sectionIndex: Int = -1
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null


    fun setHarklists(items: List<Question>, isCarouselView: Boolean = false) {
        // toMutableList builds a new list, so later edits to the caller's list do not change the
        // built cards.
        questions = items.toMutableList() as ArrayList<Question>
        this.isCarouselView = isCarouselView
        requestModelBuild()
    }

    fun setHarklists(items: ArrayList<CombineMyHarkItem>) {
        questions = items[0] as ArrayList<Question>
        requestModelBuild()
    }


    fun getListSize(): Int {
        return questions.size
    }

    fun resetList() {
        // Empties the list without requesting a model build, so the cards already shown stay until
        // the next build.
        questions.removeAll(questions)
    }

    override fun buildModels() {

        // Each card's position is its index here, and its Epoxy id is the question's _id, which
        // lets Epoxy match cards across rebuilds.
        questions.forEachIndexed { index, question ->
            HarkItemHolder_()
                .setQuestionInCard(context, question, harkItemClickListener, isCarouselView)
                .apply {
                    id(question._id)
                    leftRightMargin(0)
                    sectionName(this@PlaylistController.sectionTitle)
                    sectionPosition(this@PlaylistController.sectionIndex)
                    sectionType(this@PlaylistController.type)
                    position(index)
                    addTo(this@PlaylistController)
                }
        }

    }

    /**
     * Only stores the values. They reach the cards on the next buildModels.
     */
    fun setSectionInfo(sectionIdx: Int, title: String, type: String?) {
        sectionIndex = sectionIdx
        sectionTitle = title
        this.type = type
    }
}

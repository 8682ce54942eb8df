/*
 * Builds harklist rows from a list of questions plus optional extras chosen on each call. Rows
 * come out in a fixed order: a create-harklist item, a "your harklist" title, one card per
 * question, an explore button, and finally a loading row while the load-more listener reports more
 * pages. setHarklists stores the display flags and a copy of the items, then requests a rebuild.
 * buildModels reads those flags and the listeners at build time.
 */
package com.dallevik.podcast.feature.search.controller

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.hark.NewHarklistItemHolder
import com.dallevik.podcast.feature.hark.NewHarklistItemHolder_
import com.dallevik.podcast.feature.home.holder.BlackButtonItemHolder
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.podcast.ButtonItemHolder
import com.dallevik.podcast.feature.podcast.ButtonItemHolder_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.responses.Question

class HarklistsController(private val context: Context): EpoxyController() {

    private var questions = arrayListOf<Question>()
    private var listener: LoadMoreRecyclerViewScrollListener? = null

    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var buttonClickListener: BlackButtonItemHolder.OnButtonClickListener? = null

    /**
     * setHarklists rewrites all four display flags on every call, and any argument left out falls
     * back to false.
     */
    private var showCreateHarklist: Boolean = false
    private var showYourHarklistTitle: Boolean = false
    private var showCreateHarklistItemOnTop: Boolean = false
    private var pickerType: Boolean = false

    var createNewHarkListener: NewHarklistItemHolder.CreateNewHarkItemListener? = null
    var exploreHarklistListener: ButtonItemHolder.ButtonItemClickListener? = null

    fun setHarklists(items: List<Question>, showCreateHarklist: Boolean = false, showCreateHarklistItemOnTop: Boolean = false, showYourHarklistTitle: Boolean = false, pickerType: Boolean = false) {
        this.showCreateHarklist = showCreateHarklist
        this.showCreateHarklistItemOnTop = showCreateHarklistItemOnTop
        this.showYourHarklistTitle = showYourHarklistTitle
        this.pickerType = pickerType
        // toMutableList makes a new list, so later edits to the caller's list don't reach this
        // controller.
        questions = items.toMutableList() as ArrayList<Question>
        requestModelBuild()
    }

    val listSize get() = questions.size

    fun resetList() {
        // Clears only the stored copy and requests no rebuild.
        questions.removeAll(questions)
    }

    override fun buildModels() {

        if(showCreateHarklistItemOnTop) {
            NewHarklistItemHolder_()
                    .id("Create_Harklist", 0)
                    .leftRightMargin(false)
                    .createNewHarkItemListener(createNewHarkListener)
                    .addTo(this)
        }
        if(showYourHarklistTitle) {
            CategoryTitleHolder_()
                    .id("Your_Harklist", 1)
                    .title(context.getString(R.string.your_harklist))
                    .addTo(this)
        }
        // Each card is keyed by its question's _id, so a question keeps its row identity when its
        // index shifts.
        questions.forEachIndexed { i, it ->
                HarkItemHolder_().setQuestionInCard(
                context,
                it,
                harkItemClickListener
            )
                    .id(it._id)
                    .verticalScroll(true)
                    .pickerType(pickerType)
                    .leftRightMargin(0)
                    .addTo(this)
        }
        if(showCreateHarklist) {
            ButtonItemHolder_()
                    .id("ExploreHarklist")
                    .buttonText(context.getString(R.string.explore_harklist))
                    .paddingBottom(context.resources.getDimension(R.dimen.dp_16).toInt())
                    .listener(exploreHarklistListener)
                    .addTo(this)
        }

        // The loading row goes last and is added only if a listener exists and says more can load.
        LoadingView_()
                .id(1L)
                .addIf( { listener?.hasMoreToLoad() ?: false }, this)

    }

    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        this.listener = loadMoreScrollListener
    }

}

/*
 * Renders answer clips as rounded clip rows for an Epoxy RecyclerView, followed by an optional
 * loading row. Callers pass data through setClips, which triggers a model rebuild. They also
 * attach a load-more scroll listener, and its hasMoreToLoad answer decides at build time whether
 * the loading row appears.
 */
package com.dallevik.podcast.feature.search.controller

import android.content.Context
import com.dallevik.podcast.feature.BaseEpoxyController
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.search.holder.ClipItemRoundHolder_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setAnswerInClipItemHolder
import com.dallevik.podcast.networkmodule.network.responses.Answer

class ClipsController(private val context: Context): BaseEpoxyController() {

    private var answers = arrayListOf<Answer>()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    var clipItemClickListener: RoundedClipItemListener? = null
    var foundByUserListener: FoundByUserListener? = null

    fun setClips(items: List<Answer>) {
        // The cast needs an ArrayList, and the controller keeps that same instance, so resetList
        // empties the caller's list too.
        answers = items as ArrayList<Answer>
        requestModelBuild()
    }

    val listSize get() = answers.size

    fun resetList() {
        // Empties the list without requesting a rebuild, so the old rows stay until the next
        // build.
        answers.removeAll(answers)
    }

    override fun buildModels() {
        answers.forEachIndexed {i, it ->
            val id: String = "${it._id}$i"
            ClipItemRoundHolder_()
                    .setAnswerInClipItemHolder(context, it, clipItemClickListener, foundByUserListener)
                    .id(id)
                    .position(i)
                    .answerList(ArrayList(answers))
                    .leftRightMargin(0)
                    .addTo(this)
        }

        // The loading row is added only when a listener is set and reports more to load; with no
        // listener it is left out.
        LoadingView_()
                .id(1L)
                .addIf( { listener?.hasMoreToLoad() ?: false }, this)


    }


    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        this.listener = loadMoreScrollListener
    }

}

/*
 * Builds the home header strip of answer clips. Each row carries the full answer list, the current
 * harklist and a shared click listener. With "view all" off, only the first three clips become
 * rows; setViewAll switches this and rebuilds. A loading row follows when the load-more listener
 * reports more pages.
 */
package com.dallevik.podcast.feature.search.controller

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.episode.HomeHeaderClipItemHolder
import com.dallevik.podcast.feature.episode.HomeHeaderClipItemHolder_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.getDurationMinsH
import com.dallevik.podcast.framework.extensions.getThumbUrl
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question

class HomeHeaderClipsController: EpoxyController() {

    private var answers = arrayListOf<Answer>()
    private var questionData: Question? = null
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    var headerClipItemClickListener: HomeHeaderClipItemHolder.HeaderClipItemClickListener? = null

    private var viewAll: Boolean = false

    fun setClips(items: List<Answer>) {
        // Keeps the caller's ArrayList itself, and that same instance is handed to every row as
        // answersList.
        answers = items as ArrayList<Answer>
        requestModelBuild()
    }

    fun setViewAll(flag: Boolean) {
        viewAll = flag
        requestModelBuild()
    }

    /**
     * Counts every stored clip, including those hidden while view all is off.
     */
    fun getListSize(): Int = answers.size

    fun resetList() {
        // Clears the list without requesting a rebuild.
        answers.removeAll(answers)
    }

    override fun buildModels() {

        answers.forEachIndexed { i, it ->
            val titleAnswer = it.title ?: "Unknown Title"

            // A holder is built for every clip but added only when the check below passes; with
            // five clips and view all off, indices 0, 1 and 2 are added and 3 and 4 are dropped.
            HomeHeaderClipItemHolder_()
                    .id(it._id)
                    .title(titleAnswer)
                    .imageUrl(it.getThumbUrl())
                    .duration(it.getDurationMinsH())
                    .viewAllLess(viewAll)
                    .position(i)
                    .answerData(it)
                    .answersList(answers)
                    .harklist(questionData)
                    .listener(headerClipItemClickListener)
                    .also {holder->
                        // Only the first three clips are shown unless "view all" is on
                        when(viewAll) {
                            true ->{
                                holder.addTo(this)
                            }
                            else->{
                                if(i < 3) {
                                    holder.addTo(this)
                                }
                            }
                        }
                    }

        }

        LoadingView_()
                .id(1L)
                .addIf( { listener?.hasMoreToLoad() ?: false }, this)

    }


    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener) {
        this.listener = loadMoreScrollListener
    }

    /**
     * Requests no rebuild, so rows get the new harklist only at the next build.
     */
    fun setHarklist(questionData: Question?) {
        this.questionData = questionData
    }

}

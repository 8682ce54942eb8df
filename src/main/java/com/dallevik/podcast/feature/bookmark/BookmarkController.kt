/*
 * Turns a list of bookmarked items into Epoxy models for a reorderable list. Each item's design
 * type picks one of four card holders, which extension functions fill with the shared context and
 * listeners, and a footer follows the cards. The list is replaced through setCombineItemList,
 * emptied through resetList or reordered through swap, and each of these requests a rebuild that
 * calls buildModels again.
 */
package com.dallevik.podcast.feature.bookmark

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.holder.ClipItemRoundHolder_
import com.dallevik.podcast.feature.search.holder.FooterView_
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.feature.voicedarticle.ArticleItemHolder_
import com.dallevik.podcast.framework.extensions.setArticleInArticleItemHolder
import com.dallevik.podcast.framework.extensions.setAnswerInClipItemHolder
import com.dallevik.podcast.framework.extensions.setEpisodeInEpisodeItemHolder
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import java.util.Collections

class BookmarkController(private val context: Context) : EpoxyController() {
    var count = 0
    /**
     * The listeners are read only while models are built, so setting one after a build takes
     * effect on the next requestModelBuild.
     */
    var clipItemClickListener: RoundedClipItemListener? = null
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var episodeItemClickListener: EpisodeItemClick? = null
    var articleItemClickListener: ArticleItemClick? = null
    var foundByUserListener: FoundByUserListener? = null
    private var combineList: ArrayList<CombineBookmarkItem> =
        ArrayList<CombineBookmarkItem>()

    fun setCombineItemList(items: MutableList<CombineBookmarkItem>) {
        // Keeps the passed list object itself as the backing list, so a later resetList clears
        // that same list object.
        this.combineList = items as ArrayList<CombineBookmarkItem>
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        // The index is the item's place in combineList, not its place among added models: for
        // harklistCard, an unknown type, then clipCard, the two cards get positions 0 and 2.
        for ((index, value) in combineList.withIndex()){
            when(value.designType) {
                "harklistCard" -> {
                    value.question!!.let {
                        HarkItemHolder_().setQuestionInCard(
                            context,
                            it,
                            harkItemClickListener
                        ).id(it._id).position(index)
                            .reorderVisibility(true)
                            .verticalScroll(true).addTo(this)
                    }
                }
                "episodeCard" -> {
                    // Episode, article and clip items with a null payload add no model, and each
                    // card's model id comes from its payload's _id.
                    value.episodeDetail?.let {
                        RoundedEpisodeItemHolder_().setEpisodeInEpisodeItemHolder(
                            context,
                            it,
                            episodeItemClickListener
                        ).position(index)
                            .id(it._id)
                            .addLeftRightMargin(true)
                            .reorderVisibility(true)
                            .playing(false)
                            .addTo(this)
                    }
                }

                "articleCard" -> {
                    value.article?.let {
                        ArticleItemHolder_().setArticleInArticleItemHolder(
                            context,
                            it,
                            articleItemClickListener
                        ).position(index)
                            .id(it._id)
                            .addLeftRightMargin(true)
                            .reorderVisibility(true)
                            .playing(false)
                            .addTo(this)
                    }
                }

                "clipCard" -> {
                    value.answer?.let {
                        ClipItemRoundHolder_().setAnswerInClipItemHolder(
                            context,
                            it,
                            clipItemClickListener,
                            foundByUserListener
                        ).id(it._id).position(index).reorderVisibility(true).addTo(this)
                    }
                }
            }
        }
        // The condition is always true, so the footer with fixed id 1 is added after every build,
        // even when the list is empty.
        FooterView_().id(1L).addIf({ true }, this)
    }

    fun swap(fromPosition: Int, toPosition: Int) {
        // Swaps within a copy and hands it to setCombineItemList, which replaces the backing list
        // and rebuilds. For [A, B, C], swap(0, 2) gives [C, B, A], and positions outside the list
        // make Collections.swap throw IndexOutOfBoundsException.
        val items = combineList.toMutableList()
        Collections.swap(items, fromPosition, toPosition)
        setCombineItemList(items)
    }
}

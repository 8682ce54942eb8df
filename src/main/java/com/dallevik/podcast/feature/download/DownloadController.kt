/*
 * Builds an Epoxy list of downloaded items, one card per CombineDownloadItem followed by a footer.
 * The caller sets the click listeners, then hands over a list through setCombineItemList. Each
 * call to setCombineItemList or resetList triggers buildModels, which reads designType to choose a
 * holder and fills it from the matching payload.
 */
package com.dallevik.podcast.feature.download

import android.content.Context

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.feature.search.holder.FooterView_
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.feature.voicedarticle.ArticleItemHolder_
import com.dallevik.podcast.framework.extensions.setArticleInArticleItemHolder
import com.dallevik.podcast.framework.extensions.setEpisodeInEpisodeItemHolder
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.framework.extensions.getDownloadedChildImage300

class DownloadController(private val context: Context) : EpoxyController() {

    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var clipItemClickListener: RoundedClipItemListener? = null
    var episodeItemClickListener: EpisodeItemClick? = null
    var articleItemClickListener: ArticleItemClick? = null
    /**
     * Holds the caller's list itself, not a copy, so changes on either side show up here.
     */
    private var combineList = arrayListOf<CombineDownloadItem>()
    var foundByUserListener: FoundByUserListener? = null

    fun setCombineItemList(items : List<CombineDownloadItem>){
        // The cast requires the caller to pass a real ArrayList; any other List implementation
        // throws ClassCastException here.
        combineList = items as ArrayList<CombineDownloadItem>
        requestModelBuild()
    }

    var count: Int = 0


    fun resetList(){
        // Empties the shared list object in place, so the caller's list is emptied as well.
        combineList.clear()
        requestModelBuild()
    }
    override fun buildModels() {
        // The index in the list becomes each card's position; items with an unrecognised
        // designType produce no card but still use up an index.
        combineList.forEachIndexed { index, associatedProduct ->
            when(associatedProduct.designType){
                "episodeCard" -> {
                    // An episodeCard item without episodeDetail is skipped rather than failing.
                    associatedProduct.episodeDetail?.let { episodeDetail ->
                        RoundedEpisodeItemHolder_().setEpisodeInEpisodeItemHolder(
                            context,
                            episodeDetail, episodeItemClickListener
                        ).let {
                            it.position(index)
                            it.id(episodeDetail._id)
                            it.thumbUrl(episodeDetail.getDownloadedChildImage300())
                            it.addLeftRightMargin(true)
                            it.addTo(this)
                        }
                    }
                }
                "harklistCard" -> {
                    // Unlike the other cards, a harklistCard item must carry a question, or the !!
                    // throws during the build.
                    HarkItemHolder_().setQuestionInCard(
                        context,
                        associatedProduct.question!!,
                        harkItemClickListener,
                        false,
                        true,
                    ).apply {
                        // Epoxy uses these ids to tell models apart between builds, so they come
                        // from the payload's _id rather than from the position.
                        id(associatedProduct.question!!._id)
                        position(index)
                        verticalScroll(true)
                    }?.addTo(this)
                }
                "articleCard" -> {
                    // An articleCard item without an article is skipped, as with episodes.
                    associatedProduct.article?.let { article ->
                        ArticleItemHolder_().setArticleInArticleItemHolder(
                            context,
                            article,
                            articleItemClickListener
                        ).apply {
                            position(index)
                            id(article._id)
                            addLeftRightMargin(true)
                            reorderVisibility(false)
                            playing(false)
                        }.addTo(this)
                    }
                }
            }
        }

        // The footer uses the fixed id 1 and is added on every build, even when the list is empty.
        FooterView_()
            .id(1)
            .addIf({
                // The condition always holds, so addIf behaves like a plain addTo.
                return@addIf true;
            },this)
    }
}

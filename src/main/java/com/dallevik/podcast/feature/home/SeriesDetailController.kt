/*
 * Renders a series detail list for Epoxy from a mixed list of CombineSeriesDetailItem entries. A
 * header entry becomes one series header card, and a harklist entry becomes one card per question.
 * After them, either a loading row or a footer is added, chosen by the load-more listener.
 * setCombineItemList and resetList both trigger a rebuild. setLoadMoreScrollListener does not, so
 * the loading or footer choice only changes on the next build.
 */
package com.dallevik.podcast.feature.home

import android.content.Context
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.holder.HarkSeriesHeaderItemHolder
import com.dallevik.podcast.feature.home.holder.HarkSeriesHeaderItemHolder_
import com.dallevik.podcast.feature.home.models.HarkDetailItemType
import com.dallevik.podcast.feature.search.holder.FooterView_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.SeriesType
import com.dallevik.podcast.util.Utility

class SeriesDetailController(private val context: Context) : EpoxyController() {

    /**
     * setCombineItemList keeps the caller's list object rather than a copy. resetList's clear()
     * therefore empties that same list.
     */
    private var combineList: ArrayList<CombineSeriesDetailItem> = ArrayList()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var harkDetailItemClickListener: HarkSeriesHeaderItemHolder.HarkSeriesHeaderClickListener? = null;
    var count : Int = 0;

    fun setCombineItemList(items: List<CombineSeriesDetailItem>) {
        // The cast needs the runtime list to be an ArrayList, otherwise it throws
        // ClassCastException.
        combineList = items as ArrayList<CombineSeriesDetailItem>
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        combineList.forEach { combineItem ->
            when (combineItem.type) {
                HarkDetailItemType.HEADER_TYPE -> {
                    HarkSeriesHeaderItemHolder_()
                        .id(combineItem.id)
                        .apply {
                            // A header entry must carry headerItem. The !! throws if it is null.
                            combineItem.headerItem!!.let { temp ->
                                temp.backgroundColor?.let {
                                    backgroundColor(
                                        Utility.addHashInColor(it)
                                    )
                                }
                                temp.foregroundColor?.let {
                                    foregroundColor(
                                        Utility.addHashInColor(it)
                                    )
                                }
                                description(temp.description.orEmpty())
                                title(temp.title.orEmpty())
                                series(temp)
                                // Follow state is read from HarkClient at build time, so a follow
                                // change shows only after another model build.
                                following(HarkClient.isSeriesFollowed(temp._id))
                                showBottomPadding(true)
                                seriesType(this@SeriesDetailController.getSeriesType(temp))
                            }
                            listener(this@SeriesDetailController.harkDetailItemClickListener)
                        }
                        .addTo(this)
                }

                HarkDetailItemType.HARKLIST_TYPE -> {
                    // A null questions list adds no cards. Each card uses its question's _id as
                    // its Epoxy id.
                    combineItem.questions?.forEach { question ->
                        HarkItemHolder_().setQuestionInCard(
                                context,
                                question,
                                harkItemClickListener
                            )
                            .apply {
                                id(question._id)
                                verticalScroll(false)
                                addTo(this@SeriesDetailController)
                            }
                    }
                }

                else -> {}
            }

        }
        // Exactly one of these two rows is added. With no listener, the loading condition falls
        // back to false and the footer condition to true, so only the footer shows. If
        // hasMoreToLoad() returns true, only the loading row shows.
        LoadingView_().id(1L)
            .addIf({ listener?.hasMoreToLoad() ?: false }, this)
        FooterView_()
            .id("footerView").addIf({ listener?.hasMoreToLoad()?.not() ?: true }, this)
    }

    /**
     * Maps the header's designType string to a layout type. Any other value, including null, falls
     * back to TYPE_1. For example, "seriesHeaderType9" yields TYPE_1, the same as
     * "seriesHeaderType1".
     */
    private fun getSeriesType(category: Category): SeriesType {
        return when (category.designType) {
            "seriesHeaderType1" -> SeriesType.TYPE_1
            "seriesHeaderType2" -> SeriesType.TYPE_2
            "seriesHeaderType3" -> SeriesType.TYPE_3
            "seriesHeaderType4" -> SeriesType.TYPE_4
            else -> {
                SeriesType.TYPE_1
            }
        }
    }

    /**
     * Only stores the listener. buildModels reads it on the next build to choose between the
     * loading row and the footer.
     */
    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        listener = loadMoreScrollListener
    }

}

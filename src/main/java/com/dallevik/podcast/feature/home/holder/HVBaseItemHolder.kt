/*
 * Base model for a home section. It binds the title, subtitle, see-more text and no-data texts,
 * and routes clicks to listeners along with the stored action strings. It then picks which of four
 * areas is visible: the progress view, the empty view, the vertical list or the carousel.
 * Subclasses call this bind first, then fill the list views.
 */
package com.dallevik.podcast.feature.home.holder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.feature.HVHolder
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.framework.extensions.setViewVisibility

abstract class HVBaseItemHolder : EpoxyModelWithHolder<HVHolder>() {

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var subTitle: String? = ""

    @EpoxyAttribute
    var type: String? = null

    @EpoxyAttribute
    var more: Boolean = false

    @EpoxyAttribute
    var loading: Boolean = false

    /**
     * Not read here. Subclasses use it to clear the carousel before attaching a new controller.
     */
    @EpoxyAttribute
    var hasToClear: Boolean = false

    @EpoxyAttribute
    var emptyList: Boolean = false

    @EpoxyAttribute
    var horizontalView: Boolean = false

    @EpoxyAttribute
    var noDataMsg: String = ""

    @EpoxyAttribute
    var noDataActionText: String = ""

    @EpoxyAttribute
    var seeMoreText: String = ""

    @EpoxyAttribute
    var moreTextAction: String = ""

    @EpoxyAttribute
    var noDataAction: String = ""

    @EpoxyAttribute
    var seeMoreTextAction: String = ""

    @EpoxyAttribute
    var seeMoreCatId: Int? = null

    /**
     * Not read here. It is passed on to the controllers that subclasses build.
     */
    @EpoxyAttribute
    var designType: String = ""

    /**
     * Stays -1 unless set. Subclasses pass it to their controllers as section info.
     */
    @EpoxyAttribute
    var sectionIndex: Int = -1

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var seeMoreListener: SeeMoreListener? = null

    @EpoxyAttribute
    var noDataActionClickListener: NoDataActionClickListener? = null


    override fun bind(holder: HVHolder) {
        super.bind(holder)
        holder.categoryTitleText.text = title

        // The empty-state branch below hides this row again, even when more is true.
        holder.seeMoreLayout.setViewVisibility(more)
        holder.tvSeeMore.text = seeMoreText
        holder.tvSubTitle.text = (subTitle ?: "")
        // Hidden when subTitle is null, empty or only whitespace.
        holder.tvSubTitle.setViewVisibility(!subTitle.isNullOrBlank())

        holder.noDataText.setText(noDataMsg)
        holder.buttonExplorePodcast.setText(noDataActionText)

        // Listeners are reset on each bind and read the current attributes when clicked. A null
        // listener makes the click do nothing.
        holder.seeMoreLayout.setOnClickListener {
            seeMoreListener?.onSeeMoreClick(seeMoreTextAction, seeMoreCatId)
        }
        holder.buttonExplorePodcast.setOnClickListener {
            noDataActionClickListener?.onNoDataActionClick(noDataAction)
        }

        holder.innerCarousel.setViewVisibility(horizontalView)
        holder.episodeRecyclerView.setViewVisibility(!horizontalView)

        // Loading takes precedence over everything else. For example, loading true with emptyList
        // true shows only the progress view.
        if (loading){
            holder.progressLayout.setViewVisibility(true)
            holder.emptyLayout.setViewVisibility(false)
            holder.episodeRecyclerView.setViewVisibility(false)
            holder.innerCarousel.setViewVisibility(false)
        }else if (!emptyList){
            if (horizontalView){
                holder.progressLayout.setViewVisibility(false)
                holder.emptyLayout.setViewVisibility(false)
                holder.episodeRecyclerView.setViewVisibility(false)
                holder.innerCarousel.setViewVisibility(true)
            }else{
                holder.progressLayout.setViewVisibility(false)
                holder.emptyLayout.setViewVisibility(false)
                holder.episodeRecyclerView.setViewVisibility(true)
                holder.innerCarousel.setViewVisibility(false)
            }
        }else{
            // Empty state shows the no-data layout and hides the see-more row along with both
            // lists.
            holder.progressLayout.setViewVisibility(false)
            holder.emptyLayout.setViewVisibility(true)
            holder.seeMoreLayout.setViewVisibility(false)
            holder.episodeRecyclerView.setViewVisibility(false)
            holder.innerCarousel.setViewVisibility(false)
        }
    }


}

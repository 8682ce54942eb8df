/*
 * Binds one titled section of Answer clips into a layout that holds both a Carousel and an
 * EpoxyRecyclerView, and shows only one of them, chosen by horizontalView. On each bind the title
 * and see-more row are filled from the attributes. A fresh ClipsController is then built, given
 * the two item listeners and a copy of answerList, and attached to the visible list: through
 * setController for the carousel, or through its adapter for the vertical list. A tap on the
 * see-more row reports seeMoreAction and the category id to listener.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.search.controller.ClipsController
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.KotlinEpoxyHolder

/**
 * A titled section of clips, shown as a carousel or as a vertical list.
 */
@EpoxyModelClass(layout = R.layout.v_h_clip_holder)
abstract class HVClipItemHolder : EpoxyModelWithHolder<HVClipItemHolder.ClipHolder>() {

    /**
     * Must be set before the model is bound, because bind reads it directly and reading an
     * unassigned lateinit property throws.
     */
    @EpoxyAttribute
    lateinit var categoryTitleText: String

    /**
     * Passed to setViewVisibility for the whole see-more row, so false removes both its text and
     * its tap target.
     */
    @EpoxyAttribute
    var more: Boolean = false

    @EpoxyAttribute
    var seeMoreText: String? = ""

    /**
     * Sent to listener when the see-more row is tapped; a null value is sent as an empty string.
     */
    @EpoxyAttribute
    var seeMoreAction: String? = ""

    @EpoxyAttribute
    var categoryData: Category? = null

    @EpoxyAttribute
    var answerList: List<Answer>? = null

    @EpoxyAttribute
    var listener: SeeMoreListener? = null

    @EpoxyAttribute
    var foundByListener: FoundByUserListener? = null

    @EpoxyAttribute
    var clipItemClickListener: RoundedClipItemListener? = null

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var cateSectionName: String? = null

    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var horizontalView: Boolean = false

    /**
     * Read only in horizontal mode, where true clears the carousel before the new controller is
     * attached.
     */
    @EpoxyAttribute
    var hasToClear: Boolean = false

    @EpoxyAttribute
    var refreshClip: Boolean = false

    override fun bind(holder: ClipHolder) {
        super.bind(holder)
        holder.tvCategoryTitle.text = categoryTitleText
        holder.seeMoreLayout.setViewVisibility(more)
        holder.tvSeeMore.text = seeMoreText ?: ""
        // The lambda reads seeMoreAction and categoryData at tap time. With no listener the tap
        // does nothing, and with no categoryData the id passed is null.
        holder.seeMoreLayout.setOnClickListener {
            listener?.onSeeMoreClick(seeMoreAction ?: "", categoryData?._id)
        }
        // Exactly one list is visible: true shows the carousel and hides the vertical list, false
        // does the reverse.
        holder.innerCarousel.setViewVisibility(horizontalView)
        holder.innerEpoxyRecyclerView.setViewVisibility(!horizontalView)

        // A new controller is built on every bind, so clips from an earlier bind are not carried
        // over through it.
        val controller = ClipsController(holder.tvCategoryTitle.context)
        controller.clipItemClickListener = clipItemClickListener
        controller.foundByUserListener = foundByListener
        // The new ArrayList gives the controller its own list, and a null answerList becomes an
        // empty one.
        controller.setClips(ArrayList(answerList ?: emptyList()))
        if (horizontalView) {
            if (hasToClear) holder.innerCarousel.clear()
            // With 1.2 views per screen each clip is about 1/1.2 of the carousel width, so part of
            // the next clip stays in view.
            holder.innerCarousel.setNumViewsToShowOnScreen(1.2f)
            // Padding.dp takes left, top, right and bottom padding in dp, then the spacing between
            // items: here 16 dp on each side and 10 dp between clips.
            holder.innerCarousel.setPadding(Carousel.Padding.dp(16, 0, 16, 0, 10))
            holder.innerCarousel.setController(controller)
        } else {
            // Vertical mode takes the controller's adapter directly and ignores hasToClear.
            holder.innerEpoxyRecyclerView.adapter = controller.adapter
        }
    }

    /**
     * Gives bind the five views by their layout ids; both list views exist in every row, and bind
     * only toggles which one shows.
     */
    class ClipHolder : KotlinEpoxyHolder() {
        val innerEpoxyRecyclerView by bind<EpoxyRecyclerView>(R.id.innerEpoxyRecyclerView)
        val innerCarousel by bind<Carousel>(R.id.innerCarousel)
        val tvCategoryTitle by bind<TextView>(R.id.categoryTitleText)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
    }
}

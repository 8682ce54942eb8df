/*
 * Renders one parent tag as an Epoxy row with an on/off switch and, when the parent is selected, a
 * FlexboxLayout of chips for its child tags. bind rebuilds the row entirely from the annotated
 * attributes. The row never changes its own state: every click only reports the requested new
 * selection through listener. The owner must then rebuild the model with updated parentTagSelected
 * or selectedChildTagsId for the UI to change. Bottom padding of the root shrinks when chips are
 * visible and grows when they are hidden.
 */
package com.dallevik.podcast.feature.onboarding

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayout
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import timber.log.Timber

abstract class TagItemHolder : EpoxyModelWithHolder<TagItemHolder.ItemHolder>() {

    interface OnTagItemClickListener {
        fun onParentTagClick(tagItem: TagItem, selectTag: Boolean)
        fun onChildTagClick(tagItem: TagItem, selectTag: Boolean)
    }

    var listener: OnTagItemClickListener? = null

    @EpoxyAttribute
    var parentTagSelected: Boolean = false

    @EpoxyAttribute
    lateinit var parentTag: TagItem

    @EpoxyAttribute
    var childTags: List<TagItem>? = null

    /**
     * Used both to style chips and to decide the toggle direction of a chip click. Membership is
     * checked by _id.
     */
    @EpoxyAttribute
    var selectedChildTagsId: List<Int> = emptyList()

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.tvParentTag.text = Utility.toTitleCase(parentTag.name)
        // The holder's views are reused across binds, so old chips are cleared first; without
        // this, chips would pile up on every rebind.
        holder.flChildTagContainer.removeAllViews()

        if (parentTagSelected) {
            // A selected parent with a null or empty child list still shows the switch as on, but
            // it is laid out like an unselected row, with the container hidden and the larger
            // padding.
            if (childTags.isNullOrEmpty()) {
                holder.flChildTagContainer.setViewVisibility(false)
                setPaddingOnShowHideChildItems(false, holder.clRoot)
            } else {
                holder.flChildTagContainer.setViewVisibility(true)
                setPaddingOnShowHideChildItems(true, holder.clRoot)
            }
            holder.ivSwitch.setImageResource(R.drawable.ic_on)
        } else {
            holder.flChildTagContainer.setViewVisibility(false)
            setPaddingOnShowHideChildItems(false, holder.clRoot)
            holder.ivSwitch.setImageResource(R.drawable.ic_off)
        }

        holder.ivSwitch.setOnClickListener {
            // Reports the opposite of the currently bound state. For example, bound with false, a
            // tap sends true.
            listener?.onParentTagClick(parentTag, !parentTagSelected)
        }
        Timber.i("childTags size ----${childTags?.size}")
        childTags?.forEach { tagItem ->
            holder.tvParentTag.context.let { context ->
                val tvChips = TextView(holder.tvParentTag.context)
                // Repeats the visibility choice for each chip. With a non-empty list this always
                // matches the branch above.
                holder.flChildTagContainer.setViewVisibility(parentTagSelected)
                Utility.tagTextViewSetup(context, tvChips, tagItem, holder.flChildTagContainer, selectedChildTagsId)
                // A view tag that is not a TagItem is ignored silently. Otherwise the click asks
                // for the inverse of the chip's current selection: an id found in
                // selectedChildTagsId sends false, and a missing one sends true.
                tvChips.setOnClickListener {
                    val tag = it.tag
                    if (tag is TagItem) {
                        if (selectedChildTagsId.contains(tag._id)) {
                            listener?.onChildTagClick(tag, false)
                        } else {
                            listener?.onChildTagClick(tag, true)
                        }
                    }
                }
            }
        }
        holder.flChildTagContainer.invalidate()

    }


    /**
     * Changes only the bottom padding and keeps left, top and right. With show true, the bottom
     * becomes R.dimen.dp_8 in pixels, truncated by toInt; otherwise it becomes R.dimen.dp_20.
     */
    private fun setPaddingOnShowHideChildItems(show: Boolean, viewGroup: ViewGroup) {
        val margin = viewGroup.context.resources.getDimension(R.dimen.dp_8).toInt()
        val fullMargin = viewGroup.context.resources.getDimension(R.dimen.dp_20).toInt()
        if (show) {
            viewGroup.setPadding(viewGroup.paddingLeft, viewGroup.paddingTop, viewGroup.paddingRight, margin)
        } else {
            viewGroup.setPadding(viewGroup.paddingLeft, viewGroup.paddingTop, viewGroup.paddingRight, fullMargin)
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val tvParentTag by bind<TextView>(R.id.tvParentTag)
        val ivSwitch by bind<ImageView>(R.id.ivSwitch)
        val flChildTagContainer by bind<FlexboxLayout>(R.id.flChildTagContainer)
        val clRoot by bind<ViewGroup>(R.id.clRoot)
    }

}

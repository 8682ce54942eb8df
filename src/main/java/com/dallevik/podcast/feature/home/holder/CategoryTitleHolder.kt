/*
 * Renders a section header with a title and an optional see-more link. bind sets both texts and
 * shows the see-more area only when more is true. It attaches a click handler only when category
 * is non-null and otherwise clears it, so a recycled view keeps no handler from an earlier model.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class CategoryTitleHolder : EpoxyModelWithHolder<CategoryTitleHolder.ItemHolder>() {

    @EpoxyAttribute
    var category: Category? = null

    var listener: SeeMoreListener? = null

    @EpoxyAttribute
    var more: Boolean = false

    /**
     * Being lateinit, bind throws if the controller never sets title.
     */
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var seeMoreText: String = ""

    @EpoxyAttribute
    var seeMoreAction: String = ""

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.categoryTitleText.setText(title)
        holder.seeMoreLayout.setViewVisibility(more)
        holder.tvSeeMore.setText(seeMoreText)
        if (category != null) {
            holder.seeMoreLayout.setOnClickListener {
                // category is read again at click time, and its _id goes to the listener together
                // with seeMoreAction.
                listener?.onSeeMoreClick(seeMoreAction, category?._id)
            }
        } else {
            holder.seeMoreLayout.setOnClickListener(null)
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val categoryTitleText by bind<TextView>(R.id.categoryTitleText)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
    }
}

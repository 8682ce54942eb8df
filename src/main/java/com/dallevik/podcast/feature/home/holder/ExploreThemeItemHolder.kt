/*
 * Epoxy model for one explore-theme tile. bind writes the title, sets the root view's width, and
 * makes a tap pass categoryData to the listener. ItemHolder looks up its views through
 * KotlinEpoxyHolder's bind delegate and keeps the item view. title and categoryData are lateinit,
 * so both must be set before binding.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_explore_theme_holder)
abstract class ExploreThemeItemHolder : EpoxyModelWithHolder<ExploreThemeItemHolder.ItemHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var categoryData: Category

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var heightWidth = 0

    @EpoxyAttribute
    var exploreCategoryListener: ExploreThemeListener? = null

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.tvTitle.text = title
        // Only the width is set, despite the name. The default 0 leaves the tile zero pixels wide.
        holder.itemRoot.layoutParams.width = heightWidth
        holder.itemRoot.setOnClickListener {
            // With a null listener a tap does nothing.
            exploreCategoryListener?.onCategoryClickForOpen(categoryData)
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val tvTitle: TextView by bind(R.id.tvTitle)
        val itemRoot: View by bind(R.id.itemRoot)
        lateinit var itemHolder: View
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            itemHolder = itemView
        }
    }

}

/*
 * Epoxy model that shows one category as a rounded thumbnail with a title and reports a tap on the
 * whole row to the listener with the bound category. The view holder keeps the row's root view so
 * that bind can adjust its padding and attach the click handler.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class CategoryWithImageItemHolder : EpoxyModelWithHolder<CategoryWithImageItemHolder.HoriCategoryHolder>() {

    @EpoxyAttribute
    lateinit var category:Category

    var listener: ExploreThemeListener? = null

    @EpoxyAttribute
    var heightWidth: Int = 0

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var removeBottomPadding = false

    @EpoxyAttribute
    var position: Int = 0

    override fun bind(holder: CategoryWithImageItemHolder.HoriCategoryHolder) {
        super.bind(holder)
        // The left, top and right padding are kept; only the bottom padding is set to 0.
        if(removeBottomPadding) {
            holder.itemHolder.apply {
                setPadding(paddingLeft, paddingTop, paddingRight, 0)
            }
        }
        // When thumbUrl is null the image view is left as it was; the radius is the dp_6 dimension
        // in pixels, truncated to an Int.
        thumbUrl?.run {
            holder.thumbImage.setImageRoundedCorner(this, holder.thumbImage.getContext().resources.getDimension(R.dimen.dp_6).toInt())
        }
        holder.tvTitle.text = title

        holder.itemHolder.setOnClickListener {
            listener?.onCategoryClickForOpen(category)
        }

    }
    class HoriCategoryHolder : KotlinEpoxyHolder() {
        val tvTitle by bind<TextView>(R.id.tvTitle)
        val thumbImage by bind<ImageView>(R.id.ivThumb)
        /**
         * This is set in bindView to the root item view, which must happen before bind reads it.
         */
        lateinit var itemHolder: View

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            itemHolder = itemView
        }
    }
}

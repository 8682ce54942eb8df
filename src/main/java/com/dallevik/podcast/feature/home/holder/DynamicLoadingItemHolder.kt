/*
 * Epoxy model for a category header row with a title, an optional subtitle, a loading indicator
 * and an optional see-more link, whose views come from the nested holder.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_holder_dynamic_loader)
abstract class DynamicLoadingItemHolder :
    EpoxyModelWithHolder<DynamicLoadingItemHolder.DynamicLoaderHolder>() {

    @EpoxyAttribute
    var loading: Boolean = false

    /**
     * bind reads this unconditionally, so it must be set before binding or a lateinit access
     * exception is thrown.
     */
    @EpoxyAttribute
    lateinit var categoryTitleText: String

    @EpoxyAttribute
    var categorySubTitle: String? = ""

    @EpoxyAttribute
    var seeMoreTextAction = ""

    @EpoxyAttribute
    var seeMoreText = ""


    override fun bind(holder: DynamicLoaderHolder) {
        super.bind(holder)
        holder.tvCategoryTitle.text = categoryTitleText
        holder.tvCategorySubTitle.text = categorySubTitle ?: ""
        // A null or blank subtitle hides the view, so a value of a single space sets that text but
        // stays hidden.
        holder.tvCategorySubTitle.setViewVisibility(categorySubTitle.isNullOrBlank().not())
        holder.progressLayout.setViewVisibility(loading)


        // The link shows only when both label and action are non-blank, and either one empty hides
        // it.
        if (seeMoreText.isNullOrBlank().not() && seeMoreTextAction.isNullOrBlank().not()) {
            holder.seeMoreLayout.setViewVisibility(true)
            holder.tvSeeMore.text = seeMoreText
            holder.seeMoreLayout.setOnClickListener {

            }
        } else {
            holder.seeMoreLayout.setViewVisibility(false)
        }
    }

    /**
     * Each property resolves its view by id through KotlinEpoxyHolder's bind delegate.
     */
    class DynamicLoaderHolder : KotlinEpoxyHolder() {
        val tvCategoryTitle by bind<TextView>(R.id.tvCategoryTitle)
        val tvCategorySubTitle by bind<TextView>(R.id.tvCategorySubTitle)
        val seeMoreLayout: View by bind(R.id.seeMoreLayout)
        val tvSeeMore: TextView by bind(R.id.tvSeeMore)
        val progressLayout: View by bind(R.id.progressLayout)

    }
}

/*
 * Renders a titled horizontal carousel of categories. Each bind builds a fresh
 * CategoryWithImageController, passes it the category list and the listener, and installs that
 * controller's adapter on the carousel held by ExploreHolder. The see-more area is always hidden
 * in this row. When categories is null, setCategories is skipped, but the adapter is still
 * installed.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.feature.home.CategoryWithImageController
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class CategoryWithTitleHolder : EpoxyModelWithHolder<CategoryWithTitleHolder.ExploreHolder>() {

    var listener: ExploreThemeListener? = null

    @EpoxyAttribute
    var categories: List<Category>? = null

    @EpoxyAttribute
    lateinit var categoryTitleText: String

    override fun bind(holder: ExploreHolder) {
        super.bind(holder)
        holder.tvCategoryTitle.setText(categoryTitleText)
        holder.seeMoreLayout.setViewVisibility(false)
        // A new controller per bind means the carousel's adapter is replaced on every bind rather
        // than updated in place.
        val controller = CategoryWithImageController()
        categories?.let { controller.setCategories(it, listener) }
        holder.innerCarousel.setAdapter(controller.adapter)
        // Visibility events for the carousel's items come from the holder's tracker, re-attached on
        // each bind.
        holder.visibilityTracker.detach(holder.innerCarousel)
        holder.visibilityTracker.attach(holder.innerCarousel)
    }

    class ExploreHolder : KotlinEpoxyHolder() {
        val innerCarousel by bind<Carousel>(R.id.innerCarousel)
        val tvCategoryTitle by bind<TextView>(R.id.categoryTitleText)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        /**
         * One tracker per holder instance, created with the holder and reused by every model later
         * bound to it.
         */
        val visibilityTracker = EpoxyVisibilityTracker()
    }
}

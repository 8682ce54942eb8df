/*
 * Shows a titled grid of categories by building a new ExploreThemeController on each bind and
 * installing its adapter on the nested EpoxyRecyclerView. The categories, grid width and listener
 * pass straight into that controller. The see-more row is always hidden. Each holder keeps its own
 * visibility tracker for the inner list.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.feature.home.models.ExploreThemeController
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.util.KotlinEpoxyHolder

abstract class ExploreThemesGridItemHolder : EpoxyModelWithHolder<ExploreThemesGridItemHolder.ExploreHolder>() {

    @EpoxyAttribute
    lateinit var categoryTitleText: String

    @EpoxyAttribute
    var categories: List<Category>? = null

    @EpoxyAttribute
    var listener: ExploreThemeListener? = null

    @EpoxyAttribute
    var gridWidth: Int = 0

    override fun bind(holder: ExploreHolder) {
        super.bind(holder)

        holder.tvCategoryTitle.text = categoryTitleText

        // Hidden on every bind, whatever the other attributes are.
        holder.seeMoreLayout.setViewVisibility(false)

        // Each bind creates a new controller and replaces the previous adapter, so no inner state
        // carries over between binds.
        val controller = ExploreThemeController()
        // When categories is null, setCategories is skipped and the adapter is installed without
        // category data.
        categories?.let { controller.setCategories(it, gridWidth, listener) }
        holder.innerEpoxyRecyclerView.adapter = controller.adapter
        // Each bind reattaches the holder's tracker so the inner list's models also get visibility events.
        val visibilityTracker = holder.visibilityTracker
        // Detaching first stops a rebind of the same holder from attaching the tracker to the same
        // list a second time.
        visibilityTracker.detach(holder.innerEpoxyRecyclerView)
        visibilityTracker.attach(holder.innerEpoxyRecyclerView)
    }

    class ExploreHolder : KotlinEpoxyHolder() {
        val innerEpoxyRecyclerView: EpoxyRecyclerView by bind(R.id.innerEpoxyRecyclerView)
        val tvCategoryTitle: TextView by bind(R.id.categoryTitleText)
        val seeMoreLayout: View by bind(R.id.seeMoreLayout)
        /**
         * Created once per holder instance and reused across every bind of that holder.
         */
        val visibilityTracker = EpoxyVisibilityTracker()
    }

}

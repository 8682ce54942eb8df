/*
 * An Epoxy holder that exposes ten views of one section layout as properties, each delegated to
 * KotlinEpoxyHolder's bind with its view id. The holder adds no state or logic beyond these view
 * properties. Models therefore set content and visibility on the views directly, for example
 * choosing between innerCarousel and episodeRecyclerView, which are separate views with their own
 * ids.
 */
package com.dallevik.podcast.feature

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.util.KotlinEpoxyHolder

/**
 * Holder of a home section (home_episode_vertical_layout): a title, a carousel or a list, and
 * the loading, empty and see-more panes.
 */
class HVHolder : KotlinEpoxyHolder() {
    val categoryTitleText by bind<TextView>(R.id.categoryTitleText)
    val tvSubTitle by bind<TextView>(R.id.tvSubTitle)
    val seeMoreLayout by bind<LinearLayout>(R.id.seeMoreLayout)
    val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
    val innerCarousel by bind<Carousel>(R.id.innerCarousel)
    val episodeRecyclerView by bind<EpoxyRecyclerView>(R.id.episodeRecyclerView)
    val progressLayout by bind<LinearLayout>(R.id.progressLayout)
    val emptyLayout by bind<RelativeLayout>(R.id.emptyLayout)
    val noDataText by bind<TextView>(R.id.noDataText)
    val buttonExplorePodcast by bind<Button>(R.id.buttonExplorePodcast)
}

/*
 * Fills an article section after the base class has set its texts and visibility. Each bind builds
 * an ArticleController from the section attributes and articles. It can also subscribe to the view
 * model's refresh LiveData so the controller rebuilds its models. The controller is then shown in
 * the carousel for horizontal sections, or as the adapter of the vertical list. The one observer
 * is kept in a field so that both unbind and the next bind can remove it.
 */
package com.dallevik.podcast.feature.home.holder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.HVHolder
import com.dallevik.podcast.feature.voicedarticle.ArticleController
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.networkmodule.network.responses.Article

import timber.log.Timber

abstract class HVArticleItemHolder : HVBaseItemHolder() {

    @EpoxyAttribute
    var articleList: ArrayList<Article>? = null

    @EpoxyAttribute
    var itemClickListener: ArticleItemClick? = null

    @EpoxyAttribute
    var lifecycleOwner: LifecycleOwner? = null

    @EpoxyAttribute
    var baseViewModel: BaseViewModel? = null

    @EpoxyAttribute
    var refreshEpisode: Boolean = false

    /**
     * Observer from the most recent bind, kept so it can be removed later. It is null when none is
     * registered.
     */
    private var refreshObserver: Observer<Any?>? = null

    private fun removeRefreshObserver() {
        refreshObserver?.let { baseViewModel?.refreshArticleLiveData?.removeObserver(it) }
        refreshObserver = null
    }

    /**
     * The observer is removed before the view is recycled, so a later refresh does not rebuild a
     * controller for a released holder.
     */
    override fun unbind(holder: HVHolder) {
        removeRefreshObserver()
        super.unbind(holder)
    }

    override fun bind(holder: HVHolder) {
        super.bind(holder)
        // Drops any observer from an earlier bind, so at most one stays registered for this model.
        removeRefreshObserver()

        val context = holder.episodeRecyclerView.context
        val articleController = ArticleController(context, designType, horizontalView)
        articleController.setClickListener(itemClickListener)
        articleController.setSectionInfo(sectionIndex, title, type)
        // A null article list becomes an empty list for the controller.
        articleController.setItems(articleList ?: arrayListOf(), "")
        // The observer is registered only when a lifecycle owner is set. Any emission triggers a
        // model rebuild, and the emitted value is ignored.
        lifecycleOwner?.let { listener ->
            val observer = Observer<Any?> { articleController.requestModelBuild() }
            refreshObserver = observer
            baseViewModel?.refreshArticleLiveData?.observe(listener, observer)
        }
        if (horizontalView) {
            // When hasToClear is set, the carousel's existing models are cleared before the new
            // controller is attached.
            if (hasToClear)
                holder.innerCarousel.clear()
            // Sizes items so 1.2 fit across the screen: one full article plus part of the next.
            holder.innerCarousel.numViewsToShowOnScreen = 1.2f
            // Sets 16dp left and right padding, no top or bottom padding, and 10dp spacing between
            // items.
            holder.innerCarousel.setPadding(
                Carousel.Padding.dp(
                    16, 0, 16, 0,
                    10
                )
            )

            holder.innerCarousel.setController(articleController)
        } else {
            Timber.i("sectionIndex:${sectionIndex} title:${title} type:${type}")
            // The adapter is assigned only when articleList is non-null. With a null list, the
            // vertical list keeps whatever adapter it already had.
            articleList?.let { holder.episodeRecyclerView.adapter = (articleController.adapter) }
        }
    }
}

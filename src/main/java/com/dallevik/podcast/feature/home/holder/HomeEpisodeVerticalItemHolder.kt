/*
 * Epoxy model for a home section whose episodes are drawn by a RoundedEpisodeController, either
 * inside a horizontal carousel or as the adapter of a vertical RecyclerView. Each bind creates a
 * fresh controller and gives it the list, the click listener and the section info. It also
 * registers one observer on two refresh LiveData streams of the view model so the controller
 * rebuilds its models when they emit. That observer is removed at the start of bind, when a
 * previous model is replaced, and on unbind, so at most one stays registered per model.
 */
package com.dallevik.podcast.feature.home.holder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelClass
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.HVHolder
import com.dallevik.podcast.feature.hark.RoundedEpisodeController
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import timber.log.Timber

@EpoxyModelClass
abstract class HomeEpisodeVerticalItemHolder : HVBaseItemHolder() {

    @EpoxyAttribute
    var refreshEpisode: Boolean = false

    @EpoxyAttribute
    var episodeList: ArrayList<EpisodeDetail>? = null

    @EpoxyAttribute
    var baseViewModel: BaseViewModel? = null

    @EpoxyAttribute
    var lifecycleOwner : LifecycleOwner? = null

    @EpoxyAttribute(hash = false)
    var podcastItemClickListener: EpisodeItemClick? = null

    /**
     * Kept so the same instance can later be removed from both LiveData streams it was registered
     * on.
     */
    private var refreshObserver: Observer<Any?>? = null

    private fun clearRefreshObserver() {
        refreshObserver?.let {
            baseViewModel?.refreshForEpisodeLiveData?.removeObserver(it)
            baseViewModel?.refreshForEpisodeProgressLiveData?.removeObserver(it)
        }
        refreshObserver = null
    }

    override fun bind(holder: HVHolder, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? HomeEpisodeVerticalItemHolder)?.clearRefreshObserver()
        super.bind(holder, previouslyBoundModel)
    }

    override fun unbind(holder: HVHolder) {
        super.unbind(holder)
        clearRefreshObserver()
    }

    override fun bind(holder: HVHolder) {
        super.bind(holder)
        // Guards against a second bind on the same model adding another observer alongside the
        // first.
        clearRefreshObserver()
        val typedController = RoundedEpisodeController(
            holder.episodeRecyclerView.context,
            designType,
            horizontalView
        )
        typedController.setClickListener(podcastItemClickListener)
        typedController.setSectionInfo(sectionIndex, title, type)

        // A null list becomes an empty one, so the controller always receives a list.
        typedController.setItems(episodeList ?: arrayListOf(), "")
        // The emitted value is ignored, and any emission from either stream just rebuilds the
        // controller's models.
        val observer = Observer<Any?> { typedController.requestModelBuild() }
        // Registration needs both an owner and a view model. Because LiveData is lifecycle-aware,
        // it also drops the observer when the owner is destroyed.
        lifecycleOwner?.let { owner ->
            baseViewModel?.refreshForEpisodeLiveData?.observe(owner, observer)
        }
        lifecycleOwner?.let { owner ->
            baseViewModel?.refreshForEpisodeProgressLiveData?.observe(owner, observer)
        }
        refreshObserver = observer
        if (horizontalView) {
            // hasToClear comes from the base holder and empties the carousel before it receives
            // the new controller.
            if (hasToClear) {
                holder.innerCarousel.clear()
            }
            holder.innerCarousel.setNumViewsToShowOnScreen(numberOfViewsOnScreen)
            holder.innerCarousel.setPadding(
                Carousel.Padding.dp(16, 0, 16, 0, 10)
            )
            holder.innerCarousel.setController(typedController)
        } else {
            Timber.i("sectionIndex:${sectionIndex} title:${title} type:${type}")
            // The vertical path uses the controller's adapter directly, so numberOfViewsOnScreen
            // and the carousel padding do not apply.
            holder.episodeRecyclerView.adapter = typedController.adapter
        }
    }

    private val numberOfViewsOnScreen: Float
        get() = if(designType == HomeItemType.EPISODE_TYPE_2.name)
            1.5f
        else
            1.2f

}

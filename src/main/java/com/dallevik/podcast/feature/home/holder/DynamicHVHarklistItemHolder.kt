/*
 * Epoxy model that shows a category's harklist questions either as a horizontal carousel or as a
 * vertical list, building a new PlaylistController on every bind. While bound, it observes two
 * refresh LiveData of the view model, and each of them asks that controller to rebuild its models.
 * The observers are kept in fields so that every bind and unbind first removes the pair registered
 * last.
 */
package com.dallevik.podcast.feature.home.holder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.HVHolder
import com.dallevik.podcast.feature.home.PlaylistController
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question

import timber.log.Timber

@EpoxyModelClass(layout = R.layout.item_holder_harklist)
abstract class DynamicHVHarklistItemHolder : HVBaseItemHolder() {

    @EpoxyAttribute
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null

    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var cateSectionName: String? = null

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var refreshPlaylist: Boolean = false

    @EpoxyAttribute
    var categoryData: Category? = null

    @EpoxyAttribute
    var questionList: ArrayList<Question>? = null

    @EpoxyAttribute
    var baseViewModel: BaseViewModel? = null

    @EpoxyAttribute
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Holds the exact observer instance from the last bind so it can be detached later, because
     * registration is tied to lifecycleOwner and not to this model.
     */
    private var harklistObserver: Observer<Any?>? = null

    private var progressObserver: Observer<Any?>? = null

    /**
     * Skips any observer that was never registered, then nulls both fields, so it can run on every
     * bind and unbind without failing.
     */
    private fun removeRefreshObservers() {
        harklistObserver?.let { baseViewModel?.refreshForHarklistLiveData?.removeObserver(it) }
        progressObserver?.let { baseViewModel?.refreshForEpisodeProgressLiveData?.removeObserver(it) }
        harklistObserver = null
        progressObserver = null
    }

    override fun unbind(holder: HVHolder) {
        removeRefreshObservers()
        super.unbind(holder)
    }

    override fun bind(holder: HVHolder) {
        super.bind(holder)
        // Without this, rebinding the same model would add a second pair of observers that keep
        // rebuilding the previous controller.
        removeRefreshObservers()
        // Exactly one of the two views is visible, chosen by horizontalView.
        holder.innerCarousel.setViewVisibility(horizontalView)
        holder.episodeRecyclerView.setViewVisibility(!horizontalView)

        val context = holder.episodeRecyclerView.context
        // A new controller is made per bind, and the observers below capture this instance, so
        // they must be replaced whenever the controller is.
        val controller = PlaylistController(context).apply {
            setSectionInfo(cateSectionPosition, cateSectionName ?: "", cateSectionType)
            harkItemClickListener = this@DynamicHVHarklistItemHolder.harkItemClickListener
            setHarklists(questionList ?: emptyList(), horizontalView)
        }

        // With no lifecycleOwner no observer is registered, and the list is not refreshed after
        // bind.
        lifecycleOwner?.let { owner ->
            val observer = Observer<Any?> { controller.requestModelBuild() }
            harklistObserver = observer
            baseViewModel?.refreshForHarklistLiveData?.observe(owner, observer)
        }

        lifecycleOwner?.let { owner ->
            val observer = Observer<Any?> { controller.requestModelBuild() }
            progressObserver = observer
            baseViewModel?.refreshForEpisodeProgressLiveData?.observe(owner, observer)
        }

        if (horizontalView) {
            if (hasToClear)
                holder.innerCarousel.clear()
            // At 1.2f, one item fills the screen width and a fifth of the next one shows.
            holder.innerCarousel.setNumViewsToShowOnScreen(1.2f)
            holder.innerCarousel.setPadding(Carousel.Padding.dp(16, 0, 16, 0, 10))
            holder.innerCarousel.setController(controller)
        } else {
            Timber.i("sectionIndex:$sectionIndex title:$title type:$type")
            // The vertical list takes the controller's adapter directly instead of going through
            // setController.
            holder.episodeRecyclerView.adapter = controller.adapter
        }
    }
}

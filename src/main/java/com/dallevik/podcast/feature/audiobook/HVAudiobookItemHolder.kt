/*
 * Epoxy model that shows a section of audiobooks as either a horizontal carousel or a vertical
 * list. Each bind builds a new AudiobookController from these attributes, fills it with the list,
 * and attaches it to the carousel or recycler view, as horizontalView selects.
 */
package com.dallevik.podcast.feature.audiobook

import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.HVHolder
import com.dallevik.podcast.feature.home.holder.HVBaseItemHolder
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import timber.log.Timber

@EpoxyModelClass
abstract class HVAudiobookItemHolder : HVBaseItemHolder() {
    @EpoxyAttribute
    var itemClickListener: AudiobookItemClick? = null

    @EpoxyAttribute
    var audiobookList: ArrayList<Audiobook>? = null

    @EpoxyAttribute
    var lifecycleOwner: LifecycleOwner? = null

    @EpoxyAttribute
    var baseViewModel: BaseViewModel? = null

    @EpoxyAttribute
    var refreshEpisode = false

    override fun bind(holder: HVHolder) {
        super.bind(holder)
        val context = holder.episodeRecyclerView.context
        val controller = AudiobookController(context, designType, horizontalView)
        controller.setClickListener(itemClickListener)
        controller.setSectionInfo(sectionIndex, title, type)

        // A null list becomes an empty one, so the controller always gets items.
        controller.setItems(audiobookList ?: ArrayList(), "")
        if (horizontalView) {
            // When hasToClear is set, the carousel's existing views are cleared before the new
            // controller is set.
            if (hasToClear) {
                holder.innerCarousel.clear()
            }
            // Showing 1.2 views leaves part of the next card visible. Padding is 16dp left and
            // right, with 10dp between items.
            holder.innerCarousel.setNumViewsToShowOnScreen(1.2f)
            holder.innerCarousel.setPadding(Carousel.Padding.dp(16, 0, 16, 0, 10))
            holder.innerCarousel.setController(controller)
        } else {
            Timber.i("sectionIndex:$sectionIndex title:$title type:$type")
            // With a null list, the recycler keeps whatever adapter it already had.
            if (audiobookList != null) {
                holder.episodeRecyclerView.adapter = controller.adapter
            }
        }
    }
}

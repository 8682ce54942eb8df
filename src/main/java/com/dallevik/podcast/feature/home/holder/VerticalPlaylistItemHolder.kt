/*
 * Renders one titled playlist section inside an Epoxy list. On each bind it fills the title and
 * see-more row, then builds a fresh PlaylistController from the section attributes and question
 * list. That controller goes to either a horizontal carousel or a vertical inner recycler.
 * horizontalView decides both which inner list is visible and which one receives the controller.
 * PlaylistHolder keeps the refresh LiveData, its observer and a visibility tracker across binds,
 * so each rebind can detach the previous observer before attaching a new one.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.home.PlaylistController
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_vertical_playlist)
abstract class VerticalPlaylistItemHolder : EpoxyModelWithHolder<VerticalPlaylistItemHolder.PlaylistHolder>() {

    var horizontalView: Boolean = false
    var hasToClear: Boolean =false

    @EpoxyAttribute
    var cateSectionName: String? = null

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var seeMoreAction: String = ""

    @EpoxyAttribute
    var seeMoreText: String = ""

    @EpoxyAttribute
    var categoryData: Category? = null

    @EpoxyAttribute
    lateinit var categoryTitleText: String

    @EpoxyAttribute
    var more: Boolean = false

    /**
     * DoNotHash keeps this value out of the model's hash, so a change to it alone does not trigger
     * a rebind. The same applies to the other DoNotHash attributes below.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var isDisallowedRequested: Boolean = false

    @EpoxyAttribute
    var harkItemListener: HarkItemHolder.HarkItemClickListener? = null

    @EpoxyAttribute
    var listener: SeeMoreListener? = null

    @EpoxyAttribute
    var questionList: List<Question>? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var lifecycleOwner: LifecycleOwner? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var baseViewModel: BaseViewModel? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var refreshPlaylist:Boolean=false
    override fun bind(holder: PlaylistHolder) {
        super.bind(holder)

        holder.tvCategoryTitle.text = categoryTitleText
        holder.seeMoreLayout.setViewVisibility(more)
        holder.tvSeeMore.text = seeMoreText
        // The click handler is set to null when there is no category, so a recycled view does not
        // keep a previous section's see-more action.
        if (categoryData != null) {
            holder.seeMoreLayout.setOnClickListener {
                listener?.onSeeMoreClick(seeMoreAction, categoryData?._id)
            }
        } else {
            holder.seeMoreLayout.setOnClickListener(null)
        }

        holder.innerCarousel.setViewVisibility(horizontalView)
        holder.innerEpoxyRecyclerView.setViewVisibility(!horizontalView)

        val context=holder.tvCategoryTitle.context
        // A new controller is created on every bind and is not stored on the holder. Only the
        // observer registered below keeps a reference to it.
        val playlistController = PlaylistController(context)
        playlistController.setSectionInfo(
            cateSectionPosition,
            cateSectionName ?: "",
            cateSectionType
        )
        playlistController.harkItemClickListener = harkItemListener
        playlistController.setHarklists(questionList ?: emptyList(), horizontalView)

        // Rebuild the inner list whenever the view model signals a harklist refresh
        holder.refreshObserver?.let { holder.refreshLiveData?.removeObserver(it) }
        holder.refreshObserver = null
        // Registration happens only when a lifecycleOwner is set. If baseViewModel is null,
        // refreshLiveData becomes null and the observer is stored but never registered.
        lifecycleOwner?.let {
            val observer = Observer<Any?> {
                playlistController.requestModelBuild()
            }
            holder.refreshLiveData = baseViewModel?.refreshForHarklistLiveData
            holder.refreshLiveData?.observe(it, observer)
            holder.refreshObserver = observer
        }

        if (horizontalView) {
          if (hasToClear)  holder.innerCarousel.clear()
            // A value of 1.2 shows one full item plus a fifth of the next, hinting that the row
            // scrolls.
            holder.innerCarousel.setNumViewsToShowOnScreen(1.2f)
            // The padding is 16 dp on the left and right, 0 on the top and bottom, and 10 dp
            // between items.
            holder.innerCarousel.setPadding(
                Carousel.Padding.dp(
                    16, 0, 16, 0, 10
                )
            )
            holder.innerCarousel.setController(playlistController)
        } else {
            holder.innerEpoxyRecyclerView.adapter = playlistController.adapter
            // The null check attaches at most one tracker per holder, however many times the
            // holder is rebound.
            if (holder.visibilityTracker == null) {
                holder.visibilityTracker = EpoxyVisibilityTracker().also { it.attach(holder.innerEpoxyRecyclerView) }
            }
        }
    }

    class PlaylistHolder : KotlinEpoxyHolder() {
        val innerEpoxyRecyclerView by bind<EpoxyRecyclerView>(R.id.innerEpoxyRecyclerView)
        val innerCarousel by bind<Carousel>(R.id.innerCarousel)
        val tvCategoryTitle by bind<TextView>(R.id.categoryTitleText)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
        /**
         * These three properties outlive a single bind, so bind can undo or reuse what an earlier
         * bind set up on this holder.
         */
        var refreshLiveData: LiveData<*>? = null
        var refreshObserver: Observer<Any?>? = null
        var visibilityTracker: EpoxyVisibilityTracker? = null
    }

}

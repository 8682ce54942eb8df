/*
 * Binds one titled section of podcasts, shown either in a horizontal Carousel or in a vertical
 * EpoxyRecyclerView from the same layout. Each bind fills the title and see-more row, then maps
 * podcastList to one ShowItemHolder_ per entry. Each entry gets the section-wide size, the
 * subscribe flag and the click listener, plus a subscription state read from HarkClient by that
 * entry's href. The same model list goes to whichever view is visible, and a tap on the see-more
 * row reports seeMoreAction and the category id.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder

/**
 * A titled section of podcasts, shown as a carousel or as a vertical list.
 */
@EpoxyModelClass(layout = R.layout.v_h_podcast_holder)
abstract class HVPodcastItemHolder : EpoxyModelWithHolder<HVPodcastItemHolder.PodcastHolder>() {

    /**
     * Has no default, so it must be set before bind, which reads it.
     */
    @EpoxyAttribute
    lateinit var categoryTitleText: String

    @EpoxyAttribute
    var more: Boolean = false

    @EpoxyAttribute
    var seeMoreText: String? = ""

    @EpoxyAttribute
    var seeMoreAction: String? = ""

    @EpoxyAttribute
    var categoryData: Category? = null

    @EpoxyAttribute
    var podcastList: List<EpisodeDetail>? = null

    @EpoxyAttribute
    var listener: SeeMoreListener? = null

    @EpoxyAttribute
    var podcastItemClickListener: ShowItemClickListener? = null

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var cateSectionName: String? = null

    /**
     * Stays at -1 unless the caller sets it.
     */
    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var horizontalView: Boolean = false

    /**
     * Forwarded unchanged to every item model, including the default 0.
     */
    @EpoxyAttribute
    var heightWidth: Int = 0

    /**
     * Copied into every item, so the subscribe control is shown or hidden for the whole section at
     * once.
     */
    @EpoxyAttribute
    var showSubscribe: Boolean = true

    /**
     * Read only in horizontal mode, where it clears the carousel before setModels.
     */
    @EpoxyAttribute
    var hasToClear: Boolean = false

    override fun bind(holder: PodcastHolder) {
        super.bind(holder)
        holder.tvCategoryTitle.text = categoryTitleText
        holder.seeMoreLayout.setViewVisibility(more)
        holder.tvSeeMore.text = seeMoreText ?: ""
        // Reads seeMoreAction and categoryData at tap time; a null action is sent as an empty
        // string and a missing category as a null id.
        holder.seeMoreLayout.setOnClickListener {
            listener?.onSeeMoreClick(seeMoreAction ?: "", categoryData?._id)
        }
        holder.innerCarousel.setViewVisibility(horizontalView)
        holder.innerEpoxyRecyclerView.setViewVisibility(!horizontalView)

        // orEmpty turns a null podcastList into an empty model list, which leaves the visible list
        // with no items.
        val models = podcastList.orEmpty().mapIndexed { index, item ->
            ShowItemHolder_().apply {
                // Pairing href with the index keeps ids distinct even when one show appears twice:
                // the same href at positions 0 and 3 gives ids built from (href, 0) and (href, 3).
                id(item.href, index.toLong())
                thumbUrl = item.image
                title = item.title ?: ""
                artist = item.artistName ?: ""
                podcast = item
                // The subscription state is taken once per bind, so the item shows the value
                // HarkClient returned at that moment.
                subscribed = HarkClient.isPodcastSubscribed(item.href)
                // The labelled this picks the section's property, because inside apply the bare
                // name would mean the item's own showSubscribe.
                showSubscribe = this@HVPodcastItemHolder.showSubscribe
                listener = podcastItemClickListener
                heightWidth = this@HVPodcastItemHolder.heightWidth
                // The position counts within this section only, starting at 0.
                position = index
            }
        }
        if (horizontalView) {
            if (hasToClear) holder.innerCarousel.clear()
            // 16 dp padding on the left and right, none on top or bottom, and 10 dp between items.
            holder.innerCarousel.setPadding(Carousel.Padding.dp(16, 0, 16, 0, 10))
            holder.innerCarousel.setModels(models)
        } else {
            holder.innerEpoxyRecyclerView.setModels(models)
        }
    }

    /**
     * Holds the five views by their layout ids; bind toggles the two list views and fills the
     * rest.
     */
    class PodcastHolder : KotlinEpoxyHolder() {
        val innerEpoxyRecyclerView by bind<EpoxyRecyclerView>(R.id.innerEpoxyRecyclerView)
        val innerCarousel by bind<Carousel>(R.id.innerCarousel)
        val tvCategoryTitle by bind<TextView>(R.id.categoryTitleText)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
    }
}

/*
 * Epoxy model for one home-screen section that shows a title, a "see more" link, an empty-state
 * message with an action button, a progress view, and a horizontal carousel of episode cards. On
 * each bind it copies its attributes into the header views and wires the two click listeners to
 * report their action strings. It then turns episodeList into PodcastItemHolder_ models and hands
 * them to the carousel. Finally it chooses which of the progress, empty and carousel views is
 * visible from loading and from whether the list is empty.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.PodcastItemHolder_
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash300
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import java.util.Locale

@EpoxyModelClass
abstract class HomeEpisodeItemHolder: EpoxyModelWithHolder<HomeEpisodeItemHolder.HeaderHolder>() {

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var type: String? = null

    @EpoxyAttribute
    var sectionIndex = -1

    /**
     * Not read in bind. Because it is a hashed attribute, changing its value makes Epoxy treat the
     * model as changed and rebind it.
     */
    @EpoxyAttribute
    var refresh: Boolean = false

    @EpoxyAttribute
    var position:Int = 0

    @EpoxyAttribute
    var more: Boolean = false

    @EpoxyAttribute
    var loading: Boolean = false

    @EpoxyAttribute
    var noDataMsg: String = ""

    @EpoxyAttribute
    var noDataActionText: String = ""

    @EpoxyAttribute
    var seeMoreText: String = ""

    @EpoxyAttribute
    var moreTextAction: String = ""

    @EpoxyAttribute
    var noDataAction: String = ""

    @EpoxyAttribute
    var seeMoreTextAction: String = ""

    @EpoxyAttribute
    var episodeList: ArrayList<EpisodeDetail>? = null

    /**
     * The three listeners use hash = false, so swapping a listener instance alone does not count
     * as a model change and causes no rebind.
     */
    @EpoxyAttribute(hash = false)
    var podcastItemClickListener: EpisodeItemClick? = null

    @EpoxyAttribute(hash = false)
    var noDataActionClickListener: NoDataActionClickListener? = null

    @EpoxyAttribute(hash = false)
    var seeMoreListener: SeeMoreListener? = null

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)

        holder.categoryTitleText.text = title

        // This is a first pass only: when not loading and the list is null or empty, the branch
        // below hides the layout regardless of more.
        holder.seeMoreLayout.setViewVisibility(more)

        holder.tvSeeMore.text = seeMoreText

        holder.noDataText.text = noDataMsg

        holder.buttonExplorePodcast.text = noDataActionText
        // The lambdas read the attributes when clicked, not when bound, so they report whatever
        // action string this model held at bind time.
        holder.seeMoreLayout.setOnClickListener {
            seeMoreListener?.onSeeMoreClick(seeMoreTextAction)
        }
        holder.buttonExplorePodcast.setOnClickListener {
            noDataActionClickListener?.onNoDataActionClick(noDataAction)
        }

        // Builds nothing when episodeList is null. In that case setModels is skipped and the
        // carousel keeps its earlier models, but the visibility branch below hides it either way.
        val episodeCarouselModel = episodeList?.mapIndexed { index, detail ->

            val holder = PodcastItemHolder_()
            // Ids are the list indices "0", "1", ..., which are unique within this carousel.
            holder.id(index.toString())
            holder.thumbUrl(detail.getPodcastImageFromHash300())
            // Each pubDate must be non-null here because of the !! operator.
            holder.releaseDateText(
                Utility.convertLongToDateString(
                    detail.pubDate!!,
                    "MMM dd, yyyy"
                )
            )
            // For a name of Ep 1 and a description of Intro this yields "Ep 1" - Intro, with the
            // name in quotes. A null name gives an empty pair of quotes.
            holder.podcastTitleText(
                "\"${detail.name ?: ""}\" - ${detail.description}"
            )
            // Locale.ROOT keeps the uppercasing the same on every device locale, for example
            // avoiding the Turkish dotless i.
            holder.episodeTitleText((detail.podcast_name ?: "").uppercase(Locale.ROOT))
            holder.horizontalView(true)
            holder.duration(
                Utility.convertSecondsToMinHour(detail.duration)
            )
            holder.addLeftRightMargin(false)
            holder.position(index)
            holder.sectionPosition(sectionIndex)
            holder.sectionName(title)
            holder.sectionType(type)
            // Every card receives the whole list along with its own index, so a click handler can
            // tell which item in the section was picked.
            holder.episodeDetailList(episodeList)
            holder.listener(podcastItemClickListener)
            holder.poadcastData(detail)
            holder
        }

        if (episodeCarouselModel != null) {
            // 1.2 shows one full card plus a fifth of the next, hinting that the row scrolls.
            holder.episodeCarousel.setNumViewsToShowOnScreen(1.2f)
            holder.episodeCarousel.setPaddingDp(16)
            holder.episodeCarousel.setModels(episodeCarouselModel)
        }

        // Loading takes priority: while it is true the progress view is shown even if episodes are
        // already present.
        if(loading) {
            holder.progressLayout.setViewVisibility(true)
            holder.emptyGroup.setViewVisibility(false)
            holder.episodeCarousel.setViewVisibility(false)
        }else {
            if(episodeList.isNullOrEmpty()) {

                holder.progressLayout.setViewVisibility(false)
                holder.emptyGroup.setViewVisibility(true)
                holder.seeMoreLayout.setViewVisibility(false)
                holder.episodeCarousel.setViewVisibility(false)

            }else {
                holder.progressLayout.setViewVisibility(false)
                holder.emptyGroup.setViewVisibility(false)
                holder.episodeCarousel.setViewVisibility(true)
            }
        }

    }


    /**
     * Each property looks up one header view by its id through the bind delegate of
     * KotlinEpoxyHolder.
     */
    class HeaderHolder : KotlinEpoxyHolder() {
        val categoryTitleText by bind<TextView>(R.id.categoryTitleText)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
        val progressLayout by bind<View>(R.id.progressLayout)
        val episodeCarousel by bind<Carousel>(R.id.episodeCarousel)
        val noDataText by bind<TextView>(R.id.noDataText)
        val buttonExplorePodcast by bind<Button>(R.id.buttonExplorePodcast)
        val emptyGroup by bind<View>(R.id.emptyGroup)
    }
}

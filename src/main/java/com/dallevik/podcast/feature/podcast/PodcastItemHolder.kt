/*
 * Epoxy model for one episode row. bind fills the views from the attributes: it loads or clears
 * the rounded thumbnail, sets side padding and title line limits, and fills the texts. It then
 * wires clicks that report poadcastData and position to the listener. When a non-empty
 * episodeDetailList is given, the play click is rebound to hand over the whole list with its
 * section data. ProfileHolder looks up the views, and bindView stores the root view as holderItem
 * before bind runs.
 */
package com.dallevik.podcast.feature.podcast

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class PodcastItemHolder : EpoxyModelWithHolder<PodcastItemHolder.ProfileHolder>() {
    @EpoxyAttribute
    lateinit var poadcastData: EpisodeDetail

    @EpoxyAttribute
    var horizontalView: Boolean = false

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var podcastTitleText: String = ""

    @EpoxyAttribute
    var episodeTitleText: String = ""

    @EpoxyAttribute
    lateinit var releaseDateText: String

    @EpoxyAttribute
    var duration: String = ""

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var sectionPosition: Int = -1

    @EpoxyAttribute
    var sectionName: String? = null

    @EpoxyAttribute
    var sectionType: String? = null

    @EpoxyAttribute
    var addLeftRightMargin: Boolean = true

    @EpoxyAttribute
    var listener: EpisodeItemClick? = null

    @EpoxyAttribute
    var hidePlayIcon: Boolean = false

    @EpoxyAttribute
    var episodeDetailList: ArrayList<EpisodeDetail>? = null

    override fun bind(holder: ProfileHolder) {
        super.bind(holder)

        // Clearing the drawable when there is no URL stops a recycled row from still showing the
        // previous row's thumbnail.
        if (thumbUrl == null) holder.podcastImage.setImageDrawable(null)
        thumbUrl?.let {
            holder.podcastImage.setImageRoundedCorner(
                it,
                holder.podcastImage.context.resources.getDimension(R.dimen.dp_6)
                    .toInt()
            )
        }

        // Padding is set in both branches because holders are reused, so a row without margins
        // would otherwise keep padding from an earlier row.
        if (addLeftRightMargin) {
            val padding = holder.holderItem.context.resources.getDimension(
                R.dimen.dp_16
            ).toInt()
            holder.holderItem.setPadding(
                padding, 0,
                padding, 0
            )
        } else {
            holder.holderItem.setPadding(0, 0, 0, 0)
        }

        // In the horizontal layout minLines and maxLines are both 3, so every podcast title takes
        // exactly three lines and cards placed side by side line up.
        if (horizontalView) {
            holder.podcastTitle.minLines = 3
            holder.podcastTitle.maxLines = 3
            holder.episodeTitle.maxLines = 1
            holder.episodeTitle.maxLines = 1
        } else {
            // In the vertical list a podcast title grows from one to three lines, so it takes only
            // the space it needs.
            holder.podcastTitle.minLines = 1
            holder.podcastTitle.maxLines = 3
            holder.episodeTitle.maxLines = 1
            holder.episodeTitle.maxLines = 3
        }

        holder.releaseDate.text = releaseDateText
        holder.podcastTitle.text = podcastTitleText
        holder.episodeTitle.text = episodeTitleText
        holder.durationText.text = duration
        // The play icon shows unless hidePlayIcon is true.
        holder.playImage.setViewVisibility(
            !hidePlayIcon
        )

        // With a null listener the click does nothing.
        holder.holderItem.setOnClickListener {
            listener?.onClick(poadcastData, position)
        }

        // This single-episode play handler is the default; the block below may replace it on the
        // same view.
        holder.playImage.setOnClickListener {
            listener?.onEpisodePlayButtonClick(poadcastData, position)
        }

        // With a section list, the play button hands over the whole list instead of a single episode
        episodeDetailList?.let {
            // An empty list keeps the single-episode handler. sectionPosition stays -1 unless the
            // caller set it.
            if (it.isNotEmpty()) {
                holder.playImage.setOnClickListener {
                    listener?.onEpisodePlayButtonClick(
                        episodeDetailList!!,position, sectionPosition,sectionType, sectionName
                    )
                }
            }
        }

    }

    /**
     * Caches the row's child views; holderItem is the row's root view.
     */
    class ProfileHolder : KotlinEpoxyHolder() {
        val podcastImage by bind<ImageView>(R.id.podcastImage)
        val releaseDate by bind<TextView>(R.id.releaseDateText)
        val podcastTitle by bind<TextView>(R.id.podcastTitle)
        val episodeTitle by bind<TextView>(R.id.episodeTitle)
        val durationText by bind<TextView>(R.id.durationText)
        val podcastItem by bind<View>(R.id.podcastItem)
        val playImage by bind<ImageView>(R.id.playImage)
        /**
         * Set in bindView, so reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var holderItem: View

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderItem = itemView
        }
    }
}

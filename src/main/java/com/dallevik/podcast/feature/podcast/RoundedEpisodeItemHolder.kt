/*
 * An Epoxy model for one episode row. The owning code fills its public fields, and then bind
 * copies them onto the views held by ProfileHolder. bind picks the icons for the bookmark,
 * download and play states, sizes the two progress bars, sets line limits and side margins, and
 * routes every tap to the EpisodeItemClick listener. ProfileHolder looks up child views by id and
 * keeps the root item view captured in bindView, which bind needs for margins and the row click.
 * Fields must be set before bind runs, and episodeData must be assigned before any click, since it
 * is lateinit.
 */
package com.dallevik.podcast.feature.podcast

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder

abstract class RoundedEpisodeItemHolder : EpoxyModelWithHolder<RoundedEpisodeItemHolder.ProfileHolder>() {
    var listener: EpisodeItemClick? = null

    /**
     * Passed to every click callback except the drag handle, so reading it unassigned throws when
     * the row is tapped.
     */
    lateinit var episodeData: EpisodeDetail

    /**
     * When this list is non-empty, the play button reports the whole list plus this row's position
     * instead of a single episode.
     */
    var episodeDetailList: ArrayList<EpisodeDetail>? = null

    var duration: String? = ""

    var releaseDateText: String? = null

    /**
     * Used as the max of pbEpisode; zero hides the bar and the check mark. For example, 600 with a
     * resume value of 150 draws a quarter-filled bar.
     */
    var episodeDuration = 0

    /**
     * Progress shown only while fullPlayed is false; it must use the same unit as episodeDuration.
     */
    var episodeResumeDuration = 0

    var fullPlayed = false

    var reorderVisibility = false

    var liked = false

    var thumbUrl: String? = null

    var playing = false

    var hidePlayIcon = false

    var podcastTitleText: String = ""

    var episodeTitleText: String = ""

    var episodeDescText: String = ""

    var horizontalView: Boolean = false

    /**
     * Nullable, and only true hides the actions; null behaves like false.
     */
    var hideBottomActionButtons: Boolean? = false

    /**
     * Position reported back to the listener for row clicks, play taps and drag touches.
     */
    var position: Int = 0

    var bookmarked: Boolean = false

    var downloaded: Boolean = false

    var downloadInWaiting: Boolean = false

    var downloadRetry: Boolean = false

    var downloading = false

    /**
     * Together with maxDownload, gives a determinate bar only when both are above zero.
     */
    var progressDownload = 0

    var maxDownload = 0

    var downloadFeatureEnabled = false

    /**
     * Defaults to -1 and is only forwarded to the vertical play callback.
     */
    var sectionPosition: Int = -1

    var sectionType: String? = null

    var sectionName: String? = null

    /**
     * True applies 16dp start and end margins; false resets them to zero.
     */
    var addLeftRightMargin: Boolean = true

    /**
     * Recycled views keep their last state, so each branch sets every affected view explicitly;
     * dropping one would leave the previous row's icon or visibility showing.
     */
    override fun bind(holder: ProfileHolder) {
        super.bind(holder)

        holder.ivReorderEpisode.setViewVisibility(reorderVisibility)

        if (this.bookmarked) {
            holder.ivBookmarkEpisode.setImageResource(R.drawable.ic_bookmarked)
        } else {
            holder.ivBookmarkEpisode.setImageResource(R.drawable.ic_bookmark)
        }

        // The chain below is checked in order, so downloaded wins over waiting, waiting over
        // retry, and retry over downloading; with no flag set, the plain download icon shows.
        holder.ivDownloadEpisode.setViewVisibility(downloadFeatureEnabled)
        if (!downloadFeatureEnabled) {
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setViewVisibility(false)
        } else if (this.downloaded) {
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_download_completed_24x24)
        } else if (this.downloadInWaiting) {
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_waiting_24x24)
        } else if (this.downloadRetry) {
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_retry)
        } else if (this.downloading) {
            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_downloading_button)
            holder.pbDownloadEpisode.setViewVisibility(true)
            // For example, max 1000 and progress 250 show a quarter-filled bar; a progress of 0 or
            // an unknown max falls back to the indeterminate animation.
            if (this.maxDownload > 0 && this.progressDownload > 0)
                run {
                    holder.pbDownloadEpisode.isIndeterminate = false
                    holder.pbDownloadEpisode.max = this.maxDownload
                    holder.pbDownloadEpisode.progress = this.progressDownload
                }
            else holder.pbDownloadEpisode.isIndeterminate = true
        } else {
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setImageResource(R.drawable.ic_download_24x24)
        }

        // The image is loaded only when a URL exists, with the dp_6 dimension truncated to whole
        // pixels as the corner radius.
        this.thumbUrl?.let { thumUrl ->
            holder.podcastImage.setImageRoundedCorner(
                url = thumUrl,
               radius =  holder
                .podcastImage
                .context
                .resources
                .getDimension(R.dimen.dp_6).toInt()
            )
        }

        // Margins are only written when the root's layout params are RecyclerView.LayoutParams;
        // any other params type leaves the margins untouched.
        if (this.addLeftRightMargin) {
            val marginInPixels =
                holder.holderItem.context.resources.getDimension(R.dimen.dp_16).toInt()
            if (holder.holderItem.layoutParams is RecyclerView.LayoutParams) {
                val marginLayoutParams =
                    holder.holderItem.layoutParams as (RecyclerView.LayoutParams)
                marginLayoutParams.marginEnd = marginInPixels
            }
            if (holder.holderItem.layoutParams is RecyclerView.LayoutParams) {
                val marginLayoutParams =
                    holder.holderItem.layoutParams as (RecyclerView.LayoutParams)
                marginLayoutParams.marginStart = marginInPixels
            }
        } else {
            if (holder.holderItem.layoutParams is RecyclerView.LayoutParams) {
                val marginLayoutParams =
                    holder.holderItem.layoutParams as (RecyclerView.LayoutParams)
                marginLayoutParams.marginEnd = 0
            }
            if (holder.holderItem.layoutParams is RecyclerView.LayoutParams) {
                val marginLayoutParams =
                    holder.holderItem.layoutParams as (RecyclerView.LayoutParams)
                marginLayoutParams.marginStart = 0
            }
        }

        if (this.playing) holder.playImage.setImageResource(R.drawable.ic_pause_circle)
        else holder.playImage.setImageResource(R.drawable.ic_play_circle)

        // Both branches set the text color, so a recycled row never keeps the progress color of a
        // played episode.
        if (this.episodeDuration != 0) {
            holder.tvPodcastTitle.maxLines = 2

            holder.pbEpisode.setViewVisibility(true)
            holder.ivCheck.setViewVisibility((this.fullPlayed))

            holder.pbEpisode.max = this.episodeDuration
            // A played episode shows a full bar regardless of its resume position.
            if (this.fullPlayed) {
                holder.durationText.setTextColor(holder.durationText.resources.getColor(R.color.progress_color))
                holder.pbEpisode.progress = this.episodeDuration
            } else {
                holder.durationText.setTextColor(holder.durationText.resources.getColor(R.color.black2))
                holder.pbEpisode.progress = this.episodeResumeDuration
            }
            holder.pbEpisode.invalidate()
        } else {
            holder.ivCheck.setViewVisibility(false)
            holder.durationText.setTextColor(holder.durationText.resources.getColor(R.color.black2))
            holder.tvPodcastTitle.maxLines = 2
            holder.pbEpisode.setViewVisibility(false)
        }

        // Horizontal rows get a fixed two-line title and a one-line description; vertical rows
        // allow up to three lines of each.
        if (horizontalView) {
            holder.tvEpisodeTitle.minLines = 2
            holder.tvEpisodeTitle.maxLines = 2
            holder.tvEpisodeDesc.maxLines = 1
            holder.tvEpisodeDesc.maxLines = 1
        } else {
            holder.tvEpisodeTitle.minLines = 2
            holder.tvEpisodeTitle.maxLines = 3
            holder.tvEpisodeDesc.maxLines = 3
            holder.tvEpisodeDesc.minLines = 1
        }

        // The release date is hidden when it is null, empty or whitespace only.
        holder.releaseDate.setViewVisibility(this.releaseDateText.isNullOrBlank().not())
        holder.releaseDate.text = this.releaseDateText ?: ""

        holder.tvPodcastTitle.text = this.podcastTitleText
        holder.tvEpisodeTitle.text = this.episodeTitleText
        holder.tvEpisodeDesc.text = this.episodeDescText
        holder.durationText.text = this.duration ?: ""
        // Set here and again in the branch below; hideBottomActionButtons == true overrides
        // hidePlayIcon.
        holder.playImage.setViewVisibility(!hidePlayIcon)

        if (hideBottomActionButtons == true) {
            holder.playImage.setViewVisibility(false)

            holder.ivBookmarkEpisode.setViewVisibility(false)
            holder.ivMoreEpisode.setViewVisibility(false)
        } else {
            holder.playImage.setViewVisibility(!hidePlayIcon)

            holder.ivBookmarkEpisode.setViewVisibility(true)
            holder.ivMoreEpisode.setViewVisibility(true)
        }


        // The listeners read this model's fields when tapped, not when bound.
        holder.holderItem.setOnClickListener {
            listener?.onClick(this.episodeData, this.position)
        }

        holder.ivBookmarkEpisode.setOnClickListener {
            // Sends the state the user is asking for, which is the inverse of the current
            // bookmark.
            listener?.onBookmarkEpisodeClick(this.episodeData, !this.bookmarked)
        }

        holder.ivDownloadEpisode.setOnClickListener {
            // Sends the current downloaded flag as is, not inverted.
            listener?.onDownloadEpisode(episodeData, this.downloaded)
        }

        holder.ivMoreEpisode.setOnClickListener {
            listener?.onMoreOptionClick(this.episodeData)
        }

        // Returning true consumes every touch on the handle, so it never reaches the row's click
        // listener.
        holder.ivReorderEpisode.setOnTouchListener { view, motionEvent ->
            listener?.onDragHandleTouch(view, motionEvent, this.position)
            true
        }

        holder.playImage.setOnClickListener {
            listener?.onEpisodePlayButtonClick(episodeData, position)
        }

        // With a list available, the play button hands over the whole list instead
        if (!episodeDetailList.isNullOrEmpty()) {
            // This replaces the single-episode listener set above, and both list callbacks fire in
            // this order on each tap.
            holder.playImage.setOnClickListener {
                listener?.onEpisodePlayButtonClick(episodeDetailList!!, this.position)
                listener?.onVerticalEpisodePlayButtonClick(
                    episodeList = episodeDetailList!!,
                    sectionItemPosition = this.position,
                    sectionPosition = this.sectionPosition,
                    sectionType = this.sectionType,
                    sectionName = this.sectionName
                )
            }
        }

    }

    /**
     * Child views are bound by id through the delegates, and the root view is captured separately
     * for margins and row clicks.
     */
    class ProfileHolder : KotlinEpoxyHolder() {
        lateinit var holderItem: View
        val podcastImage by bind<ImageView>(R.id.podcastImage)
        val releaseDate by bind<TextView>(R.id.releaseDateText)
        val tvEpisodeTitle by bind<TextView>(R.id.tvEpisodeTitle)
        val tvEpisodeDesc by bind<TextView>(R.id.tvEpisodeDesc)
        val tvPodcastTitle by bind<TextView>(R.id.tvPodcastTitle)
        val durationText by bind<TextView>(R.id.durationText)
        val playImage by bind<ImageView>(R.id.playImage)
        val pbEpisode by bind<ProgressBar>(R.id.pbEpisode)
        val ivCheck by bind<ImageView>(R.id.ivCheck)
        val ivDownloadEpisode by bind<ImageView>(R.id.ivDownloadEpisode)
        val pbDownloadEpisode by bind<ProgressBar>(R.id.pbDownloadEpisode)
        val ivBookmarkEpisode by bind<ImageView>(R.id.ivBookmarkEpisode)
        val ivMoreEpisode by bind<ImageView>(R.id.ivMoreEpisode)
        val ivReorderEpisode by bind<ImageView>(R.id.ivReorderEpisode)

        /**
         * holderItem is assigned here, before bind runs, because bind reads its layout params and
         * sets its click listener.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            this.holderItem = itemView
        }
    }
}

/*
 * Renders one audiobook chapter row in an Epoxy-driven list and sends the user's taps on that row
 * back to a ChapterItemClick listener. Epoxy generates the concrete model from the annotated
 * attributes. ProfileHolder looks up the row's views once per inflated view. bind() then copies
 * every attribute into those views each time the row is bound. Most visual settings are assigned
 * in both branches of their condition, so a recycled row does not keep state left by the chapter
 * it showed before.
 */
package com.dallevik.podcast.feature.audiobook

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.util.KotlinEpoxyHolder

/**
 * The layout must contain every view id that ProfileHolder binds, or the first access to the
 * missing view fails.
 */
@EpoxyModelClass(layout = R.layout.layout_chapter_list_item)
abstract class ChapterItemHolder : EpoxyModelWithHolder<ChapterItemHolder.ProfileHolder>() {
    @EpoxyAttribute
    var episodeDuration: Int = 0
    @EpoxyAttribute
    var episodeResumeDuration: Int = 0
    /**
     * The click handlers read this when they fire, so a row whose chapter was never set throws at
     * the first tap.
     */
    @EpoxyAttribute
    lateinit var chapterData: Chapter
    /**
     * Null and empty are treated the same, and both keep the single-chapter play handler.
     */
    @EpoxyAttribute
    var chapterList: ArrayList<Chapter>? = null
    @EpoxyAttribute
    var playing: Boolean = false

    @EpoxyAttribute
    var fullPlayed: Boolean = false

    @EpoxyAttribute
    var horizontalView: Boolean = false

    @EpoxyAttribute
    var hidePlayIcon: Boolean = false

    @EpoxyAttribute
    var podcastTitleText: String = ""

    @EpoxyAttribute
    var episodeTitleText: String = ""

    @EpoxyAttribute
    var episodeDescText: String = ""

    @EpoxyAttribute
    var duration: String? = ""

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var releaseDateText: String? = null

    /**
     * Nullable, and bind only checks it against true, so null behaves like false.
     */
    @EpoxyAttribute
    var hideBottomActionButtons: Boolean? = false

    @EpoxyAttribute
    var listener: ChapterItemClick? = null

    @EpoxyAttribute
    var downloadFeatureEnabled = false

    @EpoxyAttribute
    var downloaded = false

    @EpoxyAttribute
    var downloading: Boolean = false

    @EpoxyAttribute
    var downloadInWaiting: Boolean = false

    /**
     * Used only in the downloading state, together with progressDownload.
     */
    @EpoxyAttribute
    var maxDownload: Int = 0

    @EpoxyAttribute
    var progressDownload: Int = 0

    @EpoxyAttribute
    var reorderVisibility: Boolean = false

    /**
     * Defaults to -1 and is passed only to the vertical play callback.
     */
    @EpoxyAttribute
    var sectionPosition: Int = -1

    @EpoxyAttribute
    var bookmarked = false

    /**
     * Passed to the row-click, drag-handle and play callbacks.
     */
    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    var liked = false

    @EpoxyAttribute
    var addLeftRightMargin: Boolean = true

    @EpoxyAttribute
    var sectionType: String? = null

    @EpoxyAttribute
    var sectionName: String? = null

    /**
     * holderItem is the row's root view and is kept so bind can change its margins and attach the
     * row click.
     */
    class ProfileHolder : KotlinEpoxyHolder() {
        lateinit var holderItem: View
        val podcastImage: ImageView by bind(R.id.podcastImage)
        val releaseDate: TextView by bind(R.id.releaseDateText)
        val tvEpisodeTitle: TextView by bind(R.id.tvEpisodeTitle)
        val tvEpisodeDesc: TextView by bind(R.id.tvEpisodeDesc)
        val tvPodcastTitle: TextView by bind(R.id.tvPodcastTitle)
        val durationText: TextView by bind(R.id.durationText)
        val playImage: ImageView by bind(R.id.playImage)
        val pbEpisode: ProgressBar by bind(R.id.pbEpisode)
        val ivCheck: ImageView by bind(R.id.ivCheck)
        val ivDownloadEpisode: ImageView by bind(R.id.ivDownloadEpisode)
        val pbDownloadEpisode: ProgressBar by bind(R.id.pbDownloadEpisode)
        val ivBookmarkEpisode: ImageView by bind(R.id.ivBookmarkEpisode)
        val ivMoreEpisode: ImageView by bind(R.id.ivMoreEpisode)
        val ivReorderEpisode: ImageView by bind(R.id.ivReorderEpisode)

        /**
         * super must run first so the bind delegates have a view to search when they are first
         * read.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            this.holderItem = itemView
        }
    }

    override fun bind(holder: ProfileHolder) {
        super.bind(holder)

        holder.ivReorderEpisode.setViewVisibility(reorderVisibility)

        if (bookmarked) {
            holder.ivBookmarkEpisode.setImageResource(R.drawable.ic_bookmarked)
        } else {
            holder.ivBookmarkEpisode.setImageResource(R.drawable.ic_bookmark)
        }

        // The checks run in a fixed order: downloaded, then waiting, then downloading, then idle.
        // A row flagged both downloaded and downloading therefore shows the completed icon with no
        // progress bar.
        if (!downloadFeatureEnabled) {
            holder.pbDownloadEpisode.setViewVisibility(false)
            holder.ivDownloadEpisode.setViewVisibility(false)
        } else {
            holder.ivDownloadEpisode.setViewVisibility(true)
            if (downloaded) {
                holder.pbDownloadEpisode.setViewVisibility(false)
                holder.ivDownloadEpisode.setImageResource(R.drawable.ic_download_completed_24x24)
            } else if (downloadInWaiting) {
                holder.pbDownloadEpisode.setViewVisibility(false)
                holder.ivDownloadEpisode.setImageResource(R.drawable.ic_waiting_24x24)
            } else if (downloading) {
                holder.ivDownloadEpisode.setImageResource(R.drawable.ic_downloading_button)
                holder.pbDownloadEpisode.setViewVisibility(true)

                // With max 100 and progress 40 the bar is determinate at 40/100. With progress 0
                // or an unknown max it spins as indeterminate.
                if (maxDownload > 0 && progressDownload > 0) {
                    holder.pbDownloadEpisode.isIndeterminate = false
                    holder.pbDownloadEpisode.max = maxDownload
                    holder.pbDownloadEpisode.progress = progressDownload
                } else {
                    holder.pbDownloadEpisode.isIndeterminate = true
                }

            } else {
                holder.pbDownloadEpisode.setViewVisibility(false)
                holder.ivDownloadEpisode.setImageResource(R.drawable.ic_download_24x24)
            }
        }

        // Clearing the image keeps a recycled row from showing the previous chapter's thumbnail
        // when this chapter has none.
        if (thumbUrl == null) holder.podcastImage.setImageDrawable(null)
        thumbUrl?.let {
            holder.podcastImage.setImageRoundedCorner(
                it, holder.podcastImage.context.resources.getDimension(R.dimen.dp_6).toInt()
            )
        }

        // The existing layout params are changed in place, and only when they are
        // RecyclerView.LayoutParams. Both branches write the margins so a recycled row never keeps
        // the other setting.
        if (addLeftRightMargin) {
            val leftRightMargin: Int = holder.holderItem.context.resources.getDimension(
                R.dimen.dp_16
            ).toInt()
            val layoutParams = holder.holderItem.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                layoutParams.marginEnd = leftRightMargin
                layoutParams.marginStart = leftRightMargin
            }
        } else {
            val layoutParams = holder.holderItem.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                layoutParams.marginEnd = 0
                layoutParams.marginStart = 0
            }
        }

        if (playing) {
            holder.playImage.setImageResource(R.drawable.ic_pause_circle)
        } else {
            holder.playImage.setImageResource(R.drawable.ic_play_circle)
        }

        // A duration of 0 means there is no playback progress to show. The bar and the check are
        // hidden, and the podcast title gets 5 lines instead of 1.
        if (episodeDuration != 0) {
            holder.tvPodcastTitle.maxLines = 1
            holder.pbEpisode.setViewVisibility(true)
            holder.ivCheck.setViewVisibility(fullPlayed)
            holder.pbEpisode.max = episodeDuration
            // A fully played chapter fills the bar to its max. Otherwise the resume point is
            // drawn, for example 900 of 3600 fills a quarter.
            if (fullPlayed) {
                holder.durationText.setTextColor(
                    holder.durationText.resources.getColor(
                        R.color.progress_color,
                    ),
                )
                holder.pbEpisode.progress = episodeDuration
            } else {
                holder.durationText.setTextColor(
                    holder.durationText.resources.getColor(
                        R.color.black2,
                    ),
                )
                holder.pbEpisode.progress = episodeResumeDuration
            }
            holder.pbEpisode.invalidate()
        } else {
            holder.ivCheck.setViewVisibility(false)
            holder.durationText.setTextColor(
                holder.durationText.resources.getColor(
                    R.color.black2,
                ),
            )
            // Restores the lines taken away by the progress branch above, so a recycled row does
            // not stay at one line.
            holder.tvPodcastTitle.maxLines = 5
            holder.pbEpisode.setViewVisibility(false)
        }

        // Both modes set the title's min and max lines and the description's max lines. Only the
        // vertical mode sets the description's minimum.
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

        // A null or blank date hides the view and clears its text.
        val visible = !releaseDateText.isNullOrBlank()
        holder.releaseDate.setViewVisibility(visible)
        holder.releaseDate.text = releaseDateText ?: ""

        holder.tvPodcastTitle.text = podcastTitleText

        holder.tvEpisodeTitle.text = episodeTitleText

        holder.tvEpisodeDesc.text = episodeDescText

        holder.durationText.text = duration ?: ""

        // The else branch below sets this same visibility again. The hide flag for the bottom
        // actions wins over hidePlayIcon.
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

        // Listeners are attached again on every bind. The lambdas read this model's fields when
        // tapped, so a reused view always reports the chapter bound last.
        holder.holderItem.setOnClickListener {
            listener?.onChapterClick(chapterData, position)
        }

        holder.ivBookmarkEpisode.setOnClickListener {
            // Sends the state the user is asking for, the opposite of the current flag, not the
            // current one.
            listener?.onBookmarkChapterClick(chapterData, !bookmarked)
        }

        holder.ivDownloadEpisode.setOnClickListener {
            // Sends the current downloaded flag, so the listener can tell an existing download
            // from a new request.
            listener?.onDownloadChapter(chapterData, downloaded)
        }

        holder.ivMoreEpisode.setOnClickListener {
            listener?.onMoreOptionClick(chapterData)
        }

        // Returning true consumes every touch on the handle, so the handle gets no other touch
        // handling.
        holder.ivReorderEpisode.setOnTouchListener { v, event ->
            listener?.onDragHandleTouch(v, event, position)
            true
        }

        // This is the default single-chapter handler. It is replaced just below when a chapter
        // list is present.
        holder.playImage.setOnClickListener {
            listener?.onChapterPlayButtonClick(
                chapterData,
                position = position,
            )
        }

        // With a chapter list, the play button hands over the whole list instead of the single chapter
        if (!chapterList.isNullOrEmpty()) {
            // The list check happens at bind time, but the list is read again when tapped. Both
            // callbacks fire on one tap, in this order.
            holder.playImage.setOnClickListener {
                listener?.onChapterPlayButtonClick(chapterList!!, position = position)
                listener?.onVerticalChapterPlayButtonClick(chapterList!!, position, sectionPosition, sectionType, sectionName)
            }
        }
    }
}

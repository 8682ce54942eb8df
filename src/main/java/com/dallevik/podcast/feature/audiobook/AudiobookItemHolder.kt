/*
 * Epoxy model for one audiobook card. The caller fills in the fields, then `bind` applies them to
 * `ProfileHolder`'s views. It loads a rounded thumbnail, sets the side margins and line limits,
 * shows or hides the release date, and routes taps on the whole card to `AudiobookItemClick` with
 * `audiobookData`.
 */
package com.dallevik.podcast.feature.audiobook

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.util.KotlinEpoxyHolder

abstract class AudiobookItemHolder : EpoxyModelWithHolder<AudiobookItemHolder.ProfileHolder>() {
    /**
     * Lateinit. It must be set before the card is tapped, because the click lambda reads it at
     * click time.
     */
    lateinit var audiobookData: Audiobook

    var listener: AudiobookItemClick? = null

    var releaseDateText: String? = null

    var thumbUrl: String? = null

    var audiobookTitleText: String = ""

    var audiobookDescText: String = ""
    var horizontalView: Boolean = false
    var episodeDuration: Int = 0

    var position = 0


    var sectionType: String? = null

    var sectionPosition: Int = -1

    var sectionName: String? = null

    var addLeftRightMargin: Boolean = true


    override fun bind(holder: ProfileHolder) {
        super.bind(holder)

        // A null URL clears the image, so a recycled view never shows the previous card's
        // thumbnail.
        if (thumbUrl == null) holder.ivThumb.setImageDrawable(null)
        thumbUrl?.let {
            holder.ivThumb.setImageRoundedCorner(
                    it,
                    holder.ivThumb.context.resources.getDimension(R.dimen.dp_6).toInt()
            )
        }

        // Both branches write the margins explicitly. A recycled view therefore never keeps
        // margins from an earlier bind. The margins are changed only when the parent's params are
        // `RecyclerView.LayoutParams`.
        if (addLeftRightMargin) {
            val margin = holder.holderItem.context.resources.getDimension(R.dimen.dp_16).toInt()
            val params = holder.holderItem.layoutParams
            if (params is RecyclerView.LayoutParams) {
                params.marginStart = margin
                params.marginEnd = margin
            }
        } else {
            val params = holder.holderItem.layoutParams
            if (params is RecyclerView.LayoutParams) {
                params.marginStart = 0
                params.marginEnd = 0
            }
        }

        // Horizontal cards get fixed heights: exactly 2 title lines and exactly 3 description
        // lines. Vertical cards allow 2–3 title lines and 1–3 description lines.
        if (horizontalView) {
            holder.tvAudiobookTitle.minLines = 2
            holder.tvAudiobookTitle.maxLines = 2
            holder.tvAudiobookDesc.maxLines = 3
            holder.tvAudiobookDesc.minLines = 3
        } else {
            holder.tvAudiobookTitle.minLines = 2
            holder.tvAudiobookTitle.maxLines = 3
            holder.tvAudiobookDesc.maxLines = 3
            holder.tvAudiobookDesc.minLines = 1
        }

        // The date is visible only for non-blank text. The text falls back to "" so a null never
        // reaches the view.
        holder.tvReleaseDate.setViewVisibility(!releaseDateText.isNullOrBlank())
        holder.tvReleaseDate.text = releaseDateText ?: ""

        holder.tvAudiobookTitle.text = audiobookTitleText

        holder.tvAudiobookDesc.text = audiobookDescText

        // The listener is reassigned on every bind. If `listener` is null, a tap does nothing.
        holder.holderItem.setOnClickListener {
            listener?.onAudiobookClick(audiobookData)
        }
    }

    class ProfileHolder : KotlinEpoxyHolder() {
        val ivThumb by bind<ImageView>(R.id.ivThumb)

        val tvReleaseDate by bind<TextView>(R.id.tvReleaseDate)

        val tvAudiobookTitle by bind<TextView>(R.id.tvAudiobookTitle)

        val tvAudiobookDesc by bind<TextView>(R.id.tvAudiobookDesc)

        /**
         * Holds the item's root view. It is assigned in `bindView`, so it is available before
         * `bind` uses it for margins and clicks.
         */
        lateinit var holderItem: View
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderItem = itemView
        }
    }
}

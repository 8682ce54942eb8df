/*
 * Renders one tappable row for a harklist's intro or outro clip as an Epoxy model. bind copies the
 * attributes into the views that ItemHolder looks up and wires a click on the whole row to the
 * listener. The title falls back to a string resource, and the play/pause icon follows playing.
 * harkOutro decides which of the two listener callbacks receives question, so one layout serves
 * both intro and outro entries.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class AboutHarkHolder : EpoxyModelWithHolder<AboutHarkHolder.ItemHolder>() {

    @EpoxyAttribute
    var title: String? = null

    @EpoxyAttribute
    var question: Question? = null

    @EpoxyAttribute
    var harkOutro: Boolean = false

    @EpoxyAttribute
    var duration: String? = null

    @EpoxyAttribute
    var playing: Boolean = false

    @EpoxyAttribute
    var lineVisible: Boolean = false

    /**
     * Not an Epoxy attribute, so it is left out of the generated equals/hashCode, and swapping it
     * alone does not mark the model as changed; while it is null, clicks do nothing.
     */
    var listener: HarkIntroListener? = null

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.line.setViewVisibility(lineVisible)
        // Both null and whitespace-only titles, such as "  ", fall through to the
        // about_this_harklist string resource.
        if (title.isNullOrBlank()) {
            holder.aboutHarklistText.setText(holder.aboutHarklistText.resources.getText(R.string.about_this_harklist))
        } else {
            holder.aboutHarklistText.setText(title)
        }
        holder.durationText.setText(duration)
        holder.playImage.changePlayPauseImage(playing)
        holder.holderItem.setOnClickListener {
            // The flag is read when the click happens, not at bind time, and question is passed
            // through unchanged, null included.
            if (harkOutro) {
                listener?.onHarkOutroClick(question)
            } else {
                listener?.onHarkIntroClick(question)
            }
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val aboutHarklistText by bind<TextView>(R.id.aboutHarklistText)
        val durationText by bind<TextView>(R.id.durationText)
        val playImage by bind<ImageView>(R.id.playImage)
        val line by bind<View>(R.id.line)
        /**
         * Assigned only in bindView, so reading it before the holder is attached to its root view
         * throws.
         */
        lateinit var holderItem: View

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderItem = itemView
        }
    }

    private fun ImageView.changePlayPauseImage(playing: Boolean) {
        if (playing) {
            setImageResource(R.drawable.pause_icon)
        } else {
            setImageResource(R.drawable.ic_play)
        }
    }

    interface HarkIntroListener {
        fun onHarkIntroClick(question: Question?)
        fun onHarkOutroClick(question: Question?)
    }
}

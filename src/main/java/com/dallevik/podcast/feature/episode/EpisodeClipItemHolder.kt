/*
 * Epoxy model for one clip row in the episode detail list. The controller sets each attribute on
 * the generated EpisodeClipItemHolder_, bind copies them into the views that ClipHolder finds, and
 * a tap on the row reports the Answer and this model's id to the listener.
 */
package com.dallevik.podcast.feature.episode

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class EpisodeClipItemHolder : EpoxyModelWithHolder<EpisodeClipItemHolder.ClipHolder>() {

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    lateinit var cliptitle: String

    @EpoxyAttribute
    var usernameText: String = ""

    @EpoxyAttribute
    var startTimeText: String = ""

    @EpoxyAttribute
    var endTimeText: String = ""

    @EpoxyAttribute
    lateinit var answerData: Answer

    @EpoxyAttribute
    var listener: ClipItemClickListener? = null

    interface ClipItemClickListener {
        fun onEpisodeClipClick(answerData: Answer, pos: Long)
    }

    override fun bind(holder: ClipHolder) {
        super.bind(holder)
        // A null thumbUrl clears the image view.
        thumbUrl?.let {
            holder.userThumb.setImageWithUrl(it)
        }
        if (thumbUrl == null) holder.userThumb.setImageDrawable(null)
        holder.titleText.text = cliptitle
        holder.username.text = usernameText
        holder.startTime.text = startTimeText
        holder.endTime.text = endTimeText

        // The listener is read when the tap happens, so a null listener makes the tap do nothing;
        // the second argument is this model's id, which Epoxy derives by hashing when the id was
        // set as a string.
        holder.clipItem.setOnClickListener {
            listener?.onEpisodeClipClick(answerData, id())
        }
    }

    class ClipHolder : KotlinEpoxyHolder() {

        val userThumb by bind<ImageView>(R.id.userThumb)
        val titleText by bind<TextView>(R.id.titleText)
        val username by bind<TextView>(R.id.username)
        val startTime by bind<TextView>(R.id.startTime)
        val endTime by bind<TextView>(R.id.endTime)
        val clipItem by bind<View>(R.id.clipItem)

        /**
         * Runs once per created view, so every recycled row keeps the same left and right padding
         * from the dp_16 dimension, cut to whole pixels.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            val factorInPixel =
                itemView.context.resources.getDimension(R.dimen.dp_16).toInt()
            itemView.setPadding(factorInPixel, 0, factorInPixel, 0)
        }
    }

}

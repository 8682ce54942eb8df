/*
 * Renders one clip row in an Epoxy list: the controller fills the model's fields, and bind()
 * copies them into the views held by ClipHolder. ClipHolder looks up the views once and adds 16dp
 * horizontal padding when the row view is bound. A tap on the row goes to the listener with the
 * stored answer and this model's Epoxy id.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.KotlinEpoxyHolder

abstract class ArticleClipItemHolder : EpoxyModelWithHolder<ArticleClipItemHolder.ClipHolder>() {

    var thumbUrl: String? = null
    /**
     * This must be set before bind() runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cliptitle: String
    var usernameText: String = ""
    var startTimeText: String = ""
    var endTimeText: String = ""
    var listener: ClipItemClickListener? = null
    /**
     * This must be set before the row is clicked, because the click handler passes it to the
     * listener.
     */
    lateinit var answerData: Answer
    var position: Int = 0

    interface ClipItemClickListener {
        fun onArticleClipClick(answerData: Answer, pos: Long)
    }

    class ClipHolder : KotlinEpoxyHolder() {
        val userThumb by bind<ImageView>(R.id.userThumb)
        val titleText by bind<TextView>(R.id.titleText)
        val username by bind<TextView>(R.id.username)
        val startTime by bind<TextView>(R.id.startTime)
        val endTime by bind<TextView>(R.id.endTime)
        val clipItem by bind<View>(R.id.clipItem)

        override fun bindView(itemView: View) {
            super.bindView(itemView)

            // Left and right read the same 16dp dimension, so the row gets equal side insets and
            // no vertical padding.
            val left = itemView.context.resources.getDimension(R.dimen.dp_16).toInt()
            val right = itemView.context.resources.getDimension(R.dimen.dp_16).toInt()
            itemView.setPadding(left, 0, right, 0)
        }
    }

    override fun bind(holder: ClipHolder) {
        super.bind(holder)

        // When there is no URL, no image is loaded and the view keeps whatever it already shows.
        if (thumbUrl != null) {
            holder.userThumb.setImageWithUrl(thumbUrl!!)
        }
        holder.titleText.text = cliptitle
        holder.username.text = usernameText
        holder.startTime.text = startTimeText
        holder.endTime.text = endTimeText

        holder.clipItem.setOnClickListener {
            // The second argument is the model's Epoxy id, a long, not the position field. A
            // string id is hashed to that long.
            listener?.onArticleClipClick(answerData, id())
        }
    }
}

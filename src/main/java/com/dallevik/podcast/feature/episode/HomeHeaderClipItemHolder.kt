/*
 * Shows one clip in a header list as an Epoxy item. Bind puts the title, the duration and a
 * rounded image into the views. It also wires two taps to the optional listener: the play tap
 * sends the answer, the answer list and the question, and a tap on the rest of the item sends the
 * answer and the model id.
 */
package com.dallevik.podcast.feature.episode

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder

import java.util.ArrayList

/**
 * Epoxy generates HomeHeaderClipItemHolder_ from this class, and every lateinit attribute must be
 * set on that model before binding, or reading it in bind throws.
 */
@EpoxyModelClass(layout = R.layout.header_clip_list_item)
abstract class HomeHeaderClipItemHolder : EpoxyModelWithHolder<HomeHeaderClipItemHolder.ClipItemHolder>() {
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var duration: String

    @EpoxyAttribute
    lateinit var imageUrl: String

    @EpoxyAttribute
    lateinit var answerData: Answer

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    lateinit var album: String

    @EpoxyAttribute
    var playing: Boolean = false

    @EpoxyAttribute
    var listener: HeaderClipItemClickListener? = null

    @EpoxyAttribute
    var harklist: Question? = null

    @EpoxyAttribute
    var viewAllLess: Boolean = false

    @EpoxyAttribute
    var answersList: java.util.ArrayList<Answer> = ArrayList()

    override fun bind(holder: ClipItemHolder) {
        super.bind(holder)
        // The corner radius comes from a dimension resource, read as pixels and cut down to an
        // int.
        holder.clipImage.setImageRoundedCorner(imageUrl, holder.clipImage.context.resources.getDimension(R.dimen.dp_6).toInt())
        holder.clipTitleTextView.text = title
        holder.clipDurationTextView.text = duration
        // If no listener is set, both taps do nothing.
        holder.playImage.setOnClickListener { listener?.onHomeHeaderClipPlay(answerData, answersList, harklist) }
        // id() is this model's Epoxy id, a Long, so the handler gets the model id, not the
        // position attribute.
        holder.holderView.setOnClickListener { listener?.onClick(answerData, id()) }
    }

    interface HeaderClipItemClickListener {
        fun onHomeHeaderClipPlay(ans: Answer, answerList: java.util.ArrayList<Answer>, question: Question?)
        fun onClick(ans: Answer, pos: Long)
    }

    class ClipItemHolder : KotlinEpoxyHolder() {
        lateinit var holderView: View
        /**
         * This runs before bind, so holderView is ready when bind sets its click handler.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
        val clipImage by bind<ImageView>(R.id.clipImage)
        val clipTitleTextView by bind<TextView>(R.id.clipTitle)
        val clipDurationTextView by bind<TextView>(R.id.durationTextView)
        val playImage by bind<ImageView>(R.id.playImage)
        val clipLayout by bind<ConstraintLayout>(R.id.clipRoundLayout)
    }
}

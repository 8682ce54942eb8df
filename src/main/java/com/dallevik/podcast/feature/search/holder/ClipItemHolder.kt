/*
 * Epoxy model for one clip card showing a thumbnail, title, creator, duration and an optional like
 * icon. Taps on the background view, the like icon and the play button are forwarded to the
 * RoundedClipItemListener with the bound answer. The like controls are only shown when
 * likeUnlikeVisibile is true. The play tap is forwarded only when answerList is present.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

import java.util.ArrayList

@EpoxyModelClass
abstract class ClipItemHolder : EpoxyModelWithHolder<ClipItemHolder.ClipHolder>() {

    @EpoxyAttribute
    lateinit var thumbUrl: String

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var creatorname: String

    @EpoxyAttribute
    lateinit var duration: String

    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    var like = false

    @EpoxyAttribute
    var likeCount = 0

    @EpoxyAttribute
    lateinit var answer: Answer

    @EpoxyAttribute
    var horizontalScroll = false

    @EpoxyAttribute
    var likeUnlikeVisibile = false

    /**
     * This list is passed with the answer on a play tap; when it is null, play taps are ignored.
     */
    @EpoxyAttribute
    var answerList: ArrayList<Answer>? = null

    @EpoxyAttribute
    var listener: RoundedClipItemListener? = null

    class ClipHolder : KotlinEpoxyHolder() {
        val backImage by bind<View>(R.id.backImage)
        val thumbImage by bind<ImageView>(R.id.thumbImage)
        val clipTitle by bind<TextView>(R.id.clipTitle)
        val creatorText by bind<TextView>(R.id.creatorText)
        val durationText by bind<TextView>(R.id.durationText)
        val playImageView by bind<ImageView>(R.id.playImageView)
        val likeCountText by bind<TextView>(R.id.tvLikeCount)
        val likeIcon by bind<ImageView>(R.id.ivLike)
    }

    override fun bind(holder: ClipHolder) {
        super.bind(holder)
        holder.thumbImage.setImageWithUrl(thumbUrl)
        holder.clipTitle.text = title
        holder.creatorText.text = creatorname
        holder.durationText.text = duration

        // In this branch only the like icon becomes visible. The count text is still filled in,
        // but its view stays GONE in both branches.
        if (likeUnlikeVisibile) {
            holder.likeCountText.visibility = View.GONE
            holder.likeIcon.visibility = View.VISIBLE
            holder.likeCountText.text = likeCount.toString()
            holder.likeIcon.setOnClickListener {
                // The click passes the like value captured at the last bind, so it does not change
                // until the model is bound again.
                listener?.onLikeClipClick(answer, like)
            }
            // Utility chooses the icon's image from the current like value.
            Utility.changeLikeImage(holder.likeIcon, like)
        } else {
            holder.likeCountText.visibility = View.GONE
            holder.likeIcon.visibility = View.GONE
        }

        // id() is this Epoxy model's id, passed along so the listener can tell which card was
        // tapped.
        holder.backImage.setOnClickListener { listener?.onClick(answer, id()) }
        holder.playImageView.setOnClickListener {
            if (answerList != null) {
                // The `!!` holds because the null check above reads the same property on the same
                // thread.
                listener?.onPlayButtonClick(answer, answerList!!)
            }
        }
    }
}

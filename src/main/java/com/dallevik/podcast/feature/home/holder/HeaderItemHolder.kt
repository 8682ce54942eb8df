/*
 * Epoxy model for a header card. bind tints the card background and two corner icons from hex
 * color strings. It fills the title, playlist-title, description and clip-count texts, and loads a
 * horizontal carousel with one clip model for each recent answer of questionData. Taps on the play
 * icon and on each clip go to the listeners set on the model. questionData, playlistTitle and
 * clipsNDuration are lateinit and must be assigned before bind runs.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.search.holder.ClipItemHolder_
import com.dallevik.podcast.framework.extensions.getDuration
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash300
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder
import timber.log.Timber

abstract class HeaderItemHolder : EpoxyModelWithHolder<HeaderItemHolder.HeaderHolder>() {
    interface HeaderClickListener {
        fun onPlayClick(question: Question)
    }

    lateinit var questionData: Question

    /**
     * Parsed with Color.parseColor on every bind, so it must be a valid color string such as
     * "#RRGGBB"; an invalid value throws IllegalArgumentException.
     */
    var backgroundColor: String = "#732119"

    var foregroundColor: String = "#9A3127"

    var title: String = ""

    var description: String = ""

    lateinit var playlistTitle: String

    lateinit var clipsNDuration: String

    lateinit var imageList: ArrayList<String>

    var listener: HeaderClickListener? = null

    var position: Int = 0

    var clipClickListener: RoundedClipItemListener? = null

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)


        // SRC_ATOP paints the color only where the background drawable already has pixels, so the
        // drawable keeps its shape.
        holder.backgroundLayout.background.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(
                    backgroundColor
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
        // SRC_IN replaces the icon's colors with foregroundColor while keeping the icon's
        // transparency.
        holder.topleftImage1.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(
                    foregroundColor
                ), PorterDuff.Mode.SRC_IN
            )
        )
        holder.topleftImage2.setColorFilter(
            PorterDuffColorFilter(
                Color.parseColor(
                    foregroundColor
                ), PorterDuff.Mode.SRC_IN
            )
        )


        // Each answer becomes a clip model keyed by its _id, so the carousel can tell clips apart
        // between updates.
        val clipList = questionData.recentAnswers?.map {
            ClipItemHolder_().apply {
                id(it._id)
                title(it.title ?: "Unknown Title")
                // Without podcast data, no thumbnail URL is set on the clip model.
                it.customAttributes.podcast?.let { podcast ->
                    thumbUrl(podcast.getPodcastImageFromHash300())
                }
                creatorname("")
                duration(it.getDuration())
                likeUnlikeVisibile(true)
                // Like state is read from HarkClient for each clip at bind time, so a rebind picks
                // up changes.
                like(HarkClient.isClipLiked(it._id))
                likeCount(it.likeCount)
                answer(it)
                // Every clip receives the whole recent-answer list next to its own answer.
                answerList(questionData.recentAnswers?.toMutableList() as ArrayList<Answer>?)
                listener(clipClickListener)
            }
        }



        // When recentAnswers is null, the carousel is emptied so it shows no clips.
        if (clipList != null) {
            // A count of 1.2 shows one full clip plus a fifth of the next.
            holder.clipCarousel.setNumViewsToShowOnScreen(1.2f);
            holder.clipCarousel.setPaddingDp(10)
            holder.clipCarousel.setModels(clipList)

        } else {
            holder.clipCarousel.setModels(emptyList<ClipItemHolder_>())
        }

        holder.categoryTitle.text = title
        holder.playlistTitleText.text = playlistTitle
        holder.descriptionText.text = description
        Timber.i("description-------------$description")
        holder.clipsTimeText.text = clipsNDuration




        // The click reads questionData at tap time; with no listener set, the tap does nothing.
        holder.playImageView.setOnClickListener {
            listener?.onPlayClick(questionData)
        }

    }

    class HeaderHolder : KotlinEpoxyHolder() {
        val backgroundLayout by bind<View>(R.id.backgroundLayout)
        val topleftImage1 by bind<ImageView>(R.id.topleftImage1)
        val topleftImage2 by bind<ImageView>(R.id.topleftImage2)
        val clipCarousel by bind<Carousel>(R.id.clipCarousel)
        val categoryTitle by bind<TextView>(R.id.titleText)
        val playlistTitleText by bind<TextView>(R.id.playlistTitleText)
        val descriptionText by bind<TextView>(R.id.descriptionText)
        val clipsTimeText by bind<TextView>(R.id.clipsTimeText)
        val playImageView by bind<ImageView>(R.id.playImageView)
    }
}

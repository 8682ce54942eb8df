/*
 * Binds one weekly question card and a horizontal carousel of its recent answer clips. The caller
 * sets the fields first. bind then turns each answer in questionData into a WeeklyClipHolder_
 * model for the carousel and fills the card's text views. It switches between the data views and a
 * progress view using loading, and wires two click targets to HarkWeeklyClickListener. The section
 * fields are passed unchanged to both the clip models and the card's click callbacks.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.getDurationMinsH
import com.dallevik.podcast.framework.extensions.getPodcastImageFromHash300
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder
import timber.log.Timber

abstract class YourHarkWeeklyItemHolder : EpoxyModelWithHolder<YourHarkWeeklyItemHolder.HeaderHolder>() {
    var title: String = ""
    var description: String = ""

    var playlistTitle: String? = ""
    var clipsNDuration: String? = ""

    var questionData: Question? = null
    var position: Int = 0

    /**
     * Defaults to -1 and is never changed here; it is only forwarded to clips and callbacks.
     */
    var cateSectionPosition: Int = -1
    var cateSectionType: String? = null
    var cateSectionName: String? = null


    var listener: HarkWeeklyClickListener? = null
    var clipClickListener: WeeklyClipHolder.WeeklyClipItemListener? = null

    /**
     * When true, the card's data views are hidden and the progress view is shown in their place.
     */
    var loading: Boolean = false

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)
        // When questionData is null, setModels is not called, so the carousel is not updated on
        // this bind.
        if (questionData != null) {
            // Each answer becomes one clip model. Its Epoxy id is the answer's _id and its
            // position is the answer's index, so the third answer gets position 2.
            questionData?.recentAnswers?.mapIndexed { index, answer ->
                WeeklyClipHolder_().apply {
                    id(answer._id)
                    position(index)
                    // A null answer title is shown as "Unknown Title".
                    title = answer.title ?: "Unknown Title"
                    answer.customAttributes.podcast?.let {
                        thumbUrl = it.getPodcastImageFromHash300()
                    }
                    duration = answer.getDurationMinsH()
                    description = answer.description
                    this.answer = answer
                    question = this@YourHarkWeeklyItemHolder.questionData
                    answerList = this@YourHarkWeeklyItemHolder.questionData?.recentAnswers as ArrayList<Answer>?
                    cateSectionName = this@YourHarkWeeklyItemHolder.cateSectionName
                    cateSectionType = this@YourHarkWeeklyItemHolder.cateSectionType
                    cateSectionPosition = this@YourHarkWeeklyItemHolder.cateSectionPosition
                    // This later assignment is the one that stays: each clip gets a mutable copy
                    // of recentAnswers, cast to ArrayList, instead of the question's own list.
                    answerList = this@YourHarkWeeklyItemHolder.questionData?.recentAnswers?.toMutableList() as ArrayList<Answer>?
                    listener = this@YourHarkWeeklyItemHolder.clipClickListener
                }
            }?.let {
                // Slightly more than one clip on screen so the next one peeks in
                holder.clipCarousel.setNumViewsToShowOnScreen(1.2f)
                // The values are left, top, right and bottom padding plus the gap between items,
                // all in dp: 16 dp on both sides and 12 dp between clips.
                holder.clipCarousel.setPadding(Carousel.Padding.dp(16, 0, 16, 0, 12))
                holder.clipCarousel.setModels(it)
            }
        }
        holder.tvTitle.text = title
        holder.tvPlaylistTitle.text = playlistTitle
        holder.tvSubTitle.text = description
        Timber.i("description-------------" + description)
        holder.tvClipCount.text = clipsNDuration

        // The data group and the progress view are always set to opposite visibilities.
        if (loading) {
            holder.groupData.setViewVisibility(false)
            holder.progressLayout.setViewVisibility(true)

        } else {
            holder.groupData.setViewVisibility(true)
            holder.progressLayout.setViewVisibility(false)
        }

        // A tap does nothing if questionData or listener is null. Otherwise the same five
        // arguments go to the play callback or, for the background, to the card callback.
        holder.ivBigPlay.setOnClickListener {
            questionData?.let { it1 ->
                listener?.onWeeklyHarkPlayClick(it1, position, cateSectionPosition, cateSectionType, cateSectionName)
            }
        }
        holder.backgroundLayout.setOnClickListener {
            questionData?.let { it1 ->
                listener?.onWeeklyHarkClick(it1, position, cateSectionPosition, cateSectionType, cateSectionName)
            }
        }

    }


    /**
     * Looks up each card view in the layout by its resource ID.
     */
    class HeaderHolder : KotlinEpoxyHolder() {
        val backgroundLayout by bind<View>(R.id.backgroundLayout)
        val clipCarousel by bind<Carousel>(R.id.clipCarousel)

        val tvTitle by bind<TextView>(R.id.tvTitle)
        val tvPlaylistTitle by bind<TextView>(R.id.tvPlaylistTitle)
        val tvSubTitle by bind<TextView>(R.id.tvSubTitle)
        val tvClipCount by bind<TextView>(R.id.tvClipCount)
        val ivBigPlay by bind<ImageView>(R.id.ivBigPlay)
        val progressLayout by bind<View>(R.id.progressLayout)
        /**
         * A ConstraintLayout Group, so one visibility call shows or hides all of the card's data
         * views together.
         */
        val groupData by bind<Group>(R.id.groupWeeklyData)

    }

    /**
     * The two callbacks take the same arguments and differ only in which view was tapped: the play
     * button or the card background.
     */
    interface HarkWeeklyClickListener {
        fun onWeeklyHarkClick(question: Question, sectionItemPosition: Int, sectionPosition: Int, sectionType: String?, sectionName: String?)
        fun onWeeklyHarkPlayClick(
            question: Question,
            sectionItemPosition: Int,
            sectionPosition: Int,
            sectionType: String?,
            sectionName: String?
        )
    }
}

/*
 * Epoxy model that draws a header card for one Question, with tinted background shapes, text
 * fields and a nested list of the question's recent answer clips. Each bind builds a new
 * HomeHeaderClipsController, feeds it the answers, the question and the expanded flag, and
 * attaches it to the inner EpoxyRecyclerView. The expanded state is copied from viewAllLess into
 * viewAllLessLocal on bind, then flipped in place by refreshClips without a rebind and reported
 * through onClickViewAll. Card, play, bookmark and more clicks reach VerticalHeaderListener only
 * while questionData is non-null.
 */
package com.dallevik.podcast.feature.home

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.episode.HomeHeaderClipItemHolder
import com.dallevik.podcast.feature.search.controller.HomeHeaderClipsController
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass(layout = R.layout.item_home_vertical_header_layout)
abstract class HomeVerticalHeaderItemHolder : EpoxyModelWithHolder<HomeVerticalHeaderItemHolder.HeaderHolder>() {

    /**
     * Parsed with Color.parseColor on every bind, so a string it cannot parse throws there; the
     * same holds for foregroundColor.
     */
    @EpoxyAttribute
    var backgroundColor = "#9A3127"

    @EpoxyAttribute
    var foregroundColor = "#732119"

    @EpoxyAttribute
    var title = ""

    @EpoxyAttribute
    var description = ""

    /**
     * Read in bind, so this and monthDateText must be set before the model is bound or the
     * lateinit access throws.
     */
    @EpoxyAttribute
    lateinit var totalTimeText : String

    @EpoxyAttribute
    lateinit var monthDateText : String

    @EpoxyAttribute
    lateinit var imageList : ArrayList<String>

    @EpoxyAttribute
    var viewAllText = ""

    /**
     * Only used to build the inner list's LinearLayoutManager.
     */
    @EpoxyAttribute
    var context: Context? = null

    @EpoxyAttribute
    var questionData: Question? = null

    /**
     * Starting expanded state for the clip list; copied into viewAllLessLocal at the start of
     * every bind.
     */
    @EpoxyAttribute
    var viewAllLess = false

    @EpoxyAttribute
    var answerCount = 0

    @EpoxyAttribute
    var listener: VerticalHeaderListener? = null

    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    var bookmarkVisibility = false

    @EpoxyAttribute
    var clipClickListener: HomeHeaderClipItemHolder.HeaderClipItemClickListener? = null

    /**
     * Picks the bookmark icon, and its negation is sent as the requested new state when the icon
     * is tapped.
     */
    @EpoxyAttribute
    var bookmarked = false

    /**
     * Not an Epoxy attribute, so it is left out of model equality and is overwritten by
     * viewAllLess on each bind; a toggle survives a rebind only if the parent stores the value
     * from onClickViewAll back into viewAllLess.
     */
    private var viewAllLessLocal = false


    override fun bind(holder: HeaderHolder) {
        super.bind(holder)

        viewAllLessLocal = viewAllLess

        //set colors
        holder.backgroundLayout.background.colorFilter = PorterDuffColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC)
        // SRC_IN keeps each ellipse's shape and alpha but replaces its colour with
        // foregroundColor.
        holder.backImageOne.colorFilter = PorterDuffColorFilter(Color.parseColor(foregroundColor), PorterDuff.Mode.SRC_IN)
        holder.backImageTwo.colorFilter = PorterDuffColorFilter(Color.parseColor(foregroundColor), PorterDuff.Mode.SRC_IN)

        //Set texts
        if (title.isBlank())
            // A blank title hides the view entirely, so it takes no space in the layout.
            holder.headerTextView.visibility = View.GONE
        else {
            holder.headerTextView.visibility = View.VISIBLE
            holder.headerTextView.text = title
        }
        holder.totalTimeTextView.text = totalTimeText
        holder.monthDateTextView.text = monthDateText
        holder.descriptionTextView.text = description

        //Answer clips
        val controller = HomeHeaderClipsController()
        controller.headerClipItemClickListener = clipClickListener
        // Copying into a fresh list makes a null question or null recentAnswers give an empty list
        // instead of null.
        val finalClipsList = mutableListOf<Answer>()
        questionData?.recentAnswers?.let { clips ->
            finalClipsList.addAll(clips)
        }
        controller.setClips(finalClipsList)
        controller.setHarklist(questionData)
        controller.setViewAll(viewAllLessLocal)

        //Show the view all / less toggle only when there are more than 3 clips
        if (finalClipsList.size > 3) {
            holder.viewAllLessTextView.visibility = View.VISIBLE
            holder.viewAllLessTextView.text = viewAllText
            holder.plusMinusImage.visibility = View.VISIBLE
            // Icon shows the action the next tap performs: expanded shows the less icon. With 5
            // clips and viewAllLess false, the plus icon and viewAllText are shown.
            if (viewAllLessLocal) {
                holder.plusMinusImage.setImageResource(R.drawable.ic_less_icon)
            } else {
                holder.plusMinusImage.setImageResource(R.drawable.ic_plus_icon)
            }
        } else {
            holder.viewAllLessTextView.visibility = View.GONE
            holder.plusMinusImage.visibility = View.GONE
        }

        holder.ivBookmark.setViewVisibility(bookmarkVisibility)
        if (bookmarked) {
            holder.ivBookmark.setImageResource(R.drawable.ic_bookmarked)
        } else {
            holder.ivBookmark.setImageResource(R.drawable.ic_bookmark)
        }
        // bookmarked itself is not changed here, so the icon only switches after the parent
        // rebinds with a new value; with bookmarked true, the click requests false.
        holder.ivBookmark.setOnClickListener {
            questionData?.let {
                listener?.onBookmarkHarklistClick(it, !bookmarked)
            }
        }
        holder.ivMore.setOnClickListener {
            questionData?.let {
                listener?.onHeaderMoreClicked(it)
            }
        }
        holder.backgroundLayout.setOnClickListener { questionData?.let { listener?.onHomeHeaderClick(it) } }
        holder.clipsRecyclerView.setController(controller)
        // A new vertical, non-reversed layout manager is created on every bind, along with the
        // controller.
        holder.clipsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        holder.clipsRecyclerView.setItemSpacingDp(2)

        holder.clipsRecyclerView.adapter = controller.adapter

        // Both toggle views call refreshClips with the controller built in this bind, so they act
        // on the list currently attached.
        holder.viewAllLessTextView.setOnClickListener { refreshClips(controller, holder) }
        holder.plusMinusImage.setOnClickListener { refreshClips(controller, holder) }
        holder.playImage.setOnClickListener { questionData?.let { listener?.onVerticalPlayClick(it) } }
    }

    /**
     * Flips the local state, tells the listener, then pushes a rebuilt clip list and the new flag
     * to the controller and updates text and icon in place. With 5 answers collapsed, a tap sets
     * the flag to true, the text to viewAllClipsText(5, true) and the less icon.
     */
    private fun refreshClips(clipsController: HomeHeaderClipsController, holder: HeaderHolder) {
        viewAllLessLocal = !viewAllLessLocal
        listener?.onClickViewAll(viewAllLessLocal)
        val finalClipsList = mutableListOf<Answer>()
        questionData?.recentAnswers?.let { clips ->
            finalClipsList.addAll(clips)
        }
        clipsController.setClips(finalClipsList)
        clipsController.setViewAll(viewAllLessLocal)
        holder.viewAllLessTextView.text =
            Utility.viewAllClipsText(questionData?.recentAnswers?.size ?: 0, viewAllLessLocal)
        holder.plusMinusImage.setImageResource(if (viewAllLessLocal) R.drawable.ic_less_icon else R.drawable.ic_plus_icon)
    }

    /**
     * Each view is looked up by its layout id through the KotlinEpoxyHolder bind delegate.
     */
    class HeaderHolder : KotlinEpoxyHolder() {
        val totalTimeTextView by bind<TextView>(R.id.totalTimeTextView)
        val headerTextView by bind<TextView>(R.id.titleText)
        val monthDateTextView by bind<TextView>(R.id.monthDateText)
        val descriptionTextView by bind<TextView>(R.id.descriptionText)
        val clipsRecyclerView by bind<EpoxyRecyclerView>(R.id.clipsRecyclerView)
        val viewAllLessTextView by bind<TextView>(R.id.viewAllLess)
        val playImage by bind<ImageView>(R.id.playImageView)
        val backImageOne by bind<ImageView>(R.id.ellipse_1)
        val backImageTwo by bind<ImageView>(R.id.ellipse_2)
        val backgroundLayout by bind<ConstraintLayout>(R.id.backgroundLayout)
        val plusMinusImage by bind<ImageView>(R.id.plusIcon)
        val ivBookmark by bind<ImageView>(R.id.ivBookmark)
        val ivMore by bind<ImageView>(R.id.ivMore)
    }

    /**
     * Implementers must provide the first three methods; the other four default to doing nothing.
     */
    interface VerticalHeaderListener {
        fun onHomeHeaderClick(question: Question)
        fun onVerticalPlayClick(question: Question)
        fun onClickViewAll(viewAllLessLocal : Boolean)
        fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {}
        fun onDownloadHarklistClick(question: Question) {}
        fun onShareQuestion(question: Question) {}
        fun onHeaderMoreClicked(question: Question) {}
    }
}

/*
 * Binds one weekly clip card in an Epoxy list: a thumbnail, the podcast name, an "n of m" index,
 * the title and description, an optional founded-by credit, and play and card taps that go to a
 * listener. The controller sets the attributes, and bind writes them into the views that
 * ClipItemHolder looks up by ID. The holder keeps one pre-draw listener across rebinds, so the
 * line split between title and description is worked out again before each draw.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.getPodPubBookName
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import de.hdodenhof.circleimageview.CircleImageView

@EpoxyModelClass
abstract class WeeklyClipHolder : EpoxyModelWithHolder<WeeklyClipHolder.ClipItemHolder>() {

    @EpoxyAttribute
    lateinit var thumbUrl: String

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var duration: String

    @EpoxyAttribute
    lateinit var answer: Answer

    @EpoxyAttribute
    var answerList: ArrayList<Answer>? = null

    /**
     * Zero-based: bind shows position + 1, so position 2 in a list of 5 answers passes 3 and 5 to
     * the index string.
     */
    @EpoxyAttribute
    var position: Int = -1

    @EpoxyAttribute
    var leftRightMargin: Int = 0

    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var cateSectionName: String? = null

    @EpoxyAttribute
    var description: String? = ""

    @EpoxyAttribute
    var bookmarked: Boolean = false

    @EpoxyAttribute
    var listener: WeeklyClipItemListener? = null

    @EpoxyAttribute
    var foundedBy: SpannableStringBuilder? = null

    @EpoxyAttribute
    var profileImageUrl: String? = null

    @EpoxyAttribute
    var question: Question? = null

    override fun bind(holder: ClipItemHolder) {
        super.bind(holder)
        val rounding = holder.ivClipImage.context.resources.getDimension(R.dimen.dp_6).toInt()
        holder.ivClipImage.setImageRoundedCorner(thumbUrl, rounding)
        holder.tvPodcastTitle.text = answer.getPodPubBookName()
        // A null answerList gives a total of 0 in the index text.
        holder.tvClipIndex.text = holder.tvClipIndex.resources.getString(R.string.clip_position_string, position + 1, answerList?.size ?: 0)

        // Title and description share at most 7 lines
        if (holder.titlePreDrawListener == null) {
            // Runs before each draw, after the title has been laid out with its current text, so
            // the description gets whatever is left of the 7 lines. A 3-line title leaves 4, and
            // an 8-line title gives -1, which is clamped to 0. Returning true lets the draw go
            // ahead.
            val preDrawListener = ViewTreeObserver.OnPreDrawListener {
                val minus = 7 - holder.tvTitle.lineCount
                holder.tvDescription.maxLines = if (minus < 0) 0 else minus
                true
            }
            // Stored on the holder so that a recycled holder does not add a second listener when
            // it is bound again. The listener reads only holder views, so it still works for
            // whichever model binds next.
            holder.titlePreDrawListener = preDrawListener
            holder.tvTitle.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        holder.tvTitle.text = title
        holder.tvDescription.text = description ?: ""

        // A null or blank foundedBy hides the whole credit row.
        if (foundedBy != null && !foundedBy!!.isBlank()) {
            foundedByVisibility(true,holder)
            holder.foundedByText.text = foundedBy
            Utility.changeLinkColor(holder.foundedByText)
            // Lets clickable spans inside foundedBy react to taps.
            holder.foundedByText.movementMethod = LinkMovementMethod.getInstance()
            profileImageUrl?.let {
                holder.ivFoundUser.setImageWithUrl(it)
            }
            // Shift the user image past the founded-by text
            if (holder.ivFoundUser.layoutParams is ConstraintLayout.LayoutParams) {
                val params = holder.ivFoundUser.layoutParams as ConstraintLayout.LayoutParams
                // The start margin is the measured width of foundedBy with one extra character in
                // front of it.
                params.marginStart = Utility.getWidthOfText(holder.foundedByText, "a$foundedBy")
            }
        } else {
            foundedByVisibility(false, holder)
        }

        holder.clipDurationTextView.text = duration

        // answerList is read when the tap happens, not at bind time. A null or empty list makes
        // the tap do nothing.
        holder.ivPlay.setOnClickListener {
            if (!answerList.isNullOrEmpty()) {
                listener?.onWeeklyClipPlayButtonClick(answer, answerList!!, question, position, cateSectionPosition, cateSectionType, cateSectionName)
            }
        }

        // holderView is the root item view, so a tap anywhere on the card that no child handles
        // opens the clip.
        holder.holderView.setOnClickListener {
            listener?.onWeeklyClipClick(answer)
        }
    }

    private fun getTextViewHeight(textView: TextView, text: String): Int {
        val bounds = Rect()
        val textPaint = textView.paint
        textPaint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height()
    }

    /**
     * The label and text are shown or hidden together, and ivFoundUser is set to GONE in both
     * branches.
     */
    private fun foundedByVisibility(isShow: Boolean , holder: ClipItemHolder){
        if (isShow){
            holder.foundedByLabel.visibility = View.VISIBLE
            holder.foundedByText.visibility = View.VISIBLE
            holder.ivFoundUser.visibility = View.GONE
        }else{
            holder.foundedByLabel.visibility = View.GONE
            holder.foundedByText.visibility = View.GONE
            holder.ivFoundUser.visibility = View.GONE
        }
    }

    /**
     * Callbacks for the card's two tap targets. The play callback gets the full answer list, the
     * item position and the section context, and the card callback gets only the answer.
     */
    interface WeeklyClipItemListener {
        /**
         * sectionItemPosition receives the model's position, and sectionPosition receives
         * cateSectionPosition.
         */
        fun onWeeklyClipPlayButtonClick(
            ans: Answer,
            answerList: ArrayList<Answer>,
            question: Question?,
            sectionItemPosition: Int,
            sectionPosition: Int,
            sectionType: String?,
            sectionName: String?
        )
        fun onWeeklyClipClick(ans: Answer)
    }

    class ClipItemHolder : KotlinEpoxyHolder() {
        lateinit var holderView: View

        /**
         * Null until the first bind. After that it holds the single listener registered on
         * tvTitle's view tree observer.
         */
        var titlePreDrawListener: ViewTreeObserver.OnPreDrawListener? = null

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Kept so that bind can set a click listener on the whole item.
            holderView = itemView
        }

        val ivClipImage by bind<ImageView>(R.id.ivClipImage)
        val tvTitle by bind<TextView>(R.id.tvTitle)
        val clipDurationTextView by bind<TextView>(R.id.durationTextView)
        val ivPlay by bind<ImageView>(R.id.ivPlay)
        val tvClipIndex by bind<TextView>(R.id.tvClipIndex)
        val tvPodcastTitle by bind<TextView>(R.id.tvPodcastTitle)
        val foundedByLabel by bind<TextView>(R.id.foundedByLabel)
        val ivFoundUser by bind<CircleImageView>(R.id.ivFoundUser)
        val foundedByText by bind<TextView>(R.id.foundedByText)
        val tvDescription by bind<TextView>(R.id.tvDescription)
    }
}

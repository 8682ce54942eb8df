/*
 * Binds one podcast clip card, a thumbnail with title, parent name, duration and creator, plus an
 * optional "founded by" row, a bookmark icon and a reorder handle. The caller fills the public
 * fields before Epoxy calls bind. bind copies them into the views of ClipItemHolder and attaches
 * click and touch handlers that report back through the optional RoundedClipItemListener.
 * ClipItemHolder looks up each view by id and keeps the root item view for margins and row clicks.
 */
package com.dallevik.podcast.feature.search.holder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.framework.extensions.getItemParentNameWithType
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setProfileImageWithUri
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import de.hdodenhof.circleimageview.CircleImageView

abstract class ClipItemRoundHolder : EpoxyModelWithHolder<ClipItemRoundHolder.ClipItemHolder>() {

    /**
     * Play passes this list along with the answer only when it is non-null and non-empty.
     * Otherwise play passes the answer alone.
     */
    var answerList: ArrayList<Answer>? = null
    /**
     * These lateinit fields must be assigned before bind. Reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var answer: Answer
    lateinit var title: String
    lateinit var duration: String
    lateinit var thumbUrl: String
    lateinit var creatorname: String
    /**
     * A blank value hides tvUserType.
     */
    var userType: String = ""
    /**
     * A null or blank value hides the label, the text and the avatar of the founded-by row.
     */
    var foundedBy: SpannableStringBuilder? = null
    var profileImageUrl: String? = null
    /**
     * When null, ivUser shows the placeholder drawable instead of loading a URI.
     */
    var profileImage: String? = null
    /**
     * Forwarded to onDragHandleTouch so the listener knows which row is being dragged.
     */
    var position: Int = 0

    var horizontalView: Boolean = false
    var reorderVisibility: Boolean = false
    var likeUnlikeVisibile: Boolean = false
    var likeCount: Int = 0
    var like: Boolean = false
    var bookmarked: Boolean = false
    /**
     * Applied as both the start and the end margin of the item view, for example 16 gives 16 on
     * each side.
     */
    var leftRightMargin: Int = 0

    var listener: RoundedClipItemListener? = null

    override fun bind(holder: ClipItemHolder) {
        super.bind(holder)

        holder.ivReorder.setViewVisibility(reorderVisibility)

        // Both branches set an icon because holders are recycled. Without the else, a row could
        // keep the previous row's bookmarked icon.
        if (bookmarked) holder.ivBookmarkClip.setImageResource(R.drawable.ic_bookmarked) else holder.ivBookmarkClip.setImageResource(R.drawable.ic_bookmark)

        holder.clipImage.setImageRoundedCorner(thumbUrl, holder.clipImage.context.resources.getDimension(R.dimen.dp_6).toInt());

        holder.tvPodcastTitle.text = answer.getItemParentNameWithType()
        holder.clipTitleTextView.text = title;

        // In the horizontal layout the podcast title always takes exactly 2 lines. The vertical
        // layout allows 1 to 3 lines.
        if (horizontalView) {
            holder.clipTitleTextView.maxLines = 2
            holder.clipTitleTextView.minLines = 1
            holder.tvPodcastTitle.maxLines = 2
            holder.tvPodcastTitle.minLines = 2
        } else {
            holder.clipTitleTextView.maxLines = 3
            holder.clipTitleTextView.minLines = 1
            holder.tvPodcastTitle.maxLines = 3
            holder.tvPodcastTitle.minLines = 1
        }

        if (foundedBy.isNullOrBlank()) {
            foundedByVisibility(false, holder)
        } else {
            foundedByVisibility(true, holder)
            holder.foundedByText.setText(foundedBy)
            Utility.changeLinkColor(holder.foundedByText)
            holder.foundedByText.setMovementMethod(LinkMovementMethod.getInstance());
            profileImageUrl?.let { holder.ivFoundUser.setImageWithUrl(it) }
            // The avatar offset is only adjusted when the avatar sits directly in a
            // ConstraintLayout. Otherwise the layout's own position is kept.
            if (holder.ivFoundUser.layoutParams is ConstraintLayout.LayoutParams) {
                // marginStart is set to the width that foundedByText would use to draw the
                // founded-by text with one extra character "a" in front.
                val layoutParams = holder.ivFoundUser.layoutParams as ConstraintLayout.LayoutParams
                // Place the founder avatar just after the rendered "founded by" text
                layoutParams.marginStart = Utility.getWidthOfText(
                    holder.foundedByText,
                    "a" + foundedBy!!
                )
            }
        }

        // The margins are changed only when the item view's params are RecyclerView.LayoutParams.
        // Any other params type keeps its existing margins.
        if (holder.holderView.layoutParams is RecyclerView.LayoutParams) {
            (holder.holderView.layoutParams as RecyclerView.LayoutParams).marginEnd =
                leftRightMargin
            (holder.holderView.layoutParams as RecyclerView.LayoutParams).marginStart =
                leftRightMargin
        }
        holder.clipDurationTextView.text = duration
        holder.playImage.setOnClickListener {
            // The answer and the list are read when the click happens, not when bind runs.
            if (answerList.isNullOrEmpty()) {
                listener?.onPlayButtonClick(answer)
            } else {
                listener?.onPlayButtonClick(answer, answerList!!)
            }

        }
        holder.tvUserName.text = creatorname

        holder.tvUserType.setViewVisibility(!userType.isBlank())
        holder.tvUserType.text = userType

        // A non-null profileImage is loaded as a URI with setProfileImageWithUri.
        if (profileImage == null) holder.ivUser.setImageResource(R.drawable.profile_image_placeholder) else holder.ivUser.setProfileImageWithUri(profileImage!!)

        holder.holderView.setOnClickListener {
            // Passes the Epoxy model id so the listener can tell which model was clicked.
            listener?.onClick(answer, this.id())
        }

        holder.ivBookmarkClip.setOnClickListener {
            // Sends the toggled value but does not change bookmarked itself. The icon only changes
            // when the model is rebuilt with the new state and bound again.
            listener?.onBookmarkClipClick(answer, !bookmarked)
        }

        holder.ivMoreClip.setOnClickListener { listener?.onMoreOptionClick(answer) }

        holder.ivReorder.setOnTouchListener { view, event ->
            listener?.onDragHandleTouch(view, event, position)
            // Returning true consumes every touch on the handle, including ones the listener
            // ignores.
            true
        }

    }

    /**
     * Shows or hides the founded-by label, text and avatar together, using GONE so hidden views
     * take no space.
     */
    private fun foundedByVisibility(visible: Boolean, holder: ClipItemHolder) {
        if (visible) {
            holder.foundedByLabel.visibility = View.VISIBLE
            holder.foundedByText.visibility = View.VISIBLE
            holder.ivFoundUser.visibility = View.VISIBLE

        } else {
            holder.foundedByLabel.visibility = View.GONE
            holder.foundedByText.visibility = View.GONE
            holder.ivFoundUser.visibility = View.GONE
        }
    }

    /**
     * Views are bound lazily by id through KotlinEpoxyHolder's bind delegate.
     */
    class ClipItemHolder : KotlinEpoxyHolder() {
        val clipImage by bind<ImageView>(R.id.clipImage)

        val clipTitleTextView by bind<TextView>(R.id.clipTitle)
        val clipDurationTextView by bind<TextView>(R.id.durationTextView)
        val playImage by bind<ImageView>(R.id.playPauseImage)


        val tvUserName by bind<TextView>(R.id.userNameText)
        val tvUserType by bind<TextView>(R.id.userType)
        val ivUser by bind<ImageView>(R.id.userImage)

        val ivReorder by bind<ImageView>(R.id.ivReorder)
        val tvPodcastTitle by bind<TextView>(R.id.tvPodcastTitle)

        val foundedByLabel by bind<TextView>(R.id.foundedByLabel)
        val ivFoundUser by bind<CircleImageView>(R.id.ivFoundUser)

        val foundedByText by bind<TextView>(R.id.foundedByText)
        val ivBookmarkClip by bind<ImageView>(R.id.ivBookmarkClip)
        val ivMoreClip by bind<ImageView>(R.id.ivMoreClip)

        /**
         * Assigned in bindView. Reading it before Epoxy calls bindView throws.
         */
        lateinit var holderView: View
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }
}

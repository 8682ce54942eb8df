/*
 * Renders the header of a clip detail screen as an Epoxy model. Epoxy sets the annotated attribute
 * fields, then calls bind, which pushes them into the views that HeaderHolder looks up. Every tap
 * is sent to the single ClipDetailHeaderClickListener, mostly with answerData as the payload. The
 * click lambdas read the listener and answerData fields when the tap happens, not when bind runs,
 * so they use whatever this model instance holds at that moment.
 */
package com.dallevik.podcast.feature.clip

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

abstract class ClipDetailHeaderItemHolder : EpoxyModelWithHolder<ClipDetailHeaderItemHolder.HeaderHolder>() {

    /**
     * Each callback receives the clip's Answer, except the playlist title callback, which receives
     * the Question nested in that Answer.
     */
    interface ClipDetailHeaderClickListener {
        fun onRepostClipClick(answer: Answer)
        fun onPlayListSponsorClick(question: Answer)
        fun onClipCreatorClick(answer: Answer)
        fun onHeaderThumbImageClick(answer: Answer)
        fun onPlayListTitleClick(questionData: Question)
        fun onPlayClick(answer: Answer)
        fun onDeclineClick(answer: Answer)
        fun onApproveClick(answer: Answer)
        fun onLikeClick(answer: Answer, liked: Boolean)
    }

    /**
     * The lateinit attributes must be set before bind runs; reading one that was never set throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var duration: String

    @EpoxyAttribute
    lateinit var thumbUrl: String

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var username: String

    @EpoxyAttribute
    lateinit var description: String

    /**
     * Compared by uid with HarkClient.meUser to choose the avatar loader. If both creator and
     * meUser are null, null == null is true and the profile loader is used.
     */
    @EpoxyAttribute
    var creator: Creator? = null

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    lateinit var userThumbUrl: String

    @EpoxyAttribute
    var userType: String? = null

    @EpoxyAttribute
    var backgroundColor: String? = null

    @EpoxyAttribute
    lateinit var album: String

    @EpoxyAttribute
    lateinit var episodeFrom: SpannableStringBuilder

    @EpoxyAttribute
    var fromTypeVisible = false

    @EpoxyAttribute
    var liked = false

    @EpoxyAttribute
    var likeCount = 0

    /**
     * DoNotHash keeps this field out of the model's equals and hashCode, so Epoxy's diffing does
     * not rebind the view when only this value changes.
     */
    @EpoxyAttribute(DoNotHash)
    lateinit var answerData: Answer

    @EpoxyAttribute(DoNotHash)
    var listener: ClipDetailHeaderClickListener? = null

    /**
     * When true, the suggestion button layout is shown and the like and save-clip groups are
     * hidden, as a pair of opposite states.
     */
    @EpoxyAttribute
    var suggesstedClipView = false

    @EpoxyAttribute
    var repostVisibility = true

    @EpoxyAttribute
    var playlistTitle: String = ""

    /**
     * Each view is bound lazily by its id, so the layout inflated for this model must contain
     * every one of these ids.
     */
    class HeaderHolder : KotlinEpoxyHolder() {
        val thumbImage by bind<ImageView>(R.id.thumbImage)
        val albumName by bind<TextView>(R.id.albumName)
        val episodefromText by bind<TextView>(R.id.episodefromText)
        val titleText by bind<TextView>(R.id.titleText)
        val playImage by bind<ImageView>(R.id.playImage)
        val profileImage by bind<ImageView>(R.id.profileImage)
        val nameLayout by bind<View>(R.id.nameLayout)
        val usernameText by bind<TextView>(R.id.username)
        val durationText by bind<TextView>(R.id.durationText)
        val verifiedImage by bind<ImageView>(R.id.verifiedImage)
        val declineButton by bind<Button>(R.id.declineButton)
        val approveButton by bind<Button>(R.id.approveButton)
        val suggestedClipButtonLayout by bind<View>(R.id.suggestedClipButtonLayout)
        val tvPlaylistTitle by bind<TextView>(R.id.tvPlaylistTitle)
        val usertypeText by bind<TextView>(R.id.userType)
        val tvSaveClip by bind<TextView>(R.id.tvSaveClip)
        val descriptionTextView by bind<TextView>(R.id.descriptionText)
        val tvPlaylistSponsor by bind<TextView>(R.id.tvPlaylistSponsor)
        val repostGroup by bind<Group>(R.id.repostGroup)
        val tvFromType by bind<TextView>(R.id.tvFromType)
        val ivLike by bind<ImageView>(R.id.ivLike)
        val likeGroup by bind<Group>(R.id.likeGroup)
        val saveClipGroup by bind<Group>(R.id.saveClipGroup)
    }

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)

        holder.thumbImage.setImageRoundedCorner(
            thumbUrl,
            holder.thumbImage.context.resources.getDimension(R.dimen.dp_6).toInt()
        )
        // Local vals take a single read of each property, so the comparison and the image load
        // below use the same values.
        val userThumbUrl = userThumbUrl
        val creator = creator
        // The signed-in user's own avatar is loaded through the profile image loader
        if (creator?.uid == HarkClient.meUser?.uid) {
            holder.profileImage.setProfileImageWithUrl(userThumbUrl)
        } else {
            holder.profileImage.setImageWithUrl(userThumbUrl)
        }
        holder.repostGroup.setViewVisibility(repostVisibility)
        // The verified badge is always hidden here, even though a creator click listener is
        // attached to it further down.
        holder.verifiedImage.setViewVisibility(false)
        holder.albumName.setText(album)
        holder.tvFromType.setViewVisibility(fromTypeVisible)
        holder.episodefromText.text = episodeFrom
        Utility.changeLinkColor(holder.episodefromText)
        // LinkMovementMethod lets clickable spans inside the episodeFrom builder receive taps.
        // Without it, the link spans would only be drawn.
        holder.episodefromText.movementMethod = LinkMovementMethod.getInstance()
        holder.episodefromText.isSelected = true

        holder.titleText.text = title

        // An empty description removes the view with GONE. The old text is not cleared, but the
        // view is not shown.
        if (description.isNotEmpty()) {
            holder.descriptionTextView.visibility = View.VISIBLE
            holder.descriptionTextView.text = description
        } else {
            holder.descriptionTextView.visibility = View.GONE
        }

        holder.usernameText.text = username
        // A null, empty or whitespace-only userType hides the label, and null is shown as an empty
        // string.
        holder.usertypeText.setViewVisibility(userType?.isNotBlank() == true)
        holder.usertypeText.text = userType ?: ""
        holder.durationText.text = duration
        holder.suggestedClipButtonLayout.setViewVisibility(suggesstedClipView)
        holder.tvPlaylistTitle.text = playlistTitle
        // Sponsor is looked up from answerData.question. When it is null, the label is hidden, and
        // any click listener set on an earlier bind stays attached.
        val sponsor = Utility.getSponsorFromQuestion(answerData.question)

        if (sponsor != null) {
            holder.tvPlaylistSponsor.setViewVisibility(true)
            holder.tvPlaylistSponsor.text =
                holder.tvPlaylistSponsor.resources.getString(
                    R.string.sponsored_by_name,
                    sponsor.name
                )
            holder.tvPlaylistSponsor.setOnClickListener {
                listener?.onPlayListSponsorClick(answerData)
            }
        } else {
            holder.tvPlaylistSponsor.setViewVisibility(false)
        }
        holder.tvSaveClip.setOnClickListener {
            listener?.onRepostClipClick(answerData)
        }
        Utility.changeLikeImage(holder.ivLike, liked)

        // The like and save-clip groups follow suggesstedClipView. For example, true hides both
        // groups, while false shows both.
        showHideVisibilityOnSuggestion(holder, suggesstedClipView)

        // Tapping the title does nothing when answerData.question is null, because the let block
        // is skipped.
        holder.tvPlaylistTitle.setOnClickListener {
            answerData.question?.let { question ->
                listener?.onPlayListTitleClick(question)
            }
        }

        holder.playImage.setOnClickListener {
            listener?.onPlayClick(answerData)
        }
        holder.ivLike.setOnClickListener {
            // This passes the liked value the model was built with. It does not read the current
            // state of the image.
            listener?.onLikeClick(answerData, liked)
        }
        holder.profileImage.setOnClickListener {
            // The avatar, the name layout and the verified badge all go to the same creator
            // callback.
            clickOnClipCreator(listener, answerData)
        }
        holder.nameLayout.setOnClickListener {
            clickOnClipCreator(listener, answerData)
        }
        holder.verifiedImage.setOnClickListener {
            clickOnClipCreator(listener, answerData)
        }

        holder.declineButton.setOnClickListener {
            listener?.onDeclineClick(answerData)
        }

        holder.approveButton.setOnClickListener {
            listener?.onApproveClick(answerData)
        }

        holder.thumbImage.setOnClickListener {
            listener?.onHeaderThumbImageClick(answerData)
        }
    }

    /**
     * The parameter shadows the field of the same name. Its value is inverted, so suggestion mode
     * hides the like and save-clip groups.
     */
    private fun showHideVisibilityOnSuggestion(
        holder: HeaderHolder,
        suggesstedClipView: Boolean
    ) {
        holder.likeGroup.setViewVisibility(!suggesstedClipView)
        holder.saveClipGroup.setViewVisibility(!suggesstedClipView)
    }

    /**
     * If no listener is set, the safe call makes the tap a no-op.
     */
    private fun clickOnClipCreator(
        listener: ClipDetailHeaderClickListener?,
        answerData: Answer
    ) {
        listener?.onClipCreatorClick(answerData)
    }
}

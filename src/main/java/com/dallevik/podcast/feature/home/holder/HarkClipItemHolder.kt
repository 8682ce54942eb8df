/*
 * Binds one podcast clip row from Epoxy attributes: artwork with rounded corners, title, an
 * optional credit line with tappable links, episode, album and duration text, a like icon and a
 * play or pause icon. Epoxy writes the attributes into a generated subclass, and bind copies them
 * into the views of a recycled HarkHolder. Taps go back out through HarkClipItemClickListener,
 * carrying answerData, the model id, position or the whole answers list. HarkHolder.bindView runs
 * when the view is first bound to a holder and sets horizontal padding, while bind runs on every
 * rebind.
 */
package com.dallevik.podcast.feature.home.holder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import de.hdodenhof.circleimageview.CircleImageView

@EpoxyModelClass
abstract class HarkClipItemHolder : EpoxyModelWithHolder<HarkClipItemHolder.HarkHolder>() {
    /**
     * The lateinit attributes here and below must be set on the model before bind, or reading them
     * throws UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var imageUrl: String

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var foundedBy: SpannableStringBuilder? = null

    @EpoxyAttribute
    var profileImageUrl: String? = null

    @EpoxyAttribute
    var verified: Boolean = false

    @EpoxyAttribute
    lateinit var backgroundColor: String

    @EpoxyAttribute
    lateinit var duration : String

    @EpoxyAttribute
    var fromEpisode : String = ""

    @EpoxyAttribute
    lateinit var album : String

    /**
     * Sent whole to the play button listener together with position, so the listener can find this
     * clip inside the full list.
     */
    @EpoxyAttribute
    var answers : ArrayList<Answer>  = ArrayList()


    @EpoxyAttribute
    var playing : Boolean = false

    @EpoxyAttribute
    var position = 0

    @EpoxyAttribute
    lateinit var answerData: Answer

    @EpoxyAttribute
    var listener: HarkClipItemClickListener? = null

    @EpoxyAttribute
    var likeCount = 0

    @EpoxyAttribute
    var liked = false



    /**
     * Every field is set again on each call because the holder's views are reused and would
     * otherwise keep values from an earlier row.
     */
    override fun bind(holder: HarkHolder) {
        super.bind(holder)

        // getDimension returns pixels and toInt truncates, so 6dp at density 2.5 gives 15 px.
        val cornerRadius = holder.clipImage.context.resources.getDimension(R.dimen.dp_6).toInt()
        holder.clipImage.setImageRoundedCorner(imageUrl, cornerRadius)
        holder.titleText.text = title
        // Null, empty or whitespace-only text hides both the label and the credit text.
        if(!foundedBy.isNullOrBlank()){
            foundedByVisibility(true,holder)
            holder.foundedByText.text = foundedBy
            Utility.changeLinkColor(holder.foundedByText)
            // Without LinkMovementMethod the link spans in foundedBy would show but not react to
            // taps.
            holder.foundedByText.movementMethod = LinkMovementMethod.getInstance()
            profileImageUrl?.let { holder.userImage.setImageWithUrl(it) }
            // The type check keeps the cast from throwing when the image sits in a layout other
            // than ConstraintLayout.
            if (holder?.userImage?.layoutParams is ConstraintLayout.LayoutParams) {
                val params = holder.userImage.layoutParams as ConstraintLayout.LayoutParams
                // Shift the user image past the founder text plus one extra character
                params.marginStart =
                    Utility.getWidthOfText(holder.foundedByText, "a" + foundedBy!!)
            }
        }else{
            foundedByVisibility(false,holder)
        }
        holder.tvLikeCount.visibility = View.GONE
        holder.tvLikeCount.text = likeCount.toString()
        Utility.changeLikeImage(holder.ivLike,liked)
        holder.fromEpisodeText.text = fromEpisode
        holder.albumName.text = album
        holder.durationText.text = duration
        // Resetting the icon on every bind stops a reused row from showing another clip's pause
        // state.
        changePlayPauseImage(holder,playing)

        // One row tap fires two callbacks in order: onClick with the model id, then
        // onPlayerClipClick with position.
        holder.clipItem.setOnClickListener {
            listener?.onClick(answerData, id())
            listener?.onPlayerClipClick(position)
        }

        holder.ivLike.setOnClickListener {
            // Sends the like state as bound and does not change the icon here; the new state only
            // shows once the model is bound again.
            listener?.onLikeClipClick(answerData,liked)
        }

        holder.playImage.setOnClickListener {
            listener?.onClipPlayButtonClick(answers,position)
        }

    }

    /**
     * Shows the pause icon while the clip plays and the play icon otherwise.
     */
    private fun changePlayPauseImage(holder : HarkHolder,playing : Boolean){
        if(playing){
            holder.playImage.setImageResource(
                com.dallevik.podcast.R.drawable.pause_icon
            )
        }else{
            holder.playImage.setImageResource(
                com.dallevik.podcast.R.drawable.ic_play
            )
        }
    }



    /**
     * The label and credit text follow isVisible, while userImage is set to GONE in both branches.
     */
    private fun foundedByVisibility(isVisible : Boolean,holder : HarkHolder){
        if(isVisible){
            holder.foundedByLabel.visibility =  View.VISIBLE
            holder.foundedByText.visibility =  View.VISIBLE
            holder.userImage.visibility = View.GONE
        }else{
            holder.foundedByLabel.visibility =  View.GONE
            holder.foundedByText.visibility =  View.GONE
            holder.userImage.visibility = View.GONE
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface HarkClipItemClickListener {
        fun onClick(ans: Answer, pos: Long) {}
        fun onClipPlayButtonClick(answers: List<Answer>, position: Int) {}
        fun onPlayerClipClick(position: Int) {}
        fun onLikeClipClick(answer : Answer,liked : Boolean){}
    }


    /**
     * Each property is looked up by its view id in the item view through the inherited bind
     * delegate.
     */
    class HarkHolder : KotlinEpoxyHolder() {
        val clipItem by bind<View>(R.id.clipItem)
        val clipImage by bind<ImageView>(R.id.clipImage)
        val titleText by bind<TextView>(R.id.titleText)
        val foundedByLabel by bind<TextView>(R.id.foundedByLabel)
        val foundedByText by bind<TextView>(R.id.foundedByText)
        val userImage by bind<CircleImageView>(R.id.userImage)
        val fromEpisodeText by bind<TextView>(R.id.fromEpisodeText)
        val albumName by bind<TextView>(R.id.albumName)
        val durationText by bind<TextView>(R.id.durationText)
        val playImage by bind<ImageView>(R.id.playImage)
        val tvLikeCount by bind<TextView>(R.id.tvLikeCount)
        val ivLike by bind<ImageView>(R.id.ivLike)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // Converts 16dp to whole pixels and applies it to the start and end sides only,
            // leaving top and bottom at zero.
            val margin = itemView.context.resources.getDimension(R.dimen.dp_16).toInt()
            itemView.setPadding(
                margin,
                0,
                margin,
                0
            )

        }
    }
}

/*
 * Epoxy model for the publisher header: bind fills the cover image, title, optional artist name,
 * description and optional website row from attributes the controller sets. Both text views get
 * LinkMovementMethod so the ClickableSpans built by the controller respond to taps.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

/**
 * Epoxy generates PublisherDetailHeaderItemHolder_ from this abstract class; titleText and
 * description are lateinit, so bind throws unless both were set.
 */
@EpoxyModelClass(layout = R.layout.header_item_holder)
abstract class PublisherDetailHeaderItemHolder :
    EpoxyModelWithHolder<PublisherDetailHeaderItemHolder.HeaderHolder>() {

    @EpoxyAttribute
    var position: Int = 0
    @EpoxyAttribute
    var imageUrl: String? = null
    @EpoxyAttribute
    lateinit var titleText: String
    @EpoxyAttribute
    lateinit var description: SpannableStringBuilder
    @EpoxyAttribute
    var artistnameText: String? = null
    @EpoxyAttribute
    var visitShowText: SpannableStringBuilder? = null
    @EpoxyAttribute
    var listener: HeaderClickListener? = null


    override fun bind(holder: HeaderHolder) {
        super.bind(holder)

        // No image is loaded when imageUrl is null; the corner radius is the dp_6 dimension in
        // pixels.
        imageUrl?.let {
            holder.thumbImage.setImageRoundedCorner(
                it,
                holder.title.context.resources.getDimension(R.dimen.dp_6).toInt()
            )
        }

        holder.title.setText(titleText)
        // A null or blank artist name hides the row; the text is still set, to empty when null.
        holder.artistName.setViewVisibility(!artistnameText.isNullOrBlank())
        holder.artistName.setText(artistnameText ?: "")
        holder.descriptionText.setText(description)
        Utility.changeLinkColor(holder.descriptionText)
        // Without LinkMovementMethod the More/less ClickableSpan in the description would not
        // receive taps.
        holder.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        //Checking if visitShow Text is not empty then setting it
        if (visitShowText.isNullOrBlank()) {
            holder.visitShow.visibility = View.GONE
        } else {
            holder.visitShow.visibility = View.VISIBLE
            holder.visitShow.text = visitShowText
            Utility.changeLinkColor(holder.visitShow)
            holder.visitShow.movementMethod = LinkMovementMethod.getInstance()
            // Selecting the view is what lets a marquee ellipsize scroll, if the layout uses one.
            holder.visitShow.isSelected = true
        }

    }

    /**
     * Both callbacks have empty default bodies, so implementers override only what they need; bind
     * never calls them.
     */
    interface HeaderClickListener {
        fun onSubscribeButtonClick(podcastHref: String, subscribed: Boolean) {}
        fun onBellIconClick(podcastSlug: String, notified: Boolean) {}
    }

    /**
     * Each view is looked up by id through KotlinEpoxyHolder's bind delegate.
     */
    class HeaderHolder : KotlinEpoxyHolder() {
        val thumbImage by bind<ImageView>(R.id.ivThumbImage)
        val title by bind<TextView>(R.id.tvTitle)
        val artistName by bind<TextView>(R.id.tvArtistName)
        val descriptionText by bind<TextView>(R.id.tvDescriptionText)
        val visitShow by bind<TextView>(R.id.tvVisitShow)
    }
}

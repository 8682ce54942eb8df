/*
 * Epoxy model for the audiobook detail header. The caller sets the text fields before binding.
 * `bind` then pushes them into the views held by `HeaderHolder`. It loads the cover with 6dp
 * rounded corners and makes links in the description and visit-show text clickable.
 */
package com.dallevik.podcast.feature.audiobook

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

abstract class AudiobookDetailHeaderItemHolder :
    EpoxyModelWithHolder<AudiobookDetailHeaderItemHolder.HeaderHolder>() {

    var imageUrl: String? = null
    var position = 0
    lateinit var titleText: String
    lateinit var artistnameText: String
    lateinit var description: SpannableStringBuilder
    var visitShowText: SpannableStringBuilder? = null
    lateinit var podcastSlug: String

    var listener: HeaderClickListener? = null

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)

        // The image is loaded only when a URL is present; with a null URL the thumbnail view is
        // left as it was.
        imageUrl?.let {
            holder.thumbImage.setImageRoundedCorner(
                    it,
                    holder.title.context.resources.getDimension(R.dimen.dp_6).toInt()
            )
        }

        // `titleText`, `artistnameText` and `description` are lateinit, so each must be assigned
        // before `bind` or reading it throws.
        holder.title.text = titleText
        holder.artistName.text = artistnameText

        holder.descriptionText.text = description
        // Link spans only react to taps once `LinkMovementMethod` is installed; `changeLinkColor`
        // is applied to the same view first.
        Utility.changeLinkColor(holder.descriptionText)
        holder.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Null, empty or whitespace-only text hides the row with GONE, so it takes no layout
        // space. Any other text shows it.
        if (visitShowText.isNullOrBlank()) {
            holder.visitShow.visibility = View.GONE
        } else {
            holder.visitShow.visibility = View.VISIBLE
            holder.visitShow.text = visitShowText
            Utility.changeLinkColor(holder.visitShow)
            holder.visitShow.movementMethod = LinkMovementMethod.getInstance()
            // Puts the visit-show view into the selected state every time it is shown.
            holder.visitShow.isSelected = true
        }


    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the ones it
     * needs.
     */
    interface HeaderClickListener {
        fun onSubscribeButtonClick(podcastHref: String, subscribed: Boolean) {}
        fun onBellIconClick(podcastSlug: String, notified: Boolean) {}
    }

    /**
     * Each property is looked up by its view id from the inflated header layout.
     */
    class HeaderHolder : KotlinEpoxyHolder() {
        val thumbImage by bind<ImageView>(R.id.ivThumbImage)
        val title by bind<TextView>(R.id.tvTitle)
        val artistName by bind<TextView>(R.id.tvArtistName)
        val descriptionText by bind<TextView>(R.id.tvDescriptionText)
        val visitShow by bind<TextView>(R.id.tvVisitShow)
    }
}

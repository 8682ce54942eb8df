/*
 * Defines an Epoxy model for a horizontal podcast row with a square thumbnail, a title, an
 * optional artist line and a follow button. In bind it sizes and loads the thumbnail, decides
 * whether the artist and the button are visible, and sets the button's label state from
 * subscribed. It also sends taps on the row and on the button to an optional
 * ShowItemClickListener. The nested holder stores the root view and its layout bottom padding once
 * in bindView, so bind can switch between zero and that padding when views are recycled.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomFollowButton
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.hori_podcast_item_layout)
abstract class HoriPodcastItemHolder : EpoxyModelWithHolder<HoriPodcastItemHolder.HoriPodcastHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var artist: String = ""

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var heightWidth: Int = 0

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var removeBottomPadding: Boolean = false

    @EpoxyAttribute
    lateinit var podcast: EpisodeDetail

    /**
     * The visibility flags and subscribed all default to true, so a caller that sets none of them
     * gets a visible artist line, a visible button and the subscribed state.
     */
    @EpoxyAttribute
    var showSubscribe: Boolean = true

    @EpoxyAttribute
    var showArtist: Boolean = true

    @EpoxyAttribute
    var subscribed: Boolean = true

    /**
     * Excluded from equality, so a new listener instance alone does not trigger a rebind.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: ShowItemClickListener? = null


    override fun bind(holder: HoriPodcastHolder) {
        super.bind(holder)
        // Both branches run so a recycled view does not keep padding left by a previous model.
        if (removeBottomPadding) {
            holder.itemHolder.setPadding(
                holder.itemHolder.paddingLeft,
                holder.itemHolder.paddingTop,
                holder.itemHolder.paddingRight,
                0
            )
        } else {
            holder.itemHolder.setPadding(
                holder.itemHolder.paddingLeft,
                holder.itemHolder.paddingTop,
                holder.itemHolder.paddingRight,
                holder.originalBottomPadding
            )
        }

        // The values are pixels and the thumbnail is always square. The default 0 gives a
        // zero-size thumbnail unless the caller sets a value, for example 120 gives 120 by 120.
        holder.thumbImage.layoutParams.height = heightWidth
        holder.thumbImage.layoutParams.width = heightWidth

        thumbUrl?.let { thumb ->
            holder.thumbImage.setImageRoundedCorner(
                thumb,
                holder.thumbImage.context.resources.getDimension(R.dimen.dp_6).toInt()
            )
        }

        holder.showTitle.text = title
        if (artist.isBlank()) {
            holder.artistName.visibility = View.GONE
        } else {
            holder.artistName.visibility = View.VISIBLE
            holder.artistName.text = artist
        }
        updateSubscribeButton(holder.subscribeButton, subscribed)
        // This call sets the final visibility, replacing the one set just above. For example, with
        // showArtist false and artist "A", the text is set but the line stays hidden.
        holder.artistName.setViewVisibility(showArtist && artist.isNotBlank())
        holder.subscribeButton.setViewVisibility(showSubscribe)

        // Passes the model's Epoxy id so the listener can tell which row was tapped.
        holder.showRoot.setOnClickListener { listener?.onClick(podcast, this.id()) }
        holder.subscribeButton.setOnClickListener {
            // Reports the subscribed state as it was bound, leaving the listener to decide between
            // follow and unfollow. The button only changes when a rebuild binds a new value.
            listener?.onSubscribeButtonClick(podcast, subscribed)
        }
    }


    /**
     * Reads both labels from the button's own resources and passes them to changeButton together
     * with the flag. Which label appears for which state is decided inside CustomFollowButton.
     */
    private fun updateSubscribeButton(
        subscribeButton: CustomFollowButton,
        subscribed: Boolean
    ) {
        val subscribeText = subscribeButton.resources.getString(R.string.subscribe)
        val unsubscribeText = subscribeButton.resources.getString(R.string.unsubscribe)
        subscribeButton.changeButton(subscribed, subscribeText, unsubscribeText)
    }

    class HoriPodcastHolder : KotlinEpoxyHolder() {
        val subscribeButton by bind<CustomFollowButton>(R.id.subscribeButton)
        val thumbImage by bind<ImageView>(R.id.thumbImage)
        val showTitle by bind<TextView>(R.id.showTitle)
        val artistName by bind<TextView>(R.id.artistName)
        val showRoot by bind<View>(R.id.showRoot)

        public lateinit var itemHolder: View
        var originalBottomPadding: Int = 0
        /**
         * Called once per holder before any bind, so originalBottomPadding holds the padding from
         * the layout and not one changed by bind.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            itemHolder = itemView;
            originalBottomPadding = itemView.paddingBottom
        }
    }
}

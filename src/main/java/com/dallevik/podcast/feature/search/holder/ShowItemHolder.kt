/*
 * Binds one show row in an Epoxy list. Epoxy fills the annotated attributes, and bind copies them
 * into the views of ShowHolder: it sizes the thumbnail, sets texts and visibility, and wires taps
 * to ShowItemClickListener. ShowHolder records the layout's original bottom padding when its view
 * is bound. That lets bind switch the padding off and back on as views are reused.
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

@EpoxyModelClass
abstract class ShowItemHolder :
    EpoxyModelWithHolder<ShowItemHolder.ShowHolder>() {

    @EpoxyAttribute
    var listener: ShowItemClickListener? = null

    @EpoxyAttribute
    lateinit var podcast: EpisodeDetail

    @EpoxyAttribute
    var removeBottomPadding = false

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var heightWidth: Int = 0

    @EpoxyAttribute
    var artist: String = ""

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var showSubscribe: Boolean = true

    @EpoxyAttribute
    var showArtist: Boolean = true

    @EpoxyAttribute
    var subscribed: Boolean = true

    override fun bind(holder: ShowHolder) {
        super.bind(holder)

        // Zeroing the padding in place would stick on a recycled view, so the else branch restores
        // the bottom padding saved in bindView.
        if (removeBottomPadding) {
            with(holder.itemHolder) {
                setPadding(paddingLeft, paddingTop, paddingRight, 0)
            }
        } else {
            with(holder.itemHolder) {
                setPadding(paddingLeft, paddingTop, paddingRight, holder.defaultBottomPadding)
            }
        }


        // The thumbnail is square; with the default heightWidth of 0, both sides become 0 pixels.
        holder.thumbImage.layoutParams.apply {
            height = heightWidth
            width = heightWidth
        }
        thumbUrl?.let {
            // The corner radius comes from the dp_6 dimension in pixels, truncated to an Int by
            // toInt.
            holder.thumbImage.setImageRoundedCorner(
                it,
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

        // Runs after the blank-artist check, so any visibility it applies replaces the one chosen
        // there.
        holder.artistName.setViewVisibility(showArtist)
        holder.subscribeButton.setViewVisibility(showSubscribe)
        holder.showRoot.setOnClickListener {
            listener?.onClick(podcast, id())
        }
        holder.subscribeButton.setOnClickListener {
            // Sends the subscribed value the row was bound with; toggling is left to the listener.
            listener?.onSubscribeButtonClick(podcast, subscribed)
        }
    }

    /**
     * Resolves both subscribe labels from the button's own resources and passes them, with the
     * state, to changeButton.
     */
    private fun updateSubscribeButton(subscribeButton: CustomFollowButton, subscribed: Boolean) {
        subscribeButton.changeButton(
            subscribed,
            subscribeButton.resources.getString(R.string.subscribe),
            subscribeButton.resources.getString(R.string.unsubscribe)
        )
    }


    class ShowHolder : KotlinEpoxyHolder() {
        val subscribeButton: CustomFollowButton by bind(R.id.subscribeButton)
        val thumbImage: ImageView by bind(R.id.thumbImage)
        val showTitle: TextView by bind(R.id.showTitle)
        val artistName: TextView by bind(R.id.artistName)
        val showRoot: View by bind(R.id.showRoot)
        lateinit var itemHolder: View

        /**
         * Padding of the inflated layout, captured in each bindView call; it stays 0 until then.
         */
        var defaultBottomPadding: Int = 0

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            itemHolder = itemView
            defaultBottomPadding = itemView.paddingBottom
        }
    }
}

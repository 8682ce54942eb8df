/*
 * Defines an Epoxy model that draws one podcast episode card for a home section and reports taps
 * along with the episode's section context. Attributes set through the builder are read in bind.
 * There it adjusts the root view's bottom padding, tints the background image with bgColor, loads
 * a rounded thumbnail, sets the title and wires the click. The nested holder stores the root view
 * and its layout-defined bottom padding once in bindView, so bind can restore that padding on a
 * recycled view that an earlier model set to zero.
 */
package com.dallevik.podcast.feature.search.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.home_podcast_item_layout)
abstract class HomePodcastItemHolder : EpoxyModelWithHolder<HomePodcastItemHolder.HomePodcastHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var description: String? = ""

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var heightWidth: Int = 0

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var cateSectionName: String? = null

    /**
     * The default -1 is passed to the listener unchanged when no section position is set.
     */
    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var removeBottomPadding: Boolean = false

    @EpoxyAttribute
    lateinit var podcast: EpisodeDetail

    @EpoxyAttribute
    lateinit var bgColor: String

    /**
     * DoNotHash leaves the listener out of the model's equality check, so passing a new listener
     * instance on each rebuild does not by itself count as a change that rebinds the view.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: HomePodcastItemListener? = null


    override fun bind(holder: HomePodcastHolder) {
        super.bind(holder)
        // Both branches set the padding because the view may be recycled from a model that zeroed
        // it. Without the else branch, the zero would carry over to this item.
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
                holder.defaultBottomPadding
            )
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. An unset
        // lateinit bgColor throws before that. SRC_IN keeps the image's alpha shape and fills it
        // with the color.
        holder.ivBackground.colorFilter = PorterDuffColorFilter(
            Color.parseColor(bgColor),
            PorterDuff.Mode.SRC_IN
        )

        // Clears any thumbnail left behind by the model that last used this recycled view.
        if (thumbUrl == null) holder.ivThumbImage.setImageDrawable(null)
        thumbUrl?.let { thumb ->
            holder.ivThumbImage.setImageRoundedCorner(
                thumb,
                holder.ivThumbImage.context.resources.getDimension(R.dimen.dp_6).toInt()
            )
        }

        holder.tvTitle.text = title

        // The lambda reads the model's fields when the tap happens and does nothing if the
        // listener is null.
        holder.showRoot.setOnClickListener {
            listener?.onPodcastItemClick(
                podcast,
                position,
                cateSectionPosition,
                cateSectionType,
                cateSectionName
            )

        }
    }

    class HomePodcastHolder : KotlinEpoxyHolder() {
        val ivBackground by bind<ImageView>(R.id.ivBackground)
        val ivThumbImage by bind<ImageView>(R.id.ivThumbImage)
        val tvTitle by bind<TextView>(R.id.tvTitle)
        val tvDescription by bind<TextView>(R.id.tvDescription)
        val showRoot by bind<View>(R.id.showRoot)

        public lateinit var itemHolder: View
        var defaultBottomPadding: Int = 0
        /**
         * Runs once when Epoxy creates the holder, before any bind, so the padding read here is
         * the one from the layout.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            itemHolder = itemView;
            defaultBottomPadding = itemView.paddingBottom
        }
    }

    interface HomePodcastItemListener {
        fun onPodcastItemClick(
            podcast: EpisodeDetail,
            sectionItemPosition: Int,
            sectionPosition: Int,
            sectionType: String?,
            sectionName: String?
        )
    }
}

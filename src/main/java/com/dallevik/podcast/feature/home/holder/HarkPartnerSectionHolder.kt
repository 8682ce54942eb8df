/*
 * Binds a section block that shows description text with tappable links, a trademark line and an
 * optional partner logo. bind sets up the description's link handling, then fills both texts.
 * After that it shows or hides the logo based on whether partner is null. When the partner
 * provides a small section image, the logo is sized through Utility.setConstraintsRatio with a
 * 25dp value and its image is loaded from the image URL.
 */
package com.dallevik.podcast.feature.home.holder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass
abstract class HarkPartnerSectionHolder : EpoxyModelWithHolder<HarkPartnerSectionHolder.ItemHolder>() {

    @EpoxyAttribute
    var partner: Partner? = null

    @EpoxyAttribute
    lateinit var harkSectionText: SpannableStringBuilder

    @EpoxyAttribute
    lateinit var tradeMarkText: String

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        // LinkMovementMethod makes the clickable spans in harkSectionText respond to taps.
        holder.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        Utility.changeLinkColor(holder.tvDescription)
        holder.tvDescription.text = harkSectionText
        holder.tvTrademark.text = tradeMarkText

        // The logo is shown whenever partner is non-null; sizing and loading happen only when the
        // small image object exists.
        if (partner != null) {
            holder.ivPartnerLogo.setViewVisibility(true)
            partner?.images?.harklistSectionImage?.small?.let {
                Utility.setConstraintsRatio(
                    holder.ivPartnerLogo, it,
                    holder.ivPartnerLogo.resources.getDimension(R.dimen.dp_25).toInt()
                )
                // A missing URL skips loading, leaving the ratio already applied to the view.
                it.image?.let { image -> holder.ivPartnerLogo.setImageWithUrl(image) }
            }

        } else {
            holder.ivPartnerLogo.setViewVisibility(false)
        }

    }

    /**
     * Views are looked up by id through the inherited bind delegate.
     */
    class ItemHolder : KotlinEpoxyHolder() {

        val tvDescription by bind<TextView>(R.id.tvDescription)
        val ivPartnerLogo by bind<ImageView>(R.id.ivPartnerLogo)
        val tvTrademark by bind<TextView>(R.id.tvTrademark)
    }
}

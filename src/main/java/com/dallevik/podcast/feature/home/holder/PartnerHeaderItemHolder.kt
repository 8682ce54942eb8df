/*
 * Renders a partner header with a title and a background colour parsed from a hex string. The
 * description view is kept hidden. The partner logo is shown only when a partner is set: it starts
 * as a placeholder drawable, and when the partner has a small alternate image, the view is sized
 * through Utility.setConstraintsRatio against 75dp and the image is loaded from its URL.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Color
import android.view.View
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

@EpoxyModelClass(layout = R.layout.partner_header_item)
abstract class PartnerHeaderItemHolder : EpoxyModelWithHolder<PartnerHeaderItemHolder.Holder>() {

    @EpoxyAttribute
    var partner: Partner? = null

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    var description: String = ""

    @EpoxyAttribute
    var backgroundColor: String = "#F3F6F3"

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.tvPartnerTitle.text = title

        holder.tvPartnerDescription.setViewVisibility(false)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; the
        // default is "#F3F6F3".
        holder.rootLayout.setBackgroundColor(Color.parseColor(backgroundColor))

        if (partner != null){
            holder.ivPartnerLogo.setViewVisibility(true)
            // Setting the placeholder first stops a recycled view from showing an earlier
            // partner's logo when there is no small image or the new one is still loading.
            holder.ivPartnerLogo.setImageResource(R.drawable.logo_placeholder)
            partner?.images?.alternateImage?.small?.let { partnerImage ->
                holder.ivPartnerLogo.let {
                    // Passes the image and the 75dp dimension, converted to whole pixels, so the
                    // view's constraints follow the image's ratio.
                    Utility.setConstraintsRatio(it, partnerImage, it.resources.getDimension(R.dimen.dp_75).toInt())
                    partnerImage.image?.let { img ->
                        it.setImageWithUrl(img)
                    }
                }
            }
        }else{
            holder.ivPartnerLogo.setViewVisibility(false)
        }
    }

    inner class Holder : KotlinEpoxyHolder() {
        val rootLayout by bind<View>(R.id.rootLayout)
        val tvPartnerTitle by bind<TextView>(R.id.tvPartnerTitle)
        val tvPartnerDescription by bind<TextView>(R.id.tvPartnerDescription)
        val ivPartnerLogo by bind<ImageView>(R.id.ivPartnerLogo)
    }
}

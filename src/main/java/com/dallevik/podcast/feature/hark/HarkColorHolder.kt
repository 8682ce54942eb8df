package com.dallevik.podcast.feature.hark

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.util.KotlinEpoxyHolder

/**
 * Epoxy model for one color swatch. bind tints both images with colorCode and shows the large
 * image only when selected. A click reports colorData to the listener. colorCode and colorData are
 * lateinit and must be set before bind. colorCode must be a form that Color.parseColor accepts,
 * such as "#RRGGBB" or "#AARRGGBB", or parsing throws IllegalArgumentException.
 */
@EpoxyModelClass()
abstract class HarkColorHolder : EpoxyModelWithHolder<HarkColorHolder.ItemHolder>() {

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    lateinit var colorCode: String

    @EpoxyAttribute
    lateinit var colorData: Color

    @EpoxyAttribute
    var selectColorListener: SelectColorListener? = null

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        val color = colorCode
        // SRC_IN keeps the image's shape and replaces its pixels with the parsed color.
        holder.smallColor.setColorFilter(android.graphics.Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        holder.largeColor.setColorFilter(android.graphics.Color.parseColor(color), PorterDuff.Mode.SRC_IN)
        // Because visibility is set on every bind, a recycled view cannot keep an earlier swatch's
        // selected state.
        holder.largeColor.setViewVisibility(selected)
        holder.holderView.setOnClickListener {
            selectColorListener?.onColorChange(colorData)
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val smallColor by bind<ImageView>(R.id.smallColor)
        val largeColor by bind<ImageView>(R.id.largeColor)
        /**
         * Stores the root view so bind can attach the click listener to the whole swatch.
         */
        lateinit var holderView:View
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }

    interface SelectColorListener {
        fun onColorChange(color: Color)
    }
}

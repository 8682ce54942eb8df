/*
 * Epoxy model for a single text row showing title; the generated ClipTitleHolder_ receives title
 * from the controller, bind copies it into the TextView, and the holder adds horizontal padding
 * when its view is first bound.
 */
package com.dallevik.podcast.feature.episode

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class ClipTitleHolder : EpoxyModelWithHolder<ClipTitleHolder.ItemHolder>() {

    @EpoxyAttribute
    lateinit var title: String

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.titleText.text = title
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val titleText by bind<TextView>(R.id.titleText)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            // getDimension returns pixels as a float, and toInt drops any fraction.
            val factorInPixel =
                itemView.context.resources.getDimension(R.dimen.dp_16).toInt()
            itemView.setPadding(factorInPixel, 0, factorInPixel, 0)
        }
    }
}

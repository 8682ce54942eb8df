/*
 * Binds one tag in an Epoxy list, styling it as selected or unselected and reporting taps through
 * TagClickListener with the bound TagItem.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass
abstract class TagHolder : EpoxyModelWithHolder<TagHolder.ItemHolder>() {

    interface TagClickListener {
        fun onTagSelect(tagItem: TagItem)
    }

    @EpoxyAttribute
    lateinit var tag: TagItem

    @EpoxyAttribute
    var tagClickListener: TagClickListener? = null

    @EpoxyAttribute
    var selected = false

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.tvTag.text = tag.name
        // Both branches restyle the text, so a reused view never carries the selection style of
        // the tag it showed before.
        if (selected) {
            Utility.selectTagText(holder.tvTag)
        } else {
            Utility.unselectTagText(holder.tvTag)
        }
        // Listens on the whole item view, which is set in bindView, not only on the text; with no
        // listener, a tap does nothing.
        holder.holderView.setOnClickListener {
            tagClickListener?.onTagSelect(tag)
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        lateinit var holderView: View
        val tvTag: TextView by bind(R.id.tvTag)
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }

}

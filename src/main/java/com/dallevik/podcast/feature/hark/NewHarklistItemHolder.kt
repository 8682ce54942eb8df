/*
 * Epoxy model for the tile that starts a new harklist. bind can add horizontal padding from the
 * dp_16 dimension and routes clicks on the whole tile to the listener. The ItemHolder only
 * captures the root view, which bind then configures.
 */
package com.dallevik.podcast.feature.hark

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass()
abstract class NewHarklistItemHolder : EpoxyModelWithHolder<NewHarklistItemHolder.ItemHolder>() {

    @EpoxyAttribute
    var createNewHarkItemListener: CreateNewHarkItemListener? = null

    @EpoxyAttribute
    var leftRightMargin: Boolean = false

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        // Padding is applied only when the flag is true, and the false branch leaves the view's
        // padding untouched.
        if (leftRightMargin) {
            holder.holderView.also { view ->
                val sideMargin = view.resources.getDimension(R.dimen.dp_16).toInt()
                view.setPadding(
                    sideMargin,
                    0,
                    sideMargin,
                    0
                )
            }
        }
        // The listener is optional, so a click does nothing while it is null.
        holder.holderView.setOnClickListener {
            createNewHarkItemListener?.onCreateNewHarkClick()
        }
    }


    class ItemHolder : KotlinEpoxyHolder() {
        lateinit var holderView: View
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }

    interface CreateNewHarkItemListener {
        fun onCreateNewHarkClick()
    }
}

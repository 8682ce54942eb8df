/*
 * Epoxy model for a single button row. bind sets the label, padding and click handler on the
 * holder, whose bindView keeps the root view so padding can be applied to it.
 */
package com.dallevik.podcast.feature.podcast

import android.view.View
import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class ButtonItemHolder: EpoxyModelWithHolder<ButtonItemHolder.ItemHolder>() {

    @EpoxyAttribute
    var buttonText: String? = null

    @EpoxyAttribute
    var paddingBottom = 0

    @EpoxyAttribute
    var leftRightMargin = 0

    @EpoxyAttribute
    var listener: ButtonItemClickListener? = null

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        // A null buttonText leaves the button's current text, which on a recycled view may belong
        // to an earlier row.
        buttonText?.let {
            holder.viewAllEpisodesBtn.text = it
        }

        val bottomMargin = holder.holderView.context.resources.getDimension(R.dimen.dp_16).toInt()

        // Both margin values are applied directly as pixel padding, and top padding is always
        // zero.
        holder.holderView.setPadding((leftRightMargin), 0, (leftRightMargin), (paddingBottom))
        holder.viewAllEpisodesBtn.setOnClickListener {
            // With no listener set, a tap does nothing.
            listener?.onButtonClick()
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {

        lateinit var holderView: View

        val viewAllEpisodesBtn by bind<Button>(R.id.viewAllEpisodesBtn)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }

    }

    interface ButtonItemClickListener {
        fun onButtonClick()
    }

}

/*
 * Shows a single button row whose text, padding and click payload come from Epoxy attributes set
 * by the parent controller. bind sets the text only when buttonText is non-null, so a null keeps
 * the text the recycled view last showed. It pads the root view with leftRightMargin on both
 * sides.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class BlackButtonItemHolder : EpoxyModelWithHolder<BlackButtonItemHolder.ItemHolder>() {

    var listener: OnButtonClickListener? = null

    @EpoxyAttribute
    var buttonText: String? = null

    @EpoxyAttribute
    var topPadding: Int = 0

    @EpoxyAttribute
    var bottomPadding: Int = 0

    @EpoxyAttribute
    var leftRightMargin: Int = 0

    @EpoxyAttribute
    var questionData: Question? = null

    @EpoxyAttribute
    var actionString: String? = null

    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        buttonText?.let { holder.button.setText(it) }
        holder.holderView.context.resources.getDimension(R.dimen.dp_16)
        holder.holderView.setPadding(leftRightMargin, topPadding, leftRightMargin, bottomPadding)
        // Every click fires both callbacks in order, with questionData first and actionString
        // second; the interface's empty default bodies let an implementer override only the one it
        // needs.
        holder.button.setOnClickListener {
            listener?.onClick(questionData)
            listener?.onExploreMoreClick(actionString)
        }
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val button by bind<Button>(R.id.button)
        lateinit var holderView: View

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }

    interface OnButtonClickListener {
        fun onClick(question: Question?) {}
        fun onExploreMoreClick(exploreMore: String?) {}
    }
}

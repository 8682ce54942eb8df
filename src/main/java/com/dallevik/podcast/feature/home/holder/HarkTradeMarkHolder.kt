/*
 * Epoxy model that shows one trademark line: bind writes trademarkText into the tvDescription view
 * of its holder.
 */
package com.dallevik.podcast.feature.home.holder

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.util.KotlinEpoxyHolder

abstract class HarkTradeMarkHolder : EpoxyModelWithHolder<HarkTradeMarkHolder.ItemHolder>() {
    var partner: Partner? = null
    /**
     * Lateinit, so it must be assigned before bind runs, or reading it throws.
     */
    lateinit var trademarkText: String


    override fun bind(holder: ItemHolder) {
        super.bind(holder)
        holder.tvDescription.text = trademarkText
    }

    class ItemHolder : KotlinEpoxyHolder() {
        val tvDescription by bind<TextView>(R.id.tvDescription)
    }
}

/*
 * Epoxy model that shows one line of text in the no-results layout, falling back to the
 * no_results_found string resource whenever text is blank.
 */
package com.dallevik.podcast.feature.podcast

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass(layout = R.layout.item_no_results_found)
abstract class NoResultFoundItemHolder : EpoxyModelWithHolder<NoResultFoundItemHolder.ItemHolder>(){

    var text = ""
    var leftRightMargin = 0

    override fun bind(holder: ItemHolder) {
        super.bind(holder)

        // Text holding only spaces also counts as blank, so it shows the default message too.
        if(text.isBlank()){
            holder.textView.text =
                holder.textView.resources.getString(R.string.no_results_found)
        }else{
            holder.textView.text = text
        }

    }



    class ItemHolder : KotlinEpoxyHolder() {
        val textView by bind<TextView>(R.id.textView)
    }

}

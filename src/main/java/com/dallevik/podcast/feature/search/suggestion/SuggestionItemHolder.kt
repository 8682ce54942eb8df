/*
 * Epoxy model for one search suggestion row. bind shows the text and attaches a click handler that
 * hands suggestionData to the listener. Because suggestionData and listener are DoNotHash, only
 * the text decides whether Epoxy treats the model as changed.
 */
package com.dallevik.podcast.feature.search.suggestion

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class SuggestionItemHolder : EpoxyModelWithHolder<SuggestionItemHolder.Holder>(){

    @EpoxyAttribute
    var suggestion: String? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var suggestionData: Suggestion? = null

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var listener: SuggestionItemClickListener? = null

    override fun bind(holder: Holder) {
        super.bind(holder)

        // A null suggestion leaves the view's text and click handler as they already were.
        if (suggestion != null) {
            holder.suggestionText.text = suggestion

            holder.suggestionText.setOnClickListener {
                // The click does nothing when there is no data or no listener.
                if (suggestionData != null){
                    listener?.onSuggestClick(suggestionData!!)
                }
            }
        }
    }

    class Holder : KotlinEpoxyHolder() {
        val suggestionText by bind<TextView>(R.id.suggestionText)
    }

    interface SuggestionItemClickListener{
        fun onSuggestClick(suggestion: Suggestion)
    }
}

/*
 * Builds Epoxy models for search suggestions. setList stores the list and requests a build, and
 * buildModels adds one model per suggestion, followed by a loading row only while the paging
 * listener reports more to load.
 */
package com.dallevik.podcast.feature.search.controller

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.feature.search.suggestion.SuggestionItemHolder
import com.dallevik.podcast.feature.search.suggestion.SuggestionItemHolder_
import com.dallevik.podcast.networkmodule.network.responses.Suggestion

class SuggestionController : EpoxyController() {
    private var suggestions = arrayListOf<Suggestion>()
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    /**
     * This listener is read during each build, so setting it takes effect at the next build.
     */
    var suggestionItemListener: SuggestionItemHolder.SuggestionItemClickListener? = null

    fun setList(list: List<Suggestion>) {
        this.suggestions = list as ArrayList<Suggestion>
        requestModelBuild()
    }

    override fun buildModels() {
        suggestions.forEach { item ->
            SuggestionItemHolder_().apply {
                // Ids come from the suggestion itself, so Epoxy can match entries across builds
                // even when their order changes.
                id(item.id)
                suggestion = item.title
                listener = suggestionItemListener
                suggestionData = item
            }.addTo(this)
        }
        LoadingView_()
            .id(1)
            .addIf(
                {
                    // A null paging listener counts as nothing more to load, which hides the
                    // loading row.
                    listener?.hasMoreToLoad() ?: false
                },
                this
            )
    }

    /*
     * Set paging listener, the paging listener will notify hasMoreToLoad status
     *
     * */
    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        listener = loadMoreScrollListener
    }
}

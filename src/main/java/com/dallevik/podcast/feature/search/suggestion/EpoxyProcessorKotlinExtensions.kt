/*
 * Lets Epoxy model-building code add a suggestion row, configuring a SuggestionItemHolder_ inside
 * the builder block.
 */
package com.dallevik.podcast.feature.search.suggestion

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.suggestionItemHolder(modelInitializer: SuggestionItemHolderBuilder.() -> Unit) {
  add(
      SuggestionItemHolder_()
          .apply {
            modelInitializer()
          }
  )
}

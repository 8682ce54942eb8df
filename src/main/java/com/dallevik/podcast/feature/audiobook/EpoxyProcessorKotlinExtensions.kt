package com.dallevik.podcast.feature.audiobook

import com.airbnb.epoxy.ModelCollector

/**
 * Convenience extension-function for invoking a lambda on the generated Audiobook Detail Header
 * Item Holder builder.
 */
fun ModelCollector.audiobookDetailHeaderItemHolder(
    modelInitializer: AudiobookDetailHeaderItemHolderBuilder.() -> Unit
) {
    // The lambda runs inside apply before add because Epoxy treats a model as immutable once it is
    // added; the builders below keep this same order.
    add(AudiobookDetailHeaderItemHolder_().apply { modelInitializer() })
}

/**
 * Convenience extension-function for invoking a lambda on the generated Audiobook Item Holder
 * builder.
 */
fun ModelCollector.audiobookItemHolder(modelInitializer: AudiobookItemHolderBuilder.() -> Unit) {
  add(AudiobookItemHolder_().apply { modelInitializer() })
}

/**
 * Convenience extension-function for invoking a lambda on the generated Chapter Item Holder builder.
 */
fun ModelCollector.chapterItemHolder(modelInitializer: ChapterItemHolderBuilder.() -> Unit) {
  add(ChapterItemHolder_().apply { modelInitializer() })
}

/**
 * Convenience extension-function for invoking a lambda on the generated HV Audiobook Item Holder
 * builder.
 */
fun ModelCollector.hVAudiobookItemHolder(modelInitializer: HVAudiobookItemHolderBuilder.() -> Unit) {
  add(HVAudiobookItemHolder_().apply { modelInitializer() })
}

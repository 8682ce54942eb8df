/*
 * Groups an id and item type with an optional header, a questions title and a question list.
 */
package com.dallevik.podcast.feature.hark

import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineYourHarkItem(val id: Long, val type: YourHarkItemType, val headerItem : Any? = null,
                               val questionsTitle: String = "", val questions: List<Question>? = null)

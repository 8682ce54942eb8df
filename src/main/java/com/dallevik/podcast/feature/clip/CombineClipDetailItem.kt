/*
 * One clip detail row; only the field matching type is read by the controller.
 */
package com.dallevik.podcast.feature.clip

import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineClipDetailItem(
    val id: Long,
    val type: ClipDetailItemType,
    val headerItem: Answer? = null,
    val question: Question? = null,
    val buttonText: String = ""
)

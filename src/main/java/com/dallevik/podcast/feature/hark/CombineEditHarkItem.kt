package com.dallevik.podcast.feature.hark

import com.dallevik.podcast.networkmodule.network.responses.Answer

/**
 * One row of the edit-harklist list: the header (position 0) or a clip.
 */
data class CombineEditHarkItem(val position: Int, val type: EditHarkItemType, val header: EditHeaderData? = null,
                               val answer: Answer? = null)

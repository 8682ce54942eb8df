/*
 * Holds the editable header state of a harklist. All fields are mutable and defaulted, so it can
 * be built empty and filled in later; intro and outro may stay null.
 */
package com.dallevik.podcast.feature.hark

import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro

class EditHeaderData(
    var harklistTitle : String = "",
    var colorList : List<Color> = emptyList(),
    var currentSelectedColor : String = "",
    var isPublicEnable : Boolean = true,
    var description : String = "",
    var playlistIntro : PodcastIntro? = null,
    var playlistOutro : PodcastIntro? = null,
    var isDefaultHarklist : Boolean = false
)

/*
 * Describes a section with five optional string keys, each null by default.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class Section(
    val designType : String? = null,

    val dataType: String? = null,

    val dataKey: String? = null,

    val seeMoreKey: String? = null,

    val returnType: String? = null,
)

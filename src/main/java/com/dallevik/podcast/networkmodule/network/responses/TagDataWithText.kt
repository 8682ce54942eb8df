/*
 * Plain holder of a title, optional action, tag list, section title and description.
 */
package com.dallevik.podcast.networkmodule.network.responses

data class TagDataWithText (
    var title:String,
    val action: String? = null,
    var tagList:List<TagItem>?=null,
    var sectionDescription:String?=null,
    var sectionTitle: String? = null
)

/*
 * Describes one item to download: its audio and image URLs, slugs, a type, and a mutable payload
 * and timestamp.
 */
package com.dallevik.podcast.feature.download

data class DownloadableItem(
    val id: String,
    val title:String,
    val audioUrl: String,
    val parentImageUrl: String,
    val childImageUrl: String,
    val parentSlug:String,
    val childSlug:String,
    val dataType: ChildDownloadDataType,
    var data: String,
    var timeStamp:Long
){
    /**
     * Only id decides equality and hashing, so items with the same id collide in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DownloadableItem

        if (other.id != this.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }
}

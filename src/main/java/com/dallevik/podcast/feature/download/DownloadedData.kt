/*
 * Records the stored paths of a downloaded item's parent image, child image and audio, plus its
 * timestamp, type and data.
 */
package com.dallevik.podcast.feature.download

data class DownloadedData(
    val parentImagePath: String,
    val childImagePath: String,
    val audioPath: String,
    val timeStamp:Long,
    val dataType: ChildDownloadDataType,
    val data: String,
){
    /**
     * Compares all six properties, so unlike DownloadableItem two records match only when every
     * path and value agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadedData) return false

        if (parentImagePath != other.parentImagePath) return false
        if (childImagePath != other.childImagePath) return false
        if (audioPath != other.audioPath) return false
        if (timeStamp != other.timeStamp) return false
        if (dataType != other.dataType) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field's hash in with a factor of 31, covering the same fields as equals so
        // equal records hash alike.
        var result = parentImagePath.hashCode()
        result = 31 * result + childImagePath.hashCode()
        result = 31 * result + audioPath.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + dataType.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }
}

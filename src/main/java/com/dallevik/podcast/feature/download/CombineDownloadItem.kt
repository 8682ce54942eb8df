/*
 * Wraps one downloaded entry (a question, an episode or an article) together with its list
 * position, card design and download time. The dataType string picks which of the three payloads
 * equals and hashCode compare, so two items match when that payload matches, whatever their index
 * or timeStamp. compareTo orders by timeStamp alone, and convertToCombineBookmarkItem copies the
 * item into the bookmark shape.
 */
package com.dallevik.podcast.feature.download

import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question

data class CombineDownloadItem(
    val index : Int,
    val designType: String,
    val dataType: String,
    var question: Question? = null,
    var episodeDetail: EpisodeDetail? = null,
    var article: Article? = null,
    val timeStamp : Long
): Comparable<CombineDownloadItem> {
    // Newest items first
    override fun compareTo(other: CombineDownloadItem): Int {
        // With timeStamp 200 against 100 the difference is 100, so this returns -1 and a sort puts
        // the 200 item first.
        return if(this.timeStamp - other.timeStamp > 0){
            -1
        }else if(this.timeStamp - other.timeStamp < 0){
            1
        }else{
            0
        }
    }


    override fun equals(other: Any?): Boolean {
        if(this === other){
            return true
        }
        if(javaClass != other?.javaClass){
            return false
        }
        // Only the payload named by other's dataType is compared; index, designType and timeStamp
        // play no part.
        return when(other as CombineDownloadItem){
            is CombineDownloadItem -> {
                 // Matches "article", "episode" or "question"; any other dataType makes two
                 // distinct instances unequal even when every field matches.
                 when(other.dataType){
                    ChildDownloadDataType.ARTICLE.name.lowercase() ->{
                        other.article  == this.article
                    }
                    ChildDownloadDataType.EPISODE.name.lowercase() ->{
                        other.episodeDetail == this.episodeDetail
                    }
                    "question" ->{
                        other.question == this.question
                    }
                    else->{
                        false
                    }
                }
            }
           else -> false
        }
    }

    /**
     * The hash depends on the payload picked by dataType, matching equals.
     */
    override fun hashCode(): Int {
      return when(dataType){
          // A null payload hashes to 0 through Kotlin's nullable hashCode, so items of one type
          // with no payload share a hash.
          ChildDownloadDataType.ARTICLE.name.lowercase() -> article.hashCode()
          ChildDownloadDataType.EPISODE.name.lowercase() -> episodeDetail.hashCode()
          "question" -> question.hashCode()
          else -> timeStamp.hashCode()
      }
    }

    /**
     * The fifth argument is always passed as null, and timeStamp is not carried into the bookmark
     * item.
     */
    fun convertToCombineBookmarkItem(): CombineBookmarkItem {
        return CombineBookmarkItem(
            this.index,
            this.designType,
            this.dataType,
            this.question,
            null,
            this.episodeDetail,
            this.article
        )
    }
}

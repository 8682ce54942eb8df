/*
 * Models one answer parsed by Gson from JSON, with each @SerializedName field bound to the named
 * key, and makes it Parcelable through @Parcelize so it can be passed between Android components.
 * The trailing fields without annotations hold client-side state such as download paths and
 * display flags. Identity rests on _id alone, so equality and hashing ignore every other field.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import unnamed.ShareItem

@Parcelize
data class Answer (
    @SerializedName("shareUrls") val shareUrls    : List<ShareItem>? = null,
    @SerializedName("tags") val tags         : List<TagItem>? = null,
    @SerializedName("genres") val genres       : List<TagItem>? = null,
    @SerializedName("tones") val tones        : List<TagItem>? = null,
    @SerializedName("customAttributes") val customAttributes: CustomAttributes,
    @SerializedName("_id") val _id            : Int,
    @SerializedName("question") var question      : Question? = null,
    @SerializedName("title") val title        : String,
    @SerializedName("description") val description  : String? = null,
    @SerializedName("creator") val creator      : Creator,
    @SerializedName("foundBy") val foundBy      : Creator? = null,
    @SerializedName("originalCreator") val originalCreator      : Creator? = null,
    @SerializedName("creationDate") val creationDate  : Long,
    @SerializedName("activeDate") val activeDate    : Long,
    @SerializedName("href") val href         : String? = null,
    @SerializedName("likeCount") var likeCount    : Int = 0,
    @SerializedName("type") val type         : String? = null,
    @SerializedName("isVerified") val isVerified      : Boolean? = false,
    @SerializedName("fullPlayableType") val fullPlayableType      : String? = null,
    var displayAlternateImage : Boolean = false,
    var harklistType                : String? = NORMAL,
    var downloaded                : Boolean? = false,
    var downloadedAudio                : String? = null,
    var downloadedIntro                : String? = null,
    var downloadedImage                : String? = null
) : Parcelable {
    enum class FullPlayableType {
        PLAYER,
        BROWSER
    }
    companion object {
        /**
         * Default value of harklistType; YOUR_HARK_WEEKLY is the other named value.
         */
        const val NORMAL = "Normal"
        const val YOUR_HARK_WEEKLY = "YourHarkWeekly"
    }
    // Two answers with the same _id are equal even if, say, one has likeCount 3 and the other 7,
    // so hash-based collections of Answer keep only one entry per _id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Answer

        if (_id != other._id) return false

        return true
    }

    // Returns _id directly, so equal answers always share a hash, matching equals.
    override fun hashCode(): Int {
        return _id
    }
}

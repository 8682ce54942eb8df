/*
 * Holds one audiobook that Gson parses from the JSON keys named in SerializedName. Every field is
 * optional and defaults to null. @Parcelize makes it Parcelable, so it can travel in Android
 * Bundles and Intents. equals and hashCode are written out by hand over all fifteen properties in
 * the same order, so instances that compare equal get equal hashes as long as Chapter keeps its
 * own equals and hashCode consistent.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep @Parcelize data class Audiobook (
    @SerializedName("_id") val _id: Int?=null,
    @SerializedName("artistName") val artistName: String?=null,
    @SerializedName("bookPublisherTitle") val bookPublisherTitle: String?=null,
    @SerializedName("bookDescription") val bookDescription: String?=null,
    @SerializedName("bookPublisherImageHash") val bookPublisherImageHash: String?=null,
    @SerializedName("bookPublisherSlug") val bookPublisherSlug: String?=null,
    @SerializedName("bookImage") val bookImage: String?=null,
    @SerializedName("bookImageHash") val bookImageHash: String?=null,
    @SerializedName("bookPublisherImage") val bookPublisherImage: String?=null,
    @SerializedName("bookTitle") val bookTitle: String?=null,
    @SerializedName("bookPublishingDate") val bookPublishingDate: Long?=null,
    @SerializedName("bookPublisherDescription") val bookPublisherDescription: String?=null,
    @SerializedName("bookSlug") val bookSlug: String?=null,
    @SerializedName("bookLink") val bookLink: String?=null,
    @SerializedName("chapters") val chapters: List<Chapter>?=null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check makes null or any other type return false before any field is compared.
        if (other !is Audiobook) return false

        if (_id != other._id) return false
        if (artistName != other.artistName) return false
        if (bookPublisherTitle != other.bookPublisherTitle) return false
        if (bookDescription != other.bookDescription) return false
        if (bookPublisherImageHash != other.bookPublisherImageHash) return false
        if (bookPublisherSlug != other.bookPublisherSlug) return false
        if (bookImage != other.bookImage) return false
        if (bookImageHash != other.bookImageHash) return false
        if (bookPublisherImage != other.bookPublisherImage) return false
        if (bookTitle != other.bookTitle) return false
        if (bookPublishingDate != other.bookPublishingDate) return false
        if (bookPublisherDescription != other.bookPublisherDescription) return false
        if (bookSlug != other.bookSlug) return false
        if (bookLink != other.bookLink) return false
        // Lists compare element by element in order, so the same chapters in another order make
        // the books unequal, and a null list never equals an empty one.
        if (chapters != other.chapters) return false

        return true
    }

    override fun hashCode(): Int {
        // _id seeds the hash with its own value, or 0 when it is null. Each later step multiplies
        // by 31 and adds the next property's hash, and Int overflow simply wraps.
        var result = _id ?: 0
        result = 31 * result + (artistName?.hashCode() ?: 0)
        result = 31 * result + (bookPublisherTitle?.hashCode() ?: 0)
        result = 31 * result + (bookDescription?.hashCode() ?: 0)
        result = 31 * result + (bookPublisherImageHash?.hashCode() ?: 0)
        result = 31 * result + (bookPublisherSlug?.hashCode() ?: 0)
        result = 31 * result + (bookImage?.hashCode() ?: 0)
        result = 31 * result + (bookImageHash?.hashCode() ?: 0)
        result = 31 * result + (bookPublisherImage?.hashCode() ?: 0)
        result = 31 * result + (bookTitle?.hashCode() ?: 0)
        result = 31 * result + (bookPublishingDate?.hashCode() ?: 0)
        result = 31 * result + (bookPublisherDescription?.hashCode() ?: 0)
        result = 31 * result + (bookSlug?.hashCode() ?: 0)
        result = 31 * result + (bookLink?.hashCode() ?: 0)
        // For example, if only chapters is set, every earlier step yields 0 and the result is just
        // chapters.hashCode().
        result = 31 * result + (chapters?.hashCode() ?: 0)
        return result
    }
}

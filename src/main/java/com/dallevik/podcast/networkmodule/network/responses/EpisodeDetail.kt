/*
 * Gson model of a podcast or episode that makes itself Parcelable by hand, writing the whole
 * object as one JSON string instead of field by field. writeToParcel and CREATOR.createFromParcel
 * are the two halves of that round trip. The local download fields, which have no SerializedName,
 * travel too, and adding a field needs no parcel code.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A podcast or one of its episodes. The local download fields travel with the server fields.
 */
data class EpisodeDetail(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("artistName") val artistName: String? = null,
    @SerializedName("podcast_name") val podcast_name: String? = null,
    @SerializedName("href") val href: String,
    @SerializedName("audioUrl") val audioUrl: String,
    @SerializedName("s3audioUrl") val s3audioUrl: String? = null,
    @SerializedName("clipAudioUrl") val clipAudioUrl: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("imageHash") val imageHash: String? = null,
    @SerializedName("podcastImageHash") val podcastImageHash: String? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("episodeSlug") val episodeSlug: String? = null,
    @SerializedName("podcastSlug") val podcastSlug: String? = null,
    @SerializedName("podcasterUid") val podcasterUid: String? = null,
    @SerializedName("pubDate") val pubDate: Long = 0L,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("startTime") val startTime: Int = 0,
    @SerializedName("endTime") val endTime: Int = 0,
    @SerializedName("isClaimed") val isClaimed: Boolean? = false,
    @SerializedName("isClippingBlocked") val isClippingBlocked: Boolean? = false,
    @SerializedName("isNotificationEnabled") var isNotificationEnabled: Boolean? = false,
    var downloaded: Boolean? = false,
    var downloadedAudio: String? = null,
    var downloadedParentImage: String? = null,
    var downloadedChildImage: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Gson writes every non-transient field under its name; null fields are left out of the
        // JSON and so come back as null.
        parcel.writeString(Gson().toJson(this))
    }

    // 0: the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so the companion becomes the static CREATOR field Android looks up to rebuild
    // the object.
    companion object CREATOR : Parcelable.Creator<EpisodeDetail> {
        override fun createFromParcel(parcel: Parcel): EpisodeDetail {
            // Reads back the one string writeToParcel wrote; both sides must keep writing and
            // reading exactly that one string.
            return Gson().fromJson(parcel.readString(), EpisodeDetail::class.java)
        }

        override fun newArray(size: Int): Array<EpisodeDetail?> {
            // Every slot of the new array starts as null.
            return arrayOfNulls(size)
        }
    }
}

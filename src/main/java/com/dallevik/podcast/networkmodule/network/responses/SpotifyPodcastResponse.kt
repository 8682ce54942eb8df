/*
 * Holds a message and an optional episode list parsed by Gson, and flattens them into a Parcel.
 * The layout is the message string, a presence flag, a count, then each EpisodeDetail in order,
 * and the constructor reads it back in that same sequence.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpotifyPodcastResponse(
    @SerializedName("message") val message: String? = null,
    @SerializedName("podcasts") val podcasts: List<EpisodeDetail>? = null
) : Parcelable {
    /**
     * A zero flag gives a null list, while a present but empty list is written as flag 1 and count
     * 0, so it comes back empty rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val count = parcel.readInt()
            val list = ArrayList<EpisodeDetail>(count)
            var i = 0
            while (i != count) {
                list.add(EpisodeDetail.CREATOR.createFromParcel(parcel))
                i++
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        // Presence flag (0 for null, 1 for present), then the size and each episode
        if (podcasts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader can presize the ArrayList and
            // know when to stop reading episodes.
            parcel.writeInt(podcasts.size)
            for (detail in podcasts) {
                detail.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpotifyPodcastResponse> {
        override fun createFromParcel(parcel: Parcel): SpotifyPodcastResponse {
            return SpotifyPodcastResponse(parcel)
        }

        override fun newArray(size: Int): Array<SpotifyPodcastResponse?> {
            return arrayOfNulls(size)
        }
    }
}

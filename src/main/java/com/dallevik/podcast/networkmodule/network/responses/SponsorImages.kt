/*
 * Carries the "small" and "original" sponsor images that Gson maps from JSON, and lets them pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor share one
 * layout (small before original, each behind a presence flag), so a change to one must be mirrored
 * in the other.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SponsorImages(
    @SerializedName("small")val small: SponsorImageData? = null,
    @SerializedName("original")val original: SponsorImageData? = null
) : Parcelable {
    /**
     * Reads in write order: a zero flag yields null and skips the nested read, otherwise the
     * SponsorImageData fields follow directly after the flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SponsorImageData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) SponsorImageData.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each image is preceded by a presence flag: 0 for null, 1 for present
        if (small == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            small.writeToParcel(parcel, flags)
        }
        if (original == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            original.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SponsorImages> {
        override fun createFromParcel(parcel: Parcel): SponsorImages {
            return SponsorImages(parcel)
        }

        override fun newArray(size: Int): Array<SponsorImages?> {
            return arrayOfNulls(size)
        }
    }

}

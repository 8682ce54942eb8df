/*
 * Groups up to three optional SponsorImages for a partner and makes the group Parcelable so it can
 * be embedded inside a Partner parcel. Each image is written as a 0/1 presence flag. When the flag
 * is 1, the image's own fields follow. The Parcel constructor reads these back in the fixed order
 * mainImage, alternateImage, harklistSectionImage.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartnerImages(
    @SerializedName("mainImage")
    val mainImage: SponsorImages? = null,
    @SerializedName("alternateImage")
    val alternateImage: SponsorImages? = null,
    @SerializedName("harklistSectionImage")
    val harklistSectionImage: SponsorImages? = null,
): Parcelable {
    /**
     * Each readInt consumes one flag. On a non-zero flag, the SponsorImages creator reads the
     * nested fields from the current position, so the next flag is reached only after that whole
     * image has been consumed.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SponsorImages.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else SponsorImages.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else SponsorImages.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    /**
     * With all three images null, this writes just three 0 ints. With only alternateImage set, it
     * writes 0, then 1 and that image's fields, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (mainImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mainImage.writeToParcel(parcel, flags)
        }
        if (alternateImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alternateImage.writeToParcel(parcel, flags)
        }
        if (harklistSectionImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            harklistSectionImage.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Exposed as the static CREATOR that Partner calls directly to rebuild its nested images.
     */
    companion object CREATOR : Parcelable.Creator<PartnerImages> {
        override fun createFromParcel(parcel: Parcel): PartnerImages {
            return PartnerImages(parcel)
        }

        override fun newArray(size: Int): Array<PartnerImages?> {
            return arrayOfNulls(size)
        }
    }
}

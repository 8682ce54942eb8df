/*
 * Gson-mapped image entry with an optional image string and integer width and height, made
 * Parcelable by hand. Fields are written as one string and then two ints, and createFromParcel
 * must read them back in that same order. Any mismatch would assign height to width or misalign
 * whatever the parcel holds next.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SponsorImageData (
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,

        ):Parcelable{
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(image)
                parcel.writeInt(width)
                parcel.writeInt(height)
        }

        companion object CREATOR : Parcelable.Creator<SponsorImageData> {
                override fun createFromParcel(parcel: Parcel): SponsorImageData {
                        // readString may return null, which matches the nullable image field.
                        // Width is read before height, mirroring writeToParcel.
                        return SponsorImageData(
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                        )
                }

                override fun newArray(size: Int): Array<SponsorImageData?> {
                        return arrayOfNulls(size)
                }
        }
}

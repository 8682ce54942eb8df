/*
 * Media item decoded from JSON by Gson through the serialized names, and made Parcelable so it can
 * travel between Android components. writeToParcel and Creator.createFromParcel must keep the same
 * field order: seven strings and one int, with duration sixth.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("image")    val image: String,
    @SerializedName("href")    val href: String,
    @SerializedName("uri")    val uri: String,
    @SerializedName("contenturi")    val contenturi: String,
    @SerializedName("type")    val type: String,
    @SerializedName("duration")    val duration: Int,
    @SerializedName("format")    val format: String,
    @SerializedName("imageHash")  val imageHash: String
):Parcelable{

    /**
     * This order is the parcel layout, so reading in any other order would silently swap fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(href)
        parcel.writeString(uri)
        parcel.writeString(contenturi)
        parcel.writeString(type)
        parcel.writeInt(duration)
        parcel.writeString(format)
        parcel.writeString(imageHash)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            // Reads fields back in the order they were written, and readString()!! throws if a
            // null string comes back.
            return Media(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }
}

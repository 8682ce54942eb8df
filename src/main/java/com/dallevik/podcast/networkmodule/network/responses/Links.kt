/*
 * Parcelable Gson model of a link with a numeric id and an alias; writeToParcel and Creator must
 * agree on field order.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Links (
    @SerializedName("_id")
    val _id: Int,
    @SerializedName("alias")
    val alias: String,
    @SerializedName("link")
    val link: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, alias and link in that order; createFromParcel reads them back in the same
     * sequence.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(_id)
        out.writeString(alias)
        out.writeString(link)
    }

    class Creator : Parcelable.Creator<Links> {
        override fun createFromParcel(parcel: Parcel): Links {
            // The non-null assertions throw if either string was written as null.
            return Links(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<Links?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Links> = Creator()
    }
}

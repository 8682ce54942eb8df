/*
 * Gson-mapped series with an optional id and title, flattened into a Parcel by hand. writeToParcel
 * and createFromParcel must handle the fields in exactly the same order, or later reads shift.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("_id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a leading 0/1 marks whether the id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            // Reads the presence flag first. A 0 yields a null id and skips the id read. Any other
            // value means the next int is the id. The title is read last.
            return Series(if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Series?> {
            return arrayOfNulls(size)
        }
    }
}

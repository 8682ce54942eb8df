/*
 * Describes one suggestion entry (type, title, id, sequence) parsed by Gson and made Parcelable.
 * The two strings are written as they are, and each nullable Int is stored as a flag plus a value,
 * so the reader must take the fields in the exact order writeToParcel emits them.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Suggestion(
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("_id") val id: Int? = null,
    @SerializedName("sequence") val sequence: Int? = null) : Parcelable {
    /**
     * For id and sequence, a flag of 0 yields null and no value is read. For example, id 7 is
     * stored as 1 then 7, while a null id is stored as 0 alone.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        // Nullable ints are preceded by a presence flag: 0 for null, 1 for present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (sequence == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Suggestion> {
        override fun createFromParcel(parcel: Parcel): Suggestion {
            return Suggestion(parcel)
        }

        override fun newArray(size: Int): Array<Suggestion?> {
            return arrayOfNulls(size)
        }
    }
}

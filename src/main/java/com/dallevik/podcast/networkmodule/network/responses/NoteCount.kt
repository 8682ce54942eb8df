/*
 * Pair of note counts, root and all, decoded from JSON and made Parcelable. The Creator reads the
 * two ints back in the order writeToParcel writes them.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NoteCount(
    @SerializedName("root")    val root: Int,
    @SerializedName("all")    val all: Int
):Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(root)
        parcel.writeInt(all)
    }

    class Creator : Parcelable.Creator<NoteCount> {
        override fun createFromParcel(parcel: Parcel): NoteCount {
            // Kotlin evaluates arguments left to right, so the first readInt fills root and the
            // second fills all.
            return NoteCount(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<NoteCount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * A static CREATOR field is needed for Android to find it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NoteCount> = Creator()
    }

}

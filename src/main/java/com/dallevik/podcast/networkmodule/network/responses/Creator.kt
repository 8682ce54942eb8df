/*
 * Holds a creator's profile, which Gson reads from the JSON keys named in @SerializedName, and
 * lets it travel inside an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order: two strings, five nullable values each behind a presence flag,
 * then the nullable title. A new field needs the same position in both.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * isVerified is filled from either the "isVerified" or the "verified" key; the Boolean fields
 * default to false only when a caller leaves them out, and can still be null.
 */
data class Creator(
    @SerializedName("uid") val uid: String,
    @SerializedName("name") val name: String,
    @SerializedName(value = "isVerified", alternate = ["verified"]) val isVerified: Boolean? = false,
    @SerializedName("isCurator") val isCurator: Boolean? = false,
    @SerializedName("isContributor") val isContributor: Boolean? = false,
    @SerializedName("updateTime") val updateTime: Long? = null,
    @SerializedName("isNew") val isNew: Boolean? = false,
    @SerializedName("userTitle") val userTitle: String? = null
) : Parcelable {

    /**
     * Each nullable field is written as an int flag, 0 for null and 1 for present, followed by its
     * value, and booleans become 1 or 0. So isVerified = true writes 1 then 1, while null writes a
     * single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        if (isVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVerified) 1 else 0)
        }

        if (isCurator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCurator) 1 else 0)
        }

        if (isContributor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isContributor) 1 else 0)
        }

        // Uses the same flag scheme, but the value is written with writeLong, so the reader must
        // use readLong at this position.
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }

        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        }
        // No flag is written here because writeString accepts null and readString returns it.
        parcel.writeString(userTitle)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Creator> = object : Parcelable.Creator<Creator> {
            // uid and name are forced non-null with !!, so a parcel holding null in either slot
            // throws while being read.
            override fun createFromParcel(parcel: Parcel): Creator {
                // Each nullable value is preceded by a presence flag written in writeToParcel
                return Creator(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            // Parcel calls this when it reads arrays of Creator.
            override fun newArray(size: Int): Array<Creator?> {
                return arrayOfNulls(size)
            }
        }
    }
}

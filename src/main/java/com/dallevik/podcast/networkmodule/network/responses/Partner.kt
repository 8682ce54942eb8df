/*
 * Holds a partner record that Gson fills from the JSON keys named in each SerializedName, and lets
 * Android pass it between components through a Parcel. writeToParcel and the Parcel constructor
 * must mirror each other exactly. Both handle fields in declaration order. Each nullable object,
 * Long or Int is preceded by an int flag, 0 for null and 1 for present. Nested images and creator
 * are written and read inline by their own parcel code.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Partner(
    @SerializedName("_id")
    val _id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("images")
    val images: PartnerImages? = null,
    @SerializedName("creator")
    val creator: Creator? = null,
    @SerializedName("creationDate")
    val creationDate: Long? = null,
    @SerializedName("trackingLink")
    val trackingLink: String? = null,
    @SerializedName("partnerSlug")
    val partnerSlug: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("harklistPageText")
    val harklistPageText: String? = null,
    @SerializedName("harklistSectionText")
    val harklistSectionText: String? = null,
    @SerializedName("trademarkText")
    val trademarkText: String? = null,
    @SerializedName("partnerPagePrimaryText")
    val partnerPagePrimaryText: String? = null,
    @SerializedName("partnerPageSecondarytext")
    val partnerPageSecondarytext: String? = null,
    @SerializedName("harklistSectionLinkRangeStart")
    val harklistSectionLinkRangeStart: Int? = null,
    @SerializedName("harklistSectionLinkRangeEnd")
    val harklistSectionLinkRangeEnd: Int? = null,
    @SerializedName("harklistSectionLink")
    val harklistSectionLink: String? = null,
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, and each leading readInt()
     * consumes a presence flag. Adding, removing or reordering a field on only one side shifts
     * every later read. name is unwrapped with !! because it is always written non-null, so a null
     * there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else PartnerImages.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Creator.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    ) {
    }

    /**
     * Strings go straight to writeString because Parcel encodes a null string itself. Nullable
     * objects and numbers need the explicit flag. For example, a null creationDate writes a single
     * 0, while creationDate 1700 writes 1 and then the long 1700.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(name)
        // images appends its own fields inline into this parcel, so PartnerImages must also read
        // in the order it writes.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
        if (creator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            creator.writeToParcel(parcel, flags)
        }
        if (creationDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(creationDate)
        }
        parcel.writeString(trackingLink)
        parcel.writeString(partnerSlug)
        parcel.writeString(backgroundColor)
        parcel.writeString(harklistPageText)
        parcel.writeString(harklistSectionText)
        parcel.writeString(trademarkText)
        parcel.writeString(partnerPagePrimaryText)
        parcel.writeString(partnerPageSecondarytext)
        // Range start and end each get their own flag, so either can be null independently of the
        // other.
        if (harklistSectionLinkRangeStart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(harklistSectionLinkRangeStart)
        }
        if (harklistSectionLinkRangeEnd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(harklistSectionLinkRangeEnd)
        }
        parcel.writeString(harklistSectionLink)
    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that Android's Parcelable
     * machinery looks up when recreating a Partner.
     */
    companion object CREATOR : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            return Partner(parcel)
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}

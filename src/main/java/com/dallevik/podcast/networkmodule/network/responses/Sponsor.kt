/*
 * Gson-mapped sponsor made Parcelable by hand. writeToParcel writes the id and name, then a 0/1
 * flag followed by the images only when present, then the link count and each link.
 * createFromParcel reads the same sequence back and delegates the nested parts to SponsorImages
 * and Links, so their own write and read order must match as well.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Sponsor (
        @SerializedName("_id")
        val _id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("images")
        val images: SponsorImages? = null,

        @SerializedName("links")
        val links: List<Links>,
        ):Parcelable{
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(_id)
                parcel.writeString(name)
                if (images == null){
                parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        images.writeToParcel(parcel, flags)
                }
                // The count tells the reader how many Links payloads follow. For example, two
                // links write 2 and then two payloads back to back.
                parcel.writeInt(links.size)
                links.forEach { links -> links.writeToParcel(parcel, flags) }
        }

        companion object CREATOR : Parcelable.Creator<Sponsor> {
                override fun createFromParcel(parcel: Parcel): Sponsor {
                        // name is asserted non-null because it is written from a non-null field.
                        return Sponsor(parcel.readInt(), parcel.readString()!!, when (parcel.readInt()) {
                                0 -> null
                                else -> SponsorImages.createFromParcel(parcel)
                        }, when(val linksSize = parcel.readInt()){
                                0 -> listOf()
                                else -> (1..linksSize).map {
                                        Links.CREATOR.createFromParcel(parcel)
                                }.toList()
                        })
                }

                override fun newArray(size: Int): Array<Sponsor?> {
                        return arrayOfNulls(size)
                }
        }
}

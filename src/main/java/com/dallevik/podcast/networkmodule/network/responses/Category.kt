/*
 * Holds one category as parsed by Gson from JSON (the "playlist" key fills questions) and lets it
 * travel between Android components as a Parcelable. The parcel constructor reads values in
 * exactly the order writeToParcel writes them, so both must change together. Nested questions,
 * sponsor and partner are written by their own writeToParcel and read back through their CREATORs.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Category constructor(
    @SerializedName("_id")
    val _id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("_type")
    val _type: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("creationDate")
    val creationDate: Long? = null,
    @SerializedName("featured")
    val featured: Boolean? = false,
    @SerializedName("playlist")
    var questions: List<Question>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("foregroundColor")
    val foregroundColor: String? = null,
    @SerializedName("sponsor")
    val sponsor: Sponsor? = null,
    @SerializedName("partner")
    val partner: Partner? = null,
    @SerializedName("designType")
    val designType: String? = null,
    @SerializedName("questionDesignType")
    val questionDesignType: String? = null,
    @SerializedName("titleSlug")
    val titleSlug: String? = null,
    @SerializedName("tracking")
    val tracking: Boolean? = false
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order, so a field added out of place in either method
     * misaligns every later value; a null title in the parcel fails with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else (ArrayList<Question>().apply {
            // The element count comes first, then each question's fields in turn.
            val n = parcel.readInt(); for (i in 0 until n) { add(Question.CREATOR.createFromParcel(parcel)) }}),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Sponsor.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Partner.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    // Nullable values are written after a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id); parcel.writeString(title); parcel.writeString(_type); parcel.writeString(image)
        // For example, a creationDate of 5000 writes 1 then 5000, while null writes a single 0.
        creationDate?.let { parcel.writeInt(1); parcel.writeLong(it) } ?: parcel.writeInt(0)
        // A Boolean takes two ints: false writes 1 then 0, null writes only 0.
        featured?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        // Two questions write 1, 2, then each question; an empty list writes 1, 0 and reads back
        // as an empty list, not null.
        questions?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { q -> q.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(description); parcel.writeString(backgroundColor); parcel.writeString(foregroundColor)
        sponsor?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        partner?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(designType); parcel.writeString(questionDesignType); parcel.writeString(titleSlug)
        tracking?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category = Category(parcel)
            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}

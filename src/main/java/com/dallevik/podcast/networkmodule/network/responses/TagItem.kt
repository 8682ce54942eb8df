/*
 * Gson fills TagItem from a tag's JSON fields, and the class implements Parcelable by hand so tags
 * can travel in Android Parcels. writeToParcel and CREATOR.createFromParcel must handle fields in
 * the same order: id, name, slug, parent list, child list, type, then selection flag. Changing the
 * order in only one of them corrupts every field after that point. Equality and hashing look only
 * at the id.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TagItem(
    @SerializedName("_id")
    val _id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("nameSlug")
    val nameSlug: String? = null,

    @SerializedName("parentTags")
    val parentTags: List<Int>? = null,

    @SerializedName("childTags")
    val childTags: List<Int>? = null,

    @SerializedName("_type")
    val _type: String? = null,

    var isSelected: Boolean = false
) : Parcelable {

    // Tags are considered equal when they share the same id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagItem

        // Only _id counts, so a tag with _id 5 named "News" equals one with _id 5 named "Sport",
        // whatever isSelected says.
        return _id == other._id
    }

    override fun hashCode(): Int {
        // Returning _id keeps hashCode consistent with equals, so equal tags land in the same hash
        // bucket.
        return _id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TagItem(_id=$_id, name=$name, nameSlug=$nameSlug, parentTags=$parentTags, childTags=$childTags, _type=$_type, isSelected=$isSelected)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_id)
        parcel.writeString(name)
        parcel.writeString(nameSlug)
        // A null list is written as a single 0, and a non-null one as 1, its size, then its
        // elements; for example, [3, 7] becomes 1, 2, 3, 7.
        if (parentTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentTags.size)
            parentTags.forEach { parcel.writeInt(it) }
        }
        if (childTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(childTags.size)
            childTags.forEach { parcel.writeInt(it) }
        }
        parcel.writeString(_type)
        // The flag is stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TagItem> {
        override fun createFromParcel(parcel: Parcel): TagItem {
            val _id = parcel.readInt()
            // The `!!` throws if this position holds a null string.
            val name = parcel.readString()!!
            val nameSlug = parcel.readString()

            // Each list is preceded by a presence flag, then its size
            val parentTags = if (parcel.readInt() == 0) null else {
                val parentTagsSize = parcel.readInt()
                ArrayList<Int>(parentTagsSize).apply {
                    repeat(parentTagsSize) { add(parcel.readInt()) }
                }
            }

            val childTags = if (parcel.readInt() == 0) null else {
                val childTagsSize = parcel.readInt()
                ArrayList<Int>(childTagsSize).apply {
                    repeat(childTagsSize) { add(parcel.readInt()) }
                }
            }

            val _type = parcel.readString()
            val isSelected = parcel.readInt() != 0

            return TagItem(_id, name, nameSlug, parentTags, childTags, _type, isSelected)
        }

        override fun newArray(size: Int): Array<TagItem?> {
            // The framework fills these null slots later.
            return arrayOfNulls(size)
        }
    }
}

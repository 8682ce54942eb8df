/*
 * Holds a titled list of categories from Gson and passes it between Android components as a
 * Parcelable, writing each category through its own writeToParcel and reading it back through
 * Category.CREATOR.
 */
package com.dallevik.podcast.networkmodule.network.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CategoryListWithTitle(
    @SerializedName("data")
    val data: List<Category>? = null,
    @SerializedName("title")
    val title: String? = null
) : Parcelable {
    /**
     * Reads the list flag and count before the title, the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else (ArrayList<Category>().apply {
            val n = parcel.readInt(); for (i in 0 until n) { add(Category.CREATOR.createFromParcel(parcel)) }}),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0; otherwise 1, the size, then each category.
        data?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { c -> c.writeToParcel(parcel, flags) } } ?: parcel.writeInt(0)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListWithTitle> = object : Parcelable.Creator<CategoryListWithTitle> {
            override fun createFromParcel(parcel: Parcel): CategoryListWithTitle = CategoryListWithTitle(parcel)
            override fun newArray(size: Int): Array<CategoryListWithTitle?> = arrayOfNulls(size)
        }
    }
}

package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * An item being shared.
 *
 * @param type the type of data contained in this object
 * @param path the data being shared
 * @param width the width of the shared item
 * @param height the height of the shared item
 */
@Parcelize
data class ShareItem(
        @SerializedName("type")
        val type: String,
        @SerializedName("path")
        val path: String,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int) : Parcelable

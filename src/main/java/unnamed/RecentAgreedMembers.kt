/*
 * Holds a member's uid and name, mapped by Gson and passable as a Parcelable.
 */
package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RecentAgreedMembers(
        @SerializedName("uid")
        val uid: String,
        @SerializedName("name")
        val name: String) : Parcelable

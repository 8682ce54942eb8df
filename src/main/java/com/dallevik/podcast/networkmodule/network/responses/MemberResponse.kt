/*
 * Wrapper for a JSON object whose single "member" key holds a Member.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

data class MemberResponse(
    @SerializedName("member")    val member: Member
)

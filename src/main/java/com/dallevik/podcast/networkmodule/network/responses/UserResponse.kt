/*
 * Defines the user record that Gson builds from a JSON response, binding each Kotlin property to
 * its JSON key through SerializedName. Nested data is typed too: claimedPodcast becomes a list of
 * EpisodeDetail and defaultPlaylist a Question.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Only name, uid, description, creationDate and userName are non-null with no default; every other
 * property is nullable and defaults to null. The isVerified and verified properties read two
 * separate JSON keys. _id, name, description, userName and both memberJoining fields are var, so
 * callers may change them after parsing.
 */
data class UserResponse(
    @SerializedName("_id") var _id: Int? = null,
    @SerializedName("name") var name: String,
    @SerializedName("uid") val uid: String,
    @SerializedName("email") val email: String? = null,
    @SerializedName("description") var description: String,
    @SerializedName("memberJoiningCode") var memberJoiningCode: String? = null,
    @SerializedName("memberJoiningType") var memberJoiningType: String? = null,
    @SerializedName("creationDate") val creationDate: Long,
    @SerializedName("agreedAnswerCount") val agreedAnswerCount: Int? = null,
    @SerializedName("createdQuestionCount") val createdQuestionCount: Int? = null,
    @SerializedName("joinedCommunityCount") val joinedCommunityCount: Int? = null,
    @SerializedName("userName") var userName: String,
    @SerializedName("followerCount") val followerCount: Int? = null,
    @SerializedName("followingCount") val followingCount: Int? = null,
    @SerializedName("claimedPodcast") val claimedPodcast: List<EpisodeDetail>? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("isAdmin") val isAdmin: Boolean? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("isCurator") val isCurator: Boolean? = null,
    @SerializedName("updateTime") val updateTime: Long? = null,
    @SerializedName("isContributor") val isContributor: Boolean? = null,
    @SerializedName("defaultPlaylist") val defaultPlaylist: Question? = null
)

/*
 * Carries a user's email-notification settings as one Boolean flag per event kind, each read from
 * the JSON key named in its SerializedName.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * The flags are non-null with no defaults. Gson fills the fields without calling this constructor,
 * so a missing key leaves that flag false.
 */
data class EmailPrefs(
        @SerializedName("onMention") val onMention: Boolean,
        @SerializedName("onContentInteraction") val onContentInteraction: Boolean,
        @SerializedName("onNetworkActivity") val onNetworkActivity: Boolean,
        @SerializedName("onWeeklyDigest") val onWeeklyDigest: Boolean,
        @SerializedName("onAskedQuestion") val onAskedQuestion: Boolean,
        @SerializedName("onCommunityCreated") val onCommunityCreated: Boolean,
        @SerializedName("onAgreedAnswer") val onAgreedAnswer: Boolean,
        @SerializedName("onQuestionAnswered") val onQuestionAnswered: Boolean,
        @SerializedName("onNoteComment") val onNoteComment: Boolean,
        @SerializedName("onNoteReaction") val onNoteReaction: Boolean
)

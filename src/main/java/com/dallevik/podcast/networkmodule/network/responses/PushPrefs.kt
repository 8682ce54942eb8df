/*
 * Carries one boolean per push notification kind, each mapped by Gson from the JSON key of the
 * same name.
 */
package com.dallevik.podcast.networkmodule.network.responses

import com.google.gson.annotations.SerializedName

/**
 * The first eight flags are val and fixed once built. The last seven, from onClipSuggested to
 * onClipQuestion, are var and can be changed in place on an existing instance. As a data class,
 * its equals and copy cover all fifteen flags.
 */
data class PushPrefs(
    @SerializedName("onMention")
    val onMention: Boolean,
    @SerializedName("onContentInteraction")
    val onContentInteraction: Boolean,
    @SerializedName("onNetworkActivity")
    val onNetworkActivity: Boolean,
    @SerializedName("onCommunityCreated")
    val onCommunityCreated: Boolean,
    @SerializedName("onAgreedAnswer")
    val onAgreedAnswer: Boolean,
    @SerializedName("onQuestionAnswered")
    val onQuestionAnswered: Boolean,
    @SerializedName("onNoteComment")
    val onNoteComment: Boolean,
    @SerializedName("onNoteReaction")
    val onNoteReaction: Boolean,
    @SerializedName("onClipSuggested")
    var onClipSuggested: Boolean,
    @SerializedName("onClipSaved")
    var onClipSaved: Boolean,
    @SerializedName("onFollow")
    var onFollow: Boolean,
    @SerializedName("onAskedQuestion")
    var onAskedQuestion: Boolean,
    @SerializedName("onClipApproved")
    var onClipApproved: Boolean,
    @SerializedName("onClipsAnswer")
    var onClipsAnswer: Boolean,
    @SerializedName("onClipQuestion")
    var onClipQuestion: Boolean
)

/*
 * Callback contract through which a tapped part of an activity message reports its item and which
 * clickable part, numbered from 1, was hit.
 */
package com.dallevik.podcast.feature.profile

import com.dallevik.podcast.networkmodule.network.responses.ActivityItem

interface ActivityClickableTextListener {
    fun onNewAnswerClick(activityItem: ActivityItem, position: Int)

    fun onNewQuestionClick(activityItem: ActivityItem, position: Int)

    fun onFollowClick(activityItem: ActivityItem, position: Int)

    fun onNewSuggestionClick(activityItem: ActivityItem, position: Int)
}

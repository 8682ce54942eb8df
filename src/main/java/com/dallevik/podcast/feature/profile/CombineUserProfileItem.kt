/*
 * Holds one row of the user profile list; type says which optional payload the row fills: header
 * user, podcasts, questions or a category title.
 */
package com.dallevik.podcast.feature.profile

import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.UserResponse

data class CombineUserProfileItem(
    val id: Long,
    val type: UserProfileItemType,
    val headerItem: UserResponse? = null,
    var podcasts: List<EpisodeDetail>? = null,
    val questions: List<Question>? = null,
    val categoryTitle: String = ""
)

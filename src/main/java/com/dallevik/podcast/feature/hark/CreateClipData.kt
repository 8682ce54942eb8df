/*
 * Mutable state for one clip: the request being built, question and answer ids, where the flow
 * started, edit mode, and timing and zoom values.
 */
package com.dallevik.podcast.feature.hark

import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer

/**
 * Every default is zero, false or null except the new CreateClipRequest. Missing launch extras
 * leave questionId and the two started-from flags at these defaults.
 */
data class CreateClipData(val createClipRequest: CreateClipRequest = CreateClipRequest(),
                          var questionId: Int = 0,
                          var answerId: Int = 0,

                          var startedFromEpisode: Boolean = false,
                          var startedFromHarklist: Boolean = false,

                          var editClip: Boolean = false,
                          var answerObj: Answer? = null,

                          var startTime: Int = 0,
                          var endTime: Int = 0,

                          var currentTime: Int = 0,

                          var totalSecond: Int = 0,
                          var zoomLevel: Int = 0)

/*
 * Each property calls its getter on every read and caches nothing, so a read costs the same and
 * returns the same as the direct getter call.
 */
package com.dallevik.podcast.framework.extensions

import com.dallevik.podcast.feature.download.DownloadableItem
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail

// Property forms of the getter extensions in Extensions.kt, as their callers read them.
val Answer.clipAudioUrl: String get() = getClipAudioUrl()
val Answer.clipIntroUrl: String get() = getClipIntroUrl()
val Answer.imageFromHash300: String get() = getImageFromHash300()
val Answer.startTimeInSec: Int get() = getStartTimeInSec()
val Answer.endTimeInSec: Int get() = getEndTimeInSec()
val EpisodeDetail.identifier: String get() = getIdentifier()
/**
 * Both downloadableItem properties share one name and differ only by receiver, so the static type
 * of the receiver decides which getter runs.
 */
val EpisodeDetail.downloadableItem: DownloadableItem get() = getDownloadableItem()
val Article.downloadableItem: DownloadableItem get() = getDownloadableItem()

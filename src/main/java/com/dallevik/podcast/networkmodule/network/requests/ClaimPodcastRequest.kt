/*
 * Request body passed to UserApi.claimPodcast; all four fields are non-null strings.
 */
package com.dallevik.podcast.networkmodule.network.requests

data class ClaimPodcastRequest(val artistName: String, val podcastName: String, val image: String, val href: String)

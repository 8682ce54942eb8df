/*
 * Lists the kinds of downloadable media: audio, images, intros and outros.
 */
package com.dallevik.podcast.feature.download

enum class DownloadItemType {
    EPISODE_AUDIO,
    EPISODE_IMAGE,
    HARKLIST_INTRO,
    HARKLIST_OUTRO,
    CLIP_AUDIO,
    CLIP_IMAGE,
    CLIP_INTRO
}

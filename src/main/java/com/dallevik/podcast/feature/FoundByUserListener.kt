package com.dallevik.podcast.feature

/**
 * Told when the "found by" user of a clip is tapped, with that user's id.
 */
interface FoundByUserListener {
    fun onFoundByClick(uid: String)
}

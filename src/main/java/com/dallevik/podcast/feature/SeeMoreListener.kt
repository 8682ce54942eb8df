package com.dallevik.podcast.feature

/**
 * Told when a section's "see more" is tapped, with the section's action and category id.
 */
interface SeeMoreListener {
    fun onSeeMoreClick(seeMoreAction: String, catId: Int? = null) {}
}

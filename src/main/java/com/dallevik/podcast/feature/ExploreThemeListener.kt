package com.dallevik.podcast.feature

import com.dallevik.podcast.networkmodule.network.responses.Category

/**
 * Told when a theme/category tile is tapped to open it.
 */
interface ExploreThemeListener {
    fun onCategoryClickForOpen(category: Category)
}

package com.dallevik.podcast.feature.hark.trimmer

import android.content.Context

/**
 * Converts dp to whole pixels with the display density of the given context.
 */
object PixelUtil {
    fun dpToPx(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)
}

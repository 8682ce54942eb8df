package com.dallevik.podcast.util

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * The clickable "more"/"less" part of a shortened text, underlined or not.
 */
abstract class MoreLessSpannable(private val underline: Boolean) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underline
    }
}

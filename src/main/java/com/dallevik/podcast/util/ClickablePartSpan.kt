/*
 * Handles a click by restoring a TextView's full text from its tag and resizing it again. When
 * viewMore is true, it calls makeTextViewResizable with -1 and "less". Otherwise it calls it with
 * 4 lines and "more".
 */
package com.dallevik.podcast.util

import android.view.View
import android.widget.TextView

class ClickablePartSpan(private val tv: TextView, private val viewMore: Boolean) : MoreLessSpannable(true) {

    override fun onClick(widget: View) {
        tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
        tv.invalidate()

        if (viewMore) {
            Utility.makeTextViewResizable(tv, -1, "less", false)
        } else {
            Utility.makeTextViewResizable(tv, 4, "more", true)
        }
    }
}

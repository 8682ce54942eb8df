/*
 * Tells one optional listener whenever a scroll change leaves the bottom of the last child at or
 * above the view's bottom edge.
 */
package com.dallevik.podcast.feature.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A ScrollView that tells its listener when it has been scrolled to the bottom.
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    private var scrollViewListener: ScrollViewListener? = null

    fun setScrollViewListener(listener: ScrollViewListener?) {
        scrollViewListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no children the index is -1, getChildAt returns null and nothing is reported.
        val content = getChildAt(childCount - 1) ?: return
        // At the bottom the remaining distance is zero or less; for example, child bottom 2000,
        // height 800 and scrollY 1200 give 0. The listener can fire on every further change there.
        if (content.bottom - (height + scrollY) <= 0) {
            scrollViewListener?.onScrollEnded(this, l, t, oldl, oldt)
        }
    }

    interface ScrollViewListener {
        fun onScrollEnded(scrollView: ObservableScrollView, x: Int, y: Int, oldx: Int, oldy: Int)
    }
}

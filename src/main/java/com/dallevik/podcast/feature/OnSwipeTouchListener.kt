/*
 * Feeds every touch to a GestureDetector whose listener calls the open hooks, which do nothing
 * unless a subclass overrides them.
 */
package com.dallevik.podcast.feature

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns touches on a view into a left swipe, an upward swipe or a single tap.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true here keeps the detector following the gesture; otherwise later taps and
        // flings are not reported.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onSingleTap()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1?.x ?: return false)
            val dy = e2.y - e1.y
            // A fling counts only when one axis dominates, moves more than 100 pixels, and goes
            // left or up: dx -150 with dy 20 gives a left swipe, while dx 150 returns false.
            if (abs(dx) > abs(dy) && abs(dx) > SWIPE_DISTANCE && dx < 0) onSwipeLeft()
            else if (abs(dy) > abs(dx) && abs(dy) > SWIPE_DISTANCE && dy < 0) onSwipeTop()
            else return false
            return true
        }
    })

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    open fun onSwipeLeft() {}

    open fun onSwipeTop() {}

    open fun onSingleTap() {}

    private companion object {
        const val SWIPE_DISTANCE = 100
    }
}

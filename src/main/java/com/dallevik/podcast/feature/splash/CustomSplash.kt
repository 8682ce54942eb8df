/*
 * Draws three nested filled circles, from darkest and largest to lightest and smallest, using a
 * height taken from the view after layout. onMeasure registers a one-shot global layout listener
 * that stores measuredHeight in size, and onDraw derives every radius and centre from that value.
 * All three circles share a vertical centre and a leftmost point, so they touch on the left.
 */
package com.dallevik.podcast.feature.splash

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import kotlin.properties.Delegates

class CustomSplash @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0 ) : View(context, attrs, defStyleAttr) {

    /**
     * Assigned only by the layout listener; the notNull delegate throws if onDraw reads it before
     * the first layout pass.
     */
    private var size by Delegates.notNull<Float>()

    private val drawPaint3 = Paint().apply {
        color = Color.parseColor("#9A3127")
        isAntiAlias = true
    }
    private val drawPaint2 = Paint().apply {
        color = Color.parseColor("#D15437")
        isAntiAlias = true
    }
    private val drawPaint1 = Paint().apply {
        color = Color.parseColor("#D88E3D")
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // With size 100: radius 60, centre (0, 52.5), reaching from x = -60 to 60.
        var size1 = 1.2f * size
        var c_height = (size/2)* 1.05f
        var x = 0f
        var y = c_height
        var radius = size1/2
        canvas?.drawCircle(x, y, radius, drawPaint3)

        size1 = 1.2f * size
        c_height = (size/2)* 1.05f
        y = c_height
        radius = size1/2.5f
        // Centre x equals radius minus 60 (for size 100), so the left edge stays at -60: radius 48
        // gives centre -12.
        x = radius - (1.2f * size)/2
        canvas?.drawCircle(x, y, radius, drawPaint2)


        size1 = 1.2f * size
        c_height = (size/2)* 1.05f
        y = c_height
        radius = size1/3.5f
        // For size 100 the radius is about 34.3 and the centre about -25.7, again with its left
        // edge at -60.
        x = radius - (1.2f * size)/2
        canvas?.drawCircle(x, y, radius, drawPaint1)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)


        // Each measure pass adds a new listener, and each one removes itself on the first layout
        // after it is added.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener
        {
            override fun onGlobalLayout() {
                removeOnGlobalLayoutListener(this)
                size = measuredHeight.toFloat()
            }

        })
    }

    private fun removeOnGlobalLayoutListener(
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        // Below API 16 only the older method name exists.
        if (Build.VERSION.SDK_INT < 16) {
            viewTreeObserver.removeGlobalOnLayoutListener(listener)
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }


}

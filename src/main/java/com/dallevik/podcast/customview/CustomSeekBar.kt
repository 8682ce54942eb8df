package com.dallevik.podcast.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.dallevik.podcast.feature.player.ClipDuration

/**
 * The player's seek bar. It marks the ranges of the episode's clips on the track.
 */
class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyle) {

    private var clipDurations: List<ClipDuration> = emptyList()
    private var clipMax = 0
    private val clipPaint = Paint().apply { color = Color.parseColor("#F5A623") }

    /**
     * Clip times are in the same unit as maxValue, the length the track stands for.
     */
    fun setClipDurationInSeekBar(durationList: ArrayList<ClipDuration>, maxValue: Int) {
        clipDurations = ArrayList(durationList)
        clipMax = maxValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (clipMax <= 0) return
        val trackWidth = (width - paddingLeft - paddingRight).toFloat()
        val centerY = height / 2f
        val halfHeight = height / 8f
        clipDurations.forEach {
            val left = paddingLeft + trackWidth * it.startTime / clipMax
            val right = paddingLeft + trackWidth * it.endTime / clipMax
            canvas.drawRect(left, centerY - halfHeight, right, centerY + halfHeight, clipPaint)
        }
    }
}

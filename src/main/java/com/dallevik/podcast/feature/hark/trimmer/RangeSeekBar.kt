package com.dallevik.podcast.feature.hark.trimmer

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.dallevik.podcast.R
import com.dallevik.podcast.util.Utility

import java.math.BigDecimal

import timber.log.Timber

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 * The range value types can be one of Long, Double, Integer, Float, Short, Byte or BigDecimal.
 */
class RangeSeekBar<T : Number?> : AppCompatImageView {
    private var INITIAL_PADDING = 0f

    private val LINE_HEIGHT_IN_DP = 130
    var absoluteMaxValue
        : T? = null
        private set
    var absoluteMinValue
        : T? = null
        private set
    private var absoluteMaxValuePrim = 0.0
    private var absoluteMinValuePrim = 0.0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Field initializers run before init(), so these bitmaps exist before any sizing is computed.
     */
    private val playingLineImage // image for the play line
            = (getBitmapFromVectorDrawable(context, R.drawable.dot_with_line_svg)
        ?: BitmapFactory.decodeResource(resources, R.drawable.dot_with_line))
    private val playingLineWidth = playingLineImage.width.toFloat()
    private val playingHalfWidth = playingLineWidth * 0.5f
    private val thumbImage // image for thumb start
            = (getBitmapFromVectorDrawable(context, R.drawable.in_line_svg)
        ?: BitmapFactory.decodeResource(resources, R.drawable.in_line))
    private val thumbImageOut // image for thumb end
            = (getBitmapFromVectorDrawable(context, R.drawable.out_line_svg)
        ?: BitmapFactory.decodeResource(resources, R.drawable.out_line))
    private val thumbWidth = thumbImage.width.toFloat()
    private var thumbHalfWidthMin = 1.0f * thumbWidth
    private val thumbHalfWidthMax = thumbWidth * 0.0f
    private val thumbHalfHeight = thumbImage.height * 0.5f
    var isNotifyWhileDragging = false
    private var listener: OnRangeSeekBarChangeListener<T>? = null
    private var pressedThumb: Thumb? = null
    private var showPlayingLine = false
    private var numberType: NumberType? = null
    private var normalizedMinValue = 0.0
    private var normalizedMinValueForGap = 0.0
    var minSec = 0
        private set

    private var TOTAL_SECOND = 7200

    var maxSec =
        TOTAL_SECOND
        private set

    private var playBarProgress = 0

    private var normalizedPlayValue = 0.0
    private var normalizedMaxValue = 1.0 // [0, 1]
    private var normalizedMaxValueForGap = 1.0

    // It is used when pressing the Seek Bar. Its functionality is similar to touch-slop
    // (minimum distance to make a scroll, we want the user to scroll the Seek Bar over
    // a certain distance before we consider it as a scroll)
    private var mScaledTouchSlop = 0
    private var mIsDragging = false
    private var mDownMotionX = 0f
    private var mActivePointerId = INVALID_POINTER_ID
    private var thumbDrawWidth = 0
    private var thumbDrawHeight = 0
    private var widthPixel = 0
    private var mDistanceToTop = 0
    val bound =
        Rect()

    /**
     * Number of extra tick intervals added to the scale when zoomed.
     */
    private var zoomAddedRect = 0
    private var mSingleThumb = false
    private var selectedMinX = 0f
    private var selectedMaxX = 0f

    /**
     * Variable padding : 12 dp
     */
    private var padding = 0f
    private var mRect: RectF? = null
    private var paintLine: Paint? = null
    private var paintLineDark: Paint? = null
    private var lineRectDark: RectF? = null
    private var lineRect: RectF? = null
    private var paintText: Paint? = null

    /**
     * The drawable is mutated so drawing into the bitmap does not touch shared drawable state. It
     * is rasterized at its intrinsic size. Returns null when the resource has no drawable, and
     * callers then fall back to decodeResource.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        var drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable).mutate()
            val bitmap =
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            Timber.i("RangeSelectorFixes: bitmap is not null")
            return bitmap
        }
        Timber.i("RangeSelectorFixes: bitmap is null")
        return null
    }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun extractNumericValueFromAttributes(
        typedArray: TypedArray,
        attribute: Int,
        defaultValue: Int
    ): T {
        // A missing attribute yields the Int default. A float attribute yields a Float, and
        // anything else an Int. The cast is unchecked, so T ends up as whichever boxed type was
        // read.
        val tv = typedArray.peekValue(attribute) ?: return defaultValue as T
        return if (tv.type == TypedValue.TYPE_FLOAT) {
            typedArray.getFloat(attribute, defaultValue.toFloat()) as T
        } else {
            typedArray.getInteger(attribute, defaultValue) as T
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val metrics = DisplayMetrics()
        (getContext() as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        widthPixel = metrics.widthPixels
        if (attrs == null) {
            setRangeToDefaultValues()
        } else {
            // The styleable indices are read as 0 for the maximum, 1 for the minimum and 2 for the
            // single-thumb flag.
            val array = getContext().obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0)
            setRangeValues(
                extractNumericValueFromAttributes(
                    array,
                    1,
                    DEFAULT_MINIMUM
                ),
                extractNumericValueFromAttributes(
                    array,
                    0,
                    DEFAULT_MAXIMUM
                )
            )
            mSingleThumb = array.getBoolean(2, false)
            array.recycle()
        }

        // initialize the dimension values, so they can be used in drawing the objects
        thumbDrawWidth = PixelUtil.dpToPx(context, 15)
        thumbDrawHeight = PixelUtil.dpToPx(context, 136)
        thumbHalfWidthMin = thumbDrawWidth.toFloat()
        setValuePrimAndNumberType()
        INITIAL_PADDING = PixelUtil.dpToPx(context, 12).toFloat()
        mDistanceToTop = PixelUtil.dpToPx(context, 8)
        padding = INITIAL_PADDING
        mRect = RectF(
            padding, 0f, width - padding,
            thumbDrawHeight.toFloat()
        )
        paintLine = Paint(Paint.ANTI_ALIAS_FLAG)
        paintLine!!.style = Paint.Style.FILL
        paintLine!!.color = Color.parseColor("#F2E8DF")
        paintLineDark = Paint(Paint.ANTI_ALIAS_FLAG)
        paintLineDark!!.style = Paint.Style.FILL
        paintLineDark!!.color = Color.parseColor("#696562")
        paintText = Paint(Paint.ANTI_ALIAS_FLAG)
        // Left and right are rewritten per tick in onDraw. Only top and bottom set here persist.
        lineRect = RectF(
            padding,
            0f,
            0f,
            thumbDrawHeight.toFloat()
        )
        lineRectDark = RectF(
            padding,
            0f,
            0f,
            thumbDrawHeight.toFloat()
        )
        isFocusable = true
        isFocusableInTouchMode = true
        mScaledTouchSlop = ViewConfiguration.get(getContext()).scaledTouchSlop
    }

    /**
     * Sets the minimum and maximum values selectable by the user.
     *
     * @param minValue should be >= 0 and < maxValue
     * @param maxValue should be > minValue
     */
    fun setRangeValues(minValue: T, maxValue: T) {
        absoluteMinValue = minValue
        absoluteMaxValue = maxValue
        setValuePrimAndNumberType()
        // All of this bar's second-to-pixel conversions, tick labels and clamps then use maxValue.
        // For example, setRangeValues(0, 3600) makes 20 seconds span width / 3600 * 20 pixels.
        // DEFAULT_MAXIMUM lives in the companion object, so it is the default for every instance.
        TOTAL_SECOND = maxValue?.toInt() ?: 0
        DEFAULT_MAXIMUM = maxValue?.toInt() ?: 0
    }

    /**
     * Set default min & max value values.
     */
    private fun setRangeToDefaultValues() {
        absoluteMinValue = DEFAULT_MINIMUM as T
        absoluteMaxValue = DEFAULT_MAXIMUM as T
        setValuePrimAndNumberType()
    }

    private fun setValuePrimAndNumberType() {
        // A null bound counts as 0.0, which makes the normalizing division-by-zero guards apply
        // when both are null.
        absoluteMinValuePrim = if (absoluteMinValue != null) absoluteMinValue!!.toDouble() else 0.0
        absoluteMaxValuePrim = if (absoluteMaxValue != null) absoluteMaxValue!!.toDouble() else 0.0
        // fromNumber throws for a null min or an unsupported Number type, so a range must be set
        // with a non-null minimum.
        numberType = NumberType.Companion.fromNumber(absoluteMinValue)
    }

    /**
     * The gap between scale ticks: 24 ticks across the padded display width. For example, (1080 -
     * 72) / 24 = 42 px.
     */
    val rectWidth: Double
        get() = (widthPixel - padding * 2) / 24.0

    fun resetSelectedValues() {
        // Min is set first and is clamped to the current max. Max is then clamped to the new min.
        // The order matters when the range moves.
        selectedMinValue = absoluteMinValue as T
        selectedMaxValue = absoluteMaxValue as T
    }

    /**
     * The currently selected min value.
     */
    var selectedMinValue: T
        get() = normalizedToValue(normalizedMinValue)
        set(value) {
            // in case absoluteMinValuePrim == absoluteMaxValuePrim, avoid division by zero when normalizing.
            if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
                setNormalizedMinValue(0.0)
            } else {
                setNormalizedMinValue(valueToNormalized(value))
            }
        }

     fun getSelectedMinValueForGap(): T {
        return normalizedToValue(normalizedMinValueForGap)
    }

    /**
     * Sets the selected min gap value; the thumbs do not move.
     *
     * @param value The value to set the selected value to
     */
     fun setSelectedMinValueForGap(value: T) {
        // in case absoluteMinValuePrim == absoluteMaxValuePrim, avoid division by zero when normalizing.
        if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            setNormalizedMinValueForGap(0.0)
        } else {
            setNormalizedMinValueForGap(valueToNormalized(value))
        }
    }

    /**
     * The currently selected play value. Setting it places the play line on that position.
     */
    var selectedPlayValue: T
        get() = normalizedToValue(normalizedPlayValue)
        set(value) {
            // in case absoluteMinValuePrim == absoluteMaxValuePrim, avoid division by zero when normalizing.
            if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
                setNormalizedPlayValue(0.0)
            } else {
                setNormalizedPlayValue(valueToNormalized(value))
            }
        }

    /**
     * The currently selected max value. Setting it places the max thumb on that position.
     */
    var selectedMaxValue: T
        get() = normalizedToValue(normalizedMaxValue)
        set(value) {
            // in case absoluteMinValuePrim == absoluteMaxValuePrim, avoid division by zero when normalizing.
            if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
                setNormalizedMaxValue(1.0)
            } else {
                setNormalizedMaxValue(valueToNormalized(value))
            }
        }

    fun getSelectedMaxValueForGap(): T {
        return normalizedToValue(normalizedMaxValueForGap)
    }

    /**
     * Sets the selected max gap value; the thumbs do not move.
     *
     * @param value The value to set the selected value to
     */
     fun setSelectedMaxValueForGap(value: T) {
        // in case absoluteMinValuePrim == absoluteMaxValuePrim, avoid division by zero when normalizing.
        if (0.0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            setNormalizedMaxValueForGap(1.0)
        } else {
            setNormalizedMaxValueForGap(valueToNormalized(value))
        }
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    fun setOnRangeSeekBarChangeListener(listener: OnRangeSeekBarChangeListener<T>?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        val pointerIndex: Int
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {

                // Remember where the motion event started
                mActivePointerId = event.getPointerId(event.pointerCount - 1)
                mDownMotionX =
                    event.getX(event.findPointerIndex(mActivePointerId))
                pressedThumb = evalPressedThumb(mDownMotionX)

                // Only handle thumb presses.
                if (pressedThumb == null) {
                    // Touches off every thumb go to the default handling. If that returns false,
                    // no further events of this gesture arrive here.
                    return super.onTouchEvent(event)
                }
                isPressed = true
                invalidate()
                onStartTrackingTouch()
                // This refreshes pixelOf20Sec and the thumb pixel positions for the current width
                // before the first tracking step uses them.
                calculateAfterSizeChange()
                trackTouchEvent(event)
                attemptClaimDrag()
            }
            MotionEvent.ACTION_MOVE -> if (pressedThumb != null) {
                if (mIsDragging) {
                    trackTouchEvent(event)
                } else {
                    // Scroll to follow the motion event
                    pointerIndex = event.findPointerIndex(mActivePointerId)
                    val x = event.getX(pointerIndex)
                    if (Math.abs(x - mDownMotionX) > mScaledTouchSlop) {
                        isPressed = true
                        invalidate()
                        onStartTrackingTouch()
                        trackTouchEvent(event)
                        attemptClaimDrag()
                    }
                }
                // This fires on every move while a thumb is held, including before the touch slop
                // is crossed, but only when isNotifyWhileDragging is set.
                if (isNotifyWhileDragging && listener != null) {
                    listener!!.onRangeSeekBarValuesChanged(
                        this,
                        selectedMinValue!!,
                        selectedMaxValue!!,
                        pressedThumb
                    )
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mIsDragging) {
                    calculateAfterSizeChange()
                    trackTouchEvent(event)
                    onStopTrackingTouch()
                    isPressed = false
                } else {
                    // Touch up when we never crossed the touch slop threshold should
                    // be interpreted as a tap-seek to that location.
                    onStartTrackingTouch()
                    trackTouchEvent(event)
                    onStopTrackingTouch()
                }
                // The cached thumb pixels are rebuilt from the final values so later gap checks
                // start from where the thumbs settled.
                selectedMinX = convertSecondToPixel(selectedMinValue!!.toInt()).toFloat()
                selectedMaxX = convertSecondToPixel(selectedMaxValue!!.toInt()).toFloat()
                if (listener != null) {
                    listener!!.onRangeSeekBarValuesChanged(
                        this,
                        selectedMinValue!!,
                        selectedMaxValue!!,
                        pressedThumb
                    )
                    // onPlayBarChange fires only when a listener is set, after the range callback.
                    listener?.onPlayBarChange(selectedPlayValue!!)
                }
                // Cleared only after the listener ran, so the callback still receives the thumb
                // that was dragged.
                pressedThumb = null
                invalidate()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = event.pointerCount - 1
                mDownMotionX = event.getX(index)
                mActivePointerId = event.getPointerId(index)
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
                invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (mIsDragging) {
                    onStopTrackingTouch()
                    isPressed = false
                }
                invalidate()
            }
        }
        return true
    }

    private fun onSecondaryPointerUp(ev: MotionEvent) {
        // `and` and `shr` share one precedence and apply left to right, so this is (action and
        // mask) shr 8.
        val pointerIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr
                ACTION_POINTER_INDEX_SHIFT
        val pointerId = ev.getPointerId(pointerIndex)
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            mDownMotionX = ev.getX(newPointerIndex)
            mActivePointerId = ev.getPointerId(newPointerIndex)
        }
    }

    private fun trackTouchEvent(event: MotionEvent) {
        val pointerIndex = event.findPointerIndex(mActivePointerId)
        val pixel = event.getX(pointerIndex)
        Timber.i("pixel $pixel  pointerIndex $pointerIndex")
        if (Thumb.MIN === pressedThumb && !mSingleThumb) {
            Timber.i("hhh selectedMaxX:" + selectedMaxX + " pixelOf20Sec " + pixelOf20Sec + " pixel :" + pixel + " ")
            // The min thumb follows the finger only while it stays more than 20 seconds' worth of
            // pixels left of the max thumb. Otherwise it is pinned to max - 20 s. For example,
            // with max at 600 s, min is pinned to 580 s.
            if (screenToNormalized(pixel) * width < selectedMaxX - pixelOf20Sec) {
                setNormalizedMinValue(screenToNormalized(pixel))
            } else {
                // keep the start at least 20 seconds before the end
                var min = if (selectedMaxValue != null) selectedMaxValue!!.toInt() else TOTAL_SECOND
                // If the max is under 20 s this goes negative. setMinBarSec then clamps it to
                // normalized 0.
                min -= 20
                selectedMinX = convertSecondToPixel(min).toFloat()
                setMinBarSec(min)
            }
        } else if (Thumb.MAX === pressedThumb) {
            if (pixel > selectedMinX + pixelOf20Sec) {
                setNormalizedMaxValue(screenToNormalized(pixel))
            } else {
                // keep the end at least 20 seconds after the start
                var min = if (selectedMinValue != null) selectedMinValue!!.toInt() else 0
                // Pinned to min + 20 s. setMaxBarSec clamps anything past TOTAL_SECOND to
                // normalized 1.
                min += 20
                selectedMaxX = convertSecondToPixel(min).toFloat()
                setMaxBarSec(min)
            }
        } else if (Thumb.PLAY === pressedThumb) {
            // The play line is confined between the pixel positions of the two thumbs. A touch
            // outside snaps it to the nearer edge.
            if (pixel >= selectedMinX && pixel <= selectedMaxX) {
                setNormalizedPlayValue(screenToNormalized(pixel))
            } else if (pixel < selectedMinX) {
                setNormalizedPlayValue(screenToNormalized(selectedMinX))
            } else if (pixel > selectedMaxX) {
                setNormalizedPlayValue(screenToNormalized(selectedMaxX))
            }
        }
    }

    private fun attemptClaimDrag() {
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
    }

    fun onStartTrackingTouch() {
        mIsDragging = true
    }

    fun onStopTrackingTouch() {
        mIsDragging = false
    }

    /**
     * Width falls back to 200 px when unconstrained. Height is thumbDrawHeight plus 30 dp (136 +
     * 30 = 166 dp), capped by any height limit given.
     */
    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Try for a width based on our minimum
        var w = 200
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            w = MeasureSpec.getSize(widthMeasureSpec)
        }
        var h: Int = thumbDrawHeight + PixelUtil.dpToPx(context, HEIGHT_IN_DP)
        setMeasuredDimension(
            w,
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) Math.min(
                h,
                MeasureSpec.getSize(heightMeasureSpec)
            ) else h
        )
    }

    /**
     * Each zoom step adds one tick and one rectWidth to the screen span used by
     * normalizedToScreen.
     */
    var zoomValue: Int
        get() = zoomAddedRect
        set(zoomValue) {
            zoomAddedRect = zoomValue
        }

    fun showPlayingThumb(showPlayingThumb: Boolean) {
        showPlayingLine = showPlayingThumb
    }

    fun isShowingPlayingThumb(): Boolean {
        return showPlayingLine
    }

    /**
     * Stays 0 until calculateAfterSizeChange runs, which happens on ACTION_DOWN on a thumb and on
     * ACTION_UP after a drag. Until then the 20-second gap checks in trackTouchEvent compare
     * against a zero gap.
     */
    private var pixelOf20Sec = 0.0
    fun calculateAfterSizeChange() {
        pixelOf20Sec = convertSecondToPixel(20)
        selectedMaxX =
            convertSecondToPixel(if (selectedMaxValue != null) selectedMaxValue!!.toInt() else TOTAL_SECOND).toFloat()
        selectedMinX =
            convertSecondToPixel(if (selectedMinValue != null) selectedMinValue!!.toInt() else 0).toFloat()
        Log.i("RangeSeekBar", "pixelOf20Sec $pixelOf20Sec selectedMaxX $selectedMaxX selectedMinX $selectedMinX")
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // drawing not selected part as unselected color
        val unselectedColor =
            UNSELECTED_COLOR
        paint.style = Paint.Style.FILL
        paint.color = unselectedColor
        paint.isAntiAlias = true

        // Padding is reset each frame, so rectWidth and the conversions below use 12 dp.
        padding = INITIAL_PADDING
        // The background spans the whole view width. It reuses mRect, which init() created while
        // width was still 0.
        mRect!!.left = 0f
        mRect!!.right = width.toFloat()
        mRect!!.bottom = thumbDrawHeight.toFloat()
        canvas.drawRect(mRect!!, paint)
        Timber.i("padding: " + padding + " kkkdevicewidth: " + widthPixel + " left: " + mRect!!.left + " right: " + mRect!!.right + " width " + width)
        val color = DEFAULT_COLOR
        // draw seek bar active range line
        mRect!!.left = normalizedToScreen(normalizedMinValue)
        mRect!!.right =
            normalizedToScreen(normalizedMaxValue)
        paint.color = color
        canvas.drawRect(mRect!!, paint)
        Timber.i("kkkdevicewidth: " + widthPixel + " left: " + mRect!!.left + " right: " + mRect!!.right)

        // draw the time scale ticks, with a label on every other tick
        var pixel = padding
        // Draws 24 + zoomAddedRect ticks. Each tick is a 2 px light bar with a dark overlay that
        // is 30 px shorter on even ticks and 60 px shorter on odd ones.
        for (i in 1..24 + zoomAddedRect) {
            lineRect!!.left = pixel
            lineRect!!.right = 2f + pixel
            lineRectDark!!.left = lineRect!!.left
            lineRectDark!!.right = lineRect!!.right
            lineRectDark!!.top = lineRect!!.top
            if (i % 2 == 0) {
                lineRectDark!!.bottom = lineRect!!.bottom - 30
            } else {
                if (paintText != null) paintText!!.color = Color.BLACK
                if (paintText != null) paintText!!.textSize = 35f
                // Only odd ticks get a time label. Tick i shows (i - 1) * TOTAL_SECOND / (24 +
                // zoom). For example, with 7200 s and zoom 0, tick 3 shows 600 s.
                val txt = Utility.convertSecondsToMinHour(
                    ((i - 1) * (TOTAL_SECOND.toFloat() / (zoomAddedRect + 24))).toInt()
                )
                canvas.drawText(
                    txt,
                    lineRect!!.left,
                    lineRect!!.bottom + 50,
                    paintText!!
                )
                lineRectDark!!.bottom = lineRect!!.bottom - 60
            }
            canvas.drawRect(lineRect!!, paintLine!!)
            canvas.drawRect(lineRectDark!!, paintLineDark!!)
            pixel += rectWidth.toFloat()
        }
        // draw minimum and maximum thumb
        if (!mSingleThumb) {
            drawThumb(normalizedToScreen(normalizedMinValue), canvas, true)
        }
        drawThumb(normalizedToScreen(normalizedMaxValue), canvas, false)
        if (showPlayingLine) {
            drawPlayingLine(
                normalizedToScreen(normalizedPlayValue),
                Thumb.PLAY === pressedThumb,
                canvas,
                false
            )
        }
        paintLine!!.color = Color.parseColor("#F2E8DF")
        PixelUtil.dpToPx(context, 0)
        val minText = selectedMinValue.toString()
        val maxText = selectedMaxValue.toString()
        val playingTimeText = selectedPlayValue.toString()
        // Drawing also refreshes minSec, maxSec and playBarProgress, so their getters reflect the
        // last frame drawn.
        minSec = selectedMinValue?.toInt() ?: 0
        maxSec = selectedMaxValue?.toInt() ?: TOTAL_SECOND
        playBarProgress = selectedPlayValue?.toInt() ?: 0
        Timber.i("kkk1normalizedToScreenmin: " + normalizedToScreenZoom(normalizedMinValue) + " normalizedMinValue: " + normalizedMinValue + " totalwidth: " + (width + rectWidth * zoomAddedRect) / TOTAL_SECOND)
        Timber.i("kkk1normalizedToScreenmax: " + normalizedToScreenZoom(normalizedMaxValue) + " normalizedMaxValue " + normalizedMaxValue + " totalwidth: " + (width + rectWidth * zoomAddedRect) / TOTAL_SECOND)
        Timber.i("kkk1normalizedToScreen minText: $minText maxText: $maxText playingTimeText $playingTimeText")
    }

    /**
     * The pixel value is divided by width again in screenToNormalizedZoom, so the normalized max
     * is sec / TOTAL_SECOND, clamped to [0, 1]. For example, 1800 of 7200 gives 0.25. While width
     * is still 0 before layout, the result is always 0.
     */
    fun setMaxBarSec(value: Int) {
        maxSec = value
        var pixel = (width.toDouble() / TOTAL_SECOND) * maxSec
        Log.i(
            "RangeSeekBar",
            "mintext , pixel: " + pixel + " maxSec " + maxSec + " width.toDouble(): " + width.toDouble() + " TOTAL_SECOND:" + TOTAL_SECOND
        )
        setNormalizedMaxValue(screenToNormalizedZoom(pixel.toFloat()))
    }

    /**
     * This scales by the view width with no padding. For example, width 1080 and TOTAL_SECOND 7200
     * give 20 s = 3 px. It returns 0 for every input while width is 0.
     */
    fun convertSecondToPixel(sec: Int): Double {
        return (width.toDouble() / TOTAL_SECOND) * sec
    }

    /**
     * Same conversion as setMaxBarSec: the normalized min is sec / TOTAL_SECOND, clamped to [0,
     * 1]. Before layout (width <= 2 * padding) it becomes 0.
     */
    fun setMinBarSec(value: Int) {
        minSec = value
        var pixel = (width.toDouble() / TOTAL_SECOND) * minSec
        Timber.i("mintext , pixel: " + pixel + " minSec " + minSec + " width.toDouble(): " + width.toDouble() + " TOTAL_SECOND:" + TOTAL_SECOND)
        setNormalizedMinValue(screenToNormalizedZoom(pixel.toFloat()))
    }

    /**
     * Sets the start time, keeping it at least 20 seconds before the selected end.
     *
     * @param sec
     */
    fun setAsStartTime(sec: Int) {
        var intMax = if (selectedMaxValue != null) selectedMaxValue!!.toInt() else TOTAL_SECOND
        intMax -= 20
        if (sec > intMax) {
            setMinBarSec(intMax)
        } else {
            setMinBarSec(sec)
        }
        if (listener != null) {
            listener!!.onRangeSeekBarValuesChanged(this, selectedMinValue!!, selectedMaxValue!!)
        }
    }

    /**
     * Sets the end time, keeping it at least 20 seconds after the selected start.
     *
     * @param sec
     */
    fun setAsEndTime(sec: Int) {
        var intMin = if (selectedMinValue != null) selectedMinValue!!.toInt() else 0
        intMin += 20
        if (sec < intMin) {
            setMaxBarSec(intMin)
        } else {
            setMaxBarSec(sec)
        }
        if (listener != null) {
            listener!!.onRangeSeekBarValuesChanged(this, selectedMinValue!!, selectedMaxValue!!)
        }
    }

    fun getPlayBarProgress(): Int {
        return playBarProgress
    }

    /**
     * Moves the play line to the given second if it lies within the selected range.
     */
    fun setPlayBarProgress(value: Int) {
        playBarProgress = value
        val start = selectedMinValue!!.toInt()
        if (value in start..selectedMaxValue!!.toInt()) {
            val pixel = (width.toDouble() / TOTAL_SECOND) * playBarProgress
            Timber.i("mintext , pixel: " + pixel + " minSec " + playBarProgress + " width.toDouble(): " + width.toDouble() + " TOTAL_SECOND:" + TOTAL_SECOND)
            setNormalizedPlayValue(screenToNormalizedZoom(pixel.toFloat()))
            listener?.onPlayBarChange(selectedPlayValue!!)
        }
    }

    /**
     * Only the normalized min and max are saved. The play position, zoom and gap values are not.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("SUPER", super.onSaveInstanceState())
        bundle.putDouble("MIN", normalizedMinValue)
        bundle.putDouble("MAX", normalizedMaxValue)
        return bundle
    }

    override fun onRestoreInstanceState(parcel: Parcelable) {
        // Expects the Bundle built by onSaveInstanceState. Any other Parcelable makes this cast
        // throw.
        val bundle = parcel as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"))
        normalizedMinValue = bundle.getDouble("MIN")
        normalizedMaxValue = bundle.getDouble("MAX")
    }

    private val startThumbRect =
        Rect()
    private val endThumbRect = Rect()
    private val playLineRect =
        Rect()

    /**
     * Draws the min (isMin = true) or max thumb on the screen.
     */
    private fun drawThumb(screenCoord: Float, canvas: Canvas, isMin: Boolean) {
        val buttonToDraw: Bitmap = if (isMin) {
            thumbImage
        } else {
            thumbImageOut
        }
        if (isMin) {
            // The min thumb is drawn ending at the coordinate, from x - thumbDrawWidth to x. The
            // max thumb starts at it, since thumbHalfWidthMax is 0. Both thumbs therefore sit
            // outside the selected range.
            startThumbRect.left = (screenCoord - thumbHalfWidthMin).toInt()
            startThumbRect.top = 0
            startThumbRect.right =
                startThumbRect.left + thumbDrawWidth
            startThumbRect.bottom = thumbDrawHeight
            canvas.drawBitmap(buttonToDraw, null, startThumbRect, paint)
        } else {
            endThumbRect.left = (screenCoord - thumbHalfWidthMax).toInt()
            endThumbRect.top = 0
            endThumbRect.right =
                endThumbRect.left + thumbDrawWidth
            endThumbRect.bottom = thumbDrawHeight
            canvas.drawBitmap(buttonToDraw, null, endThumbRect, paint)
        }
    }

    /**
     * Draws the playing line on the screen.
     *
     */
    private fun drawPlayingLine(
        screenCoord: Float,
        pressed: Boolean, canvas: Canvas, areSelectedValuesDefault: Boolean
    ) {
        playLineRect.left = (screenCoord - playingHalfWidth).toInt()
        playLineRect.top = 0
        playLineRect.right = playLineRect.left + thumbDrawWidth
        playLineRect.bottom = thumbDrawHeight
        canvas.drawBitmap(playingLineImage, null, playLineRect, paint)
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb type or null if none has been touched.
     */
    private fun evalPressedThumb(touchX: Float): Thumb? {
        var result: Thumb? = null
        val minThumbPressed = isInThumbRange(touchX, normalizedMinValue)
        val maxThumbPressed = isInThumbRangeMax(touchX, normalizedMaxValue)
        val playThumb = isInThumbRangePlay(touchX, normalizedPlayValue)
        // When both zones contain the touch, a touch in the right half of the view picks MIN, and
        // otherwise MAX.
        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other),
            // choose one depending on which half of the view was touched.
            result = if (touchX / width > 0.5f) Thumb.MIN else Thumb.MAX
        } else if (minThumbPressed) {
            result = Thumb.MIN
        } else if (maxThumbPressed) {
            result = Thumb.MAX
        } else if (playThumb) {
            result = Thumb.PLAY
        }
        return result
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized min thumb x-coordinate.
     *
     * @param touchX               The x-coordinate in screen space to check.
     * @param normalizedThumbValue The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private fun isInThumbRange(touchX: Float, normalizedThumbValue: Double): Boolean {
        // The hit zone is [x - 2 * thumbHalfWidthMin, x], matching where the min thumb is drawn,
        // to the left of its value.
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue) + thumbHalfWidthMin) <= thumbHalfWidthMin
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized max thumb x-coordinate.
     *
     * @param touchX               The x-coordinate in screen space to check.
     * @param normalizedThumbValue The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private fun isInThumbRangeMax(touchX: Float, normalizedThumbValue: Double): Boolean {
        // The hit zone is [x, x + 2 * thumbHalfWidthMin], matching where the max thumb is drawn,
        // to the right of its value.
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue) - thumbHalfWidthMin) <= thumbHalfWidthMin
    }

    private fun isInThumbRangePlay(touchX: Float, normalizedThumbValue: Double): Boolean {
        Timber.i(
            "touchX: " + touchX + " normalizedThumbValue " + normalizedThumbValue
                    + "  normalizedToScreen(normalizedThumbValue) " + normalizedToScreen(
                        normalizedThumbValue
                    )
                    + "  thumbHalfWidthMin " + thumbHalfWidthMin
        )
        // The play line is hit within thumbHalfWidthMin on either side of its position.
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue)) <= thumbHalfWidthMin
    }

    /**
     * Sets normalized min value to value so that 0 <= normalized min value <= normalized max value <= 1.
     * The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    private fun setNormalizedMinValue(value: Double) {
        // Clamped to [0, normalizedMaxValue], so a min set above the current max lands on the max.
        normalizedMinValue = Math.max(0.0, Math.min(1.0, Math.min(value, normalizedMaxValue)))
        Timber.i("value: " + value + " normalizedMinValue " + normalizedMinValue)
        invalidate()
    }

    /**
     * Sets normalized min gap value so that 0 <= normalized min gap value <= normalized max gap value <= 1.
     * The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    private fun setNormalizedMinValueForGap(value: Double) {
        normalizedMinValueForGap = Math.max(0.0, Math.min(1.0, Math.min(value, normalizedMaxValueForGap)))
        Timber.i("value: $value normalizedMinValue $normalizedMinValueForGap")
        invalidate()
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1.
     * The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    private fun setNormalizedMaxValue(value: Double) {
        // Clamped to [normalizedMinValue, 1], so a max set below the current min lands on the min.
        normalizedMaxValue = Math.max(0.0, Math.min(1.0, Math.max(value, normalizedMinValue)))
        invalidate()
    }

    /**
     * Sets normalized max gap value so that 0 <= normalized min gap value <= value <= 1.
     * The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    private fun setNormalizedMaxValueForGap(value: Double) {
        normalizedMaxValueForGap = Math.max(0.0, Math.min(1.0, Math.max(value, normalizedMinValueForGap)))
        invalidate()
    }

    /**
     * Sets the normalized play value as given, without clamping.
     * The View will get invalidated when calling this method.
     *
     * @param value The new normalized play value to set.
     */
    private fun setNormalizedPlayValue(value: Double) {
        // Unlike min and max, this value is not clamped. A play value outside [0, 1] is drawn off
        // the selected range.
        normalizedPlayValue = value
        Timber.i("value: " + value + " normalizedMinValue " + normalizedPlayValue)
        invalidate()
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum.
     *
     * @param normalized
     * @return Converted value, rounded to two decimals
     */
    private fun normalizedToValue(normalized: Double): T {
        Timber.i("normalizedToValue  normalized:$normalized absoluteMinValuePrim $absoluteMinValuePrim, absoluteMaxValuePrim $absoluteMaxValuePrim")
        val value = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim)
        // The value is rounded to two decimals, then NumberType converts it. Integer types
        // truncate. For example, over 0..7200 a normalized 0.33333 gives 2399.976, rounded to
        // 2399.98, and INTEGER returns 2399.
        return numberType!!.toNumber(Math.round(value * 100) / 100.0) as T
    }

    /**
     * Converts the given Number value to a normalized double.
     *
     * @param value The Number value to normalize.
     * @return The normalized double.
     */
    private fun valueToNormalized(value: T): Double {
        // A null value counts as 0.0. For example, over 0..7200 a value of 1800 gives 0.25.
        return if (0.0 != absoluteMaxValuePrim - absoluteMinValuePrim) {
            ((if (value != null) value.toDouble() else 0.0) - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim)
        } else {
            0.0 // prevent division by zero, simply return 0.
        }
    }

    /**
     * Converts a normalized value into screen space.
     *
     * @param normalizedCoord The normalized value to convert.
     * @return The converted value in screen space.
     */
    private fun normalizedToScreen(normalizedCoord: Double): Float {
        val screenCoord: Float
        // The span uses the display width (widthPixel), not the view width, and grows by one
        // rectWidth per zoom tick. For example, widthPixel 1080, padding 36 and zoom 0 map 0.5 to
        // 36 + 0.5 * 1008 = 540.
        screenCoord = (padding + normalizedCoord * (widthPixel + rectWidth * zoomAddedRect - 2 * padding)).toFloat()
        Timber.i("normalizedToScreen  value:$screenCoord")
        return screenCoord
    }

    private fun normalizedToScreenZoom(normalizedCoord: Double): Float {
        val screenCoord: Float
        screenCoord = (normalizedCoord * (widthPixel + rectWidth * zoomAddedRect)).toFloat()
        Timber.i("normalizedToScreenzoom  value:$screenCoord")
        return screenCoord
    }

    /**
     * Converts screen space x-coordinates into normalized values.
     *
     * @param screenCoord The x-coordinate in screen space to convert.
     * @return The normalized value.
     */
    private fun screenToNormalized(screenCoord: Float): Double {
        val width = width
        // Returns 0 until the view is wider than both paddings. Otherwise it maps the padded span
        // of the view width onto [0, 1], clamped.
        return if (width <= 2 * padding) {
            0.0
        } else {
            val result = (screenCoord - padding).toDouble() / (width - 2 * padding)
            Math.min(1.0, Math.max(0.0, result))
        }
    }

    /**
     * Like screenToNormalized but without padding: pixel / width, clamped to [0, 1].
     */
    private fun screenToNormalizedZoom(screenCoord: Float): Double {
        val width = width
        return if (width <= 2 * padding) {
            0.0
        } else {
            val result = screenCoord.toDouble() / width
            Timber.i("mintext screenToNormalizedZoomnn $result")
            Math.min(1.0, Math.max(0.0, result))
        }
    }

    interface OnRangeSeekBarChangeListener<T> {
        fun onRangeSeekBarValuesChanged(
            bar: RangeSeekBar<*>?,
            minValue: T,
            maxValue: T,
            thumb: Thumb? = null
        )

        fun onPlayBarChange(currentPlayBarPosition: T)
    }

    enum class Thumb {
        MIN, MAX, PLAY
    }

    /**
     * Maps the supported Number types to and from double values.
     */
    private enum class NumberType {
        LONG,
        DOUBLE,
        INTEGER,
        FLOAT,
        SHORT,
        BYTE,
        BIG_DECIMAL;

        /**
         * Integer types truncate toward zero. SHORT and BYTE go through Int and wrap, so 300.0
         * becomes the Byte 44.
         */
        fun toNumber(value: Double): Number {
            return when (this) {
                LONG -> value.toLong()
                DOUBLE -> value
                INTEGER -> value.toInt()
                FLOAT -> value.toFloat()
                SHORT -> value.toInt().toShort()
                BYTE -> value.toInt().toByte()
                BIG_DECIMAL -> BigDecimal.valueOf(
                    value
                )
            }
        }

        companion object {
            /**
             * Only these seven boxed types are accepted. Any other Number subclass, or null,
             * throws.
             */
            @Throws(IllegalArgumentException::class)
            fun <E : Number?> fromNumber(value: E): NumberType {
                if (value is Long) {
                    return LONG
                }
                if (value is Double) {
                    return DOUBLE
                }
                if (value is Int) {
                    return INTEGER
                }
                if (value is Float) {
                    return FLOAT
                }
                if (value is Short) {
                    return SHORT
                }
                if (value is Byte) {
                    return BYTE
                }
                if (value is BigDecimal) {
                    return BIG_DECIMAL
                }
                throw IllegalArgumentException("Number class '" + value + "' is not supported")
            }
        }
    }

    companion object {
        /**
         * These mirror the MotionEvent pointer-index mask, shift and ACTION_POINTER_UP values.
         */
        const val ACTION_POINTER_INDEX_MASK = 0x0000ff00
        const val ACTION_POINTER_INDEX_SHIFT = 8
        const val ACTION_POINTER_UP = 0x6

        /**
         * Default color of a [RangeSeekBar], #802612
         */
        val DEFAULT_COLOR = Color.parseColor("#802612")

        /**
         * An invalid pointer id.
         */
        const val INVALID_POINTER_ID = 255

        const val TEXT_LATERAL_PADDING_IN_DP = 0
        private const val DEFAULT_TEXT_SIZE_IN_DP = 14

        /**
         * Extra height of the [RangeSeekBar] below the thumbs, in dp.
         */
        const val HEIGHT_IN_DP = 30
        /**
         * Unselected color of a [RangeSeekBar], #222222
         */
        val UNSELECTED_COLOR = Color.parseColor("#222222")

        // Initial padding of the Bitmap
        private const val INITIAL_PADDING_IN_DP = 12

        private const val DEFAULT_TEXT_DISTANCE_TO_BUTTON_IN_DP = 8

        private const val DEFAULT_TEXT_DISTANCE_TO_TOP_IN_DP = 8

        private var DEFAULT_MINIMUM = 0
        private var DEFAULT_MAXIMUM = 0
    }
}

/*
 * Draws a follow toggle in a linear layout: an icon and a text label whose default state is
 * applied once at construction. init sets the follow label, 14sp text, a 20dp square icon with a
 * 7dp end margin and the not-following icon. The icon size, margin and drawable setters are
 * private, so after construction only the text, text size and follow state can be changed from
 * outside. changeButton always takes its labels from string resources.
 */
package com.dallevik.podcast.customview

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.TextImageLeftLayoutBinding

class CustomFollowLeftButton : LinearLayout {

    private var _binding: TextImageLeftLayoutBinding?=null
    private val binding get() = _binding!!

    private lateinit var textString : String
    private var textDimension: Float = 0f
    private var imageHeight: Float = 0.0f
    private var imageWidth: Float = 0.0f
    private var marginFromText: Float = 0.0f
    private lateinit var imageDrawable: Drawable
    /**
     * Written by changeButton.
     */
    private var following: Boolean = false

    constructor(context: Context) : super(context){
        _binding = TextImageLeftLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        _binding = TextImageLeftLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        _binding = TextImageLeftLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
        textString = resources.getString(R.string.follow)
        textDimension = 14f
        imageHeight = resources.getDimension(R.dimen.dp_20)
        imageWidth = resources.getDimension(R.dimen.dp_20)
        marginFromText = resources.getDimension(R.dimen.dp_7)
        // Loaded with a new system theme, so theme attributes in the drawable resolve against the
        // system theme, not the app's.
        imageDrawable= resources.getDrawable(R.drawable.ic_subscribe, Resources.getSystem().newTheme())

        setTextSize(textDimension)
        setText(textString)
        setImageHeightWidth(imageWidth, imageHeight)
        updateMargin(marginFromText)
        setImageDrawable(imageDrawable)
    }

    /**
     * Units are scaled pixels, so the size follows the user's font scale.
     */
    fun setTextSize(textDimension: Float) {
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDimension)
    }

    fun setText(textString: String) {
        binding.textView.text = textString
    }

    private fun setImageHeightWidth(imageWidth: Float, imageHeight: Float) {
        // Pixel dimensions are truncated to whole pixels when stored in the layout params.
        binding.imageView.layoutParams.width = imageWidth.toInt()
        binding.imageView.layoutParams.height = imageHeight.toInt()
    }

    private fun updateMargin(value: Float) {
        // LayoutParams here resolves to LinearLayout.LayoutParams; the cast throws
        // ClassCastException if the image view has another kind.
        val layoutParams = binding.imageView.layoutParams as LayoutParams
        // marginEnd follows layout direction, so it falls on the right in left-to-right locales
        // and on the left in right-to-left ones.
        layoutParams.marginEnd = value.toInt()
    }

    private fun setImageDrawable(imageDrawable: Drawable) {
        binding.imageView.setImageDrawable(imageDrawable)
    }

    /**
     * Switches the label and icon together between the following and not-following resources.
     */
    fun changeButton(isFollowing: Boolean){
        following = isFollowing
        if(following){
            setText(resources.getString(R.string.following))
            binding.imageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_subscribed,
                    Resources.getSystem().newTheme()
                )
            )
        } else {
            setText(resources.getString(R.string.follow))
            binding.imageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_subscribe,
                    Resources.getSystem().newTheme()
                )
            )
        }
    }
}

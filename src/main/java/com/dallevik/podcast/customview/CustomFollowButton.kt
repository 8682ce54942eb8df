/*
 * Draws a follow toggle made of an icon beside a text label, plus a divider line that can be
 * hidden. The constructors inflate the binding and call init, which applies defaults: the follow
 * label, 14sp text, an 18dp square icon, a 7dp right margin on the icon and the not-following
 * icon. changeButton then swaps the label and icon between the following and not-following states,
 * using either string resources or text supplied by the caller. The remaining setters change text,
 * colour, size and tint independently.
 */
package com.dallevik.podcast.customview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.ImageTextLayoutBinding

class CustomFollowButton : ConstraintLayout {

    private var _binding: ImageTextLayoutBinding?=null
    private val binding get() = _binding!!

    private lateinit var textString : String
    private var textDimension: Float = 0f
    private var imageHeight: Float = 0.0f
    private var imageWidth: Float = 0.0f
    private var marginFromText: Float = 0.0f
    private lateinit var imageDrawable: Drawable
    /**
     * Written by both changeButton overloads.
     */
    private var following: Boolean = false

    constructor(context: Context) : super(context){
        _binding = ImageTextLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        _binding = ImageTextLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        _binding = ImageTextLayoutBinding.inflate(
            LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
        textString = resources.getString(R.string.follow)
        textDimension = 14f
        imageHeight = resources.getDimension(R.dimen.dp_18)
        imageWidth = resources.getDimension(R.dimen.dp_18)
        marginFromText = resources.getDimension(R.dimen.dp_7)
        // Drawables load with a new system theme, so any theme attributes inside them resolve
        // against the system theme rather than the app's.
        imageDrawable= resources.getDrawable(R.drawable.ic_subscribe, Resources.getSystem().newTheme())

        setTextSize(textDimension)
        setText(textString)
        setImageHeightWidth(imageWidth, imageHeight)
        updateMargin(marginFromText)
        setImageDrawable(imageDrawable)
    }

    /**
     * The size is read in scaled pixels, so 14 follows the user's font scale.
     */
    fun setTextSize(textDimension: Float) {
        binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textDimension)
    }

    fun setText(textString: String) {
        binding.textView.text = textString
    }

    /**
     * Expects a colour resource id, unlike setTintColor, which takes a resolved colour int.
     */
    fun changeTextColor(color: Int){
        binding.textView.setTextColor(context.resources.getColor(color))
    }

    /**
     * Changes the image view's existing layout params in place. Pixel values are truncated; for
     * example, 18dp at density 2.625 gives 47.25, which becomes 47.
     */
    fun setImageHeightWidth(imageWidth: Float, imageHeight: Float) {
        binding.imageView.layoutParams.width = imageWidth.toInt()
        binding.imageView.layoutParams.height = imageHeight.toInt()
    }

    /**
     * Only the right margin changes, and the other three keep their current values. The cast
     * throws ClassCastException unless the image view's params are ConstraintLayout.LayoutParams.
     */
    private fun updateMargin(value: Float){
        val layoutParams  = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, value.toInt(), layoutParams.bottomMargin);
        invalidate();
    }

    fun setImageDrawable(imageDrawable: Drawable) {
        binding.imageView.setImageDrawable(imageDrawable)
    }

    /**
     * When changeButtonText is false, only the icon changes and the existing label stays.
     */
    fun changeButton(isFollowing: Boolean, changeButtonText: Boolean = true){
        following = isFollowing
        if(following){
            if(changeButtonText) {
                setText(resources.getString(R.string.following))
            }
            binding.imageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_subscribed,
                    Resources.getSystem().newTheme()
                )
            )
        } else {
            if (changeButtonText) {
                setText(resources.getString(R.string.follow))
            }
            binding.imageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_subscribe,
                    Resources.getSystem().newTheme()
                )
            )
        }
    }
    /**
     * followText is shown while not following, and unfollowText while following.
     */
    fun changeButton(isFollowing: Boolean, followText: String, unfollowText : String) {
        following = isFollowing
        if(following){
            setText(unfollowText)
            binding.imageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_subscribed,
                    Resources.getSystem().newTheme()
                )
            )
        } else {
            setText(followText)
            binding.imageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_subscribe,
                    Resources.getSystem().newTheme()
                )
            )
        }
    }

    fun setLineVisibility(visibile: Boolean){
        if(visibile){
            binding.line.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden line takes up no space.
            binding.line.visibility = View.GONE
        }
    }

    /**
     * Replaces the icon's tint with a single colour for all states.
     */
    fun setTintColor(color: Int) {
        binding.imageView.imageTintList = ColorStateList.valueOf(color)
    }

}

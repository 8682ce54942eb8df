/*
 * A FrameLayout that inflates the top-bar layout into itself and forwards each icon or button tap
 * to one optional listener. The binding is a property initializer, so it exists before the init
 * block attaches click handlers to its views. Each handler reads the listener field at tap time,
 * so a listener set, replaced or cleared with setListener after construction takes effect on the
 * next tap. The remaining methods are setters that screens call to show or hide parts, swap images
 * and recolour. They keep no state beyond the views, so call order matters only where two calls
 * touch the same view.
 */
package com.dallevik.podcast.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dallevik.podcast.databinding.TopBarLayoutBinding
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.Utility

/**
 * The screens' top bar: back, cross, title, right button and the share, edit, more, bookmark and
 * download actions. Each tap goes to the listener set with setListener.
 */
class TopBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's root becomes this FrameLayout's child.
     * This property must be initialised before init, which attaches click handlers to the views it
     * holds.
     */
    private val binding = TopBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until setListener is called. While it is null, taps do nothing because every handler
     * uses a safe call.
     */
    private var listener: TopBarClickListener? = null

    /**
     * Each handler goes through the listener field instead of capturing a listener, so setListener
     * can change the target at any time.
     */
    init {
        binding.backImage.setOnClickListener { listener?.onBackClick() }
        binding.ivCross.setOnClickListener { listener?.onCrossClick() }
        binding.shareImage.setOnClickListener { listener?.onShareClick() }
        binding.editImage.setOnClickListener { listener?.onEditClick() }
        binding.moreDotsImage.setOnClickListener { listener?.onMoreClick() }
        binding.topbarRightButton.setOnClickListener { listener?.onRightButtonClick() }
        binding.ivTopbarBookmark.setOnClickListener { listener?.onTopbarBookmarkClicked() }
        binding.ivTopbarDownload.setOnClickListener { listener?.onTopbarDownloadClicked() }
    }

    fun setListener(listener: TopBarClickListener?) {
        this.listener = listener
    }

    fun setBackVisibility(visible: Boolean) = binding.backImage.setViewVisibility(visible)

    /**
     * Takes a drawable resource id and changes only the image; the icon's visibility stays as it
     * was.
     */
    fun changeBackImage(drawableRes: Int) = binding.backImage.setImageResource(drawableRes)

    fun setCrossVisibility(visible: Boolean) = binding.ivCross.setViewVisibility(visible)

    fun setShareImageVisibility(visible: Boolean) = binding.shareImage.setViewVisibility(visible)

    fun setEditImageVisibility(visible: Boolean) = binding.editImage.setViewVisibility(visible)

    fun setMoreImageVisibility(visible: Boolean) = binding.moreDotsImage.setViewVisibility(visible)

    fun setBookmarkVisibility(visible: Boolean) = binding.ivTopbarBookmark.setViewVisibility(visible)

    fun setBookmarkImage(bookmarked: Boolean) =
        Utility.changeBookmarkImage(binding.ivTopbarBookmark, bookmarked)

    fun setDownloadVisibility(visible: Boolean) = binding.ivTopbarDownload.setViewVisibility(visible)

    fun setDownloadImage(drawableRes: Int) = binding.ivTopbarDownload.setImageResource(drawableRes)

    fun setDownloadProgressVisibility(visible: Boolean) =
        binding.pbTopbarDownload.setViewVisibility(visible)

    /**
     * In indeterminate mode ProgressBar ignores max and progress, so this must be false for
     * setDownloadProgress values to show.
     */
    fun setDownloadProgressIndeterminate(indeterminate: Boolean) {
        binding.pbTopbarDownload.isIndeterminate = indeterminate
    }

    /**
     * Max is set before progress because ProgressBar clamps progress to the current max. With a
     * max of 100, setting progress 250 first would store 100; setting max 500 and then progress
     * 250 shows the bar half full.
     */
    fun setDownloadProgress(max: Int, progress: Int) {
        binding.pbTopbarDownload.max = max
        binding.pbTopbarDownload.progress = progress
    }

    fun setTopbarTitleVisibility(visible: Boolean) = binding.topbarTitle.setViewVisibility(visible)

    fun setTopbarTitleText(title: String) {
        binding.topbarTitle.text = title
    }

    fun setRightButtonVisibility(visible: Boolean) =
        binding.topbarRightButton.setViewVisibility(visible)

    fun setRightButtonText(text: String) {
        binding.topbarRightButton.text = text
    }

    /**
     * colorRes is a color resource id resolved with this view's context. changeBackground and
     * changeAllImageColor instead take a ready color int.
     */
    fun setRightButtonTextColor(colorRes: Int) =
        binding.topbarRightButton.setTextColor(ContextCompat.getColor(context, colorRes))

    fun setRightButtonBackgroundColor(colorRes: Int) =
        binding.topbarRightButton.setBackgroundColor(ContextCompat.getColor(context, colorRes))

    fun setRightButtonEnable(enable: Boolean) {
        binding.topbarRightButton.isEnabled = enable
    }

    fun setBottomLineVisibility(visible: Boolean) =
        binding.topbarBottomLine.setViewVisibility(visible)

    /**
     * color is used directly as an ARGB value, so passing an R.color id here paints that id's raw
     * number as a color.
     */
    fun changeBackground(color: Int) = binding.topLayout.setBackgroundColor(color)

    /**
     * Applies the same color filter to the seven icon views. The title, the right button and the
     * progress bar keep their colors.
     */
    fun changeAllImageColor(color: Int) = listOf(
        binding.backImage, binding.ivCross, binding.shareImage, binding.editImage,
        binding.moreDotsImage, binding.ivTopbarBookmark, binding.ivTopbarDownload
    ).forEach { it.setColorFilter(color) }

    /**
     * Zeroes only the top padding of the inner layout and keeps the left, right and bottom values
     * it already had.
     */
    fun removeTopPadding() = binding.topLayout.setPadding(
        binding.topLayout.paddingLeft, 0, binding.topLayout.paddingRight, binding.topLayout.paddingBottom
    )

    /**
     * Every action defaults to doing nothing, so a screen overrides only the ones it shows.
     */
    interface TopBarClickListener {
        fun onBackClick() = Unit
        fun onCrossClick() = Unit
        fun onShareClick() = Unit
        fun onEditClick() = Unit
        fun onMoreClick() = Unit
        fun onRightButtonClick() = Unit
        fun onTopbarBookmarkClicked() = Unit
        fun onTopbarDownloadClicked() = Unit
    }
}

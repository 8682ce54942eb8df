package com.dallevik.podcast.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dallevik.podcast.databinding.ImageSliderLayoutBinding

/**
 * The harklist header's thumbnail: two images in a rounded frame (image_slider_layout).
 */
class ImagesSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        ImageSliderLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

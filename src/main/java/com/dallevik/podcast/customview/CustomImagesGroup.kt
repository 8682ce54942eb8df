package com.dallevik.podcast.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dallevik.podcast.databinding.ImageStackViewBinding
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility

/**
 * A stack of up to five overlapping cover images. Each image after the first has a shade over
 * the edge where it meets the one before.
 */
class CustomImagesGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ImageStackViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val images = with(binding) {
        listOf(imageViewTop1, imageViewTop2, imageViewTop3, imageViewTop4, imageViewTop5)
    }
    private val shades = with(binding) { listOf(shade1, shade2, shade3, shade4) }

    fun hideAllImages() = images.forEach { it.setViewVisibility(false) }

    fun hideAllShades() = shades.forEach { it.setViewVisibility(false) }

    /**
     * Shows the first five urls; any further ones are left out.
     */
    fun setImage(imageList: List<String>) {
        imageList.take(images.size).forEachIndexed { index, url ->
            images[index].setViewVisibility(true)
            images[index].setImageWithUrl(url)
            if (index > 0) shades[index - 1].setViewVisibility(true)
        }
    }
}

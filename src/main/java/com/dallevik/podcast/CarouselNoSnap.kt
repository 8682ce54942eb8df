package com.dallevik.podcast

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.ModelView

/**
 * A carousel that scrolls freely: it has no snap helper.
 */
@ModelView(saveViewState = true, autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CarouselNoSnap(context: Context) : Carousel(context) {
    override fun getSnapHelperFactory(): SnapHelperFactory? = null
}

/*
 * Builds one horizontal Epoxy carousel of color swatches. setCombineItemList and
 * changeSelectedColor store new state and request a rebuild. buildModels then maps each Color to a
 * HarkColorHolder_, marks it selected by comparing the raw colorCode with selectedColor, and hands
 * every swatch the same listener.
 */
package com.dallevik.podcast.feature.hark

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.util.Utility

class HarkColorController: EpoxyController() {

    private var colorList = arrayListOf<Color>()

    private var selectedColor = ""

    private var selectColorListener: HarkColorHolder.SelectColorListener? = null

    /**
     * Does not request a rebuild, so already built swatches keep the old listener until the next
     * build.
     */
    fun setSelectColorListener(listener: HarkColorHolder.SelectColorListener) { selectColorListener = listener }

    fun setCombineItemList(items: List<Color>) {
        // Copies the items, so later changes to the caller's list do not reach the carousel until
        // it is set again.
        colorList = arrayListOf<Color>().apply { addAll(items) }
        requestModelBuild()
    }

    /**
     * Expects the raw code, matching Color.colorCode, because the comparison happens before
     * Utility.addHashInColor is applied.
     */
    fun changeSelectedColor(selectedColor: String) {
        this.selectedColor = selectedColor
        requestModelBuild()
    }

    fun resetList() {
        colorList.clear()
        requestModelBuild()
    }

    var count= 0

    override fun buildModels() {
        add(CarouselModel_().apply {
            id("color")
            // Sizes items so that five swatches fit across the carousel width.
            numViewsToShowOnScreen(5f)
            // Epoxy's order here is left, top, right, bottom, then item spacing, all in dp.
            padding(Carousel.Padding.dp(16,8,16,8, 8))
            models(
                this@HarkColorController.colorList.mapIndexed { index, color ->
                    HarkColorHolder_().apply {
                        // Ids are list positions, so after a reorder a swatch's id follows its
                        // position rather than its color.
                        id(index)
                        selected = color.colorCode == this@HarkColorController.selectedColor
                        colorCode = Utility.addHashInColor(color.colorCode)
                        colorData = color
                        selectColorListener = this@HarkColorController.selectColorListener
                    }
                }
            )
        })
    }

}

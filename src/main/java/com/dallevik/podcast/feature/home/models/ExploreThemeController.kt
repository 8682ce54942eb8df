/*
 * Renders categories as ExploreThemeItemHolder_ models. setCategories stores a copy along with a
 * size and a listener, then requests a build, and buildModels turns each stored category into one
 * holder.
 */
package com.dallevik.podcast.feature.home.models

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.feature.home.holder.ExploreThemeItemHolder_
import com.dallevik.podcast.networkmodule.network.responses.Category

class ExploreThemeController : EpoxyController() {

    private var categories: ArrayList<Category> = arrayListOf()
    private var exploreCategoryListener: ExploreThemeListener? = null
    private var gridWidth: Int = 0

    /**
     * When gridWidth is omitted it defaults to 100, and it is passed unchanged as each holder's
     * heightWidth.
     */
    fun setCategories(
        items: List<Category>, gridWidth: Int = 100,
        exploreCategoryListener: ExploreThemeListener? = null
    ) {
        // The caller's list is copied, so resetList does not clear it.
        this.categories = ArrayList(items)
        this.gridWidth = gridWidth
        this.exploreCategoryListener = exploreCategoryListener
        requestModelBuild()
    }

    fun getListSize(): Int {
        return categories.size
    }

    /**
     * Clears the stored copy without requesting a model build, so the items on screen stay until
     * the next build.
     */
    fun resetList() {
        categories.clear()
    }

    override fun buildModels() {
        categories.forEachIndexed { index, category ->
            ExploreThemeItemHolder_().apply {
                // Ids come from the position, so the first category always gets id 0 whatever its
                // content.
                id(index)
                title = category.title ?: ""
                categoryData = category
                heightWidth = this@ExploreThemeController.gridWidth
                exploreCategoryListener = this@ExploreThemeController.exploreCategoryListener
                addTo(this@ExploreThemeController)
            }
        }
    }
}

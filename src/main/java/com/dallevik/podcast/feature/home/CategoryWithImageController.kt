/*
 * Builds one Epoxy item model per category, using the list index as the model id and passing the
 * title, image and an optional click listener. setCategories replaces the list and requests a
 * rebuild, while resetList only empties it.
 */
package com.dallevik.podcast.feature.home

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.feature.ExploreThemeListener
import com.dallevik.podcast.feature.search.holder.CategoryWithImageItemHolder_
import com.dallevik.podcast.networkmodule.network.responses.Category

class CategoryWithImageController : EpoxyController() {

    private var exploreCategoryListener: ExploreThemeListener? = null
    private var categories: ArrayList<Category> = ArrayList()

    fun setCategories(items: List<Category>, exploreCategoryListener: ExploreThemeListener? = null) {
        // The cast throws if the list is not an ArrayList. The list is kept by reference, so
        // resetList also clears the caller's list.
        categories = items as ArrayList<Category>
        this.exploreCategoryListener = exploreCategoryListener
        requestModelBuild()

    }

    fun getListSize() = categories.size

    fun resetList(){
        // No rebuild is requested, so the models already shown stay until the next build.
        categories.clear()
    }

    override fun buildModels() {
        categories.forEachIndexed { index, category ->
            CategoryWithImageItemHolder_().apply {
                // Ids come from positions, so reordering the list gives existing ids to different
                // categories.
                id(index)
                title = category.title ?: ""
                this.category = category
                thumbUrl = category.image
                listener = this@CategoryWithImageController.exploreCategoryListener
                addTo(this@CategoryWithImageController)
            }
        }
    }
}

/*
 * Epoxy model that fills one category card. It sets the title and description text, then uses
 * categoryType to show exactly one of three variant views and hide the other two. It also tints
 * the shown variant's background and foreground images from color strings. Holder resolves the
 * views by id, and bind reads the model's fields, so those fields must be set before Epoxy binds
 * the model.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.util.CategoryType
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

abstract class HarkCategoryItemHolder : EpoxyModelWithHolder<HarkCategoryItemHolder.Holder>(){
    /**
     * This is lateinit, so bind throws UninitializedPropertyAccessException if it was never
     * assigned. Its value picks which of the three variant views is visible.
     */
    lateinit var categoryType: CategoryType
    var categoryTitle: String = ""
    var description: String = ""
    /**
     * Both color strings pass through Utility.addHashInColor before Color.parseColor. When a color
     * is null, bind does not touch that color on the view.
     */
    var backgroundColor: String? = null
    var foregroundColor: String? = null

    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.categoryTitleText.text = categoryTitle
        holder.categoryDescription.text = description

        // Each branch sets all three visibilities, not just the one it shows, so only one variant
        // is visible whatever state the holder's views were in before this bind.
        when (categoryType) {
            CategoryType.TYPE_1 -> {
                holder.categoryType1.setViewVisibility(true)
                holder.categoryType2.setViewVisibility(false)
                holder.categoryType3.setViewVisibility(false)
                if (backgroundColor != null) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, which would fail the whole bind. The background passes through
                    // Utility.addHashInColor first, and so does the foreground string.
                    holder.categoryType1.setBackgroundColor(Color.parseColor(Utility.addHashInColor(backgroundColor!!)))
                }

                if (foregroundColor != null) {
                    // SRC_IN keeps the image's alpha shape and replaces its colors with the
                    // foreground color, so the icon is drawn as a flat tint.
                    holder.catType1Foreground.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(Utility.addHashInColor(foregroundColor!!)),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            CategoryType.TYPE_2 -> {
                holder.categoryType1.setViewVisibility(false)
                holder.categoryType2.setViewVisibility(true)
                holder.categoryType3.setViewVisibility(false)
                if (backgroundColor != null) {
                    holder.categoryType2.setBackgroundColor(Color.parseColor(Utility.addHashInColor(backgroundColor!!)))
                }
                if (foregroundColor != null) {
                    holder.catType2Foreground.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(Utility.addHashInColor(foregroundColor!!)),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            CategoryType.TYPE_3 -> {
                holder.categoryType1.setViewVisibility(false)
                holder.categoryType2.setViewVisibility(false)
                holder.categoryType3.setViewVisibility(true)
                if (backgroundColor != null) {
                    holder.categoryType3.setBackgroundColor(Color.parseColor(Utility.addHashInColor(backgroundColor!!)))
                }
                if (foregroundColor != null) {
                    // The third variant has two foreground images, and both get the same tint from
                    // the one foreground string.
                    holder.catType3Foreground1.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(Utility.addHashInColor(foregroundColor!!)),
                        PorterDuff.Mode.SRC_IN
                    )
                    holder.catType3Foreground2.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(Utility.addHashInColor(foregroundColor!!)),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }

            else -> {
                //no-op
            }
        }
    }

    /**
     * Each property delegates to KotlinEpoxyHolder's bind with an id from R.id, giving bind above
     * typed access to the card's title, description, variant containers and foreground images.
     */
    inner class Holder : KotlinEpoxyHolder() {
        val categoryTitleText by bind<TextView>(R.id.categoryTitleText)
        val categoryDescription by bind<TextView>(R.id.categoryDescription)
        val categoryType1 by bind<View>(R.id.categoryType1)
        val categoryType2 by bind<View>(R.id.categoryType2)
        val categoryType3 by bind<View>(R.id.categoryType3)
        val catType1Foreground by bind<ImageView>(R.id.catType1Foreground)
        val catType2Foreground by bind<ImageView>(R.id.catType2Foreground)
        val catType3Foreground1 by bind<ImageView>(R.id.catType3Foreground1)
        val catType3Foreground2 by bind<ImageView>(R.id.catType3Foreground2)
    }

}

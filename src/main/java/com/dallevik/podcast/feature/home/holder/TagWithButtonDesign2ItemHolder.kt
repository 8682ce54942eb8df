/*
 * Epoxy model that renders a titled block of tag chips with a description and an action button,
 * plus a loading state. Each bind resets the recycled holder. It switches between the progress
 * view and the data group, and shows the title and description only when they are non-blank. It
 * rebuilds the tag container from scratch with at most 15 tags and rewires the button to report
 * the whole tag list and action string to the listener. Chip styling is delegated to
 * Utility.tagTextViewSetup.
 */
package com.dallevik.podcast.feature.home.holder

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayout
import com.dallevik.podcast.R
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass
abstract class TagWithButtonDesign2ItemHolder : EpoxyModelWithHolder<TagWithButtonDesign2ItemHolder.TagButtonHolder>() {
    @EpoxyAttribute
    var tagList: List<TagItem>? = null

    @EpoxyAttribute
    var buttonText: String? = null

    @EpoxyAttribute
    var actionString: String? = null

    @EpoxyAttribute
    var listener: TagWithButtonItemHolder.TagWithButtonClickListener? = null

    @EpoxyAttribute
    var descriptionText: String? = null

    @EpoxyAttribute
    var loading = false

    @EpoxyAttribute
    var title: String? = null

    override fun bind(holder: TagButtonHolder) {
        super.bind(holder)
        // Loading hides the data group and description and shows the progress layout; the
        // description check below runs afterwards, so a non-blank description still ends up
        // visible while loading.
        if (loading) {
            holder.groupData.setViewVisibility(false)
            holder.tvDescription.setViewVisibility(false)
            holder.progressLayout.setViewVisibility(true)
        } else {
            holder.groupData.setViewVisibility(true)
            holder.tvDescription.setViewVisibility(true)
            holder.progressLayout.setViewVisibility(false)
        }
        holder.button.text = buttonText
        if (descriptionText.isNullOrBlank()) {
            holder.tvDescription.setViewVisibility(false)
        } else {
            holder.tvDescription.setViewVisibility(true)
        }
        holder.tvDescription.text = descriptionText ?: ""
        if (title.isNullOrBlank()) {
            holder.tvTitle.setViewVisibility(false)
        } else {
            holder.tvTitle.setViewVisibility(true)
        }
        holder.tvTitle.text = title
        // Holders are recycled between rows, so old chips are cleared before new ones are added;
        // without this, each bind would append to the chips from the previous item.
        holder.tagContainer.removeAllViews()
        var pos = 0
        tagList?.forEach {
            // Post-increment compares the old count, so indexes 0 to 14 pass: a list of 20 tags
            // shows 15 chips, and the remaining 5 are skipped without stopping the loop.
            if (pos++ < 15) {
                val textView = TextView(holder.tagContainer.context)
                Utility.tagTextViewSetup(holder.tagContainer.context, textView,it, holder.tagContainer, emptyList())
            }
        }
        // The listener receives the full tagList, including tags beyond the 15 shown, and nothing
        // happens if no listener is set.
        holder.button.setOnClickListener {
            listener?.onTagButtonClick(tagList, actionString)
        }
    }

    private fun tagTextViewSetup(
        context: Context,
        tagContainer: FlexboxLayout,
        textView: TextView,
        tagItem: TagItem
    ) {
        textView.text = Utility.toTitleCase(tagItem.name)
        textView.tag = tagItem
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.lineHeight = context.resources.getDimension(R.dimen.sp_16).toInt()
        }
        ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)?.let { textView.typeface = it }
        textView.isAllCaps = false
        val paddingHor = context.resources.getDimension(R.dimen.dp_8).toInt()
        val paddingBottom = context.resources.getDimension(R.dimen.dp_6).toInt()
        val paddingTop = context.resources.getDimension(R.dimen.dp_6).toInt()
        Utility.selectUnselectTagText(textView,R.color.black2, R.drawable.button_unselected_rectangle_without_size)
        textView.setPadding(paddingHor, paddingTop, paddingHor, paddingBottom)
        tagContainer.addView(textView)
        val paddingHorMargin = context.resources.getDimension(R.dimen.dp_6).toInt()
        val paddingVerticalMargin = context.resources.getDimension(R.dimen.dp_6).toInt()
        (textView.layoutParams as ViewGroup.MarginLayoutParams)
            .apply { setMargins(paddingHorMargin, paddingVerticalMargin, paddingHorMargin, paddingVerticalMargin) }
    }

    /**
     * View lookups by id; groupData is a ConstraintLayout Group, so toggling its visibility shows
     * or hides every view it references at once.
     */
    class TagButtonHolder : KotlinEpoxyHolder() {
        val tagContainer by bind<FlexboxLayout>(R.id.tagContainer)
        val button by bind<TextView>(R.id.button)
        val tvDescription by bind<TextView>(R.id.tvDescription)
        val tvTitle by bind<TextView>(R.id.tvTitle)
        val progressLayout by bind<View>(R.id.progressLayout)
        val groupData by bind<Group>(R.id.groupData)
    }
}

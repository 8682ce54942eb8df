/*
 * Epoxy model showing up to 12 tag chips, an optional description and a button, and declaring the
 * click callback that both tag-with-button models use. bind resets the recycled holder and
 * rebuilds the FlexboxLayout from the tag list through the local tagTextViewSetup. It routes
 * button taps to the listener with the full tag list and action string.
 */
package com.dallevik.podcast.feature.home.holder

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
abstract class TagWithButtonItemHolder : EpoxyModelWithHolder<TagWithButtonItemHolder.TagButtonHolder>() {
    @EpoxyAttribute
    var tagList: List<TagItem>? = null

    @EpoxyAttribute
    var buttonText: String? = null

    @EpoxyAttribute
    var actionString: String? = null

    @EpoxyAttribute
    var listener: TagWithButtonClickListener? = null

    @EpoxyAttribute
    var descriptionText: String? = null

    override fun bind(holder: TagButtonHolder) {
        super.bind(holder)
        holder.button.text = buttonText
        // Text is only assigned when non-blank, so a hidden description keeps the text from
        // whatever item the holder showed earlier.
        if (descriptionText.isNullOrBlank()) {
            holder.tvDescription.setViewVisibility(false)
        } else {
            holder.tvDescription.setViewVisibility(true)
            holder.tvDescription.text = descriptionText
        }
        holder.tagContainer.removeAllViews()
        var pos = 0
        tagList?.forEach {
            // Only the first 12 tags get chips; pos counts every tag, so 30 tags yield 12 chips.
            if (pos++ < 12) {
                val textView = TextView(holder.tagContainer.context)
                tagTextViewSetup(holder.tagContainer.context, holder.tagContainer, textView,it)
            }
        }
        holder.button.setOnClickListener {
            listener?.onTagButtonClick(tagList, actionString)
        }
    }

    /**
     * Builds one chip in this order: title-cased name, the TagItem itself stored as the view tag,
     * 14sp text, unselected styling, padding, then margins.
     */
    private fun tagTextViewSetup(
        context: Context,
        tagContainer: FlexboxLayout,
        textView: TextView,
        tagItem: TagItem
    ) {
        textView.text = Utility.toTitleCase(tagItem.name)
        textView.tag = tagItem
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        // The TextView.lineHeight setter needs API 28, so older devices keep the default line
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            textView.lineHeight = context.resources.getDimension(R.dimen.sp_16).toInt()
        }
        ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)?.let { textView.typeface = it }
        textView.isAllCaps = false
        val paddingHor = context.resources.getDimension(R.dimen.dp_16).toInt()
        val paddingBottom = context.resources.getDimension(R.dimen.dp_8).toInt()
        val paddingTop = context.resources.getDimension(R.dimen.dp_5).toInt()
        Utility.unselectTagText(textView)
        textView.setPadding(paddingHor, paddingTop, paddingHor, paddingBottom)
        // The view must be added before the cast below: addView gives it the container's default
        // layout params, which are MarginLayoutParams for FlexboxLayout, while before adding,
        // layoutParams is null.
        tagContainer.addView(textView)
        val paddingHorMargin = context.resources.getDimension(R.dimen.dp_6).toInt()
        val paddingVerticalMargin = context.resources.getDimension(R.dimen.dp_6).toInt()
        (textView.layoutParams as ViewGroup.MarginLayoutParams)
            .apply { setMargins(paddingHorMargin, paddingVerticalMargin, paddingHorMargin, paddingVerticalMargin) }
    }

    class TagButtonHolder : KotlinEpoxyHolder() {
        val tagContainer by bind<FlexboxLayout>(R.id.tagContainer)
        val button by bind<Button>(R.id.button)
        val tvDescription by bind<TextView>(R.id.tvDescription)
    }

    /**
     * Also used by TagWithButtonDesign2ItemHolder; tagList is null when the model had none.
     */
    interface TagWithButtonClickListener {
        fun onTagButtonClick(tagList: List<TagItem>?, actionString: String?)
    }
}

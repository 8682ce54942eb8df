/*
 * Epoxy model for one activity row; Epoxy generates ActivityItemHolder_ from it, which the
 * controller fills with the prebuilt spannable text and item. bind puts that text into the row's
 * TextView and enables link handling so the spans react to taps.
 */
package com.dallevik.podcast.feature.profile

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass
abstract class ActivityItemHolder :
    EpoxyModelWithHolder<ActivityItemHolder.ShowHolder>() {

    @EpoxyAttribute
    lateinit var text: SpannableStringBuilder

    @EpoxyAttribute
    lateinit var activityItemData: ActivityItem

    @EpoxyAttribute
    lateinit var type: String

    @EpoxyAttribute
    var listener: SpannableTextClickListener? = null

    override fun bind(holder: ShowHolder) {
        super.bind(holder)
        holder.textView.text = text
        Utility.changeLinkColor(holder.textView)
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan objects in text;
        // without it the spans render but never receive clicks.
        holder.textView.movementMethod = LinkMovementMethod.getInstance()
    }

    interface SpannableTextClickListener

    class ShowHolder : KotlinEpoxyHolder() {
        val textView by bind<TextView>(R.id.textView)
    }
}

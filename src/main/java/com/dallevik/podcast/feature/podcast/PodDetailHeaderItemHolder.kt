/*
 * Epoxy model for a podcast detail header. bind copies the fields set on the model into the
 * holder's views and wires two buttons back to an optional listener. The description and the
 * optional visit-show text are made clickable as links. The notification button is shown only when
 * subscribed. Both buttons get their labels through changeButton with a state flag. The click
 * callbacks pass the href or slug with that flag and leave the toggling to the listener.
 */
package com.dallevik.podcast.feature.podcast

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomFollowButton
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility

@EpoxyModelClass(layout = R.layout.item_podcast_header_view)
abstract class PodDetailHeaderItemHolder : EpoxyModelWithHolder<PodDetailHeaderItemHolder.HeaderHolder>() {

    var imageUrl: String? = null
    var position: Int = 0
    /**
     * titleText, artistnameText, description, podcastSlug and podcastHref are lateinit, so all
     * must be set before bind runs or reading them throws.
     */
    lateinit var titleText: String
    lateinit var artistnameText: String
    lateinit var description: SpannableStringBuilder
    var visitShowText: SpannableStringBuilder? = null
    lateinit var podcastSlug: String
    lateinit var podcastHref: String
    var subscribed: Boolean = false
    var notified: Boolean = false

    var listener: HeaderClickListener? = null

    override fun bind(holder: HeaderHolder) {
        super.bind(holder)

        // With a null imageUrl, bind makes no call on the thumbnail at all.
        imageUrl?.let {
            holder.thumbImage.setImageRoundedCorner(
                it,holder.title.context.resources.getDimension(R.dimen.dp_6).toInt())

        }
        holder.title.text = titleText
        holder.artistName.text = artistnameText
        holder.descriptionText.text = description
        Utility.changeLinkColor(holder.descriptionText)
        // Without LinkMovementMethod, link spans in the description would not react to taps;
        // changeLinkColor runs on the same view first.
        holder.descriptionText.movementMethod =  LinkMovementMethod.getInstance()
        // isNullOrBlank treats null, empty and whitespace-only text alike, so a builder holding
        // only spaces also hides the row.
        if (visitShowText.isNullOrBlank()) {
            holder.visitShow.visibility = View.GONE
        } else {
            holder.visitShow.visibility = View.VISIBLE
            holder.visitShow.text = visitShowText
            Utility.changeLinkColor(holder.visitShow)
            holder.visitShow.movementMethod = LinkMovementMethod.getInstance()
            holder.visitShow.isSelected = true
        }

        updateSubscribeButton(holder.subscribeButton, subscribed)
        updateNotificationButton(holder.notificationButton, notified)


        holder.subscribeButton.setLineVisibility(true)
        holder.notificationButton.setLineVisibility(true)
        // The bell shows only for subscribed podcasts; for example, subscribed=false with
        // notified=true still leaves it GONE.
        if(subscribed){
            holder.notificationButton.visibility = View.VISIBLE
        }else{
            holder.notificationButton.visibility = View.GONE
        }

        // The icon is set after updateNotificationButton, so the drawable always matches the
        // notified flag.
        if(notified){
            holder.notificationButton.setImageDrawable(holder.notificationButton.resources.getDrawable(R.drawable.ic_notification_on))
        }else{
            holder.notificationButton.setImageDrawable(holder.notificationButton.resources.getDrawable(R.drawable.ic_notification_off))
        }

        // The lambda reads the model's subscribed value, so the callback reports the state before
        // the tap. With a null listener, taps do nothing.
        holder.subscribeButton.setOnClickListener {
            listener?.onSubscribeButtonClick(podcastHref, subscribed)
        }

        holder.notificationButton.setOnClickListener {
            listener?.onBellIconClick(podcastSlug, notified)
        }

    }


    /**
     * Resolves both labels from resources on each bind and lets CustomFollowButton choose between
     * them by the subscribed flag.
     */
    private fun updateSubscribeButton(
        subscribeButton: CustomFollowButton,
        subscribed: Boolean
    ) {
        val followText =
            subscribeButton.resources.getString(R.string.follow_podcast)
        val followingText =
            subscribeButton.resources.getString(R.string.following)
        subscribeButton.changeButton(subscribed, followText, followingText)
    }


    /**
     * Same pattern as updateSubscribeButton, with the notification labels chosen by notified.
     */
    private fun updateNotificationButton(
        notificationButton: CustomFollowButton,
        notified: Boolean
    ) {
        val followText =
            notificationButton.resources.getString(R.string.get_notifications)
        val followingText =
            notificationButton.resources.getString(R.string.notifications_on)
        notificationButton.changeButton(notified, followText, followingText)
    }

    /**
     * Receives the podcast href or slug together with the flag value the model held when it was
     * bound.
     */
    interface HeaderClickListener {

        fun onSubscribeButtonClick(podcastHref: String, subscribed: Boolean)
        fun onBellIconClick(podcastSlug: String, notified: Boolean)
    }

    class HeaderHolder : KotlinEpoxyHolder() {
        val subscribeButton by bind<CustomFollowButton>(R.id.subscribeButton)
        val thumbImage by bind<ImageView>(R.id.thumbImage)
        val title by bind<TextView>(R.id.title)
        val artistName by bind<TextView>(R.id.artistName)
        val descriptionText by bind<TextView>(R.id.descriptionText)
        val visitShow by bind<TextView>(R.id.visitShow)
        val notificationButton by bind<CustomFollowButton>(R.id.notificationButton)
    }

}

/*
 * Binds one profile search result row in an Epoxy list. Epoxy fills the annotated attributes, then
 * bind pushes them into the views of ProfileHolder and wires taps back to
 * ProfileItemClickListener. Row taps and follow taps both hand the listener the ProfileSearch the
 * row was built from. This model never changes following itself.
 */
package com.dallevik.podcast.feature.search.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomFollowLeftButton
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.util.KotlinEpoxyHolder

@EpoxyModelClass
abstract class ProfileItemHolder : EpoxyModelWithHolder<ProfileItemHolder.ProfileHolder>() {

    /**
     * onFollowClick has an empty default body, so implementers that only handle row taps need not
     * override it.
     */
    interface ProfileItemClickListener {
        fun onClick(profileSearch: ProfileSearch, pos: Long)
        fun onFollowClick(profileSearch: ProfileSearch, following: Boolean){}
    }

    @EpoxyAttribute
    lateinit var profileSearch: ProfileSearch

    @EpoxyAttribute
    lateinit var name: String

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var position: Int = 0

    @EpoxyAttribute
    var username: String = ""

    @EpoxyAttribute
    var following: Boolean = false

    @EpoxyAttribute
    var leftRightMargin: Int = 0

    @EpoxyAttribute
    var ansCount: String = ""

    @EpoxyAttribute
    var listener: ProfileItemClickListener? = null


    override fun bind(holder: ProfileHolder) {
        super.bind(holder)
        // An image load starts only when thumbUrl is non-null.
        thumbUrl?.let {
            // The signed-in user's own picture goes through the profile image loader
            if (profileSearch.uid == HarkClient.getMeUser()?.uid){
                holder.userImage.setProfileImageWithUrl(it)
            }else {
                holder.userImage.setImageWithUrl(it)
            }
        }
        holder.nameText.text = name

        // Margins are set only when the row sits in a RecyclerView; with leftRightMargin 16, both
        // start and end margins become 16 pixels.
        if (holder.holderItem.layoutParams is RecyclerView.LayoutParams) {
            (holder.holderItem.layoutParams as RecyclerView.LayoutParams).apply {
                marginEnd = leftRightMargin
                marginStart = leftRightMargin
            }
        }

        // isBlank hides the label for whitespace-only usernames such as "  ", unlike the isEmpty
        // check on ansCount below, which would still show " ".
        if (username.isBlank()) {
            holder.usernameText.visibility = View.GONE
        } else {
            holder.usernameText.visibility = View.VISIBLE
            holder.usernameText.text = username
        }


        holder.followButton.changeButton(following)

        if (ansCount.isEmpty()) {
            holder.agreedAnsCountText.visibility = View.GONE
        } else {
            holder.agreedAnsCountText.visibility = View.VISIBLE
            holder.agreedAnsCountText.text = ansCount
        }

        holder.profileItem.setOnClickListener {
            // The second argument is the Epoxy model id from id(), not the position attribute.
            listener?.onClick(profileSearch, id())
        }

        holder.followButton.setOnClickListener {
            // Reports the following value this row was bound with, so the listener sees the state
            // currently shown.
            listener?.onFollowClick(profileSearch,following)
        }

    }

    class ProfileHolder : KotlinEpoxyHolder() {
        val followButton: CustomFollowLeftButton by bind(R.id.followButton)
        val userImage: ImageView by bind(R.id.userImage)
        val nameText: TextView by bind(R.id.nameText)
        val usernameText: TextView by bind(R.id.usernameText)
        val agreedAnsCountText: TextView by bind(R.id.agreedAnsCountText)
        val profileItem: View by bind(R.id.profileItem)
        /**
         * Assigned in bindView, so it must not be read before Epoxy has bound the item view.
         */
        lateinit var holderItem: View
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderItem = itemView
        }
    }
}

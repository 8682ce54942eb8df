/*
 * An Epoxy model that fills the item_user_header layout with one user's profile header: picture,
 * name, description, handle, a badge row and two action buttons. Its attributes are set by the
 * controller before bind runs, and bind copies them onto the views held by ShowHolder. Clicks are
 * passed to a UserHeaderItemClickListener, with the user data and follow state the model held at
 * bind time.
 */
package com.dallevik.podcast.feature.profile

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomFollowButton
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.util.KotlinEpoxyHolder
import de.hdodenhof.circleimageview.CircleImageView

@EpoxyModelClass(layout = R.layout.item_user_header)
abstract class UserInfoItemHolder : EpoxyModelWithHolder<UserInfoItemHolder.ShowHolder>() {

    @EpoxyAttribute
    var thumbUrl: String? = null

    @EpoxyAttribute
    var position: Int = 0

    /**
     * The lateinit attributes must be assigned before bind runs, otherwise reading them throws
     * UninitializedPropertyAccessException.
     */
    @EpoxyAttribute
    lateinit var userName: String
    @EpoxyAttribute
    lateinit var userDescription: String
    @EpoxyAttribute
    lateinit var userId: String
    @EpoxyAttribute
    lateinit var userType: String
    @EpoxyAttribute
    var curator: Boolean = false
    @EpoxyAttribute
    var contributor: Boolean = false
    @EpoxyAttribute
    var verified: Boolean = false
    @EpoxyAttribute
    var following: Boolean = false
    @EpoxyAttribute
    var myProfile: Boolean = false

    @EpoxyAttribute
    var userData: UserResponse? = null

    @EpoxyAttribute
    var listener: UserHeaderItemClickListener? = null

    override fun bind(holder: ShowHolder) {
        super.bind(holder)
        // A null thumbUrl makes no image call, so the view keeps whatever picture it already had.
        thumbUrl?.let {
            holder.profileImage.setImageWithUrl(it)
        }
        holder.verifiedImage.setViewVisibility(false)
        holder.userNameText.setText(userName)
        holder.userDescriptionText.setText(userDescription)
        // A blank handle, whether empty or only whitespace, hides the field. The else branch sets
        // VISIBLE again so that a view hidden by an earlier bind reappears.
        if (userId.isBlank()) holder.userIdText.visibility = View.GONE
        else {
            holder.userIdText.visibility = View.VISIBLE
            holder.userIdText.setText(userId)
        }

        // The badge row appears when any of the three flags is set. For example, verified alone
        // shows the row with its text but without the logo, while curator shows both.
        if(!curator && !contributor && !verified) holder.userTypeLayout.visibility = View.GONE
        else {
            holder.userTypeLayout.visibility = View.VISIBLE
            holder.userTypeText.visibility = View.VISIBLE
            holder.userTypeText.setText(userType)

            // Users that are only verified get no logo
            if(verified && !curator && !contributor) holder.harkLogo.visibility = View.GONE
            else holder.harkLogo.visibility = View.VISIBLE
        }
        // The follow state is applied first. On the user's own profile the lines below then
        // relabel this same button as edit profile.
        holder.followButton.changeButton(following)
        // On the user's own profile the settings and follow buttons get new text and icons. On
        // other profiles the settings button is hidden.
        if(myProfile) {
            holder.settingButton.setText(holder.settingButton.resources.getString(R.string.settings))
            holder.settingButton.setImageDrawable(
                holder.settingButton.resources.getDrawable(
                    R.drawable.settings,
                    Resources.getSystem().newTheme()
                )
            )

            holder.followButton.setText(holder.followButton.resources.getString(R.string.edit_profile))
            holder.followButton.setImageDrawable(
                holder.followButton.resources.getDrawable(
                    R.drawable.edit,
                    Resources.getSystem().newTheme()
                )
            )
        }
        else holder.settingButton.setViewVisibility(false)

        // The click does nothing when userData is null. Otherwise it reports the following value
        // that was set when the model was bound.
        holder.followButton.setOnClickListener {
            userData?.let { user -> listener?.onFollowClick(user, following) }
        }

        holder.settingButton.setOnClickListener {
            listener?.onSettingClick()
        }
    }

    interface UserHeaderItemClickListener {
        fun onFollowClick(user: UserResponse, following: Boolean)
        fun onSettingClick()
    }

    /**
     * Each property looks up a view in the header layout by its id through the holder's bind
     * delegate.
     */
    class ShowHolder : KotlinEpoxyHolder() {
        val profileImage by bind<CircleImageView>(R.id.profileImage)
        val verifiedImage by bind<ImageView>(R.id.verifiedImage)
        val userNameText by bind<TextView>(R.id.userNameText)
        val userIdText by bind<TextView>(R.id.userIdText)
        val followButton by bind<CustomFollowButton>(R.id.followButton)
        val userTypeText by bind<TextView>(R.id.userType)
        val harkLogo by bind<ImageView>(R.id.harkLogo)
        val settingButton by bind<CustomFollowButton>(R.id.settingButton)
        val userDescriptionText by bind<TextView>(R.id.userDescription)
        val userTypeLayout by bind<LinearLayout>(R.id.user_type_layout)
    }
}

/*
 * Renders one harklist card as an Epoxy model. bind() copies the public properties below into the
 * views held by HarkHolder: download and bookmark icons, background tint, margins, title line
 * limits and fonts, and text. It then wires taps to HarkItemClickListener. When pickerType is
 * true, every click handler calls onPickHarklist instead of its normal callback. The lateinit
 * properties (other than backgroundColor) must be set before bind runs. onVisibilityStateChanged
 * reports an analytics event when a sponsored item becomes fully visible.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.VisibilityState
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomImagesGroup
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

abstract class HarkItemHolder: EpoxyModelWithHolder<HarkItemHolder.HarkHolder>() {

    /**
     * onClick, onUserClick and onSmallPlayButtonClick have no default body, so every implementer
     * must define them; the rest default to doing nothing.
     */
    interface HarkItemClickListener {
        /**
         * pos receives the model's Epoxy id() from openPlayListOrSendPicker, not an adapter
         * position.
         */
        fun onClick(question: Question, pos: Long)
        fun onUserClick(question: Question)
        fun onPickHarklist(question: Question) {}
        fun onSmallPlayButtonClick(question: Question)
        /**
         * sectionItemPosition is filled from the model's position property, and sectionPosition
         * defaults to -1 when no section was set.
         */
        fun onPlaylistItemPlayButtonClick(question: Question,sectionItemPosition:Int,sectionPosition:Int,sectionType: String?,sectionName:String?){}
        fun onPlaylistItemClick(question: Question,sectionItemPosition:Int,sectionPosition:Int,sectionType: String?,sectionName:String?){}
        fun onMoreOptionClick(question: Question){}
        fun onBookmarkHarklistClick(question: Question,bookmark:Boolean){}
        fun onDownloadHarklistClick(question: Question){}
        /**
         * index is the model's position property; the handle's touch listener forwards every
         * MotionEvent here, not just the first touch.
         */
        fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int){}
    }

    override fun bind(holder: HarkHolder) {
        super.bind(holder)
        holder.ivReorder.setViewVisibility(reorderVisibility)
        holder.ivMore.setViewVisibility(moreVisibility)
        holder.ivBookmarkHarklist.setViewVisibility(bookmarkVisibility)
        // The icon shows the current bookmarked flag, while the click handler below sends the
        // opposite value to the listener.
        if (bookmarked){
            holder.ivBookmarkHarklist.setImageResource(R.drawable.ic_bookmarked)
        }else{
            holder.ivBookmarkHarklist.setImageResource(R.drawable.ic_bookmark)
        }
        // When the feature is off, both the icon and the progress bar are hidden. Otherwise the
        // first true flag wins, in the order downloaded, downloadRetry, downloadInWaiting,
        // downloading, idle. So downloaded=true with downloading=true shows the completed icon and
        // no progress bar.
        if (!downloadFeatureEnabled){
            holder.pbDownloadHarklist.setViewVisibility(false)
            holder.ivDownloadHarklist.setViewVisibility(false)
        }else{
            holder.ivDownloadHarklist.setViewVisibility(true)
            if (downloaded) {
                holder.pbDownloadHarklist.setViewVisibility(false)
                holder.ivDownloadHarklist.setImageResource(R.drawable.ic_download_completed_24x24)
            }else if(downloadRetry){
                holder.pbDownloadHarklist.setViewVisibility(false)
                holder.ivDownloadHarklist.setImageResource(R.drawable.ic_retry)
            }else if(downloadInWaiting){
                holder.pbDownloadHarklist.setViewVisibility(false)
                holder.ivDownloadHarklist.setImageResource(R.drawable.ic_waiting_24x24)
            }else if (downloading){
                holder.ivDownloadHarklist.setImageResource(R.drawable.ic_downloading_button)
                holder.pbDownloadHarklist.setViewVisibility(true)
                // The bar is determinate only when both values are positive. For example,
                // maxDownload=200 with progressDownload=50 shows a quarter-filled bar, while
                // progressDownload=0 keeps an indeterminate bar until the first progress arrives.
                if (maxDownload > 0 && progressDownload > 0) {
                    holder.pbDownloadHarklist.isIndeterminate = false
                    holder.pbDownloadHarklist.max = maxDownload
                    holder.pbDownloadHarklist.progress = progressDownload
                } else {
                    holder.pbDownloadHarklist.isIndeterminate = true
                }
            }else{
                holder.pbDownloadHarklist.setViewVisibility(false)
                // The warning icon appears only when answerCount is strictly greater than the
                // limit. With a limit of 50, a count of 50 shows the normal icon and 51 shows the
                // warning.
                if (answerCount > HarkClient.getHarklistMaxClipDownloadLimit()){
                    holder.ivDownloadHarklist.setImageResource(R.drawable.ic_download_warning_24x24)
                }else{
                    holder.ivDownloadHarklist.setImageResource(R.drawable.ic_download_24x24)
                }
            }
        }

        // backgroundColor is optional. If set, Color.parseColor must accept it (for example
        // "#1A2B3C"), or it throws IllegalArgumentException. SRC_IN tints the drawable's shape
        // with that single colour.
        if(::backgroundColor.isInitialized) {
            holder.backgroundView.background.colorFilter=
                    PorterDuffColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_IN)
        }
        else{
            holder.backgroundView.background.colorFilter=
                    PorterDuffColorFilter(ContextCompat.getColor(
                            holder.backgroundView.context,R.color.hark_green), PorterDuff.Mode.SRC_IN)
        }

        (holder.holderView.layoutParams as? RecyclerView.LayoutParams)?.marginStart =
                leftRightMargin
        (holder.holderView.layoutParams as? RecyclerView.LayoutParams)?.marginEnd =
                leftRightMargin

        // Clearing images and shades first stops a recycled holder from showing pictures from the
        // item it displayed before.
        holder.imageGroup.hideAllImages()
        holder.imageGroup.hideAllShades()
        holder.imageGroup.setImage(imageList)
        // Three layouts are chosen: a vertical list, a horizontal row without a series, and a
        // horizontal row with a series. Each branch sets every line limit it relies on, because
        // recycled views keep values from their previous item.
        if (verticalScroll) {
            // With ellipsize removed, text past maxLines is cut off without the trailing ellipsis
            // used by the horizontal layouts.
            holder.titleText.ellipsize = null
            holder.harkTitleView.ellipsize = null
            if(series != null) {
                holder.titleText.minLines = 1
                holder.titleText.maxLines = 1
                holder.harkTitleView.minLines = 1
                holder.harkTitleView.maxLines = 1
                holder.harkTitleView.visibility = View.VISIBLE
                holder.tvHarkDesc.maxLines = 2
                holder.tvHarkDesc.minLines = 0
            }
            else {
                holder.titleText.minLines = 1
                holder.titleText.maxLines = 2
                holder.harkTitleView.visibility = View.GONE
                holder.tvHarkDesc.maxLines = 2
                holder.tvHarkDesc.minLines = 0
            }
        }
        else if (series == null && !verticalScroll) {
            holder.titleText.ellipsize = TextUtils.TruncateAt.END
            holder.harkTitleView.ellipsize = TextUtils.TruncateAt.END
            // Setting minLines equal to maxLines reserves two title lines even for short titles,
            // so horizontal cards keep the same height.
            holder.titleText.minLines = 2
            holder.titleText.maxLines = 2
            holder.harkTitleView.visibility = View.GONE
            holder.tvHarkDesc.maxLines = 2
            holder.tvHarkDesc.minLines = 2
        }
        else if (series != null && !verticalScroll) {
            holder.titleText.ellipsize = TextUtils.TruncateAt.END
            holder.harkTitleView.ellipsize = TextUtils.TruncateAt.END
            holder.titleText.minLines = 1
            holder.titleText.maxLines = 1
            holder.harkTitleView.minLines = 1
            holder.harkTitleView.maxLines = 1
            holder.harkTitleView.visibility = View.VISIBLE
            holder.tvHarkDesc.maxLines = 2
            holder.tvHarkDesc.minLines = 2
        }
        // The description is hidden only for a blank description in the vertical layout.
        // Horizontal cards keep it visible, where minLines=2 still reserves its space.
        if(verticalScroll && descText.isBlank()){
            holder.tvHarkDesc.setViewVisibility(false)
        }else{
            holder.tvHarkDesc.setViewVisibility(true)
        }
        holder.tvHarkDesc.text = descText
        holder.titleText.text = title
        // With a series, the two views swap roles: titleText shows the series title and
        // harkTitleView shows the item's own title.
        if(series != null) {
            holder.harkTitleView.text = title
            holder.titleText.text = series?.title
        }
        // The current user's own profile image goes through setProfileImageWithUrl. When
        // getMeUser() returns null, the comparison is false unless the creator's uid is also null.
        if(question.creator.uid == HarkClient.getMeUser()?.uid) {
            holder.profileImage.setProfileImageWithUrl(profileImageUrl)
        } else {
            holder.profileImage.setImageWithUrl(profileImageUrl)
        }
        if (autogenerated) {
            Timber.i("question.subTitle: ${question.subTitle}")
            Utility.setFontType(holder.harkTitleView,
                    ResourcesCompat.getFont(
                            holder.harkTitleView.context,
                            R.font.sf_pro_text_regular
                    )
            )
            Utility.setFontType(holder.titleText,
                    ResourcesCompat.getFont(
                            holder.titleText.context,
                            R.font.playfair_display_extra_bold
                    )
            )
            holder.harkTitleView.setViewVisibility(true)
            // A null subtitle becomes an empty string, so the view is visible but blank.
            holder.harkTitleView.text = question.subTitle ?: ""
            holder.harkTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            // line height is API level 28
            if (Build.VERSION.SDK_INT >= 28) {
                holder.harkTitleView.lineHeight =
                        holder.titleText.resources.getDimension(R.dimen.sp_16)
                            .toInt() // line space
                holder.titleText.lineHeight =
                        holder.titleText.resources.getDimension(R.dimen.sp_23).toInt()
            }
        } else {
            setSeriesStyle(holder, series)
        }
        holder.usernameTextView.text = username

        // A null or blank userType hides the view and clears its text, so a recycled view shows no
        // stale type.
        val isUserTypeVisible = !userType.isNullOrBlank()
        holder.usertypeTextView.setViewVisibility(isUserTypeVisible)
        holder.usertypeTextView.text = userType.orEmpty()

        holder.clipsNDurationTextView.text = clipsNDuration
        // The verified badge is hidden on every bind, whatever the question holds.
        holder.verifiedImage.visibility = View.GONE
        // Taps on the background, username and profile image all go through
        // openPlayListOrSendPicker, so they behave the same.
        holder.backgroundView.setOnClickListener {
            openPlayListOrSendPicker(pickerType,listener,question,position,sectionPosition,sectionType,sectionName)
        }
        // Outside picker mode, one tap fires two callbacks in order: first onSmallPlayButtonClick,
        // then onPlaylistItemPlayButtonClick with the section details.
        holder.playPauseImage.setOnClickListener {
            if (pickerType){
                listener?.onPickHarklist(question)
            }else{
                listener?.onSmallPlayButtonClick(question)
                listener?.onPlaylistItemPlayButtonClick(question,position,sectionPosition,sectionType,sectionName)
            }
        }
        holder.usernameTextView.setOnClickListener {
            openPlayListOrSendPicker(pickerType,listener,question,position,sectionPosition,sectionType,sectionName)
        }
        holder.profileImage.setOnClickListener {
            openPlayListOrSendPicker(pickerType,listener,question,position,sectionPosition,sectionType,sectionName)
        }
        holder.ivBookmarkHarklist.setOnClickListener {
            if (pickerType){
                listener?.onPickHarklist(question)
            }else{
                // The model never flips its own bookmarked flag; the icon changes only after the
                // model is rebound with the new value.
                listener?.onBookmarkHarklistClick(question,!bookmarked)
            }
        }
        holder.ivDownloadHarklist.setOnClickListener {
            if (pickerType){
                listener?.onPickHarklist(question)
            }else{
                listener?.onDownloadHarklistClick(question)
            }
        }
        // Returning true consumes every touch on the handle, so the handle gets no click handling
        // of its own and the listener sees the whole gesture.
        holder.ivReorder.setOnTouchListener { view, event ->
            listener?.onDragHandleTouch(view, event, position)
            true
        }
        holder.ivMore.setOnClickListener {
            if (pickerType){
                listener?.onPickHarklist(question)
            }else{
                listener?.onMoreOptionClick(question)
            }
        }
    }

    private fun setSeriesStyle(holder: HarkItemHolder.HarkHolder,series: Category?) {
        if (series != null) {
            // This is an exact, case-sensitive match; a null or different design type falls
            // through to the else branch.
            if (series.questionDesignType == "seriesLargeHarklistSmall") {
                Utility.setFontType(
                        holder.harkTitleView,
                        ResourcesCompat.getFont(
                                holder.harkTitleView.context,
                                R.font.sf_pro_text_regular
                        )
                )
                Utility.setFontType(
                        holder.titleText,
                        ResourcesCompat.getFont(
                                holder.titleText.context,
                                R.font.playfair_display_extra_bold
                        )
                )
                holder.harkTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
                // line height is API level 28
                if (Build.VERSION.SDK_INT >= 28) {
                    holder.harkTitleView.lineHeight =
                            holder.titleText.resources.getDimension(R.dimen.sp_16)
                                    .toInt() // line space
                    holder.titleText.lineHeight =
                            holder.titleText.resources.getDimension(R.dimen.sp_25)
                                    .toInt()
                }
            } else {
                Utility.setFontType(
                        holder.harkTitleView,
                        ResourcesCompat.getFont(
                                holder.harkTitleView.context,
                                R.font.playfair_display_extra_bold
                        )
                )
                Utility.setFontType(
                        holder.titleText,
                        ResourcesCompat.getFont(
                                holder.titleText.context,
                                R.font.sf_pro_text_regular
                        )
                )
                holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                holder.harkTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                // line height is API level 28
                if (Build.VERSION.SDK_INT >= 28) {
                    holder.titleText.lineHeight =
                            holder.titleText.resources.getDimension(R.dimen.sp_16)
                                    .toInt() // line space
                    holder.harkTitleView.lineHeight =
                            holder.titleText.resources.getDimension(R.dimen.sp_26)
                                    .toInt()
                }
            }
        }else{
            Utility.setFontType(
                    holder.titleText,
                    ResourcesCompat.getFont(
                            holder.titleText.context,
                            R.font.playfair_display_extra_bold
                    )
            )
            Utility.setFontType(
                    holder.harkTitleView,
                    ResourcesCompat.getFont(
                            holder.harkTitleView.context,
                            R.font.sf_pro_text_regular
                    )
            )
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21f)
            holder.harkTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            // line height is API level 28
            if (Build.VERSION.SDK_INT >= 28) {
                holder.titleText.lineHeight =
                        holder.titleText.resources.getDimension(R.dimen.sp_26)
                                .toInt() // line space
                holder.harkTitleView.lineHeight =
                        holder.titleText.resources.getDimension(R.dimen.sp_16)
                                .toInt()
            }
        }
    }
    /**
     * Holds the routing shared by the background, username and profile taps: picker mode reports a
     * pick, and otherwise both onClick (with the Epoxy id) and onPlaylistItemClick are called, in
     * that order.
     */
    private fun openPlayListOrSendPicker(pickerType:Boolean,listener:HarkItemClickListener?, question: Question, position: Int,sectionPosition:Int,sectionType: String?,sectionName:String?){
    if (pickerType){
        listener?.onPickHarklist(question)
    }else{
        listener?.onClick(question, id())
        listener?.onPlaylistItemClick(question,position,sectionPosition,sectionType,sectionName)
    }
}

    /**
     * Sends onPickHarklist in picker mode, and onUserClick otherwise.
     */
    private fun callOnCondition(listener: HarkItemClickListener?, question: Question, pickerType: Boolean) {
        if (pickerType)
            listener?.onPickHarklist(question)
        else
            listener?.onUserClick(question)
    }

    override fun onVisibilityStateChanged(visibilityState: Int ,holder: HarkHolder) {
        super.onVisibilityStateChanged(visibilityState,holder)
        // The event is logged only for questions where Utility.getSponsorFromQuestion finds a
        // sponsor, and only at the FULL_IMPRESSION_VISIBLE state, not at partial visibility.
        if (Utility.getSponsorFromQuestion(question) != null && visibilityState
                == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            AnalyticsUtility.harkItemTrackEvent("sponsored_harklist_impression",question)
        }
    }

    /**
     * Each view property is looked up by layout id through KotlinEpoxyHolder's bind delegate.
     */
    class HarkHolder : KotlinEpoxyHolder() {
        /**
         * This is set in bindView. bind() reads its layoutParams to apply leftRightMargin, which
         * takes effect only when they are RecyclerView.LayoutParams.
         */
        lateinit var holderView:View
        val backgroundView by bind<View>(R.id.itemTopLayout)
        val imageGroup by bind<CustomImagesGroup>(R.id.imageGroup)
        val titleText by bind<TextView>(R.id.titleText)
        val profileImage by bind<CircleImageView>(R.id.profileImage)
        val usernameTextView by bind<TextView>(R.id.username)
        val clipsNDurationTextView by bind<TextView>(R.id.clipsNDuration)
        val playPauseImage by bind<ImageView>(R.id.playPauseImage)
        val verifiedImage by bind<ImageView>(R.id.verifiedImage)
        val usertypeTextView by bind<TextView>(R.id.userType)
        val harkTitleView by bind<TextView>(R.id.harkTitle)
        val tvHarkDesc by bind<TextView>(R.id.tvHarkDesc)
        val ivReorder by bind<ImageView>(R.id.ivReorder)
        val ivMore by bind<ImageView>(R.id.ivMore)
        val ivDownloadHarklist by bind<ImageView>(R.id.ivDownloadHarklist)
        val pbDownloadHarklist by bind<ProgressBar>(R.id.pbDownloadHarklist)
        val ivBookmarkHarklist by bind<ImageView>(R.id.ivBookmarkHarklist)

        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }

    /**
     * This is passed to every listener callback and is used for the creator check and the sponsor
     * lookup, so it must be set before bind and before visibility events arrive.
     */
    lateinit var question: Question
    /**
     * When true, every click handler calls onPickHarklist instead of its normal action; the drag
     * handle still reports touches.
     */
    var pickerType: Boolean = false
    var listener: HarkItemClickListener? = null
    /**
     * This is handed to the playlist and drag callbacks as the item index; it is separate from the
     * Epoxy id() sent to onClick.
     */
    var position: Int = 0
    var sectionPosition: Int = -1
    var sectionType: String? = null
    var sectionName: String? = null
    /**
     * Pixels, applied to both marginStart and marginEnd.
     */
    var leftRightMargin: Int = 0
    /**
     * Selects the vertical layout branch in bind, which removes ellipsizing and can hide a blank
     * description.
     */
    var verticalScroll: Boolean = false
    /**
     * A non-null series switches titleText to the series title and chooses the style in
     * setSeriesStyle.
     */
    var series: Category? = null
    /**
     * This may stay unset; bind then tints with R.color.hark_green.
     */
    lateinit var backgroundColor:String
    lateinit var profileImageUrl:String
    lateinit var title:String
    /**
     * With the default empty string, the description is hidden in the vertical layout and blank in
     * the horizontal ones.
     */
    var descText:String = ""
    lateinit var username:String
    var userType:String? = null
    lateinit var clipsNDuration:String
    /**
     * Passed to imageGroup.setImage after all images and shades are hidden.
     */
    lateinit var imageList: ArrayList<String>
    var autogenerated:Boolean = false
    var reorderVisibility:Boolean = false
    var moreVisibility:Boolean = false
    var bookmarkVisibility:Boolean = false
    var bookmarked:Boolean = false
    /**
     * downloaded, downloadRetry, downloadInWaiting and downloading are read in that priority
     * order, and only the first true one affects the icon.
     */
    var downloaded:Boolean = false
    var downloading:Boolean = false
    var downloadInWaiting:Boolean = false
    /**
     * When false, every other download flag is ignored and both download views are hidden.
     */
    var downloadFeatureEnabled:Boolean = false
    /**
     * Compared with HarkClient.getHarklistMaxClipDownloadLimit() only in the idle download state,
     * to choose the warning icon.
     */
    var answerCount:Int = 0
    var downloadRetry:Boolean = false
    /**
     * maxDownload and progressDownload give a determinate bar only when both are greater than
     * zero.
     */
    var maxDownload:Int = 0
    var progressDownload:Int = 0

}

/*
 * An Epoxy model that renders one featured harklist card: bind copies the model's attributes into
 * the views that Holder looks up by id. Along the way it picks title fonts and sizes through
 * setSeriesStyle and sizes the sponsor logo through setConstraintsRatio. Taps on the card, the
 * creator image, the play button and the sponsor logo go to the optional
 * HarkCategorySubHeaderClickListener, along with the bound question. An analytics impression is
 * logged whenever Epoxy reports the card fully visible. The lateinit attributes title, question,
 * clipsNDuration, imageList, profileImageUrl and username must be set before bind runs, or bind
 * throws.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.VisibilityState
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomImagesGroup
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.SponsorImageData
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.Utility
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Epoxy generates a concrete subclass of this abstract model, with a setter for each
 * EpoxyAttribute field; callers build cards through that generated class.
 */
@EpoxyModelClass(layout = R.layout.category_subheader_with_continue_listening_item)
abstract class HarkCategorySubHeaderItemHolder : EpoxyModelWithHolder<HarkCategorySubHeaderItemHolder.Holder>() {
    @EpoxyAttribute
    var sectionType: String? = null

    @EpoxyAttribute
    var sectionName: String? = null

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var itemCategoryTitle: String? = null

    @EpoxyAttribute
    var description: String? = null

    @EpoxyAttribute
    lateinit var question: Question

    @EpoxyAttribute
    var answers: ArrayList<Answer> = arrayListOf()

    @EpoxyAttribute
    var series: Category? = null

    @EpoxyAttribute
    lateinit var clipsNDuration: String

    @EpoxyAttribute
    var backgroundColor: String? = null

    @EpoxyAttribute
    lateinit var imageList: ArrayList<String>

    @EpoxyAttribute
    lateinit var profileImageUrl: String

    @EpoxyAttribute
    lateinit var username: String

    @EpoxyAttribute
    var userType: String? = null

    @EpoxyAttribute
    var topSpace: Boolean = false

    @EpoxyAttribute
    var listener: HarkCategorySubHeaderClickListener? = null

    /**
     * -1 stays in place when no position is given, and is passed unchanged to
     * onPlayButtonClickWithSection.
     */
    @EpoxyAttribute
    var sectionPosition: Int = -1

    override fun bind(holder: Holder) {
        super.bind(holder)

        // The tint is set on every bind, so a recycled view never keeps the previous card's color.
        // SRC_IN paints the color only where the background drawable is opaque, which keeps its
        // shape. Color.parseColor throws IllegalArgumentException on a string it cannot parse; a
        // null backgroundColor falls back to hark_green.
        backgroundColor?.let { background ->
            holder.backgroundLayout.background.colorFilter = PorterDuffColorFilter(Color.parseColor(background), PorterDuff.Mode.SRC_IN)
        } ?: kotlin.run {
            holder.backgroundLayout.background.colorFilter = PorterDuffColorFilter(holder.backgroundLayout.resources.getColor(R.color.hark_green), PorterDuff.Mode.SRC_IN)
        }
        // Only null hides the description; an empty or blank string still shows the view, with
        // trimmed text.
        if (null != description) {
            with(holder.descriptionTextView) {
                visibility = View.VISIBLE
                text = description?.trim()
            }
        } else {
            holder.descriptionTextView.visibility = View.GONE
        }
        holder.topSpaceView.setViewVisibility(topSpace)

        // A null or blank category title hides the label, and null is written as an empty string
        // so no stale text remains.
        holder.tvFeatureCategoryTitle.setViewVisibility(itemCategoryTitle?.isNotBlank() == true)

        holder.tvFeatureCategoryTitle.text = itemCategoryTitle ?: ""
        // When the question's creator uid matches the signed-in user's uid, the image loads
        // through setProfileImageWithUrl; otherwise it loads through setImageWithUrl.
        profileImageUrl.let {
            if(question.creator.uid == HarkClient.getMeUser()?.uid) holder.profileImage.setProfileImageWithUrl(it) else holder.profileImage.setImageWithUrl(it)
        }
        setSeriesStyle(holder, series)
        // A sponsor shows both the "sponsored by" label and the logo. The logo is sized from its
        // small image's dimensions before it is loaded.
        if (null != Utility.getSponsorFromQuestion(question)) {
            holder.ivSponsor.setViewVisibility(true)
            holder.tvSponsored.setViewVisibility(true)
            holder.tvSponsored.text = holder.tvSponsored.resources.getString(R.string.sponsored_by)
            Utility.getSponsorFromQuestion(question)?.let {
                it.images?.let { images ->
                    images.small?.let { imageData ->
                        setConstraintsRatio(holder, imageData)
                        imageData.image?.let {
                            holder.ivSponsor.setImageWithUrl(it)
                        }
                    }
                }
            }
            holder.ivSponsor.setOnClickListener { listener?.onSponsorClick(question) }
        } else {
            holder.ivSponsor.setViewVisibility(false)
            holder.tvSponsored.setViewVisibility(false)
        }
        //series visibility and values
        if (series != null) {
            holder.categorySeriesTitle.visibility = View.VISIBLE
            holder.categorySeriesTitle.text = title
            holder.categoryTitle.text = series?.title
        } else {
            holder.categorySeriesTitle.visibility = View.GONE
            holder.categoryTitle.text = title
        }
        holder.usernameText.text = username
        holder.usertypeText.setViewVisibility(userType?.isNotBlank() == true)
        holder.usertypeText.text = userType ?: ""
        holder.clipsNDurationText.text = clipsNDuration
        // Every image and shade is hidden before setImage, so the group starts each bind from the
        // same state whatever the previous imageList held.
        holder.imageGroup.hideAllImages()
        holder.imageGroup.hideAllShades()
        holder.imageGroup.setImage(imageList)
        //click listeners
        holder.holderView.setOnClickListener { listener?.onHarklistClick(question) }
        holder.profileImage.setOnClickListener { callOnHarklistCreatorClick(listener, question) }
        // Both callbacks run, in this order; each has an empty default body, so a listener
        // overrides whichever it needs.
        holder.playImage.setOnClickListener {
            listener?.onPlayButtonClick(answers, question)
            listener?.onPlayButtonClickWithSection(answers, question, sectionPosition, sectionType)
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: Holder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        // Only the full-impression state logs the event; partial visibility changes are ignored.
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            AnalyticsUtility.harkItemTrackEvent("featured_harklist_impression", question)
        }
    }

    /**
     * There are three cases. For a series with questionDesignType "seriesLargeHarklistSmall", the
     * series title in categoryTitle is 22sp extra bold and the card title in categorySeriesTitle
     * is 15sp regular. For any other series, categoryTitle drops to 15sp regular and
     * categorySeriesTitle becomes 22sp extra bold. With no series, categoryTitle is 22sp extra
     * bold. In every case sp_17 line height pairs with 15sp text and sp_24 with 22sp. Line heights
     * are set only on API 28 and later, where TextView.setLineHeight exists; getDimension returns
     * pixels.
     */
    private fun setSeriesStyle(holder: Holder, series: Category?) {
        val ctx = holder.categorySeriesTitle.context
        val tfExtraBold = ResourcesCompat.getFont(ctx, R.font.playfair_display_extra_bold)
        val tfRegular = ResourcesCompat.getFont(ctx, R.font.sf_pro_text_regular)
        if (series != null) {
            if (series.questionDesignType == "seriesLargeHarklistSmall") {
                holder.categorySeriesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                holder.categorySeriesTitle.typeface = tfRegular
                holder.categoryTitle.typeface = tfExtraBold
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.categorySeriesTitle.lineHeight=holder.categoryTitle.resources.getDimension(R.dimen.sp_17).toInt()
                    holder.categoryTitle.lineHeight= holder.categoryTitle.resources.getDimension(R.dimen.sp_24).toInt()
                }
            } else {
                holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                holder.categorySeriesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                holder.categorySeriesTitle.typeface = tfExtraBold
                holder.categoryTitle.typeface = tfRegular
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    holder.categoryTitle.lineHeight= holder.categoryTitle.resources.getDimension(R.dimen.sp_17).toInt()
                    holder.categorySeriesTitle.lineHeight= holder.categoryTitle.resources.getDimension(R.dimen.sp_24).toInt()
                }
            }
        } else {
            holder.categorySeriesTitle.typeface = tfRegular
            holder.categoryTitle.typeface = tfExtraBold
            holder.categoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            holder.categorySeriesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                holder.categoryTitle.lineHeight= holder.categoryTitle.resources.getDimension(R.dimen.sp_24).toInt()
                holder.categorySeriesTitle.lineHeight= holder.categoryTitle.resources.getDimension(R.dimen.sp_17).toInt()
            }
        }
    }

    /**
     * A wide logo gets a fixed height and a tall logo gets a fixed width, with the other side
     * scaled by Utility to keep the ratio. The ratio uses integer division, so 340x50 gives 6,
     * which stays in the 6-or-less branch (dp_40 tall), while 350x50 gives 7 and gets only dp_16.
     * A tall 50x300 gives 6, so the width is dp_30; 50x400 gives 8, so the width is dp_20. Equal
     * sides, including 0x0, give a dp_55 square.
     */
    private fun setConstraintsRatio(holder: Holder, imageData: SponsorImageData) {
        val height = imageData.height
        val width = imageData.width
        var finalHeight: Int
        var finalWidth: Int
        when {
            width > height -> {
                // The zero check short-circuits before width / height is evaluated, which avoids
                // dividing by zero.
                if (height == 0 || width / height <= 6) {
                    finalHeight = holder.ivSponsor.resources.getDimension(R.dimen.dp_40).toInt()
                    holder.ivSponsor.layoutParams.height = finalHeight
                    holder.ivSponsor.layoutParams.width =
                        Utility.getWidthFromRatio(width, height, finalHeight)
                } else {
                    finalHeight = holder.ivSponsor.resources.getDimension(R.dimen.dp_16).toInt()
                    holder.ivSponsor.layoutParams.height = finalHeight
                    finalWidth = Utility.getWidthFromRatio(width, height, finalHeight)
                    holder.ivSponsor.layoutParams.width = finalWidth
                }
            }
            width < height -> {
                // Same short-circuit as in the wide case, here guarding height / width against a
                // zero width.
                if (width == 0 || height / width <= 6) {
                    finalWidth = holder.ivSponsor.resources.getDimension(R.dimen.dp_30).toInt()
                    holder.ivSponsor.layoutParams.width = finalWidth
                    holder.ivSponsor.layoutParams.height =
                        Utility.getHeightFromRatio(width, height, finalWidth)
                } else {
                    finalWidth = holder.ivSponsor.resources.getDimension(R.dimen.dp_20).toInt()
                    holder.ivSponsor.layoutParams.width = finalWidth
                    finalHeight = Utility.getHeightFromRatio(width, height, finalWidth)
                    holder.ivSponsor.layoutParams.height = finalHeight
                }
            }
            width == height -> {
                finalHeight = holder.ivSponsor.resources.getDimension(R.dimen.dp_55).toInt()
                holder.ivSponsor.layoutParams.height = finalHeight
                holder.ivSponsor.layoutParams.width = holder.ivSponsor.resources.getDimension(R.dimen.dp_55).toInt()
            }
        }
    }

    private fun callOnHarklistCreatorClick(listener: HarkCategorySubHeaderClickListener?, questionData: Question) {
        listener?.onHarklistCreatorClick(questionData)
    }

    /**
     * onPlayButtonClick and onPlayButtonClickWithSection have empty default bodies; the other
     * three methods must be implemented. bind always passes a non-null question to onSponsorClick,
     * even though its parameter is nullable.
     */
    interface HarkCategorySubHeaderClickListener {
        fun onHarklistClick(question: Question)
        fun onHarklistCreatorClick(question: Question)
        fun onPlayButtonClick(answers: List<Answer>, question: Question) {}
        fun onPlayButtonClickWithSection(answers: List<Answer>, question: Question, sectionPosition: Int?, sectionType: String?) {}
        fun onSponsorClick(question: Question?)
    }

    /**
     * Each view is resolved by id through KotlinEpoxyHolder's bind delegate. holderView is the
     * item's root, used as the tap target for the whole card.
     */
    class Holder : KotlinEpoxyHolder() {
        lateinit var holderView: View

        val categoryTitle: TextView by bind(R.id.titleText)
        val categorySeriesTitle: TextView by bind(R.id.category_series_title)
        val descriptionTextView: TextView by bind(R.id.descriptionTextView)
        val usernameText: TextView by bind(R.id.username)
        val usertypeText: TextView by bind(R.id.userType)
        val clipsNDurationText: TextView by bind(R.id.clipsNDuration)
        val playImage: ImageView by bind(R.id.playImage)
        val imageGroup: CustomImagesGroup by bind(R.id.imageGroup)
        val profileImage: CircleImageView by bind(R.id.profileImage)
        val backgroundLayout: ConstraintLayout by bind(R.id.backgroundLayout)
        val topSpaceView: View by bind(R.id.topSpaceView)
        val tvSponsored: TextView by bind(R.id.tvSponsored)
        val ivSponsor: ImageView by bind(R.id.ivSponsor)
        val tvFeatureCategoryTitle: TextView by bind(R.id.categoryTitleText)

        /**
         * holderView is assigned only here, so reading it before Epoxy calls bindView throws
         * UninitializedPropertyAccessException.
         */
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            holderView = itemView
        }
    }
}

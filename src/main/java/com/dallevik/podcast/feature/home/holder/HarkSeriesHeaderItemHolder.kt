/*
 * Builds the header row of a series screen as an Epoxy model: the attribute fields feed `bind`,
 * which copies them onto the views that `Holder` finds by ID. `bind` shows one of four decorative
 * backgrounds chosen by `seriesType` and tints it. It shows sponsor and partner logos only when
 * the series has them, then sets the follow button, description and title, and routes clicks to
 * `listener`. The sponsor logo is sized through `setConstraintsRatio`. Views are recycled between
 * rows, so `bind` sets the visibility of each optional view both ways and does not rely on what
 * the layout inflated with.
 */
package com.dallevik.podcast.feature.home.holder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomFollowButton
import com.dallevik.podcast.framework.extensions.setImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.Category
import com.dallevik.podcast.networkmodule.network.responses.Partner
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.SponsorImageData
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.SeriesType
import com.dallevik.podcast.util.Utility

/**
 * The generated model subclass inflates this layout and builds a `Holder` for it.
 */
@EpoxyModelClass(layout = R.layout.real_item_hark_series_header)
abstract class HarkSeriesHeaderItemHolder : EpoxyModelWithHolder<HarkSeriesHeaderItemHolder.Holder>() {

    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    lateinit var seriesType: SeriesType

    /**
     * Picks the follow button's icon and label, and is passed back unchanged in `onFollowClick`.
     */
    @EpoxyAttribute
    var following: Boolean = false

    @EpoxyAttribute
    var showBottomPadding: Boolean = false

    /**
     * Read inside the click lambdas only when a click happens. If it is null, clicks do nothing.
     */
    @EpoxyAttribute
    var listener: HarkSeriesHeaderClickListener? = null

    /**
     * Supplies the sponsor and partner data. The follow click fires only when this is non-null.
     */
    @EpoxyAttribute
    var series: Category? = null

    @EpoxyAttribute
    var question: Question? = null

    /**
     * A colour string passed through `Utility.addHashInColor` before parsing. If it is null, the
     * chosen background is removed.
     */
    @EpoxyAttribute
    var backgroundColor: String? = null

    /**
     * Parsed directly with `Color.parseColor` to tint the foreground images of the chosen type. If
     * it is null, the tint is cleared.
     */
    @EpoxyAttribute
    var foregroundColor: String? = null

    @EpoxyAttribute
    var description: String? = null

    override fun bind(holder: Holder) {
        super.bind(holder)

        // Each branch shows exactly one of the four type containers and hides the other three. It
        // then colours only that container and its foreground images.
        when(seriesType) {
            SeriesType.TYPE_1 -> {
                holder.seriesType1.setViewVisibility(true)
                holder.seriesType2.setViewVisibility(false)
                holder.seriesType3.setViewVisibility(false)
                holder.seriesType4.setViewVisibility(false)
                backgroundColor?.let {
                    // `Color.parseColor` throws `IllegalArgumentException` on a string it cannot
                    // parse, and that failure happens during `bind`.
                    holder.seriesType1.setBackgroundColor(Color.parseColor(Utility.addHashInColor(it)))
                } ?: run { holder.seriesType1.background = null }

                if (foregroundColor != null) {
                    holder.seriesType1Foreground.setColorFilter(PorterDuffColorFilter(Color.parseColor(foregroundColor),
                            PorterDuff.Mode.SRC_IN))
                } else {
                    // Clearing the filter keeps a recycled view from keeping another row's tint.
                    holder.seriesType1Foreground.clearColorFilter()
                }
            }
            SeriesType.TYPE_2 -> {
                holder.seriesType1.setViewVisibility(false)
                holder.seriesType2.setViewVisibility(true)
                holder.seriesType3.setViewVisibility(false)
                holder.seriesType4.setViewVisibility(false)
                backgroundColor?.let {
                    holder.seriesType2.setBackgroundColor(Color.parseColor(Utility.addHashInColor(it)))
                } ?: run { holder.seriesType2.background = null }
                // This type has two foreground images, and both get the same `SRC_IN` tint, which
                // replaces their pixel colour while keeping their alpha.
                if (foregroundColor != null) {
                    holder.seriesType2Foreground1.setColorFilter(PorterDuffColorFilter(Color.parseColor(foregroundColor),
                            PorterDuff.Mode.SRC_IN))
                    holder.seriesType2Foreground2.setColorFilter(PorterDuffColorFilter(Color.parseColor(foregroundColor),
                            PorterDuff.Mode.SRC_IN))
                } else {
                    holder.seriesType2Foreground1.clearColorFilter()
                    holder.seriesType2Foreground2.clearColorFilter()
                }
            }
            SeriesType.TYPE_3 -> {
                holder.seriesType1.setViewVisibility(false)
                holder.seriesType2.setViewVisibility(false)
                holder.seriesType3.setViewVisibility(true)
                holder.seriesType4.setViewVisibility(false)
                backgroundColor?.let {
                    holder.seriesType3.setBackgroundColor(Color.parseColor(Utility.addHashInColor(it)))
                } ?: run { holder.seriesType3.background = null }
                if (foregroundColor != null) {
                    holder.seriesType3Foreground.setColorFilter(PorterDuffColorFilter(Color.parseColor(foregroundColor),
                            PorterDuff.Mode.SRC_IN))
                } else {
                    holder.seriesType3Foreground.clearColorFilter()
                }
            }
            SeriesType.TYPE_4 -> {
                holder.seriesType1.setViewVisibility(false)
                holder.seriesType2.setViewVisibility(false)
                holder.seriesType3.setViewVisibility(false)
                holder.seriesType4.setViewVisibility(true)
                backgroundColor?.let {
                    holder.seriesType4.setBackgroundColor(Color.parseColor(Utility.addHashInColor(it)))
                } ?: run { holder.seriesType4.background = null }
                if (foregroundColor != null) {
                    holder.seriesType4Foreground.setColorFilter(PorterDuffColorFilter(Color.parseColor(foregroundColor),
                            PorterDuff.Mode.SRC_IN))
                } else {
                    holder.seriesType4Foreground.clearColorFilter()
                }
            }
        }

        // The sponsor label and logo are shown together, and only when the series has a sponsor.
        if (series?.sponsor != null) {
            holder.ivSponsor.setViewVisibility(true)
            holder.tvSponsored.setViewVisibility(true)
            series?.apply {
                sponsor?.let {
                    holder.tvSponsored.text = holder.tvSponsored.resources.getString(R.string.sponsored_by)
                    // The logo is sized and loaded only when a small image exists. Sizing comes
                    // first so the layout params are set before the image arrives.
                    it.images?.small?.let { imageData ->
                        setConstraintsRatio(holder, imageData)
                        imageData.image?.let { image ->
                            holder.ivSponsor.setImageWithUrl(image)
                        }
                    }
                }
            }
            // Passes the whole series, not just the sponsor, to the listener.
            holder.ivSponsor.setOnClickListener { listener?.onSponsorClick(series) }
        } else {
            holder.ivSponsor.setViewVisibility(false)
            holder.tvSponsored.setViewVisibility(false)
        }

        if (series?.partner != null) {
            holder.ivPartner.setViewVisibility(true)
            series?.partner?.apply {
                images?.mainImage?.small?.let {
                    // Partner logo sizing is delegated to `Utility`, with the `dp_70` dimension as
                    // the bound.
                    Utility.setConstraintsRatio(holder.ivPartner, it, holder.ivPartner.resources.getDimension(R.dimen.dp_70).toInt())
                    it.image?.let { image ->
                        holder.ivPartner.setImageWithUrl(image)
                    }
                }
            }
            // `series?.partner` is read when the click happens, so it reflects the model as it is
            // then.
            holder.ivPartner.setOnClickListener { listener?.onPartnerClick(series?.partner) }
        } else {
            holder.ivPartner.setViewVisibility(false)
        }

        // The tint is set before the icon, and the text colour is forced to white just after the
        // padding toggle.
        holder.followButton.setTintColor(holder.followButton.resources.getColor(R.color.white))

        // When not following, it shows the notification-off icon with the follow label. Otherwise
        // it shows the transparent notification-on icon with the following label.
        if (!following) {
            holder.followButton.setImageDrawable(holder.followButton.resources.getDrawable(R.drawable.ic_notification_off))
            holder.followButton.setText(holder.followButton.resources.getString(R.string.follow_series))
        } else {
            holder.followButton.setImageDrawable(holder.followButton.resources.getDrawable(R.drawable.ic_notification_on_transparent))
            holder.followButton.setText(holder.followButton.resources.getString(R.string.following_series))
        }

        holder.bottomPaddingView.setViewVisibility(showBottomPadding)
        holder.followButton.changeTextColor(R.color.white)

        // Sends the current `following` value, so the listener decides how to toggle. Nothing is
        // sent when `series` is null.
        holder.followButton.setOnClickListener { series?.let { listener?.onFollowClick(it, following) } }

        description?.let {
            holder.descriptionTextView.visibility = View.VISIBLE
            // A null description hides the view with `GONE`, so it takes no space. A blank but
            // non-null description stays visible with empty text after trimming.
            holder.descriptionTextView.text = it.trim()
        } ?: kotlin.run {holder.descriptionTextView.visibility = View.GONE}

        holder.seriesTitle.text = title
    }

    // Sizes the sponsor logo from its aspect ratio, using smaller bounds for very wide or very tall images.
    private fun setConstraintsRatio(holder: Holder, imageData: SponsorImageData) {
        // Ratios use integer division. For example, width 700 and height 100 gives 7, which is
        // above 6, so the height is fixed at `dp_16`. Width 300 and height 100 gives 3, so the
        // `dp_40` height is used. Width 690 and height 100 truncates to 6 and also takes `dp_40`.
        imageData.apply {
            if (height < width) {
                // The zero check guards the division. A zero height with a positive width falls to
                // the `dp_40` branch.
                if (height != 0 && width / height > 6) {
                    val dp16 = holder.ivSponsor.resources.getDimension(R.dimen.dp_16).toInt()
                    holder.ivSponsor.layoutParams.height = dp16
                    holder.ivSponsor.layoutParams.width = Utility.getWidthFromRatio(width, height, dp16)
                } else {
                    val dp40 = holder.ivSponsor.resources.getDimension(R.dimen.dp_40).toInt()
                    holder.ivSponsor.layoutParams.height = dp40
                    holder.ivSponsor.layoutParams.width = Utility.getWidthFromRatio(width, height, dp40)
                }
            } else if (height > width) {
                // Tall images fix the width instead: `dp_20` when height divided by width is above
                // 6, otherwise `dp_30`. The height then comes from the ratio.
                if (width != 0 && height / width > 6) {
                    val dp20 = holder.ivSponsor.resources.getDimension(R.dimen.dp_20).toInt()
                    holder.ivSponsor.layoutParams.width = dp20
                    holder.ivSponsor.layoutParams.height = Utility.getHeightFromRatio(width, height, dp20)
                } else {
                    val dp30 = holder.ivSponsor.resources.getDimension(R.dimen.dp_30).toInt()
                    holder.ivSponsor.layoutParams.width = dp30
                    holder.ivSponsor.layoutParams.height = Utility.getHeightFromRatio(width, height, dp30)
                }
            } else {
                // Equal sides, including both zero, give a square of `dp_55` on each side.
                holder.ivSponsor.layoutParams.height = holder.ivSponsor.resources.getDimension(R.dimen.dp_55).toInt()
                holder.ivSponsor.layoutParams.width = holder.ivSponsor.resources.getDimension(R.dimen.dp_55).toInt()
            }
        }
    }

    /**
     * Each property resolves its view from the inflated layout by the ID given.
     */
    class Holder : KotlinEpoxyHolder() {
        val seriesTitle: TextView by bind(R.id.titleText)
        val descriptionTextView: TextView by bind(R.id.descriptionText)
        val backgroundLayout: ConstraintLayout by bind(R.id.backgroundLayout)
        val followButton: CustomFollowButton by bind(R.id.followButton)
        val bottomPaddingView: View by bind(R.id.bottomPadding)
        val tvSponsored: TextView by bind(R.id.tvSponsored)
        val ivSponsor: ImageView by bind(R.id.ivSponsor)
        val ivPartner: ImageView by bind(R.id.ivPartner)
        /**
         * These four containers are the alternative backgrounds that `bind` switches between by
         * `seriesType`.
         */
        val seriesType1: View by bind(R.id.seriesType1)
        val seriesType2: View by bind(R.id.seriesType2)
        val seriesType3: View by bind(R.id.seriesType3)
        val seriesType4: View by bind(R.id.seriesType4)
        val seriesType1Foreground: ImageView by bind(R.id.seriesType1Foreground)
        val seriesType2Foreground1: ImageView by bind(R.id.seriesType2Foreground1)
        val seriesType2Foreground2: ImageView by bind(R.id.seriesType2Foreground2)
        val seriesType3Foreground: ImageView by bind(R.id.seriesType3Foreground)
        val seriesType4Foreground: ImageView by bind(R.id.seriesType4Foreground)
    }

    /**
     * The host implements this to react to header clicks. `onSponsorClick` gets the whole category
     * and `onPartnerClick` gets only the partner.
     */
    interface HarkSeriesHeaderClickListener {
        fun onFollowClick(series: Category, following: Boolean)
        fun onSponsorClick(category: Category?)
        fun onPartnerClick(partner: Partner?)
    }
}

/*
 * Renders one home-screen category row: a title, an optional subtitle, an optional see-more link
 * and a horizontal carousel of episodes. Each bind turns podcastList into HomePodcastItemHolder_
 * models, giving each a rotating background colour and a thumbnail URL, and passes them to the
 * inner carousel. The loading flag and whether the list is empty then decide which of the progress
 * layout, failure group or carousel is shown. See-more and retry taps go to the
 * HomeHorizontalPodcastListener.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder
import com.dallevik.podcast.feature.search.holder.HomePodcastItemHolder_
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.KotlinEpoxyHolder
import com.dallevik.podcast.util.ProductUrl

@EpoxyModelClass(layout = R.layout.horizontal_podcast_item_layout)
abstract class HorizontalPodcastItemHolder : EpoxyModelWithHolder<HorizontalPodcastItemHolder.PlaylistHolder>() {

    @EpoxyAttribute
    lateinit var categoryTitleText: String

    @EpoxyAttribute
    var categorySubTitle: String? = ""

    @EpoxyAttribute
    var podcastList: List<EpisodeDetail>? = null

    @EpoxyAttribute
    var cateSectionType: String? = null

    @EpoxyAttribute
    var cateSectionName: String? = null

    @EpoxyAttribute
    var cateSectionPosition: Int = -1

    @EpoxyAttribute
    var horizontalView: Boolean = false

    @EpoxyAttribute
    var hasToClear: Boolean = false

    @EpoxyAttribute
    var refresh: Boolean = false

    @EpoxyAttribute
    var loading: Boolean = false

    @EpoxyAttribute
    var errorMessage: String? = null

    /**
     * With hash = false this attribute is left out of Epoxy's diffing, so passing a new listener
     * instance does not count as a model change.
     */
    @EpoxyAttribute(hash = false)
    var listener: HomeHorizontalPodcastListener? = null

    @EpoxyAttribute
    var seeMoreTextAction: String = ""

    @EpoxyAttribute
    var seeMoreText: String = ""

    @EpoxyAttribute(hash = false)
    var homePodcastItemListener: HomePodcastItemHolder.HomePodcastItemListener? = null

    @EpoxyAttribute(hash = false)
    var lifecycleOwner: LifecycleOwner? = null

    @EpoxyAttribute(hash = false)
    var baseViewModel: BaseViewModel? = null

    /**
     * Background colours that getColorFromIndex cycles through; its modulo is fixed at 5, so this
     * list must keep exactly five entries.
     */
    private val colorArray = arrayListOf<String>("#EDD6BF", "#EECFCF", "#CBC8BA", "#E1C3B7", "#D4D9D7")

    class PlaylistHolder : KotlinEpoxyHolder() {
        val innerCarousel by bind<Carousel>(R.id.innerCarousel)
        val tvCategoryTitle by bind<TextView>(R.id.tvCategoryTitle)
        val tvCategorySubTitle by bind<TextView>(R.id.tvCategorySubTitle)
        val seeMoreLayout by bind<View>(R.id.seeMoreLayout)
        val tvSeeMore by bind<TextView>(R.id.tvSeeMore)
        val progressLayout by bind<View>(R.id.progressLayout)
        val noDataText by bind<TextView>(R.id.noDataText)
        val btnRetry by bind<Button>(R.id.btnRetry)
        val failedGroup by bind<View>(R.id.failedGroup)
    }

    override fun bind(holder: HorizontalPodcastItemHolder.PlaylistHolder) {
        super.bind(holder)
        //Setting category title
        holder.tvCategoryTitle.text = categoryTitleText

        //Setting category subtitle
        holder.tvCategorySubTitle.text = categorySubTitle?: ""
        // The subtitle is hidden when it is null, empty or only whitespace.
        holder.tvCategorySubTitle.setViewVisibility(!categorySubTitle.isNullOrBlank())

        // The link only appears when both the label and the action are non-blank; the action
        // string is what onSeeMoreClick receives.
        if (seeMoreText.isNotBlank() && seeMoreTextAction.isNotBlank()){
            holder.seeMoreLayout.setViewVisibility(true)
            holder.tvSeeMore.text = seeMoreText
            holder.seeMoreLayout.setOnClickListener {
                listener?.onSeeMoreClick(seeMoreTextAction)
            }
        }else{
            holder.seeMoreLayout.setViewVisibility(false)
        }

        //Setting Carousel
        val carouselItemModels: List<HomePodcastItemHolder_>? = podcastList?.mapIndexed { index, playlist ->
            HomePodcastItemHolder_().apply {
                // The id combines the title with the index, so two episodes with the same title
                // still get distinct ids.
                id(playlist.title, index.toLong())
                position = index
                cateSectionPosition = this@HorizontalPodcastItemHolder.cateSectionPosition
                cateSectionType = this@HorizontalPodcastItemHolder.cateSectionType
                cateSectionName = this@HorizontalPodcastItemHolder.cateSectionName
                // For example, index 6 gives 6 % 5 = 1, which is "#EECFCF".
                bgColor = getColorFromIndex(index, colorArray)
                listener = homePodcastItemListener
                podcast = playlist
                removeBottomPadding = true
                // Falls back from title to name, then to an empty string.
                title = (playlist).title?:playlist.name ?: ""
                // A non-blank imageHash is formatted into the 300x300 image URL pattern; a null or
                // blank hash falls back to playlist.image.
                thumbUrl = playlist.imageHash?.let {
                    if (it.isBlank()){
                        playlist.image
                    }else{
                        String.format(ProductUrl.imageUrlFormat300X300, it)
                    }
                }?: playlist.image
            }
        }

        // A null podcastList leaves the carousel's previous models in place; the state block below
        // hides the carousel in that case.
        carouselItemModels?.let {
            // When hasToClear is set, the carousel is emptied before the new models are set.
            if (hasToClear) {
                holder.innerCarousel.clear()
            }
            // Shows two full items plus a fifth of a third item.
            holder.innerCarousel.setNumViewsToShowOnScreen(2.2f)
            // 16dp left and right, no top or bottom padding, and 12dp between items.
            holder.innerCarousel.setPadding(
                Carousel.Padding.dp(16, 0, 16, 0, 12))
            val list = mutableListOf<HomePodcastItemHolder_>()
            list.addAll(it)
            holder.innerCarousel.setModels(list)
        }

        // This text belongs to the failure group shown below.
        holder.noDataText.text = errorMessage

        // Retry taps go to onApiPodcastFailed.
        holder.btnRetry.setOnClickListener {
            listener?.onApiPodcastFailed()
        }

        //Setting Progress bar
        if (loading){
            holder.progressLayout.setViewVisibility(true)
            holder.failedGroup.setViewVisibility(false)
            holder.innerCarousel.setViewVisibility(false)
        } else{
            // A null or empty list while not loading shows the failure group instead of the
            // carousel.
            if (podcastList.isNullOrEmpty()){
                holder.progressLayout.setViewVisibility(false)
                holder.failedGroup.setViewVisibility(true)
                holder.innerCarousel.setViewVisibility(false)
            } else{
                holder.progressLayout.setViewVisibility(false)
                holder.failedGroup.setViewVisibility(false)
                holder.innerCarousel.setViewVisibility(true)
            }
        }
    }

    /**
     * A negative index falls back to the first colour; any other index wraps modulo 5.
     */
    private fun getColorFromIndex(index: Int, colorList: ArrayList<String>): String {
        return if (index < 0){
            colorList[0]
        } else{
            colorList[index % 5]
        }
    }

    /**
     * Adds the retry callback to the see-more and no-data callbacks; onNoDataActionClick has a
     * default that does nothing, so implementers need not override it.
     */
    interface HomeHorizontalPodcastListener : NoDataActionClickListener, SeeMoreListener {
        fun onApiPodcastFailed()
    }
}

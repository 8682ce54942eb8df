/*
 * Turns a flat list of CombinePodcastDetailItem entries into the list models for a podcast detail
 * screen, with one holder model for each item type. setCombineItemList or resetList change the
 * list and request a rebuild. buildModels first scans the whole list for the search text and for a
 * load-more entry, then emits models in list order, and adds a footer at the end only when there
 * is no load-more entry. The header's description switches between a truncated and a full form
 * through the shared more flag, which its click span flips before rebuilding. Search rows act as
 * sticky headers.
 */
package com.dallevik.podcast.feature.podcast

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.airbnb.epoxy.stickyheader.StickyHeaderCallbacks
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseEpoxyController
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.feature.home.models.ItemType.*
import com.dallevik.podcast.feature.search.holder.FooterView_
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.framework.extensions.setEpisodeInEpisodeItemHolder
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.Utility

import timber.log.Timber

class PodcastDetailController(
        private val context: Context) : BaseEpoxyController(), StickyHeaderCallbacks {
    /**
     * Holds the caller's list itself, because the cast in setCombineItemList does not copy, so
     * resetList also clears the caller's list. Callers must pass an ArrayList, or the cast throws.
     */
    private var combineList: ArrayList<CombinePodcastDetailItem> = arrayListOf()
    var ascSort = false
    var podcastItemClickListener: EpisodeItemClick? = null
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var textChangeRemoveListener: SearchItemHolder.TextChangeAndTextRemoveListener? = null
    var podHeaderClickListener: PodDetailHeaderItemHolder.HeaderClickListener? = null
    var loadMoreEpisodeListener: ButtonItemHolder.ButtonItemClickListener? = null
    var visitShowWebsiteClickListener: VisitShowWebsiteClickListener? = null
    private var listener: EpisodeLoadMoreListener? = null
    /**
     * When true, a header description longer than 200 characters shows its first 200 characters
     * plus "..More". When false, it shows the full text plus "less".
     */
    var more = true
    var showAllEpisodes = false
    var count = 0
    /**
     * Caps the number of episode rows only while showAllEpisodes is true. Otherwise the cap is a
     * fixed five.
     */
    private var showingEpisodeCount = 0
    /**
     * Recomputed at the start of every build, and it decides whether the footer appears.
     */
    private var showEpisodeLoadMore = false
    /**
     * Blocks repeated fetch requests while the loading row stays visible. The owner must clear it
     * with updateIsLoadingMoreEpisode(false), or no later fetch fires.
     */
    private var isLoadingMoreEpisode = false

    fun setCombineItemList(
            items: List<CombinePodcastDetailItem>,
            sort: Boolean,
            showingEpisodeCount: Int = 5) {
        // The values are stored before requestModelBuild, so the build it schedules reads the new
        // sort flag and episode cap.
        combineList = items as ArrayList<CombinePodcastDetailItem>
        this.ascSort = sort
        this.showingEpisodeCount = showingEpisodeCount
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun isStickyHeader(position: Int): Boolean {
        // Guards against positions past the current item count, where getModelAtPosition cannot be
        // called.
        return if (position >= adapter.itemCount) {
            false
        } else {
            adapter.getModelAtPosition(position) is SearchItemHolder
        }
    }

    override fun buildModels() {
        Timber.i("loading buildModel size is: ${combineList.size}")
        // Starts as false, so a list without a load-more entry gets the footer.
        updateShowEpisodeLoadMore(false)
        var searchId = ""
        for (item in combineList) {
            if (item.type == SEARCH_TYPE) {
                // The search text becomes a prefix for episode ids, so the same index gets a
                // different id for each query. For example, search "news", index 2 and pubDate X
                // give the id "news2X". If several search entries exist, the last one wins.
                searchId = item.searchText.toCharArray().concatToString()

            }
            if (item.type == EPISODE_LOAD_MORE_TYPE) {
                updateShowEpisodeLoadMore(true)
            }
        }
        for (item in combineList) {
            when (item.type) {
                PLAYLIST_TYPE -> {

                    carousel {
                        id(item.id)
                        // A value of 1.2 shows one full card with part of the next card, which
                        // hints that the row scrolls.
                        numViewsToShowOnScreen(1.2f)
                        padding(Carousel.Padding.dp(16, 4, 16, 4, 8))
                        models(item.questions?.mapIndexed { _, question ->
                            HarkItemHolder_().setQuestionInCard(context, question, harkItemClickListener, true)
                                    .apply {
                                        id(question._id)
                                        verticalScroll = false
                                        leftRightMargin = 0
                                    }
                        } ?: emptyList())

                    }

                }
                DATE_TYPE -> {
                    CategoryTitleHolder_().apply {
                        id(item.id)
                        title = item.yearString!!
                    }.addTo(this)
                }
                SEARCH_TYPE -> {
                    SearchItemHolder_().apply {
                        id(item.id)
                        searchHintText = context.getString(R.string.search_episodes)
                        searchText = item.searchText
                        visibleSort = false
                        ascSort = this@PodcastDetailController.ascSort
                        listener = textChangeRemoveListener
                    }.addTo(this)
                }
                NO_RESULT_FOUND_TYPE -> {

                    NoResultFoundItemHolder_().apply {
                        id(item.id)
                    }.addTo(this)
                }
                PODCAST_TYPE -> {

                    Timber.i("episodeName size is : ${item.podcasts?.size}  showingEpisodeCount : $showingEpisodeCount")

                    item.podcasts?.let { podcasts ->
                        podcasts.forEachIndexed { index, podcastDetail ->
                            if ((showAllEpisodes || index < 5) && (!showAllEpisodes || index < showingEpisodeCount)) {
                                RoundedEpisodeItemHolder_().setEpisodeInEpisodeItemHolder(context = context, episode = podcastDetail, listener = podcastItemClickListener).apply {
                                    id("$searchId$index${podcastDetail?.pubDate}")
                                    // Marked playing only if the player holds this exact episode
                                    // and is currently playing, not merely paused on it.
                                    playing = HarkPlayer.sameEpisodeAlreadyInPlayer(podcastDetail) && HarkPlayer.isPlaying()
                                    addLeftRightMargin = true
                                    when {
                                        showAllEpisodes -> {
                                            addTo(this@PodcastDetailController)
                                        }
                                        !showAllEpisodes && (index < 5) -> {
                                            addTo(this@PodcastDetailController)
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
                EPISODE_LOAD_MORE_TYPE -> {
                    LoadingView_()
                            .id("loading1")
                            .onVisibilityChanged { model, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth ->
                                if (!isLoadingMoreEpisode) {
                                    if (percentVisibleHeight > 1) {
                                        updateIsLoadingMoreEpisode(true)
                                        listener?.fetchMoreEpisodes()
                                    }
                                }
                            }.addTo(this)
                }
                ItemType.VIEW_ALL_EPISODE_TYPE -> {
                    ButtonItemHolder_().apply {
                        id(item.id)
                        buttonText = item.loadMoreText
                        leftRightMargin = context.resources.getDimension(R.dimen.dp_16).toInt()
                        paddingBottom = context.resources.getDimension(R.dimen.dp_16).toInt()
                        listener = loadMoreEpisodeListener
                    }.addTo(this)


                }
                BUTTON_TYPE -> {
                    ButtonItemHolder_().apply {
                        id(item.id)
                    }.addTo(this)

                }
                CATEGORY_TYPE -> {

                    CategoryTitleHolder_().apply {
                        id(item.id)
                        title = item.questionsTitle
                    }.addTo(this)

                }
                HEADER_TYPE -> {

                    PodDetailHeaderItemHolder_().apply {
                        // A header entry must carry a headerItem, or the !! throws during the
                        // build.
                        val headerItem = item.headerItem!!
                        id(item.id)
                        imageUrl = headerItem.image
                        titleText = headerItem.title ?: ""
                        // The HTML is converted to plain text before measuring, so the
                        // 200-character limit counts visible characters, not markup.
                        val description = Html.fromHtml(headerItem.description ?: "").toString()
                        if (description.toString().length > 200) {

                            // The truncated text is cut at exactly 200 characters, which may fall
                            // in the middle of a word.
                            this.description(getClickableMoreLessText(description.toString(),
                                    description.subSequence(0, 200).toString(), more))
                        } else {
                            this.description = SpannableStringBuilder(description)
                        }
                        artistnameText = headerItem.artistName ?: ""
                        podcastHref = headerItem.href
                        podcastSlug = Utility.getPodcastSlugFromDetail(headerItem)
                        // When the header has no link, null is passed, so no visit-website text is
                        // set.
                        visitShowText(
                                headerItem.link?.let {
                                    getClickableText(context.getString(R.string.visit_show_website), it)
                                })
                        // The subscription and notification states are read at build time, so a
                        // change appears only after another build.
                        subscribed = HarkClient.isPodcastSubscribed(headerItem.href)
                        notified = HarkClient.isPodcastNotified(podcastSlug)
                        listener = podHeaderClickListener
                    }.addTo(this)

                }
                else -> {
                }
            }
        }
        // Left out whenever a load-more entry exists, so the footer never appears together with
        // the loading row.
        FooterView_()
                .id(1)
                .addIf({ showEpisodeLoadMore.not() }, this)
    }

    /**
     * Called with true from the loading row and with false by the owner once the fetched episodes
     * arrive.
     */
    fun updateIsLoadingMoreEpisode(isLoading: Boolean) {
        this.isLoadingMoreEpisode = isLoading

    }

    private fun updateShowEpisodeLoadMore(showLoadMore: Boolean) {
        this.showEpisodeLoadMore = showLoadMore

    }

    interface VisitShowWebsiteClickListener {
        fun onClickVisitShowWebsite(link: String)
    }

    /**
     * Builds the "visit show website" text as one span that reports the link to
     * visitShowWebsiteClickListener when tapped.
     */
    private fun getClickableText(message: String, link: String): SpannableStringBuilder {
        val msg = StringBuilder("").append(message).toString()
        return setUpSpannable(msg, getClickableLinkFrom(link))
    }

    private fun getClickableLinkFrom(link: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                visitShowWebsiteClickListener?.onClickVisitShowWebsite(link)
            }
        }
    }

    /**
     * Builds either the truncated text followed by " ..More" or the full text followed by " less".
     * It passes the matching keyword and a toggle span to Utility.setUpSpannable.
     */
    private fun getClickableMoreLessText(fullDescription: String, message: String, more: Boolean): SpannableStringBuilder {
        val result = StringBuilder()
        if (more) {
            result.append("$message ..More")
        } else {
            result.append("$fullDescription less")
        }
        return Utility.setUpSpannable(result.toString(), (if (more) "More" else "less"), getClickableMoreLess(more), true)
    }

    /**
     * The span captures the value of more from the build that created it. A tap stores the
     * opposite value and rebuilds, so the header redraws in the other form.
     */
    private fun getClickableMoreLess(more: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                this@PodcastDetailController.more = !more
                requestModelBuild()
            }
        }
    }

    private fun setUpSpannable(message: String, clickableSpan: ClickableSpan): SpannableStringBuilder {
        val sb = SpannableStringBuilder(message)
        val fcsNavy = ForegroundColorSpan(this@PodcastDetailController.context.resources.getColor(R.color.black))
        // message.indexOf(message) is always 0, so both spans cover the whole message, from 0 to
        // its length.
        sb.setSpan(clickableSpan, message.indexOf(message), message.indexOf(message) + message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(fcsNavy, message.indexOf(message), message.indexOf(message) + message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    interface EpisodeLoadMoreListener {
        fun fetchMoreEpisodes()
    }

    /**
     * This listener receives fetchMoreEpisodes from the loading row's visibility callback, and it
     * is the only path by which more episodes are requested.
     */
    fun setLoadMoreScrollListener(episodeLoadMoreListener: EpisodeLoadMoreListener) {
        this.listener = episodeLoadMoreListener
    }
}

/*
 * Turns a flat list of CombinePublisherDetailItem entries into Epoxy models for a publisher detail
 * screen: a header with a collapsible description and website link, category and year titles, a
 * horizontal carousel of question cards, a sticky search bar, article rows, a no-result row, a
 * load-more button and a closing footer. Callers set the listeners, then push data through
 * setCombineItemList or clear it with resetList; both ask Epoxy to rebuild. buildModels reads the
 * stored listeners and the showAllArticles and more flags at that moment, so changing them has no
 * effect until the next rebuild. The header's own More/less span flips more and triggers that
 * rebuild itself, so the description toggles without outside help.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.airbnb.epoxy.stickyheader.StickyHeaderCallbacks
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseEpoxyController
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.podcast.ButtonItemHolder
import com.dallevik.podcast.feature.podcast.ButtonItemHolder_
import com.dallevik.podcast.feature.podcast.NoResultFoundItemHolder_
import com.dallevik.podcast.feature.podcast.SearchItemHolder
import com.dallevik.podcast.feature.podcast.SearchItemHolder_
import com.dallevik.podcast.feature.search.holder.FooterView_
import com.dallevik.podcast.framework.extensions.setArticleInArticleItemHolder
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.Utility

/**
 * Implements StickyHeaderCallbacks so a sticky-header layout manager can ask, position by
 * position, which rows to pin.
 */
class PublisherDetailController(private val context: Context): BaseEpoxyController(),
    StickyHeaderCallbacks {

    private var podHeaderClickListener: PublisherDetailHeaderItemHolder.HeaderClickListener? = null
    private var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    private var textChangeRemoveListener: SearchItemHolder.TextChangeAndTextRemoveListener? = null
    private var visitWebsiteClickListener: VisitWebsite? = null
    private var loadMoreEpisodeListener: ButtonItemHolder.ButtonItemClickListener? = null
    private var articleItemClickListener: ArticleItemClick? = null
    /**
     * setCombineItemList stores the caller's list object itself rather than a copy, so resetList
     * clears it in place and empties the caller's list too.
     */
    private var combineList: ArrayList<CombinePublisherDetailItem> = ArrayList()
    /**
     * When false, only the first five articles of each ARTICLE_TYPE entry are added.
     */
    var showAllArticles = false
    var count = 0
    /**
     * True shows the description cut to 200 characters with a More link; false shows it in full
     * with a less link. Toggled by the span from getClickableMoreLess.
     */
    var more: Boolean = true

    fun getTextChangeRemoveListener(): SearchItemHolder.TextChangeAndTextRemoveListener? {
        return textChangeRemoveListener
    }

    fun setTextChangeRemoveListener(textChangeRemoveListener: SearchItemHolder.TextChangeAndTextRemoveListener?){
        this.textChangeRemoveListener = textChangeRemoveListener
    }

    fun getPodHeaderClickListener(): PublisherDetailHeaderItemHolder.HeaderClickListener?{
        return podHeaderClickListener
    }

    fun setPodHeaderClickListener(podHeaderClickListener: PublisherDetailHeaderItemHolder.HeaderClickListener?){
        this.podHeaderClickListener = podHeaderClickListener
    }

    fun getHarkItemClickListener(): HarkItemHolder.HarkItemClickListener?{
        return harkItemClickListener
    }

    fun setHarkItemClickListener(harkItemClickListener: HarkItemHolder.HarkItemClickListener?){
        this.harkItemClickListener = harkItemClickListener
    }

    fun getVisitWebsiteClickListener(): VisitWebsite?{
        return visitWebsiteClickListener
    }

    fun setVisitWebsiteClickListener(visitWebsiteClickListener: VisitWebsite?){
        this.visitWebsiteClickListener = visitWebsiteClickListener
    }

    fun getLoadMoreEpisodeListener(): ButtonItemHolder.ButtonItemClickListener? {
        return loadMoreEpisodeListener
    }

    fun setLoadMoreEpisodeListener(loadMoreEpisodeListener: ButtonItemHolder.ButtonItemClickListener?) {
        this.loadMoreEpisodeListener = loadMoreEpisodeListener
    }

    fun getArticleItemClickListener(): ArticleItemClick?{
        return articleItemClickListener
    }

    fun setArticleItemClickListener(articleItemClickListener: ArticleItemClick?){
        this.articleItemClickListener = articleItemClickListener
    }

    fun setCombineItemList(items: List<CombinePublisherDetailItem>) {
        // The cast throws ClassCastException when the runtime class is not java.util.ArrayList,
        // for example a read-only list from listOf.
        this.combineList = items as ArrayList<CombinePublisherDetailItem>
        requestModelBuild()
    }

    fun resetList() {
        this.combineList.clear()
        requestModelBuild()
    }

    // Only the search bar sticks to the top
    override fun isStickyHeader(position: Int): Boolean {
        // Returns false for positions past the adapter's item count instead of asking for a model
        // that does not exist.
        return if(position >= adapter.itemCount) false
        else adapter.getModelAtPosition(position) is SearchItemHolder
    }

    override fun buildModels() {
        /**
         * The search text is part of the article ids, so the models change when the search changes
         */
        var search = ""
        // If several SEARCH_TYPE entries exist, the last one wins; with none, search stays empty.
        for (searchItem in combineList) {
            if (searchItem.type == PublisherDetailItemType.SEARCH_TYPE){
                search = searchItem.searchText.toCharArray().concatToString()
            }
        }

        // Models are added in list order, so the caller's ordering decides the screen layout.
        for (combineListItem in combineList) {
            when(combineListItem.type){
                PublisherDetailItemType.HEADER_TYPE -> {
                    // The !! throws if a HEADER_TYPE entry has no headerItem.
                    val headerItem = combineListItem.headerItem!!
                    PublisherDetailHeaderItemHolder_().apply {
                        id(combineListItem.id)
                        imageUrl = headerItem.image
                        titleText = headerItem.title ?: ""
                        // HTML is converted to plain text before measuring, so the 200-character
                        // limit counts visible characters, not tags.
                        val descriptionText = Html.fromHtml(headerItem.description ?: "").toString()
                        // A 350-character description shows its first 200 characters plus "
                        // ..More" while more is true, or all 350 plus " less" once toggled; 200 or
                        // fewer are shown as is with no toggle.
                        description = if (descriptionText.length > 200)
                            getClickableMoreLessText(descriptionText, descriptionText.subSequence(0, 200).toString(), more)
                        else
                            SpannableStringBuilder(descriptionText)
                        // A null link leaves visitShowText null, which makes the header hide its
                        // website row.
                        visitShowText = if (headerItem.link != null) getClickableText(context.getString(R.string.view_website),
                            headerItem.link!!) else null
                        listener = podHeaderClickListener
                        addTo(this@PublisherDetailController)
                    }
                }
                PublisherDetailItemType.CATEGORY_TYPE -> {
                    CategoryTitleHolder_().apply {
                        id(combineListItem.id)
                        title = combineListItem.questionsTitle
                        addTo(this@PublisherDetailController)
                    }
                }

                PublisherDetailItemType.PLAYLIST_TYPE -> {
                    carousel {
                        id(combineListItem.id)
                        // 1.2 views per screen leaves part of the next card visible as a scroll
                        // hint.
                        numViewsToShowOnScreen(1.2f)
                        padding(Carousel.Padding.dp(16, 4, 16, 4, 8))
                        // A null questions list gives an empty carousel through orEmpty.
                        models(combineListItem.questions?.map { question ->
                            HarkItemHolder_().setQuestionInCard(
                                context, question, harkItemClickListener, true
                            ).apply {
                                id(question._id)
                                verticalScroll = false
                                leftRightMargin = 0
                                listener = harkItemClickListener
                            }
                        }.orEmpty())
                    }
                }

                PublisherDetailItemType.SEARCH_TYPE -> {
                    SearchItemHolder_().apply {
                        id(combineListItem.id)
                        searchHintText = context.getString(R.string.search_articles)
                        searchText = combineListItem.searchText
                        listener = textChangeRemoveListener
                        addTo(this@PublisherDetailController)
                    }
                }

                PublisherDetailItemType.DATE_TYPE -> {
                    CategoryTitleHolder_().apply {
                        id(combineListItem.id)
                        // The !! throws if a DATE_TYPE entry has no yearString.
                        title = combineListItem.yearString!!
                        addTo(this@PublisherDetailController)
                    }
                }

                PublisherDetailItemType.NO_RESULT_FOUND_TYPE -> {
                    NoResultFoundItemHolder_().apply {
                        id(combineListItem.id)
                        addTo(this@PublisherDetailController)
                    }
                }

                PublisherDetailItemType.ARTICLE_TYPE -> {
                    // A null articles list adds no rows.
                    combineListItem.articles?.forEachIndexed { index, article ->

                        ArticleItemHolder_().setArticleInArticleItemHolder(
                            context, article, articleItemClickListener)
                            .apply {
                                // The id joins the search text, the index within this entry and
                                // the pubDate, so search "news" at index 3 gives "news3" followed
                                // by the pubDate. A new search therefore yields new ids, and Epoxy
                                // treats the rows as new models rather than updates.
                                id(search + index + article.pubDate)
                                // True only when HarkPlayer holds this same article and is
                                // playing. It is evaluated at build time, so it follows the player
                                // only on a rebuild.
                                playing = HarkPlayer.sameArticleAlreadyInPlayer(article)
                                        && HarkPlayer.isPlaying()
                                addLeftRightMargin = true
                            }
                            .also {
                                // With showAllArticles false, indices 0 to 4 are added and the
                                // rest are built but not added.
                                if (showAllArticles)
                                    it.addTo(this)
                                else if (!showAllArticles && index < 5)
                                    it.addTo(this)
                            }
                    }
                }

                PublisherDetailItemType.LOAD_MORE_TYPE -> {
                    ButtonItemHolder_().apply {
                        id(combineListItem.id)
                        buttonText = combineListItem.loadMoreText
                        // Dimension resources come back as float pixels and are truncated to Int.
                        leftRightMargin = context.resources.getDimension(R.dimen.dp_16).toInt()
                        paddingBottom = context.resources.getDimension(R.dimen.dp_16).toInt()
                        listener = loadMoreEpisodeListener
                        addTo(this@PublisherDetailController)
                    }
                }
            }
        }
        // The footer always comes last, after every list entry, with the fixed id 1.
        FooterView_()
            .id(1L)
            .addIf({ true }, this)
    }

    /**
     * Makes the whole message one clickable span that reports the link to
     * visitWebsiteClickListener.
     */
    private fun getClickableText(message: String, link: String): SpannableStringBuilder {
        val fullText = message
        return setUpSpannable(fullText, getClickableLinkFrom(link))
    }

    private fun getClickableLinkFrom(link: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The listener is read at click time, not build time, so one set after the build
                // is still used; when it is null, the click does nothing.
                visitWebsiteClickListener?.onClickVisitWebsite(link)
            }
        }
    }

    /**
     * Utility.setUpSpannable places the clickable span on the given word, "More" in collapsed mode
     * and "less" in expanded mode.
     */
    private fun getClickableMoreLessText(fullDescription: String, message: String, more: Boolean): SpannableStringBuilder {
        val finalText = if (more) message + " ..More" else fullDescription + " less"
        val stringToClick = if (more) "More" else "less"
        return Utility.setUpSpannable(finalText, stringToClick, getClickableMoreLess(more), true)
    }

    private fun getClickableMoreLess(more: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Inverts the value captured when this span was built rather than reading the
                // field, then rebuilds so the header shows the other form.
                this@PublisherDetailController.more = !more
                requestModelBuild()
            }
        }
    }

    private fun setUpSpannable(message: String, clickableSpan: ClickableSpan): SpannableStringBuilder {
        val builder = SpannableStringBuilder(message)
        val foregroundColor =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
        // message.indexOf(message) is 0 for any string, including an empty one, so both spans run
        // from 0 to message.length and cover the whole text.
        builder.setSpan(
            clickableSpan,
            message.indexOf(message),
            message.indexOf(message) + message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            foregroundColor,
            message.indexOf(message),
            message.indexOf(message) + message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}

/*
 * Builds the article detail screen from one ordered list of mixed items, one or more models per
 * item, chosen by its type. A header item becomes the article header with title, date line, link
 * text and duration. Title items become section headings, a playlist item becomes a horizontal
 * carousel of question cards, and a clip item becomes one clip row per answer. The click listeners
 * are public fields that callers set and that are handed to the models while they are built. The
 * list is replaced and the screen rebuilt through setCombineItemList and resetList.
 */
package com.dallevik.podcast.feature.voicedarticle

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.episode.ClipTitleHolder_
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.framework.extensions.getDownloadedChildImage300
import com.dallevik.podcast.framework.extensions.getEndTime
import com.dallevik.podcast.framework.extensions.getStartTime
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.util.Utility

class ArticleDetailController(private val context: Context) :
    EpoxyController() {

    private var combineList: ArrayList<CombineArticleDetailItem> = arrayListOf()

    var count = 0

    var episodeDetailHeaderClickListener: ArticleDetailHeaderItemHolder.ArticleDetailHeaderClickListener? = null
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var visitWebsiteClickListener: VisitWebsite? = null
    var clipItemClickListener: ArticleClipItemHolder.ClipItemClickListener? = null

    /**
     * The list is cast, not copied, so a List that is not an ArrayList throws here, and resetList
     * clears the caller's list.
     */
    fun setCombineItemList(items: List<CombineArticleDetailItem>) {
        combineList = items as ArrayList<CombineArticleDetailItem>
        requestModelBuild()
    }

    /**
     * Unlike a plain clear, this also rebuilds, so the screen empties right away.
     */
    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    /**
     * Items are added in list order, so the list's order is the on-screen order.
     */
    override fun buildModels() {
        combineList.forEach { item ->
            when (item.type) {
                ItemType.HEADER_TYPE -> {
                    ArticleDetailHeaderItemHolder_()
                        .run {
                            this.id(item.id)
                            // With no header data, the let block is skipped and addTo is never
                            // called, so the header row is left out entirely.
                            item.headerItem?.let {
                                this.articleData = it
                                this.imageUrl = it.getDownloadedChildImage300()
                                // A missing title shows "Unknown" and a missing description shows
                                // an empty string.
                                this.titleText = it.title ?: "Unknown"
                                this.description = it.description ?: ""
                                // The publisher name and the date, formatted as "MMM dd, yyyy",
                                // are joined by an em dash. A missing date is formatted from 0L.
                                this.albumNpubDateText(
                                    it.publisherName + " \u2014 " + Utility.convertLongToDateString(
                                        it.pubDate ?: 0L,
                                        "MMM dd, yyyy"
                                    )
                                )
                                // With no link, visitArticleText receives null and no clickable
                                // text is built.
                                this.visitArticleText(it.link?.let { link ->
                                    val visitString = context.getString(R.string.view_article)
                                    val fullText =
                                        context.getString(R.string.view_article)

                                    // Both text arguments come from the same resource string.
                                    Utility.setUpSpannable(
                                        visitString,
                                        fullText,
                                        object : ClickableSpan() {
                                            override fun onClick(widget: View) {
                                                // The listener is read when the span is clicked, not
                                                // when the model is built, so setting it later still
                                                // takes effect.
                                                visitWebsiteClickListener?.onClickVisitWebsite(
                                                    link
                                                )
                                            }
                                        }
                                    )
                                })
                                this.duration = Utility.convertSecondsToMinHour(it.duration)
                                this.listener = episodeDetailHeaderClickListener
                                // Inside run, this is the model, so the controller must be named
                                // explicitly.
                                this.addTo(this@ArticleDetailController)
                            }
                        }

                }

                ItemType.CLIP_TITLE_TYPE -> {
                    ClipTitleHolder_()
                        .id(item.id)
                        .title(item.clipListTitle)
                        .addTo(this@ArticleDetailController)
                }

                ItemType.CATEGORY_TYPE -> {
                    CategoryTitleHolder_()
                        .id(item.id)
                        .title(item.questionsTitle)
                        .addTo(this@ArticleDetailController)
                }

                ItemType.PLAYLIST_TYPE -> {
                    val wordModels = arrayListOf<HarkItemHolder_>()
                    // If questions is null, no cards are made, but the empty carousel below is
                    // still added.
                    item.questions?.forEachIndexed { _, model ->
                        val questionHolder = HarkItemHolder_()
                            .setQuestionInCard(
                                context,
                                model,
                                harkItemClickListener,
                                true
                            )
                        questionHolder.id(model._id)
                        questionHolder.verticalScroll = false
                        questionHolder.leftRightMargin = 0
                        wordModels.add(questionHolder)
                    }
                    // About 1.2 cards fit across the screen, so the next card peeks in. The
                    // padding is 16dp left and right, 4dp top and bottom, with 8dp between cards.
                    CarouselModel_()
                        .id(item.id)
                        .numViewsToShowOnScreen(1.2f)
                        .padding(Carousel.Padding.dp(16, 4, 16, 4, 8))
                        .models(wordModels)
                        .addTo(this)
                }

                ItemType.CLIP_TYPE -> {
                    // Each answer gets its own row, and a null answers list adds nothing.
                    item.answers?.forEachIndexed { index, answer ->
                        ArticleClipItemHolder_().apply {
                            // The leading empty string forces string concatenation. For example,
                            // _id "abc" at index 2 gives id "abc2".
                            id("" + answer._id + index)
                            thumbUrl = Utility.getProfileImage(answer.creator)
                            cliptitle = answer.title ?: ""
                            // A creator without a name shows "Unknown Name".
                            usernameText = answer.creator.name ?: "Unknown Name"
                            endTimeText = answer.getEndTime()
                            startTimeText = answer.getStartTime()
                            // Each row keeps the listener that was set when the models were built,
                            // so a later change shows only after a rebuild.
                            listener = clipItemClickListener
                            answerData = answer
                            addTo(this@ArticleDetailController)
                        }
                    }
                }

                else -> {

                }
            }
        }

    }


}

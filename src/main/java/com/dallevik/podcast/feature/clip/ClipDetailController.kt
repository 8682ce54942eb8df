/*
 * Builds the clip detail screen as an Epoxy list from a flat list of CombineClipDetailItem,
 * mapping each item type to one holder model. Callers push a list with setCombineItemList or clear
 * it with resetList, and both request a rebuild. showSuggestedView only sets a flag that the next
 * build reads, so it must be called before the list is set to take effect. The header and
 * list-card listeners are captured at build time. The episode-from listener is looked up only when
 * a span is clicked.
 */
package com.dallevik.podcast.feature.clip

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.framework.extensions.getDuration
import com.dallevik.podcast.framework.extensions.getParentImage
import com.dallevik.podcast.framework.extensions.getPodPubBookName
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.Utility

class ClipDetailController(private val context: Context) : EpoxyController() {

    /**
     * Copied into the header model during buildModels, so assign it before setting the list.
     */
    var clipHeaderListener: ClipDetailHeaderItemHolder.ClipDetailHeaderClickListener? = null

    private var combineList = arrayListOf<CombineClipDetailItem>()
    var count = 0

    /**
     * When true, it marks the header as a suggestion and replaces every category title with the
     * suggestion string.
     */
    private var suggestedView = false

    /**
     * Read at click time through the spans, so it can be set or changed after models are built.
     */
    var episodeFromClickListener: EpisodeFromClickListener? = null
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null

    fun setCombineItemList(items: List<CombineClipDetailItem>) {
        // The caller's list is kept by reference and must really be an ArrayList; resetList later
        // clears that same object in place.
        combineList = items as ArrayList<CombineClipDetailItem>
        requestModelBuild()
    }

    fun showSuggestedView(suggestedView: Boolean) {
        // Does not request a rebuild.
        this.suggestedView = suggestedView
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        // Models are emitted in list order, and Epoxy diffs them by the item ids, which should be
        // unique.
        combineList.forEach {
            when (it.type) {
                ClipDetailItemType.HEADER_TYPE -> {
                    // Header items must carry headerItem, or the !! throws.
                    val answer = it.headerItem!!

                    ClipDetailHeaderItemHolder_().id(it.id).apply {
                        suggesstedClipView = suggestedView
                        title = answer.title ?: ""
                        description = answer.description ?: ""
                        answerData = answer
                        playlistTitle(
                            answer.question?.title ?: ""
                        )
                        // The liked state is read from HarkClient when models are built, so later
                        // changes appear only after a rebuild.
                        liked = HarkClient.isClipLiked(answer._id)
                        likeCount = answer.likeCount
                        // foundBy takes precedence over creator, and at least one must be
                        // non-null.
                        val creator = (answer.foundBy ?: answer.creator)!!
                        this.creator = creator
                        username = creator.name ?: ""
                        userType = Utility.getUserType(creator)
                        userThumbUrl = Utility.getProfileImage(creator)
                        thumbUrl = answer.getParentImage()
                        album = answer.getPodPubBookName()
                        duration = answer.getDuration()
                        fromTypeVisible = false

                        // The source link depends on the answer type: an audiobook uses the
                        // chapter name, a voiced article uses the article title and shows the
                        // from-type label, and anything else uses the podcast name. The matching
                        // customAttributes entry must be present.
                        when {
                            answer.type == HarkClient.audioBook -> {
                                episodeFrom(
                                    getClickableText(
                                        answer.customAttributes.bookChapter?.name ?: "",
                                        answer.customAttributes.bookChapter!!
                                    )
                                )
                            }
                            answer.type == HarkClient.voicedarticle -> {
                                fromTypeVisible = true
                                episodeFrom(
                                    getClickableText(
                                        answer.customAttributes.voicedArticle?.title ?: "",
                                        answer.customAttributes.voicedArticle!!
                                    )
                                )
                            }
                            else -> {
                                episodeFrom(
                                    getClickableText(
                                        answer.customAttributes.podcast!!.name ?: "",
                                        answer.customAttributes.podcast!!
                                    )
                                )
                            }
                        }
                        listener = clipHeaderListener
                    }
                        .addTo(this)

                }
                ClipDetailItemType.CATEGORY_TYPE -> {
                    val title = if (suggestedView) context.getString(R.string.suggestion_in) else it.buttonText
                    CategoryTitleHolder_().id(it.id).apply {
                        this.title = title
                    }
                        .addTo(this)
                }
                ClipDetailItemType.HARKLIST_TYPE -> {
                    // List-card items must carry a question.
                    val question = it.question!!

                    HarkItemHolder_().setQuestionInCard(context, question, harkItemClickListener)
                        .id(it.id)
                        .apply {
                            verticalScroll = true
                        }
                        .addTo(this)

                }
            }
        }
    }


    /**
     * The three overloads differ only in which span, and so which listener callback, they attach.
     */
    private fun getClickableText(name: String, audioBook: EpisodeDetail): SpannableStringBuilder {
        val builder = StringBuilder()
        builder.append(name)
        return setUpSpannable(
            builder.toString(),
            builder.toString(),
            getClickableTextEpisodeFrom(audioBook)
        )
    }

    private fun getClickableText(name: String, audioBook: Chapter): SpannableStringBuilder {
        val builder = StringBuilder()
        builder.append(name)
        return setUpSpannable(
            builder.toString(),
            builder.toString(),
            getClickableTextChapterFrom(audioBook)
        )
    }

    private fun getClickableText(name: String, article: Article): SpannableStringBuilder {
        val builder = StringBuilder()
        builder.append(name)
        return setUpSpannable(
            builder.toString(),
            builder.toString(),
            getClickableTextArticleFrom(article)
        )
    }
    private fun getClickableTextArticleFrom(article: Article): ClickableSpan {

        return object : ClickableSpan() {
            override fun onClick(v: View) {
                episodeFromClickListener?.onArticleFromClick(article)
            }
        }
    }
    /**
     * Both callers pass the same string twice, so indexOf returns 0 and the span covers the whole
     * text; for example, "Chapter 3" gets a span from 0 to 9.
     */
    private fun setUpSpannable(actualString: String, clickableText: String, clickSpan: ClickableSpan): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(actualString)
        spannableString.setSpan(
            clickSpan,
            actualString.indexOf(clickableText),
            actualString.indexOf(clickableText) + clickableText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    private fun getClickableTextEpisodeFrom(audioBook: EpisodeDetail): ClickableSpan {

        // With no episode-from listener set, the click does nothing.
        return object : ClickableSpan() {
            override fun onClick(v: View) {
                episodeFromClickListener?.onEpisodeFromClick(audioBook)
            }
        }
    }
    private fun getClickableTextChapterFrom(audioBook: Chapter): ClickableSpan {

        return object : ClickableSpan() {
            override fun onClick(v: View) {
                episodeFromClickListener?.onChapterFromClick(audioBook)
            }
        }
    }

    /**
     * Has one callback per source kind, matching the three span builders.
     */
    interface EpisodeFromClickListener {
        fun onEpisodeFromClick(podcast: EpisodeDetail)
        fun onChapterFromClick(chapter: Chapter)
        fun onArticleFromClick(article: Article)
    }


}

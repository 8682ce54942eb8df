/*
 * Builds the audiobook detail screen from a flat list of typed CombineAudiobookDetailItem entries.
 * setCombineItemList and resetList replace or clear that list and request a rebuild. buildModels
 * first finds the search text, then maps each entry type to its holder model, always ending with a
 * footer. The public listener fields are read during each build, so they must be set before a
 * build to reach the models. The more and showAllChapters flags shape how the description and the
 * chapter list appear, and tapping More or less flips more and rebuilds.
 */
package com.dallevik.podcast.feature.audiobook

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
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
import com.dallevik.podcast.framework.extensions.getAudiobookImageFromHash300
import com.dallevik.podcast.framework.extensions.setChapterInChapterItemHolder
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.util.Utility

class AudiobookDetailController(private val context: Context) :
    BaseEpoxyController() {

    /**
     * Holds the caller's list itself, not a copy, so clear() in resetList also empties the list
     * the caller passed in.
     */
    private var combineList: ArrayList<CombineAudiobookDetailItem> = ArrayList()

    var count = 0
    var podHeaderClickListener: AudiobookDetailHeaderItemHolder.HeaderClickListener? = null
    /**
     * True shows the description cut to 200 characters with a More link; false shows it whole with
     * a less link.
     */
    var more: Boolean = true
    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var loadMoreEpisodeListener: ButtonItemHolder.ButtonItemClickListener? = null
    var textChangeRemoveListener: SearchItemHolder.TextChangeAndTextRemoveListener? = null
    /**
     * When false, only the first five chapters of each chapter entry are added.
     */
    var showAllChapters: Boolean = false
    var chapterItemClickListener: ChapterItemClick? = null
    var visitShowWebsiteClickListener: VisitShowWebsiteClickListener? = null


    /**
     * The argument must be an ArrayList, because it is cast rather than copied.
     */
    fun setCombineItemList(items: List<CombineAudiobookDetailItem>) {
        this.combineList = items as ArrayList<CombineAudiobookDetailItem>
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }


    override fun buildModels() {
        // Takes the text of the last SEARCH_TYPE entry, or stays empty if there is none. It
        // prefixes the chapter ids so that a different query produces different ids.
        var name = ""


        combineList.forEach {
            if (it.type == AudiobookDetailItemType.SEARCH_TYPE) {
                val nameCharArray = it.searchText.toCharArray()
                name = String(nameCharArray)

            }
        }

        combineList.forEach {

            when (it.type) {
                AudiobookDetailItemType.HEADER_TYPE -> {
                    // The header needs headerItem to be non-null. Its buy link text is null when
                    // bookLink is null.
                    AudiobookDetailHeaderItemHolder_()
                        .id(it.id)
                        .imageUrl(it.headerItem!!.bookImage)
                        .titleText(it.headerItem.bookTitle ?: "")
                        .description(
                            if (Html.fromHtml(it.headerItem.bookDescription ?: "").toString().length > 200) {
                                // The HTML is reduced to plain text first. For a 350-character
                                // text, more=true gives the first 200 characters plus " ..More",
                                // and more=false gives all 350 plus " less".
                                val desc = Html.fromHtml(it.headerItem.bookDescription ?: "").toString()
                                getClickableMoreLessText(desc, desc.subSequence(0, 200).toString(), more)
                            } else {
                                // Texts of 200 characters or fewer are shown whole with no toggle
                                // link.
                                SpannableStringBuilder(Html.fromHtml(it.headerItem.bookDescription ?: "").toString())
                            }
                        )
                        .artistnameText(it.headerItem.artistName ?: "")
                        .podcastSlug(Utility.getAudiobookSlugFromDetail(it.headerItem))
                        .visitShowText(if (it.headerItem.bookLink != null) getClickableText(context.getString(R.string.buy_the_book), it.headerItem.bookLink) else null)
                        .listener(podHeaderClickListener)
                        .addTo(this)
                }
                AudiobookDetailItemType.CATEGORY_TYPE -> {
                    CategoryTitleHolder_()
                        .id(it.id)
                        .title(it.questionsTitle)
                        .addTo(this)
                }
                AudiobookDetailItemType.PLAYLIST_TYPE -> {
                    // Showing 1.2 views on screen lets the next card peek in. A null questions
                    // list yields an empty carousel.
                    carousel {
                        id(it.id)
                        numViewsToShowOnScreen(1.2f)
                        padding(Carousel.Padding.dp(16, 4, 16, 4, 8))
                        models(
                            it.questions?.mapIndexed { idx, questions ->
                                HarkItemHolder_()
                                    .setQuestionInCard(
                                        context, questions, harkItemClickListener, true
                                    )
                                    .id(questions._id)
                                    .verticalScroll(false)
                                    .leftRightMargin(0)
                                    .listener(harkItemClickListener)
                            } ?: emptyList()
                        )
                    }
                }
                AudiobookDetailItemType.SEARCH_TYPE -> {

                    SearchItemHolder_()
                        .id(it.id)
                        .searchHintText(context.getString(R.string.search_articles))
                        .searchText(it.searchText)
                        .listener(textChangeRemoveListener)
                        .addTo(this)
                }
                AudiobookDetailItemType.DATE_TYPE -> {
                    // DATE_TYPE entries must carry a non-null yearString.
                    CategoryTitleHolder_()
                        .id(it.id)
                        .title(it.yearString!!)
                        .addTo(this)
                }
                AudiobookDetailItemType.NO_RESULT_FOUND_TYPE -> {
                    NoResultFoundItemHolder_()
                        .id(it.id)
                        .addTo(this)
                }
                AudiobookDetailItemType.CHAPTER_TYPE -> {

                    // A chapter id is the name, then the index, then pubDate, with 0 used for a
                    // null pubDate. For example, name "ab", index 2 and a null date give "ab20".
                    it.chapters?.forEachIndexed { idx, podcast ->
                        ChapterItemHolder_()
                            .setChapterInChapterItemHolder(context, podcast, chapterItemClickListener)
                            .id(name + idx + (podcast.pubDate ?: 0L))
                            .playing(false)
                            .addLeftRightMargin(true)
                            .thumbUrl(podcast.getAudiobookImageFromHash300())
                            .let {
                                // With showAllChapters false, indexes 0 to 4 are added and the
                                // rest are skipped, so a list of eight chapters shows five.
                                if (showAllChapters) {
                                    it.addTo(this)
                                } else if (!showAllChapters && idx < 5) {
                                    it.addTo(this)
                                }
                            }
                    }
                }

                AudiobookDetailItemType.LOAD_MORE_TYPE -> {
                    ButtonItemHolder_()
                        .id(it.id)
                        .buttonText(it.loadMoreText)
                        .leftRightMargin(context.resources.getDimension(R.dimen.dp_16).toInt())
                        .paddingBottom(context.resources.getDimension(R.dimen.dp_16).toInt())
                        .listener(loadMoreEpisodeListener)
                        .addTo(this)
                }
            }
        }

        // The footer is added unconditionally with the fixed id 1, as the last model of every
        // build.
        FooterView_()
            .id(1L)
            .addIf({ true }, this)

    }

    /**
     * Makes the whole message a black tappable span that passes the link to
     * visitShowWebsiteClickListener.
     */
    private fun getClickableText(message: String, link: String): SpannableStringBuilder {

        val clickSpan = getClickableLinkFrom(link)
        return setUpSpannable("$message", clickSpan)
    }

    private fun getClickableLinkFrom(link: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                visitShowWebsiteClickListener?.onClickVisitShowWebsite(link)
            }
        }
    }

    /**
     * Builds either "message ..More" or "fullDescription less". It then passes the trailing word
     * and a toggle span to Utility.setUpSpannable.
     */
    private fun getClickableMoreLessText(
        fullDescription: String,
        message: String,
        more: Boolean
    ): SpannableStringBuilder {

        val msg = StringBuilder()
        if (more) {
            msg.append("$message ..More")
        } else {
            msg.append("$fullDescription less")
        }


        val clickSpan = getClickableMoreLess(more)
        return Utility.setUpSpannable(msg.toString(), if (more) "More" else "less", clickSpan, true)
    }

    private fun getClickableMoreLess(more: Boolean): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                // more is the value captured at build time. Setting the field to its negation and
                // rebuilding switches the description between its cut and full forms.
                this@AudiobookDetailController.more = !more
                requestModelBuild()
            }
        }
    }

    /**
     * Because the builder is made from message itself, indexOf(message) is 0. Both spans therefore
     * cover the full text, from 0 to message.length.
     */
    private fun setUpSpannable(message: String, clickableSpan: ClickableSpan): SpannableStringBuilder {

        val spannableString = SpannableStringBuilder(message)
        val colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.black))
        spannableString.setSpan(
            clickableSpan,
            spannableString.indexOf(message), // start
            spannableString.indexOf(message) + message.length, // end
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            colorSpan,
            spannableString.indexOf(message), // start
            spannableString.indexOf(message) + message.length, // end
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Receives the book link when the buy-the-book text in the header is tapped.
     */
    interface VisitShowWebsiteClickListener {
        fun onClickVisitShowWebsite(link: String)
    }
}

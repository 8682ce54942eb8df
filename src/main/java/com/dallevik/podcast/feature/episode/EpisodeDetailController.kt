/*
 * Builds the episode detail screen as Epoxy models from a flat list of CombineEpisodeDetailItem
 * rows. Callers hand in the rows through setCombineItemList or empty them with resetList, and each
 * of these calls requestModelBuild. buildModels then walks the rows in order and turns each type
 * into a header, a title, a run of clip rows or a horizontal carousel of question cards. The three
 * listener fields are read during each build and passed to the models, so they should be set
 * before the list for clicks to reach them.
 */
package com.dallevik.podcast.feature.episode

import android.content.Context
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.carousel
import com.dallevik.podcast.feature.home.holder.CategoryTitleHolder_
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder_
import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.framework.extensions.getDownloadedChildImage300
import com.dallevik.podcast.framework.extensions.getEndTime
import com.dallevik.podcast.framework.extensions.getStartTime
import com.dallevik.podcast.framework.extensions.setQuestionInCard
import com.dallevik.podcast.util.Utility

class EpisodeDetailController(private val context: Context) : EpoxyController() {

    private var combineList = arrayListOf<CombineEpisodeDetailItem>()
    var count = 0

    var harkItemClickListener: HarkItemHolder.HarkItemClickListener? = null
    var clipItemClickListener: EpisodeClipItemHolder.ClipItemClickListener? = null
    var episodeDetailHeaderClickListener: EpisodeDetailHeaderItemHolder.EpisodeDetailHeaderClickListener? = null

    fun setCombineItemList(items: List<CombineEpisodeDetailItem>) {
        // The cast requires the caller's list to be an ArrayList at runtime; the controller then
        // holds that same list, so resetList also clears it for the caller.
        combineList = items as ArrayList<CombineEpisodeDetailItem>
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }


    /**
     * Row order sets screen order, and rows of any type not matched below add no model.
     */
    override fun buildModels() {

        combineList.forEach {
            when(it.type) {

                ItemType.HEADER_TYPE -> {
                    EpisodeDetailHeaderItemHolder_()
                        .id(it.id)
                        .apply {
                            // A header row without headerItem adds nothing, since addTo runs only
                            // inside this let.
                            it.headerItem?.let { item ->
                                episodeDetailData = item
                                imageUrl = item.getDownloadedChildImage300()
                                titleText = item.name ?: "Unknown"
                                description = item.description ?: ""
                                // A null pubDate is formatted as 0L; the text is the podcast name,
                                // an em dash, then the date as MMM dd, yyyy.
                                albumNpubDateText = item.podcast_name + " — " + Utility.convertLongToDateString(item.pubDate ?: 0L, "MMM dd, yyyy") ?: ""
                                duration = Utility.convertSecondsToMinHour(item.duration)
                                listener = episodeDetailHeaderClickListener
                                addTo(this@EpisodeDetailController)
                            }
                        }
                }

                ItemType.CLIP_TITLE_TYPE -> {
                    ClipTitleHolder_()
                        .id(it.id)
                        .apply {
                             title = it.clipListTitle
                        }
                        .addTo(this)
                }


                ItemType.CLIP_TYPE -> {
                    // Each answer becomes its own row; an answer with _id "a1" at index 2 gets the
                    // id string "a12".
                    it.answers?.forEachIndexed { index, answer ->

                        // The index keeps ids unique when an answer repeats in the list
                        EpisodeClipItemHolder_()
                            .id("" + answer?._id + index)
                            .apply {
                                answer?.let { ans ->
                                    ans.creator?.let { creator -> thumbUrl = Utility.getProfileImage(creator) }
                                    cliptitle = ans.title ?: ""
                                }
                                usernameText = answer.creator?.name ?: "Unknown Name"
                                endTimeText = answer.getEndTime()
                                startTimeText = answer.getStartTime()
                                listener = clipItemClickListener
                                answerData = answer
                            }
                            .addTo(this)
                    }
                }


                ItemType.CATEGORY_TYPE -> {
                    CategoryTitleHolder_()
                        .id(it.id)
                        .apply {
                            title = it.questionsTitle
                        }
                        .addTo(this)
                }

                ItemType.PLAYLIST_TYPE -> {
                    carousel {
                        id(it.id)
                        // A value of 1.2 shows one full card with part of the next one on screen.
                        numViewsToShowOnScreen(1.2f)
                        padding(Carousel.Padding.dp(16, 4, 16, 4, 8))

                        // Null questions give an empty carousel; each card is filled by
                        // setQuestionInCard and keyed by the question id.
                        models(it.questions?.mapIndexed { index, question ->
                            HarkItemHolder_()
                                .setQuestionInCard(context, question, harkItemClickListener, true)
                                .id(question._id)
                                .apply {
                                    verticalScroll = false
                                    leftRightMargin = 0
                                }
                        } ?: emptyList())
                    }
                }

                else -> {}
            }
        }
    }
}

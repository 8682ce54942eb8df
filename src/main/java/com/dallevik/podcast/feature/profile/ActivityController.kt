/*
 * Turns ActivityItem records into Epoxy rows whose text is a sentence with tappable parts,
 * followed by an optional loading row. setCombineItemList or resetList changes the shared list and
 * requests a rebuild. buildModels then calls getMessage for each item, which picks a sentence by
 * verb and attaches one ClickableSpan per name, title or link word. Each span carries its item and
 * a part number and forwards taps to activityClickableTextListener.
 */
package com.dallevik.podcast.feature.profile

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.search.holder.LoadingView_
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import timber.log.Timber

class ActivityController(private val context: Context) : EpoxyController() {
    /**
     * Backing list for buildModels; replaced by setCombineItemList and emptied by resetList, each
     * followed by a rebuild request.
     */
    private var combineList = arrayListOf<ActivityItem>()
    /**
     * Compared against ActivityItem.verb in getMessage; any other verb yields an empty message.
     */
    private val VERB_NEWANSWER = "newanswer"
    private val VERB_NEWQUESTION = "newquestion"
    private val VERB_FOLLOW = "follow"
    private val VERB_NEWSUGGESTION = "newsuggestion"

    /**
     * toMutableList builds a new list, so later changes to the caller's list do not reach the rows
     * until the next call.
     */
    fun setCombineItemList(items: List<ActivityItem>) {
        combineList = items.toMutableList() as ArrayList<ActivityItem>
        requestModelBuild()
    }

    fun resetList() {
        combineList.clear()
        requestModelBuild()
    }

    override fun buildModels() {
        // Row ids are list indexes, so an id refers to whatever item sits at that index after a
        // rebuild.
        combineList.forEachIndexed { index, activityItem ->
            ActivityItemHolder_()
                .id(index)
                .text(getMessage(activityItem))
                .activityItemData(activityItem)
                .listener(spannableTextClickListener)
                .addTo(this)
        }
        // Shown only when the scroll listener reports more to load; with no listener set it is
        // left out.
        LoadingView_()
            .id("loading")
            .addIf({ listener?.hasMoreToLoad() ?: false }, this)
    }

    /**
     * Does not request a rebuild itself, so the loading row reflects this listener from the next
     * build on.
     */
    fun setLoadMoreScrollListener(loadMoreScrollListener: LoadMoreRecyclerViewScrollListener?) {
        listener = loadMoreScrollListener
    }

    // Builds the activity message and makes its names and titles clickable.
    @SuppressLint("StringFormatInvalid")
    private fun getMessage(activityItem: ActivityItem): SpannableStringBuilder {
        val str: StringBuilder = StringBuilder("")
        // For newanswer, actor and actor.name must be non-null or the !! operators throw; the
        // question title falls back from the item's question to the answer's question, then to an
        // empty string.
        if (activityItem.verb == VERB_NEWANSWER) {
            str.append(
                String.format(
                    context.getString(R.string.new_clip_added_in_harklist_by_user),
                    activityItem.answer?.title ?: "",
                    activityItem.question?.title ?: activityItem.answer?.question?.title ?: "",
                    activityItem.actor!!.name!!
                )
            )
            // Part 1 is the answer title and part 2 the question title, each at its first
            // occurrence; part 3, the actor name, is matched at its last occurrence.
            return setUpSpannable(
                str.toString(),
                activityItem.answer?.title ?: "",
                getClickableTextNewAnswer(activityItem, 1)
            ).updateSsBuilder(
                str.toString(),
                activityItem.question?.title ?: activityItem.answer?.question?.title ?: "",
                getClickableTextNewAnswer(activityItem, 2)
            ).updateSsBuilderTextFromLast(
                str.toString(),
                activityItem.actor!!.name!!,
                getClickableTextNewAnswer(activityItem, 3)
            )
        } else if (activityItem.verb == VERB_NEWQUESTION) {
            // Part 1 is the actor name and part 2 the question title, both located by first
            // occurrence.
            str.append("${activityItem.actor?.name} created a new Harklist: ${activityItem.question?.title}")
            return setUpSpannable(
                str.toString(),
                activityItem.actor?.name!!,
                getClickableTextNewQuestion(activityItem, 1)
            ).updateSsBuilder(
                str.toString(),
                activityItem.question?.title ?: "",
                getClickableTextNewQuestion(activityItem, 2)
            )
        } else if (activityItem.verb == VERB_NEWSUGGESTION) {
            // Parts are 1 actor name, 2 answer title, 3 question title and 4 the trailing word
            // here. Part 4 uses lastIndexOf because here can appear earlier, for example inside an
            // answer titled Out there.
            str.append("${activityItem.actor?.name} suggested ${activityItem.answer?.title} for your Harklist ${activityItem.question?.title}. Review and approve here")
            return setUpSpannable(
                str.toString(),
                activityItem.actor?.name!!,
                getClickableTextNewSuggestion(activityItem, 1)
            ).updateSsBuilder(
                str.toString(),
                activityItem.answer?.title ?: "",
                getClickableTextNewSuggestion(activityItem, 2)
            ).updateSsBuilder(
                str.toString(),
                activityItem.question?.title ?: "",
                getClickableTextNewSuggestion(activityItem, 3)
            ).updateSsBuilderTextFromLast(
                str.toString(),
                "here",
                getClickableTextNewSuggestion(activityItem, 4)
            )
        } else if (activityItem.verb == VERB_FOLLOW) {
            // A missing actor or name is shown as Unknown, and the span searches for that same
            // fallback, so it still covers the displayed text.
            str.append("${activityItem.actor?.name ?: "Unknown"} has started following you")
            return setUpSpannable(
                str.toString(),
                activityItem.actor?.name ?: "Unknown",
                getClickableTextFollow(activityItem, 1)
            )
        } else {
            // An unrecognised verb gives an empty builder, so the row shows no text.
            return SpannableStringBuilder("")
        }
    }


    /**
     * Each of the four span factories binds one item and part number; onClick logs and forwards
     * both to the matching listener method, and when activityClickableTextListener is null the tap
     * is only logged.
     */
    private fun getClickableTextNewSuggestion(
        activityItem: ActivityItem,
        position: Int
    ): ClickableSpan {

        return object : ClickableSpan() {
            override fun onClick(view: View) {
                Timber.i("Clicked on actor name: ${activityItem.actor.name}, position:$position")
                activityClickableTextListener?.onNewSuggestionClick(
                    activityItem,
                    position
                )
            }
        }
    }

    private fun getClickableTextFollow(activityItem: ActivityItem, position: Int): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                Timber.i("Clicked on actor name: ${activityItem.actor.name}, position:$position")
                activityClickableTextListener?.onFollowClick(
                    activityItem,
                    position
                )
            }
        }
    }


    private fun getClickableTextNewQuestion(
        activityItem: ActivityItem,
        position: Int
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                Timber.i("Clicked on actor name: ${activityItem.actor.name}, position:$position")
                activityClickableTextListener?.onNewQuestionClick(
                    activityItem,
                    position
                )
            }
        }
    }

    private fun getClickableTextNewAnswer(
        activityItem: ActivityItem,
        position: Int
    ): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                Timber.i("Clicked on actor name: ${activityItem.actor.name}, position:$position")
                activityClickableTextListener?.onNewAnswerClick(
                    activityItem,
                    position
                )
            }
        }
    }


    /**
     * Creates the builder and its first span, running from the first index of clickableString to
     * its end. An empty clickableString is found at index 0 and gives a zero-length span.
     */
    private fun setUpSpannable(
        text: String,
        clickableString: String,
        clickableSpan: ClickableSpan
    ): SpannableStringBuilder {
        val ss = SpannableStringBuilder(text)
        ss.setSpan(
            clickableSpan,
            text.indexOf(clickableString),
            text.indexOf(clickableString) + clickableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    var count = 0
    private var listener: LoadMoreRecyclerViewScrollListener? = null
    /**
     * Spans read this property when clicked, so it can be set or replaced after models are built.
     */
    var activityClickableTextListener: ActivityClickableTextListener? = null
    var spannableTextClickListener: ActivityItemHolder.SpannableTextClickListener? = null

    /**
     * Adds another span to the same builder and returns it so calls can chain; text must be the
     * string the builder was made from, or the indexes would not line up.
     */
    private fun SpannableStringBuilder.updateSsBuilder(
        text: String,
        clickableString: String,
        clickableSpan: ClickableSpan
    ): SpannableStringBuilder {
        val ss = this
        ss.setSpan(
            clickableSpan,
            text.indexOf(clickableString),
            text.indexOf(clickableString) + clickableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * Like updateSsBuilder but matches the last occurrence, for parts whose text may also appear
     * earlier in the sentence.
     */
    private fun SpannableStringBuilder.updateSsBuilderTextFromLast(
        text: String, clickableString: String,
        clickableSpan: ClickableSpan
    ): SpannableStringBuilder {
        val ss = this
        ss.setSpan(
            clickableSpan,
            text.lastIndexOf(clickableString),
            text.lastIndexOf(clickableString) + clickableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }
}

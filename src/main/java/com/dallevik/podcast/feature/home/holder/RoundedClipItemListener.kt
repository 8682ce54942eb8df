/*
 * Callback contract for clip item views: only onClick and the two-argument onPlayButtonClick must
 * be implemented, while the other handlers default to doing nothing.
 */
package com.dallevik.podcast.feature.home.holder

import android.view.MotionEvent
import android.view.View
import com.dallevik.podcast.networkmodule.network.responses.Answer

interface RoundedClipItemListener {
    fun onClick(ans: Answer, pos: Long)
    fun onPlayButtonClick(ans: Answer) {}
    fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>)
    fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {}
    fun onLikeClipClick(ans: Answer, like: Boolean) {}
    fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {}
    fun onMoreOptionClick(ans: Answer) {}
}

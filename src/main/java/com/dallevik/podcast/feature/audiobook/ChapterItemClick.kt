/*
 * Chapter row callbacks. Only `onChapterClick` is abstract; every other method has an empty
 * default, so implementers override just what they handle. `onChapterPlayButtonClick` has three
 * overloads: one takes a single chapter and position, one takes a list and position, and one adds
 * the section's position, type and name.
 */
package com.dallevik.podcast.feature.audiobook

import android.view.MotionEvent
import android.view.View

import com.dallevik.podcast.networkmodule.network.responses.Chapter

import java.util.ArrayList

interface ChapterItemClick {
    fun onMoreOptionClick(chapter: Chapter) {}
    fun onBookmarkChapterClick(chapter: Chapter, bookmark: Boolean) {}
    fun onChapterMoreClick(chapter: Chapter) {}
    fun onChapterClick(chapter: Chapter, pos: Int)
    fun onChapterPlayButtonClick(chapter: Chapter, position: Int) {}
    fun onChapterPlayButtonClick(
        chapterList: ArrayList<Chapter>,
        sectionItemPosition: Int,
        sectionPosition: Int,
        sectionType: String?,
        sectionName: String?
    ) {}

    /**
     * Takes the same parameters as the section overload of `onChapterPlayButtonClick`, as a
     * separate callback for vertical lists.
     */
    fun onVerticalChapterPlayButtonClick(
        chapterList: ArrayList<Chapter>,
        sectionItemPosition: Int,
        sectionPosition: Int,
        sectionType: String?,
        sectionName: String?
    ) {}

    fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {}
    fun onChapterPlayButtonClick(
        chapterList: ArrayList<Chapter>,
        position: Int
    ) {}

    fun onDownloadChapter(chapter: Chapter, downloaded: Boolean) {}
}

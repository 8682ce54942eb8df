/*
 * Declares bookmark, like, sort, delete and flag operations for questions, episodes, clips,
 * harklists and articles. Most methods return a LiveData of Resource to observe.
 * fetchQuestionForDownload is a suspend function that returns the Resource directly, so it must be
 * called from a coroutine.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData

import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource

interface BookmarkRepository : Repository {
    fun setLikeDislikeTag(
        tags: List<Int>,
        id: Int,
        dataType: String,
        like: Boolean
    ): LiveData<Resource<Any>>

    fun setBookmarkEpisode(episodeId: String, deleteBookmark: Boolean): LiveData<Resource<Any>>
    fun fetchBookmarkedItems(): LiveData<Resource<List<CombineBookmarkItem>>>
    /**
     * Takes a BookmarkType alongside the string id and position, so this one call serves every
     * kind of item.
     */
    fun sortBookmarkItem(id: String, type: BookmarkType, position: Int): LiveData<Resource<Any>>
    fun likeUnlikeEpisode(episodeId: String, like: Boolean): LiveData<Resource<Any>>
    fun setBookmarkQuestionAndAnswer(id: Int, dataType: String, deleteBookmark: Boolean): LiveData<Resource<Any>>
    fun likeUnlikeHarklist(id: Int, like: Boolean): LiveData<Resource<Any>>
    suspend fun fetchQuestionForDownload(questionId: Int): Resource<Question>
    fun likeUnlikeClip(clipId: Int, like: Boolean): LiveData<Resource<List<Int>>>
    fun deleteClip(questionId: Int): LiveData<Resource<Any>>
    fun deleteHarklist(questionId: Int): LiveData<Resource<Any>>
    fun flagContent(questionId: Int, type: String):  LiveData<Resource<Any>>
    fun likeUnlikeArticle(id: Int, like: Boolean): LiveData<Resource<Any>>
    /**
     * ALL sits beside the four other kinds, so a when over this enum must cover five cases.
     */
    enum class BookmarkType {
        CLIP, HARKLIST, EPISODE, ALL, ARTICLE
    }
}

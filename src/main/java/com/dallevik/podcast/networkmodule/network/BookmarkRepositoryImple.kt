/*
 * Sends like, bookmark, sort, flag and delete requests through Retrofit and exposes each reply as
 * LiveData of Resource. Some calls go through send, where a dedicated callback class fills the
 * result. Others use toLiveData, which maps the body and posts the result on the main thread.
 * fetchQuestionForDownload is the only suspend call, returning a Resource directly instead of
 * LiveData. A new API proxy is created from retrofit in each method.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.networkmodule.network.apis.BookmarkApi
import com.dallevik.podcast.networkmodule.network.apis.HarkApi
import com.dallevik.podcast.networkmodule.network.apis.QuestionApi
import com.dallevik.podcast.networkmodule.network.apis.UserApi
import com.dallevik.podcast.networkmodule.network.requests.MoreLessLikeRequest
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.util.CustomParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Retrofit

/**
 * Likes, bookmarks and the bookmark list. Bookmarks are sent as a type ("episode", "question",
 * "answer", "article", "chapter") and the id of that item.
 */
class BookmarkRepositoryImple(val retrofit: Retrofit) : BookmarkRepository {

    /**
     * Sets loading synchronously, so the first value observers see is loading. setValue requires
     * the main thread, so callers must be on it. The callback built by the factory gets this same
     * LiveData and is what sets the final success or error.
     */
    private fun <T : Callback<Any>> send(call: Call<Any>, callback: (MutableLiveData<Resource<Any>>) -> T): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(null)
        call.enqueue(callback(data))
        return data
    }

    /**
     * Int ids go as JSON numbers and any other id as its string form. For example, id 42 gives
     * {"type":"answer","id":42}, while "42" gives {"type":"episode","id":"42"}.
     */
    private fun bookmarkBody(type: String, id: Any) = JsonObject().apply {
        addProperty("type", type)
        if (id is Int) addProperty("id", id) else addProperty("id", id.toString())
    }

    override fun setLikeDislikeTag(tags: List<Int>, id: Int, dataType: String, like: Boolean): LiveData<Resource<Any>> =
        send(retrofit.create(UserApi::class.java).moreLessLike(MoreLessLikeRequest(tags, id, dataType, like))) { SetLikeDislikeTagCallback(it) }

    override fun setBookmarkEpisode(episodeId: String, deleteBookmark: Boolean): LiveData<Resource<Any>> {
        val api = retrofit.create(BookmarkApi::class.java)
        val body = bookmarkBody("episode", episodeId)
        // One body serves both endpoints, and deleteBookmark only picks which one is called.
        return send(if (deleteBookmark) api.removeBookmark(body) else api.setBookmark(body)) { SetBookmarkEpisodeCallback(it) }
    }

    /**
     * Asks for type "all", then turns the parsed body back into JSON text for CustomParser to
     * build the combined list. A null body is serialized as the JSON literal null.
     */
    override fun fetchBookmarkedItems(): LiveData<Resource<List<CombineBookmarkItem>>> =
        retrofit.create(BookmarkApi::class.java).getBookmarkedData("all").toLiveData { CustomParser.parseBookmarkData(Gson().toJson(it)) }

    override fun sortBookmarkItem(id: String, type: BookmarkRepository.BookmarkType, position: Int): LiveData<Resource<Any>> {
        // CLIP is sent as "answer" and HARKLIST as "question". The when must cover every
        // BookmarkType, so a new type needs a name here.
        val typeName = when (type) {
            BookmarkRepository.BookmarkType.CLIP -> "answer"
            BookmarkRepository.BookmarkType.HARKLIST -> "question"
            BookmarkRepository.BookmarkType.EPISODE -> "episode"
            BookmarkRepository.BookmarkType.ARTICLE -> "article"
            BookmarkRepository.BookmarkType.ALL -> "all"
        }
        // position is added after type and id, for example
        // {"type":"answer","id":"17","position":2}. Since id is a String here, it always goes as
        // text.
        val body = bookmarkBody(typeName, id).apply { addProperty("position", position) }
        return send(retrofit.create(BookmarkApi::class.java).sortBookmark(body)) { SortBookmarkItemCallback(it) }
    }

    override fun likeUnlikeEpisode(episodeId: String, like: Boolean): LiveData<Resource<Any>> {
        val api = retrofit.create(BookmarkApi::class.java)
        // A bare id object, not bookmarkBody, so no type field is sent.
        val body = JsonObject().apply { addProperty("id", episodeId) }
        return send(if (like) api.likeEpisode(body) else api.unlikeEpisode(body)) { LikeUnlikeEpisodeCallback(it) }
    }

    override fun setBookmarkQuestionAndAnswer(id: Int, dataType: String, deleteBookmark: Boolean): LiveData<Resource<Any>> {
        val api = retrofit.create(BookmarkApi::class.java)
        // dataType is passed straight through as the bookmark type, and the Int id is sent as a
        // JSON number.
        val body = bookmarkBody(dataType, id)
        return send(if (deleteBookmark) api.removeBookmark(body) else api.setBookmark(body)) { SetBookmarkQuestionAndAnswerCallback(it) }
    }

    override fun likeUnlikeHarklist(id: Int, like: Boolean): LiveData<Resource<Any>> {
        val api = retrofit.create(BookmarkApi::class.java)
        // The harklist id goes to the API as a plain argument rather than in a JSON body.
        return send(if (like) api.likeHarklist(id) else api.unlikeHarklist(id)) { LikeUnlikeHarklistCallback(it) }
    }

    override suspend fun fetchQuestionForDownload(questionId: Int): Resource<Question> {
        // Dispatchers.IO is handed to safeApiCall along with the request.
        val response = safeApiCall(Dispatchers.IO) {
            retrofit.create(BookmarkApi::class.java).fetchQuestionFromIdWithAnswers(questionId)
        }
        // Only SUCCESS keeps the data. Any other status becomes an error with null data and the
        // response message, or an empty message if there is none.
        return when (response.status) {
            Status.SUCCESS -> Resource.success(data = response.data)
            else -> Resource.error(response.message ?: "", null)
        }
    }

    override fun likeUnlikeClip(clipId: Int, like: Boolean): LiveData<Resource<List<Int>>> {
        val api = retrofit.create(UserApi::class.java)
        // The reply is typed as a list of ints and goes through toLiveData, so no callback class
        // is involved.
        return (if (like) api.likeClip(clipId) else api.unlikeClip(clipId)).toLiveData()
    }

    override fun deleteClip(questionId: Int): LiveData<Resource<Any>> =
        retrofit.create(HarkApi::class.java).deleteClip(questionId).toLiveData()

    override fun deleteHarklist(questionId: Int): LiveData<Resource<Any>> =
        retrofit.create(QuestionApi::class.java).deleteHarklist(questionId).toLiveData()

    /**
     * Same body shape as QuestionRepositoryImple.flagContent: entityId and entityType.
     */
    override fun flagContent(questionId: Int, type: String): LiveData<Resource<Any>> =
        retrofit.create(QuestionApi::class.java).flagContent(JsonObject().apply {
            addProperty("entityId", questionId)
            addProperty("entityType", type)
        }).toLiveData()

    override fun likeUnlikeArticle(id: Int, like: Boolean): LiveData<Resource<Any>> {
        val api = retrofit.create(BookmarkApi::class.java)
        // As with clips, both directions go through toLiveData and return the raw body.
        return (if (like) api.likeArticle(id) else api.unlikeArticle(id)).toLiveData()
    }
}

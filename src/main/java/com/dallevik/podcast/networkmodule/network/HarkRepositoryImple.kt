/*
 * Wraps HarkApi calls for colors, clips, harklists and the intro upload. Each returns its reply as
 * LiveData of Resource through toLiveData, which starts loading and posts the result on the main
 * thread. A tutorial flag is also kept in shared preferences. The api property makes a new
 * Retrofit proxy each time it is read.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import com.dallevik.podcast.networkmodule.network.apis.HarkApi
import com.dallevik.podcast.networkmodule.network.requests.ClipOrder
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.requests.CreateHarkRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.UploadIntroResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.google.gson.Gson
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import java.io.File

/**
 * Making clips and harklists: create, edit, reorder, remove, and the recorded intro upload.
 */
class HarkRepositoryImple(val retrofit: Retrofit) : HarkRepository {

    /**
     * A getter, not a stored value, so every call site gets a new proxy from retrofit.create.
     */
    private val api get() = retrofit.create(HarkApi::class.java)

    override fun fetchColors(): LiveData<Resource<List<Color>>> = api.fetchColors().toLiveData()

    override fun createClip(body: CreateClipRequest): LiveData<Resource<Answer>> = api.createClip(body).toLiveData()

    /**
     * Named arguments leave playlistOutro to the request's default, so a new harklist gets no
     * outro from this call.
     */
    override fun createHarkList(title: String, color: String, description: String, hidden: Boolean, playlistIntro: PodcastIntro?): LiveData<Resource<Question>> =
        api.createHarkList(CreateHarkRequest(playlistIntro = playlistIntro, title = title, color = color, description = description, hidden = hidden)).toLiveData()

    /**
     * These arguments are positional, so their order must match CreateHarkRequest: intro, outro,
     * title, color, description, hidden. The method's own parameters put hidden before
     * description.
     */
    override fun editHarkList(questionId: Int, title: String, color: String, hidden: Boolean, description: String, playlistIntro: PodcastIntro?, playlistOutro: PodcastIntro?): LiveData<Resource<Question>> =
        api.editHarkList(questionId, CreateHarkRequest(playlistIntro, playlistOutro, title, color, description, hidden)).toLiveData()

    override fun uploadIntro(path: String): LiveData<Resource<UploadIntroResponse>> {
        val file = File(path)
        // Sent as a multipart part named "file" with the file's own name. asRequestBody reads the
        // file when the body is written, so the path must still exist then.
        return api.uploadIntro(MultipartBody.Part.createFormData("file", file.name, file.asRequestBody())).toLiveData()
    }

    override fun removeClip(clipId: Int): LiveData<Resource<Any>> = api.deleteClip(clipId).toLiveData()

    override fun rearrangeClipsInHarkList(body: ClipOrder): LiveData<Resource<Any>> = api.rearrangeClipsInHarkList(body).toLiveData()

    /**
     * The flag is read as false until setHarkTutorialDone stores true under the same key.
     */
    override fun harkTutorialDone(): Boolean = SharedPreferenceData.getBoolean("is_hark_tutorial_done", false)

    override fun setHarkTutorialDone() = SharedPreferenceData.setData("is_hark_tutorial_done", true)

    override fun updateClip(answerId: Int, body: CreateClipRequest): LiveData<Resource<Answer>> =
        api.updateClip(answerId, Gson().toJsonTree(body).asJsonObject).toLiveData()
}

/*
 * Retrofit callbacks that turn each user-related call into a Resource set on the MutableLiveData
 * the caller observes. ResourceCallback does the shared work: a successful status runs an optional
 * hook with the body and then posts success, any other status goes to Utility.handlingErrorInApi,
 * and a thrown failure posts failure(t). Most named subclasses only fix the body type; a few pass
 * hooks that keep cookies or update the sets HarkClient stores. ValidationPartCallback adds a
 * report to the repository after every outcome of a session-validation call, and the delete and
 * download callbacks implement Callback on their own.
 */
package com.dallevik.podcast.networkmodule.network

import android.content.ContentValues
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.BookmarkedIdResponse
import com.dallevik.podcast.networkmodule.network.responses.CheckClaimedResponse
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.DeleteAccountResponse
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.MemberResponse
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.SuggestedUserName
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.TagResponse
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Posts a call's result as a Resource: the body on success, the shared error handling otherwise.
 * onSuccess runs before the value is posted.
 */
internal open class ResourceCallback<T>(
    private val data: MutableLiveData<Resource<T>>,
    private val onSuccess: (T?) -> Unit = {}
) : Callback<T> {
    // Reached when the call throws instead of returning a response, for example with no
    // connection, a timeout or a body that cannot be converted; failure turns the Throwable into
    // the error Resource.
    override fun onFailure(call: Call<T>, t: Throwable) { data.value = failure(t) }

    // isSuccessful covers HTTP 200 to 299 only; any other status goes to the shared error handling
    // and the hook does not run.
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            // Because the hook runs first, an observer that reacts to success already finds what
            // the hook stored, such as kept cookies or updated tag sets. A success with no body
            // reaches both the hook and the Resource as null.
            onSuccess(response.body())
            data.value = success(response.body())
        } else Utility.handlingErrorInApi(response, data)
    }
}

/** Sign-in and sign-up keep the session cookie for the next start. */
internal class SignInSignUpCallback(data: MutableLiveData<Resource<Creator>>) :
    ResourceCallback<Creator>(data, { NetworkModule.storeCookies(SharedPreferenceData.getInstance()) })

/**
 * Google sign-up keeps the session cookie with the same hook as email sign-in and sign-up.
 */
internal class DoGoogleSignUpCallback(data: MutableLiveData<Resource<Creator>>) :
    ResourceCallback<Creator>(data, { NetworkModule.storeCookies(SharedPreferenceData.getInstance()) })

/**
 * This subclass and those below it only fix the body type; each posts the body as it arrived, with
 * no hook.
 */
internal class ResetPasswordCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class ReportAConcernCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class LogoutCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class MeDeviceCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class PlaytrackApiCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class SectionImpressionCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class FollowUnfollowCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class FollowUnfollowHarklistCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class FollowUnfollowSeriesCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class FollowUnfollowPodcastCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class NotifyUnNotifyPodcastCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class ShareUserEmailCallback(data: MutableLiveData<Resource<Any>>) : ResourceCallback<Any>(data)
internal class GetUserByUidCallback(data: MutableLiveData<Resource<UserResponse>>) : ResourceCallback<UserResponse>(data)
internal class GetFollowingHarklistCallback(data: MutableLiveData<Resource<List<Question>>>) : ResourceCallback<List<Question>>(data)
internal class CheckClaimedPodcastCallback(data: MutableLiveData<Resource<CheckClaimedResponse>>) : ResourceCallback<CheckClaimedResponse>(data)
internal class ClaimPodcastCallback(data: MutableLiveData<Resource<CheckClaimedResponse>>) : ResourceCallback<CheckClaimedResponse>(data)
internal class CheckUsernameAvailbilityCallback(data: MutableLiveData<Resource<SuggestedUserName>>) : ResourceCallback<SuggestedUserName>(data)
internal class FetchPushPrefCallback(data: MutableLiveData<Resource<MemberResponse>>) : ResourceCallback<MemberResponse>(data)
internal class FetchTagListCallback(data: MutableLiveData<Resource<TagResponse>>) : ResourceCallback<TagResponse>(data)
internal class FetchTagListWithQueryCallback(data: MutableLiveData<Resource<TagResponse>>) : ResourceCallback<TagResponse>(data)
internal class SearchTagsCallback(data: MutableLiveData<Resource<TagResponse>>) : ResourceCallback<TagResponse>(data)
internal class FetchChildTagsCallback(data: MutableLiveData<Resource<List<TagItem>>>) : ResourceCallback<List<TagItem>>(data)
internal class LoadMoreTagsCallback(data: MutableLiveData<Resource<List<TagItem>>>) : ResourceCallback<List<TagItem>>(data)
internal class FetchPodcastListCallback(data: MutableLiveData<Resource<List<EpisodeDetail>>>) : ResourceCallback<List<EpisodeDetail>>(data)
internal class EpisodeProgressCallback(data: MutableLiveData<Resource<EpisodeProgress>>) : ResourceCallback<EpisodeProgress>(data)
internal class FetchEpisodeProgressCallback(data: MutableLiveData<Resource<List<EpisodeProgress>>>) : ResourceCallback<List<EpisodeProgress>>(data)
internal class FetchSpotifyPodcastCallback(data: MutableLiveData<Resource<SpotifyPodcastResponse>>) : ResourceCallback<SpotifyPodcastResponse>(data)
internal class GetFollowListCallback(data: MutableLiveData<Resource<List<ProfileSearch>>>) : ResourceCallback<List<ProfileSearch>>(data)
internal class LikeUnlikeClipCallback(data: MutableLiveData<Resource<List<Int>>>) : ResourceCallback<List<Int>>(data)

/** The subscribed podcasts join the stored set. */
internal class SubscribeMultiplePodcastCallback(data: MutableLiveData<Resource<Any>>, hrefList: ArrayList<String>) :
    ResourceCallback<Any>(data, { HarkClient.addMoreSubscribePodcastList(hrefList) })

/** The followed tags are added to or removed from the stored set. */
internal class FollowUnfollowTagsCallback(data: MutableLiveData<Resource<Any>>, followTags: Boolean, tagIds: List<Int>) :
    ResourceCallback<Any>(data, {
        // The stored tags are strings, so each is parsed and any that is not an Int is dropped.
        // Example: stored {"4", "x", "9"} gives {4, 9}; following [9, 11] then gives {4, 9, 11},
        // since a set keeps 9 once, while unfollowing [9] instead gives {4}.
        val set = HarkClient.getTagSet().mapNotNull { it.toIntOrNull() }.toMutableSet()
        if (followTags) set.addAll(tagIds) else set.removeAll(tagIds)
        // The whole set is written back, not just the change. This runs only after a successful
        // response, so a failed call leaves the stored tags as they were.
        HarkClient.setFollowedTagListInt(ArrayList(set))
    })

/** The message the server gives for the deleted account. */
internal class DeleteAccountCallback(private val data: MutableLiveData<Resource<String>>) : Callback<DeleteAccountResponse> {
    // The message is put into the string as is, so a Throwable without a message gives "error:
    // null".
    override fun onFailure(call: Call<DeleteAccountResponse>, t: Throwable) { data.value = Resource.error("error: ${t.message}", null) }

    override fun onResponse(call: Call<DeleteAccountResponse>, response: Response<DeleteAccountResponse>) {
        // Only the message is posted; a missing body or message makes the success value null.
        if (response.isSuccessful) data.value = Resource.success(response.body()?.message)
        else Utility.handlingErrorInApi(response, data)
    }
}

/** Writes the downloaded bytes to filePath and posts that path. */
internal class DownloadSmallFileCallback(
    private val filePath: String,
    private val data: MutableLiveData<Resource<String>>,
    private val values: ContentValues?
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) { data.value = Resource.error("error: ${t.message}", null) }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val body = response.body()
        // A successful status with no body is not written; it goes to the shared error handling
        // like a failed status.
        if (response.isSuccessful && body != null) {
            // With ContentValues the path is a MediaStore row's content URI, written through the resolver.
            try {
                (if (values != null) HarkApplication.harkAppContext!!.contentResolver.openOutputStream(Uri.parse(filePath))!!
                else File(filePath).apply { parentFile?.mkdirs() }.outputStream()).use { body.byteStream().copyTo(it) }
                // Posted only after every byte has been copied and the stream closed, so an
                // observer may read the file at once. The value is filePath as given, which with
                // ContentValues is the URI string.
                data.value = Resource.success(filePath)
            } catch (e: Exception) {
                // Any exception while opening, making folders or copying becomes an error carrying
                // the exception's message.
                data.value = Resource.error("error: ${e.message}", null)
            }
        } else Utility.handlingErrorInApi(response, data)
    }
}

/**
 * The calls made while validating a session report back to the repository, which answers once all
 * of them have come back.
 */
internal open class ValidationPartCallback<T>(
    private val data: MutableLiveData<Resource<T>>,
    private val repository: UserRepositoryImple?,
    private val validationResponse: MutableLiveData<Resource<UserResponse>>?,
    private val body: UserResponse?,
    private val onSuccess: (T?) -> Unit
) : Callback<T> {
    /**
     * Reports back only when repository, response LiveData and body are all set; when any of them
     * is null this callback behaves like ResourceCallback.
     */
    private fun done() {
        if (repository != null && validationResponse != null && body != null)
            repository.decreaseApiCallCountAndManagerResponse(validationResponse, body)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Counted down before the error is posted, unlike onResponse, where the count-down comes
        // after.
        done()
        data.value = failure(t)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body())
            data.value = success(response.body())
        } else Utility.handlingErrorInApi(response, data)
        // Runs after the hook for every response, failed statuses included. The shared state this
        // call writes is therefore in place before the repository's count moves, and a failed
        // status still counts as having come back.
        done()
    }
}

/**
 * Its constructor takes validationResponse and body before repository, unlike
 * GetPodcastListCallback and GetBookmarkedIdListCallback, which take repository second.
 */
internal class FollowedTagWithValidationResponseCallback(
    data: MutableLiveData<Resource<List<TagItem>>>,
    validationResponse: MutableLiveData<Resource<UserResponse>>?,
    body: UserResponse?,
    repository: UserRepositoryImple
) : ValidationPartCallback<List<TagItem>>(data, repository, validationResponse, body, {
    /**
     * A copy of the returned tags is stored; a null body stores null.
     */
    HarkClient.setFollowedTagList(it?.let { tags -> ArrayList(tags) })
})

internal class GetPodcastListCallback(
    data: MutableLiveData<Resource<List<EpisodeDetail>>>,
    repository: UserRepositoryImple,
    validationResponse: MutableLiveData<Resource<UserResponse>>?,
    body: UserResponse?
) : ValidationPartCallback<List<EpisodeDetail>>(data, repository, validationResponse, body, {
    // The subscribed podcasts are replaced by a copy of the body; a null body stores null.
    HarkClient.setSubscribePodcastList(it?.let { podcasts -> ArrayList(podcasts) })
})

internal class GetBookmarkedIdListCallback(
    data: MutableLiveData<Resource<BookmarkedIdResponse>>,
    repository: UserRepositoryImple,
    validationResponse: MutableLiveData<Resource<UserResponse>>?,
    body: UserResponse?
) : ValidationPartCallback<BookmarkedIdResponse>(data, repository, validationResponse, body, {
    // Each kind of bookmark is replaced, and a missing body or field stores an empty one, so old
    // bookmarks do not linger. Episode ids go into a set, so duplicates count once.
    HarkClient.setBookmarkedHarklists(it?.questions ?: listOf())
    HarkClient.setBookmarkedArticles(it?.articles ?: listOf())
    HarkClient.setBookmarkedClips(it?.answers ?: listOf())
    HarkClient.setBookmarkedEpisodeSet(it?.episodes?.toSet() ?: setOf())
})

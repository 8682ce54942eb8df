/*
 * Implements the user repository on top of a Retrofit client. Most public methods build a request
 * body, create the matching API interface (UserApi, DetailApi or BookmarkApi), enqueue the call
 * with a dedicated callback object, and return a MutableLiveData at once, already set to loading,
 * which that callback later fills. Onboarding flags and the cached user profile go through
 * SharedPreferenceData instead of the network. The suspend variants run safeApiCall on
 * Dispatchers.IO and reshape its Resource into the declared result. Profile validation can fan out
 * into dependent requests that share one counter, and when the counter reaches zero the held
 * UserResponse is published to the validation LiveData.
 */
package com.dallevik.podcast.networkmodule.network

import android.content.ContentValues
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.apis.BookmarkApi
import com.dallevik.podcast.networkmodule.network.apis.DetailApi
import com.dallevik.podcast.networkmodule.network.apis.UserApi
import com.dallevik.podcast.networkmodule.network.requests.ClaimPodcastRequest
import com.dallevik.podcast.networkmodule.network.requests.HrefList
import com.dallevik.podcast.networkmodule.network.requests.LoadMoreTag
import com.dallevik.podcast.networkmodule.network.requests.MeDeviceRequest
import com.dallevik.podcast.networkmodule.network.requests.PushPrefsRequest
import com.dallevik.podcast.networkmodule.network.requests.SignInBody
import com.dallevik.podcast.networkmodule.network.requests.SignUpBody
import com.dallevik.podcast.networkmodule.network.requests.TagIdList
import com.dallevik.podcast.networkmodule.network.requests.TagsList
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.BookmarkedIdResponse
import com.dallevik.podcast.networkmodule.network.responses.CheckClaimedResponse
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.Member
import com.dallevik.podcast.networkmodule.network.responses.MemberResponse
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Relation
import com.dallevik.podcast.networkmodule.network.responses.RelationData
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.SuggestedUserName
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.TagResponse
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility

import java.io.File

import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

/**
 * Repository whose only dependency is the injected Retrofit instance. Each request calls
 * retrofit.create on the needed API interface at the moment it runs, so no service proxy is held
 * as state. Methods that seed their LiveData with value, not postValue, must be called on the main
 * thread, because LiveData.setValue enforces that.
 */
class UserRepositoryImple(private val retrofit: Retrofit) : UserRepository {

    /**
     * Count of dependent requests still pending for one validation pass. This class only
     * decrements it and compares it with zero, so whoever starts the fan-out must set it to the
     * number of outstanding requests first. Example: with 3 pending, the third decrement brings it
     * to 0 and publishes success. If it drops below zero it never equals zero again, and
     * manageResponse publishes nothing. It is a plain var with no locking, so it relies on all
     * callbacks updating it from the same thread.
     */
    var noOfApiRequestAndResponse = 0

    /**
     * Reads a persisted flag and returns false when the key was never written. setOnboardingDone
     * writes the same key, so the two strings must stay identical.
     */
    override fun isOnbardingDone(): Boolean {
        return SharedPreferenceData.getBoolean(
            "isOnboardingDone",
            false
        )
    }

    /**
     * Persists the flag synchronously through SharedPreferenceData. isOnbardingDone reads it back
     * under the same key.
     */
    override fun setOnboardingDone(onbarding: Boolean) {
        SharedPreferenceData.setData(
            "isOnboardingDone",
            onbarding
        )
    }

    /**
     * Same pattern as isOnbardingDone, but for the launch-registration flag. It defaults to false
     * when the key is absent.
     */
    override fun isLaunchingRegDone(): Boolean {
        return SharedPreferenceData.getBoolean(
            "isLaunchingRegistrationDone",
            false
        )
    }

    /**
     * Writes the key that isLaunchingRegDone reads. A mismatch between the two strings would make
     * the flag always read false.
     */
    override fun setLaunchingRegDone(reg: Boolean) {
        SharedPreferenceData.setData(
            "isLaunchingRegistrationDone",
            reg
        )
    }

    /**
     * Delegates to SignInSignUp with signIn = true. That path builds a SignInBody from only email
     * and password, so the name, joining type and joining code defaults are ignored.
     */
    override fun doLogin(email: String, password: String): MutableLiveData<Resource<Creator>> {
        return SignInSignUp(email = email, password = password, signIn = true)
    }

    /**
     * Sends the Google token as a one-field JSON object. The LiveData holds loading until
     * DoGoogleSignUpCallback replaces it with the created or signed-in Creator, or with an error.
     */
    override fun doGoogleSignUp(token: String): LiveData<Resource<Creator>> {
        val data = MutableLiveData<Resource<Creator>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("token", token)
        }
        retrofit.create(UserApi::class.java).googleSignUp(body).enqueue(DoGoogleSignUpCallback(data))
        return data
    }


    /**
     * Requests a reset for the given email. The result type is Any because the body carries no
     * data the caller needs, only success or error.
     */
    override fun resetPassword(email: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("email", email)
        }
        retrofit.create(UserApi::class.java).resetPassword(body)
            .enqueue(ResetPasswordCallback(data))
        return data
    }

    /**
     * Completes a reset. The key sent with the new password is the value the user received from
     * the earlier resetPassword step, so the two calls form one flow.
     */
    override fun updateResetPassword(key: String, password: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("key", key)
            addProperty("password", password)
        }
        retrofit.create(UserApi::class.java).updateResetPassword(body)
            .enqueue(UpdateResetPasswordCallback(data))
        return data
    }

    /**
     * Passes the arguments positionally to SignInSignUp. The order must match that method's
     * parameters (name, email, password, signIn = false, type, code). A null memberJoiningCode is
     * sent as an empty string.
     */
    override fun doSignUp(
        name: String,
        email: String,
        password: String,
        memberJoiningType: String,
        memberJoiningCode: String?
    ): LiveData<Resource<Creator>> {
        return SignInSignUp(
            name,
            email,
            password,
            false,
            memberJoiningType,
            memberJoiningCode
        )
    }

    /**
     * Shared sign-in and sign-up path. The flag picks both the body class and the endpoint, and
     * both results feed the same SignInSignUpCallback. The defaults give a sign-up with no extra
     * data a "Regular" joining type and an empty code.
     */
    private fun SignInSignUp(
        name: String = "", email: String, password: String, signIn: Boolean,
        memberJoiningType: String = "Regular", memberJoiningCode: String? = null
    ): MutableLiveData<Resource<Creator>> {
        // Typed as Any so one variable can hold either body class. The casts below are correct
        // because they test the same signIn flag that chose the body.
        val requestBody: Any
        if (signIn) {
            requestBody = SignInBody(email, password)
        } else {
            // The nullable joining code is flattened here because SignUpBody takes a non-null
            // string: null becomes "".
            requestBody = SignUpBody(name, email, password, memberJoiningType, memberJoiningCode ?: "")
        }

        val data = MutableLiveData<Resource<Creator>>()

        data.value = Resource.loading(data = null)

        // Both branches yield a call of the same response type. That lets one enqueue with one
        // callback handle login and sign-up alike.
        val call = if (signIn) {
            retrofit.create(UserApi::class.java).doLogin(requestBody as SignInBody)
        } else {
            retrofit.create(UserApi::class.java).doSignUp(requestBody as SignUpBody)
        }

        call.enqueue(SignInSignUpCallback(data))

        return data
    }


    /**
     * Restores the persisted cookies into the network module before the validateMe request is
     * built. Reversing the order would send the request without the saved session. The callback
     * gets this repository and the version name, so it can use repository methods while handling
     * the reply.
     */
    override fun validateCookies(versionName: String): LiveData<Resource<UserResponse>> {
        NetworkModule.restoreCookiesFromSharedPrefs(SharedPreferenceData.getInstance())

        val data = MutableLiveData<Resource<UserResponse>>()

        data.value = Resource.loading(data = null)

        retrofit.create(UserApi::class.java).validateMe()
            .enqueue(ValidateCookiesCallback(data, this, versionName))

        return data
    }

    /**
     * Deletes the current user's account. The endpoint takes no arguments, so it relies on the
     * session cookies already in the client.
     */
    override fun deleteAccount(): LiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).deleteAccount().enqueue(DeleteAccountCallback(data))
        return data
    }

    /**
     * Looks up one user's profile by uid. The initial loading value is set before enqueue, so
     * observers never see an empty LiveData.
     */
    override fun getUserByUid(uid: String): LiveData<Resource<UserResponse>> {
        var data = MutableLiveData<Resource<UserResponse>>()
        data.value = Resource.loading(null)
        retrofit.create(UserApi::class.java).getUserByUid(uid).enqueue(GetUserByUidCallback(data))
        return data
    }

    /**
     * Fetches the relations of uid and also takes part in a validation fan-out: every outcome,
     * whether success, HTTP error or transport failure, calls
     * decreaseApiCallCountAndManagerResponse exactly once. Skipping a branch would leave the
     * counter above zero and the validation LiveData stuck on loading. The return value reports
     * the relations themselves, separately from validationResponse.
     */
    override fun getUserRelations(
        uid: String,
        validationResponse: MutableLiveData<Resource<UserResponse>>,
        body: UserResponse
    ): LiveData<Resource<List<Relation>>> {
        val userResponse: MutableLiveData<Resource<List<Relation>>> =
            MutableLiveData<Resource<List<Relation>>>()
        userResponse.value = Resource.loading(null)
        retrofit.create(UserApi::class.java).getUserRelations(uid)
            .enqueue(object : Callback<RelationData> {
                override fun onResponse(
                    call: Call<RelationData>,
                    response: Response<RelationData>
                ) {
                    if (response.isSuccessful) {
                        userResponse.value = Resource.success(response.body()?.data)
                        // Pushes the relations into HarkClient as well. If the body or its list is
                        // null, or the list is not an ArrayList, an empty list is passed instead.
                        HarkClient.setDataFromRelations(response.body()?.data as? ArrayList<Relation> ?: arrayListOf())
                        decreaseApiCallCountAndManagerResponse(validationResponse, body)
                    } else {
                        // In the error path the counter is released before the error is mapped.
                        // Utility.handlingErrorInApi then sets userResponse from the failed
                        // response.
                        decreaseApiCallCountAndManagerResponse(validationResponse, body)
                        Utility.handlingErrorInApi(response, userResponse)
                    }
                }

                // A transport failure still counts as a finished dependent request. Otherwise the
                // fan-out would never complete. The Throwable's message is embedded in the error
                // text and may be "null".
                override fun onFailure(call: Call<RelationData>, t: Throwable) {
                    decreaseApiCallCountAndManagerResponse(validationResponse, body)
                    userResponse.value = Resource.error("error: ${t.message}", null)
                }

            })
        return userResponse
    }

    /**
     * Coroutine version of getUserRelations, without the counter or HarkClient. A successful
     * response with no list becomes an empty success, not an error. A non-success status becomes
     * an error, with a missing message turned into "".
     */
    override suspend fun getUserRelationsFromCoroutine(uid: String): Resource<List<Relation>> {
        val response = safeApiCall(Dispatchers.IO) {
            val api = retrofit.create(UserApi::class.java)
            api.getUserRelationsFromCoroutines(uid)
        }

        return when (response.status) {
            Status.SUCCESS -> {
                if (response.data?.data != null) {
                    // Casts the list to ArrayList. A successful response is therefore expected to
                    // carry its relations in that concrete type.
                    Resource.success(response.data!!.data as ArrayList<Relation>)
                } else {
                    Resource.success(listOf<Relation>())
                }
            }
            else -> {
                Resource.error(msg = response.message ?: "", data = null)
            }
        }
    }

    /**
     * Fetches a page of the user's podcasts, starting at from and returning at most limit items as
     * the server applies them. On success the data is passed through unchanged, and it may be
     * null. On error the message is kept, with null turned into "".
     */
    override suspend fun getUserPodcastFromCoroutine(
        from: Int,
        limit: Int
    ): Resource<List<EpisodeDetail>> {
        val response = safeApiCall(Dispatchers.IO) {
            val api = retrofit.create(DetailApi::class.java)
            api.fetchMyPodcastFromCoroutine(from, limit)
        }

        return when (response.status) {
            Status.SUCCESS -> {
                Resource.success(data = response.data)
            }
            else -> Resource.error(msg = response.message ?: "", data = null)
        }
    }

    /**
     * Fetches the ids the user has bookmarked. Same mapping as getUserPodcastFromCoroutine: data
     * is passed through on success, and on error a null message becomes "".
     */
    override suspend fun getBookmarkIdListFromCoroutine(): Resource<BookmarkedIdResponse> {
        val response = safeApiCall(Dispatchers.IO) {
            val api = retrofit.create(BookmarkApi::class.java)
            api.getBookmarkedIdListFromCoroutine()
        }

        return when (response.status) {
            Status.SUCCESS -> {
                Resource.success(data = response.data)
            }
            else -> Resource.error(msg = response.message ?: "", data = null)
        }
    }

    /**
     * Fetches the tags uid follows. A success keeps whatever list safeApiCall returned, null
     * included. Any other status becomes an error with its message, or "" when absent.
     */
    override suspend fun getFollowedTagFromCoroutine(uid: String): Resource<List<TagItem>> {
        val response = safeApiCall(Dispatchers.IO) {
            val api = retrofit.create(UserApi::class.java)
            api.fetchFollowedTagsFromCoroutines(uid)
        }

        return when (response.status) {
            Status.SUCCESS -> {
                Resource.success(data = response.data)
            }
            else -> Resource.error(msg = response.message ?: "", data = null)
        }
    }


    /**
     * Called once per finished dependent request, whatever its outcome. It decrements the counter,
     * then checks for completion, and that order matters. Example: the count is 2, the first call
     * makes it 1 and nothing is published; the second makes it 0 and body is published.
     */
    fun decreaseApiCallCountAndManagerResponse(
        validationResponse: MutableLiveData<Resource<UserResponse>>,
        body: UserResponse
    ) {
        noOfApiRequestAndResponse--
        manageResponse(validationResponse, body)
    }


    /**
     * Publishes body as success only when no dependent request remains pending. Earlier calls
     * change nothing, so observers keep seeing loading until the last one arrives.
     */
    private fun manageResponse(
        validationResponse: MutableLiveData<Resource<UserResponse>>,
        body: UserResponse
    ) {
        if (noOfApiRequestAndResponse == 0) {
            // Always reports success, even if some dependent requests failed, because their errors
            // only reach their own LiveData.
            validationResponse.value = Resource.success(body)
        }
    }

    /**
     * Shares getFollowList with getFollowing. The boolean selects the followers endpoint.
     */
    override fun getFollowers(uid: String, from: Int, limit: Int): LiveData<Resource<List<ProfileSearch>>> {
        return getFollowList(uid, from, limit, true)
    }

    /**
     * Same list and callback as getFollowers. false selects the following endpoint.
     */
    override fun getFollowing(uid: String, from: Int, limit: Int): LiveData<Resource<List<ProfileSearch>>> {
        return getFollowList(uid, from, limit, false)
    }

    /**
     * Pages through the harklists uid follows, using from and limit as given. The result is a list
     * of Question items filled in by GetFollowingHarklistCallback.
     */
    override fun getFollowingHarklist(uid: String, from: Int, limit: Int): LiveData<Resource<List<Question>>> {
        val data = MutableLiveData<Resource<List<Question>>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchFollowingHarklist(uid, from, limit)
            .enqueue(GetFollowingHarklistCallback(data))
        return data
    }

    /**
     * The follow and unfollow pair share followUnfollow, which only switches the endpoint.
     */
    override fun follow(uid: String): MutableLiveData<Resource<Any>> {
        return followUnfollow(uid, true)
    }

    override fun unfollow(uid: String): MutableLiveData<Resource<Any>> {
        return followUnfollow(uid, false)
    }

    /**
     * Like and unlike share likeUnlikeClip. Its result is a list of ints that
     * LikeUnlikeClipCallback fills in.
     */
    override fun likeClip(clipId: Int): LiveData<Resource<List<Int>>> {
        return likeUnlikeClip(clipId, true)
    }

    override fun unlikeClip(clipId: Int): LiveData<Resource<List<Int>>> {
        return likeUnlikeClip(clipId, false)
    }

    /**
     * The harklist follow pair routes through followUnfollowHarklist with the question id.
     */
    override fun followHarklist(questionId: Int): LiveData<Resource<Any>> {
        return followUnfollowHarklist(questionId, true)
    }

    override fun unfollowHarklist(questionId: Int): LiveData<Resource<Any>> {
        return followUnfollowHarklist(questionId, false)
    }

    /**
     * Series follows also take a question id. Only the endpoint differs from the harklist pair.
     */
    override fun followSeries(questionId: Int): LiveData<Resource<Any>> {
        return followUnfollowSeries(questionId, true)
    }

    override fun unfollowSeries(questionId: Int): LiveData<Resource<Any>> {
        return followUnfollowSeries(questionId, false)
    }

    /**
     * Both directions send the shareEmail flag in the body, unfollow included.
     */
    override fun followPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        return followUnfollowPodcast(href, shareEmail, true)
    }

    override fun unfollowPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>> {
        return followUnfollowPodcast(href, shareEmail, false)
    }

    /**
     * The slug identifies the podcast, and the flag picks the notify or un-notify endpoint.
     */
    override fun notifyNewEpisode(slug: String): LiveData<Resource<Any>> {
        return notifyUnNotifyPodcast(slug, true)
    }

    override fun unNotifyNewEpisode(slug: String): LiveData<Resource<Any>> {
        return notifyUnNotifyPodcast(slug, false)
    }

    /**
     * Thin public entry to shareUserEmail, which posts only the podcast URL.
     */
    override fun shareEmail(href: String): LiveData<Resource<Any>> {
        return shareUserEmail(href)
    }

    /**
     * Reports an entity. The parameter is named answerId, but it is sent as the generic entityId,
     * with type saying what kind of entity the id refers to.
     */
    override fun reportAConcern(
        answerId: Int, type: String
    ): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)

        val body = JsonObject().apply {
            addProperty("entityId", answerId)
            addProperty("entityType", type)
        }

        retrofit.create(UserApi::class.java).reportAConcern(body)
            .enqueue(ReportAConcernCallback(data))

        return data
    }

    /**
     * Checks by href whether a podcast has been claimed. The result type is the same as
     * claimPodcast's, so one screen can observe both.
     */
    override fun checkClaimedPodcast(href: String): LiveData<Resource<CheckClaimedResponse>> {
        val data = MutableLiveData<Resource<CheckClaimedResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).checkClaimedPodcast(href)
            .enqueue(CheckClaimedPodcastCallback(data))
        return data
    }

    /**
     * Sends the claim request object unchanged, as the body.
     */
    override fun claimPodcast(body: ClaimPodcastRequest): LiveData<Resource<CheckClaimedResponse>> {
        val data = MutableLiveData<Resource<CheckClaimedResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).claimPodcast(body)
            .enqueue(ClaimPodcastCallback(data))
        return data
    }

    /**
     * Sends the candidate under "userName". The SuggestedUserName result comes from
     * CheckUsernameAvailbilityCallback.
     */
    override fun checkUsernameAvailbility(username: String): LiveData<Resource<SuggestedUserName>> {
        val data = MutableLiveData<Resource<SuggestedUserName>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("userName", username)
        }
        retrofit.create(UserApi::class.java).checkUserName(body)
            .enqueue(CheckUsernameAvailbilityCallback(data))
        return data
    }

    /**
     * Sends the token in the logout body. Any clearing of local state after logout happens outside
     * this method.
     */
    override fun logout(token: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("token", token)
        }
        retrofit.create(UserApi::class.java).logout(body)
            .enqueue(LogoutCallback(data))
        return data
    }

    /**
     * Reads the image from path. The uri argument plays no part in building the request. The file
     * is always labelled image/png, whatever its real format, and is sent as multipart field
     * "image" with the file's own name.
     */
    override fun uploadProfileImage(uri: Uri, path: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val file = File(path)
        val reqFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
        val body = MultipartBody.Part.createFormData("image", file.name, reqFile)
        retrofit.create(UserApi::class.java).upload(body)
            .enqueue(UploadProfileImageCallback(data))
        return data
    }

    /**
     * Sends the new user name under the same "userName" key that checkUsernameAvailbility uses.
     */
    override fun updateUserName(username: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("userName", username)
        }
        retrofit.create(UserApi::class.java).updateUserName(body)
            .enqueue(UpdateUserNameCallback(data))
        return data
    }

    /**
     * Sends only the description text. The callback reports success or error without data.
     */
    override fun updateUserDescription(description: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("description", description)
        }
        retrofit.create(UserApi::class.java).updateUserDescription(body)
            .enqueue(UpdateUserDescriptionCallback(data))
        return data
    }

    /**
     * Sends both uid and name, and returns the updated Creator rather than Any.
     */
    override fun updateDisplayName(uid: String, name: String): LiveData<Resource<Creator>> {
        val data = MutableLiveData<Resource<Creator>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("name", name)
        }
        retrofit.create(UserApi::class.java).updateDisplayName(body)
            .enqueue(UpdateDisplayNameCallback(data))
        return data
    }

    /**
     * Reads the push preferences. updatePushPref writes them with a typed request and returns a
     * single Member.
     */
    override fun fetchPushPref(): LiveData<Resource<MemberResponse>> {
        val data = MutableLiveData<Resource<MemberResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchPushPrefs()
            .enqueue(FetchPushPrefCallback(data))
        return data
    }

    override fun updatePushPref(pushPrefsRequest: PushPrefsRequest): LiveData<Resource<Member>> {
        val data = MutableLiveData<Resource<Member>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).updatePushPrefs(pushPrefsRequest)
            .enqueue(UpdatePushPrefCallback(data))
        return data
    }

    /**
     * Shares userActivity with fetchSuggestedClips. false selects the paged activity endpoint.
     */
    override fun fetchUserActivity(
        from: Int, limit: Int
    ): LiveData<Resource<ArrayList<ActivityItem>>> {
        return userActivity(from, limit, false)
    }

    /**
     * For suggested clips, userActivity calls an endpoint that takes no paging arguments, so from
     * and limit have no effect here.
     */
    override fun fetchSuggestedClips(
        from: Int, limit: Int
    ): LiveData<Resource<ArrayList<ActivityItem>>> {
        return userActivity(from, limit, true)
    }

    /**
     * Registers the device for the current user. The four arguments are packed into a
     * MeDeviceRequest using named arguments, so their order in the call does not matter.
     */
    override fun meDevice(
        token: String, device: String, platform: String, buildVersion: String
    ): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(null)
        retrofit.create(UserApi::class.java)
            .meDevice(
                MeDeviceRequest(
                    token = token,
                    device = device,
                    platform = platform,
                    buildVersion = buildVersion
                )
            )
            .enqueue(MeDeviceCallback(data))
        return data
    }

    /**
     * The no-argument overload hits the onboarding tags endpoint. The overload below sends paging
     * and filter query values with its own callback.
     */
    override fun fetchTagList(): LiveData<Resource<TagResponse>> {
        val data = MutableLiveData<Resource<TagResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchOnboardingTags()
            .enqueue(FetchTagListCallback(data))
        return data
    }

    /**
     * Sends from, limit, isolated and level as query values to a different endpoint from the
     * no-argument overload. Both return a TagResponse.
     */
    override fun fetchTagList(
        from: Int,
        limit: Int,
        isolated: Int,
        level: String
    ): LiveData<Resource<TagResponse>> {
        val data = MutableLiveData<Resource<TagResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchTagsWithQuery(from, limit, isolated, level)
            .enqueue(FetchTagListWithQueryCallback(data))
        return data
    }

    /**
     * Fetches up to limit child tags of tagId, as a plain list of TagItem.
     */
    override fun fetchChildTags(tagId: Int, limit: Int): LiveData<Resource<List<TagItem>>> {
        val data = MutableLiveData<Resource<List<TagItem>>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchChildTag(tagId, limit)
            .enqueue(FetchChildTagsCallback(data))
        return data
    }

    /**
     * Searches tags by the raw string. Any encoding is left to Retrofit.
     */
    override fun searchTags(searchString: String): LiveData<Resource<TagResponse>> {
        val data = MutableLiveData<Resource<TagResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).searchTags(searchString)
            .enqueue(SearchTagsCallback(data))
        return data
    }

    /**
     * Sends the selected and unselected tag ids together with the limit. Named arguments map
     * unselectedTag to unselectedTags, so the two similar lists cannot be swapped by position.
     */
    override fun loadMoreTags(
        selectedTags: List<Int>,
        unselectedTag: List<Int>,
        limit: Int
    ): LiveData<Resource<List<TagItem>>> {
        val data = MutableLiveData<Resource<List<TagItem>>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchMoreTag(
            LoadMoreTag(
                unselectedTags = unselectedTag,
                selectedTags = selectedTags,
                limit = limit
            )
        ).enqueue(LoadMoreTagsCallback(data))
        return data
    }

    /**
     * Asks for suggested podcasts matching the tag ids, wrapped in TagIdList.
     */
    override fun fetchPodcastList(tagIds: List<Int>): LiveData<Resource<List<EpisodeDetail>>> {
        val data = MutableLiveData<Resource<List<EpisodeDetail>>>()
        data.value = Resource.loading(data = null)
        val body = TagIdList(tagIds)
        retrofit.create(UserApi::class.java).fetchSuggestedPodcast(body)
            .enqueue(FetchPodcastListCallback(data))
        return data
    }

    /**
     * The href list is sent as the body and also handed to the callback, so the callback can use
     * the list it subscribed.
     */
    override fun subscribeMultiplePodcast(hrefList: ArrayList<String>): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = HrefList(hrefList)
        retrofit.create(UserApi::class.java).subscribeMultiplePodcast(body)
            .enqueue(SubscribeMultiplePodcastCallback(data, hrefList))
        return data
    }

    override fun followTags(tagIds: List<Int>): LiveData<Resource<Any>> {
        return followUnfollowTags(tagIds, true)
    }

    override fun unfollowTags(tagIds: List<Int>): LiveData<Resource<Any>> {
        return followUnfollowTags(tagIds, false)
    }

    /**
     * Public path without validation. It passes null for the validation pair, so the callback has
     * no fan-out to report to.
     */
    override fun followedTags(uid: String): LiveData<Resource<List<TagItem>>> {
        return followedTagWithValidationResponse(uid)
    }

    /**
     * The optional validationResponse and body let this request take part in a validation fan-out.
     * Passing this gives the callback access to the shared counter. When both are null it acts as
     * a plain fetch.
     */
    private fun followedTagWithValidationResponse(
        uid: String,
        validationResponse: MutableLiveData<Resource<UserResponse>>? = null,
        body: UserResponse? = null
    ): LiveData<Resource<List<TagItem>>> {
        val data = MutableLiveData<Resource<List<TagItem>>>()
        data.value = Resource.loading(data = null)
        retrofit.create(UserApi::class.java).fetchFollowedTags(uid)
            .enqueue(FollowedTagWithValidationResponseCallback(data, validationResponse, body, this))
        return data
    }

    /**
     * Downloads from a full dynamic URL. The target path and optional ContentValues go to the
     * callback, which reports a String result.
     */
    override fun downloadSmallFile(url: String, filePath: String, values: ContentValues?): LiveData<Resource<String>> {
        val data = MutableLiveData<Resource<String>>()
        data.value = Resource.loading(null)
        retrofit.create(UserApi::class.java).downloadFileWithDynamicUrlAsync(url)
            .enqueue(DownloadSmallFileCallback(filePath, data, values))
        return data
    }

    /**
     * Builds a progress body whose key names depend on type. ARTICLE sends publisherSlug and
     * articleSlug, CHAPTER sends bookSlug and chapterSlug, and any other value falls back to
     * podcastSlug and episodeSlug. Example: type CHAPTER with "a" and "b" gives
     * {"bookSlug":"a","chapterSlug":"b","resumeTime":…,"duration":…}.
     */
    override fun episodeProgress(
        podcastSlug: String,
        episodeSlug: String,
        resumeTime: Int,
        duration: Int,
        type: String
    ): LiveData<Resource<EpisodeProgress>> {
        val data = MutableLiveData<Resource<EpisodeProgress>>()
        // postValue can be called from any thread, but it delivers later on the main thread, so
        // observers may not see loading at once.
        data.postValue(Resource.loading(null))
        val body = JsonObject()
        if (type == EpisodeProgress.ARTICLE) {
            body.addProperty("publisherSlug", podcastSlug)
            body.addProperty("articleSlug", episodeSlug)
            body.addProperty("resumeTime", resumeTime)
            body.addProperty("duration", duration)
        } else if (type == EpisodeProgress.CHAPTER) {
            body.addProperty("bookSlug", podcastSlug)
            body.addProperty("chapterSlug", episodeSlug)
            body.addProperty("resumeTime", resumeTime)
            body.addProperty("duration", duration)
        } else {
            body.addProperty("podcastSlug", podcastSlug)
            body.addProperty("episodeSlug", episodeSlug)
            body.addProperty("resumeTime", resumeTime)
            body.addProperty("duration", duration)
        }

        retrofit.create(UserApi::class.java)
            .episodeProgress(body)
            .enqueue(EpisodeProgressCallback(data))

        return data
    }

    /**
     * Fetches progress records for the given timestamp, through an episodeProgress overload that
     * takes the Long instead of a body.
     */
    override fun fetchEpisodeProgress(timestamp: Long): LiveData<Resource<List<EpisodeProgress>>> {
        val data = MutableLiveData<Resource<List<EpisodeProgress>>>()
        data.postValue(Resource.loading(null))
        retrofit.create(UserApi::class.java)
            .episodeProgress(timestamp)
            .enqueue(FetchEpisodeProgressCallback(data))
        return data
    }

    /**
     * Sends the token in the body and returns the podcasts the service resolves for it.
     * uploadOpmlFile returns the same response type.
     */
    override fun fetchSpotifyPodcast(token: String): LiveData<Resource<SpotifyPodcastResponse>> {
        val data = MutableLiveData<Resource<SpotifyPodcastResponse>>()
        data.postValue(Resource.loading(null))
        val body = JsonObject().apply {
            addProperty("token", token)
        }
        retrofit.create(UserApi::class.java)
            .catchSpotifyPodcast(body)
            .enqueue(FetchSpotifyPodcastCallback(data))
        return data
    }

    /**
     * Analytics call that describes the thing being played. Answer wins over question, and
     * question over episodeDetail. When all three are null the body carries only screenName.
     */
    override fun playtrackApi(
        answer: Answer?,
        question: Question?,
        episodeDetail: EpisodeDetail?,
        screenName: String,
    ): LiveData<Resource<Any>> {
        // Body: id, type (clip, harklist or episode) and, for clips and harklists, tag, genre and tone ids
        val body = JsonObject()

        if (answer != null) {
            val tags = JsonArray()
            // A null tags list leaves an empty array. A null item or id inside it adds a JSON null
            // entry. The genres and tones lists below behave the same way.
            answer.tags?.forEach { item -> tags.add(item?._id) }

            val genres = JsonArray()
            answer.genres?.forEach { item -> genres.add(item?._id) }

            val tones = JsonArray()
            answer.tones?.forEach { item -> tones.add(item?._id) }


            body.addProperty("id", answer._id)
            body.addProperty("type", "clip")
            body.add("tags", tags)
            body.add("genres", genres)
            body.add("tones", tones)
        } else {
            if (question != null) {
                val tags = JsonArray()
                question.tags?.forEach { item -> tags.add(item?._id) }

                val genres = JsonArray()
                question.genres?.forEach { item -> genres.add(item?._id) }

                val tones = JsonArray()
                question.tones?.forEach { item -> tones.add(item?._id) }

                body.addProperty("id", question._id)
                body.addProperty("type", "harklist")
                body.add("tags", tags)
                body.add("genres", genres)
                body.add("tones", tones)
            } else {
                if (episodeDetail != null)  {
                    // For episodes the audio URL stands in as the id, and no tags, genres or tones
                    // are sent.
                    body.addProperty("id", episodeDetail.audioUrl)
                    body.addProperty("type", "episode")
                }
            }
        }

        // Added last, so every body sent includes screenName, even one with no item.
        body.addProperty("screenName", screenName)

        val data = MutableLiveData<Resource<Any>>()
        data.postValue(Resource.loading(null))
        Timber.i("body for playtrack--- $body")
        retrofit.create(UserApi::class.java)
            .playTrack(body)
            .enqueue(PlaytrackApiCallback(data))
        return data
    }

    /**
     * Impression event made of the section's title and numeric id. It is logged before sending and
     * follows the postValue pattern of playtrackApi.
     */
    override fun sectionImpressionApi(categoryId: Int, title: String): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.postValue(Resource.loading(null))
        val body = JsonObject().apply {
            addProperty("title", title)
            addProperty("id", categoryId)
        }
        Timber.i("body for sectionImpression--- $body")
        retrofit.create(UserApi::class.java)
            .sectionAnalyticsTrack(body)
            .enqueue(SectionImpressionCallback(data))
        return data
    }

    /**
     * Sends the file as multipart field "opmlFile". asRequestBody() is called without a media
     * type, so the part goes out without a content type.
     */
    override fun uploadOpmlFile(file: File): LiveData<Resource<SpotifyPodcastResponse>> {
        val data = MutableLiveData<Resource<SpotifyPodcastResponse>>()
        data.value = Resource.loading(data = null)
        Timber.i("file Path...: ${file.path}")
        val body = MultipartBody.Part.createFormData(
            "opmlFile",
            file.name, file.asRequestBody()
        )
        retrofit.create(UserApi::class.java).uploadOpml(body)
            .enqueue(UploadOpmlFileCallback(data))
        return data
    }

    /**
     * Wraps the ids in TagsList for either endpoint. The flag and ids are passed to the callback
     * as well, so it knows which action finished and for which tags.
     */
    private fun followUnfollowTags(
        tagIds: List<Int>,
        followTags: Boolean
    ): LiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = TagsList(tagIds)
        val call = if (followTags) {
            retrofit.create(UserApi::class.java).followTags(body)
        } else {
            retrofit.create(UserApi::class.java).unfollowTags(body)
        }
        call.enqueue(FollowUnfollowTagsCallback(data, followTags, tagIds))
        return data
    }

    /**
     * Caches the whole profile as Gson JSON under "user_response", writing synchronously and
     * replacing any earlier value.
     */
    override fun updateUserDataInPref(userResponse: UserResponse) {
        SharedPreferenceData.setData(
            "user_response",
            Gson().toJson(userResponse)
        )
    }

    /**
     * Selects between two endpoints that return the same ActivityItem list. With clipSuggestion
     * true, from and limit are ignored.
     */
    private fun userActivity(
        from: Int, limit: Int, clipSuggestion: Boolean
    ): MutableLiveData<Resource<ArrayList<ActivityItem>>> {
        val data = MutableLiveData<Resource<ArrayList<ActivityItem>>>()
        data.value = Resource.loading(data = null)
        val call = if (clipSuggestion)
            retrofit.create(UserApi::class.java).fetchClipSuggestion()
        else
            retrofit.create(UserApi::class.java).fetchUserActivity(from, limit)

        call.enqueue(UserActivityCallback(data))
        return data
    }


    /**
     * One helper for both follow lists. The flag chooses the endpoint, and uid, from and limit are
     * passed unchanged to either one.
     */
    private fun getFollowList(
        uid: String,
        from: Int,
        limit: Int,
        isFollowerApi: Boolean
    ): MutableLiveData<Resource<List<ProfileSearch>>> {
        val data = MutableLiveData<Resource<List<ProfileSearch>>>()
        data.value = Resource.loading(data = null)
        val call = if (isFollowerApi)
            retrofit.create(UserApi::class.java).fetchFollowers(uid, from, limit)
        else
            retrofit.create(UserApi::class.java).fetchFollowing(uid, from, limit)

        call.enqueue(GetFollowListCallback(data))

        return data
    }

    /**
     * The flag only picks the follow or unfollow endpoint. Both share FollowUnfollowCallback,
     * which cannot tell which action ran.
     */
    private fun followUnfollow(uid: String, follow: Boolean): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)

        val call = if (follow) {
            retrofit.create(UserApi::class.java).follow(uid)
        } else {
            retrofit.create(UserApi::class.java).unfollow(uid)
        }
        call.enqueue(FollowUnfollowCallback(data))
        return data
    }

    /**
     * Same shape as followUnfollow, keyed by question id.
     */
    private fun followUnfollowHarklist(
        questionId: Int,
        follow: Boolean
    ): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val call = if (follow) {
            retrofit.create(UserApi::class.java).followHarklist(questionId)
        } else {
            retrofit.create(UserApi::class.java).unfollowHarklist(questionId)
        }
        call.enqueue(FollowUnfollowHarklistCallback(data))
        return data
    }

    /**
     * Identical to followUnfollowHarklist except for the series endpoints and callback.
     */
    private fun followUnfollowSeries(
        questionId: Int,
        follow: Boolean
    ): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val call = if (follow) {
            retrofit.create(UserApi::class.java).followSeries(questionId)
        } else {
            retrofit.create(UserApi::class.java).unfollowSeries(questionId)
        }
        call.enqueue(FollowUnfollowSeriesCallback(data))
        return data
    }

    /**
     * The like and unlike calls share one callback that fills a list of ints.
     */
    private fun likeUnlikeClip(clipId: Int, like: Boolean): MutableLiveData<Resource<List<Int>>> {
        val data = MutableLiveData<Resource<List<Int>>>()
        data.value = Resource.loading(data = null)
        val call = if (like) {
            retrofit.create(UserApi::class.java).likeClip(clipId)
        } else {
            retrofit.create(UserApi::class.java).unlikeClip(clipId)
        }
        call.enqueue(LikeUnlikeClipCallback(data))
        return data
    }

    /**
     * Sends podcastUrl and shareEmail in one body for both follow and unfollow. The flag only
     * switches the endpoint.
     */
    private fun followUnfollowPodcast(
        href: String, shareEmail: Boolean, follow: Boolean
    ): MutableLiveData<Resource<Any>> {

        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)

        val body = JsonObject().apply {
            addProperty("podcastUrl", href)
            addProperty("shareEmail", shareEmail)
        }

        val call = if (follow)
            retrofit.create(UserApi::class.java).followPodcast(body)
        else
            retrofit.create(UserApi::class.java).unfollowPodcast(body)

        call.enqueue(FollowUnfollowPodcastCallback(data))

        return data
    }

    /**
     * Identifies the podcast by slug in the body. The flag chooses notify or un-notify.
     */
    private fun notifyUnNotifyPodcast(
        slug: String,
        notify: Boolean
    ): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("podcastSlug", slug)
        }

        val call = if (notify)
            retrofit.create(UserApi::class.java).notifyNewEpisode(body)
        else
            retrofit.create(UserApi::class.java).unNotifyNewEpisode(body)

        call.enqueue(NotifyUnNotifyPodcastCallback(data))

        return data
    }

    /**
     * Posts only the podcast URL, and the server works out the user from the session.
     */
    private fun shareUserEmail(href: String): MutableLiveData<Resource<Any>> {
        val data = MutableLiveData<Resource<Any>>()
        data.value = Resource.loading(data = null)
        val body = JsonObject().apply {
            addProperty("podcastUrl", href)
        }
        retrofit.create(UserApi::class.java).shareEmail(body).enqueue(ShareUserEmailCallback(data))

        return data
    }

    /**
     * Pages the user's podcasts with from and limit. It passes this repository and the nullable
     * validation pair to GetPodcastListCallback, so the callback can join a validation fan-out.
     */
    private fun getPodcastList(
        from: Int,
        limit: Int,
        validationResponse: MutableLiveData<Resource<UserResponse>>?,
        body: UserResponse?
    ): MutableLiveData<Resource<List<EpisodeDetail>>> {
        val data = MutableLiveData<Resource<List<EpisodeDetail>>>()
        data.value = Resource.loading(data = null)
        retrofit.create(DetailApi::class.java).fetchMyPodcast(from, limit).enqueue(
            GetPodcastListCallback(data, this, validationResponse, body)
        )
        return data
    }

    /**
     * Fetches bookmarked ids with the same optional fan-out wiring as getPodcastList: the
     * repository, the nullable validationResponse and the body all go to the callback.
     */
    private fun getBookmarkedIdList(
        validationResponse: MutableLiveData<Resource<UserResponse>>?,
        body: UserResponse?
    ):
            MutableLiveData<Resource<BookmarkedIdResponse>> {
        val data = MutableLiveData<Resource<BookmarkedIdResponse>>()
        data.value = Resource.loading(data = null)
        retrofit.create(BookmarkApi::class.java).getBookmarkedIdList().enqueue(
            GetBookmarkedIdListCallback(data, this, validationResponse, body)
        )

        return data
    }
}

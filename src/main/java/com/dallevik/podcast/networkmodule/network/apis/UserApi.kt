/*
 * Declares the Retrofit endpoints for accounts, sign-in, podcast following, tags, member
 * relations, clip likes, progress syncing and preferences, and Retrofit builds the implementation
 * from these annotations at runtime. Methods returning Call send nothing until the caller runs
 * execute() or enqueue(). The two suspend methods instead perform the request inside a coroutine
 * and return the decoded body directly, throwing on failure. Bodies are either typed request
 * classes or free-form JsonObject payloads whose fields the caller must assemble. Paths without a
 * leading slash resolve relative to the base URL's path, while paths starting with a slash resolve
 * from the host root.
 */
package com.dallevik.podcast.networkmodule.network.apis

import com.google.gson.JsonObject
import com.dallevik.podcast.networkmodule.network.requests.ClaimPodcastRequest
import com.dallevik.podcast.networkmodule.network.requests.HrefList
import com.dallevik.podcast.networkmodule.network.requests.LoadMoreTag
import com.dallevik.podcast.networkmodule.network.requests.MeDeviceRequest
import com.dallevik.podcast.networkmodule.network.requests.MoreLessLikeRequest
import com.dallevik.podcast.networkmodule.network.requests.PushPrefsRequest
import com.dallevik.podcast.networkmodule.network.requests.SignInBody
import com.dallevik.podcast.networkmodule.network.requests.SignUpBody
import com.dallevik.podcast.networkmodule.network.requests.TagIdList
import com.dallevik.podcast.networkmodule.network.requests.TagsList
import com.dallevik.podcast.networkmodule.network.responses.CheckClaimedResponse
import com.dallevik.podcast.networkmodule.network.responses.Creator
import com.dallevik.podcast.networkmodule.network.responses.DeleteAccountResponse
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.Member
import com.dallevik.podcast.networkmodule.network.responses.MemberResponse
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.RelationData
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.SuggestedUserName
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.TagResponse
import com.dallevik.podcast.networkmodule.network.responses.UserResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/****
 * This class defining the list of api exposed to use with retrofit
 */

interface UserApi {

    @GET("api/v0/me")
    @Headers("Content-Type: application/json")
    fun validateMe(): Call<UserResponse>

    /**
     * Shares its path with validateMe; only the HTTP method differs, so the GET reads the
     * signed-in member and this DELETE removes the account.
     */
    @DELETE("api/v0/me")
    @Headers("Content-Type: application/json")
    fun deleteAccount(): Call<DeleteAccountResponse>

    @GET
    fun downloadFileWithDynamicUrlAsync(@Url fileUrl: String): Call<ResponseBody>

    @Multipart
    @POST("/api/v0/me/uploadimage")
    fun upload(@Part file: MultipartBody.Part): Call<ResponseBody>

    /**
     * Unlike upload, this path has no leading slash and so stays under the base URL; the OPML part
     * must likewise name itself.
     */
    @Multipart
    @POST("api/v0/import/opml")
    fun uploadOpml(@Part file: MultipartBody.Part): Call<SpotifyPodcastResponse>


    @POST("api/v0/external/claimpodcast")
    fun claimPodcast(@Body claimPodcastRequest: ClaimPodcastRequest): Call<CheckClaimedResponse>

    /**
     * The token goes in a hand-built JSON body, and the Any result type leaves the response
     * untyped for the caller.
     */
    @POST("api/v1/me/logout")
    fun logout(@Body tokenJson: JsonObject): Call<Any>

    @POST("api/v1/auth/milq")
    @Headers("Content-Type: application/json")
    fun doLogin(@Body signInBody: SignInBody): Call<Creator>

    @POST("api/v0/auth/signup")
    @Headers("Content-Type: application/json")
    fun doSignUp(@Body sin: SignUpBody): Call<Creator>

    @POST("api/v0/external/articleProgress")
    fun articleProgress(@Body body: JsonObject): Call<EpisodeProgress>

    @POST("api/v0/external/episodeProgress")
    fun episodeProgress(@Body body: JsonObject): Call<EpisodeProgress>

    /**
     * Overloads the POST above by parameter type. This GET sends only a query parameter, so
     * episodeProgress(1000) requests api/v0/external/episodeProgress?timestamp=1000, and it
     * returns a list rather than one record.
     */
    @GET("api/v0/external/episodeProgress")
    fun episodeProgress(@Query("timestamp") timestamp: Long): Call<List<EpisodeProgress>>

    @GET("api/v0/external/checkclaimedpodcast")
    fun checkClaimedPodcast(@Query("href") href: String): Call<CheckClaimedResponse>

    @POST("api/v0/external/catchspotifypodcast")
    fun catchSpotifyPodcast(@Body body: JsonObject): Call<SpotifyPodcastResponse>


    @POST("api/v0/getnewepisodenotifications")
    fun notifyNewEpisode(@Body episodeSlug: JsonObject): Call<Any>


    @POST("api/v0/unfollowNewEpisodeNotification")
    fun unNotifyNewEpisode(@Body body: JsonObject): Call<Any>

    @HTTP(method = "DELETE", path = "api/v0/external/subscribe-podcast", hasBody = true)
    fun unfollowPodcast(@Body body: JsonObject): Call<Any>

    @POST("api/v0/external/subscribe-podcast")
    fun followPodcast(@Body body: JsonObject): Call<Any>

    @POST("api/v0/external/subscribe-multi-podcast")
    fun subscribeMultiplePodcast(@Body body: HrefList): Call<Any>

    @POST("api/v0/analytics/playtrack")
    fun playTrack(@Body body: JsonObject): Call<Any>

    @POST("api/v0/likedislikeContent")
    fun moreLessLike(@Body moreLessLikeRequest: MoreLessLikeRequest): Call<Any>

    @POST("api/v0/entities/flagcontent")
    fun reportAConcern(@Body body: JsonObject): Call<Any>

    /**
     * Like googleSignUp and updateResetPassword below, this path starts with a slash, so it
     * resolves from the host root.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v0/auth/sendpasswordreset")
    fun resetPassword(@Body jsonObject: JsonObject): Call<Any>

    @Headers("Content-Type: application/json")  // in Login creator is responsed
    @POST("/api/v0/auth/google")
    fun googleSignUp(@Body jsonObject: JsonObject): Call<Creator>

    @Headers("Content-Type: application/json")
    @POST("/api/v0/auth/resetpassword")
    fun updateResetPassword(@Body jsonObject: JsonObject): Call<Any>

    @POST("/api/v0/external/podcast-share-email")
    fun shareEmail(@Body body: JsonObject): Call<Any>

    @GET("api/v0/onboardingTags")
    fun fetchOnboardingTags(): Call<TagResponse>

    @POST("api/v0/tags/load-more")
    fun fetchMoreTag(@Body body: LoadMoreTag): Call<List<TagItem>>

    @POST("api/v0/tags/follow")
    fun followTags(@Body body: TagsList): Call<Any>

    @POST("api/v0/tags/unfollow")
    fun unfollowTags(@Body body: TagsList): Call<Any>

    @POST("api/v0/getsuggestedpodcasts")
    fun fetchSuggestedPodcast(@Body body: TagIdList): Call<List<EpisodeDetail>>

    @GET("/api/v0/me/clipsuggestions")
    fun fetchClipSuggestion(): Call<Any>

    @GET("api/v0/tags")
    fun fetchTags(): Call<TagResponse>

    /**
     * Same endpoint as fetchTags, with every argument sent as a query parameter of the same name;
     * fetchTagsWithQuery(0, 20, 1, "x") requests api/v0/tags?from=0&limit=20&isolated=1&level=x.
     */
    @GET("api/v0/tags")
    fun fetchTagsWithQuery(
        @Query("from") from: Int,
        @Query("limit") limit: Int,
        @Query("isolated") isolated: Int,
        @Query("level") level: String
    ): Call<TagResponse>

    @GET("api/v0/tags/type-ahead")
    fun searchTags(@Query("qs") searchString: String): Call<TagResponse>

    @GET("api/v0/members/{uid}/followed-tags")
    fun fetchFollowedTags(@Path("uid") uid: String): Call<List<TagItem>>

    /**
     * Makes the same request as fetchFollowedTags, but must be called from a coroutine and throws
     * instead of handing back an unsuccessful response.
     */
    @GET("api/v0/members/{uid}/followed-tags")
    suspend fun fetchFollowedTagsFromCoroutines(@Path("uid") uid: String): List<TagItem>

    @GET("api/v0/tags/{tagId}/child-tags")
    fun fetchChildTag(@Path("tagId") tagId: Int, @Query("limit") limit: Int): Call<List<TagItem>>

    @GET("api/v0/members/{uid}")
    @Headers("Content-Type: application/json")
    fun getUserByUid(@Path("uid") uid: String): Call<UserResponse>

    @GET("api/v0/members/{uid}/relations")
    @Headers("Content-Type: application/json")
    fun getUserRelations(@Path("uid") uid: String): Call<RelationData>

    /**
     * The coroutine twin of getUserRelations, with the same path and headers but the RelationData
     * returned directly.
     */
    @GET("api/v0/members/{uid}/relations")
    @Headers("Content-Type: application/json")
    suspend fun getUserRelationsFromCoroutines(@Path("uid") uid: String): RelationData

    @POST("api/v0/members/{uid}/follow")
    fun follow(@Path(value = "uid") uid: String): Call<Any>

    @POST("api/v0/members/{uid}/unfollow")
    fun unfollow(@Path(value = "uid") uid: String): Call<Any>

    @GET("api/v0/questions/collected?&sort=recent")
    fun fetchFollowingHarklist(
        @Query("uid") uid: String,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<Question>>

    @POST("api/v0/questions/{id}/follow")
    fun followHarklist(@Path("id") id: Int): Call<Any>

    @DELETE("api/v0/questions/{id}/follow")
    fun unfollowHarklist(@Path("id") id: Int): Call<Any>

    @GET("api/v0/members/{uid}/following")
    fun fetchFollowing(
        @Path("uid") uid: String,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<ProfileSearch>>

    @GET("api/v0/members/{uid}/followers")
    fun fetchFollowers(
        @Path("uid") uid: String,
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<List<ProfileSearch>>

    /**
     * As with fetchFollowingHarklist, from and limit are appended after the fixed sort=recent
     * already in the path.
     */
    @GET("api/v0/me/notifications?&sort=recent")
    fun fetchUserActivity(
        @Query("from") from: Int,
        @Query("limit") limit: Int
    ): Call<Any>

    @POST("api/v0/series/{id}/follow")
    fun followSeries(@Path("id") id: Int): Call<Any>

    @DELETE("api/v0/series/{id}/follow")
    fun unfollowSeries(@Path("id") id: Int): Call<Any>

    @POST("api/v0/me/device")
    fun meDevice(@Body body: MeDeviceRequest): Call<Any>

    @POST("api/v0/analytics/sectionImpressionTrack")
    fun sectionAnalyticsTrack(@Body body: JsonObject): Call<Any>

    @POST("api/v0/me/checkusername")
    fun checkUserName(@Body episodeSlug: JsonObject): Call<SuggestedUserName>

    @POST("api/v0/me/username")
    fun updateUserName(@Body body: JsonObject): Call<Any>

    /**
     * Posts to the same api/v0/me/preferences path as updatePushPrefs, but sends raw JSON and
     * leaves the reply untyped, while updatePushPrefs sends a typed body and expects a Member.
     */
    @POST("api/v0/me/preferences")
    fun updateUserDescription(@Body body: JsonObject): Call<Any>


    /**
     * Like and unlike share one path and differ only by POST versus DELETE; both answer with a
     * list of integers.
     */
    @POST("api/v1/answers/{id}/like")
    fun likeClip(@Path(value = "id") id: Int): Call<List<Int>>

    @DELETE("api/v1/answers/{id}/like")
    fun unlikeClip(@Path(value = "id") id: Int): Call<List<Int>>

    @POST("api/v0/me/updatename")
    fun updateDisplayName(@Body body: JsonObject): Call<Creator>

    @POST("api/v0/me/preferences")
    fun updatePushPrefs(@Body pushPrefsRequest: PushPrefsRequest): Call<Member>

    /**
     * A GET on the preferences path returns the wrapping MemberResponse, not the bare Member that
     * the POST variant returns.
     */
    @GET("api/v0/me/preferences")
    fun fetchPushPrefs(): Call<MemberResponse>

}

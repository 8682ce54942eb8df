/*
 * Declares the user-side repository contract: account sign-up and login, follows of users, tags,
 * podcasts, harklists and series, profile edits, push preferences, downloads and episode progress.
 * Most calls return a LiveData of Resource for the caller to observe. The suspend variants return
 * one Resource directly to a coroutine. The onboarding flags and updateUserDataInPref are plain
 * synchronous calls.
 */
package com.dallevik.podcast.networkmodule.network

import android.content.ContentValues
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.networkmodule.Repository
import com.dallevik.podcast.networkmodule.network.requests.ClaimPodcastRequest
import com.dallevik.podcast.networkmodule.network.requests.PushPrefsRequest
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
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.SpotifyPodcastResponse
import com.dallevik.podcast.networkmodule.network.responses.SuggestedUserName
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.TagResponse
import com.dallevik.podcast.networkmodule.network.responses.UserResponse

import java.io.File
import java.util.ArrayList

/**
 * Defaults declared on these methods apply to every implementation, because a Kotlin override may
 * not redeclare default values.
 */
interface UserRepository : Repository {

    fun validateCookies(versionName: String): LiveData<Resource<UserResponse>>

    fun getUserByUid(uid: String): LiveData<Resource<UserResponse>>

    /**
     * Returns Unit rather than a LiveData, so callers have no result to observe.
     */
    fun updateUserDataInPref(userResponse: UserResponse)

    fun doSignUp(
        name: String,
        email: String,
        password: String,
        memberJoiningType: String,
        memberJoiningCode: String?,
    ): LiveData<Resource<Creator>>

    //google sign up
    fun doGoogleSignUp(token: String): LiveData<Resource<Creator>>

    fun doLogin(email: String, password: String): LiveData<Resource<Creator>>

    /**
     * The onboarding and launching-registration flags are written and read as plain Booleans with
     * no Resource wrapper, so their results are available immediately.
     */
    fun setOnboardingDone(onbarding: Boolean)

    fun isOnbardingDone(): Boolean

    fun setLaunchingRegDone(onbarding: Boolean)

    fun isLaunchingRegDone(): Boolean

    fun followTags(tagIds: List<Int>): LiveData<Resource<Any>>

    fun unfollowTags(tagIds: List<Int>): LiveData<Resource<Any>>

    fun followedTags(uid: String): LiveData<Resource<List<TagItem>>>

    /**
     * This suspend form returns a single Resource when the coroutine resumes, whereas followedTags
     * gives a LiveData for the same uid.
     */
    suspend fun getFollowedTagFromCoroutine(uid: String): Resource<List<TagItem>>

    fun fetchPodcastList(tagIds: List<Int>): LiveData<Resource<List<EpisodeDetail>>>

    fun follow(uid: String): LiveData<Resource<Any>>

    fun unfollow(uid: String): LiveData<Resource<Any>>

    /**
     * from and limit default to 0 and 10, so getFollowers(uid) is the same call as
     * getFollowers(uid, 0, 10); getFollowing below uses the same defaults.
     */
    fun getFollowers(
        uid: String,
        from: Int = 0,
        limit: Int = 10,
    ): LiveData<Resource<List<ProfileSearch>>>

    fun getFollowing(
        uid: String,
        from: Int = 0,
        limit: Int = 10,
    ): LiveData<Resource<List<ProfileSearch>>>

    fun followPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>>

    fun unfollowPodcast(href: String, shareEmail: Boolean): LiveData<Resource<Any>>

    fun shareEmail(href: String): LiveData<Resource<Any>>

    /**
     * Both parameters have defaults, so fetchSuggestedClips() with no arguments equals
     * fetchSuggestedClips(0, 10).
     */
    fun fetchSuggestedClips(from: Int = 0, limit: Int = 10): LiveData<Resource<ArrayList<ActivityItem>>>

    fun logout(token: String): LiveData<Resource<Any>>

    fun resetPassword(email: String): LiveData<Resource<Any>>

    fun updateResetPassword(key: String, password: String): LiveData<Resource<Any>>

    fun updateUserDescription(description: String): LiveData<Resource<Any>>

    fun updateUserName(username: String): LiveData<Resource<Any>>

    fun checkUsernameAvailbility(username: String): LiveData<Resource<SuggestedUserName>>

    /**
     * The three content arguments default to null and screenName comes last with no default. A
     * caller that skips any of them must therefore pass screenName by name, as in
     * playtrackApi(answer = a, screenName = s).
     */
    fun playtrackApi(
        answer: Answer? = null,
        question: Question? = null,
        episodeDetail: EpisodeDetail? = null,
        screenName: String,
    ): LiveData<Resource<Any>>

    fun getFollowingHarklist(
        uid: String,
        from: Int,
        limit: Int,
    ): LiveData<Resource<List<Question>>>

    fun meDevice(
        token: String,
        device: String,
        platform: String,
        buildVersion: String,
    ): LiveData<Resource<Any>>

    fun uploadProfileImage(uri: Uri, path: String): LiveData<Resource<Any>>

    fun updateDisplayName(
        uid: String,
        name: String,
    ): LiveData<Resource<Creator>>

    fun fetchUserActivity(
        from: Int,
        limit: Int,
    ): LiveData<Resource<ArrayList<ActivityItem>>>

    fun followHarklist(questionId: Int): LiveData<Resource<Any>>

    fun unfollowHarklist(questionId: Int): LiveData<Resource<Any>>

    fun followSeries(questionId: Int): LiveData<Resource<Any>>

    fun unfollowSeries(questionId: Int): LiveData<Resource<Any>>


    /**
     * This zero-argument overload differs from the later fetchTagList, whose level has no default.
     * fetchTagList() therefore always resolves here, while fetchTagList(level = x) uses from 0,
     * limit 100 and isolated 0.
     */
    fun fetchTagList(): LiveData<Resource<TagResponse>>

    fun loadMoreTags(
        selectedTags: List<Int>,
        unselectedTag: List<Int>,
        limit: Int,
    ): LiveData<Resource<List<TagItem>>>

    fun reportAConcern(answerId: Int, type: String): LiveData<Resource<Any>>

    fun searchTags(searchString: String): LiveData<Resource<TagResponse>>

    suspend fun getUserPodcastFromCoroutine(
        from: Int,
        limit: Int,
    ): Resource<List<EpisodeDetail>>

    suspend fun getUserRelationsFromCoroutine(uid: String): Resource<List<Relation>>

    /**
     * Besides uid, it receives the caller's MutableLiveData of the user response and a
     * UserResponse body. An implementation thus holds a writable handle to a second result in
     * addition to the LiveData it returns.
     */
    fun getUserRelations(
        uid: String,
        validationResponse: MutableLiveData<Resource<UserResponse>>,
        body: UserResponse,
    ): LiveData<Resource<List<Relation>>>

    suspend fun getBookmarkIdListFromCoroutine(): Resource<BookmarkedIdResponse>

    fun fetchTagList(
        from: Int = 0,
        limit: Int = 100,
        isolated: Int = 0,
        level: String,
    ): LiveData<Resource<TagResponse>>

    fun fetchChildTags(
        tagId: Int,
        limit: Int,
    ): LiveData<Resource<List<TagItem>>>

    fun notifyNewEpisode(slug: String): LiveData<Resource<Any>>

    fun unNotifyNewEpisode(slug: String): LiveData<Resource<Any>>

    /**
     * Liking and unliking a clip yield a list of Int inside the Resource, unlike the other toggle
     * calls here, which yield Any.
     */
    fun likeClip(clipId: Int): LiveData<Resource<List<Int>>>

    fun unlikeClip(clipId: Int): LiveData<Resource<List<Int>>>

    fun sectionImpressionApi(
        categoryId: Int,
        title: String,
    ): LiveData<Resource<Any>>

    fun fetchSpotifyPodcast(token: String): LiveData<Resource<SpotifyPodcastResponse>>

    fun subscribeMultiplePodcast(hrefList: ArrayList<String>): LiveData<Resource<Any>>

    /**
     * Returns the same SpotifyPodcastResponse type as the token-based fetchSpotifyPodcast above.
     */
    fun uploadOpmlFile(file: File): LiveData<Resource<SpotifyPodcastResponse>>

    fun fetchPushPref(): LiveData<Resource<MemberResponse>>

    fun updatePushPref(pushPrefsRequest: PushPrefsRequest): LiveData<Resource<Member>>

    /**
     * The result type is Resource of String, not Any as in the other calls that return no body.
     */
    fun deleteAccount(): LiveData<Resource<String>>

    fun claimPodcast(body: ClaimPodcastRequest): LiveData<Resource<CheckClaimedResponse>>

    fun checkClaimedPodcast(href: String): LiveData<Resource<CheckClaimedResponse>>

    /**
     * values defaults to null, so a caller may pass only url and filePath.
     */
    fun downloadSmallFile(
        url: String,
        filePath: String,
        values: ContentValues? = null,
    ): LiveData<Resource<String>>

    fun episodeProgress(
        podcastSlug: String,
        episodeSlug: String,
        resumeTime: Int,
        duration: Int,
        type: String,
    ): LiveData<Resource<EpisodeProgress>>

    /**
     * Takes a Long timestamp and returns a list of EpisodeProgress, whereas episodeProgress above
     * sends a single entry built from Int times.
     */
    fun fetchEpisodeProgress(timestamp: Long): LiveData<Resource<List<EpisodeProgress>>>
}

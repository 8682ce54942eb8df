/*
 * Keeps the app's per-process user state in one singleton. In-memory flags and settings sit beside
 * follow, like, subscription, tag, bookmark and notify id sets that are stored through
 * SharedPreferenceData. The addIn/removeFrom methods read a stored set, change it and write it
 * back through a private setter. Bulk setters, fed from server lists or relations, replace a set
 * outright. Bookmark sets are also mirrored in in-memory HashSets, and the isXBookmarked checks
 * read those mirrors. Playback progress is held in memory and saved as Gson JSON, and clearData
 * and clearDataOnLogout reset the state.
 */
package com.dallevik.podcast.networkmodule.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.requests.UserIdentity
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Relation
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData

import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.UUID

import timber.log.Timber

/**
 * There is a single instance per process. Its fields last only as long as the process, while
 * anything written through SharedPreferenceData survives a restart.
 */
object HarkClient {

    const val HARK_USER_AGENT = "DalleVik" // 'user-agent' used for APIs
    const val SERVER_ERROR_MESSAGE = "Sorry, we're having trouble! Please try again."
    const val USER_AGENT_KEY = "User-Agent"

    /**
     * Holds the default text until setClipBlockingMsg replaces it at runtime.
     */
    @get:JvmName("clipBlockingMsg") @set:JvmName("clipBlockingMsg") var clipBlockingMsg = "Clipping is not allowed from this podcast."

    /**
     * Kept only in memory, and clearDataOnLogout does not reset it.
     */
    @get:JvmName("userIdentity") @set:JvmName("userIdentity") var userIdentity: UserIdentity? = null
    /**
     * Holds the signed-in user. While it is null, updateEpisodeProgress also saves progress
     * locally, and clearDataOnLogout sets it back to null.
     */
    @get:JvmName("meUser") var meUser: UserResponse? = null
    /**
     * Holds the last list given to setSubscribePodcastList. Later addInPodcastSet or
     * removeFromPodcastSet calls change only subscribe_podcast_set, so this list and the stored
     * hrefs can drift apart.
     */
    @get:JvmName("subscribedPodcastList") var subscribedPodcastList: ArrayList<EpisodeDetail>? = null
    /**
     * Holds the last full list given to setFollowedTagList. setFollowedTagListInt updates
     * followed_tag_set without changing this list.
     */
    @get:JvmName("followedTagListForAnalytics") var followedTagListForAnalytics: ArrayList<TagItem>? = null
    /**
     * Only ever written here, through the renamed setter or setCachedEpisodeList. Logout sets it
     * back to null.
     */
    @set:JvmName("cachedEpisodeList") var cachedEpisodeList: LiveData<Resource<List<EpisodeDetail>>>? = null

    // screen size
    @set:JvmName("widthHeight") var widthHeight = 0
    @set:JvmName("deviceHeight") var deviceHeight: Int = 0

    @set:JvmName("appStartTime") var appStartTime = 0L
    /**
     * clearData sets this back to false at the end of every reset.
     */
    @set:JvmName("isGotInitialApisResponse") var isGotInitialApisResponse = false

    // Download Feature
    var isDownloadEpisodeFeatureEnable = true
    /**
     * These download toggles and refreshDownloadScreen live only in memory, so they return to
     * these defaults on each process start.
     */
    var isDownloadArticleFeatureEnable = true
    var isDownloadHarklistFeatureEnable = true
    @get:JvmName("harklistMaxClipDownloadLimit") @set:JvmName("harklistMaxClipDownloadLimit") var harklistMaxClipDownloadLimit : Int = 20 // Default value
    @get:JvmName("harklistMaxClipDownloadLimitMessage") @set:JvmName("harklistMaxClipDownloadLimitMessage") var harklistMaxClipDownloadLimitMessage : String = "This harklist exceeds out download limit."
    var isDownloadChapterFeatureEnable = false
    var refreshDownloadScreen = false

    /**
     * Stays at "v0" until setHomeUiVersion supplies another value.
     */
    @get:JvmName("homeUiVersion") @set:JvmName("homeUiVersion") var homeUiVersion = "v0"
    @set:JvmName("refreshHomeScreen") var refreshHomeScreen = false
    @set:JvmName("refreshMyEpisode") var refreshMyEpisode = false
    @set:JvmName("refreshMyPodcast") var refreshMyPodcast = false
    @set:JvmName("refreshBookmarkScreen") var refreshBookmarkScreen = false

    // episode/article type
    @get:JvmName("voicedarticle") val voicedarticle = "voicedarticle"
    /**
     * Fixed type names, also returned by getVoicedarticle and getAudioBook.
     */
    @get:JvmName("audioBook") val audioBook = "audiobook"


    // Search
    @set:JvmName("updateExploreSearchTag") var updateExploreSearchTag = false
    /**
     * These tab-switch flags live only in memory, and clearData does not reset them.
     */
    var switchSeachTab = false
    var switchSeachClipTab = false
    var switchSeachHarklistTab = false

    // Library
    var switchLibraryDownloadTab = false

    /**
     * Read and written only through setDataChanged and isDataChanged.
     */
    private var isDataChange = false

    // notification related data
    private val unreadNotification = MutableLiveData<Boolean>()
    @get:JvmName("notificationToken") @set:JvmName("notificationToken") var notificationToken = ""

    /**
     * Caches the id from getUniqueDeviceId in memory. It starts blank, so the first call goes on
     * to preferences.
     */
    private var deviceId: String? = ""

    /**
     * Holds playback progress in memory. HashSet uniqueness follows EpisodeProgress.equals, so
     * updateEpisodeProgress replaces an existing item itself by looking it up by slug.
     */
    private val episodeProgressSet = hashSetOf<EpisodeProgress>()
    /**
     * Holds the latest Answer per _id as kept by addLikeUnlikeAnswer. clearData empties it.
     */
    private val likeUnlikeAnswerSet = hashSetOf<Answer>()

    private val _likedLiveData = MutableLiveData<Int>()
    /**
     * Read-only view of _likedLiveData. Its value is only a change signal, not a like count.
     */
    @get:JvmName("likedLiveData") val likedLiveData: LiveData<Int> = _likedLiveData

    /**
     * Feeds _likedLiveData with a post-increment, so the emitted values are 0, 1, 2 and so on.
     * Nothing resets it, not even clearData.
     */
    private var count: Int = 0

    val _refreshMyEpisodeLiveData = MutableLiveData<Boolean>()
    val _refreshMyPodcastLiveData = MutableLiveData<Boolean>()

    /**
     * These five sets mirror the stored bookmark sets and are refreshed only inside the
     * setBookmarkedXSet helpers. They start empty on each process start until one of those helpers
     * runs.
     */
    private val bookmarkClipSet: HashSet<String> = hashSetOf()
    private val bookmarkHarklistSet: HashSet<String> = hashSetOf()
    private val bookmarkEpisodeSet: HashSet<String> = hashSetOf()
    private val bookmarkArticleSet: HashSet<String> = hashSetOf()
    private val bookmarkChapterSet: HashSet<String> = hashSetOf()


    /**
     * Writes an empty set to each stored follow, like, tag, subscription and bookmark key. It also
     * clears the answer cache, tutorial flags, progress and home data, then sets
     * isGotInitialApisResponse to false. The bookmark setters already empty the mirrors, so the
     * later clear calls leave the same result. notify_podcast_set, device_id and the profile
     * signature are not changed.
     */
    fun clearData() {
        setUserSet(hashSetOf())
        setHarklistSet(hashSetOf())
        setLikeClipSet(hashSetOf())
        setLikeArticleSet(hashSetOf())
        setPodcastSet(hashSetOf())
        setTagSet(hashSetOf())
        setSeriesSet(hashSetOf())
        likeUnlikeAnswerSet.clear()
        clearTooltipState()
        clearPlayProgress()

        setBookmarkedHarklistSet(hashSetOf())
        setBookmarkedClipSet(hashSetOf())
        setBookmarkedEpisodeSet(hashSetOf())
        setBookmarkedArticleSet(hashSetOf())
        setBookmarkedChapterSet(hashSetOf())
        setLikeHarklistSet(hashSetOf())
        setLikeEpisodeSet(hashSetOf())
        bookmarkClipSet.clear()
        bookmarkEpisodeSet.clear()
        bookmarkHarklistSet.clear()
        bookmarkArticleSet.clear()
        bookmarkChapterSet.clear()

        clearHomeScreenData()
        isGotInitialApisResponse = false
    }

    /**
     * Stores the text of an empty JSON array under home_screen_data instead of removing the key.
     */
    fun clearHomeScreenData() {
        SharedPreferenceData.setData("home_screen_data", "[]")
    }

    /**
     * Sets the stored timestamp to zero, empties the in-memory set and overwrites
     * episode_progress_data with the Gson form of an empty list, "[]". article_progress_data is
     * left as it is.
     */
    fun clearPlayProgress() {
        SharedPreferenceData.setData("last_episode_progress_timestamp", 0L)
        episodeProgressSet.clear()
        setEpisodeProgressAsJson(ArrayList())
    }

    /**
     * Sets the seven tutorial flags back to false. Only clearData calls it.
     */
    private fun clearTooltipState() {
        SharedPreferenceData.setData("is_home_tutorial_done", false)
        SharedPreferenceData.setData("is_hark_detail_creator_tutorial_done", false)
        SharedPreferenceData.setData("is_play_full_episode_done", false)
        SharedPreferenceData.setData("is_create_clip_done", false)
        SharedPreferenceData.setData("is_hark_detail_follow_tutorial_done", false)
        SharedPreferenceData.setData("is_series_detail_follow_tutorial_done", false)
        SharedPreferenceData.setData("is_player_share_tutorial_done", false)
    }

    /**
     * Uses LiveData.setValue, which must run on the main thread and throws if called from another
     * thread. The same applies to unreadNotification.
     */
    fun readNotification() {
        unreadNotification.value = false
    }

    fun unreadNotification() {
        unreadNotification.value = true
    }

    /**
     * Returns the MutableLiveData itself, so callers can write to it as well as observe it.
     */
    fun isPendingNotification(): MutableLiveData<Boolean> {
        return unreadNotification
    }

    /**
     * Does a read-modify-write on follow_user_set. Adding an id that is already there, or removing
     * one that is absent, still writes the unchanged set back.
     */
    fun addInFollowSet(uid: String) {
        val set = getUserSet()
        set.add(uid)
        setUserSet(set)
    }

    fun removeFromFollowSet(uid: String) {
        val set = getUserSet()
        set.remove(uid)
        setUserSet(set)
    }

    /**
     * Ids are stored as decimal strings, so 42 becomes "42", which is also the form
     * isHarklistFollowed looks up.
     */
    fun addInHarkFollowSet(id: Int) {
        val set = getHarkSet()
        set.add(id.toString())
        setHarklistSet(set)
    }

    fun removeFromHarkFollowSet(id: Int) {
        val set = getHarkSet()
        set.remove(id.toString())
        setHarklistSet(set)
    }

    fun addInSeriesFollowSet(id: Int) {
        val set = getSeriesSet()
        set.add(id.toString())
        setSeriesSet(set)
    }

    fun removeFromSeriesFollowSet(id: Int) {
        val set = getSeriesSet()
        set.remove(id.toString())
        setSeriesSet(set)
    }

    fun addInClipLikedSet(id: Int) {
        val set = getLikeSet()
        set.add(id.toString())
        setLikeClipSet(set)
    }

    /**
     * This bulk variant does one read and one write for the whole list. An empty list writes the
     * set back unchanged.
     */
    fun addInClipLikedSet(idList: List<Int>) {
        val set = getLikeSet()
        for (id in idList) {
            set.add(id.toString())
        }
        setLikeClipSet(set)
    }

    fun removeFromClipLikedSet(id: Int) {
        val set = getLikeSet()
        set.remove(id.toString())
        setLikeClipSet(set)
    }

    fun addInArticleLikedSet(id: Int) {
        val set = getArticleLikeSet()
        set.add(id.toString())
        setLikeArticleSet(set)
    }

    fun addInArticleLikedSet(idList: List<Int>) {
        val set = getArticleLikeSet()
        for (id in idList) {
            set.add(id.toString())
        }
        setLikeArticleSet(set)
    }

    fun removeFromArticleLikedSet(id: Int) {
        val set = getArticleLikeSet()
        set.remove(id.toString())
        setLikeArticleSet(set)
    }

    fun addInHarklistLikedSet(id: Int) {
        val set = getHarklistLikeSet()
        set.add(id.toString())
        setLikeHarklistSet(set)
    }

    fun addInHarklistLikedSet(idList: List<Int>) {
        val set = getHarklistLikeSet()
        for (id in idList) {
            set.add(id.toString())
        }
        setLikeHarklistSet(set)
    }

    fun removeFromHarklistLikedSet(id: Int) {
        val set = getHarklistLikeSet()
        set.remove(id.toString())
        setLikeHarklistSet(set)
    }

    /**
     * Episode likes keep their String ids as given, unlike the Int-keyed sets, which store
     * toString() values.
     */
    fun addInEpisodeLikedSet(id: String) {
        val set = getEpisodeLikeSet()
        set.add(id)
        setLikeEpisodeSet(set)
    }

    fun addInEpisodeLikedSet(idList: List<String>) {
        val set = getEpisodeLikeSet()
        for (id in idList) {
            set.add(id)
        }
        setLikeEpisodeSet(set)
    }

    fun removeFromEpisodeLikedSet(id: String) {
        val set = getEpisodeLikeSet()
        set.remove(id)
        setLikeEpisodeSet(set)
    }

    /**
     * Subscriptions are keyed by href. setSubscribePodcastList, setSubscribePodcastListHref and
     * addMoreSubscribePodcastList write the same key.
     */
    fun addInPodcastSet(href: String) {
        val set = getPodcastSet()
        set.add(href)
        setPodcastSet(set)
    }

    fun removeFromPodcastSet(href: String) {
        val set = getPodcastSet()
        set.remove(href)
        setPodcastSet(set)
    }

    /**
     * Goes through setBookmarkedEpisodeSet, so the mirror is rebuilt from the stored set plus href
     * and isEpisodeBookmarked sees the change at once.
     */
    fun addInEpisodeBookmarkedSet(href: String) {
        val set = getBookmarkedEpisodeSet()
        set.add(href)
        setBookmarkedEpisodeSet(set)
    }

    fun removeFromEpisodeBookmarkedSet(href: String) {
        val set = getBookmarkedEpisodeSet()
        set.remove(href)
        setBookmarkedEpisodeSet(set)
    }

    /**
     * Harklist bookmarks are stored under bookmarked_question_set, keyed by question id as a
     * string.
     */
    fun addInHarklistBookmarkedSet(questionId: Int) {
        val set = getBookmarkedHarklistSet()
        set.add(questionId.toString())
        setBookmarkedHarklistSet(set)
    }

    fun removeFromHarklistBookmarkedSet(questionId: Int) {
        val set = getBookmarkedHarklistSet()
        set.remove(questionId.toString())
        setBookmarkedHarklistSet(set)
    }

    fun addInArticleBookmarkedSet(articleId: Int) {
        val set = getBookmarkedArticleSet()
        set.add(articleId.toString())
        setBookmarkedArticleSet(set)
    }

    fun removeFromArticleBookmarkedSet(articleId: Int) {
        val set = getBookmarkedArticleSet()
        set.remove(articleId.toString())
        setBookmarkedArticleSet(set)
    }

    /**
     * Int?.toString() turns null into the text "null", so a null answerId is stored as that
     * string.
     */
    fun addInClipBookmarkedSet(answerId: Int?) {
        val set = getBookmarkedClipSet()
        set.add(answerId.toString())
        setBookmarkedClipSet(set)
    }

    fun removeFromClipBookmarkedSet(answerId: Int?) {
        val set = getBookmarkedClipSet()
        set.remove(answerId.toString())
        setBookmarkedClipSet(set)
    }

    /**
     * Like the clip variant, a null chapterId is stored as the text "null".
     */
    fun addInChapterBookmarkedSet(chapterId: Int?) {
        val set = getBookmarkedChapterSet()
        set.add(chapterId.toString())
        setBookmarkedChapterSet(set)
    }

    fun removeFromChapterBookmarkedSet(chapterId: Int?) {
        val set = getBookmarkedChapterSet()
        set.remove(chapterId.toString())
        setBookmarkedChapterSet(set)
    }

    /**
     * Keyed by podcast slug. isPodcastNotified reads this stored set directly, with no in-memory
     * mirror.
     */
    fun addInNotifyPodcastSet(slug: String) {
        val set = getNotifyPodcastSet()
        set.add(slug)
        setNotifyPodcastSet(set)
    }

    fun removeFromNotifyPodcastSet(slug: String) {
        val set = getNotifyPodcastSet()
        set.remove(slug)
        setNotifyPodcastSet(set)
    }

    /**
     * A null list leaves both subscribedPodcastList and the stored set unchanged. A non-null list
     * replaces both, so an empty list empties subscribe_podcast_set. For example, hrefs a, b, a
     * give the set {a, b}.
     */
    fun setSubscribePodcastList(contents: ArrayList<EpisodeDetail>?) {
        val set = hashSetOf<String>()
        if (contents != null) {
            for (content in contents) {
                set.add(content.href)
            }
        }
        if (contents != null) {
            subscribedPodcastList = contents
            setPodcastSet(set)
        }
    }

    /**
     * Merges instead of replacing, so an existing {a} plus the input [b, a] gives {a, b}. A null
     * input changes nothing, and each href is logged.
     */
    fun addMoreSubscribePodcastList(contents: ArrayList<String>?) {
        val set = hashSetOf<String>()
        if (contents != null) {
            for (content in contents) {
                set.add(content)
                Timber.i("Adding more podcast from spotify: $content")
            }
        }
        if (contents != null) {
            val podcastSet = getPodcastSet()
            podcastSet.addAll(set)
            setPodcastSet(podcastSet)
        }
    }

    /**
     * Replaces the stored subscription set with exactly these hrefs and does not change
     * subscribedPodcastList. A null list changes nothing.
     */
    fun setSubscribePodcastListHref(contents: ArrayList<String>?) {
        val set = hashSetOf<String>()
        if (contents != null) {
            for (content in contents) {
                set.add(content)
            }
        }
        if (contents != null) {
            setPodcastSet(set)
        }
    }

    /**
     * Stores each TagItem._id as a string, so _id 7 becomes "7", and keeps the full list for
     * analytics. A null list changes nothing.
     */
    fun setFollowedTagList(contents: ArrayList<TagItem>?) {
        val set = hashSetOf<String>()
        if (contents != null) {
            for (content in contents) {
                set.add(content._id.toString())
            }
        }
        if (contents != null) {
            followedTagListForAnalytics = contents
            setTagSet(set)
        }
    }

    /**
     * Does the same replacement from bare ids and leaves followedTagListForAnalytics as it was.
     */
    fun setFollowedTagListInt(contents: ArrayList<Int>?) {
        val set = hashSetOf<String>()
        if (contents != null) {
            for (content in contents) {
                set.add(content.toString())
            }
        }
        if (contents != null) {
            setTagSet(set)
        }
    }

    /**
     * Rebuilds notify_podcast_set from scratch. An entry is kept only if its slug is not blank and
     * its flag is exactly true, so a null or false flag drops that podcast.
     */
    fun setPodcastNotifiedList(contents: ArrayList<EpisodeDetail>?) {
        val set = hashSetOf<String>()
        if (contents != null) {
            for (content in contents) {
                Timber.i("podcastTitle:${content.title}   isNotificationEnabled: ${content.isNotificationEnabled}")
                val podcastSlug = content.podcastSlug
                if (!podcastSlug.isNullOrBlank() && content.isNotificationEnabled == true) {
                    set.add(podcastSlug)
                }
            }
        }
        if (contents != null) {
            setNotifyPodcastSet(set)
        }
    }

    /**
     * Replaces seven stored sets at once, and a set that receives no entry is written as empty.
     * Types the when does not match are dropped. For example, (3,"u1"), (17,"42"), (5,"x") give
     * follow_user_set {"u1"}, like_clip_set {"42"}, five empty sets, and "x" is ignored.
     */
    fun setDataFromRelations(relations: ArrayList<Relation>) {
        val userSet = hashSetOf<String>()
        val harkSet = hashSetOf<String>()
        val articleLikeSet = hashSetOf<String>()
        val likeSet = hashSetOf<String>()
        val seriesSet = hashSetOf<String>()
        val episodeLikeSet = hashSetOf<String>()
        val harklistLikeSet = hashSetOf<String>()

        // relation type codes as sent by the server
        relations.forEach { relation ->
            when (relation.type) {
                3 -> {
                    userSet.add(relation.entity)
                }
                9 -> {
                    harkSet.add(relation.entity)
                }
                20 -> {
                    seriesSet.add(relation.entity)
                }
                17 -> {
                    likeSet.add(relation.entity)
                }
                23 -> {
                    articleLikeSet.add(relation.entity)
                }
                21 -> {
                    harklistLikeSet.add(relation.entity)
                }
                22 -> {
                    episodeLikeSet.add(relation.entity)
                }
            }
        }
        setUserSet(userSet)
        setLikeClipSet(likeSet)
        setLikeArticleSet(articleLikeSet)
        setHarklistSet(harkSet)
        setSeriesSet(seriesSet)
        setLikeEpisodeSet(episodeLikeSet)
        setLikeHarklistSet(harklistLikeSet)
    }

    /**
     * Reads preferences on every call, because the follow and like sets have no in-memory cache.
     */
    fun isFollowed(uid: String): Boolean {
        return getUserSet().contains(uid)
    }

    /**
     * Returns false for a null href without reading preferences.
     */
    fun isPodcastSubscribed(href: String?): Boolean {
        return if (href != null) {
            getPodcastSet().contains(href)
        } else {
            false
        }
    }

    /**
     * Reads the mirror, not preferences, so it reflects only changes made through the bookmark
     * setters in this process.
     */
    fun isEpisodeBookmarked(episodeId: String?): Boolean {
        return if (episodeId != null) {
            bookmarkEpisodeSet.contains(episodeId)
        } else {
            false
        }
    }

    fun isArticleBookmarked(articleId: Int?): Boolean {
        return if (articleId != null) {
            bookmarkArticleSet.contains(articleId.toString())
        } else {
            false
        }
    }

    fun isChapterBookmarked(chapterId: Int?): Boolean {
        return if (chapterId != null) {
            bookmarkChapterSet.contains(chapterId.toString())
        } else {
            false
        }
    }

    /**
     * Has no null guard, so a null id becomes "null". Ids stored from Int values never equal that
     * string, so the result is false.
     */
    fun isHarklistBookmarked(questionId: Int?): Boolean {
        return bookmarkHarklistSet.contains(questionId.toString())
    }

    /**
     * A null id becomes "null", which matches only after addInClipBookmarkedSet was called with
     * null.
     */
    fun isClipBookmarked(answerId: Int?): Boolean {
        return bookmarkClipSet.contains(answerId.toString())
    }

    fun isPodcastNotified(slug: String?): Boolean {
        return if (slug != null) {
            getNotifyPodcastSet().contains(slug)
        } else {
            false
        }
    }

    fun isHarklistFollowed(id: Int): Boolean {
        return getHarkSet().contains(id.toString())
    }

    fun isSeriesFollowed(id: Int): Boolean {
        return getSeriesSet().contains(id.toString())
    }

    fun isClipLiked(id: Int): Boolean {
        return getLikeSet().contains(id.toString())
    }

    fun isHarklistLiked(id: Int): Boolean {
        return getHarklistLikeSet().contains(id.toString())
    }

    fun isEpisodeLiked(id: String): Boolean {
        return getEpisodeLikeSet().contains(id)
    }

    fun isArticleLiked(id: Int): Boolean {
        return getArticleLikeSet().contains(id.toString())
    }

    fun setDataChanged(dataChanged: Boolean) {
        isDataChange = dataChanged
    }

    fun isDataChanged(): Boolean {
        return isDataChange
    }

    /**
     * Sets the cached user objects to null and clears cookies. It then resets the tag_bs_* and
     * podcast_bs_* counts, flags and timestamps and blanks user_response. clearData runs last, so
     * its writes are the final ones.
     */
    fun clearDataOnLogout() {
        cachedEpisodeList = null
        meUser = null
        subscribedPodcastList = null
        followedTagListForAnalytics = null
        NetworkModule.clearCookies(SharedPreferenceData.getInstance())
        SharedPreferenceData.setData("user_response", "")
        SharedPreferenceData.setData("tag_bs_shown_count", 0)
        SharedPreferenceData.setData("tag_bs_shown_needed", true)
        SharedPreferenceData.setData("tag_bs_shown_time", 0L)
        SharedPreferenceData.setData("podcast_bs_shown_count", 0)
        SharedPreferenceData.setData("podcast_bs_shown_needed", true)
        SharedPreferenceData.setData("podcast_bs_shown_time", 0L)
        clearData()
    }

    /**
     * Matches on _id rather than Answer equality. singleOrNull also returns null when two entries
     * share an id, which addLikeUnlikeAnswer prevents by removing before it adds.
     */
    fun getAnswerFromLikeUnlikeSet(answer: Answer): Answer? {
        return likeUnlikeAnswerSet.singleOrNull { it._id == answer._id }
    }

    /**
     * Keeps at most one answer per _id by removing the old entry before adding the new one, so the
     * newest state wins. It then sets _likedLiveData (main thread only) so observers see a change.
     */
    fun addLikeUnlikeAnswer(answer: Answer) {
        getAnswerFromLikeUnlikeSet(answer)?.let { a ->
            likeUnlikeAnswerSet.remove(a)
        }
        likeUnlikeAnswerSet.add(answer)
        _likedLiveData.value = count++
    }

    // Sets stored in SharedPreferences
    private fun getHarkSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("follow_harklist_set") ?: hashSetOf()
    }

    private fun getSeriesSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("follow_series_set") ?: hashSetOf()
    }

    private fun getUserSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("follow_user_set") ?: hashSetOf()
    }

    private fun getLikeSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("like_clip_set") ?: hashSetOf()
    }

    private fun getArticleLikeSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("like_article_set") ?: hashSetOf()
    }

    private fun getHarklistLikeSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("like_harklist_set") ?: hashSetOf()
    }

    private fun getEpisodeLikeSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("like_episode_set") ?: hashSetOf()
    }

    /**
     * Public, and also exposed through the podcastSet property.
     */
    fun getPodcastSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("subscribe_podcast_set") ?: hashSetOf()
    }

    fun getBookmarkedEpisodeSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("bookmarked_episode_set") ?: hashSetOf()
    }

    fun getBookmarkedClipSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("bookmarked_answer_set") ?: hashSetOf()
    }

    fun getBookmarkedChapterSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("bookmarked_chapter_set") ?: hashSetOf()
    }

    fun getBookmarkedHarklistSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("bookmarked_question_set") ?: hashSetOf()
    }

    fun getBookmarkedArticleSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("bookmarked_article_set") ?: hashSetOf()
    }

    private fun getNotifyPodcastSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("notify_podcast_set") ?: hashSetOf()
    }

    fun getTagSet(): MutableSet<String> {
        return SharedPreferenceData.getStringSetData("followed_tag_set") ?: hashSetOf()
    }

    /**
     * Each setter writes the whole set under its key, so every change replaces what was stored.
     */
    private fun setUserSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("follow_user_set", set)
    }

    private fun setHarklistSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("follow_harklist_set", set)
    }

    /**
     * The mirror is cleared before addAll because addAll alone would keep ids that were removed
     * from the stored set.
     */
    private fun setBookmarkedHarklistSet(set: Set<String>) {
        bookmarkHarklistSet.clear()
        bookmarkHarklistSet.addAll(set)
        SharedPreferenceData.setStringSetData("bookmarked_question_set", set)
    }

    private fun setBookmarkedClipSet(set: Set<String>) {
        bookmarkClipSet.clear()
        bookmarkClipSet.addAll(set)
        SharedPreferenceData.setStringSetData("bookmarked_answer_set", set)
    }

    private fun setBookmarkedChapterSet(set: Set<String>) {
        bookmarkChapterSet.clear()
        bookmarkChapterSet.addAll(set)
        SharedPreferenceData.setStringSetData("bookmarked_chapter_set", set)
    }

    /**
     * Public so callers can replace the episode bookmarks wholesale. Like the private variants, it
     * updates the mirror and then the stored set.
     */
    fun setBookmarkedEpisodeSet(set: Set<String>) {
        bookmarkEpisodeSet.clear()
        bookmarkEpisodeSet.addAll(set)
        SharedPreferenceData.setStringSetData("bookmarked_episode_set", set)
    }

    fun setBookmarkedArticleSet(set: Set<String>) {
        bookmarkArticleSet.clear()
        bookmarkArticleSet.addAll(set)
        SharedPreferenceData.setStringSetData("bookmarked_article_set", set)
    }

    private fun setSeriesSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("follow_series_set", set)
    }

    private fun setLikeClipSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("like_clip_set", set)
    }

    private fun setLikeArticleSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("like_article_set", set)
    }

    private fun setLikeHarklistSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("like_harklist_set", set)
    }

    private fun setLikeEpisodeSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("like_episode_set", set)
    }

    private fun setPodcastSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("subscribe_podcast_set", set)
    }

    private fun setNotifyPodcastSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("notify_podcast_set", set)
    }

    private fun setTagSet(set: Set<String>) {
        SharedPreferenceData.setStringSetData("followed_tag_set", set)
    }

    fun setProfilePicSignature(signature: String) {
        SharedPreferenceData.setData("profile_pic_signature", signature)
    }

    fun getProfilePicSignature(): String? {
        return SharedPreferenceData.getString("profile_pic_signature")
    }

    /**
     * Serializes the whole list with a new Gson instance on each call and replaces the JSON stored
     * under the key.
     */
    private fun setEpisodeProgressAsJson(progressList: ArrayList<EpisodeProgress>) {
        val jsonData = Gson().toJson(progressList)
        SharedPreferenceData.setData("episode_progress_data", jsonData)
    }

    /**
     * Works like setEpisodeProgressAsJson but writes under article_progress_data.
     */
    private fun setArticleProgressAsJson(progressList: ArrayList<EpisodeProgress>) {
        val jsonData = Gson().toJson(progressList)
        SharedPreferenceData.setData("article_progress_data", jsonData)
    }

    /**
     * Adds entries to memory only, without clearing the set first and without saving.
     */
    fun initializeEpisodeProgressSet(initialEpisodeProgress: ArrayList<EpisodeProgress>) {
        episodeProgressSet.addAll(initialEpisodeProgress)
    }

    /**
     * Applies each update through updateEpisodeProgress, then writes the whole set once more
     * whether or not a user is signed in.
     */
    fun updateAllEpisodeProgress(updatedEpisodeProgress: ArrayList<EpisodeProgress>) {
        for (progress in updatedEpisodeProgress) {
            updateWrapperProgress(progress)
        }
        setEpisodeProgressAsJson(episodeProgressSet.toCollection(arrayListOf()))
    }

    /**
     * Memory ends up with the union of old and new entries, but the stored JSON holds only
     * newProgress. For example, memory {A} plus [B] gives memory {A, B} and storage [B].
     */
    fun addAllEpisodeProgress(newProgress: ArrayList<EpisodeProgress>) {
        episodeProgressSet.addAll(newProgress)
        setEpisodeProgressAsJson(newProgress)
    }

    /**
     * Public entry point that hands each update to the private updateEpisodeProgress.
     */
    fun updateWrapperProgress(episodeProgress: EpisodeProgress) {
        updateEpisodeProgress(episodeProgress)
    }

    /**
     * Removes the entry with the same slug pair before adding the new one, so only one progress
     * entry is kept per episode or article.
     */
    private fun updateEpisodeProgress(episodeProgress: EpisodeProgress) {
        getEpisodeProgressFromSlug(episodeProgress)?.apply {
            episodeProgressSet.remove(this)
        }
        episodeProgressSet.add(episodeProgress)

        // only persisted locally while no user is signed in
        if (meUser == null)
            setEpisodeProgressAsJson(episodeProgressSet.toCollection(arrayListOf()))
    }

    private fun getEpisodeProgressFromSlug(episodeProgress: EpisodeProgress): EpisodeProgress? {
        var result: EpisodeProgress? = null
        // Articles match on publisherSlug plus articleSlug, and all types other than chapters
        // match on podcastSlug plus episodeSlug. A chapter never matches, so a new chapter entry
        // sits beside earlier ones unless equals treats them as the same.
        when(episodeProgress.type) {
            EpisodeProgress.ARTICLE -> {
                for (progress in episodeProgressSet) {
                    if (episodeProgress.publisherSlug == progress.publisherSlug && episodeProgress.articleSlug == progress.articleSlug) {
                        result = progress
                        break
                    }
                }
            }
            EpisodeProgress.CHAPTER -> {

            }
            else -> {
                for (progress in episodeProgressSet) {
                    if (episodeProgress.podcastSlug == progress.podcastSlug && episodeProgress.episodeSlug == progress.episodeSlug) {
                        result = progress
                        break
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns the first entry whose podcast and episode slugs both match, found by a linear scan
     * over entries of any type. It returns null when the detail is null, either slug is blank, or
     * nothing matches.
     */
    fun getEpisodeProgressFromEpisodeDetail(episodeDetail: EpisodeDetail?): EpisodeProgress? {
        var result: EpisodeProgress? = null
        if (episodeDetail != null && !episodeDetail.podcastSlug.isNullOrBlank() && !episodeDetail.episodeSlug.isNullOrBlank()) {
            for (progress in episodeProgressSet) {
                if (episodeDetail.podcastSlug == progress.podcastSlug && episodeDetail.episodeSlug == progress.episodeSlug) {
                    result = progress
                    break
                }
            }
        }

        return result
    }

    /**
     * Does the same scan keyed on publisherSlug and articleSlug. It returns null for a null
     * article, a blank slug or no match.
     */
    fun getArticleProgressFromArticle(article: Article?): EpisodeProgress? {
        var result: EpisodeProgress? = null
        if (article != null && !article.publisherSlug.isNullOrBlank() && !article.articleSlug.isNullOrBlank()) {
            for (progress in episodeProgressSet) {
                if (article.publisherSlug == progress.publisherSlug && article.articleSlug == progress.articleSlug) {
                    result = progress
                    break
                }
            }
        }

        return result
    }

    /**
     * Checks three places in turn: the in-memory field, then device_id in preferences, then a new
     * random UUID that is saved so later launches reuse it. The !! is safe here because each
     * branch leaves deviceId non-blank.
     */
    fun getUniqueDeviceId(): String {
        if (deviceId.isNullOrBlank()) {
            deviceId = SharedPreferenceData.getString("device_id")
            if (deviceId.isNullOrBlank()) {
                deviceId = UUID.randomUUID().toString()
                SharedPreferenceData.setData("device_id", deviceId!!)
            }
        }
        return deviceId!!
    }

    /**
     * The stored flag is sticky: the first call on a later calendar day stores false, and every
     * call after that returns false at once. For example, a first call at Monday 10:00 gives true,
     * Monday 22:00 gives true, and Tuesday gives false for good.
     */
    fun isFirstDayOpen(): Boolean {
        val firstDayBoolean = SharedPreferenceData.getBoolean("first_open_app_boolean", true)
        if (!firstDayBoolean) {
            return firstDayBoolean
        }
        // A stored 0 means no timestamp yet, so the current time is saved as the first-open
        // moment.
        var firstDayTimeStamp = SharedPreferenceData.getLong("first_open_app_timestamp")
        if (firstDayTimeStamp == 0L) {
            firstDayTimeStamp = System.currentTimeMillis()
            SharedPreferenceData.setData("first_open_app_timestamp", firstDayTimeStamp)
        }

        // compare today's date with the stored first-open date
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = System.currentTimeMillis()
        val nowDate = nowCalendar.time

        val firstOpenCalendar = Calendar.getInstance()
        firstOpenCalendar.timeInMillis = firstDayTimeStamp
        val firstOpenDate = firstOpenCalendar.time

        // Date.date, month and year give the day of month, month and years since 1900 in the
        // default time zone. All three being equal means the same local calendar day.
        val isFirstDay =
            firstOpenDate.date == nowDate.date && firstOpenDate.month == nowDate.month && firstOpenDate.year == nowDate.year
        SharedPreferenceData.setData("first_open_app_boolean", isFirstDay)
        return isFirstDay
    }

    /**
     * Uses the same logic as isFirstDayOpen but on its own keys. Its timestamp is set on this
     * method's first call, so it returns true only on that calendar day.
     */
    fun isSecondDayOpen(): Boolean {
        val secondDayBoolean = SharedPreferenceData.getBoolean("second_open_app_boolean", true)
        if (!secondDayBoolean) {
            return secondDayBoolean
        }
        var secondDayTimeStamp = SharedPreferenceData.getLong("second_open_app_timestamp")
        if (secondDayTimeStamp == 0L) {
            secondDayTimeStamp = System.currentTimeMillis()
            SharedPreferenceData.setData("second_open_app_timestamp", secondDayTimeStamp)
        }

        // compare today's date with the stored date
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = System.currentTimeMillis()
        val nowDate = nowCalendar.time

        val secondDayCalendar = Calendar.getInstance()
        secondDayCalendar.timeInMillis = secondDayTimeStamp
        val secondDayDate = secondDayCalendar.time

        val isSecondDay =
            secondDayDate.date == nowDate.date && secondDayDate.month == nowDate.month && secondDayDate.year == nowDate.year
        SharedPreferenceData.setData("second_open_app_boolean", isSecondDay)
        return isSecondDay
    }

    /**
     * Replaces the stored and mirrored harklist bookmarks with exactly these ids. An empty list
     * clears them.
     */
    fun setBookmarkedHarklists(questions: List<Int>) {
        val set = hashSetOf<String>()
        questions.forEach {
            set.add(it.toString())
        }
        setBookmarkedHarklistSet(set)
    }

    fun setBookmarkedArticles(articles: List<Int>) {
        val set = hashSetOf<String>()
        articles.forEach {
            set.add(it.toString())
        }
        setBookmarkedArticleSet(set)
    }

    fun setBookmarkedClips(answers: List<Int>) {
        val set = hashSetOf<String>()
        answers.forEach {
            set.add(it.toString())
        }
        setBookmarkedClipSet(set)
    }

    /**
     * Returns true at most once per local calendar day, and the very first call stores the current
     * time and returns true. For example, with Monday 09:00 stored, Monday 18:00 gives false with
     * no write. Tuesday 08:00 gives true and stores Tuesday 08:00.
     */
    fun isSectionImpressionTimeValid(): Boolean {
        var isTimeValid = true
        val firstDayTimeStamp =
            SharedPreferenceData.getLong("section_impression_sent_timestamp")
        if (firstDayTimeStamp == 0L) {
            SharedPreferenceData.setData(
                "section_impression_sent_timestamp",
                System.currentTimeMillis()
            )
            return true
        }

        // compare today's date with the date of the last sent impression
        val nowCalendar = Calendar.getInstance()
        nowCalendar.timeInMillis = System.currentTimeMillis()
        val nowDate = nowCalendar.time

        val firstOpenCalendar = Calendar.getInstance()
        firstOpenCalendar.timeInMillis = firstDayTimeStamp
        val firstOpenDate = firstOpenCalendar.time

        isTimeValid =
            !(firstOpenDate.date == nowDate.date && firstOpenDate.month == nowDate.month && firstOpenDate.year == nowDate.year)
        if (isTimeValid) {
            SharedPreferenceData.setData(
                "section_impression_sent_timestamp",
                System.currentTimeMillis()
            )
        }
        return isTimeValid
    }

    /**
     * Null or empty answers give an empty list, never null, and a null question returns the
     * answers untouched. Otherwise, when the question uses the alternate image or its type is
     * "YourHarkWeekly", each Answer is changed in place and the same list is returned.
     */
    fun getAnswerListWithUpdatedAnswerWeeklyAndAlternate(
        question: Question?,
        answers: List<Answer>?
    ): List<Answer>? {
        if (answers.isNullOrEmpty()) {
            return emptyList()
        }
        if (question == null) return answers

        if (question.isAlternateImage() || question.getHarkType() == "YourHarkWeekly") {
            answers.forEach {
                it.displayAlternateImage = question.isAlternateImage()
                it.harklistType = question.getHarkType()
            }
        }
        return answers
    }

    // Accessor functions in the form the callers use; the properties' own JVM accessors are
    // renamed so both forms stand.
    fun getAudioBook() = audioBook
    fun getClipBlockingMsg() = clipBlockingMsg
    fun getFollowedTagListForAnalytics() = followedTagListForAnalytics
    fun getHarklistMaxClipDownloadLimit() = harklistMaxClipDownloadLimit
    fun getHarklistMaxClipDownloadLimitMessage() = harklistMaxClipDownloadLimitMessage
    fun getHomeUiVersion() = homeUiVersion
    fun getLikedLiveData() = likedLiveData
    fun getMeUser() = meUser
    fun getNotificationToken() = notificationToken
    fun getSubscribedPodcastList() = subscribedPodcastList
    fun getUserIdentity() = userIdentity
    fun getVoicedarticle() = voicedarticle
    /**
     * These properties read preferences on every access rather than caching the set.
     */
    @get:JvmName("podcastSet") val podcastSet: MutableSet<String> get() = getPodcastSet()
    @get:JvmName("tagSet") val tagSet: MutableSet<String> get() = getTagSet()
    fun setAppStartTime(value: Long) { appStartTime = value }
    fun setCachedEpisodeList(value: LiveData<Resource<List<EpisodeDetail>>>?) { cachedEpisodeList = value }
    fun setClipBlockingMsg(value: String) { clipBlockingMsg = value }
    fun setDeviceHeight(value: Int) { deviceHeight = value }
    fun setGotInitialApisResponse(value: Boolean) { isGotInitialApisResponse = value }
    fun setHarklistMaxClipDownloadLimit(value: Int) { harklistMaxClipDownloadLimit = value }
    fun setHarklistMaxClipDownloadLimitMessage(value: String) { harklistMaxClipDownloadLimitMessage = value }
    fun setHomeUiVersion(value: String) { homeUiVersion = value }
    fun setNotificationToken(value: String) { notificationToken = value }
    fun setRefreshBookmarkScreen(value: Boolean) { refreshBookmarkScreen = value }
    fun setRefreshHomeScreen(value: Boolean) { refreshHomeScreen = value }
    fun setRefreshMyEpisode(value: Boolean) { refreshMyEpisode = value }
    fun setRefreshMyPodcast(value: Boolean) { refreshMyPodcast = value }
    fun setUpdateExploreSearchTag(value: Boolean) { updateExploreSearchTag = value }
    fun setUserIdentity(value: UserIdentity?) { userIdentity = value }
    fun setWidthHeight(value: Int) { widthHeight = value }
}

/*
 * Holds UI state shared across screens: a notification flag, the rules for when to show the tag
 * and podcast selection bottom sheets, and the last active player playlist. Repository results
 * arrive as LiveData, and the class either returns them directly or routes them through
 * loaderState and copies successful data into private fields or LiveData. The prompt rules persist
 * a shown-count, a last-shown time and a still-needed flag in SharedPreferenceData, so limits hold
 * across app restarts. The tag prompt hands over to the podcast prompt once its own limit is used
 * up or the user already has tags. Playlists are saved as Gson JSON under one of three keys on
 * Dispatchers.IO, and the getters read them back and post the results on the main thread.
 */
package com.dallevik.podcast.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.player.HomePlayerPlaylistItem
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.NotificationRepository
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.EpisodeProgress
import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.networkmodule.network.responses.TagResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.player.HarkPlayer
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * bookmarkRepository is kept here and is also handed to BaseViewModel.
 */
class NotificationViewModel(
    private val notificationRepository: NotificationRepository,
    private val questionRepository: QuestionRepository,
    private val userRepository: UserRepository,
    private val bookmarkRepository :BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    companion object{
        /**
         * Each reason maps to a fixed analytics string in getPopUpReasonFromPopup, which covers
         * every constant.
         */
        enum class PopUpReason{
            ScrolledToContent,
            ReturnToHomeScreen,
            ReturnToPodcastScreen
        }
        /**
         * When the tag prompt's stored count reaches this value, every later
         * showTagSelectionBottomSheet call falls through to the podcast prompt.
         */
        const val promptTime = 3 //Maximum number of times the tag prompt is shown.
        const val podcastPromptTime = 3 //Maximum number of times the podcast prompt is shown.
        const val hours24 = 86400000 //Minimum interval between two prompts, in milliseconds.
    }

    /**
     * Built with false and 0. clearNotification pushes this same instance to observers to reset
     * what they show.
     */
    val notificationResponse = NotificationResponse(false,0)
    /**
     * Stays null until getTagsInStartForBS gets a successful fetch. getFetchedTagList returns it
     * as is.
     */
    private var tagListForPrompt :ArrayList<TagItem>? = null
    /**
     * Filled only by getTagResponseForChildTag. getMatchingChildTags returns null until it is set.
     */
    private var tagResponseForLessLiked :TagResponse? = null
    var returnFromOtherScreen :Boolean = false
    var libraryVisibleScreenIndex :Int = 0 // [0] This is the index which is selected on library tab.
    var showDownloadedEpisodesOnly : Boolean = false // [false] Flag indicating show only downloaded episodes
    var showDownloadedHarklistOnly : Boolean = false // [false] Flag indicating show only downloaded harklists
    /**
     * Set to true by showTagSelectionBottomSheet and set to either value through
     * updateTagPopupLiveData.
     */
    private val _showTagSelectionBSLiveData = MutableLiveData<Boolean>()
    val showTagSelectionBSLiveData :LiveData<Boolean>
    get() = _showTagSelectionBSLiveData

    private val _showPodcastSelectionBSLiveData = MutableLiveData<Boolean>()
    val showPodcastSelectionBSLiveData :LiveData<Boolean>
        get() = _showPodcastSelectionBSLiveData

    private val _checkNotificationResponse = MutableLiveData<NotificationResponse>()
    val checkNotificationResponse :LiveData<NotificationResponse>
    get() = _checkNotificationResponse

    private val _refreshForPromptLiveData = MutableLiveData<Boolean>()
    val refreshForPromptLiveData :LiveData<Boolean>
        get() = _refreshForPromptLiveData

    private val _downloadSwitchLiveData = MutableLiveData<String>()
    val downloadSwitchLiveData :LiveData<String>
        get() = _downloadSwitchLiveData

    private val _homePlaylistLiveData = MutableLiveData<List<HomePlayerPlaylistItem>>()
    val homePlaylistLiveData :LiveData<List<HomePlayerPlaylistItem>>
        get() = _homePlaylistLiveData
    private val _bookmarkPlaylistLiveData = MutableLiveData<List<BookmarkPlayerPlaylistItem>>()
    val bookmarkPlaylistLiveData :LiveData<List<BookmarkPlayerPlaylistItem>>
        get() = _bookmarkPlaylistLiveData

    private val _downloadedPlaylistLiveData = MutableLiveData<List<BookmarkPlayerPlaylistItem>>()
    val downloadedPlaylistLiveData :LiveData<List<BookmarkPlayerPlaylistItem>>
        get() = _downloadedPlaylistLiveData

    /**
     * Acts only as a hub for repository sources. Their callbacks run only while this mediator has
     * an active observer, so a screen must observe it for the notification and tag fetches to be
     * stored.
     */
    val loaderState = MediatorLiveData<LoaderState>()

    fun getNotification() {
        // Each call adds a new source. Loading and error states are ignored, and a success with
        // null data changes nothing.
        loaderState.addSource(notificationRepository.checkNotification()) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { notificationResponse ->
                        _checkNotificationResponse.value = notificationResponse
                    }
                }
                else -> {}
            }
        }
    }

    fun clearNotification(){
        // Pushes the default response built at construction, not a fresh server value.
        _checkNotificationResponse.value = notificationResponse
    }

    fun updateNotification() : LiveData<Resource<Any>> {
        return notificationRepository.updateNotification()
    }

    fun episodeProgressHit(
        podcastSlug: String,
        episodeSlug: String,
        resumeTime: Int,
        duration: Int
    ) : LiveData<Resource<EpisodeProgress>>{
        Timber.i("episodeProgress hit podcastSlug:"+podcastSlug+" episodeSlug: "+episodeSlug+" resumeTime: "+resumeTime+" Duration:"+duration)
        // Articles use the same progress call. Only the final type argument differs: EPISODE here,
        // ARTICLE below.
        return userRepository.episodeProgress(podcastSlug,episodeSlug,resumeTime,duration,EpisodeProgress.EPISODE)
    }

    fun articleProgressHit(
        publisherSlug: String,
        articleSlug: String,
        resumeTime: Int,
        duration: Int
    ) : LiveData<Resource<EpisodeProgress>>{
        Timber.i("articleProgress hit publisherSlug:"+publisherSlug+" articleSlug: "+articleSlug+" resumeTime: "+resumeTime+" Duration:"+duration)
        return userRepository.episodeProgress(publisherSlug,articleSlug,resumeTime,duration,EpisodeProgress.ARTICLE)
    }

    fun playtrackHit(
        answer: Answer? = null,
        question: Question? = null,
        episodeDetail: EpisodeDetail? = null
    ): LiveData<Resource<Any>> {
        // The screen name is read when the call is made, so it reflects whichever screen
        // HarkAnalytics last recorded.
        return userRepository.playtrackApi(answer, question, episodeDetail,HarkAnalytics.currentScreenName)
    }

    fun sectionImpressionTrackHit(categoryId: Int, title: String): LiveData<Resource<Any>> {
       return userRepository.sectionImpressionApi(categoryId,title)
    }

    fun fetchEpisodeProgress(timestamp: Long = 0): LiveData<Resource<List<EpisodeProgress>>> {
        // The default 0 is passed through unchanged to the repository.
        return userRepository.fetchEpisodeProgress(timestamp)
    }

    fun fetchAnswerListFromQuestionId(
        from: Int,
        limit: Int,
        questionId: Int
    ): LiveData<Resource<List<Answer>>> {
        return questionRepository.fetchAnswerListFromQuestionId(from, limit, questionId)
    }

    fun fetchNextGeneratedPlaylist(answerId: Int): LiveData<Resource<List<Question>>> {
        return questionRepository.fetchNextPlaylist(answerId)
    }

    /**
     * Shows the tag prompt at most promptTime times, at least 24 hours apart. Example: first call
     * with count 0 and time 0 shows it and stores count 1. A call 10 hours later shows nothing and
     * does not fall back to the podcast prompt. A call 25 hours after the first shows it again.
     * After the third showing, count is 3, so every later call goes to showPodcastSelectionPrompt.
     */
    fun showTagSelectionBottomSheet(popUpReason: PopUpReason) {
        // The condition amounts to: no logged-in user, or a user with an empty tag set.
        if ((HarkClient.meUser != null && HarkClient.tagSet.isEmpty()) || HarkClient.meUser == null) {//Ensure if user has already selected any tag then don't show popup else show
            val timeWhenPromptShown: Long = SharedPreferenceData.getLong("tag_bs_shown_time", 0)
            val timesPromptShown: Int = SharedPreferenceData.getInt("tag_bs_shown_count", 0)
            val promptStillNeeded: Boolean =
                SharedPreferenceData.getBoolean("tag_bs_shown_needed", true)

            val currentTime = System.currentTimeMillis()
            val promptvalue : Int = timesPromptShown
            if(promptvalue<promptTime){//3
                // A stored time of 0 means never shown. The comparison is strict, so a call
                // exactly 24 hours later is still blocked.
                if ((timeWhenPromptShown == 0L || timeWhenPromptShown + hours24 < currentTime) && promptStillNeeded && timesPromptShown < promptTime) {
                    SharedPreferenceData.setData("tag_bs_shown_time", currentTime)
                    SharedPreferenceData.setData("tag_bs_shown_count", timesPromptShown + 1)
                    // The showing that brings the count to promptTime also clears the needed flag.
                    // getTagsInStartForBS reads the same flag.
                    if (timesPromptShown + 1 == promptTime){
                        SharedPreferenceData.setData("tag_bs_shown_needed", false)
                    }

                    AnalyticsUtility.trackEvent(
                        "select_tags_popup_shown",
                        AnalyticsMap.addDataInMap(
                            data = mapOf(
                                "reason" to getPopUpReasonFromPopup(popUpReason),
                                "pop_up_show_number" to timesPromptShown
                            )
                        )
                    )

                    // LiveData.setValue must run on the main thread, so callers must be on it.
                    _showTagSelectionBSLiveData.value = true
                }
            }else{
                showPodcastSelectionPrompt(popUpReason)
            }
        }else{
            showPodcastSelectionPrompt(popUpReason)
        }
    }

    fun getPopUpReasonFromPopup(popUpReason: PopUpReason) :String{
        return when(popUpReason){
            PopUpReason.ScrolledToContent -> "ScrolledToContentThreshold"
            PopUpReason.ReturnToHomeScreen -> "ReturnFromTabChange"
            PopUpReason.ReturnToPodcastScreen -> "MyPodcastAppeared"
        }
    }

    /**
     * Unlike showPodcastSelectionPrompt, this has no time gap, no cap and no needed flag. Each
     * call still raises the shared podcast count. Example: a stored count of 2 becomes 3 here, and
     * after that the timed prompt's count check always fails.
     */
    fun showPodcastSelectionPromptFromPodcast(popUpReason: PopUpReason){
        if ((HarkClient.meUser != null && HarkClient.podcastSet.isEmpty()) || HarkClient.meUser == null) {//Ensure if user has already selected any podcast then don't show popup else show
            var timesPromptShown: Int = SharedPreferenceData.getInt("podcast_bs_shown_count", 0)
            timesPromptShown += 1
            SharedPreferenceData.setData("podcast_bs_shown_count",timesPromptShown)
            AnalyticsUtility.trackEvent("select_podcasts_popup_shown", AnalyticsMap.addDataInMap(data = mapOf("reason" to getPopUpReasonFromPopup(popUpReason),
                "pop_up_show_number" to timesPromptShown)))
            updatePodcastPopupLiveData(true)
        }
    }

    fun showPodcastSelectionPrompt(popUpReason: PopUpReason){
        if ((HarkClient.meUser != null && HarkClient.podcastSet.isEmpty()) || HarkClient.meUser == null) {//Ensure if user has already selected any podcast then don't show popup else show
            val timeWhenPromptShown: Long = SharedPreferenceData.getLong("podcast_bs_shown_time", 0)
            var timesPromptShown: Int = SharedPreferenceData.getInt("podcast_bs_shown_count", 0)
            val promptStillNeeded: Boolean =
                SharedPreferenceData.getBoolean("podcast_bs_shown_needed", true)

            val currentTime = System.currentTimeMillis()
            // Shows the prompt only when the count is below podcastPromptTime, at least 24 hours
            // (strictly) have passed since the last showing or it was never shown, and the needed
            // flag is still true.
            if (timesPromptShown < podcastPromptTime && (timeWhenPromptShown == 0L || timeWhenPromptShown + hours24 < currentTime) && promptStillNeeded && timesPromptShown < podcastPromptTime) {
                SharedPreferenceData.setData("podcast_bs_shown_time", currentTime)
                // The pre-increment means the stored count and the count reported to analytics are
                // both the new 1-based value.
                SharedPreferenceData.setData("podcast_bs_shown_count", ++timesPromptShown)
                // Reaching the cap turns off the needed flag, so later calls stop here even if the
                // count is reset.
                if (timesPromptShown == podcastPromptTime){
                    SharedPreferenceData.setData("podcast_bs_shown_needed", false)
                }
                AnalyticsUtility.trackEvent(
                    "select_podcasts_popup_shown",
                    AnalyticsMap.addDataInMap(
                        data = mapOf(
                            "reason" to getPopUpReasonFromPopup(popUpReason),
                            "pop_up_show_number" to timesPromptShown
                        )
                    )
                )
                _showPodcastSelectionBSLiveData.value = true
            }
        }
    }

    fun updateRefreshLiveData(refresh : Boolean){
        _refreshForPromptLiveData.value = refresh
    }

    fun updateTagPopupLiveData(update: Boolean) {
        _showTagSelectionBSLiveData.value = update
    }

    fun updateDownloadOnlyLiveData() {
        // setValue delivers synchronously, so observers that are active at this moment see
        // "update" and then "". An observer that becomes active later only gets "", the latest
        // value.
        _downloadSwitchLiveData.value = "update"
        _downloadSwitchLiveData.value = ""
    }

    fun updatePodcastPopupLiveData(update: Boolean) {
        _showPodcastSelectionBSLiveData.value = update
    }


    fun getTagsInStartForBS(){
        // The if has no braces, so it guards only the addSource call. Once the third tag prompt
        // clears the flag, the tag list is no longer fetched.
        if (SharedPreferenceData.getBoolean("tag_bs_shown_needed", true))//Fetch this only when we have to show it
        loaderState.addSource(userRepository.fetchTagList()){
            when(it.status){
                Status.SUCCESS ->{
                    // The list is stored only on success. Earlier failures leave any previously
                    // stored list in place.
                    tagListForPrompt = it.data?.tagList as ArrayList<TagItem>?
                }
                else -> {}
            }
        }
    }

    /**
     * To follow/unfollow podcast series
     * @param seriesId Series Id of the Podcast to be followed/unfollowed
     * @param follow Flag to indicate if Podcast is to be followed [TRUE] or unfollowed [FALSE]
     */
    fun followUnfollowSeries(seriesId : Int,follow: Boolean) : LiveData<Resource<Any>>{
       // follow chooses between the follow and unfollow endpoints. Both return the repository's
       // LiveData directly.
       return if(follow) userRepository.followSeries(seriesId)
        else userRepository.unfollowSeries(seriesId)
    }

    fun getFetchedTagList():List<TagItem>?{
        return tagListForPrompt
    }

    //Its for getting tags to match for childtag suggestions.
    fun getTagResponseForChildTag() {
        loaderState.addSource(userRepository.fetchTagList()){
            when(it.status){
                Status.SUCCESS ->{
                    tagResponseForLessLiked = it.data
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null if the tag response has not loaded or has no child list. Otherwise it keeps the
     * child tags whose _id is in tags. Example: tags [3, 7] and child ids 3 and 5 give just the
     * item with id 3.
     */
    fun getMatchingChildTags(tags: List<Int>): List<TagItem>? {
        return tagResponseForLessLiked?.childTagList?.filter {
            tags.contains(it._id)
        }
    }

    /**
     * Saves only the playlist family the LastActivePlaylist says is playing and blanks the other
     * two keys. If none of its three checks is true, no playlist key is touched, but
     * last_active_playlist is still written. Any failure, including OutOfMemoryError, which is not
     * an Exception and needs its own catch, blanks all four keys so no half-saved state remains.
     */
    fun saveLastActivePlaylist(lastActivePlaylist: LastActivePlaylist) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (lastActivePlaylist.isHomePlaylistPlaying()) {
                    SharedPreferenceData.setData(
                        "last_home_playlist",
                        Gson().toJson(HarkPlayer.homePlayerPlaylist)
                    )
                    // Blanking works because the getters treat a null or blank string as an empty
                    // playlist.
                    SharedPreferenceData.setData("last_bookmark_playlist", "")
                    SharedPreferenceData.setData("last_downloaded_playlist", "")
                } else if (lastActivePlaylist.isBookmarkPlaylistPlaying()) {
                    SharedPreferenceData.setData(
                        "last_bookmark_playlist",
                        Gson().toJson(HarkPlayer.bookmarkPlayerPlaylist)
                    )
                    SharedPreferenceData.setData("last_home_playlist", "")
                    SharedPreferenceData.setData("last_downloaded_playlist", "")
                } else if (lastActivePlaylist.isDownloadedPlaylistPlaying()) {
                    SharedPreferenceData.setData(
                        "last_downloaded_playlist",
                        Gson().toJson(HarkPlayer.downloadedPlayerPlaylist)
                    )
                    SharedPreferenceData.setData("last_home_playlist", "")
                    SharedPreferenceData.setData("last_bookmark_playlist", "")
                }
                // Written after the playlist keys, so it is skipped if serializing the playlist
                // throws.
                SharedPreferenceData.setData(
                    "last_active_playlist",
                    Gson().toJson(lastActivePlaylist)
                )
            }catch (e : OutOfMemoryError){
                SharedPreferenceData.setData("last_active_playlist", "")
                SharedPreferenceData.setData("last_home_playlist", "")
                SharedPreferenceData.setData("last_bookmark_playlist", "")
                SharedPreferenceData.setData("last_downloaded_playlist", "")
            }catch (e: Exception){
                SharedPreferenceData.setData("last_active_playlist", "")
                SharedPreferenceData.setData("last_home_playlist", "")
                SharedPreferenceData.setData("last_bookmark_playlist", "")
                SharedPreferenceData.setData("last_downloaded_playlist", "")
            }
        }
    }

    /**
     * Reads and parses on IO, then switches to Main because setValue needs the main thread. A
     * blank key, a null parse result or any exception all produce an empty list, so observers
     * always get a value.
     */
    fun getLastHomePlaylistData(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val playlist =
                    SharedPreferenceData.getString("last_home_playlist")
                if (!playlist.isNullOrBlank()) {
                    val homeArray = convertStringToHomePlaylistArray(playlist)
                    withContext(Dispatchers.Main) {
                        _homePlaylistLiveData.value = homeArray ?: emptyList()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        _homePlaylistLiveData.value = emptyList()
                    }
                }
            } catch (e: Exception) {
                Timber.i("Exception caught  $e")
                withContext(Dispatchers.Main) {
                    _homePlaylistLiveData.value = emptyList()
                }
            }
        }
    }

    fun getLastBookmarkAndDownloadPlaylistData(fromBookmark : Boolean){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // fromBookmark chooses both the preference key and, below, which LiveData receives
                // the result. Both use the same item type.
                val playlist = if(fromBookmark) SharedPreferenceData.getString(
                    "last_bookmark_playlist")
                else SharedPreferenceData.getString(
                    "last_downloaded_playlist")
                if (!playlist.isNullOrBlank()) {
                    val bookmarkArray = convertStringToBookmarkDownloadPlaylistArray(playlist)
                    withContext(Dispatchers.Main) {
                        if(fromBookmark) _bookmarkPlaylistLiveData.value = bookmarkArray ?: emptyList()
                        else _downloadedPlaylistLiveData.value = bookmarkArray ?: emptyList()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        if(fromBookmark) _bookmarkPlaylistLiveData.value =  emptyList()
                        else _downloadedPlaylistLiveData.value = emptyList()
                    }
                }
            } catch (e: Exception) {
                // Errors are logged and become an empty list for the chosen LiveData, matching the
                // home playlist getter.
                Timber.i("Exception caught  $e")
                withContext(Dispatchers.Main) {
                    if(fromBookmark) _bookmarkPlaylistLiveData.value =  emptyList()
                    else _downloadedPlaylistLiveData.value = emptyList()
                }
            }
        }
    }

    fun convertStringToHomePlaylistArray(jsonString: String): ArrayList<HomePlayerPlaylistItem>? {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // HomePlayerPlaylistItem objects instead of untyped maps.
        val itemListType: Type =
            object : TypeToken<ArrayList<HomePlayerPlaylistItem>>() {}.type
        // Malformed JSON makes Gson throw, and the calling getter catches it. A JSON null gives a
        // null result, which callers replace with an empty list.
        return gson.fromJson(jsonString, itemListType)
    }

    fun convertStringToBookmarkDownloadPlaylistArray(jsonString: String): ArrayList<BookmarkPlayerPlaylistItem>? {
        val gson = Gson()
        val itemListType: Type =
            object : TypeToken<ArrayList<BookmarkPlayerPlaylistItem>>() {}.type
        // Serves both the bookmark and the downloaded playlists, since both are stored as lists of
        // BookmarkPlayerPlaylistItem.
        return gson.fromJson(jsonString, itemListType)
    }
}

/*
 * Runs playback as a MediaBrowserServiceCompat. It owns a media session, an ExoPlayer and, when a
 * Cast context can be obtained, a CastPlayer, and it forwards player events to every registered
 * MusicServiceListener. Browse clients walk a tree whose ids are path segments joined with
 * HARK_SEPARATOR: onLoadChildren fetches each level through the view models and caches it as a
 * MediaSource in listMap under that id. onPlayFromMediaId later splits a chosen id back into
 * segments, looks those sources up in listMap and hands a list and index to HarkPlayer, so a level
 * must be browsed before its items can play. The service registers itself in
 * HarkPlayer.musicService when constructed, and onCreate must run before any playback method
 * because it sets currentPlayer.
 */
package com.dallevik.podcast.player

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaDescription
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.automotive.MediaSource
import com.dallevik.podcast.feature.bookmark.AllBookmarkViewModel
import com.dallevik.podcast.feature.cast.CastMediaItemConverter
import com.dallevik.podcast.feature.download.CombineDownloadItem
import com.dallevik.podcast.feature.download.DownloadViewModel
import com.dallevik.podcast.feature.home.HomeViewModel
import com.dallevik.podcast.feature.player.MusicNotificationPlayer
import com.dallevik.podcast.feature.podcast.MyEpisodeViewModel
import com.dallevik.podcast.feature.profile.MyHarklistViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.toMediaItem
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.CombineBookmarkItem
import com.dallevik.podcast.networkmodule.network.responses.CombineHomeItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.HomeItemType
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import timber.log.Timber
import unnamed.toMediaMetadataCompat
import unnamed.toMediaMetadataCompatForIntro

open class MusicService : MediaBrowserServiceCompat(){

    /**
     * Fills a caller-supplied MediaDescription.Builder in place and returns nothing, so the caller
     * must still call build() and use the result. The title and icon URI come from the arguments,
     * and subtitle and description are set to empty strings. The icon bitmap is set even when it
     * is the default null, which replaces any bitmap already on the builder. Uri.parse does not
     * validate its input, so a malformed imageIconUri becomes a Uri object rather than an
     * exception.
     */
    fun updateNotificationTitleAndImage(
        title: String,
        imageIconUri: String,
        mediaDescriptionBuilder: MediaDescription.Builder,
        bitmap: Bitmap? = null
    ) {
        mediaDescriptionBuilder.setTitle(title).setSubtitle("").setDescription("")
            .setIconUri(Uri.parse(imageIconUri))
            .setIconBitmap(bitmap)

    }
    private var mAudioNoisyReceiverRegistered: Boolean = false

    /**
     * Holds the last playback state seen by PlayerEventListener.onPlaybackStateChanged. It starts
     * at 0, which is none of the Player.STATE_* values (1 to 4), so the first reported state
     * always passes the change check there. One value serves whichever player is current, and
     * switchToPlayer does not reset it.
     */
    private var currentState = 0

    /**
     * Acts as the hub for the LiveData that onLoadChildren attaches with addSource, and each
     * source's Observer answers one detached browse Result. A MediatorLiveData only observes its
     * sources while it has an active observer of its own, which is why a forever observer is
     * attached as soon as it is built.
     */
    private val loaderStateMediatorLiveData = MediatorLiveData<LoaderState>().also { liveData ->
        // Keeps the mediator active so that its added sources are observed.
        liveData.observeForever { loaderStateObserver(it) }
    }

    private val mediaIdToChildren = mutableMapOf<String, MutableList<MediaMetadataCompat>>()
    /**
     * The [ViewModel]s for your services.
     */
    private val myEpisodeViewModel: MyEpisodeViewModel = get()
    /**
     * These view models are resolved through Koin's get() while the service object is being
     * constructed, so the Koin modules must be started before the system instantiates this
     * service.
     */
    private val myHarklistViewModel: MyHarklistViewModel = get()
    private val allBookmarkViewModel: AllBookmarkViewModel = get()
    internal val downloadViewModel: DownloadViewModel = get()
    internal val homeViewModel: HomeViewModel = get()


    /**
     * Media library for the browsable root: maps media ids to the sources of their children.
     */
    internal val listMap: HashMap<String, MediaSource> = HashMap()
    private var pathList: ArrayList<String> = ArrayList()

    companion object {
        // Gives the number of seconds between play_time analytics events. sendPlayTimeAnalytics
        // multiplies it by 1000, so at most one such event goes out every 10000 ms.
        const val PLAY_TIME_EVENT_SEND_DURATION = 10
        // Joins path segments into browse ids. Kotlin's split(String) treats it literally, so its
        // characters do not act as regex symbols when onPlayFromMediaId and onLoadChildren split
        // ids apart.
        const val HARK_SEPARATOR = "^*/*^"
        const val HARK_ROOT = "__ROOT__"
        const val HOME_ROOT = "__HOME__"
        const val MY_CLIPS_ROOT = "__CLIPS__"
        const val MY_HARKLISTS_ROOT = "__HARKLISTS__"
        const val MY_EPISODE_ROOT = "__EPISODES__"
        const val BOOKMARKED_ROOT = "__BOOKMARKED__"
        const val LIKED_ROOT = "__LIKED__"
        const val DOWNLOADS_ROOT = "__DOWNLOADS__"
        const val RESOURCE_ROOT_URI = "android.resource://com.dallevik.podcast/drawable/"
        // Joins an item type and its id inside one segment. For example,
        // getParentIdWithQuestionType("42") gives "question^+^42", and the generic branch of
        // onLoadChildren splits that back into the type and the id.
        const val HARK_ITEM_TYPE_SEPARATOR = "^+^"
        const val QUESTION_TYPE = "question"
        const val ANSWER_TYPE = "answer"
        const val EPISODE_TYPE = "episode"
        const val ARTICLE_TYPE = "article"

        private fun getParentIdWithType(type: String, parentId: String): String {
            return "$type$HARK_ITEM_TYPE_SEPARATOR$parentId"
        }

        fun getParentIdWithQuestionType(parentId: String): String {
            return getParentIdWithType(QUESTION_TYPE, parentId)
        }

        fun getParentIdWithAnswerType(parentId: String): String {
            return getParentIdWithType(ANSWER_TYPE, parentId)
        }

        fun getParentIdWithEpisodeType(parentId: String): String {
            return getParentIdWithType(EPISODE_TYPE, parentId)
        }

        fun getParentIdWithArticleType(parentId: String): String {
            return getParentIdWithType(ARTICLE_TYPE, parentId)
        }

        fun getIdWithParentId(parentId: String, childId: String): String {
            return "$parentId$HARK_SEPARATOR$childId"
        }
    }


    /**
     * This lateinit is assigned last in onCreate. pause() and the play paths reach it through
     * stopForegroundMusicService, so they would throw UninitializedPropertyAccessException if
     * called before onCreate returns.
     */
    private lateinit var notificationPlayer: MusicNotificationPlayer

    protected lateinit var mediaSession: MediaSessionCompat
    protected lateinit var mediaSessionConnector: MediaSessionConnector

    /**
     * preparePlaylist sets this flag, and the first onPrepared after that clears it. As a result,
     * onPreparedAudio and the play analytics fire once per prepared item, not again each time the
     * player returns to STATE_READY after buffering.
     */
    private var isMediaPlayerPreparing = true

    private val mIBinder: IBinder = MusicServiceBinder()
    private val musicServiceListener: HashSet<MusicServiceListener> = HashSet()

    private val dataSourceFactory: DefaultDataSourceFactory by lazy {
        val userAgent = Util.getUserAgent(this, "DalleVik")
        DefaultDataSourceFactory(this, userAgent, null)
    }

    private val defaultHttpDataSourceFactory: DefaultHttpDataSource.Factory by lazy {
        DefaultHttpDataSource.Factory()
    }

    /**
     * Builds the media source factory used by exoPlayer. DefaultDataSourceFactory serves local
     * schemes such as file, asset and content itself, and it passes http and https URIs to the
     * wrapped DefaultHttpDataSource.Factory. One player can therefore play both local and remote
     * URIs.
     */
    private val defaultMediaSourceFactory: DefaultMediaSourceFactory by lazy {
        DefaultMediaSourceFactory(
            DefaultDataSourceFactory(
                this,
                null,
                defaultHttpDataSourceFactory
            )
        )
    }

    /**
     * Marks output as music for media playback. exoPlayer passes these attributes with
     * handleAudioFocus set to true, so the player requests and abandons audio focus itself
     * according to this usage.
     */
    private val dalleVikAttributes =
        AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

    /**
     * A single instance serves both players. switchToPlayer can then remove it from the old player
     * and add it to the new one by identity.
     */
    private val playerListener = PlayerEventListener()


    /**
     * This local binder is returned by onBind for intents that are not browser binds.
     * getMusicService prefers the instance stored in HarkPlayer.musicService, which init sets and
     * onTaskRemoved clears, and falls back to the enclosing service when that field is null.
     */
    inner class MusicServiceBinder : Binder() {

        fun getMusicService() = HarkPlayer.musicService ?: this@MusicService

    }

    /**
     * Runs at construction, before onCreate. For that window, HarkPlayer.musicService points to
     * this instance while mediaSession, currentPlayer and notificationPlayer are still
     * uninitialised. Saved cookies are restored from SharedPreferenceData before the instance is
     * published.
     */
    init {
        NetworkModule.restoreCookiesFromSharedPrefs(SharedPreferenceData.instance)
        Timber.i("releasing mediaSession----------- music: ${HarkPlayer.musicService} this: $this")
        HarkPlayer.musicService = this
    }

    private var audioManager: AudioManager? = null

    /**
     * Calls pause() when the system broadcasts that audio output is about to become noisy, as
     * happens when headphones are unplugged. That runs the same analytics, listener and
     * notification steps as a pause from the app.
     */
    private val mAudioNoisyReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
                pause()
            }
        }
    }

    /**
     * Receives transport controls from the media session. Play, pause and both skips go to
     * HarkPlayer instead of currentPlayer, and each also sends a car_play analytics event with an
     * empty data map. Seeking acts on currentPlayer directly. Stop, fast forward, rewind,
     * skip-to-queue-item and custom actions only log here.
     */
    private val callback = object : MediaSessionCompat.Callback() {

        override fun onPlay() {
            Timber.i("onPlay clicked...")
            HarkPlayer.playFromUi()
            AnalyticsUtility.trackEvent("car_play_player_play", AnalyticsMap.addDataInMap(emptyMap()))
        }

        override fun onPause() {
            Timber.i("onPause clicked...")
            HarkPlayer.pause()
            AnalyticsUtility.trackEvent("car_play_player_pause", AnalyticsMap.addDataInMap(emptyMap()))
        }

        override fun onStop() {
            Timber.i("onStop clicked...")
        }

        override fun onSkipToNext() {
            Timber.i("onSkipToNext clicked...")
            HarkPlayer.skipToNext()
            AnalyticsUtility.trackEvent("car_play_player_next", AnalyticsMap.addDataInMap(emptyMap()))
        }

        override fun onSkipToPrevious() {
            Timber.i("onSkipToPrevious clicked...")
            HarkPlayer.skipToPrevious()
            AnalyticsUtility.trackEvent("car_play_player_previous", AnalyticsMap.addDataInMap(emptyMap()))
        }

        override fun onFastForward() {
            super.onFastForward()
            Timber.i("onFastForward clicked...")
        }

        override fun onRewind() {
            super.onRewind()
            Timber.i("onRewind clicked...")
        }

        override fun onSkipToQueueItem(queueId: Long) {
            Timber.i("onSkipToQueueItem clicked...")
        }

        // Sets seekHappened before seeking. If the player then reaches STATE_READY while not
        // playing, onPrepared republishes the position and pauses. Listeners get the new position
        // at once instead of waiting for the next one-second tick of updateTimeAudio.
        override fun onSeekTo(position: Long) {
            updateSeekHappened(true)
            currentPlayer.seekTo(position)
            musicServiceListener.forEach {
                it.onTimeChanged(position)
            }
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            super.onPlayFromMediaId(mediaId, extras)
            Timber.i("mediaId is : $mediaId")

            // split on a non-null string always returns at least one element, so this early return
            // is taken only for a null mediaId. In that case HarkPlayer.initService is skipped as
            // well.
            val idList = mediaId?.split(HARK_SEPARATOR)
            if (idList.isNullOrEmpty()) return

            when {
                idList[0] == HARK_ROOT -> {
                    when {
                        idList.size > 1 -> {
                            when {
                                idList[1] == HOME_ROOT -> {
                                    when {
                                        // Handles four segments: root, home, the row's typed id
                                        // and the clip's typed id. The home list under the first
                                        // two segments gives the row's position among home
                                        // playlists, and the row's own source under the first
                                        // three holds its clips. A non-numeric id in the third
                                        // segment becomes a null question id, and
                                        // getIndexFromHomeList returns 0 for that.
                                        idList.size == 4 -> {
                                            val homeListId =
                                                arrayListOf(idList[0], idList[1]).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val homeListSource =
                                                listMap[homeListId] ?: return
                                            val homeDetailId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1],
                                                    idList[2]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val homeDetailSource =
                                                listMap[homeDetailId] ?: return
                                            val typeId = AutoTypeId(idList[2])
                                            val homeItemIndex = getIndexFromHomeList(
                                                homeListSource.homeItemList,
                                                typeId.id.toIntOrNull()
                                            )
                                            HarkPlayer.homePlaylistPlaying = true
                                            Timber.i("aabbcc  homeItemIndex $homeItemIndex")
                                            HarkPlayer.currentHomePlayerPlaylistItem(
                                                homeItemIndex,
                                            )
                                            playClipFromAuto(
                                                homeDetailSource,
                                                idList[3],
                                                playingFromHome = true
                                            )


                                        }

                                    }
                                }
                                idList[1] == MY_HARKLISTS_ROOT -> {
                                    when {
                                        // Handles a clip inside one saved list. The source is
                                        // keyed by root, harklists and the list's question
                                        // segment, the same keys the MY_HARKLISTS branch of
                                        // onLoadChildren stores per question. The fourth segment
                                        // names the clip.
                                        idList.size == 4 -> {
                                            val myHarklistsId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1],
                                                    idList[2]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val myHarklistsSource =
                                                listMap[myHarklistsId] ?: return
                                            playClipFromAuto(myHarklistsSource, idList[3])


                                        }

                                    }
                                }
                                idList[1] == MY_EPISODE_ROOT -> {
                                    when {
                                        // Plays only episode-typed ids here; any other type falls
                                        // through to initService without changing the queue. The
                                        // whole episode list goes to HarkPlayer with the chosen
                                        // index. The analytics event is skipped for an empty list
                                        // because it indexes into that list.
                                        idList.size == 3 -> {
                                            val myEpisodesId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val myEpisodesSource =
                                                listMap[myEpisodesId] ?: return
                                            val typeId = AutoTypeId(idList[2])
                                            if (typeId.type == EPISODE_TYPE) {
                                                val episodeItemIndex =
                                                    myEpisodesSource.getEpisodeIndex(
                                                        typeId.id
                                                    )
                                                val episodeList =
                                                    myEpisodesSource.episodeList
                                                if (episodeList != null) {

                                                    if (episodeList.isNotEmpty()) {
                                                        AnalyticsUtility.episodeTrackEvent(
                                                            "car_play_episode_play",
                                                            episodeList[episodeItemIndex]
                                                        )
                                                    }
                                                    HarkPlayer.updateEpisodeList(
                                                        episodeList,
                                                        episodeItemIndex,
                                                    )
                                                }
                                            }


                                        }

                                    }
                                }
                                idList[1] == BOOKMARKED_ROOT -> {
                                    when {
                                        // Handles a clip inside a bookmarked list. The bookmark's
                                        // index comes from the bookmark list under the first two
                                        // segments, while the clips come from the detail source
                                        // under the first three. That detail source must already
                                        // be in listMap, or nothing plays.
                                        idList.size == 4 -> {
                                            val bookmarkId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val bookmarkSource =
                                                listMap[bookmarkId] ?: return
                                            val bookmarkDetailId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1],
                                                    idList[2]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val bookmarkDetailSource =
                                                listMap[bookmarkDetailId] ?: return
                                            val typeId = AutoTypeId(idList[2])
                                            val bookmarkItemIndex = getIndexFromBookmarkList(
                                                bookmarkSource.bookmarkItemList,
                                                typeId.id
                                            )
                                            HarkPlayer.bookmarkPlaylistPlaying = true
                                            Timber.i("aabbcc  Bookmark item index $bookmarkItemIndex")
                                            HarkPlayer.currentBookmarkPlayerPlaylistItem(
                                                bookmarkItemIndex,
                                            )

                                            playClipFromAuto(
                                                bookmarkDetailSource,
                                                idList[3],
                                                playingFromBookmark = true
                                            )

                                        }
                                        // Handles a single bookmarked episode, article or answer.
                                        // getIndexFromBookmarkList returns 0 when nothing matches,
                                        // so an unmatched id falls back to the first bookmark,
                                        // which plays only if it carries the requested kind of
                                        // item. The chosen item is wrapped in a one-item list at
                                        // index 0 and passed with isBookmarked set.
                                        idList.size == 3 -> {
                                            val bookmarkId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val bookmarkSource =
                                                listMap[bookmarkId] ?: return
                                            val typeId = AutoTypeId(idList[2])
                                            val bookmarkItemIndex = getIndexFromBookmarkList(
                                                bookmarkSource.bookmarkItemList,
                                                typeId.id
                                            )
                                            // Guards the index before get(). Example: a list of 3
                                            // with a match at index 2 passes because 3 > 2. A null
                                            // list counts as size 0 and fails for every index.
                                            if ((bookmarkSource.bookmarkItemList?.size
                                                    ?: 0) > bookmarkItemIndex
                                            ) {
                                                HarkPlayer.bookmarkPlaylistPlaying = true
                                                HarkPlayer.currentBookmarkPlayerPlaylistItem(
                                                    bookmarkItemIndex,
                                                )
                                                // Uses the type segment to pick which field of the
                                                // bookmark is played. If the chosen field is null,
                                                // the let block is skipped and the queue is left as
                                                // it was, although the bookmark playlist flag and
                                                // index have already been set.
                                                when {
                                                    typeId.type == EPISODE_TYPE -> {
                                                        bookmarkSource.bookmarkItemList?.get(
                                                            bookmarkItemIndex
                                                        )?.episodeDetail?.let { bookmarkEpisode ->
                                                            HarkPlayer.updateEpisodeList(
                                                                arrayListOf(
                                                                    bookmarkEpisode
                                                                ),
                                                                0,
                                                                isBookmarked = true
                                                            )
                                                            AnalyticsUtility.episodeTrackEvent(
                                                                "car_play_episode_play",
                                                                bookmarkEpisode
                                                            )
                                                        }
                                                    }
                                                    typeId.type == ARTICLE_TYPE -> {
                                                        bookmarkSource.bookmarkItemList?.get(
                                                            bookmarkItemIndex
                                                        )?.article?.let { bookmarkArticle ->
                                                            HarkPlayer.updateArticleList(
                                                                arrayListOf(
                                                                    bookmarkArticle
                                                                ),
                                                                0,
                                                                isBookmarked = true
                                                            )
                                                            AnalyticsUtility.articleTrackEvent(
                                                                "car_play_article_play",
                                                                bookmarkArticle
                                                            )
                                                        }
                                                    }
                                                    typeId.type == ANSWER_TYPE -> {
                                                        bookmarkSource.bookmarkItemList?.get(
                                                            bookmarkItemIndex
                                                        )?.answer?.let { bookmarkAnswer ->
                                                            HarkPlayer.updateAnswerList(
                                                                arrayListOf(
                                                                    bookmarkAnswer
                                                                ),
                                                                0,
                                                                isBookmarked = true
                                                            )
                                                            AnalyticsUtility.answerTrackEvent(
                                                                "car_play_clip_play",
                                                                bookmarkAnswer
                                                            )
                                                        }
                                                    }
                                                }


                                            }

                                        }
                                    }
                                }
                                // Has the same shape as the bookmark four-segment case, but the
                                // index comes from downloadedItemList and playClipFromAuto marks
                                // the answers as downloaded.
                                idList[1] == DOWNLOADS_ROOT -> {
                                    when {
                                        idList.size == 4 -> {
                                            val bookmarkId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val downloadedListSource =
                                                listMap[bookmarkId] ?: return
                                            val bookmarkDetailId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1],
                                                    idList[2]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val bookmarkDetailSource =
                                                listMap[bookmarkDetailId] ?: return
                                            val typeId = AutoTypeId(idList[2])
                                            val downloadItemIndex = getIndexFromDownloadList(
                                                downloadedListSource.downloadedItemList,
                                                typeId.id
                                            )
                                            HarkPlayer.downloadedPlaylistPlaying = true
                                            Timber.i("aabbcc  downloadItemIndex $downloadItemIndex")
                                            HarkPlayer.currentDownloadedPlayerPlaylistItem(
                                                downloadItemIndex
                                            )

                                            playClipFromAuto(
                                                bookmarkDetailSource,
                                                idList[3],
                                                playingFromDownloaded = true
                                            )

                                        }
                                        // Plays one downloaded episode or article and has no
                                        // answer case, so answer-typed ids only set the download
                                        // flags. As with bookmarks, getIndexFromDownloadList falls
                                        // back to index 0 when the id is not found.
                                        idList.size == 3 -> {
                                            val bookmarkId =
                                                arrayListOf(
                                                    idList[0],
                                                    idList[1]
                                                ).joinToString(
                                                    HARK_SEPARATOR
                                                )
                                            val downloadedListSource =
                                                listMap[bookmarkId] ?: return
                                            val typeId = AutoTypeId(idList[2])
                                            val downloadItemIndex = getIndexFromDownloadList(
                                                downloadedListSource.downloadedItemList,
                                                typeId.id
                                            )
                                            if ((downloadedListSource.downloadedItemList?.size
                                                    ?: 0) > downloadItemIndex
                                            ) {
                                                HarkPlayer.downloadedPlaylistPlaying = true
                                                HarkPlayer.currentDownloadedPlayerPlaylistItem(
                                                    downloadItemIndex
                                                )
                                                when {
                                                    typeId.type == EPISODE_TYPE -> {
                                                        downloadedListSource.downloadedItemList?.get(
                                                            downloadItemIndex
                                                        )?.episodeDetail?.let { bookmarkEpisode ->
                                                            HarkPlayer.updateEpisodeList(
                                                                arrayListOf(
                                                                    bookmarkEpisode
                                                                ),
                                                                0,
                                                                isDownloaded = true
                                                            )
                                                            AnalyticsUtility.episodeTrackEvent(
                                                                "car_play_episode_play",
                                                                bookmarkEpisode
                                                            )
                                                        }
                                                    }
                                                    typeId.type == ARTICLE_TYPE -> {
                                                        downloadedListSource.downloadedItemList?.get(
                                                            downloadItemIndex
                                                        )?.article?.let { bookmarkArticle ->
                                                            HarkPlayer.updateArticleList(
                                                                arrayListOf(
                                                                    bookmarkArticle
                                                                ),
                                                                0,
                                                                isDownloaded = true
                                                            )
                                                            AnalyticsUtility.articleTrackEvent(
                                                                "car_play_article_play",
                                                                bookmarkArticle
                                                            )
                                                        }
                                                    }

                                                }


                                            }

                                        }
                                    }
                                }
                                else -> {
                                    //do nothing
                                }
                            }
                        }

                    }
                }
            }

            // Runs after every branch that did not return early, including ids whose root, section
            // or segment count matched no branch.
            HarkPlayer.initService(false)


        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            Timber.i("onCustomAction clicked...")
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            Timber.i("onPlayFromSearch " + "calling..." + query)

            CoroutineScope(Dispatchers.Main).launch {
                playFromSearch(this@MusicService)
            }
        }
    }

    /**
     * Scans linearly, matching the id against the question, episode or article id chosen by each
     * item's designType; a missing id is compared as "0". An episode or article match stops the
     * scan, while a question match keeps scanning, so a later equal question id wins. Returns 0
     * when nothing matches or the list is null. Example: [episodeCard 5, articleCard 9] with id
     * "9" returns 1.
     */
    private fun getIndexFromDownloadList(
        downloadedItemList: ArrayList<CombineDownloadItem>?,
        id: String
    ): Int {
        var index = 0
        if (downloadedItemList != null) {
            for (i in 0 until downloadedItemList.size) {

                when (downloadedItemList[i].designType) {
                    "harklistCard" -> {
                        if (id == (downloadedItemList[i].question?._id ?: 0).toString()) {
                            index = i
                        }
                    }
                    "episodeCard" -> {
                        Timber.i("index of id " + id + " and episode id " + (downloadedItemList[i].episodeDetail?._id ?: 0))
                        if (id == (downloadedItemList[i].episodeDetail?._id ?: 0).toString()) {
                            index = i
                            break
                        }
                    }
                    "articleCard" -> {
                        Timber.i("index of id " + id + " and article id " + (downloadedItemList[i].article?._id ?: 0))
                        if (id == (downloadedItemList[i].article?._id ?: 0).toString()) {
                            index = i
                            break
                        }
                    }

                }

            }
        }
        return index
    }

    /**
     * Runs the same scan over bookmarks, with a clipCard case for answers, and every case stops at
     * the first match. Ids are compared as strings without the type they came from. Example:
     * [clipCard with answer 3, episodeCard with episode 3] and id "3" returns 0, even when the
     * caller's type segment was episode.
     */
    private fun getIndexFromBookmarkList(
        bookmarkItemList: ArrayList<CombineBookmarkItem>?,
        id: String
    ): Int {
        var index = 0
        Timber.i("index of id " + id + " size is " + bookmarkItemList?.size)

        if (bookmarkItemList != null) {
            for (i in 0 until bookmarkItemList.size) {

                when (bookmarkItemList[i].designType) {
                    "harklistCard" -> {
                        Timber.i("index of id " + id + " and question id " + (bookmarkItemList[i].question?._id ?: 0))
                        if (id == (bookmarkItemList[i].question?._id ?: 0).toString()) {
                            index = i
                            break
                        }
                    }
                    "episodeCard" -> {
                        Timber.i("index of id " + id + " and episode id " + (bookmarkItemList[i].episodeDetail?._id ?: 0))
                        if (id == (bookmarkItemList[i].episodeDetail?._id ?: 0).toString()) {
                            index = i
                            break
                        }
                    }
                    "articleCard" -> {
                        Timber.i("index of id " + id + " and article id " + (bookmarkItemList[i].article?._id ?: 0))
                        if (id == (bookmarkItemList[i].article?._id ?: 0).toString()) {
                            index = i
                            break
                        }
                    }
                    "clipCard" -> {
                        Timber.i("index of id " + id + " and answer id " + (bookmarkItemList[i].answer?._id ?: 0))
                        if (id == (bookmarkItemList[i].answer?._id ?: 0).toString()) {
                            index = i
                            break
                        }
                    }

                }

            }
        }
        return index
    }

    /**
     * Turns a cached list source and a clip's typed id into a HarkPlayer answer queue. The index
     * comes from the source's getAnswerIndex. The size check drops an index past the end, and a
     * null clip list does nothing at all. The source's harklist and the home, bookmark and
     * downloaded flags are passed along, with playingFromHarkList always true.
     */
    private fun playClipFromAuto(
        mediaSource: MediaSource,
        typeId: String,
        playingFromHome: Boolean = false,
        playingFromBookmark: Boolean = false,
        playingFromDownloaded: Boolean = false,
    ) {
        mediaSource.clipList?.let { clipList ->
            val myHarklistIndex = mediaSource.getAnswerIndex(AutoTypeId(typeId).id)
            if (clipList.isNotEmpty() && clipList.size > myHarklistIndex) {
                AnalyticsUtility.answerTrackEvent(
                    "car_play_clip_play",
                    clipList[myHarklistIndex]
                )
                HarkPlayer.updateAnswerList(
                    clipList,
                    myHarklistIndex,
                    mediaSource.harklist,
                    playingFromHarkList = true,
                    playingFromHome = playingFromHome,
                    isBookmarked = playingFromBookmark,
                    isDownloaded = playingFromDownloaded
                )
            }
        }
    }

    /**
     * Maps a question id to its position in a flat count of home playlists. Header, playlist
     * feature and weekly rows add one each for their own question. Category, subcategory and
     * series rows, plain, vertical or horizontal, add one per question they contain. Other row
     * types add nothing. Example: [HEADER q5, CATEGORY_VIEW with q8 and q9, PLAYLIST_FEATURE q12]
     * with id 9 counts 0, 1, 2 and returns 2.
     */
    private fun getIndexFromHomeList(
        homeItemList: ArrayList<CombineHomeItem>?,
        questionId: Int?
    ): Int {
        var index = 0
        // Returns 0 for a null id without scanning. The id is null when the segment's id was not a
        // number.
        if (questionId == null) return index
        var counter = -1
        if (homeItemList != null) {
            for (i in 0 until homeItemList.size) {

                when (homeItemList[i].type) {

                    HomeItemType.PLAYLIST_FEATURE_WITH_TITLE_TYPE -> {
                        counter++
                        Timber.i("aabbcc header" + questionId + " == " + homeItemList[i].question?._id)
                        if (questionId == homeItemList[i].question?._id) {
                            index = counter
                        }
                    }
                    HomeItemType.PLAYLIST_FEATURE_TYPE -> {
                        counter++
                        Timber.i("aabbcc header" + questionId + " == " + homeItemList[i].question?._id)
                        if (questionId == homeItemList[i].question?._id) {
                            index = counter
                        }
                    }
                    HomeItemType.HEADER_TYPE -> {
                        counter++
                        Timber.i("aabbcc header" + questionId + " == " + homeItemList[i].question?._id)
                        if (questionId == homeItemList[i].question?._id) {
                            index = counter
                        }
                    }
                    HomeItemType.VERTICAL_HEADER_TYPE -> {
                        counter++
                        Timber.i("aabbcc header" + questionId + " == " + homeItemList[i].question?._id)
                        if (questionId == homeItemList[i].question?._id) {
                            index = counter
                        }
                    }
                    // The break only leaves this row's question loop. Later rows are still
                    // counted, so a matching question further down would replace the index found
                    // here.
                    HomeItemType.CATEGORY_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }

                    }
                    HomeItemType.SUBCATEGORY_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.SERIES_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.VERTICAL_CATEGORY_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.VERTICAL_SUBCATEGORY_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.VERTICAL_SERIES_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.HORIZONTAL_CATEGORY_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.HORIZONTAL_SUBCATEGORY_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.HORIZONTAL_SERIES_VIEW_TYPE -> {
                        val categoryList = homeItemList[i].category
                        for (item in categoryList?.questions ?: emptyList()) {
                            counter++
                            Timber.i("aabbcc  category:" + questionId + " == " + item._id)
                            if (questionId == item._id) {
                                index = counter
                                break
                            }
                        }
                    }
                    HomeItemType.FEATURE_YOUR_WEEKLY_HARK -> {
                        counter++
                        Timber.i("aabbcc header" + questionId + " == " + homeItemList[i].question?._id)
                        if (questionId == homeItemList[i].question?._id) {
                            index = counter
                        }
                    }
                    else -> {
                    }
                }

            }
        }
        return index
    }

    /**
     * Builds the pieces in dependency order. The session is created and its token published to
     * browse clients, the connector wraps the session, and switchToPlayer needs the connector to
     * attach the first player. notificationPlayer is created last, so nothing that reaches
     * stopForegroundMusicService may run before this method returns.
     */
    override fun onCreate() {
        super.onCreate()
        // Pending intent that opens the app from the media session.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                PendingIntent.getActivity(
                    this, 0,
                    sessionIntent, PendingIntent.FLAG_MUTABLE
                )
            }
        mediaSession = MediaSessionCompat(this, "MusicService").apply {
            setSessionActivity(sessionActivityPendingIntent)
            this.isActive = true
        }
        // MediaBrowserServiceCompat needs a session token before browse clients can finish
        // connecting, so it is set as soon as the session exists.
        sessionToken = mediaSession.sessionToken
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSession.setCallback(callback)
        // Overrides next and previous for long-form items. For episodes, articles and chapters,
        // plain or full, they jump 15 seconds forward or back within the current item instead of
        // changing items. For every other type they move through HarkPlayer's queue.
        mediaSessionConnector.setQueueNavigator(object : TimelineQueueNavigator(mediaSession) {
            override fun onSkipToNext(player: Player) {
                Timber.i("onSkipTo Next called")
               if(HarkPlayer.playingItemType == PlayingItemType.EpisodePlaying || HarkPlayer.playingItemType == PlayingItemType.FullEpisodePlaying || HarkPlayer.playingItemType == PlayingItemType.ArticlePlaying || HarkPlayer.playingItemType == PlayingItemType.FullArticlePlaying ||
                   HarkPlayer.playingItemType == PlayingItemType.ChapterPlaying || HarkPlayer.playingItemType == PlayingItemType.FullChapterPlaying){
                   forward(15)
               }else{
                   HarkPlayer.skipToNext()
               }
            }

            override fun onSkipToPrevious(player: Player) {
                Timber.i("skipToPrevious")
                if(HarkPlayer.playingItemType == PlayingItemType.EpisodePlaying || HarkPlayer.playingItemType == PlayingItemType.FullEpisodePlaying || HarkPlayer.playingItemType == PlayingItemType.ArticlePlaying || HarkPlayer.playingItemType == PlayingItemType.FullArticlePlaying ||
                    HarkPlayer.playingItemType == PlayingItemType.ChapterPlaying || HarkPlayer.playingItemType == PlayingItemType.FullChapterPlaying){
                    rewind()
                }else{
                    HarkPlayer.skipToPrevious()
                }
            }

            // Advertises these actions to controllers through the connector as one bit mask,
            // combined with or.
            override fun getSupportedQueueNavigatorActions(player: Player): Long {
                return PlaybackStateCompat.ACTION_PLAY_PAUSE or
                        PlaybackStateCompat.ACTION_FAST_FORWARD or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                        PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_REWIND
            }

            // The connector asks for one description per timeline window. A window index past
            // currentPlaylistItems, such as during a switch before preparePlaylist has replaced
            // the list, gets an empty description instead of an index error.
            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                return if (windowIndex < currentPlaylistItems.size) {
                    currentPlaylistItems[windowIndex].description
                } else {
                    MediaDescriptionCompat.Builder().build()
                }
            }
        })

        // Initialises castPlayer lazily here. The service starts on it only when a Cast session is
        // already available; otherwise, including when Cast could not be set up and castPlayer is
        // null, it starts on exoPlayer. previousPlayer is null, so no playback is carried over.
        switchToPlayer(
            previousPlayer = null,
            newPlayer = if (castPlayer?.isCastSessionAvailable == true) castPlayer!! else exoPlayer
        )

        notificationPlayer = MusicNotificationPlayer(
            context = this,
            sessionToken = mediaSession.sessionToken
        )
    }

    /**
     * Runs when the app's task is swiped away. Listeners save their playlists first, while the
     * player still holds its state. Then the notification and player are torn down, HarkPlayer is
     * unbound and its service reference cleared, and the service stops itself.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.i("onTaskRemoved called")
        musicServiceListener.forEach {
            it.saveCurrentPlaylist()
        }
        removeMiniPlayer()
        HarkPlayer.unbindPlayerService()
        releasingMediaSession("onTaskRemoved")
        HarkPlayer.musicService = null
        HarkPlayer.mBound = false
        stopSelf()
    }

    /**
     * Browse clients bind with SERVICE_INTERFACE and get the superclass's browse binder. Any other
     * intent, such as the app's own bind, gets a fresh MusicServiceBinder.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return if (SERVICE_INTERFACE == intent?.action) {
            super.onBind(intent)
        } else {
            MusicServiceBinder()
        }
    }

    /**
     * Releases the session first, then stop() stops and releases currentPlayer. After this,
     * neither can be used again by this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasingMediaSession("onDestroy")
        stop()
        Timber.i("onDestroy called")

    }

    fun stopHarkService() {
        stopSelf()
    }

    /**
     * Called from onTaskRemoved and onDestroy, with the caller's name included in the log. The
     * session is marked inactive before it is released, so controllers see it stop being active.
     */
    fun releasingMediaSession(calledFrom: String) {
        Timber.i("releasing mediaSession----------- musicservice:" + this + " session:" + mediaSession + " calledFrom: $calledFrom")
         if(::mediaSession.isInitialized){
             mediaSession.apply {
                 isActive = false
                 release()
             }
             Timber.i("releasing mediaSession----------- inside musicservice:" + this + " session:" + mediaSession + "")
         }
    }

    private val serviceJob: CompletableJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    /**
     * The session and every playback method act on this player. Only switchToPlayer assigns it,
     * first from onCreate and then on Cast session changes.
     */
    private lateinit var currentPlayer: Player

    /**
     * Created on first use. Passing true with the audio attributes makes ExoPlayer manage audio
     * focus, and setHandleAudioBecomingNoisy makes it pause on its own when output becomes noisy.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(this, defaultMediaSourceFactory).build()
            .apply {
                setAudioAttributes(dalleVikAttributes, true)
                setHandleAudioBecomingNoisy(true)
                addListener(playerListener)
            }
    }

    /**
     * Stays null when CastContext.getSharedInstance throws because Cast cannot be set up on the
     * device, so callers use a safe call on it. The availability listener is only registered on a
     * successfully built CastPlayer, so the castPlayer!! inside that listener always finds a
     * value.
     */
    private val castPlayer: CastPlayer? by lazy {
        try {
            val castContext = CastContext.getSharedInstance(this)
            CastPlayer(castContext, CastMediaItemConverter()).apply {
                setSessionAvailabilityListener(HarkCastSessionAvailabilityListener())
                addListener(playerListener)
            }
        } catch (e: Exception) {
            Timber.i(
                "Cast is not available on this device. " +
                        "Exception thrown when attempting to obtain CastContext. " + e.message
            )
            null
        }
    }

    private fun loaderStateObserver(loaderState: LoaderState) {
    }

    /**
     * Holds the list last given to preparePlaylist. switchToPlayer uses it to carry playback to
     * another player, and the queue navigator uses it for window descriptions.
     */
    private var currentPlaylistItems: List<MediaMetadataCompat> = emptyList()

    /**
     * Moves playback between exoPlayer and castPlayer. The listener moves first. If the old player
     * was neither idle nor ended and there are items, the same list is prepared on the new player
     * at the old window index, position and playWhenReady; for example, window 0 at 42000 ms
     * continues at 42000 ms on Cast. The connector is pointed at the new player before the old one
     * is stopped and cleared.
     */
    private fun switchToPlayer(previousPlayer: Player?, newPlayer: Player) {
        // Returns at once when the requested player is already the given previous player, so
        // repeated availability callbacks do not restart playback.
        if (previousPlayer == newPlayer) {
            return
        }
        currentPlayer = newPlayer
        previousPlayer?.removeListener(playerListener)
        currentPlayer.addListener(playerListener)
        if (previousPlayer != null) {
            val playbackState = previousPlayer.playbackState
            if (currentPlaylistItems.isEmpty()) {
                // Nothing to carry over to the new player, so stop playback.
                currentPlayer.run { stop(); clearMediaItems() }
            } else if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                preparePlaylist(
                    metadataList = currentPlaylistItems,
                    itemToPlay = currentPlaylistItems[previousPlayer.currentWindowIndex],
                    playWhenReady = previousPlayer.playWhenReady,
                    playbackStartPositionMs = previousPlayer.currentPosition
                )
            }
        }
        mediaSessionConnector.setPlayer(newPlayer)
        previousPlayer?.run { stop(); clearMediaItems() }
    }

    /**
     * Replaces whatever the current player holds. A null itemToPlay starts at window 0. Both
     * callers pass an item taken from the same list, so indexOf finds it. The player is stopped
     * before new items are set, and isMediaPlayerPreparing is raised so that the next STATE_READY
     * counts as a fresh preparation.
     */
    private fun preparePlaylist(
        metadataList: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playWhenReady: Boolean,
        playbackStartPositionMs: Long
    ) {

        val initialWindowIndex = if (itemToPlay == null) 0 else metadataList.indexOf(itemToPlay)
        currentPlaylistItems = metadataList

        currentPlayer.stop()
        isMediaPlayerPreparing = true
        currentPlayer.playWhenReady = playWhenReady
        currentPlayer.setMediaItems(
            metadataList.map { it.toMediaItem() },
            initialWindowIndex,
            playbackStartPositionMs
        )
        currentPlayer.prepare()
    }

    /**
     * Reached on STATE_ENDED. Playback counts as complete when the stored duration and the final
     * position are within 1000 ms; otherwise an offline device gets an error. Example: duration
     * 120000 and position 119500 differ by 500, so listeners get onCompletedAudio. At position
     * 60000 with no internet they get the low-connection message, and with internet nothing is
     * sent.
     */
    private fun onCompletion(currentMediaPlayer: Player?) {
        Timber.i("cast fixing : onCompletion: $currentMediaPlayer")

        Timber.i("cast fixing : onCompletion: $duration current position is ${currentMediaPlayer?.currentPosition}")
        musicServiceListener.forEach {
            if (currentMediaPlayer != null && duration - currentMediaPlayer.currentPosition <= 1000) {
                it.onCompletedAudio()
            } else if (!PlayerUtility.isInternetAvailable(this)) {
                it.onError("It seems your internet connection is low")
            }
        }

    }

    /**
     * Reached only from STATE_IDLE when the Cast remote client reports IDLE_REASON_FINISHED.
     * Listeners thus learn that a remote item finished even though the local state went idle
     * rather than ended.
     */
    private fun onPlayerIdle() {
        musicServiceListener.forEach {
            it.onPlayerIdle()
        }

    }

    /**
     * Sends each listener the exception's message with an "error: " prefix. A null exception or
     * message yields "error: null", because a Kotlin string template prints null that way.
     */
    private fun onError(error: Exception?, currentMediaPlayer: Player?) {
        Timber.i("onError: $currentMediaPlayer error")
        musicServiceListener.forEach {
            it.onError("error: ${error?.message}")
        }


    }

    private var isPhoneStateRegisterRegistered: Boolean = false

    private var isAudioRequestGranted: Boolean = false

    private var currentUri: Uri? = null
    private var previousUri: Uri? = null

    private var notificationInitiated: Boolean = false

    /**
     * Stores the current item's length in milliseconds as an Int, read from the player in
     * onPrepared. It stays 0 until the first STATE_READY. onCompletion and pauseToPlay read it.
     */
    private var duration: Int = 0
    private var isPlaying = false
    private var isBuffering = false

    /**
     * Runs on every change to STATE_READY. The notification is created once. If a seek happened
     * while the player is not playing, listeners get the position and HarkPlayer pauses, so a seek
     * does not start playback. The duration is refreshed each time, but only the first ready after
     * preparePlaylist reports onPreparedAudio and sends play analytics. Example: prepare,
     * BUFFERING, READY reports; a later BUFFERING, READY does not.
     */
    private fun onPrepared(currentMediaPlayer: Player?) {
        Timber.i("onPrepared: $currentMediaPlayer")
        createNotificationPlayerView()
        if (seekHappened && !(currentMediaPlayer?.isPlaying ?: false)) {
            musicServiceListener.forEach {
                it.onTimeChanged(currentPlayer.currentPosition)
            }
            HarkPlayer.pause()
        }
        updateSeekHappened(false)

        currentMediaPlayer?.duration?.toInt()?.let { duration = it }
        if (!isMediaPlayerPreparing) return
        isMediaPlayerPreparing = false
        musicServiceListener.forEach {
            it.onPreparedAudio(duration)
        }
        AnalyticsUtility.sendPlayAnalytics("play", false, false, null, 0, true)
    }

    /**
     * Builds the notification view on the first call only. Listeners then hear whether an intro,
     * an outro or a regular answer is playing. The intro and outro cases need
     * HarkPlayer.currentQuestion to be non-null, because it is dereferenced with !!.
     */
    private fun createNotificationPlayerView() {
        if (!notificationInitiated) {
            notificationInitiated = true

            notificationPlayer.createNotificationPlayerView(
                null,
                R.drawable.ic_hark
            )

            musicServiceListener.forEach {
                if (HarkPlayer.playingItemType == PlayingItemType.HarklistIntroPlaying) {
                    it.harkIntroPlayingStatus(true, HarkPlayer.currentQuestion!!)
                } else if (HarkPlayer.playingItemType == PlayingItemType.HarklistOutroPlaying) {
                    it.harkOutroPlayingStatus(true, HarkPlayer.currentQuestion!!)
                } else {
                    Timber.i("musicListener:11")
                  it.onUpdateAnswer()
                }
            }
        }

    }

    /**
     * Times buffering for analytics. True stores a record with the start time; false fills in the
     * elapsed time and end time and sends a buffering event. Example: a start at 1000 ms and an
     * end at 3500 ms give a bufferingTime of 2500. If no record was started, the event is sent
     * with null data.
     */
    private fun onBufferingSendAnalytics(status: Boolean) {
        Timber.i("onBufferingSendAnalytics-------: $status")
        if (status) {
            HarkPlayer.playerBufferingData =
                AnalyticsUtility.PlayerBufferingData(startTime = System.currentTimeMillis())
        } else {
            val timeInMillis = System.currentTimeMillis()
            HarkPlayer.playerBufferingData?.let {
                it.bufferingTime = timeInMillis - it.startTime
                it.endTime = timeInMillis
                it.isTimedEvent = true
            }
            AnalyticsUtility.sendPlayAnalytics(
                "buffering",
                false,
                false,
                HarkPlayer.playerBufferingData,
                0,
                false
            )
        }
    }

    /**
     * Saves the flag for isBuffering() and tells each listener about it.
     */
    private fun onBuffering(status: Boolean) {
        isBuffering = status
        musicServiceListener.forEach {
            it.onBufferingStatusChanged(status)
        }
    }

    /**
     * Listeners live in a HashSet, so adding the same listener twice keeps one entry, and the
     * order in which listeners are notified is not defined.
     */
    fun setMusicServiceListener(listener: MusicServiceListener) {
        musicServiceListener.add(listener)
    }

    fun removeMusicServiceListener(listener: MusicServiceListener) {
        musicServiceListener.remove(listener)
    }


    /**
     * Kept apart from HarkPlayer.playingItemType, which the queue navigator and
     * createNotificationPlayerView read. The play helpers below write only this private field.
     */
    private var playingItemType: PlayingItemType? = null
    private var playingAnswer: Answer? = null
    private var seekHappened = false
    private var updateTimeThread: Thread? = null

    /**
     * Only sets playWhenReady and does not prepare anything, so it resumes an item that is already
     * prepared. Unlike pauseToPlay, it tells no listener and sends no analytics.
     */
    fun play() {
        currentPlayer.playWhenReady = true
    }

    /**
     * Sends pause analytics before pausing, tells listeners, and passes true to the notification
     * update, while the play paths pass false.
     */
    fun pause() {
        AnalyticsUtility.sendPlayAnalytics("pause", false)
        currentPlayer.pause()
        musicServiceListener.forEach {
            it.onPaused()
        }
        Timber.i("duration:${currentPlayer.duration}")
        Timber.i("currentPosition:${currentPlayer.currentPosition}")
        stopForegroundMusicService(true)
    }

    private var introPlaying = false

    /**
     * Takes seconds and converts them to milliseconds, so 45 seeks to 45000 ms. seekHappened is
     * set first, so the next STATE_READY pauses if the player is not playing.
     */
    fun seekToPosition(position: Int) {
        updateSeekHappened(true)
        val positionToSeek = position * 1000L
        currentPlayer.seekTo(positionToSeek)
        musicServiceListener.forEach {
            it?.onTimeChanged(positionToSeek)
        }
    }

    /**
     * Stores whether a clip intro is playing and passes that to every listener.
     */
    fun setIntroPlaying(status: Boolean) {
        introPlaying = status
        musicServiceListener.forEach {
            it.clipIntroPlayingStatus(introPlaying)
        }
    }

    fun changedPlayingItemTypeListener(playingItemType: PlayingItemType) {
        musicServiceListener.forEach {
            it.changedPlayingItemType(playingItemType)
        }
    }

    /**
     * The six play helpers that follow share one shape. A null answer does nothing. Otherwise the
     * answer and item type are stored and the answer is turned into session metadata: the full
     * item through toMediaMetadataCompat with an optional start offset, and the intro variants
     * through toMediaMetadataCompatForIntro from the start. The result goes to
     * play(metadataCompat, seekTo).
     */
    fun playClip(answer: Answer?, playingItemType: PlayingItemType, seekTo: Int = 0) {
        answer?.let {
            setPlayingAnswer(answer)

            this.playingItemType = playingItemType
            play(it.toMediaMetadataCompat(), seekTo)
        }
    }

    fun playClipIntro(answer: Answer?, playingItemType: PlayingItemType) {
        answer?.let {
            setPlayingAnswer(answer)
            this.playingItemType = playingItemType
            play(it.toMediaMetadataCompatForIntro())
        }
    }

    fun playAudiobook(answer: Answer?, playingItemType: PlayingItemType, seekTo: Int = 0) {
        answer?.let {
            setPlayingAnswer(answer)
            this.playingItemType = playingItemType
            play(it.toMediaMetadataCompat(), seekTo)
        }
    }

    fun playAudiobookIntro(answer: Answer?, playingItemType: PlayingItemType) {
        answer?.let {
            setPlayingAnswer(answer)
            this.playingItemType = playingItemType
            play(it.toMediaMetadataCompatForIntro())
        }
    }

    fun playVoicedArticle(answer: Answer?, playingItemType: PlayingItemType, seekTo: Int = 0) {
        answer?.let {
            setPlayingAnswer(answer)
            this.playingItemType = playingItemType
            play(it.toMediaMetadataCompat(), seekTo)
        }
    }

    fun playVoicedArticleIntro(answer: Answer?, playingItemType: PlayingItemType) {
        answer?.let {
            setPlayingAnswer(answer)
            this.playingItemType = playingItemType
            play(it.toMediaMetadataCompatForIntro())

        }
    }

    fun setPlayingAnswer(answer: Answer) {
        this.playingAnswer = answer
    }

    /**
     * Builds session metadata for a bare URI for play(uri). The URI string serves as both media id
     * and media URI. The title, artist, album and artwork fields are constants, so every URI
     * played this way shows the same text and art. A null uri gives the string "null" as id and a
     * null media URI.
     */
    private fun getMediaMetadataFromUri(uri: Uri?): MediaMetadataCompat {
        return MediaMetadataCompat.Builder().apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, uri.toString())
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, "dummy text")
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "dummy artist")
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "abc")
            putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                "https://images.megaphone.fm/_PlgHGSSWWu3Bn418sQ9LLAmFV6o9_CXaij6AIMftNI/plain/s3://megaphone-prod/podcasts/86fe6492-bb2a-11e7-873d-cf56b25e8a62/image/uploads_2F1572544906594-spgvw87cj8-54c8272c2010ba90642cfdf454ad4dc0_2Fuploads_2F1571932956542-8mrvti3lrxc-bc7f3820c678dde981cad83dd10aeafa_2FSlate_Redux_Podcast_Cover_Slow_Burn_season_3_red.jpg"
            )
            putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                "https://images.megaphone.fm/_PlgHGSSWWu3Bn418sQ9LLAmFV6o9_CXaij6AIMftNI/plain/s3://megaphone-prod/podcasts/86fe6492-bb2a-11e7-873d-cf56b25e8a62/image/uploads_2F1572544906594-spgvw87cj8-54c8272c2010ba90642cfdf454ad4dc0_2Fuploads_2F1571932956542-8mrvti3lrxc-bc7f3820c678dde981cad83dd10aeafa_2FSlate_Redux_Podcast_Cover_Slow_Burn_season_3_red.jpg"
            )
            putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri?.toString()
            )
            putLong(
                "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                2
            )
        }.build()
    }

    /**
     * Plays one item as a fresh single-entry playlist. Listeners are reset to a duration and time
     * of 0 before preparing, so stale progress is cleared. seekTo is passed through as a
     * millisecond start position. Listeners then refresh the answer, and the notification is
     * updated.
     */
    fun play(metadataCompat: MediaMetadataCompat, seekTo: Int = 0) {
        musicServiceListener.forEach {
            it.onPreparedAudio(0)
        }
        musicServiceListener.forEach {
            it.onTimeChanged(0)
        }
        preparePlaylist(
            metadataList = listOf(metadataCompat),
            itemToPlay = metadataCompat,
            playWhenReady = true,
            playbackStartPositionMs = seekTo.toLong()
        )
        musicServiceListener.forEach {
            it.onUpdateAnswer()
        }
        stopForegroundMusicService(false)
    }

    /**
     * Does the same as play(metadataCompat), but the duration and time resets reach listeners
     * after preparing rather than before.
     */
    fun play(uri: Uri, seekTo: Int = 0) {
        val mediaMetadata = getMediaMetadataFromUri(uri)
        preparePlaylist(
            metadataList = listOf(mediaMetadata),
            itemToPlay = mediaMetadata,
            playWhenReady = true,
            playbackStartPositionMs = seekTo.toLong()
        )
        musicServiceListener.forEach {
            it.onPreparedAudio(0)
        }
        musicServiceListener.forEach {
            it.onTimeChanged(0)
        }
        musicServiceListener.forEach {
            it.onUpdateAnswer()
        }
        stopForegroundMusicService(false)
    }

    /**
     * Resumes playback and gives HarkPlayer the duration stored by the last onPrepared. Listeners
     * get onContinueAudio, the notification is updated, and analytics send a play event whose flag
     * marks it as a resume.
     */
    fun pauseToPlay() {
        HarkPlayer.updateTotalTimeLiveData(duration)
        currentPlayer.play()
        musicServiceListener.forEach {
            it.onContinueAudio()
        }

        stopForegroundMusicService(false)
        AnalyticsUtility.sendPlayAnalytics("play", true)

    }

    private fun resetDataForAnalytics() {
        HarkPlayer.lastArticlePlayPercent = -1
        HarkPlayer.lastFullEpisodePlayPercent = -1
        HarkPlayer.lastClipPlayPercent = -1
        HarkPlayer.lastEpisodePlayPercent = -1
        AnalyticsUtility.lastPlayTimeEventSendMainPlayer = System.currentTimeMillis() - 10000
        AnalyticsUtility.playerSessionIdMainPlayer = Utility.getUniqueUUID()
    }

    /**
     * Skips ahead by the given number of seconds but never past two seconds before the end.
     * Example with a duration of 100000: from 50000, 30 seconds gives 80000, which is below 98000,
     * so it seeks there. From 90000 the target is 120000; remainingTime is 98000 − 120000 =
     * −22000, so the seek lands on 98000. Nothing happens when the duration is 0.
     */
    fun forward(foreword: Int = 30) {

        if (currentPlayer.duration != 0L) {
            updateSeekHappened(true)
            val duration = currentPlayer.duration
            val afterSkipPos = currentPlayer.currentPosition + foreword * 1000
            val byusTime = duration - 2000
            if (afterSkipPos < byusTime) {
                currentPlayer.seekTo(afterSkipPos)
            } else {
                val remainingTime = byusTime - afterSkipPos
                currentPlayer.seekTo(afterSkipPos + remainingTime)
            }
        }

    }

    /**
     * seekHappened is read and cleared by onPrepared, which pauses after a seek if the player was
     * not playing.
     */
    fun updateSeekHappened(status: Boolean) {
        seekHappened = status
    }

    /**
     * Jumps back 15 seconds and snaps to the start when the result is 2000 ms or less. Example:
     * from 20000 it seeks to 5000; from 16000 the result of 1000 sends it to 0. Nothing happens
     * when the duration is 0.
     */
    fun rewind() {
        if (currentPlayer.duration != 0L) {
            updateSeekHappened(true)
            val afterSkipPos = currentPlayer.currentPosition - 15 * 1000
            if (afterSkipPos > 2000) {
                currentPlayer.seekTo(afterSkipPos)
            } else {
                currentPlayer.seekTo(0)
            }
        }

    }

    /**
     * Player.volume takes one gain from 0.0 to 1.0, and left is used for it.
     */
    fun setVolume(left: Float, right: Float) {
        currentPlayer.volume = left
    }

    /**
     * Takes milliseconds, unlike seekToPosition, and neither sets seekHappened nor notifies
     * listeners.
     */
    fun seekTo(msec: Int) {
        currentPlayer.seekTo(msec.toLong())
    }

    /**
     * Player durations are Long milliseconds, and toInt narrows them to the Int that listeners
     * use.
     */
    fun getDuration(): Int {
        return (currentPlayer.duration).toInt()
    }

    fun getCurrentPosition(): Long {
        return currentPlayer.currentPosition
    }

    /**
     * Reports playWhenReady rather than actual playback, so it is true while the player is
     * buffering with the intent to play.
     */
    fun isPlaying(): Boolean {
        return currentPlayer.playWhenReady
    }

    /**
     * Each of these three helpers acts only once createNotificationPlayerView has run.
     * onlyRemoveNotification leaves playback alone, pauseAndRemoveNotification also pauses, and
     * removeMiniPlayer pauses, stops and releases the player as well.
     */
    fun onlyRemoveNotification() {
        if (notificationInitiated) {
            notificationPlayer.removeNotification()
        }
    }

    fun removeMiniPlayer() {
        if (notificationInitiated) {
            pause()
            stop()
            notificationPlayer.removeNotification()
        }
    }

    fun pauseAndRemoveNotification() {

        if (notificationInitiated) {
            pause()
            notificationPlayer.removeNotification()
        }
    }

    /**
     * Sends stop analytics, then stops and releases currentPlayer, so that player cannot play
     * again. Listeners get onStopAudio, and the shared listener is removed from exoPlayer.
     */
    fun stop() {
        AnalyticsUtility.sendPlayAnalytics("stop", false)
        currentPlayer.stop()
        currentPlayer.release()

        musicServiceListener.forEach {
            it.onStopAudio()
        }
        exoPlayer.removeListener(playerListener)

    }

    fun release() {
        currentPlayer.release()

    }

    /**
     * Converts player callbacks into this service's handlers. Loading and playing changes drive
     * the buffering and play state, errors go to onError, and state changes are filtered through
     * currentState.
     */
    private inner class PlayerEventListener : Player.Listener {

        /**
         * Reports media data loading to listeners as buffering and times it for analytics. True
         * starts the buffering record, and false closes it and sends it.
         */
        override fun onIsLoadingChanged(isLoading: Boolean) {
            super.onIsLoadingChanged(isLoading)
            onBuffering(isLoading)
            onBufferingSendAnalytics(isLoading)
        }

        /**
         * Updates the play state and progress ticking. When playback actually starts, any
         * buffering indicator is cleared, because loading can still be reported as active.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            isPlayerPlaying(isPlaying)
            if (isPlaying) {
                onBuffering(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            onError(error, currentPlayer)
        }

        /**
         * Compares against currentState, so a state reported twice in a row is handled once.
         * BUFFERING, ENDED, IDLE and READY go to their handlers.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)

            if (currentState != playbackState) {
                currentState = playbackState
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        onBuffering(true)
                    }
                    Player.STATE_ENDED -> {
                        onCompletion(currentPlayer)
                    }
                    Player.STATE_IDLE -> {
                        //check cast is idle or not
                        var castContext: CastContext? = null
                        // Wraps the no-argument Cast lookup in try, so a device without Cast
                        // treats an idle state as not finished and skips onPlayerIdle.
                        try {
                            castContext = CastContext.getSharedInstance()
                        } catch (e: Exception) {
                            Timber.i("Cast is not available on this device. " +
                                        "Exception thrown when attempting to obtain CastContext. " + e.message)
                        }
                        val playerIdle =
                            castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.idleReason == MediaStatus.IDLE_REASON_FINISHED

                        if (playerIdle) {
                            onPlayerIdle()
                        }
                    }
                    Player.STATE_READY -> {
                        onPrepared(currentPlayer)
                    }
                }
            }
        }

        override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
            super.onPlaylistMetadataChanged(mediaMetadata)
        }
    }

    /**
     * Records whether the player is playing for the ticker thread, tells listeners to continue or
     * pause, and calls updateTimeAudio. That call starts a new ticker only when none is alive.
     */
    private fun isPlayerPlaying(status: Boolean) {
        isPlaying = status
        musicServiceListener.forEach {
            if (status) {
                it.onContinueAudio()
            } else {
                it.onPaused()
            }
        }
        updateTimeAudio()
    }

    /**
     * Runs a background thread that loops once a second while isPlaying is true. A new thread
     * starts only if there is none or the last one has ended, so repeated calls do not stack
     * tickers. Each pass may send play_time analytics, then posts work to the main looper. The
     * loop ends on its own after isPlaying turns false.
     */
    fun updateTimeAudio() {
        if (updateTimeThread == null || !updateTimeThread!!.isAlive) {
            updateTimeThread = Thread {
                while (isPlaying) {
                    if (currentPlayer == null) {
                        break
                    }
                    sendPlayTimeAnalytics()
                    // The player and listener calls are posted to the main looper because
                    // ExoPlayer must be accessed from its application thread. The posted block
                    // rechecks isPlaying before continuing clip creation.
                    Handler(applicationContext.mainLooper).post {
                        if (isPlaying && HarkPlayer.creatingClip) {
                            HarkPlayer.createClipFlowStarted()
                        }
                        musicServiceListener.forEach {
                            it.onTimeChanged(currentPlayer.currentPosition)
                            it?.episodeProgress()
                        }
                    }

                    Thread.sleep(1000)
                }
            }
            updateTimeThread?.start()
        }

    }

    fun setPlaybackSpeed(value: Float) {
        setPlayBackSpeed(value)
    }

    /**
     * Throttles play_time events to one per PLAY_TIME_EVENT_SEND_DURATION seconds. Example: if the
     * last send was at 50000 ms, a call at 59000 ms sends nothing because 60000 is not below
     * 59000, while a call at 61000 ms sends and stores 61000.
     */
    private fun sendPlayTimeAnalytics() {
        val currentTime = System.currentTimeMillis()
        if (AnalyticsUtility.lastPlayTimeEventSendMainPlayer + PLAY_TIME_EVENT_SEND_DURATION * 1000 < currentTime) {
            AnalyticsUtility.lastPlayTimeEventSendMainPlayer = currentTime
            AnalyticsUtility.sendPlayAnalytics("play_time")
        }
    }


    /**
     * Passes the flag on to the notification player: pause passes true, and the play and resume
     * paths pass false.
     */
    private fun stopForegroundMusicService(stopForeground: Boolean) {
        notificationPlayer.notifyNotification(stopForeground)
    }

    /**
     * PlaybackParameters with a single argument changes only the speed and keeps pitch at 1, so
     * 1.5f plays one and a half times as fast.
     */
    private fun setPlayBackSpeed(s: Float) {
        val param: PlaybackParameters = PlaybackParameters(s)
        currentPlayer.setPlaybackParameters(param)
    }

    /**
     * Passes the intro status for the given question to every listener; callListenerForOutro does
     * the same for the outro.
     */
    fun callListenerFor(harkIntroPlaying: Boolean, currentQuestion: Question) {
        musicServiceListener.forEach {
            it.harkIntroPlayingStatus(harkIntroPlaying, currentQuestion)
        }
    }

    fun callListenerForOutro(harkIntroPlaying: Boolean, currentQuestion: Question) {
        musicServiceListener.forEach {
            it.harkOutroPlayingStatus(harkIntroPlaying, currentQuestion)
        }
    }

    /**
     * Returns START_NOT_STICKY, so the system does not recreate the service with a null intent
     * after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    /**
     * Every method has an empty default body, so implementers override only the events they care
     * about. The service calls these on the main thread, apart from the direct calls made inside
     * the session and player callbacks.
     */
    interface MusicServiceListener {
        fun onPreparedAudio(duration: Int) {

        }

        fun onCompletedAudio() {

        }

        fun onBufferingUpdate(percent: Int) {

        }

        fun onContinueAudio() {

        }

        fun onStopAudio() {

        }

        fun onPaused() {

        }

        fun onPlayerIdle() {

        }

        fun onTimeChanged(currentTime: Long) {

        }

        fun episodeProgress() {

        }

        fun updateTitle(title: String) {

        }

        fun playAudio() {

        }

        fun harkIntroPlayingStatus(introPlaying: Boolean, question: Question) {

        }

        fun harkOutroPlayingStatus(outroPlaying: Boolean, question: Question) {

        }

        fun clipIntroPlayingStatus(introPlaying: Boolean) {

        }

        fun clipIntroPlayedStatus(introPlayed: Boolean) {

        }

        fun onError(errorMessgae: String) {

        }

        fun onUpdateAnswer() {

        }

        fun onBufferingStatusChanged(isBuffering: Boolean) {

        }

        fun changedPlayingItemType(playingItemType: PlayingItemType) {

        }

        fun onPlaying() {

        }

        fun saveCurrentPlaylist() {

        }
    }

    /**
     * Returns the last value passed to onBuffering.
     */
    fun isBuffering() = isBuffering

    /**
     * Every client gets HARK_ROOT as its root with no extras. When a client sends non-empty root
     * hints, listMap is cleared, so every level is fetched again and earlier play ids cannot
     * resolve until their levels are browsed anew.
     */
    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {

        Timber.i("onGetRoot--------- " + rootHints?.isEmpty + " called clientPackageName:${clientPackageName} clientUid: $clientUid rootHints:$rootHints")


        if (rootHints?.isEmpty == false) {
            listMap.clear()
        }


        return BrowserRoot(HARK_ROOT, null)
    }

    /**
     * Answers one browse level. Fast paths call sendResult directly. Slow paths call detach first
     * and send later from a LiveData observer or coroutine, and each Result may be sent only once.
     * A null result marks the level as failed, and LOADING emissions send nothing, so the Result
     * stays pending until a later SUCCESS or ERROR.
     */
    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {

        Timber.i("onLoadChildren called  parentId: $parentId")

        val mediaList = ArrayList<MediaBrowserCompat.MediaItem>()

        when {
            // Builds the top level from a Root MediaSource and marks every entry as browsable, not
            // playable. Opening the root is what sends the car_play_started event.
            parentId == HARK_ROOT -> {
                val mediaSource = MediaSource(MediaSource.MediaSourceType.Root)
                AnalyticsUtility.trackEvent("car_play_started", AnalyticsMap.addDataInMap(emptyMap()))
                mediaSource.getRootList(parentId).forEach {
                    mediaList.add(MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
                }
                result.sendResult(mediaList)
            }
            // Serves home from listMap once it has been cached. Otherwise the fetch runs in a
            // coroutine on the main dispatcher, so the detached Result is answered on the main
            // thread.
            parentId == getIdWithParentId(HARK_ROOT, HOME_ROOT) -> {
                result.detach()
                if (listMap.containsKey(parentId)) {
                    val mediaSource = listMap[parentId]
                    result.sendResult(mediaSource?.getMediaItemList(parentId)?.toMutableList())
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        val resource = homeViewModel.getHomeDataFromAndroidAuto()
                        when (resource.status) {
                            Status.LOADING -> {
                                Timber.i("Loading...")

                            }

                            // Rebuilds the home playlist in HarkPlayer from the data with
                            // error-handling items removed. setHomeDataInListMap then fills
                            // listMap, and the reply is read back from the entry stored under
                            // parentId.
                            Status.SUCCESS -> {
                                Timber.i("Success...")
                                if (resource.data != null) {
                                    val mediaSource =
                                        MediaSource(MediaSource.MediaSourceType.Home,
                                            homeItemList = resource.data as ArrayList<CombineHomeItem>?)
                                    HarkPlayer.homePlayerPlaylist =
                                        homeViewModel.createHomePlaylist(
                                            homeViewModel.removeErrorHandlingItem(
                                                resource.data
                                            )
                                        )
                                    mediaSource.setHomeDataInListMap(
                                        loaderStateMediatorLiveData,
                                        homeViewModel,
                                        listMap,
                                        parentId,
                                        resource.data,
                                        result
                                    )
                                    result.sendResult(listMap[parentId]?.getMediaItemList(parentId)?.toMutableList())
                                } else {
                                    result.sendResult(null)
                                }

                            }

                            Status.ERROR -> {
                                Timber.i("Error...")

                                result.sendResult(null)
                            }

                        }
                    }

                }
            }
            // Bookmarks are fetched again on every browse, with no listMap check. Their observer
            // source is removed on SUCCESS or ERROR, so later emissions of that LiveData do not
            // answer a Result that was already sent.
            parentId == getIdWithParentId(HARK_ROOT, BOOKMARKED_ROOT) -> {
                // A missing "auth" preference reads as "[]" and is treated as signed out. The
                // Result is sent as null right away, without detaching.
                if (SharedPreferenceData.instance.getString("auth", "[]") == "[]") {
                    // User auth not found, block access
                    result.sendResult(null)
                } else {
                    result.detach()
                    val bookmarkedData = allBookmarkViewModel.fetchBookmarkedData()
                    loaderStateMediatorLiveData.addSource(
                        bookmarkedData,
                        Observer { resource ->
                            when (resource.status) {
                                Status.LOADING -> {
                                    Timber.i("Loading...")

                                }

                                Status.SUCCESS -> {
                                    Timber.i("Success...")
                                    loaderStateMediatorLiveData.removeSource(bookmarkedData)

                                    if (resource.data is ArrayList<*>) {
                                        val mediaSource =
                                            MediaSource(
                                                MediaSource.MediaSourceType.Bookmarked,
                                                bookmarkItemList = resource.data as ArrayList<CombineBookmarkItem>?
                                            )
                                        HarkPlayer.bookmarkPlayerPlaylist =
                                            allBookmarkViewModel.createBookmarkedPlaylist(resource.data)
                                        mediaSource.setBookmarkDataInListMap(
                                            listMap,
                                            parentId,
                                            resource.data
                                        )
                                        result.sendResult(listMap[parentId]?.getMediaItemList(parentId)?.toMutableList())
                                    } else {
                                        result.sendResult(null)
                                    }
                                }

                                Status.ERROR -> {
                                    Timber.i("Error...")
                                    loaderStateMediatorLiveData.removeSource(bookmarkedData)

                                    result.sendResult(null)
                                }

                            }
                        })
                }
            }
            // Serves saved lists from listMap after the first load. Otherwise, on success the list
            // entry is replaced and one Harklist source per question is stored under the parent
            // path plus "question^+^<id>".
            parentId == getIdWithParentId(HARK_ROOT, MY_HARKLISTS_ROOT) -> {
                if (SharedPreferenceData.instance.getString("auth", "[]") == "[]") {
                    // User auth not found, block access
                    result.sendResult(null)
                } else {
                    result.detach()
                    if (listMap.containsKey(parentId)) {
                        val mediaSource = listMap[parentId]
                        result.sendResult(mediaSource?.getMediaItemList(parentId)?.toMutableList())
                    } else {
                        loaderStateMediatorLiveData.addSource(
                            myHarklistViewModel.getMyHarklistsFromAuto(),
                            Observer { resource ->
                                when (resource.status) {
                                    Status.LOADING -> {
                                        Timber.i("Loading...")

                                    }

                                    Status.SUCCESS -> {
                                        if (resource.data is ArrayList<*>) {
                                            Timber.i("Success...")

                                            val mediaSource =
                                                MediaSource(
                                                    MediaSource.MediaSourceType.HarklistList,
                                                    harklistList = resource.data as ArrayList<Question>?
                                                )
                                            if (listMap.containsKey(parentId)) {
                                                listMap.remove(parentId)
                                            }
                                            listMap[parentId] = mediaSource
                                            // These per-question sources carry no clip list. The
                                            // generic branch below therefore fetches a list's
                                            // answers the first time it is browsed.
                                            resource.data.forEach {
                                                val newParentId = getIdWithParentId(
                                                    parentId,
                                                    getParentIdWithQuestionType(it._id.toString())
                                                )
                                                listMap[newParentId] = MediaSource(
                                                    MediaSource.MediaSourceType.Harklist,
                                                    harklist = it
                                                )
                                            }
                                            result.sendResult(listMap[parentId]?.getMediaItemList(parentId)?.toMutableList())
                                        } else {
                                            result.sendResult(null)
                                        }
                                    }

                                    Status.ERROR -> {
                                        Timber.i("Error...")

                                        result.sendResult(null)
                                    }

                                }
                            })
                    }
                }
            }
            // Caches the episode list under parentId on success. onPlayFromMediaId reads the same
            // entry to build the episode queue and its index.
            parentId == getIdWithParentId(HARK_ROOT, MY_EPISODE_ROOT) -> {
                if (SharedPreferenceData.instance.getString("auth", "[]") == "[]") {
                    // User auth not found, block access
                    result.sendResult(null)
                } else {
                    result.detach()
                    if (listMap.containsKey(parentId)) {
                        val mediaSource = listMap[parentId]
                        result.sendResult(mediaSource?.getMediaItemList(parentId)?.toMutableList())
                    } else {
                        loaderStateMediatorLiveData.addSource(
                            myEpisodeViewModel.episodeListFromAuto(),
                            Observer { resource ->
                                when (resource.status) {
                                    Status.LOADING -> {
                                        Timber.i("Loading...")

                                    }

                                    Status.SUCCESS -> {
                                        Timber.i("Success...")

                                        val mediaSource =
                                            MediaSource(
                                                MediaSource.MediaSourceType.EpisodeList,
                                                episodeList = resource.data as ArrayList<EpisodeDetail>?
                                            )

                                        if (listMap.containsKey(parentId)) {
                                            listMap.remove(parentId)
                                        }
                                        listMap[parentId] = mediaSource
                                        result.sendResult(listMap[parentId]?.getMediaItemList(parentId)?.toMutableList())
                                    }

                                    Status.ERROR -> {
                                        Timber.i("Error...")

                                        result.sendResult(null)
                                    }

                                }
                            })
                    }
                }
            }
            // Downloads are fetched again on every browse. DownloadedChildrenHandler receives each
            // emission, along with the Result, this service and parentId.
            parentId == getIdWithParentId(HARK_ROOT, DOWNLOADS_ROOT) -> {
                if (SharedPreferenceData.instance.getString("auth", "[]") == "[]") {
                    // User auth not found, block access
                    result.sendResult(null)
                } else {
                    result.detach()

                    loaderStateMediatorLiveData.addSource(
                        downloadViewModel.fetchDownloadedDataOnlyForAndroidAuto(),
                        Observer { DownloadedChildrenHandler(result, this, parentId)(it) })
                }
            }
            // Handles any other cached id, such as one saved list. A source that already has clips
            // is answered from cache. Otherwise the last path segment is parsed, and only a
            // question-typed segment leads to a fetch; every other shape is answered with null.
            listMap.containsKey(parentId) -> {
                Timber.i("listMap contains $parentId")
                result.detach()
                val mediaSource = listMap[parentId]
                if (!mediaSource?.clipList.isNullOrEmpty()) {
                    result.sendResult(listMap[parentId]?.getMediaItemList(parentId)?.toMutableList())
                } else {


                    val splitParent = parentId.split(HARK_SEPARATOR)
                    Timber.i("parentIdList size is: ${splitParent.size}")
                    if (splitParent.isNotEmpty()) {
                        val lastHarklistItem = splitParent[splitParent.size - 1]
                        val typeModelList = lastHarklistItem.split(HARK_ITEM_TYPE_SEPARATOR)
                        if (typeModelList.size == 2) {
                            val type = typeModelList[0]
                            if (type == QUESTION_TYPE) {
                                val questionId = typeModelList[1].toIntOrNull()
                                questionId?.let {
                                    loaderStateMediatorLiveData.addSource(
                                        myHarklistViewModel.fetchAnswersFromQuestionFromAuto(it),
                                        Observer { resource ->
                                            when (resource.status) {
                                                Status.LOADING -> {
                                                    Timber.i("Loading...")

                                                }

                                                Status.SUCCESS -> {
                                                    var harklist: Question?
                                                    Timber.i("Success...")

                                                    // Keeps the harklist from the entry stored when the
                                                    // list level was loaded, and drops that entry before
                                                    // the rebuilt source takes its place.
                                                    if (listMap.containsKey(parentId)) {
                                                        harklist = listMap[parentId]?.harklist
                                                        listMap.remove(parentId)
                                                    } else {
                                                        harklist = null
                                                    }
                                                    harklist?.let {
                                                        AnalyticsUtility.harkItemTrackEvent(
                                                            "car_play_harklist_open",
                                                            it
                                                        )
                                                    }
                                                    // Passes the fetched answers through HarkClient
                                                    // together with the harklist. An empty result, or
                                                    // one that is not an ArrayList, becomes an empty
                                                    // clip list.
                                                    val answerList = HarkClient.getAnswerListWithUpdatedAnswerWeeklyAndAlternate(
                                                        harklist,
                                                        resource.data as ArrayList<Answer>?
                                                    )
                                                    val clipList: ArrayList<Answer> =
                                                        if (!answerList.isNullOrEmpty() && answerList is ArrayList) {
                                                            answerList
                                                        } else {
                                                            ArrayList()
                                                        }

                                                    val harklistSource =
                                                        MediaSource(
                                                            MediaSource.MediaSourceType.Harklist,
                                                            clipList = clipList,
                                                            harklist = harklist
                                                        )
                                                    // Caches the rebuilt source under the same key. A
                                                    // later browse with clips is answered from cache,
                                                    // and onPlayFromMediaId can find it. An empty clip
                                                    // list fails the non-empty check above, so that
                                                    // level is fetched again on the next browse.
                                                    listMap[parentId] = harklistSource
                                                    result.sendResult(harklistSource.getMediaItemList(
                                                        parentId).toMutableList()
                                                    )
                                                }

                                                Status.ERROR -> {
                                                    Timber.i("Error...")

                                                    result.sendResult(null)
                                                }

                                            }
                                        })
                                } ?: result.sendResult(null)
                            } else {
                                result.sendResult(null)
                            }
                        } else {
                            result.sendResult(null)
                        }

                    } else {
                        result.sendResult(null)
                    }
                }
            }
            else -> {
                // Unknown ids are answered with null after the cached keys are logged, which helps
                // when an id was built with different separators.
                Timber.i("listMap not contains $parentId")
                val keys = listMap.keys
                keys.forEach {
                    Timber.i("item in listMap contains: $it")
                }
                result.sendResult(null)
            }
        }
    }

    private fun updatePath(parentId: String) {
        if (pathList.isNotEmpty() && parentId != HARK_ROOT) {

            if (parentId == MY_EPISODE_ROOT) {
                pathList.clear()
                pathList.add(HARK_ROOT)
                pathList.add(parentId)

                AnalyticsUtility.trackEvent("car_play_my_episodes_click", AnalyticsMap.addDataInMap(emptyMap()))

            } else if (parentId == MY_HARKLISTS_ROOT) {
                pathList.clear()
                pathList.add(HARK_ROOT)
                pathList.add(parentId)

                AnalyticsUtility.trackEvent("car_play_my_harklist_click", AnalyticsMap.addDataInMap(emptyMap()))

            } else if (parentId == HOME_ROOT) {
                pathList.clear()
                pathList.add(HARK_ROOT)
                pathList.add(parentId)

                AnalyticsUtility.trackEvent("car_play_home_click", AnalyticsMap.addDataInMap(emptyMap()))

            } else if (parentId == BOOKMARKED_ROOT) {
                pathList.clear()
                pathList.add(HARK_ROOT)
                pathList.add(parentId)

                AnalyticsUtility.trackEvent("car_play_bookmark_click", AnalyticsMap.addDataInMap(emptyMap()))

            } else if (parentId == DOWNLOADS_ROOT) {
                pathList.clear()
                pathList.add(HARK_ROOT)
                pathList.add(parentId)

                AnalyticsUtility.trackEvent("car_play_download_click", AnalyticsMap.addDataInMap(emptyMap()))

            } else {
                if (pathList.size > 1 && pathList[pathList.size - 2] == parentId) {
                    pathList.removeAt(pathList.size - 1)
                } else {
                    pathList.add(parentId)
                }

            }
        } else {
            pathList.clear()
            pathList.add(parentId)
        }

        Timber.i("path is: " + pathList.joinToString(HARK_SEPARATOR))
    }

    private fun playFromSearch(musicService: MusicService) {
    }

    /**
     * Registered only on a built CastPlayer. When a Cast session starts or ends, playback moves to
     * the matching player through switchToPlayer, which carries over the list, window, position
     * and playWhenReady.
     */
    private inner class HarkCastSessionAvailabilityListener : SessionAvailabilityListener {

        override fun onCastSessionAvailable() {
            Timber.i("onCastSessionAvailable -------------- ")
            switchToPlayer(previousPlayer = currentPlayer, newPlayer = castPlayer!!)
        }

        override fun onCastSessionUnavailable() {
            Timber.i("onCastSessionUnavailable -------------- exoplayer $exoPlayer ")
            switchToPlayer(previousPlayer = currentPlayer, newPlayer = exoPlayer)
        }
    }

}

/*
 * Keeps one process-wide playback queue, a list of answers, episodes or articles with an index
 * into it, and drives MusicService from it. A screen hands a list to updateAnswerList,
 * updateEpisodeList or updateArticleList, which set the list, index and playlist flags. start then
 * plays at once if the service is bound, or binds it and lets the connection play the pending
 * item. MusicService calls back through the listener methods, which republish state on LiveData
 * and, when a track completes, call skipToNext to move through intro, item and harklist outro,
 * then on to a playlist or a queued harklist.
 */
package com.dallevik.podcast.player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.player.BookmarkPlayerPlaylistItem
import com.dallevik.podcast.feature.player.HomePlayerPlaylistItem
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dallevik.podcast.framework.extensions.getStartTimeInSec
import unnamed.getEpisodeChapterArticleIntro
import unnamed.toMediaMetadataCompat
import unnamed.toMediaMetadataCompatForIntro
import unnamed.toMediaMetadataCompatForOutro

/**
 * What plays: the current answer, episode or article list and the playlists around them. It binds
 * MusicService, drives it and publishes its state through the LiveData the screens observe.
 */
object HarkPlayer : MusicService.MusicServiceListener {

    /**
     * Chooses, for an answer, whether playWithIndex plays its intro or the item itself.
     */
    enum class AnswerPlayableType { AnswerIntro, AnswerItem }

    /**
     * Which of the three lists is current; currentPlayingIndex points into this one.
     */
    private enum class ListType { ANSWER, EPISODE, ARTICLE }

    var musicService: MusicService? = null
    /**
     * True only between onServiceConnected and a disconnect or unbind; start uses it to choose
     * between playing now and binding first.
     */
    var mBound = false
    /**
     * Set while a bind is under way, so a second initService does not bind again before the
     * connection arrives.
     */
    private var binding = false
    /**
     * Set by start and cleared by playCurrent; it lets the connection play the item that was asked
     * for before the service was bound.
     */
    private var pendingPlay = false

    private var listType = ListType.ANSWER
    private var answerList = ArrayList<Answer>()
    private var episodeList = ArrayList<EpisodeDetail>()
    private var articleList = ArrayList<Article>()
    /**
     * Shared by the three lists; the update methods clamp it into range, and skip and playlist
     * moves change it.
     */
    private var currentPlayingIndex = 0
    /**
     * Start offset in seconds for the next episode or article. playCurrent multiplies it by 1000
     * and then resets it to 0, so it applies to one play only.
     */
    private var startTime = 0
    private var startWithHarkIntro = false
    /**
     * Limits the harklist outro to one play per list; updateAnswerList clears it.
     */
    private var harkOutroPlayed = false
    /**
     * The harklist queued by updateNextAnswerList; playNextFromPlaylist plays it once, when no
     * playlist is playing, and empties it.
     */
    private var nextAnswerList = ArrayList<Answer>()
    private var nextQuestion: Question? = null
    /**
     * Kept so getPlaybackSpeedForAnalytics can report it even with no service bound.
     */
    private var playbackSpeed = 1f

    var currentAnswer: Answer? = null
        /**
         * The JVM name avoids a clash with getCurrentAnswer() declared below; the other renamed
         * accessors avoid the same kind of clash with their explicit functions.
         */
        @JvmName("currentAnswerValue") get
    var currentEpisode: EpisodeDetail? = null
        @JvmName("currentEpisodeValue") get
    var currentArticle: Article? = null
        @JvmName("currentArticleValue") get
    var currentQuestion: Question? = null
    var playingItemType: PlayingItemType? = null
        @JvmName("playingItemTypeValue") get
    var playerType: PlayerType? = null
        @JvmName("playerTypeValue") get

    var homePlayerPlaylist = ArrayList<HomePlayerPlaylistItem>()
    var latestHomePlayerPlaylist = ArrayList<HomePlayerPlaylistItem>()
    var bookmarkPlayerPlaylist = ArrayList<BookmarkPlayerPlaylistItem>()
    private var latestBookmarkPlayerPlaylist = ArrayList<BookmarkPlayerPlaylistItem>()
    var downloadedPlayerPlaylist = ArrayList<BookmarkPlayerPlaylistItem>()
    var latestDownloadedPlayerPlaylist = ArrayList<BookmarkPlayerPlaylistItem>()
        @JvmName("latestDownloadedPlayerPlaylistValue") set
    /**
     * -1 means no item of that playlist has played yet, so the next-item methods start at index 0.
     */
    var currentHomePlaylistIndex = -1
    var currentBookmarkPlaylistIndex = -1
    var currentDownloadedPlaylistIndex = -1
    var isHomePlaylistPlaying = false
    var isBookmarkPlaylistPlaying = false
    var isDownloadedPlaylistPlaying = false
    /**
     * Another name for isHomePlaylistPlaying. Its setter's JVM name would otherwise be
     * setHomePlaylistPlaying, the same as the setter of isHomePlaylistPlaying, hence the renames;
     * the two pairs below work the same way.
     */
    var homePlaylistPlaying: Boolean
        @JvmName("homePlaylistPlayingValue") get() = isHomePlaylistPlaying
        @JvmName("homePlaylistPlayingSet") set(value) { isHomePlaylistPlaying = value }
    var bookmarkPlaylistPlaying: Boolean
        @JvmName("bookmarkPlaylistPlayingValue") get() = isBookmarkPlaylistPlaying
        @JvmName("bookmarkPlaylistPlayingSet") set(value) { isBookmarkPlaylistPlaying = value }
    var downloadedPlaylistPlaying: Boolean
        @JvmName("downloadedPlaylistPlayingValue") get() = isDownloadedPlaylistPlaying
        @JvmName("downloadedPlaylistPlayingSet") set(value) { isDownloadedPlaylistPlaying = value }

    var homeSectionName = ""
    var playerBufferingData: AnalyticsUtility.PlayerBufferingData? = null
    var lastArticlePlayPercent = -1
    var lastFullEpisodePlayPercent = -1
    var lastClipPlayPercent = -1
    var lastEpisodePlayPercent = -1
    /**
     * Reset to 0 by removePlayerDataForEpisodeProgress.
     */
    var episodeProgressSendTime = 0L
    var articleProgressSendTime = 0L
    var creatingClip = false
    var clipDetailAnswerLoading = false

    /**
     * Written with setValue throughout, so every caller and every service callback that updates
     * these must run on the main thread.
     */
    val playerStateLiveData = MutableLiveData<PlayerUpdate>()
    val currentAnswerLiveData = MutableLiveData<Answer?>()
    val currentEpisodeLiveData = MutableLiveData<EpisodeDetail?>()
    val currentArticleLiveData = MutableLiveData<Article?>()
    val playingItemChangedLiveData = MutableLiveData<PlayingItemType>()
    val updateTimeLiveData = MutableLiveData<Long>()
    val totalTimeLiveData = MutableLiveData<Int>()
    val miniPlayerLiveData = MutableLiveData<Boolean>()
    val answerListLiveData = MutableLiveData<ArrayList<Answer>>()
    val updateListForLike = MutableLiveData<ArrayList<Answer>>()
    val playFullEpisodeLiveData = MutableLiveData<Boolean>()
    val introPlayingLiveData = MutableLiveData<Boolean>()
    val clipPlayTrackFinishedLiveData = MutableLiveData<Boolean>()

    /**
     * Runs on each change of HarkClient.likedLiveData and ignores the Int it carries. Every answer
     * for which HarkClient returns a replacement is swapped in place, and the list is published
     * only if at least one was swapped.
     */
    private val likedObserver = Observer<Int> {
        var changed = false
        answerList.forEachIndexed { index, answer ->
            HarkClient.getAnswerFromLikeUnlikeSet(answer)?.let { answerList[index] = it; changed = true }
        }
        if (changed) updateListForLike.value = answerList
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Takes the service from the binder, falling back to the one already held; with
            // neither, it returns and changes nothing.
            val connected = (service as? MusicService.MusicServiceBinder)?.getMusicService() ?: musicService ?: return
            musicService = connected
            mBound = true
            binding = false
            // The listener is set before any pending play so that play's first callbacks already
            // reach this object.
            connected.setMusicServiceListener(this@HarkPlayer)
            if (pendingPlay) playCurrent()
        }

        // musicService is kept, but with mBound false the next start binds again instead of using
        // it.
        override fun onServiceDisconnected(name: ComponentName?) {
            mBound = false
            binding = false
        }
    }

    // ---- lists

    fun updateAnswerList(
        answerList: List<Answer>,
        position: Int = 0,
        question: Question? = null,
        isHarklist: Boolean = false,
        playingFromHome: Boolean = false,
        isBookmarked: Boolean = false,
        homeSectionName: String = "",
        isDownloaded: Boolean = false,
        startWithHarkIntro: Boolean = false,
        playingFromHarkList: Boolean = false,
        isFromPlaylist: Boolean = false,
        autoPlay: Boolean = false,
        addDataToHomePlaylist: Boolean = false,
        addDataToBookmarkPlaylist: Boolean = false,
        addDataToDownloadPlaylist: Boolean = false
    ) {
        // A list played as part of a playlist, or added to one, sets that playlist's flag.
        // autoPlay counts like isFromPlaylist: with no playlist named, it leaves the current flags
        // as they are.
        setPlaylistFlags(playingFromHome || addDataToHomePlaylist, isBookmarked || addDataToBookmarkPlaylist,
            isDownloaded || addDataToDownloadPlaylist, isFromPlaylist || autoPlay, homeSectionName)
        listType = ListType.ANSWER
        // The answers are copied, so later changes to the caller's list do not reach the queue;
        // episode and article lists, by contrast, are kept as the caller's own instance.
        this.answerList = ArrayList(answerList)
        // The question is kept only for a harklist; hasIntro and hasOutro then read its intro and
        // outro.
        currentQuestion = if (isHarklist || playingFromHarkList) question else null
        // Clamped into the list: with 5 answers, position 9 becomes 4 and -2 becomes 0. With an
        // empty list the upper bound is raised from -1 to 0, since coerceIn(0, -1) would throw,
        // and playWithIndex then finds no answer.
        currentPlayingIndex = position.coerceIn(0, (answerList.size - 1).coerceAtLeast(0))
        this.startWithHarkIntro = startWithHarkIntro
        // A new list may play its own outro.
        harkOutroPlayed = false
        answerListLiveData.value = this.answerList
        start()
    }

    fun updateEpisodeList(
        episodeList: ArrayList<EpisodeDetail>,
        position: Int = 0,
        startTime: Int = 0,
        autoPlay: Boolean = false,
        playingFromHome: Boolean = false,
        homeSectionName: String = "",
        isBookmarked: Boolean = false,
        isDownloaded: Boolean = false,
        isFromPlaylist: Boolean = false,
        addDataToHomePlaylist: Boolean = false,
        addDataToBookmarkPlaylist: Boolean = false,
        addDataToDownloadPlaylist: Boolean = false
    ) {
        setPlaylistFlags(playingFromHome || addDataToHomePlaylist, isBookmarked || addDataToBookmarkPlaylist,
            isDownloaded || addDataToDownloadPlaylist, isFromPlaylist || autoPlay, homeSectionName)
        listType = ListType.EPISODE
        this.episodeList = episodeList
        currentPlayingIndex = position.coerceIn(0, (episodeList.size - 1).coerceAtLeast(0))
        // Seconds into the episode to begin; 90 starts the first play at 90000 ms.
        this.startTime = startTime
        start()
    }

    fun updateArticleList(
        articleList: ArrayList<Article>,
        position: Int = 0,
        startTime: Int = 0,
        autoPlay: Boolean = false,
        playingFromHome: Boolean = false,
        homeSectionName: String = "",
        isBookmarked: Boolean = false,
        isDownloaded: Boolean = false,
        isFromPlaylist: Boolean = false,
        addDataToHomePlaylist: Boolean = false,
        addDataToBookmarkPlaylist: Boolean = false,
        addDataToDownloadPlaylist: Boolean = false
    ) {
        setPlaylistFlags(playingFromHome || addDataToHomePlaylist, isBookmarked || addDataToBookmarkPlaylist,
            isDownloaded || addDataToDownloadPlaylist, isFromPlaylist || autoPlay, homeSectionName)
        listType = ListType.ARTICLE
        this.articleList = articleList
        currentPlayingIndex = position.coerceIn(0, (articleList.size - 1).coerceAtLeast(0))
        this.startTime = startTime
        start()
    }

    /**
     * A list that names its playlist keeps that playlist going; one that names none (and is not
     * played from a playlist) ends playlist playback.
     */
    private fun setPlaylistFlags(home: Boolean, bookmark: Boolean, downloaded: Boolean, fromPlaylist: Boolean, sectionName: String) {
        // The section name is overwritten on each call, with an empty string when none is given.
        // More than one flag can be set at once; playNextFromPlaylist then tries home, bookmark
        // and downloaded in that order.
        homeSectionName = sectionName
        if (home || bookmark || downloaded) {
            isHomePlaylistPlaying = home
            isBookmarkPlaylistPlaying = bookmark
            isDownloadedPlaylistPlaying = downloaded
        } else if (!fromPlaylist) {
            isHomePlaylistPlaying = false
            isBookmarkPlaylistPlaying = false
            isDownloadedPlaylistPlaying = false
        }
    }

    /**
     * Only stored here. It is played only by playNextFromPlaylist, once the current list is done
     * and no playlist is playing.
     */
    fun updateNextAnswerList(answers: ArrayList<Answer>, question: Question?) {
        nextAnswerList = answers
        nextQuestion = question
    }

    /**
     * Returns the queue itself, not a copy, so changes to it alter what skipToNext walks.
     */
    fun getEpisodeList(): ArrayList<EpisodeDetail> = episodeList

    fun getArticleList(): ArrayList<Article> = articleList

    fun getCurrentPlayingIndex(): Int = currentPlayingIndex

    fun getCurrentAnswer(): Answer? = currentAnswer

    fun getCurrentEpisode(): EpisodeDetail? = currentEpisode

    fun getCurrentArticle(): Article? = currentArticle

    fun getPlayingItemType(): PlayingItemType? = playingItemType

    fun getPlayerType(): PlayerType? = playerType

    fun getLatestBookmarkPlayerPlaylist(): ArrayList<BookmarkPlayerPlaylistItem> = latestBookmarkPlayerPlaylist

    fun setLatestBookmarkPlayerPlaylist(playlist: ArrayList<BookmarkPlayerPlaylistItem>) {
        latestBookmarkPlayerPlaylist = playlist
    }

    fun setLatestDownloadedPlayerPlaylist(playlist: ArrayList<BookmarkPlayerPlaylistItem>) {
        latestDownloadedPlayerPlaylist = playlist
    }

    @JvmName("setBookmarkPlaylistPlayingFlag")
    fun setBookmarkPlaylistPlaying(playing: Boolean) {
        isBookmarkPlaylistPlaying = playing
    }

    fun currentHomePlayerPlaylistItem(index: Int) {
        currentHomePlaylistIndex = index
        // Also takes the item's section name when it has one and keeps the old name otherwise; an
        // index out of range only moves the counter.
        homePlayerPlaylist.getOrNull(index)?.sectionName?.let { homeSectionName = it }
    }

    fun currentBookmarkPlayerPlaylistItem(index: Int) {
        currentBookmarkPlaylistIndex = index
    }

    fun currentDownloadedPlayerPlaylistItem(index: Int) {
        currentDownloadedPlaylistIndex = index
    }

    /**
     * Matches by episodeSlug, and only while an episode is the playing type.
     */
    fun sameEpisodeAlreadyInPlayer(episode: EpisodeDetail?): Boolean =
        playingItemType == PlayingItemType.EpisodePlaying && episode != null && currentEpisode?.episodeSlug == episode.episodeSlug

    fun sameArticleAlreadyInPlayer(article: Article?): Boolean =
        playingItemType == PlayingItemType.ArticlePlaying && article != null && currentArticle?.articleSlug == article.articleSlug

    val isPlayerActive: Boolean
        @JvmName("isPlayerActiveValue") get() = mBound && musicService != null

    fun isPlayerActive(): Boolean = isPlayerActive

    fun isPlaying(): Boolean = mBound && musicService?.isPlaying() == true

    // ---- service

    fun initService(calledFromPlayPause: Boolean) {
        // Returns at once when bound or binding. Without an application context it returns before
        // binding and leaves pendingPlay set.
        if (mBound || binding) return
        val context = HarkApplication.harkAppContext ?: return
        binding = true
        val intent = Intent(context, MusicService::class.java)
        // Starting the service as well as binding keeps it running after an unbind;
        // BIND_AUTO_CREATE creates it if it is not running.
        context.startService(intent)
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    fun unbindPlayerService() {
        if (mBound) {
            // unbindService throws IllegalArgumentException for a connection that is not
            // registered; that exception is swallowed, and both flags are cleared in every case.
            try {
                HarkApplication.harkAppContext?.unbindService(connection)
            } catch (e: IllegalArgumentException) {
            }
        }
        mBound = false
        binding = false
    }

    fun stopMusicService() {
        // The local reference lets stopHarkService run after musicService is cleared. The mini
        // player is removed first, and the unbind comes before the stop.
        val service = musicService ?: return
        service.removeMiniPlayer()
        setMiniPlayerVisibilityLiveData(false)
        unbindPlayerService()
        musicService = null
        service.stopHarkService()
    }

    fun addListener(listener: MusicService.MusicServiceListener) {
        musicService?.setMusicServiceListener(listener)
    }

    private fun start() {
        // Set before anything else, so a bind started here ends in playCurrent through the
        // connection.
        pendingPlay = true
        if (mBound) playCurrent() else initService(false)
    }

    private fun playCurrent() {
        // Cleared first so a later connection does not play this item again.
        pendingPlay = false
        when (listType) {
            // getOrNull plays nothing for an index outside the list, such as any index into an
            // empty list.
            ListType.EPISODE -> episodeList.getOrNull(currentPlayingIndex)?.let { episode ->
                currentEpisode = episode
                setPlaying(PlayingItemType.EpisodePlaying, PlayerType.EpisodePlayer)
                currentEpisodeLiveData.value = episode
                musicService?.play(episode.toMediaMetadataCompat(), startTime * 1000)
            }
            ListType.ARTICLE -> articleList.getOrNull(currentPlayingIndex)?.let { article ->
                currentArticle = article
                setPlaying(PlayingItemType.ArticlePlaying, PlayerType.ArticlePlayer)
                currentArticleLiveData.value = article
                musicService?.play(article.toMediaMetadataCompat(), startTime * 1000)
            }
            // The harklist intro plays only when asked for and the question has an intro URI or a
            // downloaded intro file; otherwise the answer at the index plays without its own
            // intro.
            ListType.ANSWER -> if (startWithHarkIntro && hasIntro(currentQuestion)) {
                playHarkIntro()
            } else {
                playWithIndex(currentPlayingIndex, AnswerPlayableType.AnswerItem)
            }
        }
        // Reset after every play, so items reached by skipping start at 0.
        startTime = 0
        setMiniPlayerVisibilityLiveData(true)
    }

    private fun setPlaying(itemType: PlayingItemType, type: PlayerType) {
        playingItemType = itemType
        playerType = type
        playingItemChangedLiveData.value = itemType
    }

    fun playWithIndex(index: Int, playableType: AnswerPlayableType) {
        // Without an answer at that index or a bound service, it returns before changing any
        // state.
        val answer = answerList.getOrNull(index) ?: return
        val service = musicService ?: return
        // Playing an answer makes the answer list current, even when called while an episode was
        // playing.
        listType = ListType.ANSWER
        currentPlayingIndex = index
        currentAnswer = answer
        // An intro plays only when one is asked for and the answer has non-blank intro text; for
        // example, AnswerIntro on an answer with blank intro text plays the item.
        val intro = playableType == AnswerPlayableType.AnswerIntro && answer.getEpisodeChapterArticleIntro().isNotBlank()
        // The type is compared with the audioBook and voicedarticle values of HarkClient; any
        // other type, including null, plays as a clip.
        when (answer.type) {
            HarkClient.audioBook -> if (intro) {
                setPlaying(PlayingItemType.AudioBookIntroPlaying, PlayerType.AudioBookPlayer)
                service.playAudiobookIntro(answer, PlayingItemType.AudioBookIntroPlaying)
            } else {
                setPlaying(PlayingItemType.AudioBookPlaying, PlayerType.AudioBookPlayer)
                service.playAudiobook(answer, PlayingItemType.AudioBookPlaying)
            }
            HarkClient.voicedarticle -> if (intro) {
                setPlaying(PlayingItemType.VoicedArticleIntroPlaying, PlayerType.VoicedArticlePlayer)
                service.playVoicedArticleIntro(answer, PlayingItemType.VoicedArticleIntroPlaying)
            } else {
                setPlaying(PlayingItemType.VoicedArticlePlaying, PlayerType.VoicedArticlePlayer)
                service.playVoicedArticle(answer, PlayingItemType.VoicedArticlePlaying)
            }
            else -> if (intro) {
                setPlaying(PlayingItemType.ClipIntroPlaying, PlayerType.ClipPlayer)
                service.playClipIntro(answer, PlayingItemType.ClipIntroPlaying)
            } else {
                setPlaying(PlayingItemType.ClipPlaying, PlayerType.ClipPlayer)
                service.playClip(answer, PlayingItemType.ClipPlaying)
            }
        }
        // Tells the service which of the two it was just asked to play.
        service.setIntroPlaying(intro)
        currentAnswerLiveData.value = answer
        setMiniPlayerVisibilityLiveData(true)
    }

    /**
     * True when either the remote intro URI or a downloaded intro path is non-blank; a null
     * question gives false.
     */
    private fun hasIntro(question: Question?) =
        !question?.customAttributes?.playlistIntro?.contentURI.isNullOrBlank() || !question?.downloadedIntroPath.isNullOrBlank()

    private fun hasOutro(question: Question?) =
        !question?.customAttributes?.playlistOutro?.contentURI.isNullOrBlank() || !question?.downloadedOutroPath.isNullOrBlank()

    fun playHarkIntro() {
        // The index is left as it is, so skipping past the intro plays the answer at
        // currentPlayingIndex.
        val question = currentQuestion ?: return
        val service = musicService ?: return
        setPlaying(PlayingItemType.HarklistIntroPlaying, PlayerType.ClipPlayer)
        service.play(question.toMediaMetadataCompatForIntro(question.title))
        service.callListenerFor(true, question)
    }

    fun playHarkOutro() {
        val question = currentQuestion ?: return
        val service = musicService ?: return
        // Marked before playing so the end-of-list check in skipToNext does not start the outro
        // again.
        harkOutroPlayed = true
        setPlaying(PlayingItemType.HarklistOutroPlaying, PlayerType.ClipPlayer)
        service.play(question.toMediaMetadataCompatForOutro(question.title))
        service.callListenerForOutro(true, question)
    }

    fun setHarkOutroFalse() {
        harkOutroPlayed = false
    }

    fun setClipAsFullEpisode(full: Boolean) {
        // Nothing happens when the clip has no podcast or when full is false. The full episode
        // starts at the clip's start second times 1000: a start of 125 becomes 125000.
        val episode = currentAnswer?.customAttributes?.podcast ?: return
        if (!full) return
        setPlaying(PlayingItemType.FullEpisodePlaying, PlayerType.FullEpisodePlayer)
        musicService?.play(episode.toMediaMetadataCompat(), getClipStartSec() * 1000)
        // true marks a full episode; the chapter and article variants below post false.
        playFullEpisodeLiveData.value = true
    }

    fun setAudiobookAsFullChapter(full: Boolean) {
        val chapter = currentAnswer?.customAttributes?.bookChapter ?: return
        if (!full) return
        setPlaying(PlayingItemType.FullChapterPlaying, PlayerType.AudioBookPlayer)
        musicService?.play(chapter.toMediaMetadataCompat(), getClipStartSec() * 1000)
        playFullEpisodeLiveData.value = false
    }

    fun setVoicedArticleAsFullArticle(full: Boolean) {
        val article = currentAnswer?.customAttributes?.voicedArticle ?: return
        if (!full) return
        setPlaying(PlayingItemType.FullArticlePlaying, PlayerType.FullArticlePlayer)
        musicService?.play(article.toMediaMetadataCompat(), getClipStartSec() * 1000)
        playFullEpisodeLiveData.value = false
    }

    /**
     * 0 when no answer is current.
     */
    private fun getClipStartSec(): Int = currentAnswer?.getStartTimeInSec() ?: 0

    // ---- controls

    fun playFromUi() {
        // When unbound, start replays the current item after binding; when bound, resuming is left
        // to the service's pauseToPlay.
        if (!mBound) {
            start()
            return
        }
        musicService?.pauseToPlay()
    }

    fun pause() {
        // Ignored while unbound.
        if (mBound) musicService?.pause()
    }

    fun forward(seconds: Int = 30) {
        musicService?.forward(seconds)
    }

    fun rewind() {
        musicService?.rewind()
    }

    fun seekToPosition(seconds: Int) {
        musicService?.seekToPosition(seconds)
    }

    fun setPlaybackSpeed(speed: Float) {
        // Stored even without a service, so analytics can still report it; the service receives it
        // only if one is bound now.
        playbackSpeed = speed
        musicService?.setPlaybackSpeed(speed)
    }

    /**
     * Float.toString: 1.5f gives "1.5" and 1f gives "1.0".
     */
    fun getPlaybackSpeedForAnalytics(): String = playbackSpeed.toString()

    /**
     * Intros go on to their item; past the end of the list comes the harklist outro, then the next
     * item of the playing playlist, then the next generated harklist.
     */
    fun skipToNext() {
        // The early returns keep the index, so an intro moves on to its own item at the same
        // index.
        when (playingItemType) {
            PlayingItemType.ClipIntroPlaying, PlayingItemType.AudioBookIntroPlaying, PlayingItemType.VoicedArticleIntroPlaying ->
                return playWithIndex(currentPlayingIndex, AnswerPlayableType.AnswerItem)
            PlayingItemType.HarklistIntroPlaying ->
                return playWithIndex(currentPlayingIndex, AnswerPlayableType.AnswerItem)
            PlayingItemType.HarklistOutroPlaying -> return playNextFromPlaylist()
            else -> {}
        }
        // The size of whichever list is current decides whether a next item exists.
        val size = when (listType) {
            ListType.ANSWER -> answerList.size
            ListType.EPISODE -> episodeList.size
            ListType.ARTICLE -> articleList.size
        }
        // Example: with 3 items, index 1 moves to 2. At index 2, a harklist with an outro not yet
        // played plays that outro, and anything else goes to playNextFromPlaylist.
        if (currentPlayingIndex + 1 < size) {
            currentPlayingIndex++
            playCurrentItem()
        } else if (listType == ListType.ANSWER && currentQuestion != null && !harkOutroPlayed && hasOutro(currentQuestion)) {
            playHarkOutro()
        } else {
            playNextFromPlaylist()
        }
    }

    fun skipToPrevious() {
        // At the first item, or during a harklist intro, the current track restarts at 0 instead
        // of stepping back.
        if (currentPlayingIndex > 0 && playingItemType != PlayingItemType.HarklistIntroPlaying) {
            currentPlayingIndex--
            playCurrentItem()
        } else {
            musicService?.seekToPosition(0)
        }
    }

    private fun playCurrentItem() {
        // Answers play without their own intro; episodes and articles go through playCurrent,
        // where startTime is already 0.
        if (listType == ListType.ANSWER) playWithIndex(currentPlayingIndex, AnswerPlayableType.AnswerItem) else playCurrent()
    }

    private fun playNextFromPlaylist() {
        // The first true branch wins, so a playing home playlist takes precedence over the
        // bookmark and downloaded ones and the queued harklist; with none of them, nothing more
        // plays.
        when {
            isHomePlaylistPlaying -> playNextItemFromHomePlaylist()
            isBookmarkPlaylistPlaying -> playNextItemFromBookmarkPlaylist()
            isDownloadedPlaylistPlaying -> playNextItemFromDownloadedPlaylist()
            nextAnswerList.isNotEmpty() -> {
                val next = nextAnswerList
                // The queue is emptied before it plays, so it is used once. updateAnswerList is
                // called with no playlist flag and isFromPlaylist false, which clears every
                // playlist flag.
                nextAnswerList = ArrayList()
                updateAnswerList(next, 0, nextQuestion, true)
            }
        }
    }

    fun playNextItemFromHomePlaylist() {
        // From -1 the first call plays index 0; past the end, getOrNull ends playback of the
        // playlist.
        val index = currentHomePlaylistIndex + 1
        val item = homePlayerPlaylist.getOrNull(index) ?: return
        currentHomePlayerPlaylistItem(index)
        val sectionName = item.sectionName ?: ""
        // Clips the item carries come first; otherwise the question's recent answers are used.
        val clips = item.clips ?: item.question?.recentAnswers
        // An episode is checked first, then an article, then clips. An item with none of them is
        // skipped by calling this method again, which advances the index each time until an item
        // plays or the list ends.
        when {
            item.episode != null -> updateEpisodeList(arrayListOf(item.episode!!), 0, playingFromHome = true, homeSectionName = sectionName)
            item.article != null -> updateArticleList(arrayListOf(item.article!!), 0, playingFromHome = true, homeSectionName = sectionName)
            // A present question makes the clips a harklist, so its outro can play when they run
            // out.
            !clips.isNullOrEmpty() -> updateAnswerList(ArrayList(clips), 0, item.question, item.question != null,
                playingFromHome = true, homeSectionName = sectionName)
            else -> playNextItemFromHomePlaylist()
        }
    }

    fun playNextItemFromBookmarkPlaylist() {
        val index = currentBookmarkPlaylistIndex + 1
        val item = bookmarkPlayerPlaylist.getOrNull(index) ?: return
        currentBookmarkPlayerPlaylistItem(index)
        // Passes itself as the skip action, so an item with nothing playable moves on to the next
        // one.
        playPlaylistItem(item, isBookmarked = true) { playNextItemFromBookmarkPlaylist() }
    }

    fun playNextItemFromDownloadedPlaylist() {
        val index = currentDownloadedPlaylistIndex + 1
        val item = downloadedPlayerPlaylist.getOrNull(index) ?: return
        currentDownloadedPlayerPlaylistItem(index)
        playPlaylistItem(item, isDownloaded = true) { playNextItemFromDownloadedPlaylist() }
    }

    private fun playPlaylistItem(
        item: BookmarkPlayerPlaylistItem,
        isBookmarked: Boolean = false,
        isDownloaded: Boolean = false,
        skip: () -> Unit
    ) {
        when {
            item.getEpisode() != null -> updateEpisodeList(arrayListOf(item.getEpisode()!!), 0, isBookmarked = isBookmarked, isDownloaded = isDownloaded)
            item.getArticle() != null -> updateArticleList(arrayListOf(item.getArticle()!!), 0, isBookmarked = isBookmarked, isDownloaded = isDownloaded)
            item.getAnswer() != null -> updateAnswerList(arrayListOf(item.getAnswer()!!), 0, isBookmarked = isBookmarked, isDownloaded = isDownloaded)
            // The question branch runs in a coroutine on the main thread, so this method returns
            // before the harklist plays or the skip happens.
            item.getQuestion() != null -> CoroutineScope(Dispatchers.Main).launch {
                // For a downloaded playlist the stored harklist is loaded first; when that yields
                // null, the item's own question is used.
                val question = (if (isDownloaded) item.loadDownloadedQuestion() else null) ?: item.getQuestion()
                val answers = question?.recentAnswers
                // A question with no recent answers is skipped.
                if (answers.isNullOrEmpty()) skip()
                else updateAnswerList(ArrayList(answers), 0, question, true, isBookmarked = isBookmarked, isDownloaded = isDownloaded)
            }
            else -> skip()
        }
    }

    /**
     * null when no service is bound or the service has no download model.
     */
    suspend fun getDownloadedHarklist(questionId: Int): Question? =
        musicService?.downloadViewModel?.getDownloadedHarklist(questionId)

    /**
     * Changes only the current answer and its LiveData, not the list or what the service plays.
     */
    fun setCurrentPlayingAnswer(answer: Answer) {
        currentAnswer = answer
        currentAnswerLiveData.value = answer
    }

    fun updateLikeInClips(answer: Answer, like: Boolean) {
        // Every answer in the queue with the same _id is replaced, and the list is published
        // whether or not one matched.
        answerList.forEachIndexed { index, item -> if (item._id == answer._id) answerList[index] = answer }
        if (currentAnswer?._id == answer._id) currentAnswer = answer
        updateListForLike.value = answerList
    }

    fun observingLikedLiveData() {
        // Removing first leaves a single observer after repeated calls; observeForever has no
        // lifecycle, so the observer stays until it is removed.
        HarkClient.likedLiveData.removeObserver(likedObserver)
        HarkClient.likedLiveData.observeForever(likedObserver)
    }

    fun createClipFlowStarted() {
        creatingClip = true
        // Pauses only when a track is actually playing on a bound service.
        if (isPlaying()) pause()
    }

    fun createClipFlowFinished() {
        creatingClip = false
    }

    fun setClipDetailAnswerLoadingToPlay(loading: Boolean) {
        clipDetailAnswerLoading = loading
    }

    fun setMiniPlayerVisibilityLiveData(visible: Boolean) {
        // Posts only on a change, so observers are not woken by repeats; the first call posts
        // whatever it is given, since the value starts as null.
        if (miniPlayerLiveData.value != visible) miniPlayerLiveData.value = visible
    }

    fun removeMiniPlayer() {
        musicService?.removeMiniPlayer()
    }

    fun removePlayerDataForEpisodeProgress() {
        episodeProgressSendTime = 0L
        articleProgressSendTime = 0L
    }

    fun updateTotalTimeLiveData(duration: Int) {
        totalTimeLiveData.value = duration
    }

    /**
     * null when the application context is not set.
     */
    fun getPlaceHolderBitmap(): Bitmap? = HarkApplication.harkAppContext?.let {
        BitmapFactory.decodeResource(it.resources, R.mipmap.ic_launcher)
    }

    // ---- MusicService.MusicServiceListener

    override fun onPreparedAudio(duration: Int) {
        // The duration goes both to the total-time LiveData and into the player state update.
        totalTimeLiveData.value = duration
        playerStateLiveData.value = PlayerUpdate.prepareAudio(duration)
    }

    override fun onCompletedAudio() {
        playerStateLiveData.value = PlayerUpdate.completeAudio()
        // Only a finished clip, audiobook item or voiced-article item sets the flag; intros,
        // outros and full items do not. Every completion then advances through skipToNext.
        if (playingItemType == PlayingItemType.ClipPlaying || playingItemType == PlayingItemType.AudioBookPlaying
            || playingItemType == PlayingItemType.VoicedArticlePlaying) {
            clipPlayTrackFinishedLiveData.value = true
        }
        skipToNext()
    }

    override fun onContinueAudio() {
        playerStateLiveData.value = PlayerUpdate.onPlaying()
    }

    override fun onPaused() {
        playerStateLiveData.value = PlayerUpdate.onPause()
    }

    override fun onTimeChanged(currentTime: Long) {
        updateTimeLiveData.value = currentTime
    }

    override fun episodeProgress() {
        // Both progress reports go through the bottom navigation fragment, if it exists; with
        // none, nothing is sent.
        BottomNavFragment.bottomNavFragment?.sendEpisodeProgress()
        BottomNavFragment.bottomNavFragment?.sendArticleProgress()
    }

    override fun onBufferingStatusChanged(isBuffering: Boolean) {
        playerStateLiveData.value = PlayerUpdate.buffering(isBuffering)
    }

    override fun onError(errorMessgae: String) {
        playerStateLiveData.value = PlayerUpdate.error(errorMessgae)
    }

    override fun onUpdateAnswer() {
        playerStateLiveData.value = PlayerUpdate.updateAnswer(currentAnswer)
    }

    override fun clipIntroPlayingStatus(introPlaying: Boolean) {
        introPlayingLiveData.value = introPlaying
    }

    /**
     * Only republishes the type; the playingItemType field is not changed here.
     */
    override fun changedPlayingItemType(playingItemType: PlayingItemType) {
        playingItemChangedLiveData.value = playingItemType
    }

    override fun onStopAudio() {
        // Observers see a stop the same as a pause.
        playerStateLiveData.value = PlayerUpdate.onPause()
    }
}

/*
 * Keeps the player screen's row list in step with the shared HarkPlayer state. Each observe method
 * ties one MediatorLiveData to a HarkPlayer stream and rewrites an ArrayList of CombinePlayerItem
 * rows whose first row is the header. The row builders change that list in place, and the result
 * is reassigned to _combineListLiveData so observers are notified. When a full episode, article or
 * chapter starts, the rows after the header are dropped and fetchSameSourceClips asks for clips
 * with the same slug. It then chains into fetchSameSourceHarklist, which appends a "Featured In"
 * section. Each observe method removes its source before adding it again, so a repeat call
 * replaces the earlier subscription.
 */
package com.dallevik.podcast.feature.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayerState
import com.dallevik.podcast.player.PlayingItemType

import timber.log.Timber

/**
 * Holds the player-screen rows and the same-source caches. The two repositories serve like,
 * follow, report, tracking and same-source lookups, and bookmarkRepository is only handed to
 * BaseViewModel.
 */
class PlayerViewModel(private val questionRepository: QuestionRepository,
                      private val userRepository: UserRepository,
                      bookmarkRepository: BookmarkRepository
) : BaseViewModel(bookmarkRepository) {

    /**
     * Set to true after any successful like or unlike, even when no data came back. Nothing in
     * this class sets it back to false.
     */
    internal var likeUnlikeChanged = false
    var isPlayFullEpisodeDone = false

    /**
     * Published row list. Most paths change the ArrayList held in combineList and then reassign it
     * here, so this value and combineList are often one object.
     */
    internal val _combineListLiveData = MutableLiveData<ArrayList<CombinePlayerItem>>()
    val combineListLiveData: LiveData<ArrayList<CombinePlayerItem>> = _combineListLiveData

    /**
     * Harklists from the last successful lookup for the current slug. The whole list is replaced
     * on each success.
     */
    private val sameSourceHarklists = arrayListOf<Question>()
    /**
     * Clips from the last successful same-source lookup. The whole list is replaced on each
     * success, and these clips feed the episode-clip row.
     */
    internal val sameSourceClips = arrayListOf<Answer>()
    /**
     * Kept so the next fetch can detach the earlier request from sameSourceMediator. Without this,
     * an older response that arrives late could overwrite the rows built for a newer slug.
     */
    private var sameSourceClipsSource: LiveData<*>? = null
    private var sameSourceHarklistSource: LiveData<*>? = null


    private val playlistClips = arrayListOf<Answer>()// list of all clips from which harklist is originally created.
    /**
     * Working row list. After a rebuild it is the same object that was assigned to
     * _combineListLiveData.
     */
    private var combineList = arrayListOf<CombinePlayerItem>()

    /**
     * Each mediator here only carries the subscription for one HarkPlayer stream, and its own
     * value is never set in this class. The UI observes a mediator only to keep its source active,
     * and it reads the rows from combineListLiveData.
     */
    val updateHeaderMediator = MediatorLiveData<LoaderState>()
    val updateHeaderForEpisodeMediator = MediatorLiveData<LoaderState>()
    val updateHeaderForArticleMediator = MediatorLiveData<LoaderState>()
    val preparePlayerDataMediator = MediatorLiveData<LoaderState>()
    val updateTimeMediator = MediatorLiveData<LoaderState>()
    val updateTotalTimeMediator = MediatorLiveData<LoaderState>()
    val updatePlayerStateMediator = MediatorLiveData<LoaderState>()
    val playingIntroMediator = MediatorLiveData<Boolean>()
    val nextPlaylistLoader = MediatorLiveData<LoaderState>()
    val playlistAnswersLoader = MediatorLiveData<LoaderState>()
    val sameSourceMediator = MediatorLiveData<Boolean>()
    val playFullEpisodeMediator = MediatorLiveData<LoaderState>()

     /**
      * Subscribes to the player's clip list and to its like updates. A new clip list rebuilds
      * every row from scratch through prepareFromList, so an empty clip list leaves an empty row
      * list with no header. Removing each source before adding it lets this method be called
      * again: MediatorLiveData rejects a second, different observer for the same source.
      */
     fun prepareCombinePlayerItem() {

        preparePlayerDataMediator.removeSource(HarkPlayer.answerListLiveData)
        preparePlayerDataMediator.addSource(HarkPlayer.answerListLiveData) {list ->
            combineList.clear()
            playlistClips.clear()
            playlistClips.addAll(list)
            // prepareFromList never returns null, so this !! cannot fail. The header shows the
            // first clip.
            combineList = prepareFromList(playlistClips, HarkPlayer.currentQuestion)!!
            _combineListLiveData.value = combineList
        }

        preparePlayerDataMediator.removeSource(HarkPlayer.updateListForLike)
        // Like changes rebuild only the harklist rows. In episode, chapter and article modes the
        // rows after the header hold same-source content, and this path would otherwise replace it
        // with the playlist clips.
        preparePlayerDataMediator.addSource(HarkPlayer.updateListForLike) {list ->
            if(HarkPlayer.playingItemType != PlayingItemType.FullEpisodePlaying
                && HarkPlayer.playingItemType != PlayingItemType.EpisodePlaying
                && HarkPlayer.playingItemType != PlayingItemType.FullChapterPlaying
                && HarkPlayer.playingItemType != PlayingItemType.ChapterPlaying
                && HarkPlayer.playingItemType != PlayingItemType.FullArticlePlaying
                && HarkPlayer.playingItemType != PlayingItemType.ArticlePlaying
            ) {
                playlistClips.clear()
                playlistClips.addAll(list)
                // Needs a value that has already been published; before the first clip list
                // arrives, the !! throws. The header row is left as it is.
                combineList = updateClipListForLike(_combineListLiveData.value!!, playlistClips, HarkPlayer.currentQuestion)!!
                _combineListLiveData.value = combineList
            }
        }
    }

    /**
     * Keeps the header's answer in step with the playing answer. In clip, harklist, audiobook and
     * voiced-article modes, the header is rewritten and the playlist rows are rebuilt even when
     * the answer is null. In every other mode a null answer is ignored. Otherwise the list is cut
     * back to the header, and same-source content is fetched by a slug taken from the answer's
     * attributes.
     */
    fun prepareHeaderItem() {

        updateHeaderMediator.removeSource(HarkPlayer.currentAnswerLiveData)
        updateHeaderMediator.addSource(HarkPlayer.currentAnswerLiveData) { answer ->
            if(HarkPlayer.playingItemType == PlayingItemType.ClipIntroPlaying
                || HarkPlayer.playingItemType == PlayingItemType.ClipPlaying
                || HarkPlayer.playingItemType == PlayingItemType.HarklistIntroPlaying
                || HarkPlayer.playingItemType == PlayingItemType.HarklistOutroPlaying
                || HarkPlayer.playingItemType == PlayingItemType.AudioBookIntroPlaying
                || HarkPlayer.playingItemType == PlayingItemType.AudioBookPlaying
                || HarkPlayer.playingItemType == PlayingItemType.VoicedArticleIntroPlaying
                || HarkPlayer.playingItemType == PlayingItemType.VoicedArticlePlaying
            ) {
                // Example: with an intro content URI on the current question and three playlist
                // clips, the rows become header 0, intro 1 and clip row 2.
                combineList = updateAnswerInHeader(combineList, playlistClips, answer, HarkPlayer.currentQuestion)!!
                _combineListLiveData.value = combineList
            } else {
                if (answer != null) {
                    combineList = updateAnswerInHeader(combineList, playlistClips, answer, HarkPlayer.currentQuestion)!!
                    _combineListLiveData.value = combineList
                    removeItemFromCombineListExceptHeader(_combineListLiveData.value)
                    // Trims the list to the header again and stamps the current playing type. This
                    // drops the playlist rows that updateAnswerInHeader just added.
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(removeItemFromCombineListExceptHeader(_combineListLiveData.value))

                    // Full episodes and full articles go through the clip fetch, which then chains
                    // to the harklists. Full chapters skip the clips here and ask only for
                    // harklists, by book slug.
                    if (HarkPlayer.playingItemType == PlayingItemType.FullEpisodePlaying) {
                        HarkPlayer.currentAnswer?.customAttributes?.podcast?.episodeSlug?.let {
                            fetchSameSourceClips(it)
                        }
                    } else if (HarkPlayer.playingItemType == PlayingItemType.FullArticlePlaying) {
                        HarkPlayer.currentAnswer?.customAttributes?.voicedArticle?.articleSlug?.let {
                            fetchSameSourceClips(it, AnswerType.ARTICLE_CLIP)
                        }
                    } else if(HarkPlayer.playingItemType == PlayingItemType.FullChapterPlaying){
                        HarkPlayer.currentAnswer?.customAttributes?.bookChapter?.bookSlug?.let { bookSlug ->
                            fetchSameSourceHarklist(bookSlug, AnswerType.CHAPTER_CLIP)
                        }
                    }
                }
            }
        }
    }

     /**
      * Writes each position tick into the header only. Rows after the header are untouched, and
      * nothing happens while the list is null or empty.
      */
     fun updateHeaderItemForCurrentTime() {
        updateTimeMediator.removeSource(HarkPlayer.updateTimeLiveData)
        updateTimeMediator.addSource(HarkPlayer.updateTimeLiveData) {
            _combineListLiveData.value = updateCurrentTimeInHeader(_combineListLiveData.value, it)
        }
    }

    /**
     * Same pattern as the position tick, but for the total duration.
     */
    fun updateHeaderItemForTotalTime() {
        updateTotalTimeMediator.removeSource(HarkPlayer.totalTimeLiveData)
        updateTotalTimeMediator.addSource(HarkPlayer.totalTimeLiveData) {
            _combineListLiveData.value = updateTotalTimeInHeader(_combineListLiveData.value, it)
        }
    }

     /**
      * Adjusts the header when the player switches item kind. A harklist intro or outro also
      * refreshes the header's question. Episode and article starts install a header for the new
      * item, creating one if the list is empty, and then fetch clips from the same source. Full
      * episode, article and chapter starts first cut the list back to the header, so old playlist
      * rows do not stay on screen while the fetch runs. Any other kind leaves the rows as they
      * are.
      */
     fun updateHeaderForPlayingItemChanged() {
        playingIntroMediator.removeSource(HarkPlayer.playingItemChangedLiveData)
        playingIntroMediator.addSource(HarkPlayer.playingItemChangedLiveData) {
            when (it) {
                PlayingItemType.HarklistIntroPlaying -> {
                    _combineListLiveData.value = updateHarkIntroOutroStatusInHeader(_combineListLiveData.value)
                }
                PlayingItemType.HarklistOutroPlaying -> {
                    _combineListLiveData.value = updateHarkIntroOutroStatusInHeader(_combineListLiveData.value)
                }
                PlayingItemType.ClipIntroPlaying -> {
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(_combineListLiveData.value)
                }
                PlayingItemType.AudioBookIntroPlaying -> {
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(_combineListLiveData.value)
                }
                PlayingItemType.EpisodePlaying -> {
                    // If the published value is null, updateEpisodeInHeader returns a new one-row
                    // list. That list becomes the published value without replacing combineList.
                    _combineListLiveData.value = updateEpisodeInHeader(_combineListLiveData.value, HarkPlayer.currentEpisode)
                    HarkPlayer.currentEpisode?.episodeSlug?.let {episodeSlug ->
                        fetchSameSourceClips(episodeSlug)
                    }
                }
                PlayingItemType.ArticlePlaying -> {
                    _combineListLiveData.value = updateArticleInHeader(_combineListLiveData.value, HarkPlayer.currentArticle)
                    HarkPlayer.currentArticle?.articleSlug?.let {articleSlug ->
                        fetchSameSourceClips(articleSlug, AnswerType.ARTICLE_CLIP)
                    }
                }
                PlayingItemType.VoicedArticleIntroPlaying -> {
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(_combineListLiveData.value)
                }
                PlayingItemType.FullEpisodePlaying -> {
                    removeItemFromCombineListExceptHeader(_combineListLiveData.value)
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(removeItemFromCombineListExceptHeader(_combineListLiveData.value))
                    HarkPlayer.currentAnswer?.customAttributes?.podcast?.episodeSlug?.let {
                        fetchSameSourceClips(it)
                    }
                }
                PlayingItemType.FullArticlePlaying -> {
                    removeItemFromCombineListExceptHeader(_combineListLiveData.value)
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(removeItemFromCombineListExceptHeader(_combineListLiveData.value))
                    // This path passes the article slug, as prepareHeaderItem does.
                    HarkPlayer.currentAnswer?.customAttributes?.voicedArticle?.articleSlug?.let {
                        fetchSameSourceClips(it, AnswerType.ARTICLE_CLIP)
                    }
                }
                PlayingItemType.FullChapterPlaying -> {
                    removeItemFromCombineListExceptHeader(_combineListLiveData.value)
                    _combineListLiveData.value = updatePlayingItemTypeInHeader(removeItemFromCombineListExceptHeader(_combineListLiveData.value))
                    // Uses the chapter slug. The clip fetch passes this same slug and CHAPTER_CLIP
                    // on to the harklist lookup, which then queries by audiobook slug with
                    // isParent true. prepareHeaderItem instead sends the book slug straight to
                    // that lookup.
                    HarkPlayer.currentAnswer?.customAttributes?.bookChapter?.chapterSlug?.let {
                        fetchSameSourceClips(it, AnswerType.CHAPTER_CLIP)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Maps player states to the header's flags. Complete, error and pause clear playing, and
     * playing and prepare set it. Buffering copies only the buffering flag and leaves playing
     * alone. Any other state is ignored.
     */
    fun updateHeaderItemForPlayerState() {
        updatePlayerStateMediator.removeSource(HarkPlayer.playerStateLiveData)
        updatePlayerStateMediator.addSource(HarkPlayer.playerStateLiveData) {
            when (it.state) {
                PlayerState.COMPLETE_AUDIO, PlayerState.ERROR, PlayerState.PAUSE -> {
                    _combineListLiveData.value = updatePlayerStateInHeader(_combineListLiveData.value, playing = false)
                }
                PlayerState.PLAYING, PlayerState.PREPARE_AUDIO -> {
                    _combineListLiveData.value = updatePlayerStateInHeader(_combineListLiveData.value, playing = true)
                }
                PlayerState.BUFFERING -> {
                    _combineListLiveData.value = updatePlayerStateInHeader(_combineListLiveData.value, buffering = it.buffering)
                }
                else -> Unit
            }
        }
    }

    /**
     * Sends a like or an unlike. On success only, it edits a copy of the answer and pushes that
     * copy to HarkClient and HarkPlayer; loading and error results do nothing. The response
     * LiveData is added to sameSourceMediator and never removed here, so it stays attached for as
     * long as that mediator keeps it.
     */
    override fun likeUnlikeClip(answer: Answer, like :Boolean) {
        val responseLiveData = if(like) userRepository.likeClip(answer._id) else userRepository.unlikeClip(answer._id)
        sameSourceMediator.addSource(responseLiveData) {
            when (it.status) {
                Status.SUCCESS -> {
                    val updatedAnswer = answer.copy()
                    likeUnlikeChanged = true

                    if(like) {
                        // For a like with no data in the response, only the flag changes. The
                        // count, the liked set and the player's lists are updated only inside this
                        // block.
                        it.data?.let {data ->
                            HarkClient.addInClipLikedSet(data)
                            updatedAnswer.likeCount++
                            HarkClient.addLikeUnlikeAnswer(updatedAnswer)
                            HarkPlayer.updateLikeInClips(updatedAnswer, like)
                        }
                    }else {
                        // For an unlike, every returned id is removed from the liked set. The
                        // count is decremented and pushed whether or not data came back; for
                        // example, a likeCount of 5 becomes 4.
                        it.data?.forEach {answerId ->
                            HarkClient.removeFromClipLikedSet(answerId.toInt())
                        }
                        updatedAnswer.likeCount--
                        HarkClient.addLikeUnlikeAnswer(updatedAnswer)
                        HarkPlayer.updateLikeInClips(updatedAnswer, like)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * This and the next three methods pass straight through to the repository. They return its
     * LiveData without observing it, so the caller must observe it to get the outcome.
     */
    fun followPodcast(href:String, shareEmail:Boolean) : LiveData<Resource<Any>> {
        return userRepository.followPodcast(href, shareEmail)
    }
    fun unfollowPodcast(href:String, shareEmail:Boolean) : LiveData<Resource<Any>> {
        return userRepository.unfollowPodcast(href, shareEmail)
    }
    fun shareEmailWithPodcaster(href:String) : LiveData<Resource<Any>> {
        return userRepository.shareEmail(href)
    }
    fun reportAConcern(answerId:Int, type:String) : LiveData<Resource<Any>> {
        return userRepository.reportAConcern(answerId, type)
    }

    /**
     * Responds to the full-episode toggle. True drops the rows after the header and fetches clips
     * for the current answer's episode slug. False only refreshes the playing type in the header
     * and keeps the existing rows.
     */
    fun playFullEpisode() {

        playFullEpisodeMediator.removeSource(HarkPlayer.playFullEpisodeLiveData)
        playFullEpisodeMediator.addSource(HarkPlayer.playFullEpisodeLiveData) {
           if(it) {
               removeItemFromCombineListExceptHeader(_combineListLiveData.value)
               _combineListLiveData.value = updatePlayingItemTypeInHeader(removeItemFromCombineListExceptHeader(_combineListLiveData.value))

               HarkPlayer.currentAnswer?.customAttributes?.podcast?.episodeSlug?.let { episodeSlug ->
                   fetchSameSourceClips(episodeSlug)
               }
           }else {
               _combineListLiveData.value = updatePlayingItemTypeInHeader(_combineListLiveData.value)
           }

        }

    }

    /**
     * Picks the lookup by answer type: article slugs query by publisher with isParent false,
     * chapter slugs query by audiobook with isParent true, and anything else queries by episode
     * slug. The previous harklist request is detached first, so only the latest response writes
     * rows.
     */
    internal  fun fetchSameSourceHarklist(slug: String, answerType: AnswerType) {
         val responseLiveData: LiveData<Resource<List<Question>>> = when (answerType) {
             AnswerType.ARTICLE_CLIP -> {
                 questionRepository.fetchSameSourceHarklistFromPublisherSlug(slug, isParent = false)
             }
             AnswerType.CHAPTER_CLIP -> {
                 questionRepository.fetchSameSourceHarklistFromAudiobookSlug(slug, isParent = true)
             }
             else -> {
                 questionRepository.fetchSameSourceHarklistFromEpisodeSlug(slug)
             }
         }
         sameSourceHarklistSource?.let { sameSourceMediator.removeSource(it) }
         sameSourceHarklistSource = responseLiveData
         sameSourceMediator.addSource(responseLiveData) {
             when(it.status) {
                 Status.SUCCESS -> {
                     it.data?.let { data ->
                         sameSourceHarklists.clear()
                         sameSourceHarklists.addAll(data)
                         // Appends the Featured In rows after the clip rows. It needs a published
                         // list, or the !! throws.
                         _combineListLiveData.value = prepareHarkistsFromEpisode(combineListLiveData.value!!, sameSourceHarklists)
                     }
                 }
                 else -> Unit
             }

         }
    }

    /**
     * Pass-through like the ones above; the returned LiveData reports the outcome of the tracking
     * call.
     */
    fun trackClipPlay(answerId :Int) : LiveData<Resource<Any>>{
         return questionRepository.trackClipPlay(answerId)
    }

    /**
     * Fetches clips that share the slug, defaulting to episode clips. The earlier clip request and
     * harklist request are both detached first, so a slower response for a previous item cannot
     * rebuild the rows for the new one. A success replaces the cached clips, rebuilds the rows
     * after the header and then starts the harklist fetch for the same slug. An error goes on to
     * the harklists only for chapters, and other statuses are ignored.
     */
    private fun fetchSameSourceClips(slug: String, answerType: AnswerType = AnswerType.EPISODE_CLIP) {

        sameSourceClipsSource?.let { sameSourceMediator.removeSource(it) }
        sameSourceHarklistSource?.let { sameSourceMediator.removeSource(it) }
        val source = questionRepository.fetchSameSourceClipFromSlug(slug, answerType)
        sameSourceClipsSource = source
        sameSourceMediator.addSource(source) {
            when(it.status) {
                Status.SUCCESS -> {
                    it.data?.let {  data ->
                        sameSourceClips.clear()
                        sameSourceClips.addAll(data)
                        // This trims everything after the header, so any earlier Featured In rows
                        // disappear until the chained harklist request succeeds.
                        _combineListLiveData.value = prepareClipListFromEpisode(combineListLiveData.value!!, sameSourceClips, answerType)
                        Timber.i("prepareHarkistsFromEpisode00 : size = ${sameSourceClips.size} slug: $slug")
                        fetchSameSourceHarklist(slug, answerType)
                    }
                }
              Status.ERROR -> {
                  if(answerType == AnswerType.CHAPTER_CLIP) {
                      fetchSameSourceHarklist(slug, answerType)
                  }
              }
                else -> Unit
            }
        }


    }

    /**
     * Like the other header setters below, it edits only the first row's headerItem in place and
     * returns the same list. A null or empty list passes through unchanged.
     */
    private fun updateTotalTimeInHeader(list: ArrayList<CombinePlayerItem>?, totalTime: Int) : ArrayList<CombinePlayerItem>? {
        list?.let {
            if (list.isNotEmpty()) {
                list[0].headerItem?.totalTime = totalTime
            }
        }
        return list
    }

    /**
     * Copies the player's current item kind and player type into the header.
     */
    private fun updatePlayingItemTypeInHeader(list: ArrayList<CombinePlayerItem>?) : ArrayList<CombinePlayerItem>? {
        list?.let {
            if (list.isNotEmpty()) {
                list[0].headerItem?.playingItemType = HarkPlayer.playingItemType
                list[0].headerItem?.playerType = HarkPlayer.playerType
            }
        }
        return list
    }

    /**
     * Also stores the current question in the header along with the type fields; called when a
     * harklist intro or outro starts.
     */
    private fun updateHarkIntroOutroStatusInHeader(list: ArrayList<CombinePlayerItem>?) : ArrayList<CombinePlayerItem>? {
        list?.let {
            if (list.isNotEmpty()) {
                list[0].headerItem?.playingItemType = HarkPlayer.playingItemType
                list[0].headerItem?.playerType = HarkPlayer.playerType
                list[0].headerItem?.question = HarkPlayer.currentQuestion
            }
        }
        return list
    }

    /**
     * Each flag is written only when it is passed. So a buffering update keeps the stored playing
     * value, and a playing update keeps the stored buffering value.
     */
    private fun updatePlayerStateInHeader(list: ArrayList<CombinePlayerItem>?, playing : Boolean? = null, buffering: Boolean? = null)  : ArrayList<CombinePlayerItem>?{
        list?.let {
            if (list.isNotEmpty()) {
                playing?.let {
                    list[0].headerItem?.playing = it
                }

                buffering?.let {
                    list[0].headerItem?.buffering = it
                }
            }
        }
        return list
    }

    /**
     * Trims the list to the header, writes the answer and the type fields into it, then appends
     * the playlist rows. The second row is the harklist intro when the question has an intro
     * content URI; otherwise it is a category row, added only when there are clips. The clip row
     * follows only when there are clips. The --i branch runs only when there are no clips, so the
     * clip row always gets id 2. On an empty list no header is written, yet the intro or category
     * row and the clip row are still appended starting at index 0. A null list returns null.
     */
    private fun updateAnswerInHeader(list: ArrayList<CombinePlayerItem>?, answers: ArrayList<Answer>, answer: Answer? = null, currentQuestion: Question?) : ArrayList<CombinePlayerItem>? {
        list?.let {
            if (list.isNotEmpty()) {
                while (list.size!=1) {
                    list.removeAt(1)
                }
            }
        }
        list?.let {
            if (list.isNotEmpty()) {
                list[0].headerItem?.answer = answer
                list[0].headerItem?.playingItemType = HarkPlayer.playingItemType
                list[0].headerItem?.playerType = HarkPlayer.playerType
            }
        }

        var i = 2L

        if(currentQuestion !=null && currentQuestion.customAttributes?.playlistIntro?.contentURI != null){
            list?.add(CombinePlayerItem(1, PlayerItemType.HARKLIST_INTRO_TYPE, question = currentQuestion))
        } else if(!answers.isEmpty()) {
            list?.add(CombinePlayerItem(1, PlayerItemType.CATEGORY_TYPE, categoryText = "Clips from this harklist"))
        } else {
            --i
        }
        if(!answers.isEmpty()) {
            list?.add(CombinePlayerItem(i, PlayerItemType.CLIP_TYPE, answers = answers))
        }
        return list
    }

    /**
     * A null list gives a new one-row list, and an empty list gets a header added. Otherwise the
     * existing header's episode and type fields are overwritten, and the rows after it are kept.
     */
    private fun updateEpisodeInHeader(list: ArrayList<CombinePlayerItem>?, episode: EpisodeDetail? = null) : ArrayList<CombinePlayerItem>? {
        if (list == null)
          return arrayListOf(getCombinePlayerItem(episode))

        if (list.isEmpty()) {
            list.add(getCombinePlayerItem(episode))
        }else  {
            // isNotEmpty().let runs its block whatever the Boolean is; this branch is only reached
            // for a non-empty list.
            list.isNotEmpty().let {
                list[0].headerItem?.episode = episode
                list[0].headerItem?.playingItemType = HarkPlayer.playingItemType
                list[0].headerItem?.playerType = HarkPlayer.playerType
            }
        }
        return list
    }

    /**
     * Article counterpart of updateEpisodeInHeader, with the same handling of null and empty
     * lists. Its return type is non-null because every path yields a list.
     */
    private fun updateArticleInHeader(list: ArrayList<CombinePlayerItem>?, article: Article? = null) : ArrayList<CombinePlayerItem> {
        if (list == null)
            return arrayListOf(getCombinePlayerItem(article))
        if (list.isEmpty()) {
            list.add(getCombinePlayerItem(article))
        }else  {
            list.isNotEmpty().let {
                list[0].headerItem?.article = article
                list[0].headerItem?.playingItemType = HarkPlayer.playingItemType
                list[0].headerItem?.playerType = HarkPlayer.playerType
            }
        }

        return list
    }

    /**
     * Builds a fresh header row with id 0, stamped with the player's current item kind and player
     * type.
     */
    private fun getCombinePlayerItem(episode : EpisodeDetail?) : CombinePlayerItem {
        return CombinePlayerItem(0L, PlayerItemType.HEADER_TYPE,
            headerItem = PlayerHeadData(episode = episode,
                playingItemType = HarkPlayer.playingItemType,
                playerType = HarkPlayer.playerType
            ))
    }

    private fun getCombinePlayerItem(article: Article?) : CombinePlayerItem {
        return CombinePlayerItem(0L, PlayerItemType.HEADER_TYPE,
            headerItem = PlayerHeadData(
                article = article,
                playingItemType = HarkPlayer.playingItemType,
                playerType = HarkPlayer.playerType))
    }

    /**
     * Writes the playback position into the header. A null or empty list passes through unchanged.
     */
    private fun updateCurrentTimeInHeader(list: ArrayList<CombinePlayerItem>?, currentTime: Long) : ArrayList<CombinePlayerItem>? {
      list?.let {
          if (list.isNotEmpty()) {
              list[0].headerItem?.currentTime = currentTime
          }
      }
        return list
    }

    /**
     * Builds the rows from scratch: header 0 showing the first clip, an intro or category row 1,
     * and one clip row 2 that holds all the clips. Unlike updateAnswerInHeader, the category row
     * appears without an intro because this branch is only reached when there are clips. An empty
     * clip list yields an empty row list with no header.
     */
    private  fun prepareFromList(list : ArrayList<Answer>, currentQuestion: Question?) : ArrayList<CombinePlayerItem>? {
        val combineList = arrayListOf<CombinePlayerItem>()
        if (list.isNotEmpty()) {

            combineList.add(CombinePlayerItem(0, PlayerItemType.HEADER_TYPE, PlayerHeadData(answer = list[0], playingItemType = HarkPlayer.playingItemType, playerType = HarkPlayer.playerType)))

            if(currentQuestion!=null && currentQuestion.customAttributes?.playlistIntro?.contentURI != null){
                combineList.add(CombinePlayerItem(1, PlayerItemType.HARKLIST_INTRO_TYPE, question = currentQuestion))
            } else {
                combineList.add(CombinePlayerItem(1, PlayerItemType.CATEGORY_TYPE, categoryText = "Clips from this harklist"))
            }

            combineList.add(CombinePlayerItem(2, PlayerItemType.CLIP_TYPE, answers = list))
        }
        return combineList
    }




    /**
     * Appends the same rows as updateAnswerInHeader but leaves the existing header untouched. It
     * changes and returns the list it is given, so the published value and combineList end up as
     * the same object.
     */
    private fun updateClipListForLike(combineList: ArrayList<CombinePlayerItem>, list: ArrayList<Answer>, currentQuestion: Question?): ArrayList<CombinePlayerItem>? {

        if (combineList.size > 1) {
            while (combineList.size!=1) {
                combineList.removeAt(1)
            }
        }

        var i = 2L

        if(currentQuestion !=null && currentQuestion.customAttributes?.playlistIntro?.contentURI != null){
            combineList.add(CombinePlayerItem(1, PlayerItemType.HARKLIST_INTRO_TYPE, question = currentQuestion))
        } else if(!list.isEmpty()) {
            combineList.add(CombinePlayerItem(1, PlayerItemType.CATEGORY_TYPE, categoryText = "Clips from this harklist"))
        } else {
            --i
        }
        if(!list.isEmpty()) {
            combineList.add(CombinePlayerItem(i, PlayerItemType.CLIP_TYPE, answers = list))
        }
        return combineList
    }

    /**
     * Cuts the list in place down to its first row and returns the same instance. Null stays null,
     * lists of size 0 or 1 are untouched, and a second call changes nothing more.
     */
    private fun removeItemFromCombineListExceptHeader(combineList: java.util.ArrayList<CombinePlayerItem>?): java.util.ArrayList<CombinePlayerItem>? {
        combineList?.let { list ->
            if (list.size > 1) {
                while (list.size!=1) {
                    list.removeAt(1)
                }
            }
           return list
        }
    return combineList
}

        /**
         * Trims the list to the header. For a non-empty clip list it then adds a category row
         * titled by answer type and an episode-clip row, with ids 1 and 2. The when has no else
         * branch, so it covers every AnswerType value. A null or empty clip list leaves only the
         * header, wiping any earlier same-source rows.
         */
        internal  fun prepareClipListFromEpisode(combineList: ArrayList<CombinePlayerItem>, list: ArrayList<Answer>?, answerType: AnswerType) : ArrayList<CombinePlayerItem> {
            if (combineList.size > 1) {
                while (combineList.size!=1) {
                    combineList.removeAt(1)
                }
            }

            if(list != null && !list.isEmpty()) {
                val title = when (answerType){
                    AnswerType.ARTICLE_CLIP -> "Clips from this article"
                    AnswerType.CHAPTER_CLIP -> "Clips from this chapter"
                    AnswerType.EPISODE_CLIP -> "Clips from this episode"
                }
                combineList.add(CombinePlayerItem(1, PlayerItemType.CATEGORY_TYPE, categoryText = title))
                combineList.add(CombinePlayerItem(2, PlayerItemType.EPISODE_CLIP_TYPE, answers = list))
            }
            return combineList

        }

    /**
     * Appends Featured In rows only for a non-empty harklist list. A null or empty list leaves the
     * rows as they are, including any earlier Featured In section.
     */
    private fun prepareHarkistsFromEpisode(combineList: ArrayList<CombinePlayerItem>, list: ArrayList<Question>?) : ArrayList<CombinePlayerItem> {
        Timber.i("prepareHarkistsFromEpisode11 size = ${list?.size}")
        // The size is read after the trim below. With header, category and clip rows present
        // (size 3), the new rows get 3 and 4.
        if(list != null && !list.isEmpty()) {

            // Keeps at most the header, category and clip rows before appending. When there were
            // no clips the list is shorter and nothing is trimmed: with only the header, size is 1
            // and the new rows get ids 1 and 2.
            if (combineList.size > 3) {
                while (combineList.size!=3) {
                    combineList.removeAt(3)
                }
            }
            val size = combineList.size

            combineList.add(CombinePlayerItem(size.toLong(), PlayerItemType.CATEGORY_TYPE, categoryText = "Featured In"))
            combineList.add(CombinePlayerItem(size + 1L, PlayerItemType.HARKLIST_TYPE, questions = list))

            }

         return combineList
        }

    /**
     * Reacts to shared UI update events by flipping the matching toggle and publishing it on that
     * refresh stream, so its observers receive a new value. Article likes and article progress
     * share the article stream. Empty events are only logged, and any other state is ignored.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let { data ->
            when(data.state) {
                UpdateUiStatus.BOOKMARK_LIKE_ANSWER -> {
                    tempVarForRefreshClip = !tempVarForRefreshClip
                    _refreshClipLiveData.value = tempVarForRefreshClip
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE");
                }
                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE,UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }
                UpdateUiStatus.BOOKMARK_LIKE_EPISODE -> {
                    tempVarForRefreshEpisode= !tempVarForRefreshEpisode
                    _refreshEpisodeLiveData.value = tempVarForRefreshEpisode
                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                else -> Unit
            }
        }
    }
}

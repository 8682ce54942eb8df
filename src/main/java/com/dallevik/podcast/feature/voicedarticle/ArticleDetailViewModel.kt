/*
 * Loads an article's detail by slug through DetailRepository and turns the response into a flat
 * list of typed rows for the detail screen. It exposes that list, the loading state and error text
 * as LiveData. Each fetch adds the repository LiveData as a source of loaderState, and that
 * source's observer sets the loader flags, the row list and the failure message. The slug is kept
 * so that UI update events for new clips and question edits or deletes refetch the same article.
 * updateArticleDetail builds the list from an Article already in hand, with no network call.
 */
package com.dallevik.podcast.feature.voicedarticle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.home.models.ItemType
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.DetailRepository
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.ArticleDetailResponse
import com.dallevik.podcast.networkmodule.network.responses.Status

import timber.log.Timber

class ArticleDetailViewModel(private val detailRepository: DetailRepository, bookmarkRepository: BookmarkRepository) : BaseViewModel(bookmarkRepository) {

    var fromOffline: Boolean = false
    var isHitFromCreated = false

    private val clipListTitle = "Clips from this episode"

    private val _combineListLiveData: MutableLiveData<ArrayList<CombineArticleDetailItem>> = MutableLiveData()
    val combineListLiveData: LiveData<ArrayList<CombineArticleDetailItem>> = _combineListLiveData

    private val _failureMessageLiveData = MutableLiveData<String>()
    val failureMessageLiveData: LiveData<String> = _failureMessageLiveData

    private val _articleDetailLiveData = MutableLiveData<Article>()
    val articleDetailLiveData: LiveData<Article> get() = _articleDetailLiveData

    /**
     * Holds the last response passed to prepareListData, including the wrappers built by
     * updateArticleDetail; the no-argument getArticleDetail() returns null until the first list is
     * built.
     */
    private var articleDetailResponse: ArticleDetailResponse? = null

    fun getArticleDetail(): Article? = articleDetailResponse?.detail

    var sendScreenEventFromArticleObserver = false

    private var articleSlug: String = ""

    val loaderState: MediatorLiveData<LoaderState> = MediatorLiveData()
    /**
     * This overload starts a fetch, while the no-argument getArticleDetail() only reads the cached
     * article. Only when calledFromViewCreated is true is the article also published to
     * articleDetailLiveData on success; refetches from onUpdateUiDataChange use the default false.
     */
    fun getArticleDetail(articleSlug: String, calledFromViewCreated: Boolean = false) {
        Timber.i("ArticleDetail Api called ")
        this.articleSlug = articleSlug
        // Set to true on every fetch, whatever calledFromViewCreated is.
        isHitFromCreated = true
        val resultLiveData = detailRepository.fetchArticleDetail(articleSlug)
        // MediatorLiveData observes its sources only while loaderState has an active observer, so
        // results are handled only while the screen observes loaderState.
        loaderState.addSource(resultLiveData) {
            // Each fetch is a new source, removed once it has delivered its result.
            if (it.status != Status.LOADING) loaderState.removeSource(resultLiveData)
            when (it.status) {
                Status.LOADING -> {
                    loaderState.value = LoaderState.SHOW_LOADING
                }
                Status.SUCCESS -> {
                    if (calledFromViewCreated) {
                        it.data?.detail?.let { it1 -> _articleDetailLiveData.value = it1 }
                    }
                    loaderState.value = LoaderState.HIDE_LOADING
                    // A SUCCESS result must carry data, because the !! throws if it is null.
                    _combineListLiveData.value = prepareListData(it.data!!)
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Falls back to a fixed message when the error has none, so observers always
                    // get text.
                    _failureMessageLiveData.value = when {
                        it.message != null -> it.message
                        else -> {
                            "Sorry, we're having trouble! Please try again."
                        }
                    }
                }
            }
        }
    }

    fun resetFailureMessage() {
        // Clears the message by setting an empty string rather than null.
        _failureMessageLiveData.value = ""
    }

    /**
     * Row ids are handed out in order. The header is 0, the clip title and clips take the next two
     * ids when answers exist, and the category and playlist rows take the two after that when
     * questions exist. For example, with both present the ids are 0,1,2,3,4; with questions only
     * they are 0,1,2; with neither there is just the header. Also caches the response as a side
     * effect.
     */
    private fun prepareListData(detailResponse: ArticleDetailResponse): ArrayList<CombineArticleDetailItem> {
        val list = arrayListOf<CombineArticleDetailItem>()

        articleDetailResponse = detailResponse

        list.add(CombineArticleDetailItem(0, ItemType.HEADER_TYPE, headerItem = detailResponse.detail))
        var pos = 1L
        if (!detailResponse.answers.isNullOrEmpty()) {
            list.add(CombineArticleDetailItem(pos, ItemType.CLIP_TITLE_TYPE))
            list.add(CombineArticleDetailItem(pos + 1, ItemType.CLIP_TYPE, answers = detailResponse.answers))
            // Moves past both clip rows so the question rows don't reuse ids 1 and 2.
            pos += 2
        }
        if (!detailResponse.questions.isNullOrEmpty()) {
            list.add(CombineArticleDetailItem(pos, ItemType.CATEGORY_TYPE))
            list.add(CombineArticleDetailItem(pos + 1, ItemType.PLAYLIST_TYPE, questions = detailResponse.questions))
        }
        return list
    }

    /**
     * Null events are ignored. New clip, question edit and question delete events refetch the
     * stored slug, and they are skipped while the slug is still blank before the first fetch.
     */
    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        if (updateUiData != null) {
            when (updateUiData.state) {
                UpdateUiStatus.DOWNLOAD_EPISODE -> {
                    updateForDownload()
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                }
                UpdateUiStatus.CLIP_EDIT_TYPE -> {
                    Timber.i("onUpdateUiDataChange CLIP_TYPE")
                }
                UpdateUiStatus.NEW_CLIP_ADDED -> {
                    if (!articleSlug.isBlank()) {
                        getArticleDetail(articleSlug)
                    }
                    Timber.i("onUpdateUiDataChange NEW CLIP ADDED")
                }
                UpdateUiStatus.QUESTION_TYPE -> {
                    if (!articleSlug.isBlank()) {
                        getArticleDetail(articleSlug)
                    }
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.QUESTION_DELETE_TYPE -> {
                    if (!articleSlug.isBlank()) {
                        getArticleDetail(articleSlug)
                    }
                    Timber.i("onUpdateUiDataChange Question Updated")
                }
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // Toggles the Boolean so that each bookmark event publishes a value that
                    // differs from the previous one.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.BOOKMARK_LIKE_ARTICLE, UpdateUiStatus.ARTICLE_PROGRESS_UPDATE -> {
                    tempVarForRefreshArticle = !tempVarForRefreshArticle
                    _refreshArticleLiveData.value = tempVarForRefreshArticle
                }
                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                UpdateUiStatus.UPDATE_DOWNLOAD_SCREEN -> {
                    updateForDownload()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Wraps the given Article in an ArticleDetailResponse, rebuilds the list and hides the loader;
     * a null article changes nothing.
     */
    fun updateArticleDetail(article: Article?) {
        article?.let {
            loaderState.value = LoaderState.HIDE_LOADING
            _combineListLiveData.value = prepareListData(ArticleDetailResponse(it))
        }
    }
}

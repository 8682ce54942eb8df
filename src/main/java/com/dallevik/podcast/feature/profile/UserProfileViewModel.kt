/*
 * Loads one user's profile and their harklists, page by page, and exposes them to a profile screen
 * as one flat list of typed rows. getUserProfileDetail fetches the user and emits header-only
 * rows. It then resets paging and starts getUserHarklist, which appends each page to the
 * accumulated questions and re-emits the combined rows. Both fetches feed loaderState, which shows
 * the loader only while the paging offset is still zero. prepareCombineList also caches the last
 * user and questions, so refreshDataForLoginChange can rebuild the rows without a new request.
 */
package com.dallevik.podcast.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.feature.BaseViewModel
import com.dallevik.podcast.feature.UpdateUiData
import com.dallevik.podcast.feature.UpdateUiStatus
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.removeDuplicate
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.UserRepository
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.UserResponse

import timber.log.Timber

class UserProfileViewModel(private val userRepository: UserRepository, private val questionRepository: QuestionRepository, private val bookmarkRepository: BookmarkRepository) : BaseViewModel(bookmarkRepository) {
    /**
     * Rows for the profile list, rebuilt from scratch on every emission; see prepareCombineList
     * for their order and ids.
     */
    private val _combineListLiveData = MutableLiveData<ArrayList<CombineUserProfileItem>>()
    val combineListLiveData: LiveData<ArrayList<CombineUserProfileItem>> = _combineListLiveData
    private val _userResponseLiveData = MutableLiveData<UserResponse>()
    val userResponseLiveData: LiveData<UserResponse> = _userResponseLiveData
    var following = false
    var sendScreenEventFromUserResponseObserver = false
    var userResponse: UserResponse? = null
    var uid = ""
        private set

    // user question list
    private var userQuestionList: ArrayList<Question>? = null
    /**
     * Offset of the next harklist page. gotResponse advances it only after a full page, and it is
     * reset to 0 each time the user loads successfully.
     */
    private var from = 0
    /**
     * Page size; a page shorter than this marks the end of the harklists.
     */
    private val limit = 8

    val loaderState = MediatorLiveData<LoaderState>()


    val stopLoading = MutableLiveData<Boolean>()
    /**
     * Harklists accumulated across pages. This same object is passed to prepareCombineList, so the
     * cached userQuestionList reflects later appends.
     */
    private var list: java.util.ArrayList<Question> = ArrayList()
    fun getUserProfileDetail(uid: String) {
        this.uid = uid
        loaderState.addSource(userRepository.getUserByUid(uid)) { response ->
            when (response.status) {
                Status.LOADING -> {
                    // Only the first page shows the loader; later pages load more items into a
                    // list that is already shown.
                    if (fromValue == 0) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    userResponse = response.data
                    response.data?.let {
                        _userResponseLiveData.value = it
                    }
                    // Header rows appear before the harklists arrive; questions are null here, so
                    // no harklist rows are built yet.
                    _combineListLiveData.value = prepareCombineList(response.data, null)
                    // Clearing the list and the offset before requesting the first page keeps a
                    // reload from appending to previously loaded harklists.
                    list.clear()
                    from = 0
                    getUserHarklist(uid)
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // With both arguments null, prepareCombineList returns an empty row list.
                    _combineListLiveData.value = prepareCombineList(null, null)
                }
            }
        }
    }

    fun getUserHarklist(uid: String) {
        loaderState.addSource(questionRepository.fetchUserHarklist(uid, from, limit)) { response ->
            when (response.status) {
                Status.LOADING -> {
                    if (fromValue == 0) {
                        loaderState.value = LoaderState.SHOW_LOADING
                    }
                }
                Status.SUCCESS -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    response.data?.let {
                        // The page is appended and deduplicated, and gotResponse updates paging
                        // before the rows are rebuilt. For example, a first page of 8 moves from
                        // to 8; a second page of 5 leaves it at 8 and sets stopLoading to true.
                        list.addAll(it)
                        list.removeDuplicate()
                        gotResponse(it.size)
                    }
                    _combineListLiveData.value = prepareCombineList(this.userResponse, list)
                }
                Status.ERROR -> {
                    loaderState.value = LoaderState.HIDE_LOADING
                    // Keeps the user rows but drops the harklist rows; passing null also clears
                    // the cached userQuestionList.
                    _combineListLiveData.value = prepareCombineList(userResponse, null)
                }
            }
        }
    }

    /**
     * Numbers rows from 0 in this order: the header, then a "Podcasts" category and a podcast row
     * if claimedPodcast is non-empty, then a "Harklists" category and a playlist row if questions
     * are non-empty. A user with podcasts and 3 questions gets ids 0 to 4; one without podcasts
     * gets 0 to 2. Both arguments are also stored as the cached state.
     */
    private fun prepareCombineList(userResponse: UserResponse?, questions: ArrayList<Question>?): ArrayList<CombineUserProfileItem> {
        val arrayList = ArrayList<CombineUserProfileItem>()
        userQuestionList = questions
        this.userResponse = userResponse
        var index = 0L
        userResponse?.let {
            arrayList.add(CombineUserProfileItem(index++, UserProfileItemType.HEADER_TYPE, userResponse))

            if (!userResponse.claimedPodcast.isNullOrEmpty()) {
                arrayList.add(CombineUserProfileItem(index++, UserProfileItemType.CATEGORY_TYPE, categoryTitle = "Podcasts"))
                arrayList.add(CombineUserProfileItem(index++, UserProfileItemType.PODCAST_TYPE, podcasts = userResponse.claimedPodcast))
            }

        }

        questions?.let {
            if (!questions.isNullOrEmpty()) {
                arrayList.add(CombineUserProfileItem(index++, UserProfileItemType.CATEGORY_TYPE, categoryTitle = "Harklists"))
                arrayList.add(CombineUserProfileItem(index++, UserProfileItemType.PLAYLIST_TYPE, questions = questions))


            }
        }

        return arrayList
    }


    private val fromValue: Int
        get() = from


    /**
     * A full page (size equal to limit) means more may follow, so the offset advances and loading
     * continues. Any shorter page, including an empty one, stops further loading.
     */
    private fun gotResponse(size: Int) {
        Timber.i("gotResponse of size: $size and from: $from")
        if (size == limit) {
            from += size
            this.stopLoading.value = false
        } else {
            this.stopLoading.value = true
        }

    }


    /**
     * Rebuilds the rows from the cached user and questions without making a request.
     */
    fun refreshDataForLoginChange() {
        _combineListLiveData.value = prepareCombineList(userResponse, userQuestionList)
    }


    override fun onUpdateUiDataChange(updateUiData: UpdateUiData?) {
        updateUiData?.let {
            when (it.state) {
                UpdateUiStatus.BOOKMARK_LIKE_QUESTION -> {
                    // The flag alternates on each event, so every bookmark or like emits a value
                    // that differs from the previous one.
                    tempVarForRefreshHarklist = !tempVarForRefreshHarklist
                    _refreshHarklistLiveData.value = tempVarForRefreshHarklist
                }
                UpdateUiStatus.DOWNLOAD_HARKLIST -> {
                    updateForHarklistDownload()
                    Timber.i("downloadingInfo----- refresh UpdateUiStatus.DOWNLOAD_HARKLIST")
                }

                UpdateUiStatus.EMPTY_TYPE -> {
                    Timber.i("onUpdateUiDataChange EMPTY_TYPE")
                }
                else -> {
                }
            }

        }
    }
}

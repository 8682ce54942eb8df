/*
 * Runs the "All" tab of search. It forwards search text from the parent SearchFragment to
 * AllSearchViewModel, decides when to query, and renders results through a lazily built
 * TagController. Text that arrives while the tab is hidden is remembered through shouldCallApi and
 * searched on the next onResume. View-model LiveData drive the controller: combined results set
 * its data, stopLoading hides the load-more row, and refresh flags rebuild its models for clips,
 * episodes and articles. Every item callback hides the keyboard first, then opens a detail screen,
 * hands a queue to HarkPlayer, or bookmarks or downloads through the view model.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.controller.TagController
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

private const val ARG_PARAM1 = "param1"

class AllSearchFragment : BaseSearchTabFragment(), HarkItemHolder.HarkItemClickListener,
    EpisodeItemClick, ArticleItemClick,
    RoundedClipItemListener, ShowItemClickListener, SeeMoreListener,
    FoundByUserListener {

    private var param1: String? = null
    /**
     * Resolved from Koin when the fragment instance is constructed.
     */
    private val allSearchViewModel: AllSearchViewModel = getKoin().get()

    /**
     * Created on first use with requireActivity(), so it must not be accessed before the fragment
     * is attached to an activity.
     */
    val tagController by lazy {
        TagController(requireActivity())
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Returning from login with this result code reloads all search data.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            allSearchViewModel.getAllSearchData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The literal key "param1" read here matches the value of ARG_PARAM1.
            param1 = it.getString("param1")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        // Paired with removeObserver in onDestroy.
        allSearchViewModel.addObserver()
        observe(viewLifecycleOwner, allSearchViewModel.stopLoading, ::observeStopLoading)
        observe(
            viewLifecycleOwner,
            allSearchViewModel.combineExploreItemLiveData,
            ::observeCombineList
        )
        observe(viewLifecycleOwner, allSearchViewModel.loaderState, ::loaderStateObserve)
        // Both loader sources drive the same loader handler.
        observe(viewLifecycleOwner, allSearchViewModel.baseLoaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            allSearchViewModel.refreshForClipLiveData,
            ::refreshControllerForClip
        )
        observe(
            viewLifecycleOwner,
            allSearchViewModel.refreshForHarklistLiveData,
            ::refreshControllerForHarklist
        )
        observe(
            viewLifecycleOwner,
            allSearchViewModel.refreshForEpisodeLiveData,
            ::refreshControllerForEpisode
        )
        observe(
            viewLifecycleOwner,
            allSearchViewModel.refreshArticleLiveData,
            ::refreshControllerForArticle
        )
        // Typed text arrives only when the parent is a SearchFragment; under any other parent this
        // tab receives no text changes.
        if (parentFragment is SearchFragment) {
            observe(viewLifecycleOwner, (parentFragment as SearchFragment).textChangeLiveData,::onTextChange)
        }
    }

    private fun refreshControllerForHarklist(refresh: Boolean) {
        Timber.i("refreshController called")
    }

    private fun refreshControllerForArticle(refresh: Boolean) {
        Timber.i("refreshController called")
        // Each refresh handler stores the flag on the controller and requests a model rebuild, so
        // the items on screen redraw.
        tagController.setRefreshArticleModel(refresh)
        tagController.requestModelBuild()
    }

    private fun refreshControllerForClip(refresh: Boolean) {
        Timber.i("refreshController called")
        tagController.setRefreshClipModel(refresh)
        tagController.requestModelBuild()
    }

    private fun refreshControllerForEpisode(refresh: Boolean) {
        Timber.i("refreshController called")
        tagController.setRefreshEpisodeModel(refresh)
        tagController.requestModelBuild()
    }

    /**
     * The text is always stored in the view model. If the tab is visible, the search runs
     * immediately. Otherwise shouldCallApi defers it to onResume, which reads the stored text back
     * from currentSearchText.
     */
    fun onTextChange(searchString: String) {
        Timber.i("is Visible: $isVisible")
        allSearchViewModel.changedCurrentSearchText(searchString)
        if (isVisible) {
            hitApiManageProgress(searchString)
            shouldCallApi = false
        } else shouldCallApi = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before searching, so a later resume does not repeat the search.
        if (shouldCallApi) {
            shouldCallApi = false
            hitApiManageProgress(allSearchViewModel.currentSearchText)
        }
    }

    override fun fetchData() {
    }

    /**
     * For non-blank text, isSamePreviousSearch is checked before changeSearchString records the
     * new string. An unchanged search stops there; a changed one resets the list and load-more
     * state, then fetches. Blank text clears the list and never fetches. The analytics search
     * event is sent in every case, including repeats.
     */
    private fun hitApiManageProgress(searchString: String) {
        Utility.searchEvent("search", searchString, "all")
        if (searchString.isNotBlank()) {
            if (!allSearchViewModel.isSamePreviousSearch()) {
                allSearchViewModel.changeSearchString(searchString)
                resetList()
                resetLoadMore()
                allSearchViewModel.getAllSearchData()
                manageWithoutSearchLayout(searchString)
            }
        } else {
            allSearchViewModel.changeSearchString(searchString)
            resetList()
            manageWithoutSearchLayout(searchString)
        }
    }

    fun observeCombineList(list: List<CombineExploreItem>) {
        // The lifecycle owner and view model are set on every emission, before any data, so the
        // controller has them when it builds models.
        tagController.setLifecycleOwner(this)
        tagController.setBaseViewModel(allSearchViewModel)
        updateCarouselTags(list)
    }

    private fun updateCarouselTags(list: List<CombineExploreItem>) {
        // Placeholder "All" tag passed to the controller together with the results.
        val dumTags = TagItem(0, "All", null, null, listOf(), null, true)
        tagController.setCombineList(list, dumTags)
        setData(list)
    }

    fun observeStopLoading(stopLoading: Boolean) {
        // Only true acts here; false leaves the load-more row as it was.
        if (stopLoading) {
            hideLoadMore()
        }
    }

    /**
     * Listeners are wired again each time the controller is requested.
     */
    override fun getController(): EpoxyController {
        return tagController.apply {
            setListener()
        }
    }

    /**
     * Registers this fragment for the controller's harklist, episode, clip, podcast, vertical
     * playlist and found-by-user callbacks.
     */
    private fun setListener() {
        tagController.apply {
            setHarklistItemClickListener(this@AllSearchFragment)
            setEpisodeItemClickListener(this@AllSearchFragment)
            setClipItemListener(this@AllSearchFragment)
            setPodcastItemListener(this@AllSearchFragment)
            setVerticalPlaylistClickListener(this@AllSearchFragment)
            setFoundByUserListener(this@AllSearchFragment)
        }
    }


    override fun onClick(ans: Answer, pos: Long) {
        hideKeyboard()
        AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)
        openClipDetailFromAnswer(ans)
    }

    private fun hideKeyboard() {
        view?.let { Utility.hideSoftKeyboard(it) }
    }

    override fun onUserClick(question: Question) {
    }

    override fun onSeeMoreClick(seeMoreAction: String, catId: Int?) {
        hideKeyboard()
        takeAction(seeMoreAction)
    }

    override fun onFoundByClick(uid: String) {
        hideKeyboard()
        openUserProfile(uid)
    }

    override fun onMoreOptionClick(ans: Answer) {
        hideKeyboard()
        // bottomNavFragment is nullable; when it is null, no options dialog is shown.
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(ans)
    }

    override fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {
        super.onBookmarkClipClick(answer, bookmark)
        hideKeyboard()
        bookmarkClip(allSearchViewModel, answer, bookmark)
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        hideKeyboard()
        bookmarkHarklist(allSearchViewModel, question, bookmark)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver call made in onViewCreated.
        allSearchViewModel.removeObserver()
    }

    override fun onClick(question: Question, pos: Long) {
        hideKeyboard()
        openHarklistDetailFragment(question, false)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        hideKeyboard()
        openHarklistDetailFragment(question, autoPlay = true)
    }

    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        hideKeyboard()
        openEpisodeDetailFragment(podcast, false)
    }

    override fun onArticleClick(article: Article, pos: Int) {
        hideKeyboard()
        openArticleFragment(article)
    }

    override fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, position: Int) {
        super.onEpisodePlayButtonClick(episodeList, position)
        hideKeyboard()
        // The player receives the whole list and the starting position, then the player screen
        // opens.
        HarkPlayer.updateEpisodeList(episodeList = episodeList, position = position)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onArticlePlayButtonClick(articleList: ArrayList<Article>, position: Int) {
        super.onArticlePlayButtonClick(articleList, position)
        hideKeyboard()
        HarkPlayer.updateArticleList(articleList = articleList, position = position)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onPlayButtonClick(ans: Answer) {
        hideKeyboard()
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        // A single clip is queued as a one-item list starting at index 0.
        HarkPlayer.updateAnswerList(arrayListOf(ans), 0)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        hideKeyboard()
        var startFrom = 0
        // Finds the tapped clip by _id so the queue starts there. With ids [a, b, c] and b tapped,
        // playback starts at 1. If several items share the id, the last one wins; if none match,
        // playback starts at 0.
        answerList.forEachIndexed { indx, it ->
            if (ans._id == it._id)
                startFrom = indx
        }
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.updateAnswerList(answerList, startFrom)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onClick(podcast: EpisodeDetail, pos: Long) {
        hideKeyboard()
        AnalyticsUtility.podcastTrackEvent("podcast_card_clicked", podcast)
        val bundle = Bundle()
        // A null href or slug is sent as an empty string rather than left out of the bundle.
        bundle.putString("podcast_href", podcast.href ?: "")
        bundle.putString("podcast_slug", podcast.podcastSlug ?: "")
        navigateTo(R.id.action_global_podcastDetailFragment, bundle)
    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        hideKeyboard()
        downloadAndDeleteHarklist(question, allSearchViewModel,
            object : DownloadHelper.DownloadDeleteListener {
                override fun onDeleteHarklistCompleted() {
                    super.onDeleteHarklistCompleted()
                    // After a delete, the harklist refresh runs with the current flag (false when
                    // unset), and the bottom navigation reloads its downloaded-harklist data.
                    refreshControllerForHarklist(allSearchViewModel.refreshForHarklistLiveData.value ?: false)
                    BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
                }
            })
    }

    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
    }
}

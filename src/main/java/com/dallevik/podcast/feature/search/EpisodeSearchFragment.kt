/*
 * Runs the episode tab of search: it takes search text from the parent SearchFragment's
 * textChangeLiveData, stores it in EpisodeSearchViewModel, and starts a paged fetch only while the
 * tab is visible. When the tab is hidden, it sets shouldCallApi so that onResume runs the search
 * later. The view model's episode list, stopLoading and loader states flow back through observers
 * into setData and the load-more footer. Card clicks open the episode detail screen, and bookmark
 * clicks go through the view model.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.episode.EpisodeDetailFragment
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.controller.EpisodeSearchController
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

class EpisodeSearchFragment : BaseSearchTabFragment(), EpisodeItemClick {

    /**
     * Resolved from Koin when the fragment is constructed, so it comes from the Koin definition
     * rather than from a ViewModelProvider.
     */
    private val episodeSearchViewModel: EpisodeSearchViewModel = get()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        HarkAnalytics.screenChanged("Search_App")

        // Paired with removeObserver in onDestroy.
        episodeSearchViewModel.addObserver()
        observe(viewLifecycleOwner, episodeSearchViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, episodeSearchViewModel.episodesLiveData, ::episodesObserver)
        observe(viewLifecycleOwner, episodeSearchViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, episodeSearchViewModel.baseLoaderState, ::loaderStateObserve)
        if (parentFragment is SearchFragment) {
            observe(
                viewLifecycleOwner,
                (parentFragment as SearchFragment).textChangeLiveData,
                ::onTextChange
            )
        }

    }

    fun onTextChange(searchString: String) {
        Timber.i("is Visible: $isVisible")
        // Stored before hitApiManageProgress runs, so isSamePreviousSearch compares the new text
        // against the last applied search string.
        episodeSearchViewModel.changedCurrentSearchText(searchString)
        if (isVisible) {
            hitApiManageProgress(searchString)
            shouldCallApi = false
        } else {
            // Defer the search until the tab becomes visible again
            shouldCallApi = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldCallApi) {
            shouldCallApi = false
            // Uses the latest typed text, because onTextChange keeps currentSearchText updated
            // even while the tab is hidden.
            hitApiManageProgress(episodeSearchViewModel.currentSearchText)
        }
    }

    private fun hitApiManageProgress(searchString: String) {
        Utility.searchEvent("search", searchString, "episode")
        // Blank text, whether empty or whitespace only, clears the list and shows the no-search
        // layout without starting any request.
        if (searchString.isBlank() || searchString.length == 0) {
            episodeSearchViewModel.changeSearchString(searchString)
            resetList()
            manageWithoutSearchLayout(searchString)
        } else {
            // If the text matches the last applied search, nothing happens; for example, resuming
            // with "rock" after "rock" was already fetched does not refetch.
            if (!episodeSearchViewModel.isSamePreviousSearch()) {
                // changeSearchString resets the offset and clears the list before
                // getListofEpisodes, so the first page is requested from 0.
                episodeSearchViewModel.changeSearchString(searchString)
                resetList()
                resetLoadMore()
                episodeSearchViewModel.getListofEpisodes()
                manageWithoutSearchLayout(searchString)

            }

        }
    }

    fun episodesObserver(list: List<EpisodeDetail>) {
        Utility.searchEvent("view_search_results", episodeSearchViewModel.currentSearchText, "episode")
        setData(list)
    }

    /**
     * true means the last page was shorter than the page size, so the load-more footer is hidden;
     * false means another page may exist.
     */
    fun observeStopLoading(stopLoading: Boolean) {
        if (stopLoading) {
            hideLoadMore()
        } else {
            resetLoadMore()
        }
    }

    override fun getController(): EpoxyController {
        // Each new controller is wired back to this fragment as its episode click listener.
        val controller = EpisodeSearchController(requireContext())
        setListener(controller)
        return controller
    }

    private fun setListener(episodeController: EpisodeSearchController) {
        episodeController.setEpisodeClickListener(this)
    }

    /**
     * Reuses the applied search string and the offset that gotResponse already advanced, so each
     * call asks for the next page.
     */
    override fun fetchData() {
        episodeSearchViewModel.getListofEpisodes()
    }

    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        AnalyticsUtility.episodeTrackEvent("episode_card_clicked", podcast)
        val bundle = Bundle().apply {
            // false marks the detail screen as opened from search rather than from a podcast
            // detail.
            putBoolean(EpisodeDetailFragment.COMING_FROM_PODCAST_DETAIL, false)
            putString(EpisodeDetailFragment.EPISODE_HREF, podcast.href)
            putString(EpisodeDetailFragment.EPISODE_NAME, podcast.name)
        }
        navigateTo(R.id.action_global_episodeDetailFragment, bundle)
    }

    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        // Runs EpisodeItemClick's default implementation first, then bookmarks through the view
        // model.
        super<EpisodeItemClick>.onBookmarkEpisodeClick(podcast, bookmark)
        bookmarkEpisode(episodeSearchViewModel, podcast, bookmark)
    }

    override fun onDestroy() {
        super.onDestroy()
        episodeSearchViewModel.removeObserver()
    }

}

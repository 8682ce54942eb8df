/*
 * Runs the harklist tab of a search screen. It takes search text from whichever parent fragment
 * hosts it, passes that text to a HarklistViewModel and renders the Question lists that come back
 * through the HarklistsController built in getController. If text changes while the tab is hidden,
 * shouldCallApi is set and onResume runs the search later. The view model's observer is added in
 * onViewCreated and removed in onDestroy, so those two calls must stay paired. In picker mode the
 * flag is handed to the view model, and item picks and create-new clicks go to
 * pickHarklistListener.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.hark.BasePodEpisodeFragment
import com.dallevik.podcast.feature.hark.NewHarklistItemHolder
import com.dallevik.podcast.feature.hark.PickHarklistListener
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

class HarklistsSearchFragment(private val pickerType: Boolean = false) : BaseSearchTabFragment(), HarkItemHolder.HarkItemClickListener, NewHarklistItemHolder.CreateNewHarkItemListener {
    var pickHarklistListener: PickHarklistListener? = null
    val harkViewModel: HarklistViewModel = get()
    /**
     * Mutable copy of the constructor flag, replaced by the saved value in onCreate so the picker
     * mode survives recreation, where the constructor default would otherwise apply.
     */
    private var isPickerType = pickerType

    companion object {
        const val CURRENT_SCREEN_NAME = "Search"
        private const val KEY_PICKER_TYPE = "picker_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The current value is the default, so the constructor flag is kept when the bundle has no
        // entry for the key.
        savedInstanceState?.let { isPickerType = it.getBoolean(KEY_PICKER_TYPE, isPickerType) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_PICKER_TYPE, isPickerType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        HarkAnalytics.screenChanged("Search_App")
        harkViewModel.addObserver()
        // Runs after onCreate has restored the flag, so the view model sees the restored value.
        harkViewModel.pickerType = isPickerType
        observe(viewLifecycleOwner, harkViewModel.stopLoading, this::observeStopLoading)
        observe(viewLifecycleOwner, harkViewModel.harklistLiveData, this::harklistObserver)
        observe(viewLifecycleOwner, harkViewModel.harklistState, this::loaderStateObserve)
        observe(viewLifecycleOwner, harkViewModel.baseLoaderState, this::loaderStateObserve)
        observe(viewLifecycleOwner, harkViewModel.refreshForHarklistLiveData, this::refreshController)
        val parent = parentFragment
        // Only a SearchFragment parent supplies suggestions, while a BasePodEpisodeFragment parent
        // supplies text only.
        if (parent is SearchFragment) {
            observe(viewLifecycleOwner, parent.textChangeLiveData, this::onTextChange)
            observe(viewLifecycleOwner, parent.suggestionLiveData, this::suggestionObserver)
        }
        if (parent is BasePodEpisodeFragment) {
            observe(viewLifecycleOwner, parent.textChangeLiveData, this::onTextChange)
        }

    }

    private fun refreshController(refresh: Boolean) {
        epoxyController.requestModelBuild()
    }

    private fun suggestionObserver(suggestion: Suggestion) {
        // Suggestions with no type are ignored and leave the view model unchanged.
        if (suggestion.type == null) return
        harkViewModel.apply {
            isSearchSuggestion = true
            this.suggestion = suggestion
        }
        val searchString = suggestion.title
        // The cast holds because this observer is registered only when the parent is a
        // SearchFragment.
        if (searchString != null) (parentFragment as SearchFragment).setSuggestionText(searchString)
    }

    private fun onTextChange(searchString: String) {
        Timber.i("is Visible: " + isVisible)
        harkViewModel.changedCurrentSearchText(searchString)
        // A hidden tab defers the search until it is resumed
        if (isVisible) {
            hitApiManageProgress(searchString)
            shouldCallApi = false
        } else
            shouldCallApi = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the search runs, so a later resume does not repeat it.
        if (shouldCallApi) {
            shouldCallApi = false
            hitApiManageProgress(harkViewModel.currentSearchText)
        }
    }

    private fun hitApiManageProgress(searchString: String) {
        Utility.searchEvent("search", searchString, "harklist")
        // Empty text under a SearchFragment clears the list without a request. New text runs a
        // fresh search, and a search that came from a suggestion also resets the suggestion
        // parameters afterwards. Text that matches the previous search matches no branch and does
        // nothing, and empty text under any other parent falls through to the later branches.
        when {
            parentFragment is SearchFragment && searchString.isEmpty() -> {
                harkViewModel.changeSearchString(searchString)
                resetList()
                manageWithoutSearchLayout(searchString)
            }
            !harkViewModel.isSamePreviousSearch() && !harkViewModel.isSearchSuggestion -> {
                harkViewModel.changeSearchString(searchString)
                resetList()
                resetLoadMore()
                harkViewModel.getListofHarklist()
                manageWithoutSearchLayout(searchString)
            }
            !harkViewModel.isSamePreviousSearch() && harkViewModel.isSearchSuggestion -> {
                harkViewModel.changeSearchString(searchString)
                resetList()
                resetLoadMore()
                harkViewModel.getListofHarklist()
                manageWithoutSearchLayout(searchString)
                harkViewModel.resetSuggestionParameters()
            }
        }
    }

    private fun harklistObserver(list: List<Question>) {
        // A view event is logged for each list the view model emits.
        Utility.searchEvent("view_search_results", harkViewModel.currentSearchText, "harklist")
        setData(list)
    }


    private fun observeStopLoading(stopLoading: Boolean) {
        // A false value is ignored, so the load-more indicator is only ever hidden here.
        if (stopLoading)
            hideLoadMore()
    }

    private fun setListener(harklistsController: HarklistsController) {
        harklistsController.harkItemClickListener = this
        harklistsController.createNewHarkListener = this
    }

    override fun getController(): EpoxyController {
        // Each call builds a new controller and wires this fragment in as both of its click
        // listeners.
        return HarklistsController(requireContext()).also { setListener(it) }
    }

    override fun fetchData() {
        // Takes no arguments, so the request relies on the search state already held in the view
        // model.
        harkViewModel.getListofHarklist()
    }

    override fun onClick(question: Question, pos: Long) {
        Timber.i("OnHarkItem click")
        Utility.hideSoftKeyboard(view)
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        openHarklistDetailFragment(question, true)
    }

    override fun onPickHarklist(question: Question) {
        super.onPickHarklist(question)
        pickHarklistListener?.onHarklistSelect(question)
    }

    override fun onUserClick(question: Question) {
        Utility.hideSoftKeyboard(view)
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        // The profile destination reads the creator's uid from the key "uid".
        bundle.putString("uid", question.creator.uid)
        navigateTo(R.id.action_global_profile, bundle)
    }

    override fun onCreateNewHarkClick() {
        pickHarklistListener?.onCreateNewHarklistClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        harkViewModel.removeObserver()
    }

    override fun onMoreOptionClick(question: Question) {
        super.onMoreOptionClick(question)
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(null, question, null, null, null, binding.progressBar, harkViewModel)
    }
    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(harkViewModel,question,bookmark)
    }


    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(question,harkViewModel,object :DownloadHelper.DownloadDeleteListener{
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                // refreshController ignores its argument, so each of these two lines only requests
                // another model build after a delete.
                refreshController(harkViewModel.refreshForHarklistLiveData.value ?: false)
                refreshController(!(harkViewModel.refreshForHarklistLiveData.value ?: false))
            }
        })
    }
}

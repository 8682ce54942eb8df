/*
 * Shows the clip results tab of search, driven by the text and suggestions of a parent
 * SearchFragment. Each text change goes through onTextChange and hitApiManageProgress to
 * clipViewModel, whose clipsLiveData comes back through clipsObserver into setData on the
 * ClipsController built by getController. The shouldCallApi flag defers a search while the tab is
 * hidden until onResume. The likeAfterLogin and answerForLikeAfterLogin fields carry a like across
 * a login round trip. addObserver in onViewCreated is paired with removeObserver in onDestroy.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.search.controller.ClipsController
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

private const val ARG_PARAM1 = "param1"

class ClipSearchFragment : BaseSearchTabFragment(), RoundedClipItemListener, FoundByUserListener {

    /* controller */
    private var controller: ClipsController? = null
    private var param1: String? = null
    /**
     * Resolved from Koin with get() when the fragment is constructed.
     */
    private val clipViewModel: ClipViewModel = get()

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // 500 is the result code returned after a login change
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            clipViewModel.refreshDataForLoginChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        HarkAnalytics.screenChanged("Search_App")

        clipViewModel.addObserver()

        // The three loader-state streams share one handler, so whichever emits last sets the
        // loader.
        observe(viewLifecycleOwner, clipViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, clipViewModel.clipsLiveData, ::clipsObserver)
        observe(viewLifecycleOwner, clipViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, clipViewModel.loaderStateLikeUnlike, ::loaderStateObserve)
        observe(viewLifecycleOwner, clipViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, clipViewModel.refreshForClipLiveData, ::refreshController)

        // Search text and suggestions arrive only when this tab sits inside a SearchFragment;
        // otherwise nothing ever triggers a search.
        val searchFragment = parentFragment
        if (searchFragment is SearchFragment) {
            observe(viewLifecycleOwner, searchFragment.textChangeLiveData, ::onTextChange)
            observe(viewLifecycleOwner, searchFragment.suggestionLiveData, ::suggestionObserver)
        }

        clipViewModel.observingLikedLiveData()
    }

    private fun refreshController(refresh: Boolean) {
        epoxyController.requestModelBuild()
    }

    private fun suggestionObserver(suggestion: Suggestion) {
        // Suggestions with a null type are ignored entirely.
        suggestion.type ?: return
        // These stay set until a new, different search runs in hitApiManageProgress, which then
        // calls resetSuggestionParameters.
        clipViewModel.isSearchSuggestion = true
        clipViewModel.suggestion = suggestion
        // The cast holds because this observer is registered only when the parent is a
        // SearchFragment.
        suggestion.title?.let {
            (parentFragment as SearchFragment).setSuggestionText(it)
        }
    }

    private fun onTextChange(searchString: String) {
        Timber.i("is Visible: $isVisible")
        clipViewModel.changedCurrentSearchText(searchString)
        // when hidden, the search is deferred until onResume
        shouldCallApi = if (isVisible) {
            // When visible, the search runs at once and any pending deferral is cleared.
            hitApiManageProgress(searchString)
            false
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before searching, so the deferred search runs once, using the latest
        // text stored by changedCurrentSearchText.
        if (shouldCallApi) {
            shouldCallApi = false
            hitApiManageProgress(searchString = clipViewModel.currentSearchText)
        }
    }

    /* Calling Api */
    private fun hitApiManageProgress(searchString: String) {
        Utility.searchEvent("search", searchString, "clip")
        // Blank text, such as "   ", fetches nothing: the list is cleared and the no-search layout
        // shown.
        if (searchString.isBlank() || searchString.isEmpty()) {
            clipViewModel.changeSearchString(searchString)
            resetList()
            manageWithoutSearchLayout(searchString)
        } else if (!clipViewModel.isSamePreviousSearch()) {
            // isSamePreviousSearch is checked before changeSearchString stores the new text, so
            // entering "abc" twice in a row fetches only once.
            clipViewModel.changeSearchString(searchString)
            resetList()
            resetLoadMore()
            clipViewModel.getListofClips()
            manageWithoutSearchLayout(searchString)
            // Suggestion state is cleared only after the fetch for it has started.
            if (clipViewModel.isSearchSuggestion && clipViewModel.isSearchSuggestion) {
                clipViewModel.resetSuggestionParameters()
            }
        }
    }

    private fun clipsObserver(list: List<Answer>) {
        // Logged on every list emission, including refreshes that were not new searches.
        Utility.searchEvent("view_search_results", clipViewModel.currentSearchText, "clip")

        // finish a like that was started before logging in
        if (HarkClient.meUser != null && clipViewModel.likeAfterLogin && clipViewModel.answerForLikeAfterLogin != null) {
            // Like only if it is not already liked. The flag is cleared either way, before liking,
            // so a later list emission does not repeat it.
            val liked = HarkClient.isClipLiked(clipViewModel.answerForLikeAfterLogin?._id!!)
            clipViewModel.likeAfterLogin = false
            if (!liked) {
                val answer = clipViewModel.answerForLikeAfterLogin!!
                clipViewModel.likeUnlikeClipClick(answer, true)
            }
        }
        setData(list)
    }

    private fun observeStopLoading(stopLoading: Boolean) {
        // A false value is ignored; only true hides the load-more indicator.
        if (stopLoading) hideLoadMore()
    }

    /* Controller */
    override fun getController(): EpoxyController {
        // Each call builds a new controller, with this fragment as both its clip and found-by
        // listener.
        val controller = ClipsController(requireContext())
        setListener(controller)
        return controller
    }
    private fun setListener(clipsController: ClipsController) {
        clipsController.clipItemClickListener = this
        clipsController.foundByUserListener = this
    }

    /* Interface Overrides */
    override fun fetchData() {
        clipViewModel.getListofClips()
    }

    /* Click listener for controller */
    override fun onClick(ans: Answer, pos: Long) {
        Utility.hideSoftKeyboard(view)

        // analytic
        AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)

        // json
        val bundle = Bundle().apply {
            // The detail screen receives the Answer as JSON under the "ANSWER" key.
            putString("ANSWER", Gson().toJson(ans))
        }
        navigateTo(this, R.id.action_global_clipDetailFragment, bundle)
    }

    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        // The position ends as the last index whose _id matches, or 0 when none does: for ids [x,
        // y, x] and a clicked x it is 2.
        var position = 0
        answerList.forEachIndexed { i, answer ->
            if (ans._id == answer._id) {
                position = i
            }
        }

        // analytic
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)

        HarkPlayer.updateAnswerList(answerList, position)
        // The player is shown only if the great-grandparent is a BottomNavFragment; the player
        // list is updated regardless.
        parentFragment?.parentFragment?.parentFragment?.let {
            if (it is BottomNavFragment) it.showPlayerFragment()
        }
    }

    override fun onLikeClipClick(ans: Answer, like: Boolean) {
        // login
        if (HarkClient.meUser == null) {
            // Logged-out users are sent to login, and the answer is remembered so clipsObserver
            // can like it once a list arrives with a user set, whatever the current like value
            // was.
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.LikeClip)
            clipViewModel.likeAfterLogin = true
            clipViewModel.answerForLikeAfterLogin = ans
        } else {
            // `like` is the current state, so passing !like toggles it; a copy of the answer is
            // sent.
            clipViewModel.likeUnlikeClipClick(ans.copy(), !like)
        }
    }

    override fun onFoundByClick(uid: String) { openUserProfile(uid) }
    override fun onMoreOptionClick(ans: Answer) {
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(ans)
    }

    override fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {
        // The interface default runs first, then the inherited bookmarkClip helper performs the
        // bookmark through clipViewModel.
        super<RoundedClipItemListener>.onBookmarkClipClick(answer, bookmark)
        bookmarkClip(clipViewModel, answer, bookmark)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addObserver in onViewCreated.
        clipViewModel.removeObserver()
    }
}

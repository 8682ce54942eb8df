/*
 * Shows the logged-in user's harklists (`Question` items) in an Epoxy list inside a profile tab
 * and routes the list's click callbacks. Data flows from `MyHarklistViewModel` LiveData into the
 * observers registered in onViewCreated, which update the refresh spinner, the load-more footer
 * and `harklistsController`. Fetching is keyed on `HarkClient.meUser` uid and is skipped for a
 * logged-out user. When the parent is a `SaveToHarklistFragment`, fetches pass `false` and picks
 * go to whatever `pickHarklistListener` the caller assigned. Activity results from the create or
 * login screens trigger a refetch.
 */
package com.dallevik.podcast.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import com.airbnb.epoxy.EpoxyController
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.hark.CreateHarkActivity
import com.dallevik.podcast.feature.hark.NewHarklistItemHolder
import com.dallevik.podcast.feature.hark.PickHarklistListener
import com.dallevik.podcast.feature.hark.SaveToHarklistFragment
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.home.holder.BlackButtonItemHolder
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.dallevik.podcast.feature.podcast.ButtonItemHolder
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class MyHarklistFragment : BaseProfileTabFragment(),
    HarkItemHolder.HarkItemClickListener,
    BlackButtonItemHolder.OnButtonClickListener,
    NewHarklistItemHolder.CreateNewHarkItemListener,
    PickHarklistListener,
    ButtonItemHolder.ButtonItemClickListener {
    /**
     * Lazy because `requireContext()` only succeeds once the fragment is attached.
     */
    private val harklistsController by lazy { HarklistsController(requireContext()) }
    private val myHarklistViewModel: MyHarklistViewModel = getKoin().get()
    private val applicationViewModel: NotificationViewModel = getKoin().get()

    /**
     * Left as assigned from outside when the parent is a `SaveToHarklistFragment`; otherwise
     * setListener points it at this fragment.
     */
    var pickHarklistListener: PickHarklistListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        Timber.i("onActivityResult called : resultCode: ${result.resultCode}")
        // A result code of 200 wipes the list, refetches it and resets the client's data-changed
        // flag. A login result refetches without clearing first.
        if (200 == result.resultCode) {
            myHarklistViewModel.userChangedClearList()
            fetchMyHarklist()
            HarkClient.setDataChanged(false)
        } else if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            fetchMyHarklist()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("onViewCreated called")
        // With no user, the view model is given an empty list and load-more is stopped, so no
        // request is made.
        if (HarkClient.meUser == null) {
            myHarklistViewModel.userChangedClearList()
            myHarklistViewModel.setDataWithEmptyList()
            myHarklistViewModel.stopLoadmore(true)
        } else {
            if (Utility.isInternetAvailable(requireContext())) {
                // Fetches only once per user. If the view model already fetched for the same uid,
                // the cached list is reused; a different `calledUid` clears the stale list first.
                // Example: after user A's fetch, recreating the view for A fetches nothing, but
                // for B it clears and fetches. With no network nothing is fetched, though the
                // observers below are still registered.
                if (!myHarklistViewModel.isHitFromCreated || myHarklistViewModel.calledUid != HarkClient.meUser?.uid) {
                    if (myHarklistViewModel.calledUid != HarkClient.meUser?.uid) {
                        myHarklistViewModel.userChangedClearList()
                    }
                    myHarklistViewModel.isHitFromCreated = true
                    fetchMyHarklist()
                }
            }
        }

        setListener()

        observe(viewLifecycleOwner, myHarklistViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, myHarklistViewModel.myHarkLiveData, ::listObserver)
        // Both loader-state streams feed the same observer.
        observe(
            viewLifecycleOwner,
            myHarklistViewModel.loaderState,
            ::loaderStateObserve
        )
        observe(
            viewLifecycleOwner,
            myHarklistViewModel.baseLoaderState,
            ::loaderStateObserve
        )
        observe(
            viewLifecycleOwner,
            myHarklistViewModel.refreshForHarklistLiveData,
            ::refreshController
        )

        binding.swiperefresh.setOnRefreshListener {
            // The flag is set before clearing so the view model can tell a pull-to-refresh from a
            // normal load; listObserver resets it when the list arrives.
            myHarklistViewModel.pullToRefresh = true
            myHarklistViewModel.userChangedClearList()
            fetchMyHarklist()
        }
    }

    private fun setListener() {
        harklistsController.apply {
            harkItemClickListener = this@MyHarklistFragment
            buttonClickListener = this@MyHarklistFragment
            createNewHarkListener = this@MyHarklistFragment
        }
        // Inside the save dialog the listener is not overwritten, so harklist picks reach the
        // parent's handler instead of this fragment.
        if (parentFragment !is SaveToHarklistFragment)
            pickHarklistListener = this
        harklistsController.exploreHarklistListener = this
    }

    /**
     * The argument is ignored; any emission just rebuilds the Epoxy models.
     */
    fun refreshController(refresh: Boolean) {
        harklistsController.requestModelBuild()
    }

    fun listObserver(it: List<Question>?) {
        // Stops the swipe spinner and ends the pull-to-refresh state once a new list arrives.
        myHarklistViewModel.pullToRefresh = false
        binding.swiperefresh.isRefreshing = false
        setData(it as Any)
    }

    /**
     * `true` means no more pages, so the load-more footer is hidden.
     */
    fun observeStopLoading(it: Boolean) {
        if (it)
            hideLoadMore()
        else
            showLoadMore()
    }

    override fun getController(): EpoxyController {
        return harklistsController
    }

    override fun fetchData() {
        fetchMyHarklist()
    }

    override fun onResume() {
        super.onResume()
        if (parentFragment is MyLibraryFragment) {
            // Records this tab as the visible library screen and hides the parent's download
            // control while it is shown.
            applicationViewModel.libraryVisibleScreenIndex = 2
            (parentFragment as MyLibraryFragment).setDownloadVisibility(false)
        }

    }

    /**
     * harklists
     */
    override fun onClick(
        question: Question,
        pos: Long
    ) {
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        // The extra `true` distinguishes the small play button from a plain card tap.
        openHarklistDetailFragment(question, true)
    }


    override fun onPickHarklist(question: Question) {
        super.onPickHarklist(question)
        // When standalone, this lands in this fragment's empty onHarklistSelect.
        pickHarklistListener?.onHarklistSelect(question)
    }

    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        bundle.putString("uid", question.creator.uid)
        // Opens the creator's profile through the self-referencing profile action with their uid.
        navigateTo(R.id.action_profileFragment_self, bundle)
    }

    /**
     * Create new harklist
     */
    override fun onClick(question: Question?) {
        // Unlike onCreateNewHarklistClick, this path launches the create screen without checking
        // for a logged-in user. Its result returns through onActivityResult.
        AnalyticsUtility.trackEvent("create_harklist_btn_clicked", mapOf())
        val intent = Intent(requireContext(), CreateHarkActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    private fun fetchMyHarklist() {
        // The boolean passed is `false` inside the save dialog and `true` elsewhere. With no uid,
        // no request is made.
        if (parentFragment is SaveToHarklistFragment) {
            HarkClient.meUser?.uid?.let { myHarklistViewModel.getMyHarklists(it, false) }
        } else {
            HarkClient.meUser?.uid?.let { myHarklistViewModel.getMyHarklists(it, true) }
        }
    }

    override fun onCreateNewHarkClick() {
        // When standalone, the listener is this fragment, so this reaches onCreateNewHarklistClick
        // below.
        pickHarklistListener?.onCreateNewHarklistClick()
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(myHarklistViewModel, question, bookmark)
    }

    override fun onMoreOptionClick(question: Question) {
        super.onMoreOptionClick(question)
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            null, question, null, null, null,
            binding.progressBar, myHarklistViewModel
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view-model observer is released in onDestroy, not onDestroyView, so it outlives
        // recreated views of this fragment.
        myHarklistViewModel.removeObserver()
    }

    override fun onCreateNewHarklistClick() {
        // Logged-in users go straight to the create screen. Others are sent to login with the
        // CreateHark reason, and that result triggers a refetch.
        if (HarkClient.meUser != null) {
            HarkAnalytics.trackEvent(
                "create_harklist_btn_clicked",
                AnalyticsMap.addDataInMap(
                    mapOf()
                )
            )
            val intent = Intent(requireContext(), CreateHarkActivity::class.java)
            activityResultLauncher.launch(intent)
        } else {
            // user is logged out take all user through the on boarding
            Utility.startLoginActivity(requireContext(), activityResultLauncher, LoginReason.CreateHark)
        }
    }

    override fun onHarklistSelect(question: Question) {

    }

    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        downloadAndDeleteHarklist(question, myHarklistViewModel, object :
            DownloadHelper.DownloadDeleteListener {
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                // Uses the current refresh value, or `false` if unset; refreshController ignores
                // it and rebuilds anyway. The bottom-nav download data is refreshed too.
                val list = myHarklistViewModel.refreshForHarklistLiveData.value ?: false
                refreshController(list)
                BottomNavFragment.getBottomNavFragment()?.refreshDownloadDataForHarklistType()
            }
        })
    }

    override fun onButtonClick() {
        // Hands the button tap to the base class's `takeAction` with this tab's key.
        takeAction("SEARCH_HARKLIST_TAB")
    }
}

/*
 * Shows the signed-in user's clips in an Epoxy list on a profile tab, fed by a view model obtained
 * from Koin. When the view is created it asks for the first load at most once per view model. It
 * then binds LiveData observers for the clip list, the load-more footer, the loader states and
 * controller rebuilds. Pull-to-refresh sets a pullToRefresh flag and reloads; listObserver reads
 * the flag to decide on scrolling, then resets it. Card callbacks from ClipsController lead to
 * analytics, navigation, the player, bookmarking and the more-options sheet.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.search.controller.ClipsController
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class MyClipFragment : BaseProfileTabFragment(), RoundedClipItemListener, FoundByUserListener{

    // creating koin objects
    private val myClipViewModel: MyClipViewModel = getKoin().get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.i("onViewCreated called")
        // The flag is kept on the view model, so recreating the view with the same view model does
        // not refetch. If there is no signed-in user uid, nothing is requested.
        if (!myClipViewModel.isHitFromCreated) {
            myClipViewModel.isHitFromCreated = true
            HarkClient.getMeUser()?.uid?.let {
                myClipViewModel.getListofClips(it)
            }
        }

        // Observing multiple LiveData in separate methods
        observe(viewLifecycleOwner, myClipViewModel.stopLoading, ::observeStopLoading)
        observe(viewLifecycleOwner, myClipViewModel.clipsLiveData, ::listObserver)
        observe(viewLifecycleOwner, myClipViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, myClipViewModel.baseLoaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, myClipViewModel.refreshForClipLiveData, ::refreshController)

        // Setting observers for liked clips
        myClipViewModel.observingLikedLiveData()

        // Refresh layout
        binding.swiperefresh.setOnRefreshListener {
            // Set before the fetch so that the next list emission is known to come from a refresh.
            myClipViewModel.pullToRefresh = true
            myClipViewModel.userChangedClearList()
            HarkClient.getMeUser()?.uid?.let {
                myClipViewModel.getListofClips(it)
            }
        }
    }

    fun listObserver(listofAnswerAndChannel: List<Answer?>) {
        setData(listofAnswerAndChannel)
        // Scrolls to the top only after a refresh that returned items. Resetting the flag below
        // keeps later emissions, such as pagination, from jumping to the top.
        if (myClipViewModel.pullToRefresh) {
            if (listofAnswerAndChannel.isNotEmpty()) {
                scrollTopTop()
            }
        }
        // Runs on every emission so the refresh spinner never stays on.
        binding.swiperefresh.isRefreshing = false
        myClipViewModel.pullToRefresh = false
    }

    /**
     * True hides the load-more footer and false shows it.
     */
    fun observeStopLoading(stopLoading: Boolean) {
        if (stopLoading) {
            hideLoadMore()
        } else {
            showLoadMore()
        }
    }

    /**
     * The value is ignored, so any emission rebuilds the Epoxy models.
     */
    fun refreshController(refresh: Boolean) {
        epoxyController.requestModelBuild()
    }

    override fun getController(): EpoxyController {
        // Wires this fragment as both the card and the found-by listener on each new controller.
        val controller = ClipsController(requireContext())
        setListener(controller)
        return controller
    }

    private fun setListener(controller: ClipsController) {
        controller.clipItemClickListener = this
        controller.foundByUserListener = this
    }

    override fun fetchData() {
        HarkClient.getMeUser()?.uid?.let {
            myClipViewModel.getListofClips(it)
        }
    }

    override fun onClick(ans: Answer, pos: Long) {
        AnalyticsUtility.answerTrackEvent("clip_card_clicked", ans)
         val bundle = Bundle()
         // The clip travels to the detail screen as JSON under the "ANSWER" key.
         bundle.putString("ANSWER", Gson().toJson(ans))
         navigateTo(R.id.action_global_clipDetailFragment, bundle)
    }

    override fun onPlayButtonClick(ans: Answer) {
    }

    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        // Finds the tapped clip's position by _id. For ids [a, b, c] and tapped b, index becomes
        // 1. If nothing matches, index stays 0 and playback starts at the first item.
        var index: Int = 0
        answerList.forEachIndexed { i, answer ->
            if (ans._id == answer._id)
                index = i
        }
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.updateAnswerList(answerList, index)

        // The fragment sits four parent levels below BottomNavFragment. If the nesting differs,
        // the safe cast gives null and the player is not shown.
        var bottomNavFragment = parentFragment?.parentFragment?.parentFragment?.parentFragment as? BottomNavFragment
        bottomNavFragment?.showPlayerFragment()
    }

    override fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {
        super.onBookmarkClipClick(answer, bookmark)
        bookmarkClip(myClipViewModel, answer, bookmark)
    }

    override fun onMoreOptionClick(ans: Answer) {
        super.onMoreOptionClick(ans)
        val bottomNavFragment = BottomNavFragment.getBottomNavFragment()
        // Passing progressBar to the bottom sheet
        bottomNavFragment?.showMoreBSDialog(ans, customProgressBar = binding.progressBar)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the liked-clip observation that was set up with observingLikedLiveData.
        myClipViewModel.removeObserver()
    }

    override fun onFoundByClick(uid: String) {
        openUserProfile(uid)
    }
}

/*
 * Shows the user's activity feed in an Epoxy recycler view and sends taps on feed entries to clip,
 * question and profile screens. ActivityViewModel LiveData flows into the observer methods here.
 * They toggle the empty-state layout, the progress bar and the load-more state, then hand the list
 * to ActivityController. A scroll listener calls fetchUserActivity to load further pages, while
 * the first view creation and pull-to-refresh reset the view model and call fetchSuggestedClips. A
 * Boolean result left on the back-stack entry lets a later screen ask for the last tapped
 * suggestion to be removed.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.RecyclerViewLayoutBinding
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.ActivityItem
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

class ActivityFragment : Fragment(), ActivityClickableTextListener {

    /**
     * Both view models are resolved from Koin when the fragment instance is created, so they exist
     * before any view is built.
     */
    private val notificationViewModel: NotificationViewModel = get()
    private val activityViewModel: ActivityViewModel = get()
    /**
     * Lazy because requireContext() needs an attached fragment; the first use is in
     * setupEpoxyRecyclerView during onViewCreated.
     */
    private val epoxyController by lazy { ActivityController(requireContext()) }
    private var _binding: RecyclerViewLayoutBinding? = null
    /**
     * Usable only after onCreateView has set _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!
    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null
    /**
     * Set when a suggested clip is opened, so that a true APPROVE_DECLINE result can remove that
     * item from the list.
     */
    private var clickedItem: ActivityItem? = null
    /**
     * Lives with the fragment instance rather than its view, so rebuilding the view after
     * returning from the back stack does not fetch suggested clips again.
     */
    private var suggestedApiCalled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerViewLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The scroll listener is created here before the observers, so stopLoading and
        // resetLoading updates have a listener to act on.
        setupEpoxyRecyclerView()
        epoxyController.activityClickableTextListener = this

        observe(
            this@ActivityFragment.viewLifecycleOwner,
            notificationViewModel.updateNotification(),
            ::observeNotification
        )
        observe(
            this@ActivityFragment.viewLifecycleOwner,
            HarkClient.isPendingNotification(),
            ::observePendingNotification
        )

        observe(
            viewLifecycleOwner,
            activityViewModel.myActivityLiveData,
            ::observeUserActivityData
        )
        observe(viewLifecycleOwner, activityViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, activityViewModel.apiStatusLiveData, ::apiStatusObserve)
        // Runs only on the first view creation: it resets paging state and then requests suggested
        // clips. Later activity pages come from the scroll listener through fetchData.
        if (suggestedApiCalled.not()) {
            suggestedApiCalled = true
            activityViewModel.resetForPullToRefresh()
            activityViewModel.fetchSuggestedClips()
        }
        observe(viewLifecycleOwner, activityViewModel.stopLoading,::observeStopLoading)
        observe(viewLifecycleOwner, activityViewModel.resetLoadingLiveData,::observeResetLoading)

        onFragmentBackResult()

        // Listener to refresh layout
        binding.swiperefresh.setOnRefreshListener {
            activityViewModel.pullToRefresh = true
            activityViewModel.resetForPullToRefresh()
            setupEpoxyRecyclerView()
            activityViewModel.fetchSuggestedClips()
        }

    }

    /**
     * Watches the APPROVE_DECLINE flag that another screen writes into this entry's
     * SavedStateHandle; when it is true, clickedItem is removed through the view model.
     */
    private fun onFragmentBackResult() {
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            "APPROVE_DECLINE"
        )
            ?.observe(viewLifecycleOwner) {
                Timber.i("Saved State handle $it")
                if (it) {
                    clickedItem?.let {
                        activityViewModel.removeItem(it)
                    }
                }
            }
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
            "APPROVE_DECLINE"
        )
    }

    /**
     * Only a failed suggested-clip call is handled. The dialog shows the view model's
     * errorMessage, and its retry button calls fetchSuggestedClips again.
     */
    internal fun apiStatusObserve(apiStatus: ActivityViewModel.ApiStatus) {
        when (apiStatus) {
            ActivityViewModel.ApiStatus.SUGGESTEDCLIP_API_FAILED -> {
                Utility.showMessageDialog(
                    requireContext(),
                    getString(R.string.error),
                    activityViewModel.errorMessage,
                    getString(R.string.retry),
                    { _, _ -> activityViewModel.fetchSuggestedClips() }
                )
            }
            else -> {}
        }
    }

    private fun setupEpoxyRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this.context)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        // A new listener is built on every setup; when the list nears its end it calls fetchData
        // for the next page of activity.
        loadMoreScrollListener =
            object : LoadMoreRecyclerViewScrollListener(linearLayoutManager) {
                override fun fetchNextPage() {
                    fetchData()
                }
            }
        binding.epoxyRecyclerView.layoutManager = linearLayoutManager
        // Earlier listeners are removed first so that a refresh does not leave the old listener
        // paging alongside the new one.
        binding.epoxyRecyclerView.clearOnScrollListeners()
        binding.epoxyRecyclerView.addOnScrollListener(loadMoreScrollListener as LoadMoreRecyclerViewScrollListener)
        epoxyController.setLoadMoreScrollListener(loadMoreScrollListener)
        binding.epoxyRecyclerView.setAdapter(epoxyController.adapter)

    }


    /**
     * True means there are no more pages, so paging is switched off; false switches it back on.
     * Both branches rebuild the controller's models.
     */
    internal fun observeStopLoading(stopLoading:Boolean){
        if(stopLoading){
            hideLoadMore()
        } else {
            showLoadMore()
        }
    }

    internal fun observeResetLoading(resetLoading:Boolean){
        if(resetLoading){
            resetLoading()
        }
    }

    fun hideLoadMore(){
        loadMoreScrollListener?.setHasMoreToLoad(false)
        epoxyController.requestModelBuild()
    }

    fun showLoadMore(){
        loadMoreScrollListener?.setHasMoreToLoad(true)
        epoxyController.requestModelBuild()
    }

    /**
     * Resets the listener's internal paging state; this is reached only when resetLoadingLiveData
     * posts true.
     */
    private fun resetLoading() {
        loadMoreScrollListener?.resetState()
    }


    internal fun fetchData() {
        activityViewModel.fetchUserActivity()
    }

    /**
     * An empty list shows the no-result layout and makes the list INVISIBLE; a non-empty list
     * replaces the controller's items. Both paths end the pull-to-refresh state.
     */
    internal fun observeUserActivityData(data: kotlin.collections.ArrayList<ActivityItem>) {
        Timber.i("Data size, ${data.size}")
        if (data.isEmpty()) {
            binding.noResultFoundLayout.root.setViewVisibility(true)
            binding.epoxyRecyclerView.visibility = View.INVISIBLE
        } else {
            binding.noResultFoundLayout.root.setViewVisibility(false)
            binding.epoxyRecyclerView.setViewVisibility(true)
            epoxyController.setCombineItemList(data)
        }

        activityViewModel.pullToRefresh = false
        binding.swiperefresh.setRefreshing(false)
    }

    /**
     * Loader states other than show and hide are ignored.
     */
    internal fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> binding.progressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.progressBar.hideProgressBar()
            else -> {}
        }
    }

    /**
     * A true pending flag marks notifications as read and hides the tab dot; false does nothing.
     */
    internal fun observePendingNotification(pendingNotification: Boolean) {
        if (pendingNotification) {
            hideNotificationDot()
        }
    }

    /**
     * Only a SUCCESS result hides the dot; any other status leaves it as it is.
     */
    internal fun observeNotification(it: Resource<*>) {
        when (it.status) {
            Status.SUCCESS -> {
                hideNotificationDot()
            }
            else -> {}
        }
    }

    /**
     * The tab dot is hidden only when MyProfileFragment is the parent; otherwise only the read
     * call is made.
     */
    private fun hideNotificationDot() {
        HarkClient.readNotification()
        if (parentFragment is MyProfileFragment) {
            (parentFragment as MyProfileFragment).showNotificationOnTab(false)
        }
    }

    /**
     * position names the link tapped in the row: 1 opens the clip, 2 the question and 3 the
     * actor's profile, and other values do nothing. When the item has no question, the answer's
     * question is used instead.
     */
    override fun onNewAnswerClick(activityItem: ActivityItem, position: Int) {
        when (position) {
            1 -> {
                openClipDetail(activityItem)
            }
            2 -> {
                openHarklistDetail(activityItem.question ?: activityItem.answer?.question)
            }
            3 -> {
                openUserProfile(activityItem)
            }
        }
    }

    /**
     * 1 opens the actor's profile and 2 the question; any other position is ignored.
     */
    override fun onNewQuestionClick(activityItem: ActivityItem, position: Int) {
        when (position) {
            1 -> {
                openUserProfile(activityItem)
            }
            2 -> {
                openHarklistDetail(activityItem.question ?: activityItem.answer?.question)
            }
        }
    }

    /**
     * 2 and 4 both open the clip with its answer, its question and SUGGESTED_CLIP set to true, and
     * they remember the item for the APPROVE_DECLINE result. 1 opens the profile and 3 the
     * question.
     */
    override fun onNewSuggestionClick(activityItem: ActivityItem, position: Int) {
        when (position) {
            1 -> {
                openUserProfile(activityItem)
            }
            2, 4 -> {
                AnalyticsUtility.trackEvent(
                    "notification_answer_link_clicked",
                    AnalyticsUtility.getAnswerMapFromAnswer(activityItem.answer)
                )
                clickedItem = activityItem
                val bundle = Bundle()
                bundle.putString("ANSWER", Gson().toJson(activityItem.answer))
                bundle.putString("QUESTION", Gson().toJson(activityItem.question))
                bundle.putBoolean("SUGGESTED_CLIP", true)
                navigateTo(
                    R.id.action_global_clipDetailFragment,
                    bundle
                )
            }
            3 -> {
                openHarklistDetail(activityItem.question ?: activityItem.answer?.question)
            }
        }
    }

    /**
     * position is not used; every follow entry opens the actor's profile.
     */
    override fun onFollowClick(activityItem: ActivityItem, position: Int) {
        openUserProfile(activityItem)
    }


    /**
     * Only the answer is sent, as a JSON string, with no question and no SUGGESTED_CLIP flag.
     */
    private fun openClipDetail(activityItem: ActivityItem) {
        val bundle = Bundle()
        bundle.putString("ANSWER", Gson().toJson(activityItem.answer))
        navigateTo(
            R.id.action_global_clipDetailFragment,
            bundle
        )
    }

    /**
     * The analytics event is sent only when actor is non-null; the profile action then receives
     * actor.uid under the "uid" key.
     */
    private fun openUserProfile(activityItem: ActivityItem) {
        activityItem.apply {
            if (actor != null) {
                AnalyticsUtility.trackEvent(
                    "notification_member_link_clicked",
                    AnalyticsUtility.getUserMapFromUserResponse(actor)
                )
            }
        }
        val bundle = Bundle()
        bundle.putString(
            "uid",
            activityItem.actor.uid
        )
        navigateTo(
            R.id.action_profileFragment_self,
            bundle
        )
    }

    /**
     * A null question skips both the analytics event and the navigation.
     */
    private fun openHarklistDetail(question: Question?) {

        question?.let {
            AnalyticsUtility.harkItemTrackEvent(
                "notification_question_link_clicked",
                it
            )
            val bundle = Bundle()
            bundle.putString("QUESTION", Gson().toJson(it))
            navigateTo(
                R.id.action_global_harkDetailFragment,
                bundle
            )
        }
    }

}

/*
 * Shows the detail screen for one audiobook: the slug read from the fragment arguments is handed
 * to the view model, whose LiveData streams are observed for the life of the view and fed into an
 * Epoxy controller that draws into a sticky-header RecyclerView. The controller's item callbacks
 * come back to this fragment, which forwards them to the view model, analytics, navigation or the
 * shared bottom-sheet menu. Screen analytics is split between onStart and observeAudiobookDetail
 * through a flag on the view model, so the event is sent once the detail is known. The binding is
 * usable only between onCreateView and onDestroyView.
 */
package com.dallevik.podcast.feature.audiobook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentPodcastDetailBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.podcast.ButtonItemHolder
import com.dallevik.podcast.feature.podcast.SearchItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Audiobook
import com.dallevik.podcast.networkmodule.network.responses.Chapter
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

class AudiobookDetailFragment : BaseFragment(), TopBarLayout.TopBarClickListener,
    AudiobookDetailHeaderItemHolder.HeaderClickListener,
    AudiobookDetailController.VisitShowWebsiteClickListener,
    HarkItemHolder.HarkItemClickListener,
    SearchItemHolder.TextChangeAndTextRemoveListener,
    ButtonItemHolder.ButtonItemClickListener, ChapterItemClick {

    /**
     * Created in setupRecyclerView during onViewCreated; the observers and click handlers that
     * touch it must not run before that.
     */
    private lateinit var controller: AudiobookDetailController
    /**
     * Stays empty when the fragment has no arguments or no slug, and that empty value is still
     * passed to the view model.
     */
    private var podcastSlug: String = ""
    private var _binding: FragmentPodcastDetailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!
    private var href = ""
    /**
     * Resolved from Koin when the fragment instance is constructed, so the same view model lives
     * across view re-creation until onDestroy.
     */
    private val audiobookDetailViewModel: AudiobookDetailViewModel = get()

    companion object {
        // onCreate reads the argument with a string literal equal to this constant, so the two
        // must be kept in step.
        const val AUDIOBOOK_SLUG = "audiobook_slug"
        private const val CURRENT_SCREEN_NAME = "AudioBook_Detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            podcastSlug = (it.getString("audiobook_slug") ?: "")
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // A login round trip can change what the user is allowed to see, so the view model reloads
        // when the result code equals this value.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST)
            audiobookDetailViewModel.refreshDataForLoginChange()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPodcastDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        binding.topLayout.setShareImageVisibility(true)
        binding.topLayout.setListener(this)
        setupRecyclerView()
        // The load starts before the observers are attached; LiveData hands the latest value to an
        // observer when it becomes active, so a fast result is not lost.
        audiobookDetailViewModel.getPodcastDetailFromPodcastSlug(podcastSlug)
        observe(
            viewLifecycleOwner, audiobookDetailViewModel.combineListLiveData,
            ::combineListObserver
        )

        NetworkModule.internetAvailable.observe(viewLifecycleOwner) { onNetworkChange(it) }
        observe(viewLifecycleOwner, audiobookDetailViewModel.loaderState, ::loaderStateObserve)
        // Both loader streams drive the same progress bar, so whichever emits last decides whether
        // it is shown.
        observe(
            viewLifecycleOwner, audiobookDetailViewModel.baseLoaderState,
            ::loaderStateObserve
        )
        observe(viewLifecycleOwner, audiobookDetailViewModel.audiobookDetailLiveData, this::observeAudiobookDetail)
        // The Boolean payload is ignored; any emission just rebuilds the Epoxy models from the
        // controller's current data.
        observe(
            viewLifecycleOwner, audiobookDetailViewModel.refreshForEpisodeProgressLiveData,
            ::refreshController
        )
        observe(
            viewLifecycleOwner, audiobookDetailViewModel.refreshForHarklistLiveData,
            ::refreshController
        )

    }

    internal fun observeAudiobookDetail(audiobook: Audiobook) {
        // The flag is cleared before tracking, so later detail updates in the same visit send no
        // further screen event.
        if (audiobookDetailViewModel.sendScreenEventFromPodcastObserver) {
            audiobookDetailViewModel.sendScreenEventFromPodcastObserver = false
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getAudiobookMapFromAudiobookDetail(audiobook))
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // If the detail is already loaded, for example on returning to the screen, the event is
        // sent here; otherwise the flag makes observeAudiobookDetail send it when the detail first
        // arrives.
        if (audiobookDetailViewModel.audiobookDetailLiveData.value != null)
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getAudiobookMapFromAudiobookDetail(audiobookDetailViewModel.audiobookDetailLiveData.value!!))

            )
        else {
            audiobookDetailViewModel.sendScreenEventFromPodcastObserver = true
        }
    }


    private fun setupRecyclerView() {
        // Attaching the tracker lets Epoxy models receive visibility callbacks as the list
        // scrolls.
        val tracker = EpoxyVisibilityTracker()
        tracker.attach(binding.epoxyRecyclerView)
        binding.epoxyRecyclerView.layoutManager = StickyHeaderLinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        controller = AudiobookDetailController(requireContext())
        setListeners(controller)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        binding.epoxyRecyclerView.adapter = controller.adapter
        // Disabling the animator stops change animations from playing on every model rebuild.
        binding.epoxyRecyclerView.itemAnimator = null
    }

    private fun setListeners(controller: AudiobookDetailController) {
        controller.podHeaderClickListener = this
        controller.harkItemClickListener = this
        controller.visitShowWebsiteClickListener = this
        controller.textChangeRemoveListener = this
        // This fragment implements ButtonItemHolder.ButtonItemClickListener, so the load-more
        // button lands in onButtonClick.
        controller.loadMoreEpisodeListener = this
        controller.chapterItemClickListener = this
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    internal fun loaderStateObserve(state: LoaderState) {
        // Any other loader state leaves the progress bar as it is.
        when (state) {
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {
            }
        }
    }

    internal fun combineListObserver(list: List<CombineAudiobookDetailItem>) {
        // The flag is copied before the list is set so the build it triggers already uses the
        // current show-all choice.
        controller.showAllChapters = audiobookDetailViewModel.showAllChapter
        controller.setCombineItemList(list)
    }

    internal fun refreshController(refresh: Boolean) {
        Timber.i("refreshController called")
        controller.requestModelBuild()
    }

    override fun onBackClick() {
        Timber.i("backButton Click")
        findNavController().popBackStack()
    }

    override fun onTextChange(string: String) {
        // Each keystroke logs a search event and filters the chapters; clearing the field filters
        // with an empty string.
        Utility.searchEvent("search", string, "article")
        audiobookDetailViewModel.searchChapterText(string)
    }

    override fun onRemoveTextClick() {
        audiobookDetailViewModel.searchChapterText("")
    }

    override fun onShareClick() {
        super<TopBarLayout.TopBarClickListener>.onShareClick()
        // Sharing is skipped when no slug can be derived, for example before the audiobook has
        // loaded; title and description fall back to empty strings.
        val shareLink = Utility.getAudiobookSlugFromDetail(audiobookDetailViewModel.audiobook)
        if (shareLink.isNotBlank())
            Utility.generateDynamicLinkOfAudiobookShare(
                requireContext(),
                audiobookDetailViewModel.audiobook?.bookTitle ?: "",
                audiobookDetailViewModel.audiobook?.bookDescription ?: "",
                shareLink,
                binding.customProgressBar,
                audiobookDetailViewModel.audiobook
            )
    }

    override fun onClick(question: Question, pos: Long) {
        AnalyticsUtility.harkItemTrackEvent("playlist_card_clicked", question)
        openHarklistDetailFragment(question)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        AnalyticsUtility.harkItemTrackEvent("play_playlist_card_btn_clicked", question)
        openHarklistDetailFragment(question, true)
    }

    override fun onUserClick(question: Question) {
        Utility.harkUserTrackEvent(question.creator)
        val bundle = Bundle()
        // The profile destination receives the creator's id under the key uid.
        bundle.putString("uid", question.creator.uid)
        navigateTo(this,R.id.action_global_profile, bundle)
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is torn down lets the RecyclerView let go of the
        // controller's adapter while the binding is still valid; the binding is nulled only after
        // super returns.
        binding.epoxyRecyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs in onDestroy rather than onDestroyView, so it happens once when the fragment itself
        // goes away, matching the view model's fragment-wide lifetime.
        audiobookDetailViewModel.removeObserver()
    }

    override fun onClickVisitShowWebsite(link: String) {
        Utility.openBrowserToOpenLink(requireContext(), link)
    }

    override fun getCustomProgressBar(): CustomProgressBar {
        return binding.customProgressBar
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super<HarkItemHolder.HarkItemClickListener>.onBookmarkHarklistClick(question, bookmark)
        bookmarkHarklist(audiobookDetailViewModel, question, bookmark)
    }

    override fun onMoreOptionClick(question: Question) {
        // The question fills the menu's second slot and the other content slots stay null.
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            null,
            question,
            null,
            null,
            null,
            binding.customProgressBar,
            audiobookDetailViewModel
        )
    }

    override fun onMoreOptionClick(chapter: Chapter) {
        super<ChapterItemClick>.onMoreOptionClick(chapter)
        // Here the chapter fills the fifth slot instead, so the menu offers chapter actions.
        BottomNavFragment.getBottomNavFragment()?.showMoreBSDialog(
            null,
            null,
            null,
            null,
            chapter,
            binding.customProgressBar,
            audiobookDetailViewModel
        )
    }

    override fun onBookmarkChapterClick(article: Chapter, bookmark: Boolean) {
        super<ChapterItemClick>.onBookmarkChapterClick(article, bookmark)
        bookmarkChapter(audiobookDetailViewModel, article, bookmark)
    }

    override fun onButtonClick() {
        // The load-more button is hidden and the full list turned on, and the flag is copied to
        // the controller before the reload so the rebuilt list is not truncated again.
        audiobookDetailViewModel.showLoadMoreChapter = false
        audiobookDetailViewModel.showAllChapter = true
        controller.showAllChapters = audiobookDetailViewModel.showAllChapter
        audiobookDetailViewModel.refreshDataForViewAll()
    }

    override fun onChapterClick(article: Chapter, pos: Int) {
    }

    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {

    }

}

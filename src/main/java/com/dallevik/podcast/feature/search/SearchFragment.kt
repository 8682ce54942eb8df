/*
 * Runs the search and explore screen. When the query is empty it shows a tag carousel and a list
 * driven by the selected tag; when the user types it shows a five-tab pager of results. Edits in
 * the search field go through afterTextChanged into a debounced callback, which writes the final
 * text to textChangeLiveData. Screen type, the selected tag and one-shot flags live in
 * SearchViewModel, and global HarkClient flags decide tag reloads and which tab opens first. Item
 * clicks from the explore list's holders go to navigation, the player, bookmark or download
 * helpers, and each one hides the keyboard first.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap.addDataInMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.databinding.FragmentSearchBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.FoundByUserListener
import com.dallevik.podcast.feature.SeeMoreListener
import com.dallevik.podcast.feature.download.DownloadHelper
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.home.holder.RoundedClipItemListener
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.search.controller.TagController
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.holder.TagHolder
import com.dallevik.podcast.feature.search.holder.TagHolder_
import com.dallevik.podcast.feature.voicedarticle.ArticleItemClick
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Article
import com.dallevik.podcast.networkmodule.network.responses.CombineExploreItem
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * One instance acts as the search field's TextWatcher and as every click listener that
 * setupRecyclerView and observeTagList register, so all list and carousel interactions end up in
 * the overrides below.
 */
class SearchFragment: BaseFragment(), TextWatcher,
    TagHolder.TagClickListener, HarkItemHolder.HarkItemClickListener,
    EpisodeItemClick, ArticleItemClick, RoundedClipItemListener, ShowItemClickListener,
    SeeMoreListener,
    FoundByUserListener {

    companion object {
        /**
         * Reported to HarkAnalytics as the current screen each time the view is created.
         */
        const val CURRENT_SCREEN_NAME= "Search_App"
    }

    /**
     * Holds a value only between onCreateView and onDestroyView. The binding getter throws outside
     * that window, so delayed work reads _binding or runs in the view lifecycle scope.
     */
    private var _binding: FragmentSearchBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in onViewCreated and called by afterTextChanged. Calling it before that assignment
     * would throw, because lateinit leaves it uninitialised until then.
     */
    lateinit var onTextChange: (textValue: String) -> Unit
    /**
     * The order of these titles sets the tab positions. The mediator strategy, the analytics
     * listener and the selectTab indices 1, 2 and 4 all rely on it.
     */
    private lateinit var titles: Array<String>
    /**
     * Receives the search text after the debounce delay. It is seeded with "" only once per view
     * model, guarded by isCreatedOnce.
     */
    val textChangeLiveData = MutableLiveData<String>()
    /**
     * Holds the picked suggestion. afterTextChanged replaces it with an empty Suggestion once the
     * field text no longer equals its title.
     */
    var suggestionLiveData = MutableLiveData<Suggestion>()

    /**
     * Resolved from Koin when the fragment is constructed. Flags stored on it, such as
     * apiAlreadyHit, calledUid and isCreatedOnce, therefore outlive view recreation of this
     * fragment.
     */
    private val searchViewModel: SearchViewModel = getKoin().get()
    /**
     * Created lazily on first use in setupRecyclerView, because requireActivity needs an attached
     * fragment. It lives as long as the fragment, so its listeners are set again for each new
     * view.
     */
    val tagController by lazy {
        TagController(requireActivity(),)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

        // Built in onCreate because getString needs the fragment to be attached to a context.
        titles = arrayOf(getString(R.string.all),
            getString(R.string.harklists),
            getString(R.string.clips),
            getString(R.string.profiles),
            getString(R.string.podcasts))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.currentScreenName, emptyMap<String, Any>().addDataInMap())
        HarkAnalytics.trackEvent("harklist_tab_selected", null)
        // Every observer is tied to viewLifecycleOwner, so it detaches when the view is destroyed
        // and subscribes again on recreation. Both loader streams share loaderObserver.
        observe(viewLifecycleOwner, searchViewModel.tagsLiveData, ::observeTagList)
        observe(viewLifecycleOwner, searchViewModel.combineExploreItemLiveData, ::observeCombineList)
        observe(viewLifecycleOwner, searchViewModel.refreshForHarklistLiveData, ::refreshControllerForHarklist)
        observe(viewLifecycleOwner, searchViewModel.refreshForClipLiveData, ::refreshControllerForClip)
        observe(viewLifecycleOwner, searchViewModel.refreshForEpisodeLiveData, ::refreshControllerForEpisode)
        observe(viewLifecycleOwner, searchViewModel.refreshArticleLiveData, ::refreshControllerForArticle)

        observe(viewLifecycleOwner, searchViewModel.customLoaderState, ::loaderObserver)
        observe(viewLifecycleOwner, searchViewModel.baseLoaderState, ::loaderObserver)

        // Connectivity is checked only once, when the view is created. The offline message does
        // not update later.
        if (!Utility.isInternetAvailable(requireContext())) {
            binding.tvOfflineMessage.setViewVisibility(true)
        } else {
            binding.tvOfflineMessage.setViewVisibility(false)
        }

        setupRecyclerView()
        val adapter = SearchAdapter(this, titles.size)
        binding.searchViewPager.adapter = adapter
        binding.searchItemLayout.apply {
            if (searchEditText.text.toString().isNotBlank()) {
                removeText.setViewVisibility(true)
            } else {
                removeText.setViewVisibility(false)
            }

            // Adds the dp_70 dimension to the current right padding. The view was just inflated,
            // so the extra padding is applied once per view and does not pile up.
            val paddingRight = searchEditText.paddingRight + searchEditText.resources.getDimension(R.dimen.dp_70)
                .toInt()
            searchEditText.setPadding(searchEditText.paddingLeft , searchEditText.paddingTop, paddingRight, searchEditText.paddingBottom)
            searchEditText.addTextChangedListener(this@SearchFragment)
        }

        // Maps page position n to titles[n]; for example, position 4 gets the podcasts label.
        val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = titles[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.searchViewPager, strategy).attach()

        // In ViewPager2, -1 is OFFSCREEN_PAGE_LIMIT_DEFAULT, so pages are kept only by the default
        // RecyclerView caching.
        binding.searchViewPager.offscreenPageLimit = -1

        // Typing "a", "ab", "abc" within a second cancels the first two jobs. Only "abc" reaches
        // textChange, 1000 ms after the last keystroke.
        onTextChange = debounce(1000, viewLifecycleOwner.lifecycleScope, ::textChange)

        // Restores the explore layout when the view model was last on Explore. Other stored types
        // leave the layout's default visibility unchanged.
        if (searchViewModel.currentScreenType == SearchViewModel.ExploreScreenType.Explore) {
            setScreen(SearchViewModel.ExploreScreenType.Explore)
        }

        // clear() fires afterTextChanged at once, which hides removeText and passes "" to the
        // debounce. The screen is then forced to Tab.
        binding.searchItemLayout.removeText.setOnClickListener {
            binding.searchItemLayout.searchEditText.text.clear()
            setScreen(SearchViewModel.ExploreScreenType.Tab)
            binding.searchItemLayout.rightButton.setViewVisibility(true)
            binding.searchItemLayout.removeText.setViewVisibility(false)
        }
        // clear() runs afterTextChanged while the old screen type is still set, which can make
        // rightButton visible. That is why the button is hidden only after setScreen(Explore). The
        // debounced "" that follows is blank, so it does not switch back to Tab.
        binding.searchItemLayout.rightButton.setOnClickListener {
            hideKeyboard()
            binding.searchItemLayout.searchEditText.text.clear()
            binding.searchItemLayout.removeText.setViewVisibility(false)
            setScreen(SearchViewModel.ExploreScreenType.Explore)
            binding.searchItemLayout.rightButton.setViewVisibility(false)
        }

        // Reload tags on the first explore visit, on a forced update, or when the signed-in user changed
        if ((searchViewModel.currentScreenType == SearchViewModel.ExploreScreenType.Explore && !searchViewModel.apiAlreadyHit) ||
            HarkClient.updateExploreSearchTag || searchViewModel.calledUid != (HarkClient.meUser?.uid ?: "")) {
                // For example, if calledUid was "u1" and the user signed out, then "" differs from
                // "u1", so a reload happens here. Resetting calledUid to "" stops the next view
                // creation from reloading for the same signed-out state.
                if (HarkClient.meUser == null) {
                    searchViewModel.clearData()
                    searchViewModel.calledUid = ""
                }
                // The flags are consumed before the request, so later view creations skip the
                // reload unless a flag is raised again or the user changes.
                HarkClient.updateExploreSearchTag = false
                searchViewModel.apiAlreadyHit = true
                searchViewModel.getTags()
        }
        // Suggestions are requested on every view creation, unlike tags.
        searchViewModel.getSuggestions()

        // pullToRefresh and the spinner are both cleared in observeCombineList when the new list
        // arrives.
        binding.swipeRefresh.setOnRefreshListener {
            searchViewModel.pullToRefresh = true
            searchViewModel.searchViaTags()
        }

        // Picks the analytics event by comparing tab text with titles. A null tab matches nothing
        // and sends no event.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab?.text == titles[0]) {
                    HarkAnalytics.trackEvent("all_tab_selected", emptyMap<String, Any>().addDataInMap())
                } else if (tab?.text == titles[1]) {
                    HarkAnalytics.trackEvent("harklist_tab_selected", emptyMap<String, Any>().addDataInMap())
                } else if (tab?.text == titles[2]) {
                    HarkAnalytics.trackEvent("clip_tab_selected", emptyMap<String, Any>().addDataInMap())
                } else if (tab?.text == titles[3]) {
                    HarkAnalytics.trackEvent("profile_tab_selected", emptyMap<String, Any>().addDataInMap())
                } else if (tab?.text == titles[4]) {
                    HarkAnalytics.trackEvent("podcast_tab_selected", emptyMap<String, Any>().addDataInMap())
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        })

        // Swiping is disabled, so pages change only through tab taps or selectTab.
        binding.searchViewPager.isUserInputEnabled = false

        // Each one-shot flag is reset before its delayed selection is posted. If several flags are
        // set, the selections run in posting order 4, 2, 1, so the Harklists tab ends up selected.
        if (HarkClient.switchSeachTab) {
            HarkClient.switchSeachTab = false
            selectTab(4)
        }

        if (HarkClient.switchSeachClipTab) {
            HarkClient.switchSeachClipTab = false
            selectTab(2)
        }

        if (HarkClient.switchSeachHarklistTab) {
            HarkClient.switchSeachHarklistTab = false
            selectTab(1)
        }

        // Only the first view creation for this view model seeds an empty query. Later recreations
        // keep whatever the observers already hold.
        if (!searchViewModel.isCreatedOnce) {
            searchViewModel.isCreatedOnce = true
            textChangeLiveData.value = ""
        }
    }

    /**
     * Makes this fragment every listener on the controller before its adapter is attached. The
     * touch listener returns false, so the RecyclerView still handles scrolls and clicks after the
     * keyboard is hidden.
     */
    private fun setupRecyclerView() {
        tagController.setTagClickListener(this)
        tagController.setHarklistItemClickListener(this)
        tagController.setEpisodeItemClickListener(this)
        tagController.setClipItemListener(this)
        tagController.setPodcastItemListener(this)
        tagController.setVerticalPlaylistClickListener(this)
        tagController.setFoundByUserListener(this)

        binding.exploreRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.exploreRecyclerView.adapter = tagController.adapter
        binding.exploreRecyclerView.setOnTouchListener { view, motionEvent ->
            Utility.hideSoftKeyboard(view)
            false
        }
    }

    /**
     * Handles refreshForHarklistLiveData and the harklist delete callback. It only logs and does
     * not touch tagController.
     */
    fun refreshControllerForHarklist(isRefresh: Boolean) {
        Timber.i("refreshController called")
    }

    /**
     * Passes the flag to the controller and asks it to rebuild, so the clip models render again
     * with the new state. The episode and article variants below do the same for their models.
     */
    fun refreshControllerForClip(isRefresh: Boolean) {
        Timber.i("refreshController called")
        tagController.setRefreshClipModel(isRefresh)
        tagController.requestModelBuild()
    }

    fun refreshControllerForEpisode(isRefresh: Boolean) {
        Timber.i("refreshController called")
        tagController.setRefreshEpisodeModel(isRefresh)
        tagController.requestModelBuild()
    }

    fun refreshControllerForArticle(isRefresh: Boolean) {
        Timber.i("refreshController called")
        tagController.setRefreshArticleModel(isRefresh)
        tagController.requestModelBuild()
    }

    /**
     * Only SHOW_LOADING and HIDE_LOADING change the progress bar. Any other state is ignored.
     */
    fun loaderObserver(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }

    override fun getCustomProgressBar(): CustomProgressBar? {
        return super.getCustomProgressBar()
    }

    /**
     * Model ids are list positions, so tags [A, B, C] get ids 0, 1, 2. With B as the current tag,
     * only the model with id 1 is selected. With no current tag, none are selected.
     */
    fun observeTagList(data: List<TagItem>) {
        val carouselTagList: MutableList<TagHolder_> = mutableListOf()
        data.forEachIndexed{index, tagItem ->
            carouselTagList.add(
                TagHolder_().apply {
                    id(index)
                    selected = searchViewModel.currentSelectedTag != null && tagItem._id == searchViewModel.currentSelectedTag!!._id
                    tag = tagItem
                    tagClickListener = this@SearchFragment
                }
            )
        }

        binding.tagCarousel.setModels(carouselTagList)
    }

    /**
     * Sets the lifecycle owner and view model on the controller each time a list arrives, then
     * ends any pull-to-refresh in progress.
     */
    fun  observeCombineList(data: List<CombineExploreItem>) {

        tagController.setLifecycleOwner(this)
        tagController.setBaseViewModel(searchViewModel)
        searchViewModel.pullToRefresh = false
        binding.swipeRefresh.isRefreshing = false

        updateCarouselTags(data)

    }

    /**
     * An empty list shows the no-result layout and hides the list. The controller gets new data
     * only when a tag is selected; otherwise the list it already shows stays as it was.
     */
    private fun updateCarouselTags(data: List<CombineExploreItem>) {
        if (data.isEmpty()) {
            binding.noResultFoundLayout.root.setViewVisibility(true)
            binding.exploreRecyclerView.setViewVisibility(false)
        } else {
            binding.noResultFoundLayout.root.setViewVisibility(false)
            binding.exploreRecyclerView.setViewVisibility(true)
        }

        searchViewModel.currentSelectedTag?.let { tag ->
            tagController.setCombineList(data, tag)
        }
    }

    /**
     * The type is always stored. Only Tab and Explore change visibility; other types, such as
     * Suggestion, leave the layouts as they are.
     */
    fun setScreen(screenType: SearchViewModel.ExploreScreenType) {
        searchViewModel.currentScreenType = screenType
        when (screenType) {
            SearchViewModel.ExploreScreenType.Tab -> {
                binding.viewPagerLayout.setViewVisibility(true)
                binding.exploreLayout.setViewVisibility(false)
            }
            SearchViewModel.ExploreScreenType.Explore -> {
                binding.viewPagerLayout.setViewVisibility(false)
                binding.exploreLayout.setViewVisibility(true)
            }
            else -> {}
        }
    }

    /**
     * Runs 100 ms later on the Looper of the calling thread. It reads _binding, so the call does
     * nothing if the view was destroyed in the meantime.
     */
    private fun selectTabIndex(index: Int) {
        Handler().postDelayed({
            _binding?.tabLayout?.getTabAt(index)?.select()
        }, 100)
    }

    private fun selectTab(index: Int) {
        selectTabIndex(index)
    }

    fun textChange(e: String) {
        textChangeLiveData.value = e
    }

    /**
     * Each returned lambda keeps its own debounceJob, and each call cancels the pending job before
     * starting a new one. The job runs in the given scope after waitMs. A non-blank String
     * switches to the Tab screen and shows rightButton before destinationFunction runs; a blank
     * one goes straight through.
     */
    private fun <T> debounce(
        waitMs: Long = 300L,
        coroutineScope: CoroutineScope,
        destinationFunction: (T) -> Unit
    ): (T) -> Unit {
        var debounceJob: Job? = null
        return { param: T ->
            debounceJob?.cancel()
            debounceJob = coroutineScope.launch {
                delay(waitMs)
                if (param is String) {
                    if (!param.isBlank()) {
                        setScreen(SearchViewModel.ExploreScreenType.Tab)
                        binding.searchItemLayout.rightButton.setViewVisibility(true)
                    }
                }
                destinationFunction(param)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Keeps the suggestion only when one was picked and the text equals its title. For example,
     * after setSuggestion with the title "news", the text "news" keeps it, but "newsx" resets it
     * and clears isSuggestionSelected.
     */
    override fun afterTextChanged(text: Editable?) {
        if (!(searchViewModel.isSuggestionSelected && suggestionLiveData.value?.title == text?.toString())) {
            suggestionLiveData.value = Suggestion()
            searchViewModel.isSuggestionSelected = false
        }
        // Non-blank text moves to the Tab screen at once and asks every child tab fragment that
        // has a view to show suggestions, before the debounced search arrives.
        if (!(text?.toString() ?: "").isBlank()) {
            binding.searchItemLayout.removeText.setViewVisibility(true)
            setScreen(SearchViewModel.ExploreScreenType.Tab)
            // Suggestions show while typing, until the debounced search shows results.
            childFragmentManager.fragments.filterIsInstance<BaseSearchTabFragment>()
                .filter { it.view != null }.forEach { it.showSearchSuggestions() }
        } else {
            binding.searchItemLayout.removeText.setViewVisibility(false)
        }
        // The screen type checked here may have just been set to Tab above, so any non-blank edit
        // shows rightButton.
        if (searchViewModel.currentScreenType == SearchViewModel.ExploreScreenType.Suggestion
            || searchViewModel.currentScreenType == SearchViewModel.ExploreScreenType.Tab) {
            binding.searchItemLayout.rightButton.setViewVisibility(true)
        } else {
            binding.searchItemLayout.rightButton.setViewVisibility(false)
        }
        Timber.i("screenType22: ${searchViewModel.currentScreenType}")
        // Every edit, blank or not, is passed to the debounce. This lets clearing the field also
        // reach textChangeLiveData as "".
        onTextChange(text?.toString() ?: "")
    }

    /**
     * Has an effect only on the Tab screen. setText fires afterTextChanged, and the cursor is then
     * moved to the end of the new text.
     */
    fun setSuggestionText(text: String) {
        if (searchViewModel.currentScreenType == SearchViewModel.ExploreScreenType.Tab) {
            val spannableText = SpannableStringBuilder(text)
            binding.searchItemLayout.searchEditText.setText(spannableText)
            binding.searchItemLayout.searchEditText.setSelection(binding.searchItemLayout.searchEditText.text.length)
        }
    }

    /**
     * Call this before setSuggestionText. afterTextChanged then sees isSuggestionSelected set and
     * a matching title, and keeps the suggestion.
     */
    fun setSuggestion(suggestion: Suggestion) {
        suggestionLiveData.value = suggestion
        searchViewModel.isSuggestionSelected = true
    }

    /**
     * toMutableList copies only the references, so the isSelected changes apply to the same
     * TagItem objects held in tagsLiveData. Nothing happens when tagsLiveData has no value.
     */
    override fun onTagSelect(tagItem: TagItem) {
        hideKeyboard()
        val updatedList = searchViewModel.tagsLiveData.value?.toMutableList()
        updatedList?.forEach {
            it.isSelected = false
            if (tagItem._id == it._id) it.isSelected = true
        }

        updatedList?.let {
            AnalyticsUtility.trackEvent("search_by_tag", mapOf(
                "tag_id" to tagItem._id,
                "tag_name" to tagItem.name).addDataInMap())
            // The current tag is set before searchViaTags so the search runs for this tag.
            // updateCarouselTags also reads it when the result arrives.
            searchViewModel.setCurrentTag(tagItem)
            searchViewModel.searchViaTags()
        }
    }

    /**
     * Both harklist handlers open the same detail screen and differ only in the boolean passed.
     */
    override fun onClick(question: Question, pos: Long) {
        hideKeyboard()
        openHarklistDetailFragment(question, false)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        hideKeyboard()
        openHarklistDetailFragment(question, true)
    }

    override fun onArticleClick(article: Article, pos: Int) {
        hideKeyboard()
        openArticleFragment(article)
    }

    override fun onClick(podcast: EpisodeDetail, pos: Int) {
        hideKeyboard()
        openEpisodeDetailFragment(podcast)
    }

    /**
     * Replaces the player's episode queue, starting at the given position, then opens the player
     * screen.
     */
    override fun onEpisodePlayButtonClick(episodeList: ArrayList<EpisodeDetail>, position: Int) {
        super.onEpisodePlayButtonClick(episodeList, position)
        hideKeyboard()
        HarkPlayer.updateEpisodeList(episodeList, position)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onArticlePlayButtonClick(articleList: ArrayList<Article>, position: Int) {
        super.onArticlePlayButtonClick(articleList, position)
        hideKeyboard()
        HarkPlayer.updateArticleList(articleList, position)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onClick(ans: Answer, pos: Long) {
        hideKeyboard()
        openClipDetailFromAnswer(ans)
    }

    /**
     * Plays a single clip as a one-item queue at index 0.
     */
    override fun onPlayButtonClick(ans: Answer) {
        hideKeyboard()
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.updateAnswerList(arrayListOf(ans), 0)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    /**
     * Starts at the position of the clip whose _id matches. For example, with ids [a, b, c] and
     * clip b, index is 1. If several match, the last one wins; if none match, index stays 0.
     */
    override fun onPlayButtonClick(ans: Answer, answerList: ArrayList<Answer>) {
        hideKeyboard()
        var index = 0
        answerList.forEachIndexed { i, listAnswer ->
            if (ans._id == listAnswer._id) {
                index = i
            }
        }
        AnalyticsUtility.answerTrackEvent("play_clip_card_btn_clicked", ans)
        HarkPlayer.updateAnswerList(answerList, index)
        BottomNavFragment.bottomNavFragment?.showPlayerFragment()
    }

    override fun onClick(podcast: EpisodeDetail, pos: Long) {
        hideKeyboard()
        AnalyticsUtility.podcastTrackEvent("podcast_card_clicked", podcast)
        // Missing slug or href values are passed as empty strings instead of being left out of the
        // bundle.
        val bundle = Bundle().apply {
            putString("podcast_slug", podcast.podcastSlug ?: "")
            putString("podcast_href", podcast.href ?: "")
        }
        navigateTo(R.id.action_global_podcastDetailFragment, bundle)
    }

    /**
     * Only the action string is forwarded to takeAction.
     */
    override fun onSeeMoreClick(seeMoreAction: String, catId: Int?) {
        hideKeyboard()
        takeAction(seeMoreAction)
    }

    override fun onFoundByClick(uid: String) {
        hideKeyboard()
        openUserProfile(uid)
    }

    override fun onBookmarkEpisodeClick(podcast: EpisodeDetail, bookmark: Boolean) {
        super.onBookmarkEpisodeClick(podcast, bookmark)
        hideKeyboard()
        bookmarkEpisode(searchViewModel, podcast, bookmark)
    }

    override fun onBookmarkHarklistClick(question: Question, bookmark: Boolean) {
        super.onBookmarkHarklistClick(question, bookmark)
        hideKeyboard()
        bookmarkHarklist(searchViewModel, question, bookmark)
    }

    override fun onBookmarkClipClick(answer: Answer, bookmark: Boolean) {
        super.onBookmarkClipClick(answer, bookmark)
        hideKeyboard()
        bookmarkClip(searchViewModel, answer, bookmark)
    }

    /**
     * Does nothing when the fragment has no view.
     */
    private fun hideKeyboard() {
        view?.let { Utility.hideSoftKeyboard(it) }
    }

    override fun onMoreOptionClick(question: Question) {
        hideKeyboard()
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(question = question, baseViewModel = searchViewModel)
    }

    override fun onMoreOptionClick(ans: Answer) {
        hideKeyboard()
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(answer = ans)
    }

    override fun onMoreOptionClick(episode: EpisodeDetail) {
        hideKeyboard()
        BottomNavFragment.bottomNavFragment?.showMoreBSDialog(episode = episode)
    }

    /**
     * After a delete completes, refreshes with the current flag, or false if there is none, and
     * asks the bottom navigation to reload its harklist download data.
     */
    override fun onDownloadHarklistClick(question: Question) {
        super.onDownloadHarklistClick(question)
        hideKeyboard()
        downloadAndDeleteHarklist(question, searchViewModel, object : DownloadHelper.DownloadDeleteListener{
            override fun onDeleteHarklistCompleted() {
                super.onDeleteHarklistCompleted()
                refreshControllerForHarklist(searchViewModel.refreshForHarklistLiveData.value ?: false)
                BottomNavFragment.bottomNavFragment?.refreshDownloadDataForHarklistType()
            }
        })
    }

    /**
     * Runs when the fragment is destroyed, not its view, so the view model observers outlive view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchViewModel.removeObserver()
    }

    /**
     * Releases the view binding. Any use of binding after this point throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDragHandleTouch(view: View, motionEvent: MotionEvent, index: Int) {
    }

    override fun onUserClick(question: Question) {
    }
}

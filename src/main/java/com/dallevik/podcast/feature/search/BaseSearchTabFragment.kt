/*
 * Base fragment for the search result tabs. It inflates one shared layout holding a results list,
 * a suggestion list, an empty-query layout, a no-results layout and a progress bar. Subclasses
 * supply the Epoxy controller through getController and paging through fetchData. A load-more
 * scroll listener calls fetchData as the user scrolls, and that listener is also handed to the
 * controller types that accept one. Results arrive through setData, which casts the untyped list
 * to what the current controller expects and then decides whether the no-results layout is shown.
 * Suggestions come from the shared SearchViewModel, and a click on one is passed to the parent
 * SearchFragment.
 */
package com.dallevik.podcast.feature.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.databinding.FragmentBaseSearchTabBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.hark.SelectHarklistActivity
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.MyEpisodeController
import com.dallevik.podcast.feature.search.controller.ClipsController
import com.dallevik.podcast.feature.search.controller.EpisodeSearchController
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.feature.search.controller.ProfileController
import com.dallevik.podcast.feature.search.controller.ShowsController
import com.dallevik.podcast.feature.search.controller.SuggestionController
import com.dallevik.podcast.feature.search.controller.TagController
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.feature.search.suggestion.SuggestionItemHolder
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.responses.Suggestion
import com.dallevik.podcast.networkmodule.network.responses.TagItem
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Implements the suggestion click listener so the fragment can register itself on its own
 * SuggestionController.
 */
abstract class BaseSearchTabFragment : BaseFragment(), SuggestionItemHolder.SuggestionItemClickListener {

    private var _binding: FragmentBaseSearchTabBinding? = null
    /**
     * Non-null assertion, so any access before onCreateView has inflated the layout throws.
     */
    protected val binding get() = _binding!!

    /**
     * Created in setupEpoxyRecyclerView and null before onViewCreated, so the load-more helpers
     * below only touch it through safe calls.
     */
    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null
    /**
     * Kept so onDestroyView can unregister it; the controller and its adapter live as long as the
     * fragment, so each recreated view would otherwise leave an observer holding an old layout
     * manager.
     */
    private var scrollToTopObserver: RecyclerView.AdapterDataObserver? = null
    var shouldCallApi = false
    /**
     * Recreated in every onViewCreated; setSuggesstionList must not run before that or the
     * lateinit access throws.
     */
    private lateinit var suggestionController: SuggestionController
    /**
     * Lazy, so getController runs once per fragment instance on first access and the same
     * controller is reused across view recreations.
     */
    val epoxyController: EpoxyController by lazy { getController() }
    private val searchViewModel: SearchViewModel = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentBaseSearchTabBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        suggestionController = SuggestionController()
        // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // added again on the next view.
        observe(viewLifecycleOwner, searchViewModel.suggestionLiveData, ::suggestionsObserver)
        observe(viewLifecycleOwner, searchViewModel.loaderState, ::loaderObserver)
        setupEpoxyRecyclerView()
        hideSwipeRefresh()
    }

    override fun onDestroyView() {
        scrollToTopObserver?.let { epoxyController.adapter.unregisterAdapterDataObserver(it) }
        scrollToTopObserver = null
        super.onDestroyView()
    }

    /**
     * Open so a tab can keep pull-to-refresh; by default it is disabled, and any refresh that
     * still starts is cleared at once.
     */
    open fun hideSwipeRefresh() {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun setupEpoxyRecyclerView() {
        val lm: RecyclerView.LayoutManager
        // The Shows tab uses a 2-column grid; the controller's spanSizeLookup lets each model
        // choose how many of the 2 columns it fills.
        if (this is ShowsSearchFragment) {
            lm = GridLayoutManager(context, 2)
            lm.spanSizeLookup = epoxyController.spanSizeLookup
            binding.searchRecyclerView.setItemSpacingDp(16)
            // Both branches build the same listener and differ only in the layout manager it
            // reads; fetchNextPage goes to the subclass's fetchData.
            loadMoreScrollListener =
                object : LoadMoreRecyclerViewScrollListener(lm) {
                    override fun fetchNextPage() {
                        fetchData()
                    }
                }
        } else {
            lm = LinearLayoutManager(context)
            // The visibility tracker is attached only for linear lists, so grid models get no
            // Epoxy visibility callbacks.
            val tracker = EpoxyVisibilityTracker()
            tracker.attach(binding.searchRecyclerView)
            binding.searchRecyclerView.setItemSpacingDp(10)
            if (this is AllSearchFragment) {
                binding.baseSearchRootLayout.setPadding(0, 0, 0, 0)
            }
            loadMoreScrollListener =
                object : LoadMoreRecyclerViewScrollListener(lm) {
                    override fun fetchNextPage() {
                        fetchData()
                    }
                }
        }
        binding.searchRecyclerView.apply { layoutManager = lm }
        // The cast cannot fail because both branches above have just assigned a listener.
        binding.searchRecyclerView.addOnScrollListener(loadMoreScrollListener as LoadMoreRecyclerViewScrollListener)
        // Must run after the listener is created, otherwise the controller would receive null.
        setScrollListener(epoxyController)

        binding.searchRecyclerView.apply {
            adapter = epoxyController.adapter
        }
        binding.suggestionRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.suggestionRecyclerView.setController(suggestionController)
        binding.suggestionRecyclerView.setItemSpacingDp(8)
        binding.suggestionRecyclerView.adapter = suggestionController.adapter

        // Hides the keyboard on any touch; returning false leaves the event to the RecyclerView so
        // scrolling still works.
        binding.searchRecyclerView.setOnTouchListener { v, _ ->
            Utility.hideSoftKeyboard(v)
            false
        }
        // If registration throws, the error is logged and the rest of the view setup is kept.
        try {
            // Jump back to the top when a fresh result list is inserted from the start
            epoxyController.adapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Example: after a reset, 20 items inserted at 0 scroll to the top, while a
                    // second page inserted at positionStart 20 keeps the user's position.
                    if (positionStart == 0) {
                        lm.scrollToPosition(0)
                    }
                }
            }.also { scrollToTopObserver = it })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun suggestionsObserver(list: List<Suggestion>) {
        setSuggesstionList(list)
    }

    fun removeAllViews() {
        // Removes child views from the RecyclerView only; the controller's models stay and can be
        // laid out again.
        binding.searchRecyclerView.removeAllViews()
    }

    fun hideLoadMore() {
        // Controllers given this listener in setScrollListener share its flag, so a model build is
        // requested right after changing it.
        loadMoreScrollListener?.setHasMoreToLoad(false)
        epoxyController.requestModelBuild()
    }

    fun showLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(true)
        epoxyController.requestModelBuild()
    }

    /**
     * Unlike showLoadMore, this re-enables paging and resets the listener's scroll state without
     * requesting a model build.
     */
    fun resetLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(true)
        loadMoreScrollListener?.resetState()
    }

    /**
     * Only these six controller types receive the listener; a TagController or any other
     * controller gets none.
     */
    private fun setScrollListener(epoxyController: EpoxyController) {
        if (epoxyController is HarklistsController) epoxyController.setLoadMoreScrollListener(
            loadMoreScrollListener,
        )
        else if (epoxyController is ClipsController) epoxyController.setLoadMoreScrollListener(
            loadMoreScrollListener,
        )
        else if (epoxyController is ProfileController) {
            epoxyController.setLoadMoreScrollListener(
                loadMoreScrollListener,
            )
        } else if (epoxyController is ShowsController) {
            epoxyController.setLoadMoreScrollListener(
                loadMoreScrollListener,
            )
        } else if (epoxyController is MyEpisodeController) {
            epoxyController.setLoadMoreScrollListener(
                loadMoreScrollListener,
            )
        } else if (epoxyController is EpisodeSearchController) {
            epoxyController.setLoadMoreScrollListener(
                loadMoreScrollListener,
            )
        }
    }

    private fun setSuggesstionList(list: List<Suggestion>) {
        // The click listener is set again on every update, so the newest suggestion list always
        // reports to this fragment.
        setSuggestionListener()
        var suggestionList = list
        // The Clips tab shows only suggestions whose type is "tags"; every other tab shows the
        // full list.
        if (epoxyController is ClipsController) {
            suggestionList = filterSuggestions(list)
        }
        suggestionController.setList(suggestionList)
    }

    /**
     * Keeps order; for example types [tags, shows, tags] yield the two tag items in their original
     * order.
     */
    private fun filterSuggestions(list: List<Suggestion>): List<Suggestion> {
        val suggestionList = arrayListOf<Suggestion>()
        list.forEach {
            if (it.type == "tags") {
                suggestionList.add(it)
            }
        }
        return suggestionList
    }

    private fun setSuggestionListener() {
        suggestionController.suggestionItemListener = this
    }

    /**
     * For a blank query the results list becomes INVISIBLE rather than GONE, so it keeps its place
     * in the layout while the empty-search layout shows.
     */
    private fun showClearSearchLayout(shouldShow: Boolean) {
        when (shouldShow) {
            true -> {
                binding.withoutSearchLayout.root.visibility = View.VISIBLE
                binding.searchRecyclerView.visibility = View.INVISIBLE
                binding.noResultFoundLayout.root.visibility = View.GONE
                binding.suggestionRecyclerView.visibility = View.GONE
            }
            else -> {
                binding.searchRecyclerView.visibility = View.VISIBLE
                binding.noResultFoundLayout.root.visibility = View.GONE
                binding.withoutSearchLayout.root.visibility = View.GONE
                binding.suggestionRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides the no-results layout; in both cases the suggestion list and the empty-search
     * layout are hidden.
     */
    private fun noResultFoundLayout(shouldShow: Boolean) {
        when (shouldShow) {
            true -> {
                binding.noResultFoundLayout.root.visibility = View.VISIBLE
                binding.searchRecyclerView.visibility = View.GONE
                binding.withoutSearchLayout.root.visibility = View.GONE
                binding.suggestionRecyclerView.visibility = View.GONE
            }
            else -> {
                binding.searchRecyclerView.visibility = View.VISIBLE
                binding.withoutSearchLayout.root.visibility = View.GONE
                binding.noResultFoundLayout.root.visibility = View.GONE
                binding.suggestionRecyclerView.visibility = View.GONE
            }
        }
    }

    /**
     * Makes the suggestion list the only visible area, covering results and both empty-state
     * layouts.
     */
    fun showSearchSuggestions() {
        binding.suggestionRecyclerView.visibility = View.VISIBLE
        binding.noResultFoundLayout.root.visibility = View.GONE
        binding.searchRecyclerView.visibility = View.GONE
        binding.withoutSearchLayout.root.visibility = View.GONE
    }

    /**
     * Expects any to be a List; the casts to List<Nothing> are unchecked, so wrong element types
     * fail later inside the controller. For the Shows and MyEpisode controllers, a null listener
     * makes the cast throw.
     */
    fun setData(any: Any, listener: Any? = null) {
        var empty = false
        if (epoxyController is HarklistsController) {
            // Inside SelectHarklistActivity the harklists are set with four extra flags; elsewhere
            // the controller's defaults are used.
            if (activity is SelectHarklistActivity) (epoxyController as HarklistsController).setHarklists(
                any as List<Nothing>,
                false,
                true,
                true,
                true
            ) else (epoxyController as HarklistsController).setHarklists(any as List<Nothing>)
            // listSize is the controller's whole list, which can include pages loaded earlier.
            empty = (epoxyController as HarklistsController).listSize == 0
        } else if (epoxyController is ClipsController) {
            (epoxyController as (ClipsController)).setClips(any as List<Nothing>)
            empty = (epoxyController as ClipsController).listSize == 0
        } else if (epoxyController is ProfileController) {
            (epoxyController as (ProfileController)).setProfile(any as List<Nothing>)
            empty = (epoxyController as ProfileController).listSize == 0
        } else if (epoxyController is ShowsController) {
            (epoxyController as (ShowsController)).setShows(any as List<Nothing>)
            (
                epoxyController as (ShowsController)
                ).setShowsClickListener(listener as ShowItemClickListener)
            empty = (epoxyController as ShowsController).listSize == 0
        } else if (epoxyController is MyEpisodeController) {

            (epoxyController as MyEpisodeController).setEpisodes(any as List<Nothing>)
            (epoxyController as MyEpisodeController).setEpisodeClickListener(listener as EpisodeItemClick)
            empty = (epoxyController as MyEpisodeController).listSize == 0
        } else if (epoxyController is EpisodeSearchController) {

            (epoxyController as (EpisodeSearchController)).setEpisodes(any as List<Nothing>)
            empty = (epoxyController as EpisodeSearchController).listSize == 0
        } else if (epoxyController is TagController) {
            // The Tag tab always gets an extra "All" item with id 0, built here and passed
            // together with the fetched tags.
            val showMoreTagItem = TagItem(0, "All", null, null, emptyList(), null, true)
            (epoxyController as TagController).setCombineList(any as List<Nothing>, showMoreTagItem)
            empty = (epoxyController as TagController).listSize == 0
        }
        // The no-results layout shows only when the incoming list is empty and the controller
        // holds nothing; a third page with 0 items while 40 are loaded keeps the results visible.
        // For controller types not matched above, empty stays false, so no-results is never shown.
        when ((any as List<*>).size == 0 && empty) {
            true -> {
                noResultFoundLayout(true)
            }
            else -> noResultFoundLayout(false)
        }
    }

    /**
     * Only five controller types are cleared here; MyEpisodeController and TagController keep
     * their lists.
     */
    fun resetList() {
        if (epoxyController is HarklistsController) {
            (epoxyController as HarklistsController).resetList()
        } else if (epoxyController is ClipsController) {
            (epoxyController as ClipsController).resetList()
        } else if (epoxyController is ProfileController) {
            (epoxyController as ProfileController).resetList()
        } else if (epoxyController is ShowsController) {
            (epoxyController as ShowsController).resetList()
        } else if (epoxyController is EpisodeSearchController) {
            (epoxyController as EpisodeSearchController).resetList()
        }
    }

    fun manageWithoutSearchLayout(searchString: String) {
        // isBlank is true for an empty or whitespace-only query, and either case shows the
        // empty-search layout.
        if (searchString.isBlank()) {
            showClearSearchLayout(true)
        } else {
            showClearSearchLayout(false)
        }
    }

    /**
     * Gives BaseFragment this layout's progress bar for its own loading display.
     */
    override fun getCustomProgressBar(): CustomProgressBar {
        return binding.progressBar
    }

    /**
     * The click is handed to the parent only when it is a SearchFragment; otherwise it is ignored.
     */
    override fun onSuggestClick(suggestion: Suggestion) {
        if (parentFragment is SearchFragment) {
            val parent = parentFragment as SearchFragment
            parent.setSuggestion(suggestion)
        }
    }

    /**
     * Public; only SHOW_LOADING and HIDE_LOADING change the progress bar, and every other state
     * leaves it as it is.
     */
    fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.progressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.progressBar.hideProgressBar()
            }
            else -> {
            }
        }
    }

    private fun loaderObserver(loader: LoaderState) {
    }

    /**
     * Called by the load-more listener each time the list needs its next page.
     */
    abstract fun fetchData()
    /**
     * Called once, lazily, through epoxyController, and not again when the view is recreated.
     */
    abstract fun getController(): EpoxyController
}

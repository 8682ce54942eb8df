/*
 * Gives library screens a shared layout whose recycler shows the subclass's Epoxy controller,
 * paged by a load-more scroll listener that calls the subclass's fetchData. Subclasses supply
 * getController and fetchData, and onViewCreated wires the layout manager, listener and adapter.
 * setData pushes a list and a click listener into ShowsController or MyEpisodeController, then
 * sets the empty view. The binding exists only between onCreateView and onDestroyView, so methods
 * that read it must run inside that window.
 */
package com.dallevik.podcast.feature.library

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
import com.dallevik.podcast.databinding.FragmentBaseLibraryBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.podcast.EpisodeItemClick
import com.dallevik.podcast.feature.podcast.MyEpisodeController
import com.dallevik.podcast.feature.podcast.MyPodcastFragment
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.feature.search.controller.ShowsController
import com.dallevik.podcast.feature.search.holder.ShowItemClickListener
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.setViewVisibility
import timber.log.Timber

abstract class BaseLibraryFragment : BaseFragment() {

    private var _binding: FragmentBaseLibraryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    protected val binding get() = _binding!!
    protected var isEmptyViewShowing: Boolean = false
    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null

    abstract fun getController(): EpoxyController
    /**
     * Lazy, so getController runs once on first use and the same controller is reused if the view
     * is recreated.
     */
    val epoxyController by lazy {
        getController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBaseLibraryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEpoxyRecyclerView()
        hideSwipeRefresh()
    }

    /**
     * By default swipe-to-refresh is off, and a refresh that still fires only stops the spinner.
     * Subclasses may override this to enable it.
     */
    open fun hideSwipeRefresh() {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
        }
    }

    fun setupEpoxyRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager
        // MyPodcastFragment gets a two-column grid with 16dp spacing, and every other subclass
        // gets a vertical list with 10dp spacing and a visibility tracker.
        if (this is MyPodcastFragment) {
            layoutManager = GridLayoutManager(context, 2)
            binding.searchRecyclerView.setItemSpacingDp(16)

            loadMoreScrollListener =
                object : LoadMoreRecyclerViewScrollListener(layoutManager) {
                    override fun fetchNextPage() {
                        fetchData()
                    }
                }
        } else {
            layoutManager = LinearLayoutManager(context)
            EpoxyVisibilityTracker().attach(binding.searchRecyclerView)
            binding.searchRecyclerView.setItemSpacingDp(10)
            loadMoreScrollListener =
                object : LoadMoreRecyclerViewScrollListener(layoutManager) {
                    override fun fetchNextPage() {
                        Timber.i("fetch data calling.......")
                        fetchData()
                    }
                }
        }
        binding.searchRecyclerView.layoutManager = layoutManager
        // Both branches above assign the listener, so the non-null assertion holds here.
        binding.searchRecyclerView.addOnScrollListener(loadMoreScrollListener!!)
        // Hands the same listener to the controller types that accept it, before the adapter is
        // attached.
        setScrollListener(epoxyController)
        binding.searchRecyclerView.adapter = epoxyController.adapter
    }

    fun removeAllViews() {
        binding.searchRecyclerView.removeAllViews()
    }

    /**
     * Changes the listener's flag, then asks for a model build so the list is rebuilt under the
     * new flag.
     */
    fun hideLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(false)
        epoxyController.requestModelBuild()
    }

    fun showLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(true)
        epoxyController.requestModelBuild()
    }

    fun resetLoading() {
        loadMoreScrollListener?.resetState()
    }

    /**
     * Only these three controller types receive the listener; any other controller gets nothing.
     */
    private fun setScrollListener(controller: EpoxyController) {
        when (controller) {
            is HarklistsController -> {
                controller.setLoadMoreScrollListener(loadMoreScrollListener)
            }
            is ShowsController -> {
                controller.setLoadMoreScrollListener(loadMoreScrollListener)
            }
            is MyEpisodeController -> {
                controller.setLoadMoreScrollListener(loadMoreScrollListener)
            }
        }
    }

    abstract fun fetchData()

    fun showEmptyView(show: Boolean) {
        binding.emptyGroup.setViewVisibility(show)
        isEmptyViewShowing = show
    }

    fun setData(any: Any, listener: Any? = null) {

        // For the two known controllers, any must be a list and listener the matching click type,
        // or the casts throw. isListEmpty is true when the controller's list is empty after the
        // update. Example: an empty list sent to a ShowsController gives listSize 0, so
        // showEmptyView receives !(false || false), which is true.
        val isListEmpty = when (epoxyController) {
            is ShowsController -> {
                (epoxyController as ShowsController).setShows(any as List<Nothing>)
                (epoxyController as ShowsController).setShowsClickListener(listener as ShowItemClickListener)
                (epoxyController as ShowsController).listSize == 0
            }
            is MyEpisodeController -> {
                (epoxyController as MyEpisodeController).setEpisodes(any as List<Nothing>)
                (epoxyController as MyEpisodeController).setEpisodeClickListener(listener as EpisodeItemClick)
                (epoxyController as MyEpisodeController).listSize == 0
            }
            else -> {
                // With any other controller the data is not applied, and the empty view stays
                // hidden because !isListEmpty is true.
                false
            }
        }

        // The empty view shows only when both the new data and the controller's list are empty
        showEmptyView(!((any as List<*>).isNotEmpty() || !isListEmpty))
    }

    /**
     * Read through binding, so it is available only while the view exists.
     */
    override fun getCustomProgressBar(): CustomProgressBar = binding.customProgressBar
}

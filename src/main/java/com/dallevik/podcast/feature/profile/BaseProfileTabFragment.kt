/*
 * A base for profile tabs that show one list in an Epoxy RecyclerView with infinite scrolling. A
 * subclass supplies the controller through getController and the next-page request through
 * fetchData. During view setup a load-more scroll listener is built, handed to the controller and
 * attached, and it calls fetchData near the end of the list. setData passes a list to the
 * controller matching its type and switches between the list and a no-result layout.
 * loaderStateObserve maps LoaderState values onto the progress bar in the same layout.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.dallevik.podcast.customview.CustomProgressBar
import com.dallevik.podcast.databinding.RecyclerViewLayoutBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.hark.SelectHarklistActivity
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.controller.ClipsController
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.feature.search.controller.ProfileController
import com.dallevik.podcast.feature.search.controller.ShowsController
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.networkmodule.network.responses.Answer as Clip
import com.dallevik.podcast.networkmodule.network.responses.Question as Harklist
import com.dallevik.podcast.networkmodule.network.responses.ProfileSearch

abstract class BaseProfileTabFragment : BaseFragment() {

    private var _binding: RecyclerViewLayoutBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    protected val binding get() = _binding!!

    /**
     * getController runs once, on first access. That first access happens in
     * setupEpoxyRecyclerView, so the subclass must be ready to build its controller by
     * onViewCreated.
     */
    protected val epoxyController by lazy { getController() }
    abstract fun getController() : EpoxyController

    var shouldCallApi = false

    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerViewLayoutBinding.inflate(
            layoutInflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEpoxyRecyclerView()
    }

    private fun setupEpoxyRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context)
        binding.epoxyRecyclerView.setItemSpacingDp(10)
        // The listener is created before setScrollListener runs, so the controller receives this
        // instance and not null.
        loadMoreScrollListener = object : LoadMoreRecyclerViewScrollListener(linearLayoutManager) {
            override fun fetchNextPage() {
                fetchData()
            }
        }
        binding.epoxyRecyclerView.layoutManager = linearLayoutManager
        loadMoreScrollListener?.let {
            binding.epoxyRecyclerView.addOnScrollListener(it)
        }
        setScrollListener(epoxyController)

        val visibilityTracker = EpoxyVisibilityTracker()

        visibilityTracker.attach(binding.epoxyRecyclerView)

        binding.epoxyRecyclerView.adapter = epoxyController.adapter

    }

    fun scrollTopTop() {
        binding.epoxyRecyclerView.scrollToPosition(0)
    }

    fun removeAllViews() {
        binding.epoxyRecyclerView.removeAllViews()
    }

    /**
     * A model rebuild is requested so the controller builds again after the load-more flag
     * changes; showLoadMore instead resets the listener state for a new paging run.
     */
    fun hideLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(false)
        epoxyController.requestModelBuild()
    }

    fun showLoadMore() {
        loadMoreScrollListener?.setHasMoreToLoad(true)
        loadMoreScrollListener?.resetState()
    }

    /**
     * Only these four controller types get the listener; any other controller is left without it.
     */
    private fun setScrollListener(epoxyController: EpoxyController) {
        when (epoxyController) {
            is HarklistsController -> {
                epoxyController.setLoadMoreScrollListener(loadMoreScrollListener)
            }
            is ClipsController -> {
                epoxyController.setLoadMoreScrollListener(loadMoreScrollListener)
            }
            is ProfileController -> {
                epoxyController.setLoadMoreScrollListener(loadMoreScrollListener)
            }
            is ShowsController -> {
                epoxyController.setLoadMoreScrollListener(loadMoreScrollListener)
            }
        }
    }

    fun noResultFoundLayout(display: Boolean) {
        if (display) {
            binding.noResultFoundLayout.root.visibility = View.VISIBLE
            binding.epoxyRecyclerView.visibility = View.GONE
        } else {
            binding.epoxyRecyclerView.visibility = View.VISIBLE
            binding.noResultFoundLayout.root.visibility = View.GONE
        }

    }

    /**
     * data must be a List, otherwise the casts throw ClassCastException. For a HarklistsController
     * the call depends on followingView first, then on whether the host is SelectHarklistActivity.
     * ShowsController and any other type fall to else, get no data here, and start with
     * isListEmpty false.
     */
    fun setData(data: Any, follower: Boolean = false, followingView: Boolean = false) {
        var isListEmpty = when (epoxyController) {
            is HarklistsController -> {
                if (followingView) {
                    (epoxyController as HarklistsController).setHarklists(
                        data as List<Harklist>,
                        false,
                        false
                    )
                } else if (activity is SelectHarklistActivity) {
                    (epoxyController as HarklistsController).setHarklists(
                        data as List<Harklist>,
                        false,
                        true,
                        true,
                        true
                    )

                } else {
                    (epoxyController as HarklistsController).setHarklists(
                        data as List<Harklist>,
                        data.isNotEmpty(),
                        true
                    )
                }

                (epoxyController as HarklistsController).listSize == 0


            }
            is ClipsController -> {

                (epoxyController as ClipsController).setClips(data as List<Clip>)

                (epoxyController as ClipsController).listSize == 0

            }
            is ProfileController -> {


                (epoxyController as ProfileController).setProfile(data as List<ProfileSearch>, follower)

                (epoxyController as ProfileController).listSize == 0
            }

            else -> false
        }


        // An empty page counts as empty only when the controller also holds nothing. If the
        // controller already has 20 items and a later page is empty, listSize is 20, so the list
        // stays visible; any non-empty page always shows the list.
        isListEmpty = if ((data as List<Any?>).isNullOrEmpty()) {
            isListEmpty

        } else {
            false
        }

        if (isListEmpty) {
            noResultFoundLayout(true)
        } else {
            noResultFoundLayout(false)
        }

    }

    /**
     * Clears the held items in whichever of the four controller types is in use; other controllers
     * are left as they are.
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
        }
    }

    override fun getCustomProgressBar(): CustomProgressBar {
        return binding.progressBar
    }

    /**
     * Subclasses pass values observed from a loaderState LiveData here; states other than
     * SHOW_LOADING and HIDE_LOADING leave the progress bar unchanged.
     */
    protected fun loaderStateObserve(state: LoaderState) {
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

    /**
     * Called by the load-more listener each time the scroll nears the end of the list, so
     * implementations should request the next page using their own offset.
     */
    abstract fun fetchData()

}

/*
 * Shows the user's harklists in a RecyclerView and passes taps on them out to a host or to a
 * detail screen. In onViewCreated the fragment sets up the controller, asks the activity-shared
 * YourHarklistViewModel to load a feed, then observes its combined list and loader state. The list
 * goes to YourHarklistController, and the loader state shows or hides the progress bar. The
 * controller calls back into this fragment for clicks: a row tap goes to selectHarklistListener,
 * and the small play button opens the detail screen with autoplay on.
 */
package com.dallevik.podcast.feature.hark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.FragmentYourHarklistBinding
import com.dallevik.podcast.feature.home.holder.HarkItemHolder
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Question
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import timber.log.Timber

class YourHarklistFragment : Fragment(), HarkItemHolder.HarkItemClickListener,
    NewHarklistItemHolder.CreateNewHarkItemListener {

    /**
     * getSharedViewModel takes the ViewModel from the host activity, so its href and list outlive
     * this fragment's view and other fragments can share them.
     */
    private val yourHarklistViewModel: YourHarklistViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<YourHarklistViewModel>()
    }

    private var _binding: FragmentYourHarklistBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * This is set in setupRecyclerView, and combineListObserver depends on it, so the setup must
     * run before the observers are registered.
     */
    private lateinit var controller: YourHarklistController
    private var href: String = ""
    /**
     * The host sets this; while it is null, row taps do nothing.
     */
    var selectHarklistListener: SelectHarklistListener? = null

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
        _binding = FragmentYourHarklistBinding.inflate(layoutInflater, container, false)
        val root = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must come first so that controller exists before any list update reaches
        // combineListObserver.
        setupRecyclerView()

        href = "http://feeds.megaphone.fm/watergate"

        // The view model also ignores an href equal to its last one, so a recreated view does not
        // fetch again.
        if (href.isNotBlank()) {
            yourHarklistViewModel.getYourHarklist(href)
        }

        observe(
            viewLifecycleOwner,
            yourHarklistViewModel.combineListLiveData,
            ::combineListObserver
        )

        // Network changes are only logged here.
        NetworkModule.internetAvailable.observe(viewLifecycleOwner, { onNetworkChange(it) })

        observe(
            viewLifecycleOwner,
            yourHarklistViewModel.loaderState,
            ::loaderStateObserve
        )

    }

    override fun onDestroyView() {
        // Dropping the adapter before the binding unregisters the RecyclerView from the
        // controller's adapter, so the adapter no longer points at the destroyed views.
        binding.yourHarkRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.yourHarkRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            controller = YourHarklistController(requireContext())
            setListeners(controller)
            binding.yourHarkRecyclerView.setItemSpacingDp(10)
            adapter = controller.adapter
        }
    }

    private fun setListeners(controller: YourHarklistController) {
        controller.apply {
            harkItemClickListener = this@YourHarklistFragment
            createNewHarkListener = this@YourHarklistFragment
        }

    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    @VisibleForTesting
    internal fun loaderStateObserve(state: LoaderState) {
        // States other than show and hide leave the progress bar as it is.
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {
            }
        }
    }

    @VisibleForTesting
    internal fun combineListObserver(list: List<CombineYourHarkItem>) {
        controller.setCombineItemList(list)
    }

    /**
     * The position is ignored, and only the question goes to the host.
     */
    override fun onClick(question: Question, pos: Long) {
        selectHarklistListener?.onHarklistSelect(question)
    }

    /**
     * The question travels as JSON under "QUESTION", with the flag under "AUTO_PLAY", so the
     * destination must read the same keys.
     */
    private fun openHarklistDetailFragment(question: Question, autoPlay: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("QUESTION", Gson().toJson(question))
        bundle.putBoolean("AUTO_PLAY", autoPlay)

        navigateTo(this, R.id.action_global_harkDetailFragment, bundle)
    }

    override fun onSmallPlayButtonClick(question: Question) {
        openHarklistDetailFragment(question, true)
    }

    override fun onCreateNewHarkClick() {
    }

    override fun onUserClick(uid: Question) {
    }

    interface SelectHarklistListener {
        fun onHarklistSelect(question: Question)
    }
}

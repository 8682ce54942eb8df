/*
 * Runs the claim-a-podcast search screen: it embeds a ShowsSearchFragment in a child container,
 * passes the search box text through a debounce into textChangeLiveData, and listens for podcast
 * clicks from the embedded list. A click stores the podcast, sets itemClicked and asks
 * ClaimPodSearchViewModel to check the podcast's href. The next checkClaimedLiveData emission then
 * navigates to the claim screen with that podcast. loaderState from the same view model shows or
 * hides the progress bar.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentClaimPodcastSearchBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.ShowsSearchFragment
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.responses.CheckClaimedResponse
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get

class ClaimPodcastSearchFragment : BaseFragment(), TextWatcher,
    ShowsSearchFragment.OnPodcastItemClickListener, TopBarLayout.TopBarClickListener {

    private var _binding: FragmentClaimPodcastSearchBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Pending-click flag: LiveData hands its latest value to a new observer, so without it a stale
     * check result could navigate on its own when the view is recreated.
     */
    private var itemClicked = false
    /**
     * Built in onViewCreated, and afterTextChanged calls it, so it must be set before any text
     * change arrives.
     */
    private lateinit var onTextChange: (String) -> Unit
    private var podcast: EpisodeDetail? = null
    /**
     * Created once with the fragment and reused, so the listener set in onViewCreated reaches the
     * same instance placed in the container.
     */
    private val showSearchFragment = ShowsSearchFragment()
    private val claimPodSearchViewModel: ClaimPodSearchViewModel = get()
    val textChangeLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentClaimPodcastSearchBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            topBarLayout.setTopbarTitleText(getString(R.string.claim_your_podcast_title))
            topBarLayout.setTopbarTitleVisibility(true)
            topBarLayout.setListener(this@ClaimPodcastSearchFragment)
            addPodcastFragment()
            showSearchFragment.podcastItemClickListener = this@ClaimPodcastSearchFragment
            searchItemLayout.searchEditText.addTextChangedListener(this@ClaimPodcastSearchFragment)
            // Publishes the query only after typing pauses for a second
            onTextChange = Utility.debounce(1000L, viewLifecycleOwner.lifecycleScope, ::textChange)
            // Clearing the text fires afterTextChanged, so an empty query is published too.
            searchItemLayout.removeText.setOnClickListener { binding.searchItemLayout.searchEditText.text.clear() }
        }
        claimPodSearchViewModel.apply {
            // Tied to the view lifecycle, so observers stop when the view goes away and are added
            // again with a new view.
            viewLifecycleOwner.observe(checkClaimedLiveData, ::checkClaimedResponse)
            viewLifecycleOwner.observe(loaderState, ::loaderStateObserve)
        }
    }

    private fun checkClaimedResponse(claimedResponse: CheckClaimedResponse?) {
        if (itemClicked) {
            // Cleared before navigating so a repeated emission does not open the claim screen
            // twice.
            itemClicked = false
            // Navigation depends only on the pending flag and the stored podcast; the fields of
            // claimedResponse are not read.
            podcast?.let {
                val data = Bundle()
                data.putParcelable("podcast", it)
                navigateTo(R.id.action_claimPodcastSearchFragment_to_claimPodcastFragment, data)
            }
        }
    }

    /**
     * Any loader state other than the two handled leaves the progress bar as it is.
     */
    private fun loaderStateObserve(state: LoaderState) {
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

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string.
        onTextChange(s?.toString() ?: "")
    }

    private fun textChange(text: String) {
        textChangeLiveData.value = text
    }

    private fun addPodcastFragment() {
        // replace rather than add, so a recreated view holds one copy of the list in the
        // container.
        childFragmentManager.beginTransaction()
            .replace(R.id.podcastFragmentContainer, showSearchFragment)
            .commit()
    }

    override fun onPodcastClick(podcast: EpisodeDetail, pos: Long) {
        // Stored before the check starts so checkClaimedResponse can pass it on; pos is not used.
        this.podcast = podcast
        claimPodSearchViewModel.checkClaimedPodcast(podcast.href)
        itemClicked = true
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }
}

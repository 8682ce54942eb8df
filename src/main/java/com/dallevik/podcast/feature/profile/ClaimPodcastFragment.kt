/*
 * Screen that shows a podcast passed in the fragment arguments and lets the user claim it. The
 * podcast is read in onCreate, drawn in onViewCreated, and sent to ClaimPodcastViewModel when the
 * claim button is tapped. The view model's claimLiveData and loaderState drive the progress bar
 * and the response handling. Any claim response shows a toast, logs an analytics event and pops
 * this screen.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.navigation.fragment.findNavController

import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentClaimPodcastBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.util.AnalyticsUtility

import org.koin.android.ext.android.getKoin

class ClaimPodcastFragment : BaseFragment(),TopBarLayout.TopBarClickListener {

    companion object{
        const val PODCAST = "podcast"
        private const val CURRENT_SCREEN_NAME = "Claim_Your_Podcast"
    }

    // UI
    private var _binding: FragmentClaimPodcastBinding? = null
    /**
     * Throws if read before onCreateView sets _binding, so it must only be used while the view
     * exists.
     */
    private val binding get() = _binding!!

    // viewModel
    private val claimPodcastViewModel: ClaimPodcastViewModel = getKoin().get()

    private var podcast: EpisodeDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The podcast stays null if there are no arguments or no entry under PODCAST; then no
            // data is drawn and the claim button does nothing.
            podcast = it.getParcelable(PODCAST)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClaimPodcastBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is called before trackScreen, which reads HarkAnalytics.currentScreenName on the
        // next call.
        HarkAnalytics.screenChanged(
            CURRENT_SCREEN_NAME
        )
        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName,
            AnalyticsMap.addDataInMap(AnalyticsUtility.getPodcastMapFromEpisodeDetail(podcast))
        )


        binding.topBarLayout.setTopbarTitleText(getString(R.string.claim_your_podcast_title))
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.setListener(this)

        setPodcastData(podcast)

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed,
        // not the fragment.
        observe(viewLifecycleOwner, claimPodcastViewModel.claimLiveData, ::checkClaimedResponse)
        observe(viewLifecycleOwner, claimPodcastViewModel.loaderState, ::loaderStateObserve)

        binding.claimButton.setOnClickListener {
            podcast?.let {
                claimPodcastViewModel.claimPodcast(it)
            }
        }
    }

    /**
     * This runs for every value emitted by claimLiveData, whatever its content, so every response
     * closes the screen.
     */
    private fun checkClaimedResponse(response : String?){
        Toast.makeText(requireContext(), response, Toast.LENGTH_SHORT).show()
        podcast?.let {
            AnalyticsUtility.podcastTrackEvent("claimed_podcast",it)
        }
        findNavController().popBackStack()
    }

    private fun loaderStateObserve(loader : LoaderState) {

        // LoaderState values other than HIDE_LOADING and SHOW_LOADING leave the progress bar as it
        // is.
        when (loader) {
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            else -> {

            }
        }
    }

    private fun setPodcastData(podcast : EpisodeDetail?){
        podcast?.let {
            // When there is no image, thumbImage is left unchanged.
            it.image?.let {
                // The dimension is returned in pixels as a Float and truncated to an Int radius by
                // toInt.
                binding.thumbImage.setImageRoundedCorner(
                    it,
                    resources.getDimension(R.dimen.dp_6).toInt()
                )
            }
            binding.showTitle.text = it.title
            binding.artistName.text = it.artistName
        }
    }

    /**
     * The top bar back button does the same pop as a finished claim.
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }
}

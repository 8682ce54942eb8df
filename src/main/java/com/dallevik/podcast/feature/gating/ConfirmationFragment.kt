/*
 * Shows the waitlist confirmation screen and records a screen view for it. A share button opens a
 * share sheet, while the close button and system back both go to the welcome screen. The view
 * binding exists only between onCreateView and onDestroyView. While the view is alive, the
 * fragment watches the host activity's reset-password value. When no user is signed in and a URL
 * arrives, it opens the password update screen with that URL.
 */
package com.dallevik.podcast.feature.gating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.databinding.FragmentConfirmationBinding
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.util.Utility

class ConfirmationFragment : Fragment() {

    companion object{
        private  const val CURRENT_SCREEN_NAME = "Gated_Journey_Waitlist_Confirm"
    }
    private var _binding: FragmentConfirmationBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.let {

        }
        // Enabled from the start and tied to this fragment's lifecycle, so system back runs
        // openWelcomeScreen instead of the default pop.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                openWelcomeScreen()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    private fun openWelcomeScreen() {
        // The graph root is passed as an inclusive pop target, so this screen should not remain to
        // return to.
        navigateToWithPopFragment(
            destinationId = R.id.action_confirmationFragment_to_welcomeFragment,
            popupTo = R.id.nav_graph,
            isPopupInclusive = true
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentConfirmationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.apply {
            // Set before trackScreen, which receives currentScreenName from the same object.
            screenChanged(CURRENT_SCREEN_NAME)
            trackScreen(
                currentScreenName, AnalyticsMap.addDataInMap(
                    mapOf()
                )
            )
        }

        binding.shareLayout.setOnClickListener {
            HarkAnalytics.trackEvent(
                eventName = "hark_app_share",
                AnalyticsMap.addDataInMap(
                    mapOf()
                )
            )
            Utility.shareContent(
                requireContext(),
                getString(R.string.app_name),
                "https://share-link.example/"
            )
        }

        (activity as? MainActivity)?.apply {
            // Scoped to viewLifecycleOwner to match the binding's lifetime; if the host is not
            // MainActivity, the safe cast skips observing.
            observe(viewLifecycleOwner, resetPasswordLiveData, ::observeResetPassword)
        }
        binding.ivClose.setOnClickListener { openWelcomeScreen() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references while the fragment outlives its view.
        _binding = null
    }

    private fun observeResetPassword(url: String) {
        // Blank URLs, including the "" written below, are ignored.
        if (HarkClient.meUser == null && !url.isBlank()) {
            (activity as MainActivity).resetPasswordLiveData.value = ""
            Bundle().apply {
                putString("reset_password_url",url)
            }.also {
                navigateTo(R.id.action_global_updatePasswordFragment, it)
            }
        }
    }
}

/*
 * Shows the welcome screen and routes each of its three buttons to a navigation action. The
 * binding lives from onCreateView until onDestroyView, and onClick is the single handler shared by
 * all three views.
 */
package com.dallevik.podcast.feature.gating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dallevik.podcast.R
import com.dallevik.podcast.databinding.FragmentWelcomeBinding
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.util.Utility

/** Entry of the gated journey: join the waitlist, activate an invitation or sign in. */
class WelcomeFragment : Fragment(), View.OnClickListener {
    private var _binding: FragmentWelcomeBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWelcomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The 16dp dimension comes back in pixels as a float and is truncated to an int before
        // being passed along.
        Utility.marginFromBottom(
            binding.middleRoot,
            requireActivity(),
            resources.getDimension(R.dimen.dp_16).toInt()
        )
        binding.btnJoinWaitlist.setOnClickListener(this)
        binding.tvInvitation.setOnClickListener(this)
        binding.tvAlreadyAccount.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onClick(v: View?) {
        // A null view or an unlisted id falls through and does nothing.
        when (v?.id) {
            R.id.btnJoinWaitlist -> navigateTo(this, R.id.action_welcomeFragment_to_joiningWaitlistFragment)
            R.id.tvInvitation -> navigateTo(this, R.id.action_welcomeFragment_to_activateInvitationFragment)
            R.id.tvAlreadyAccount -> {
                val bundle = Bundle()
                // Sign-in receives launching_flow set to true in its arguments.
                bundle.putBoolean("launching_flow", true)
                navigateTo(this, R.id.action_global_signinFragment, extras = bundle)
            }
        }
    }
}

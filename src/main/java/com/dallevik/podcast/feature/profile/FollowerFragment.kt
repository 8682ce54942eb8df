/*
 * Hosts the followers screen: a top bar titled "followers" with a back action, and a child
 * FollowingProfileFragment placed in the container with its FOLLOWER argument set to true. The
 * child instance is created along with this fragment and reused each time the view is built. Back
 * clicks from the top bar pop the navigation back stack.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentFollowerContainerBinding
import com.dallevik.podcast.feature.BaseFragment

class FollowerFragment : BaseFragment(), TopBarLayout.TopBarClickListener {

    private var _binding: FragmentFollowerContainerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    private val followingProfileFragment = FollowingProfileFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFollowerContainerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.topBarLayout.apply {
            setTopbarTitleVisibility(true)
            setTopbarTitleText(getString(R.string.followers))
        }
        binding.topBarLayout.setListener(this)
        openFollower()
    }

    private fun openFollower() {
        followingProfileFragment.apply {
            val bundle = Bundle()
            // Arguments are set before the transaction, so the child already has them when it
            // starts.
            bundle.putBoolean(FOLLOWER, true)
            arguments = bundle
        }

        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, followingProfileFragment).commit()
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    companion object {
        const val FOLLOWER: String = "follower"
    }
}

/*
 * Shows the following screen: a top bar with back navigation over two swipeable tabs whose labels
 * come from titles and whose pages come from FollowingTabAdapter. titles must be filled in
 * onCreate before onViewCreated builds the pager and the tabs from it.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentMyProfileBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.framework.extensions.setViewVisibility

class FollowingFragment : BaseFragment(), TopBarLayout.TopBarClickListener {

    private var _binding: FragmentMyProfileBinding? = null
    private val binding get() = _binding!!
    /**
     * Order sets the tab labels: index 0 is harklists, index 1 is profiles, and the array length
     * is the page count.
     */
    private lateinit var titles: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {}

        titles = arrayOf(
            getString(R.string.harklists),
            getString(R.string.profiles)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyProfileBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.setTopbarTitleText(getString(R.string.following))
        binding.topBarLayout.setListener(this)

        // The profile layout is reused here, so its user-info block is hidden.
        binding.myInfo.root.setViewVisibility(false)

        setListener()
        binding.profileViewPager.apply {
            // titles.size gives the adapter two pages, matching the two tab labels.
            adapter = FollowingTabAdapter(
                this@FollowingFragment,
                titles.size
            )
        }
        // Must run after the adapter is set, since attach needs the pager's adapter; the tab at
        // position i gets titles[i].
        TabLayoutMediator(binding.tabLayout, binding.profileViewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        binding.profileViewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    private fun setListener() {
    }
}

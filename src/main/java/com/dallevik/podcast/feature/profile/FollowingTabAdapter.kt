/*
 * Provides the fragments for a ViewPager2 tab set inside a host fragment, with the tab count fixed
 * by the constructor.
 */
package com.dallevik.podcast.feature.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FollowingTabAdapter(fa: Fragment, private val size: Int) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int {
        return size
    }

    /**
     * Position 0 is the harklist tab, and every other position builds a profile fragment.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FollowingHarklistFragment()
        else -> FollowingProfileFragment()
    }
}

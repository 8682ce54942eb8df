/*
 * Supplies the profile pager's pages: position 0 is a MyClipFragment and every other position an
 * ActivityFragment, with the page count set by the caller.
 */
package com.dallevik.podcast.feature.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ProfileTabAdapter(fa: Fragment, private val size: Int) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> MyClipFragment()
            1 -> ActivityFragment()
            else -> ActivityFragment()
        }
    }
}

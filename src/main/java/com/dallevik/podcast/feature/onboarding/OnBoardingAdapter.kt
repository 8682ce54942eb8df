/*
 * Supplies three onboarding pages to a ViewPager2, mapping positions 0 to 2 to fragments one, two
 * and three; any other position falls back to the first.
 */
package com.dallevik.podcast.feature.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnBoardingAdapter(fa: Fragment) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OnBoardingOneFragment()
            1 -> OnBoardingTwoFragment()
            2 -> OnBoardingThreeFragment()
            else -> OnBoardingOneFragment()
        }
    }
}

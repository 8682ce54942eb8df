/*
 * Inflates a fixed view-binding layout as the fragment's view and adds no behaviour of its own.
 */
package com.dallevik.podcast.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dallevik.podcast.databinding.FragmentOnBoardingOneBinding

/** Welcome page of OnBoardingAdapter; shows its layout only. */
class OnBoardingOneFragment : Fragment() {
    private var _binding: FragmentOnBoardingOneBinding? = null
    /**
     * Throws if read before onCreateView has set the binding.
     */
    private val binding: FragmentOnBoardingOneBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        _binding = FragmentOnBoardingOneBinding.inflate(layoutInflater, container, false)
        return binding.root
    }
}

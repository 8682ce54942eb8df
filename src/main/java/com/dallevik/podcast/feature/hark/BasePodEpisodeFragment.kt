/*
 * Sets up the top bar and search box, then lets each subclass supply the title and add its own
 * child fragment. Typed text passes from the TextWatcher through the onTextChange wrapper into
 * textChangeLiveData.
 */
package com.dallevik.podcast.feature.hark

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentSearchPodcastBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.util.Utility

/**
 * A titled picker screen with a search box: the child search fragment that addFragment puts in
 * the container reads the typed text from textChangeLiveData.
 */
abstract class BasePodEpisodeFragment : BaseFragment(), TextWatcher, TopBarLayout.TopBarClickListener {

    private var _binding: FragmentSearchPodcastBinding? = null
    protected val binding get() = _binding!!
    /**
     * Declared lateinit and assigned in onViewCreated just before the text watcher is added; a
     * text change reaching afterTextChanged before then would throw.
     */
    private lateinit var onTextChange: (String) -> Unit
    val textChangeLiveData = MutableLiveData<String>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchPodcastBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBarLayout.setTopbarTitleText(getTitleText())
        binding.topBarLayout.setTopbarTitleVisibility(true)
        binding.topBarLayout.setListener(this)
        // Wraps textChange with Utility.debounce, given 1000 ms and the view lifecycle's scope,
        // which ties the wrapper to the current view rather than to the fragment.
        onTextChange = Utility.debounce(1000L, viewLifecycleOwner.lifecycleScope, ::textChange)
        binding.searchItemLayout.searchEditText.addTextChangedListener(this)
        // Clearing the text is itself a change, so afterTextChanged then passes an empty string
        // on.
        binding.searchItemLayout.removeText.setOnClickListener { binding.searchItemLayout.searchEditText.text.clear() }
        // addFragment runs last, after the search box is wired.
        addFragment()
    }

    private fun textChange(text: String) {
        textChangeLiveData.value = text
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is passed on as an empty string.
        onTextChange(s?.toString() ?: "")
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    abstract fun addFragment()

    abstract fun getTitleText(): String
}

/*
 * Shows the description step of creating a hark inside CreateHarkActivity, reusing the create-hark
 * layout with the description, public and intro sections hidden. All state lives in the activity's
 * createHarkViewModel. The fragment reads the saved description and selected colour from it,
 * observes its colour list and loader state, and writes back on Save or when a colour is picked.
 * The colour list feeds HarkColorController, whose adapter backs the sticky-header RecyclerView,
 * and picks come back through onColorChange. The edited text reaches the view model only when Save
 * is tapped; back navigation pops without saving it.
 */
package com.dallevik.podcast.feature.hark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentCreateHarkBinding
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.util.Utility
import timber.log.Timber

/** Fragment class for creating Hark Description.
 * **/

class CreateHarkDescFragment : Fragment(), TopBarLayout.TopBarClickListener, HarkColorHolder.SelectColorListener {
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: FragmentCreateHarkBinding? = null
    private val harkColorController: HarkColorController by lazy { HarkColorController() }

    /**
     * Non-null accessor that throws NullPointerException if used before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentCreateHarkBinding get() = _binding!!

    companion object {
        const val createHarkRequestCode = 200
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateHarkBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.hideSoftKeyboard(view)
        topBarSetup()
        setupDescriptionUi()
        editTextSetup()
        setupRecyclerView()
        harkColorController.setSelectColorListener(this)

        // Everything tied to the view model is wired only when the host is CreateHarkActivity;
        // under any other host the colour list, loader and Save button stay unbound.
        if (requireActivity() is CreateHarkActivity) {
            val createHarkActivity = requireActivity() as CreateHarkActivity
            viewLifecycleOwner.observe(createHarkActivity.createHarkViewModel.colorListLiveData, ::observeColorList)
            NetworkModule.internetAvailable.observe(viewLifecycleOwner, {
                onNetworkChange(it)
            })
            viewLifecycleOwner.observe(createHarkActivity.createHarkViewModel.loaderState, ::loaderStateObserve)

            // Restores the draft stored by an earlier Save tap each time the view is created.
            binding.customEditText.setText(createHarkActivity.createHarkViewModel.description)

            binding.publishButton.setOnClickListener {
                // The text is copied before popping because the view and its binding are torn down
                // once this fragment leaves the back stack.
                createHarkActivity.createHarkViewModel.description = binding.customEditText.getText()
                findNavController().popBackStack()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupDescriptionUi() {
        binding.addDescriptionLayout.setViewVisibility(false)
        binding.publicButton.setViewVisibility(false)
        binding.recordIntroLayout.setViewVisibility(false)
        binding.publishButton.text = getString(R.string.save)
    }

    private fun setupRecyclerView() {
        binding.colorRecyclerView.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
        binding.colorRecyclerView.adapter = harkColorController.adapter
    }


    /**
     * Applies the stored selection to the background, status bar and controller before
     * setCombineItemList, so the controller already holds the selection when it receives the
     * items.
     */
    internal fun observeColorList(colorList: java.util.ArrayList<Color>) {
        if (requireActivity() is CreateHarkActivity) {
            val createHarkActivity = requireActivity() as CreateHarkActivity
            changeBackgroundColor(createHarkActivity.createHarkViewModel.currentSelectedColor)
            harkColorController.changeSelectedColor((requireActivity() as CreateHarkActivity).createHarkViewModel.currentSelectedColor)
            harkColorController.setCombineItemList(colorList)
        }
    }

    private fun changeBackgroundColor(colorCode: String) {
        // The colour code passes through Utility.addHashInColor before parseColor, which throws
        // IllegalArgumentException for a string it cannot parse.
        Utility.changeStateBarColor(requireActivity(), android.graphics.Color.parseColor(Utility.addHashInColor(colorCode)))
        binding.rootLayout.setBackgroundColor(android.graphics.Color.parseColor(Utility.addHashInColor(colorCode)))
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    /**
     * LoaderState values other than SHOW_LOADING and HIDE_LOADING leave the progress bar as it is.
     */
    internal fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {
            }
        }
    }

    private fun editTextSetup() {
        binding.customEditText.setHintText(getString(R.string.add_description))
        val params = binding.customEditText.layoutParams as LinearLayout.LayoutParams
        // Mutates the existing params object in place; getDimension returns pixels as a float, and
        // toInt truncates them.
        params.height = resources.getDimension(R.dimen.dp_165).toInt()

        binding.customEditText.maxTextValue(50)

    }

    private fun topBarSetup() {
        binding.harkTopBarLayout.setTopbarTitleVisibility(true)
        binding.harkTopBarLayout.setShareImageVisibility(false)
        binding.harkTopBarLayout.removeTopPadding()
        binding.harkTopBarLayout.setTopbarTitleText(resources.getString(R.string.add_description))
        binding.harkTopBarLayout.setListener(this)
    }

    /**
     * Leaves without copying the edit text into the view model, so unsaved typing is dropped,
     * while a colour pick is already stored.
     */
    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * The view model is updated first, so a recreated view gets this colour back through
     * observeColorList; the controller, background and status bar then show the same code.
     */
    override fun onColorChange(color: Color) {
        if (requireActivity() is CreateHarkActivity) {
            val createHarkActivity = requireActivity() as CreateHarkActivity
            createHarkActivity.createHarkViewModel.changeColor(color.colorCode)
            harkColorController.changeSelectedColor(color.colorCode)
            binding.rootLayout.setBackgroundColor(android.graphics.Color.parseColor(Utility.addHashInColor(color.colorCode)))
            Utility.changeStateBarColor(requireActivity(), android.graphics.Color.parseColor(Utility.addHashInColor(color.colorCode)))
        }
    }
}

/*
 * Builds the create-a-harklist screen, which collects a title, a public/private choice, a
 * background color, an optional description and a recorded intro. Every choice is stored in the
 * CreateHarkViewModel owned by the host CreateHarkActivity, and the fragment reads it back when
 * LiveData emits or a child screen returns. The description screen and the intro recorder are both
 * started through the one launcher registered in onCreate, and onActivityResult tells their
 * replies apart by result code. Publish calls createHarkList; a successful response is returned to
 * the host's caller as JSON and the host finishes, while a failure shows a dialog. A global layout
 * listener resizes the title field as the keyboard opens and closes.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.stickyheader.StickyHeaderLinearLayoutManager
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentCreateHarkBinding
import com.dallevik.podcast.feature.hark.recordintro.RecordIntroActivity
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import timber.log.Timber

/**
 * Acts as its own listener for the top bar, the color list items and activity results, so those
 * callbacks all land in this class.
 */
class CreateHarkFragment : Fragment(), TopBarLayout.TopBarClickListener,
    HarkColorHolder.SelectColorListener,
    ActivityResultCallback<ActivityResult> {

    private var _binding: FragmentCreateHarkBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate, so it is registered before any click handler can launch with it.
     */
    protected lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * One controller per fragment instance, so it outlives view recreation while its adapter is
     * reattached in setupRecyclerView.
     */
    private val harkColorController: HarkColorController by lazy { HarkColorController() }

    /**
     * Returns null when the host is some other activity, so every ?. call on the result quietly
     * does nothing there.
     */
    private fun createHaklistViewModel(): CreateHarkViewModel? {
        return if (requireActivity() is CreateHarkActivity) {
            (requireActivity() as CreateHarkActivity).createHarkViewModel
        } else null
    }

    override fun onActivityResult(result: ActivityResult) {
        // The recorder's reply is recognised by its result code, not by a request code, since one
        // launcher serves both child screens.
        if (result.resultCode == RecordIntroActivity.RECORD_INTRO_REQUEST) {
            // A reply without data or without the "intro" extra clears any stored intro.
            if (result.data == null || result?.data?.hasExtra("intro") == false)
                createHaklistViewModel()?.playlistIntro = null
            else {
                val introJson = result?.data?.getStringExtra("intro")
                Timber.i("introjson:$introJson")
                createHaklistViewModel()?.playlistIntro = Gson().fromJson(introJson,
                    PodcastIntro::class.java)
            }
            // Both branches refresh the intro row from the stored value, so it shows the edit icon
            // with the duration, or the microphone with the default label; a missing duration is
            // shown as 0 seconds.
            if (createHaklistViewModel()?.playlistIntro != null) {
                binding.mirophoneImage.setImageResource(R.drawable.edit)
                binding.recordIntroText.text =
                    getString(R.string.sec_with_intro,
                        Utility.convertSecondsToMinHour(createHaklistViewModel()?.playlistIntro!!.duration?.toInt()
                            ?: 0))
            } else {
                binding.mirophoneImage.setImageResource(R.drawable.ic_microphone)
                binding.recordIntroText.text =
                    getString(R.string.record_intro)
            }
        }
        // The description screen's reply is used only when it carries a selected_color extra.
        if (result.resultCode == CreateHarkDescActivity.createHarkDescRequestCode && result.data != null && result.data?.hasExtra(
                "selected_color") == true) {
            // Missing extras become empty strings rather than null.
            createHaklistViewModel()?.currentSelectedColor =
                result.data?.getStringExtra("selected_color") ?: ""
            createHaklistViewModel()?.description =
                result.data?.getStringExtra("description_text") ?: ""

            // The new color goes to the view model first, then the list highlight, then the window
            // and status bar.
            createHaklistViewModel()?.changeColor(createHaklistViewModel()?.currentSelectedColor!!)
            harkColorController.changeSelectedColor(createHaklistViewModel()?.currentSelectedColor!!)
            changeBackgroundColor(createHaklistViewModel()?.currentSelectedColor!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        _binding = FragmentCreateHarkBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * The text watcher is attached after editTextSetup, and the color listener is set before any
     * color list can arrive from LiveData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.hideSoftKeyboard(view)
        topBarSetup()
        editTextSetup()
        setTextWatcherAndChangeInViewModel()
        publicSetup()
        setupRecyclerView()
        addDescriptionSetup()
        getHeightOfKeyboard()
        harkColorController.setSelectColorListener(this)
        // Observers, Publish and the intro row are wired only when the host is CreateHarkActivity.
        if (requireActivity() is CreateHarkActivity) {
            val createHarkActivity = requireActivity() as CreateHarkActivity
            // Tied to viewLifecycleOwner, so observers are removed with the view and re-added when
            // it is recreated.
            observe(viewLifecycleOwner,
                createHarkActivity.createHarkViewModel.loaderState,
                ::loaderStateObserve)
            observe(viewLifecycleOwner,
                createHarkActivity.createHarkViewModel.colorListLiveData,
                ::observeColorList)

            observe(viewLifecycleOwner,
                createHarkActivity.createHarkViewModel.createHarkListResponseLiveData,
                ::observeCreateHarklistResponse)
            NetworkModule.internetAvailable.observe(viewLifecycleOwner) { onNetworkChange(it) }

            // The title is read from the field again on publish, on top of the watcher's per-edit
            // updates; the outcome arrives through createHarkListResponseLiveData.
            binding.publishButton.setOnClickListener {
                Utility.hideSoftKeyboard(requireView())
                createHarkActivity.createHarkViewModel.harklistTitle =
                    binding.customEditText.getText()
                createHarkActivity.createHarkViewModel.createHarkList()
            }

            binding.recordIntroLayout.setOnClickListener {
                AnalyticsUtility.trackEvent("playlist_record_intro_btn_clicked",
                    AnalyticsMap.addDataInMap(emptyMap()))
                val intent = Intent(requireContext(), RecordIntroActivity::class.java)
                // An existing intro opens the recorder in edit mode with that intro's content URI.
                if (createHarkActivity.createHarkViewModel.playlistIntro != null) {
                    intent.putExtra("edit_intro", true)
                    intent.putExtra("intro_content_uri",
                        createHarkActivity.createHarkViewModel.playlistIntro?.contentURI)
                }
                // Set on every launch, whether recording or editing.
                intent.putExtra("harklist_intro", true)
                activityResultLauncher.launch(intent)
            }
        }
    }

    /**
     * true sets the tall 165 height and false the short 112 height; the cast needs the field to
     * sit in a LinearLayout or it throws ClassCastException.
     */
    private fun customEditTextSize(isInc: Boolean) {
        if (isInc) {
            (binding.customEditText.layoutParams as LinearLayout.LayoutParams).height =
                resources.getDimension(R.dimen.dp_165).toInt()
        } else {
            (binding.customEditText.layoutParams as LinearLayout.LayoutParams).height =
                resources.getDimension(R.dimen.dp_112).toInt()
        }
    }

    /**
     * Only registers the listener; the height is worked out in globalLayoutListener on every
     * layout pass.
     */
    private fun getHeightOfKeyboard() {
        binding.rootLayout?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    // Shrinks the title field while the soft keyboard takes up the screen
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (binding.rootLayout != null) {
                // The difference is how much of the window the layout doesn't cover. With a 1920px
                // root view and a 1100px layout it is 820, which at density 1 is at least 190, so
                // the title field shrinks to dp_112. The threshold is 190dp, scaled to pixels.
                val heightDiff =
                    binding.rootLayout.rootView.height - binding.rootLayout.height
                // Below the threshold, such as a 100px difference at density 1, the field goes
                // back to dp_165.
                if (heightDiff >= 190 * resources.displayMetrics.density) {
                    customEditTextSize(false)
                } else {
                    customEditTextSize(true)
                }
            }
        }
    }

    /**
     * Removing the listener stops layout callbacks from touching views after they are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rootLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(
            globalLayoutListener)
    }

    /**
     * Passes the current description, color and the whole color list as JSON; the reply is handled
     * in onActivityResult under createHarkDescRequestCode.
     */
    private fun addDescriptionSetup() {
        binding.addDescriptionLayout.setOnClickListener {
            AnalyticsUtility.trackEvent("playlist_add_description_btn_clicked",
                AnalyticsMap.addDataInMap(emptyMap()))
            val intent = Intent(requireContext(), CreateHarkDescActivity::class.java)
            intent.putExtra("description_text",
                createHaklistViewModel()?.description)
            intent.putExtra("selected_color",
                createHaklistViewModel()?.currentSelectedColor)
            intent.putExtra("color_json",
                Gson().toJson(createHaklistViewModel()?.colorListLiveData?.value))
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Each tap flips isPublicEnable and redraws the button; the unchecked casts throw if the host
     * is not CreateHarkActivity.
     */
    private fun publicSetup() {
        binding.publicButton.setText(getString(R.string.public_text))
        updatePublicButton()
        binding.publicButton.setOnClickListener {
            if ((requireActivity() as CreateHarkActivity).createHarkViewModel.isPublicEnable) {
                (requireActivity() as CreateHarkActivity).createHarkViewModel.isPublicEnable = false
                updatePublicButton()
            } else {
                (requireActivity() as CreateHarkActivity).createHarkViewModel.isPublicEnable = true
                updatePublicButton()
            }

            // Logged after the flip, so question_public records the new value.
            AnalyticsUtility.trackEvent("playlist_public_btn_clicked",
                mapOf("mode" to "create",
                    "question_public" to (requireActivity() as CreateHarkActivity).createHarkViewModel.isPublicEnable))
        }
    }

    private fun updatePublicButton() {
        binding.publicButton.changeButton((requireActivity() as CreateHarkActivity).createHarkViewModel.isPublicEnable, false)
    }

    internal fun observeCreateHarklistResponse(
        stateEventResponse: StateEvent<Resource<Question>>?,
    ) {
        // Stops for any other host.
        if (requireActivity() !is CreateHarkActivity) return

        // Stops when the event is null or getContentIfNotHandled yields null.
        val response = stateEventResponse?.getContentIfNotHandled() ?: return

        Timber.i("HarkList created/failed, got response")
        when (response.status) {
            Status.SUCCESS -> {
                // A success with no data leaves the screen open and does nothing.
                response.data?.let {
                    // Sets the HarkClient data-changed flag to true before the result is handed
                    // back.
                    HarkClient.setDataChanged(true)
                    val intent = Intent()
                    intent.putExtra(QUESTION_OBJ, Gson().toJson(it))
                    intent.putExtra(QUESTION_ID, response.data?._id)
                    // createHarkRequestCode (200) is sent as the result code; the caller reads the
                    // question JSON under QUESTION_OBJ and its id under QUESTION_ID.
                    activity?.setResult(createHarkRequestCode, intent)
                    activity?.finish()
                }
            }

            else -> {
                // Every status other than SUCCESS shows an error dialog with the response message.
                Utility.showMessageDialog(requireContext(),
                    getString(R.string.error),
                    response.message,
                    getString(R.string.ok))
            }
        }
    }

    private fun setupRecyclerView() {
        binding.colorRecyclerView.layoutManager = StickyHeaderLinearLayoutManager(requireContext())
        binding.colorRecyclerView.setAdapter(harkColorController.adapter)
    }

    /**
     * Applies the stored color to the background and highlight before handing the list to the
     * controller.
     */
    internal fun observeColorList(list: ArrayList<Color>) {
        if ((requireActivity() is CreateHarkActivity)) {
            changeBackgroundColor((requireActivity() as CreateHarkActivity).createHarkViewModel.currentSelectedColor)
            harkColorController.changeSelectedColor((requireActivity() as CreateHarkActivity).createHarkViewModel.currentSelectedColor)
            harkColorController.setCombineItemList(list)
        }
    }

    /**
     * The code gets a leading hash from addHashInColor and is then parsed; Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    private fun changeBackgroundColor(colorCode: String) {
        Utility.changeStateBarColor(requireActivity(),
            android.graphics.Color.parseColor(Utility.addHashInColor(colorCode)))
        binding.rootLayout.setBackgroundColor(android.graphics.Color.parseColor(Utility.addHashInColor(colorCode)))
    }

    /**
     * Only logs the new network state.
     */
    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    /**
     * Toggles the custom progress bar; any other loader state is ignored.
     */
    internal fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {
            }
        }
    }

    private fun editTextSetup() {
        // The field starts at the tall height until the layout listener first runs.
        customEditTextSize(true)
        binding.customEditText.setHintText(getString(R.string.name_your_harklist))
        // Caps the title at HARK_TITLE_TEXT_LIMIT, 75 characters.
        binding.customEditText.maxTextValue(HARK_TITLE_TEXT_LIMIT)
    }

    private fun setTextWatcherAndChangeInViewModel() {
        binding.customEditText.getEditText()?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Copies the whole text to the view model after each edit, keeping harklistTitle in
            // step with the field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    createHaklistViewModel()?.harklistTitle = s.toString()
                }
            }

        })
    }

    private fun topBarSetup() {
        binding.harkTopBarLayout.setTopbarTitleVisibility(true)
        binding.harkTopBarLayout.setShareImageVisibility(false)
        binding.harkTopBarLayout.removeTopPadding()
        binding.harkTopBarLayout.setTopbarTitleText(resources.getString(R.string.create_a_harklist))
        // Makes this fragment receive onBackClick.
        binding.harkTopBarLayout.setListener(this)
    }

    override fun onBackClick() {
        // Closes the host without setting a result.
        requireActivity().finish()
    }

    /**
     * Tapping a color in the list updates the view model, the highlight, the window background and
     * the status bar, the same steps as changeBackgroundColor but with the status bar set last.
     */
    override fun onColorChange(color: Color) {
        if (requireActivity() is CreateHarkActivity) {
            (requireActivity() as CreateHarkActivity).createHarkViewModel.changeColor(color.colorCode)
            harkColorController.changeSelectedColor(color.colorCode)
            binding.rootLayout.setBackgroundColor(
                android.graphics.Color.parseColor(
                    Utility.addHashInColor(color.colorCode)))
            Utility.changeStateBarColor(requireActivity(),
                android.graphics.Color.parseColor(
                    Utility.addHashInColor(color.colorCode)))
        }
    }

    companion object {
        /**
         * Result extra key holding the created question as JSON.
         */
        const val QUESTION_OBJ = "question_obj"
        /**
         * Result extra key holding the created question's _id.
         */
        const val QUESTION_ID = "question_id"
        /**
         * Sent as the result code on a successful create.
         */
        const val createHarkRequestCode = 200
        /**
         * Maximum length of the harklist title.
         */
        const val HARK_TITLE_TEXT_LIMIT = 75
    }
}

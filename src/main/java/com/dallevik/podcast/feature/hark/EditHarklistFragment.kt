/*
 * Lets the user edit an existing harklist: its title-bar state, color, public flag, intro
 * recording, description, and the order and membership of its clips. The fragment reads a JSON
 * Question from its arguments, copies its fields into the view model's editHeaderData, and
 * observes the view model's LiveData to fill the clip list page by page and react to save results.
 * Header edits change editHeaderData and then rebind adapter position 0. Clip rows can be dragged
 * to reorder or swiped to delete. The Done button pushes the adapter's current clip order and the
 * header data to the view model.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.StateEvent
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentEditHarklistBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.hark.recordintro.RecordIntroActivity
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.feature.search.loadmore.LoadMoreRecyclerViewScrollListener
import com.dallevik.podcast.framework.extensions.getDurationTimeInSec
import com.dallevik.podcast.framework.extensions.getEndTimeInSec
import com.dallevik.podcast.framework.extensions.getStartTimeInSec
import com.dallevik.podcast.framework.extensions.isDefaultHarklist
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class EditHarklistFragment : BaseFragment(), TopBarLayout.TopBarClickListener, HarkColorHolder.SelectColorListener,
    AnswerAdapter.OnImageItemTouchListener, View.OnClickListener, AnswerAdapter.EditHarkItemListener {

    /**
     * QUESTION is the argument key whose value is a Question serialized to JSON with Gson.
     * CURRENT_SCREEN_NAME is the label passed to the analytics screen calls.
     */
    companion object {
        const val QUESTION = "QUESTION"
        const val CURRENT_SCREEN_NAME = "Harklist_Edit"
    }
    /**
     * This backing field is set in onCreateView and cleared in onDestroyView, so views can be
     * released while the fragment instance lives on.
     */
    private var _binding: FragmentEditHarklistBinding? = null
    /**
     * The view model is resolved from Koin when the fragment is constructed, not tied to a
     * ViewModelProvider. It is released through removeObserver in onDestroy.
     */
    private val editHarkViewModel: EditHarkViewModel = getKoin().get()
    private val harkColorController by lazy { HarkColorController() }
    private lateinit var answerAdapter: AnswerAdapter
    /**
     * Stays null when the arguments hold no QUESTION string; onViewCreated then skips all header
     * setup, including the top bar.
     */
    private var question: Question? = null
    /**
     * Both flags gate the scroll listener. isLoadMoreEnd becomes true once the view model reports
     * there are no more pages. isLoading is true from a page request until the next combined list
     * arrives.
     */
    private var isLoadMoreEnd = false
    private var isLoading = false
    private val MAXLENGTH = 60
    private lateinit var swipeHelper: SwipeHelper
    private lateinit var itemTouchHelper: ItemTouchHelper
    private var loadMoreScrollListener: LoadMoreRecyclerViewScrollListener? = null
    /**
     * Holds the last prevent-edit toast so a new tap can cancel it instead of queueing another.
     */
    private var toast: Toast? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Both launched activities report back through this single callback, which tells them apart by
     * resultCode rather than request code. Those activities must set their request constant as the
     * result code.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        if (result.resultCode == RecordIntroActivity.RECORD_INTRO_REQUEST) {
            // If an "intro" extra is present it is parsed from JSON into a PodcastIntro. If it is
            // absent, the intro is cleared, so returning from the recorder with no data removes
            // the existing intro.
            if (result.data != null && result.data!!.hasExtra("intro")) {
                val introJson = result.data!!.getStringExtra("intro")
                Timber.i("introjson:$introJson")
                editHarkViewModel.editHeaderData?.playlistIntro = Gson().fromJson(introJson, PodcastIntro::class.java)
            } else {
                editHarkViewModel.editHeaderData?.playlistIntro = null
            }
            answerAdapter.notifyItemChanged(0)
        }
        if (result.resultCode == CreateHarkDescActivity.createHarkDescRequestCode && result.data != null && result.data!!.hasExtra(
                "selected_color"
            )
        ) {
            // The description screen returns both color and description. The color is applied in
            // four places that must stay in sync: the view model, the color picker, the
            // background, and the header row.
            editHarkViewModel.editHeaderData.currentSelectedColor =
                result.data!!.getStringExtra("selected_color") ?: ""
            editHarkViewModel.editHeaderData.description =
                result.data!!.getStringExtra("description_text") ?: ""
            editHarkViewModel.changeColor(editHarkViewModel.editHeaderData.currentSelectedColor)
            harkColorController.changeSelectedColor(editHarkViewModel.editHeaderData.currentSelectedColor)
            changeBackgroundColor(editHarkViewModel.editHeaderData.currentSelectedColor)
            answerAdapter.notifyItemChanged(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the Question is restored from arguments here. The rest of the header state is built
        // in onViewCreated.
        arguments.let { bundle ->
            bundle?.getString(QUESTION)?.let { questionString ->
                question = Gson().fromJson(questionString, Question::class.java)
            }
        }
        // Gives showEditPreventToast a non-null toast to cancel on the first tap.
        toast = Toast(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentEditHarklistBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        // Copies the question's fields into the shared editHeaderData, which the adapter's header
        // row and the Done action both read. When the question has no color, the background and
        // picker keep their defaults until observeColorList runs.
        question?.let {
            HarkAnalytics.trackScreen(
                HarkAnalytics.currentScreenName,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getQuestionMapFromQuestion(it))
            )
            editHarkViewModel.editHeaderData.harklistTitle = it.title
            editHarkViewModel.editHeaderData.playlistIntro = it.customAttributes?.playlistIntro
            editHarkViewModel.editHeaderData.playlistOutro = it.customAttributes?.playlistOutro
            editHarkViewModel.editHeaderData.isDefaultHarklist  = (it.isDefaultHarklist())
            it.color?.let { color ->
                harkColorController.changeSelectedColor(color)
                editHarkViewModel.editHeaderData.currentSelectedColor = color
                changeBackgroundColor(color)
            }
            topBarSetup()
            editHarkViewModel.getHarkColor(it)
            editHarkViewModel.editHeaderData.isPublicEnable = !it.hidden
            editHarkViewModel.editHeaderData.description = it.description ?: ""
        }
        // Order matters here. The scroll listener calls swipeHelper.isDragging(), so swipeHelper
        // must exist before scrolling can start. The listener reads answerAdapter only when a
        // scroll event fires, so the adapter can be created just after it.
        initializeSwipeHelper()
        addScrollerListener()
        answerAdapter = AnswerAdapter(arrayListOf(), harkColorController, editHarkViewModel)
        answerAdapter.touchListener = this@EditHarklistFragment
        answerAdapter.setEditHarkItemListener(this@EditHarklistFragment)
        binding.clipRecyclerView.adapter = answerAdapter
        harkColorController.setSelectColorListener(this@EditHarklistFragment)

        // All observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and none touch a null binding.
        observe(viewLifecycleOwner, editHarkViewModel.colorListLiveData, ::observeColorList)
        observe(viewLifecycleOwner, editHarkViewModel.clipResponseLiveData, ::observeAnswerList)
        observe(viewLifecycleOwner, editHarkViewModel.combineListLiveData, ::observeCombineList)
        NetworkModule.internetAvailable.observe(viewLifecycleOwner) { onNetworkChange(it) }
        observe(viewLifecycleOwner, editHarkViewModel.loaderState, ::loaderStateObserve)
        observe(viewLifecycleOwner, editHarkViewModel.showLoadMore, ::observeStopLoading)
        observe(viewLifecycleOwner, editHarkViewModel.rearrangeResponseLiveData, ::observeRearrangeResponse)
        observe(viewLifecycleOwner, editHarkViewModel.editHarklistResponseLiveData, ::observeEditHarkistResponse)
        // Kotlin picks the observeEditHarkistFailed overload that matches each LiveData's element
        // type: a plain String or a StateEvent<String>.
        observe(viewLifecycleOwner, editHarkViewModel.editHarklistFailedLiveData, ::observeEditHarkistFailed)
        observe(viewLifecycleOwner,editHarkViewModel.editHarklistFailedForDeletedLiveData, ::observeEditHarkistFailed)
    }

    /**
     * Handles a failure wrapped in a StateEvent. contentIfNotHandled yields the message only once,
     * so re-observation after a view rebuild does not show the dialog again. Confirming the dialog
     * leaves the screen.
     */
    private fun observeEditHarkistFailed(stateEvent: StateEvent<String>) {
        val message = stateEvent.contentIfNotHandled
        message ?: return
        Utility.showMessageDialog(
            requireContext(),
            getString(R.string.error),
            message,
            getString(R.string.ok),
            { dialog, which ->
                findNavController().popBackStack()
            },
            false
        )
    }

    /**
     * Shows the error only when the failure follows a Done tap, and resets the flag so later
     * failures stay silent until Done is pressed again. The dialog's button only closes it; the
     * user stays on the screen.
     */
    private fun observeEditHarkistFailed(message: String) {
        if (editHarkViewModel.isDoneButtonClicked) {
            editHarkViewModel.isDoneButtonClicked = false
            Utility.showMessageDialog(
                requireContext(),
                getString(R.string.error),
                message,
                getString(R.string.ok),
                { dialog, which -> },
                false
            )
        }
    }

    /**
     * Each emission is one page of rows. It is appended to both the swipe helper and the adapter,
     * so their lists keep the same positions. Clearing isLoading lets the scroll listener request
     * the next page.
     */
    internal fun observeCombineList(combineList: ArrayList<CombineEditHarkItem>) {
        isLoading = false
        swipeHelper.addAnswerList(combineList)
        answerAdapter.addItems(combineList)
        showSwipeFeature()
    }

    /**
     * With no question the screen is treated as create mode, and a plain map with mode "create" is
     * sent instead of the question-based event.
     */
    private fun publicButtonAnalytics(isPublic: Boolean) {
        if (question != null) {
            AnalyticsUtility.harkItemTrackEvent(
                "playlist_public_btn_clicked",
                question,
                "edit",
                question_public = isPublic.toString()
            )
        } else {
            val map = mapOf(
                "mode" to "create",
                "question_public" to isPublic
            )
            AnalyticsUtility.trackEvent("playlist_public_btn_clicked", map)
        }

    }

    internal fun observeRearrangeResponse(any: Any) {
        Timber.i("Rearrange Successfully")
    }

    /**
     * On a successful save, the edited question is handed to the shared BottomNavFragment instance
     * before popping back, so the previous screen can show the new values. clearUpdatedUi is then
     * called on that same instance.
     */
    internal fun observeEditHarkistResponse(question: Question) {
        AnalyticsUtility.harkItemTrackEvent(
            "playlist_edit_finished",
            question
        )
        val instance = BottomNavFragment.bottomNavFragment
        instance?.setEditedQuestion(question)
        Toast.makeText(requireContext(), "successfully edited", Toast.LENGTH_SHORT).show()
        findNavController().popBackStack()
        BottomNavFragment.bottomNavFragment?.clearUpdatedUi()
    }

    private fun addScrollerListener() {
        binding.clipRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // No page is requested while one is loading, after the last page, or during a
                // drag, where moving rows would trigger spurious loads.
                if (isLoading || isLoadMoreEnd || swipeHelper.isDragging()) {
                    return
                }
                // Load the next page once the second-to-last item is fully visible
                val layoutManager = binding.clipRecyclerView.layoutManager
                val lastVisibleItemPosition =
                    (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // The trigger fires on an exact match with the second-to-last index. For example,
                // with 20 rows, the next page is requested when row 18 becomes the last fully
                // visible one. showLoadMore then sets the adapter's loadmore flag.
                if (lastVisibleItemPosition == answerAdapter.combineList.size - 2) {
                    editHarkViewModel.loadMoreAnswers()
                    showLoadMore()
                    isLoading = true
                }
            }
        })
    }

    private fun initializeSwipeHelper() {
        // Every swiped row gets a single Remove underlay button. Its callback receives the adapter
        // position and asks for confirmation before deleting.
        swipeHelper = object : SwipeHelper(requireContext(), binding.clipRecyclerView, arrayListOf()) {
            override fun instantiateUnderlayButton(
                viewHolder: RecyclerView.ViewHolder?,
                underlayButtons: MutableList<UnderlayButton>
            ) {
                val removeButton = UnderlayButton(
                    getString(R.string.remove),
                    0,
                    Color.parseColor("#FF3C30")
                ) { pos ->
                    showAlertForDeleteClip(pos)
                }
                underlayButtons.add(removeButton)
            }
        }
        // The same SwipeHelper callback drives both swipe buttons and the drag-to-reorder that
        // onTouch starts.
        itemTouchHelper = ItemTouchHelper(swipeHelper)
        itemTouchHelper.attachToRecyclerView(binding.clipRecyclerView)
    }

    private fun showAlertForDeleteClip(position: Int) {
        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setTitle(getString(R.string.alert))
        customDialog.setDescription(getString(R.string.remove_clip_alert_msg))
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.setCustomDialogClickListener(object :
            CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                Timber.i("onPositiveButtonClick clicked")
                // removeClip returns its own LiveData, observed here with the view lifecycle. The
                // position captured when the dialog opened is used to look up the answer id, and
                // again to remove the row on SUCCESS. The answer must be non-null at that
                // position, or the !! throws.
                val liveData = editHarkViewModel.removeClip(
                    answerAdapter.combineList[position].answer!!._id
                )
                liveData.observe(viewLifecycleOwner) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            AnalyticsUtility.answerTrackEvent(
                                "clip_delete",
                                answerAdapter.combineList[position].answer!!
                            )
                            binding.customProgressBar.hideProgressBar()
                            // On SUCCESS, the row leaves only the adapter's list; swipeHelper's
                            // list is not updated here.
                            answerAdapter.combineList
                                .removeAt(position)
                            answerAdapter.notifyItemRemoved(position)
                        }
                        Status.LOADING -> {
                            binding.customProgressBar.showProgressBar()
                        }
                        Status.ERROR -> {
                            binding.customProgressBar.hideProgressBar()
                            Utility.showMessageDialog(
                                requireContext(),
                                resources.getString(R.string.error),
                                it.message,
                                resources.getString(R.string.ok)
                            )
                        }
                    }
                }
            }

            override fun onNegativeButtonClick() {
                Timber.i("onNegativeButtonClick clicked")
            }

        })
    }

    private fun showSwipeFeature() {}

    /**
     * Only a false value acts: it ends paging for good by setting isLoadMoreEnd. A true value is
     * ignored, since showLoadMore is called directly from the scroll listener.
     */
    internal fun observeStopLoading(showLoadMore: Boolean) {
        if (!showLoadMore) {
            hideLoadMore()
        }
    }

    /**
     * When the color list arrives, the current selection is re-applied to the background and the
     * picker before the picker gets the list, so a color set from the question earlier stays
     * highlighted.
     */
    internal fun observeColorList(colorList: ArrayList<com.dallevik.podcast.networkmodule.network.responses.Color>) {
        changeBackgroundColor(editHarkViewModel.editHeaderData.currentSelectedColor)
        harkColorController.changeSelectedColor(editHarkViewModel.editHeaderData.currentSelectedColor)
        harkColorController.setCombineItemList(colorList)
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the string, after
     * Utility.addHashInColor, is not a valid color such as "#RRGGBB".
     */
    private fun changeBackgroundColor(colorCode: String) {
        binding.rootLayout.setBackgroundColor(Color.parseColor(Utility.addHashInColor(colorCode)))
    }

    private fun onNetworkChange(isAvailable: Boolean) {
        Timber.i("Network state: $isAvailable")
    }

    internal fun loaderStateObserve(loaderState: LoaderState) {
        when (loaderState) {
            LoaderState.SHOW_LOADING -> {
                binding.customProgressBar.showProgressBar()
            }
            LoaderState.HIDE_LOADING -> {
                binding.customProgressBar.hideProgressBar()
            }
            else -> {}
        }
    }

    private fun topBarSetup() {
        binding.harkTopBarLayout.setTopbarTitleVisibility(true)
        binding.harkTopBarLayout.setRightButtonVisibility(true)
        binding.harkTopBarLayout.setTopbarTitleText(getString(R.string.edit_harklist))
        binding.harkTopBarLayout.setRightButtonText(getString(R.string.done))
        binding.harkTopBarLayout.setListener(this)
    }

    /**
     * Turns off the adapter's loading footer and refreshes the whole list. Setting isLoadMoreEnd
     * keeps the scroll listener from asking for more pages.
     */
    fun hideLoadMore() {
        this.isLoadMoreEnd = true
        answerAdapter.loadmore = false
        answerAdapter.notifyDataSetChanged()
    }

    fun showLoadMore() {
        answerAdapter.loadmore = true
        answerAdapter.notifyDataSetChanged()
    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    /**
     * A default harklist cannot be edited; every header action here shows the same prevent toast
     * instead. Otherwise the new color follows the same four-step sync as the description result.
     */
    override fun onColorChange(color: com.dallevik.podcast.networkmodule.network.responses.Color) {
        if (editHarkViewModel.isDefaultHarklist()) {
            showEditPreventToast()
        } else {
            AnalyticsUtility.harkItemTrackEvent(
                "playlist_color_change_btn_clicked",
                question,
                "edit",
                question_edit_color = color.colorCode
            )
            editHarkViewModel.changeColor(color.colorCode)
            harkColorController.changeSelectedColor(color.colorCode)
            changeBackgroundColor(color.colorCode)
            answerAdapter.notifyItemChanged(0)
        }
    }

    private fun showEditPreventToast() {
        // Cancelling first means rapid taps replace the visible toast rather than stacking. A
        // duration of 0 equals Toast.LENGTH_SHORT.
        toast?.cancel()
        toast = Toast.makeText(requireContext(), getString(R.string.default_harklist_edit_prevent_msg), Toast.LENGTH_SHORT)
        toast?.setText(getString(R.string.default_harklist_edit_prevent_msg))
        toast?.duration = 0
        toast?.show()
    }

    /**
     * Any touch reported by the adapter on a clip row starts a drag at once, with no long-press
     * wait.
     */
    override fun onTouch(viewHolder: AnswerAdapter.ClipViewHolder, event: MotionEvent) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onEditClipClick(answer: Answer) {
        AnalyticsUtility.answerTrackEvent(
            "clip_edit_btn_clicked",
            answer
        )
        HarkPlayer.createClipFlowStarted()
        // Builds the clip-editing request for RangeSelectorActivity. Four leading fields are left
        // null; after the title, description and question id, an empty string is passed. The
        // answer's type chooses which source (article, book chapter, or podcast episode) and
        // matching intro are copied in, and which AnswerType is set. Any type other than
        // voicedarticle or audioBook is treated as an episode clip.
        val intent =
            Intent(requireContext(), RangeSelectorActivity::class.java)
        val title = answer.title ?: ""
        // A missing question id falls back to 0.
        val questionId = answer.question?._id ?: 0
        val description = answer.description ?: ""
        val createClipRequest =
            CreateClipRequest(
                null, null, null,
                null, title, description, questionId, ""
            )
        if (answer.type == HarkClient.voicedarticle) {
            createClipRequest.voicedarticle = answer.copy().customAttributes.voicedArticle
            createClipRequest.podcastIntro = answer.copy().customAttributes.voicedArticleIntro
            createClipRequest.clipType = AnswerType.ARTICLE_CLIP
        } else if (answer.type == HarkClient.audioBook) {
            createClipRequest.audiobook = answer.copy().customAttributes.bookChapter
            createClipRequest.podcastIntro = answer.copy().customAttributes.bookChapterIntro
            createClipRequest.clipType = AnswerType.CHAPTER_CLIP
        } else {
            createClipRequest.podcast = answer.copy().customAttributes.podcast
            createClipRequest.podcastIntro = answer.copy().customAttributes.podcastIntro
            createClipRequest.clipType = AnswerType.EPISODE_CLIP
        }

        // The start, end and total second values come from the answer's extension functions, and
        // zoom starts at level 0. The data travels to the activity as one Gson JSON extra.
        val createClipData = CreateClipData(
            createClipRequest,
            questionId,
            answer._id,
            startedFromEpisode = false,
            startedFromHarklist = false,
            editClip = true,
            answerObj = answer.copy(),
            startTime = answer.getStartTimeInSec(),
            endTime = answer.getEndTimeInSec(),
            totalSecond = answer.getDurationTimeInSec(),
            zoomLevel = 0
        )
        intent.putExtra("create_clip_data", Gson().toJson(createClipData))
        activityResultLauncher.launch(intent)

    }

    /**
     * Saving takes two steps: the current clip order is collected, then the reorder request is
     * sent before the header edit. Both analytics events fire on every Done tap, whether or not
     * the order changed.
     */
    override fun onRightButtonClick() {
        super<TopBarLayout.TopBarClickListener>.onRightButtonClick()
        Utility.hideSoftKeyboard(requireView())
        AnalyticsUtility.harkItemTrackEvent(
            "playlist_update",
            question
        )
        AnalyticsUtility.harkItemTrackEvent(
            "playlist_clip_reorder",
            question
        )
        // Rows are read in on-screen order, so ids are appended in their dragged positions.
        // Non-answer rows and rows without an answer are skipped.
        answerAdapter.combineList.forEach {
            if (it.type == EditHarkItemType.ANSWER_TYPE && it.answer != null)
            editHarkViewModel.rearrangeClips.add(it.answer!!._id)
        }
        editHarkViewModel.rearrangeClipsInHarkList()
        editHarkViewModel.editHarkList()
        // This flag lets observeEditHarkistFailed show only failures that follow this tap.
        editHarkViewModel.isDoneButtonClicked = true
    }

    override fun onClick(view: View?) {
        when (view?.id ?: return) {
            R.id.recordIntroLayout -> {

            }
            else -> {
                return
            }
        }

    }

    /**
     * Releases the view model's observers when the fragment itself is destroyed, not just its
     * view, since the view model was resolved for this fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        editHarkViewModel.removeObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Flips the stored public flag, rebinds the header row, then sends the new value to analytics.
     */
    override fun onPublicButtonClick(enabled: Boolean) {
        if (editHarkViewModel.isDefaultHarklist()) {
            showEditPreventToast()
        } else {
            editHarkViewModel.editHeaderData.isPublicEnable = !editHarkViewModel.editHeaderData.isPublicEnable
            answerAdapter.notifyItemChanged(0)
            publicButtonAnalytics(editHarkViewModel.editHeaderData.isPublicEnable)
        }
    }

    /**
     * If an intro already exists, the recorder opens in edit mode with the intro's content URI.
     * "harklist_intro" is always set. The result returns through onActivityResult as
     * RECORD_INTRO_REQUEST.
     */
    override fun onRecordIntroClick() {
        if (editHarkViewModel.isDefaultHarklist()) {
            showEditPreventToast()
        } else {
            val intent = Intent(requireContext(), RecordIntroActivity::class.java)
            if (editHarkViewModel.editHeaderData.playlistIntro != null) {
                AnalyticsUtility.harkItemTrackEvent(
                    "playlist_record_intro_btn_clicked",
                    question,
                    "edit"
                )
                intent.putExtra("edit_intro", true)
                intent.putExtra(
                    "intro_content_uri",
                    editHarkViewModel.editHeaderData.playlistIntro?.contentURI
                )
            } else {
                AnalyticsUtility.harkItemTrackEvent(
                    "playlist_record_intro_btn_clicked",
                    question,
                    "create"
                )
            }
            intent.putExtra("harklist_intro", true)
            activityResultLauncher.launch(intent)
        }
    }

    override fun onDescriptionClick() {
        if (editHarkViewModel.isDefaultHarklist()) {
            showEditPreventToast()
        } else {
            // The analytics mode reflects the description: "edit" when it is non-blank, and
            // "create" when it is empty or only whitespace.
            if (editHarkViewModel.editHeaderData.description.isNotBlank()) {
                AnalyticsUtility.harkItemTrackEvent(
                    "playlist_add_description_btn_clicked",
                    question,
                    "edit"
                )
            } else {
                AnalyticsUtility.harkItemTrackEvent(
                    "playlist_add_description_btn_clicked",
                    question,
                    "create"
                )
            }
            // The description screen gets the text, color, question and color list as extras, with
            // the last two as Gson JSON. Its reply is handled in onActivityResult under
            // createHarkDescRequestCode.
            val intent = Intent(requireContext(), CreateHarkDescActivity::class.java)
            intent.putExtra("description_text", editHarkViewModel.editHeaderData.description)
            intent.putExtra(
                "selected_color",
                editHarkViewModel.editHeaderData.currentSelectedColor
            )
            intent.putExtra("question_json", Gson().toJson(editHarkViewModel.question))
            intent.putExtra(
                "color_json",
                Gson().toJson(editHarkViewModel.colorListLiveData.value)
            )
            activityResultLauncher.launch(intent)
        }
    }

    /**
     * Opens the tapped user's profile through the base fragment's helper.
     */
    override fun onFoundByClick(uid: String) {
        super.openUserProfile(uid)
    }

    internal fun observeAnswerList(list: ArrayList<Answer>) {}
}

/*
 * Lets the user pick a harklist to save a clip to, from their own lists or from search results,
 * and then either records the pick or reposts the clip there. The text in the inherited search
 * field decides the view: non-blank text puts the search child in one container, and blank text
 * puts the user's own lists in another. Both children, and a list returned from the create screen,
 * feed setQuestionIdInRequestDataAndPop. If the host SelectHarklistActivity is reposting with a
 * non-zero answer id, the pick goes through the view model to the repository and the response
 * picks a dialog. Otherwise the ids are written onto the activity, and most paths end in its
 * sendResultToPreviousScreen.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.feature.profile.MyHarklistFragment
import com.dallevik.podcast.feature.search.HarklistsSearchFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class SaveToHarklistFragment : BasePodEpisodeFragment(), PickHarklistListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Resolved from Koin when the fragment is constructed; it keeps the repost ids so the response
     * handler and resetRepostData can read them after the request.
     */
    private val saveToHarklistViewModel: SaveToHarklistViewModel = getKoin().get()

    /**
     * Built once and reused, so each non-blank text change swaps the same instance back into the
     * container.
     */
    private val harklistSearchFragment by lazy { HarklistsSearchFragment(true) }
    private val myHarklistFragment: MyHarklistFragment by lazy {
        MyHarklistFragment()
    }

    /**
     * Handles the result of CreateHarkActivity from onCreateNewHarklistClick; only result code 200
     * with a question_id extra is used. The new list is credited to the current user, so the uid
     * matches meUser and showDialogSuccessSuggestedClip returns with no dialog. The !! calls need
     * HarkClient.meUser to be set.
     */
    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)

        if (result.resultCode == 200) {
            result.data?.let {
                Timber.i("onActivityResult called from saveToHarklistFragment")
                if (it.hasExtra("question_id")) {
                    val questionId =
                        it.getIntExtra("question_id", 0)
                    setQuestionIdInRequestDataAndPop(
                        questionId,
                        HarkClient.meUser!!.uid,
                        HarkClient.meUser!!.name
                    )
                }
            }
        }
    }

    /**
     * Runs once the view exists, because both the observer and the child swaps use
     * viewLifecycleOwner and binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        observe(viewLifecycleOwner, textChangeLiveData) {
            onTextChange(it)
        }
        // Own lists are shown before any text arrives.
        setViewVisibility(binding.yourHarkContainer, true)
    }

    /**
     * Swaps children on each text value; for example, typing "a" hides the own-list container and
     * shows search results, and clearing it back to blank restores the own-list fragment.
     */
    private fun onTextChange(searchString: String) {

        if (searchString.isNotBlank()) {
            // The search child reports picks to onHarklistSelect only once this listener is set.
            harklistSearchFragment.pickHarklistListener = this
            binding.yourHarkContainer.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(R.id.container, harklistSearchFragment)
                .commit()


        } else {
            binding.yourHarkContainer.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
            childFragmentManager.beginTransaction()
                .replace(R.id.yourHarkContainer, myHarklistFragment)
                .commit()
        }
    }

    /**
     * Attaches the own-list child with this fragment as its listener, so its picks come back to
     * onHarklistSelect.
     */
    override fun addFragment() {
        myHarklistFragment.pickHarklistListener = this
        childFragmentManager.beginTransaction()
            .replace(R.id.yourHarkContainer, myHarklistFragment)
            .commit()
    }


    override fun getTitleText() = getString(R.string.save_to_harklist)

    /**
     * Fires for a pick in either child; the event is logged with the picked question before the id
     * and creator are passed on.
     */
    override fun onHarklistSelect(question: Question) {
        AnalyticsUtility.harkItemTrackEvent(
            "clip_select_harklist_finished",
            question
        )
        setQuestionIdInRequestDataAndPop(
            question._id,
            question.creator.uid,
            question.creator.name
        )
    }

    /**
     * Repost happens only when the activity flags respostingClip and its answerId is non-zero;
     * with respostingClip true but answerId 0, the plain path just stores the question id. With no
     * SelectHarklistActivity host, the first test fails and the plain path runs.
     */
    private fun setQuestionIdInRequestDataAndPop(
        questionId: Int,
        questionCreatorUid: String?,
        questionCreatorName: String?
    ) {
        if (getSelectHarklistActivity()?.respostingClip == true && getSelectHarklistActivity()?.answerId != 0
        ) {

            getSelectHarklistActivity()?.answerObj?.let {
                AnalyticsUtility.answerTrackEvent(
                    "clip_save_finished",
                    it
                )
            }
            setQuestionDataForRepost(
                getSelectHarklistActivity()?.answerId!!,
                questionId,
                questionCreatorUid,
                questionCreatorName
            )
        } else {
            setQuestionIdInRequestData(questionId, questionCreatorUid, questionCreatorName)
        }
    }

    private fun setQuestionIdInRequestData(
        questionId: Int,
        questionCreatorUid: String?,
        questionCreatorName: String?
    ) {
        // Only stores the pick on the activity for sendResultToPreviousScreen to return; no
        // request is made on this path.
        getSelectHarklistActivity()?.questionId = questionId
        getSelectHarklistActivity()?.questionCreatorUid = questionCreatorUid
        getSelectHarklistActivity()?.questionCreatorName = questionCreatorName
        showDialogSuccessSuggestedClip(questionCreatorUid, questionCreatorName)
    }

    private fun showDialogSuccessSuggestedClip(
        questionCreatorUid: String?,
        questionCreatorName: String?
    ) {
        // A list owned by another user gets a "suggest clip" dialog and is sent with suggested =
        // true after confirmation; the user's own list returns at once. If meUser is null, any
        // non-null creator uid counts as another user.
        if (questionCreatorUid != HarkClient.meUser?.uid) {
            val title = getString(R.string.suggest_clip_title)
            val desc = getString(R.string.suggest_clip_message, questionCreatorName)
            showDialogForSuccessClip(title, desc, true)
        } else {
            getSelectHarklistActivity()?.sendResultToPreviousScreen()
        }
    }

    /**
     * The suggested flag is passed to sendResultToPreviousScreen when the user confirms; the
     * repost-to-own-list path keeps the default false.
     */
    private fun showDialogForSuccessClip(title: String, desc: String, suggested: Boolean = false) {
        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setTitle(title)
        context?.getString(R.string.suggest_clip_positive_button_text)?.let {
            customDialog.setPositiveButtonText(
                it
            )
        }
        customDialog.showNegativeButton(false)
        customDialog.setDescription(desc)

        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                Timber.i("saved to others harklist")
                getSelectHarklistActivity()?.sendResultToPreviousScreen(suggested)
            }

            override fun onNegativeButtonClick() {

            }
        })
    }

    /**
     * Returns null when hosted by any other activity, which turns every activity read and write in
     * this fragment into a no-op.
     */
    private fun getSelectHarklistActivity(): SelectHarklistActivity? {
        return if (activity is SelectHarklistActivity) {
            activity as SelectHarklistActivity
        } else {
            null
        }
    }

    /**
     * The created list comes back through onActivityResult.
     */
    override fun onCreateNewHarklistClick() {
        HarkAnalytics.trackEvent(
            "create_harklist_btn_clicked",
            AnalyticsMap.addDataInMap(emptyMap())
        )
        activityResultLauncher.launch(Intent(requireContext(), CreateHarkActivity::class.java))
    }

    override fun onBackClick() {
        getSelectHarklistActivity()?.sendResultToPreviousScreen()
    }

    /**
     * The request is sent only when both ids are non-zero; with a question id of 0, the values are
     * stored, nothing is sent and no dialog follows.
     */
    private fun setQuestionDataForRepost(
        answerId: Int,
        questionId: Int,
        questionCreatorUid: String?,
        questionCreatorName: String?
    ) {
        saveToHarklistViewModel.answerIdForRepost = answerId
        saveToHarklistViewModel.questionIdForRepost = questionId
        saveToHarklistViewModel.questionCreatorUidForRepost = questionCreatorUid
        saveToHarklistViewModel.questionCreatorNameForRepost = questionCreatorName
        if (saveToHarklistViewModel.answerIdForRepost != 0 && saveToHarklistViewModel.questionIdForRepost != 0) {
            // Each call observes the LiveData that repostClip returns, and responses go to
            // observeRepostResponse.
            observe(
                viewLifecycleOwner,
                saveToHarklistViewModel.repostClip(
                    saveToHarklistViewModel.answerIdForRepost,
                    saveToHarklistViewModel.questionIdForRepost
                )
            ) {
                observeRepostResponse(it)
            }
        }
    }

    /**
     * Only SUCCESS and ERROR act; any other status leaves the screen as it is.
     */
    private fun observeRepostResponse(response: Resource<Any>) {
        when (response.status) {
            Status.SUCCESS -> {

                // Another user's list shows a "suggested clip sent" dialog naming its creator,
                // with "Harklist Creator" if the name is null.
                if (saveToHarklistViewModel.questionCreatorUidForRepost != HarkClient.meUser?.uid) {
                    showDialogSuccessRepostOthersHarklist(
                        saveToHarklistViewModel.questionCreatorNameForRepost ?: "Harklist Creator"
                    )
                } else {
                    // On the user's own list, confirming the note dialog sends the result without
                    // clearing the repost fields.
                    val title = getString(R.string.note)
                    val desc = getString(
                        R.string.clip_trimming_success_message
                    )
                    showDialogForSuccessClip(title, desc)
                }
            }
            Status.ERROR -> {

                val errorMessage = response.message

                // Pressing the dialog button clears the repost state and leaves the screen.
                Utility.showMessageDialog(
                    context = requireContext(),
                    title = getString(R.string.error),
                    message = errorMessage,
                    buttonText = getString(R.string.ok),
                    onClickListener = { _, _ ->
                        resetRepostData()
                    }
                )
            }
            else -> {

            }
        }
    }


    /**
     * The activity's questionId is also reset to 0, so the previous screen does not get the list
     * id as a plain pick.
     */
    private fun resetRepostData() {
        saveToHarklistViewModel.questionCreatorNameForRepost = null
        saveToHarklistViewModel.questionCreatorUidForRepost = null
        saveToHarklistViewModel.questionIdForRepost = 0
        saveToHarklistViewModel.answerIdForRepost = 0
        getSelectHarklistActivity()?.questionId = 0
        getSelectHarklistActivity()?.sendResultToPreviousScreen()
    }

    private fun showDialogSuccessRepostOthersHarklist(
        userName: String
    ) {
        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.setPositiveButtonText(
            getString(R.string.ok)
        )
        customDialog.showNegativeButton(false)
        customDialog.setTitle(
            getString(R.string.suggested_clip_sent)
        )
        customDialog.setDescription(
            getString(
                R.string.suggested_clip_desc_for_others_harklist,
                userName
            )
        )
        // Only this dialog gets a transparent window background.
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                Timber.i("onPositiveButtonClick clicked")
                // Confirming clears the repost state and returns to the previous screen.
                resetRepostData()
            }

            override fun onNegativeButtonClick() {
                Timber.i("onNegativeButtonClick clicked")
            }
        })
    }
}

/*
 * Lets the user name and describe a clip of an episode or voiced article, optionally attach a
 * recorded intro, and then create or update it on the server. onCreate copies the JSON
 * CreateClipData from the launching intent into the view model. That object holds the shared
 * createClipRequest, which the text watchers, the intro result and the save flow all change in
 * place. Saving sends the request straight away when the target is already known. Otherwise it
 * first opens SelectHarklistActivity and sends the request from the returned result. A nonzero
 * questionId is what allows a send. Responses come back through LiveData observers, and on success
 * the activity returns result code 444 and finishes.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.Gson
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.ActivityCreateAndEditClipBinding
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.hark.recordintro.RecordIntroActivity
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.getPublisherImageFromHash150
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setImageRoundedCorner
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.PodcastIntro
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

/**
 * The activity is its own top-bar listener, click listener and activity-result callback, so each
 * of those is passed as `this`.
 */
class CreateAndEditClipActivity : BaseActivity(), TopBarLayout.TopBarClickListener,
    View.OnClickListener, ActivityResultCallback<ActivityResult> {
    private lateinit var binding: ActivityCreateAndEditClipBinding
    /**
     * One launcher serves both RecordIntroActivity and SelectHarklistActivity, and
     * onActivityResult tells them apart only by the result code each returns.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private val createClipViewModel: CreateClipViewModel = getKoin().get()

    companion object {
        private const val CURRENT_SCREEN_NAME = "Clip_Name"
        const val CREATE_CLIP_DATA = "create_clip_data"
        // Returned to the caller on success, together with the extras clip_creation_done and
        // suggested_to_other.
        const val CREATE_CLIP_RESULT_CODE = 444
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAndEditClipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registration has to happen before the activity reaches STARTED, which is why it is done
        // here in onCreate and not on the first click.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), this
        )
        Utility.changeStateBarColor(this@CreateAndEditClipActivity, resources.getColor(R.color.background_color))
        // Must run before the lines below, because the analytics map, the UI data and the
        // record-intro icon all read createClipData. Without the extra, whatever the view model
        // already held is kept, and the null-safe chains skip their work if it is null.
        setDataFromPreviousScreen()
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.getCurrentScreenName(),
            AnalyticsMap.addDataInMap(getScreenTrackMap())
        )
        topBarSetup()
        editTextSetup()
        setListener()
        setTextWatcherAndSetInViewModel()

        // The clip type decides where the thumbnail, times and texts come from. Any other type, or
        // missing data, leaves the views at their layout defaults.
        when(getCreateClipData()?.createClipRequest?.clipType){
            AnswerType.EPISODE_CLIP -> {
                getCreateClipData()?.createClipRequest?.podcast?.let {podcastDetail ->
                    setUiData(podcastDetail.image,podcastDetail.startTime,podcastDetail.endTime,
                        podcastDetail.name,podcastDetail.description)
                }
            }
            AnswerType.ARTICLE_CLIP -> {
                getCreateClipData()?.createClipRequest?.voicedarticle?.let { article ->
                    val image = article.getPublisherImageFromHash150()
                    setUiData(image,article.startTime,article.endTime,article.title,article.description)
                }
            }
            else -> {

            }
        }

        // Shows the edit icon and intro length when the request already carries an intro, for
        // example when an existing clip is being edited.
        getUpdateRecordIcon()
        createClipViewModel.apply {
            observe(loaderState, ::loaderStateObserve)
            observe(createClipResponseLiveData, ::observeCreateClipSuccess)
            observe(createClipFailedLiveData, ::observeCreateClipFailed)
        }
    }

    /**
     * Missing data counts as false, so the flow falls back to harklist selection.
     */
    private fun startedFromHarklist(): Boolean = getCreateClipViewModel()?.startedFromHarklist ?: false

    private fun clipEditing(): Boolean = getCreateClipViewModel()?.editClip ?: false

    /**
     * Despite the name, this returns the CreateClipData held by the view model, the same value as
     * getCreateClipData.
     */
    private fun getCreateClipViewModel() = createClipViewModel.createClipData

    /**
     * Keeps the request's title and description in step with every edit. The writes go through
     * nullable chains, so they do nothing when there is no data or request.
     */
    private fun setTextWatcherAndSetInViewModel() {
        binding.titleCustomEditText.getEditText()?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {title ->
                    getCreateClipViewModel()?.createClipRequest?.title = title.toString()
                }
            }
        })
        binding.descCustomEditText.getEditText()?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {des ->
                    getCreateClipViewModel()?.createClipRequest?.description = des.toString()
                }
            }
        })
    }

    /**
     * The consumed flag makes the success handling run once, even if LiveData delivers its last
     * value again to a new observer. suggestedToOther is read for the result before it is cleared.
     */
    internal fun observeCreateClipSuccess(answer: Answer) {
        if (!createClipViewModel.isResponseConsumed) {
            createClipViewModel.isResponseConsumed = true
            resetQuestion()

            if (clipEditing()) {
               AnalyticsUtility.answerTrackEvent(
                    "clip_name_finished",
                    answer,
                    "edit"
                )
                // An edit updates the existing entry in the bottom navigation screen, while a
                // create adds a new one to the harklist. Both then clear that screen's updated UI
                // state.
                BottomNavFragment.bottomNavFragment?.setClipUpdated(answer)
            } else {
                AnalyticsUtility.answerTrackEvent(
                    "clip_name_finished",
                    answer,
                    "create"
                )
                BottomNavFragment.bottomNavFragment?.setNewClipAddedInHarklist(answer)
            }

            BottomNavFragment.bottomNavFragment?.clearUpdatedUi()
            // Flags the shared client data as changed so other screens can tell they should
            // reload.
            HarkClient.setDataChanged(true)
            setCreationDoneSuccess(createClipViewModel.suggestedToOther)
            createClipViewModel.suggestedToOther = false
        }
    }

    /**
     * The Intent only carries the result; finish closes the screen straight after setResult, so
     * the caller receives it.
     */
    private fun setCreationDoneSuccess(suggestedToOther: Boolean) {
        Intent().apply {
            putExtra("clip_creation_done", true)
            putExtra("suggested_to_other", suggestedToOther)
            setResult(CREATE_CLIP_RESULT_CODE, this)
            finish()
        }
    }

    private fun setQuestionIdInRequestData(questionId: Int) {
        getCreateClipViewModel()?.createClipRequest?.questionId = questionId
    }

    /**
     * Clearing questionId means a later save must supply a target again. On the harklist or edit
     * path, save re-reads it from createClipData. On the selection path, the user has to pick a
     * harklist again.
     */
    internal fun observeCreateClipFailed(errorMessage: String) {
        if (!createClipViewModel.isResponseConsumed) {
            createClipViewModel.isResponseConsumed = true
            createClipViewModel.suggestedToOther = false
            resetQuestion()
            //Show error message
            Utility.showMessageDialog(
                this,
                getString(R.string.error),
                errorMessage,
                getString(R.string.ok)
            )
        }
    }

    /**
     * States other than show and hide leave the progress bar as it is.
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

    /**
     * Edit mode describes the existing answer and create mode describes the source episode, each
     * tagged with a "mode" entry. Any missing link in the chain yields an empty map.
     */
    private fun getScreenTrackMap(): HashMap<String, Any?> {
        if (getCreateClipData()?.editClip == true) {
            return getCreateClipData()?.answerObj?.let { answer ->
                AnalyticsUtility.getAnswerMapFromAnswer(answer)
                    .also { it["mode"] = "edit" }
            } ?: HashMap()
        }else {
            return getCreateClipData()?.createClipRequest?.podcast?.let { episode ->
                AnalyticsUtility.getEpisodeMapFromEpisodeDetail(episode)
                    .also { it["mode"] = "create" }
            } ?: HashMap()
        }
    }

    /**
     * Uses the same edit/create split as the screen map. Nothing is sent when the needed object is
     * missing.
     */
    private fun sendEventForCreateAndEditCLip(eventName: String) {
        if (getCreateClipData()?.editClip == true) {
            getCreateClipData()?.answerObj?.let {
                AnalyticsUtility.answerTrackEvent(eventName,
                    it, "edit")
            }
        }else {
            getCreateClipData()?.createClipRequest?.podcast?.let { episode ->
                AnalyticsUtility.episodeTrackEvent(eventName, episode, "create")
            }
        }
    }

    /**
     * A questionId of 0 means no target has been chosen, so no request is made.
     */
    private fun hitCreateClipApiOnCondition() {
        getCreateClipViewModel()?.createClipRequest?.let {
            if (it.questionId != 0) {
                createClipViewModel.createClip(it)
            }
        }
    }

    private fun hitUpdateClipApiOnCondition() {
        getCreateClipViewModel()?.createClipRequest?.let {
            if (it.questionId != 0) {
                // Edit mode requires answerId to be set in createClipData, because it is
                // force-unwrapped here.
                createClipViewModel.updateClip(getCreateClipViewModel()?.answerId!!,it)
            }
        }
    }

    /**
     * Sets questionId back to 0, which turns the hit methods below into no-ops until a new target
     * is set.
     */
    private fun resetQuestion() {
        getCreateClipViewModel()?.createClipRequest?.questionId = 0
    }

    /**
     * Copies the fields' current text at save time, so the request matches what is on screen even
     * if a watcher missed a change.
     */
    private fun setTitleInRequest() {
        if (getCreateClipViewModel() != null && getCreateClipViewModel()?.createClipRequest != null) {
            Timber.i("Title: ${binding.titleCustomEditText.getText()}")
            getCreateClipViewModel()?.createClipRequest?.title = binding.titleCustomEditText.getText()
            getCreateClipViewModel()?.createClipRequest?.description =
                binding.descCustomEditText.getText()
        }
    }

    private fun setQuestionIdInRequest(questionId: Int) {
        if (getCreateClipViewModel() != null && getCreateClipViewModel()?.createClipRequest != null) {
            getCreateClipViewModel()?.createClipRequest?.questionId = questionId
        }
    }

    /**
     * The duration shown is endTime minus starTime in seconds. For example, start 30 and end 95
     * gives 65, which is formatted by convertSecondsToMinHour.
     */
    private fun setUiData(image: String?,starTime:Int,endTime:Int,name:String?,desc:String?) {
        image?.let {
            binding.thumbImage.setImageRoundedCorner(
                it, resources.getDimension(
                    R.dimen.dp_6
                ).toInt()
            )
        }
        binding.durationText.text =
            getString(R.string.duration_from_clip, Utility.convertSecondsToMinHour(endTime-starTime))
        binding.albumName.text = name ?: ""
        binding.nameText.text = desc ?: ""
        // The edit fields are filled from the request, not from the name and desc arguments, so
        // edit mode shows the clip's existing title and description.
        binding.descCustomEditText.setText(
            getCreateClipViewModel()?.createClipRequest?.description ?: "")
        binding.titleCustomEditText.setText(getCreateClipViewModel()?.createClipRequest?.title ?: "")
    }

    private fun setListener() {
        binding.recordIntroLayout.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
    }

    private fun topBarSetup() {
        binding.createClipTopBarLyout.removeTopPadding()
        binding.createClipTopBarLyout.setTopbarTitleVisibility(true)
        binding.createClipTopBarLyout.setTopbarTitleText(resources.getString(R.string.name_your_clip))
        binding.createClipTopBarLyout.setListener(this)
    }

    /**
     * The title is limited to 75 characters and the description to 175.
     */
    private fun editTextSetup() {
        binding.titleCustomEditText.setHintText(getString(R.string.name_here))
        binding.titleCustomEditText.maxTextValue(75)

        binding.descCustomEditText.setHintText(getString(R.string.add_description))
        binding.descCustomEditText.maxTextValue(175)
    }

    override fun onBackClick() {
        finish()
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            // When an intro already exists, its content URI is passed on so the recorder opens it
            // for editing. harklist_intro is always false from this screen.
            R.id.recordIntroLayout -> {
                sendEventForCreateAndEditCLip("clip_record_intro_btn_clicked")

                val intent = Intent(this@CreateAndEditClipActivity, RecordIntroActivity::class.java)

                if (getCreateClipViewModel()?.createClipRequest?.podcastIntro != null) {
                    intent.putExtra("edit_intro", true)
                    intent.putExtra("intro_content_uri",getCreateClipViewModel()?.createClipRequest?.podcastIntro?.contentURI)
                }
                intent.putExtra("harklist_intro", false)
                activityResultLauncher.launch(intent)
            }
            R.id.saveButton -> {
                Utility.hideSoftKeyboard(view)
                // Only the podcast's blocking flag is checked, so an article request without a
                // podcast is never blocked here.
                if (isClipBlocked()) {
                    Toast.makeText(
                        this@CreateAndEditClipActivity,
                        HarkClient.getClipBlockingMsg(),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (binding.titleCustomEditText.getText().isNotBlank()) {
                    setTitleInRequest()
                    // When the target is already known, the questionId comes from createClipData,
                    // and a missing or zero value means nothing is sent. Otherwise the user picks
                    // a harklist first, and sending continues in onActivityResult.
                    if (startedFromHarklist() || clipEditing()) {
                        setQuestionIdInRequestData(getCreateClipData()?.questionId ?: 0)
                        if (clipEditing()) {
                            hitUpdateClipApiOnCondition()
                        }else {
                            hitCreateClipApiOnCondition()
                        }
                    } else {
                        val intent =
                            Intent(this@CreateAndEditClipActivity, SelectHarklistActivity::class.java)
                        activityResultLauncher.launch(intent)
                    }

                } else {
                    Utility.showSnackBar(
                        view,
                        getString(R.string.clip_name_blank_message)
                    )
                }
            }
        }
    }

    /**
     * A record-intro result with an "intro" extra replaces the intro with the parsed PodcastIntro.
     * Without that extra the intro is cleared. The icon is refreshed in both cases.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == RecordIntroActivity.RECORD_INTRO_REQUEST) {
            if (result.data != null && result.data?.hasExtra("intro") == true) {
                val introJson = result.data?.getStringExtra("intro")
                Timber.i("introjson:$introJson")
                getCreateClipViewModel()?.createClipRequest?.podcastIntro =
                    Gson().fromJson(introJson, PodcastIntro::class.java)
            } else {
                getCreateClipViewModel()?.createClipRequest?.podcastIntro = null
            }
            getUpdateRecordIcon()
        } else if (result.resultCode == SelectHarklistActivity.SELECT_HARKLIST_REQUEST_CODE) {
            if (result.data != null) {
                if (result.data?.hasExtra("question_id") == true) {
                    createClipViewModel.suggestedToOther =
                        result.data?.getBooleanExtra("suggested_to_other", false)
                            ?: false
                    val questionId =
                        result.data?.getIntExtra("question_id", 0) ?: 0
                    if (questionId != 0) {
                        setQuestionIdInRequestData(questionId)
                        hitCreateClipApiOnCondition()
                    }
                }
            }
        }
    }

    /**
     * The intro duration is converted with toInt, and a null duration is shown as 0 seconds.
     */
    private fun getUpdateRecordIcon() {
        if (getCreateClipViewModel()?.createClipRequest?.podcastIntro != null) {
            binding.mirophoneImage.setImageResource(R.drawable.edit)
            binding.recordIntroText.text = getString(
                R.string.sec_with_intro,
                Utility.convertSecondsToMinHour(
                    getCreateClipViewModel()?.createClipRequest?.podcastIntro!!.duration?.toInt() ?: 0
                )
            )
        } else {
            binding.mirophoneImage.setImageResource(R.drawable.ic_microphone)
            binding.recordIntroText.text = getString(R.string.record_intro)
        }
    }

    /**
     * Missing the extra leaves createClipData unchanged. Parsing uses Gson into CreateClipData.
     */
    private fun setDataFromPreviousScreen() {
        intent?.let {
            if (it.hasExtra(CREATE_CLIP_DATA)) {
                createClipViewModel.createClipData = Gson().fromJson(
                    it.getStringExtra(CREATE_CLIP_DATA), CreateClipData::class.java
                )
            }
        }
    }

    private fun getCreateClipData() = createClipViewModel.createClipData

    /**
     * This is true only when the flag is explicitly true. Any null along the chain counts as not
     * blocked.
     */
    private fun isClipBlocked() = createClipViewModel.createClipData?.createClipRequest?.podcast?.isClippingBlocked == true

    /**
     * Runs on every destroy, including one caused by a configuration change, and tells the player
     * that the clip flow has ended.
     */
    override fun onDestroy() {
        super.onDestroy()
        HarkPlayer.createClipFlowFinished()
    }

}

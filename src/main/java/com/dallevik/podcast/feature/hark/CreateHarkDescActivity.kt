/*
 * Edits the description and background color of a hark on a screen that reuses the create-hark
 * layout, then hands both back to the calling activity as result extras. Starting data comes from
 * intent extras as JSON and strings and is stored in the injected view model. The view model's
 * color list drives the color picker through HarkColorController, and the user's color picks come
 * back through onColorChange. Every exit path (publish, top-bar back and system back) ends in
 * sendResultToPreviousActivity, so the caller always gets a result.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentCreateHarkBinding
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

/**
 * Acts as the top bar's click listener and as the color holder's selection listener, so back taps
 * and color picks both arrive here.
 */
class CreateHarkDescActivity : BaseActivity(), TopBarLayout.TopBarClickListener,
        HarkColorHolder.SelectColorListener {
    /**
     * The string keys serve both the incoming intent extras and the returned result extras, so
     * caller and screen must use the same names.
     */
    companion object {
        const val DESCRIPTION_TEXT_LIMIT = 250
        const val COLOR_JSON = "color_json"
        const val DESCRIPTION_TEXT = "description_text"
        const val SELECTED_COLOR = "selected_color"
        const val QUESTION_JSON = "question_json"
        const val createHarkDescRequestCode = 201
    }
    private val harkColorController by lazy { HarkColorController() }
    /**
     * Obtained from Koin with get(), so its state depends on how that definition is scoped.
     */
    val createHarkViewModel : CreateHarkDescViewModel = get()
    private lateinit var binding: FragmentCreateHarkBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCreateHarkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
        // Runs before getIntentData, so it sees whatever question the view model already held, not
        // the one from this intent.
        descriptionChangeAnalytics()
        topBarSetup()
        setupDescriptionUi()
        editTextSetup()
        setupRecyclerView()
        harkColorController.setSelectColorListener(this)
        // This observer is registered before getIntentData pushes the color list, so the first
        // list update is not missed.
        observe(this,createHarkViewModel.colorListLiveData){observeColorList(it)}
        NetworkModule.internetAvailable.observe(this) { onNetworkChange(it) }
        getIntentData()
        // Must come after getIntentData so the field shows the description passed in by the
        // caller.
        binding.customEditText.setText(createHarkViewModel.description)
        binding.publishButton.setOnClickListener {
            // Only the publish button copies the edited text into the view model, so leaving by
            // back returns the description as it was last stored.
            createHarkViewModel.description = binding.customEditText.getText()
            sendResultToPreviousActivity()
        }
    }

    private fun getIntentData() {
        val colorList = Gson().fromJson<List<Color>>(
            intent.getStringExtra(COLOR_JSON),
            object : TypeToken<List<Color>>() {}.type)
        // Missing description or color extras fall back to empty strings.
        createHarkViewModel.description = intent.getStringExtra(DESCRIPTION_TEXT) ?: ""
        createHarkViewModel.currentSelectedColor = intent.getStringExtra(SELECTED_COLOR) ?: ""
        if (intent.hasExtra(QUESTION_JSON)){
            createHarkViewModel.question =  Gson().fromJson(
            intent.getStringExtra(QUESTION_JSON),
            Question::class.java)
        }
        // Called last because observeColorList reads currentSelectedColor, which must already hold
        // the caller's color.
        createHarkViewModel.setColorList(colorList)
    }

    /**
     * Hides the parts of the shared layout that this editing screen doesn't use and relabels the
     * publish button as save.
     */
    private fun setupDescriptionUi() {
        setViewVisibility(binding.addDescriptionLayout,false)
        setViewVisibility(binding.publicButton,false)
        setViewVisibility(binding.recordIntroLayout,false)
        binding.publishButton.text = getString(R.string.save)
    }

    private fun setupRecyclerView() {
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.colorRecyclerView.adapter = harkColorController.adapter
    }

    /**
     * Applies the stored color to the background and the picker highlight before handing the list
     * to the controller.
     */
    private fun observeColorList(list: ArrayList<Color>){
        changeBackgroundColor(createHarkViewModel.currentSelectedColor)
        harkColorController.changeSelectedColor(createHarkViewModel.currentSelectedColor)
        harkColorController.setCombineItemList(list)
    }

    /**
     * Color.parseColor throws IllegalArgumentException if the string it receives is not a valid
     * color.
     */
    private fun changeBackgroundColor(colorCode : String){
        Utility.changeStateBarColor(this, android.graphics.Color.parseColor(Utility.addHashInColor(colorCode)))
        binding.rootLayout.setBackgroundColor(android.graphics.Color.parseColor(Utility.addHashInColor(colorCode)))
    }

    private fun onNetworkChange(isAvailable : Boolean){
        Timber.i("Network state: $isAvailable")
    }

    private fun loaderStateObserve(state: LoaderState) {
        when (state) {
            LoaderState.SHOW_LOADING -> binding.customProgressBar.showProgressBar()
            LoaderState.HIDE_LOADING -> binding.customProgressBar.hideProgressBar()
            else -> {}
        }
    }

    /**
     * The height change casts the layout params, so the edit text must sit directly in a
     * LinearLayout, or a ClassCastException follows.
     */
    private fun editTextSetup() {
        binding.customEditText.setHintText(getString(R.string.add_description))
        (binding.customEditText.layoutParams as LinearLayout.LayoutParams).height = resources.getDimension(R.dimen.dp_165).toInt()
        // Caps the description at DESCRIPTION_TEXT_LIMIT, which is 250 characters.
        binding.customEditText.maxTextValue(DESCRIPTION_TEXT_LIMIT)
    }

    private fun topBarSetup() {
        binding.harkTopBarLayout.apply {
            setTopbarTitleVisibility(true)
            setShareImageVisibility(false)
            removeTopPadding()
            setTopbarTitleText(resources.getString(R.string.add_description))
            setListener(this@CreateHarkDescActivity)
        }
    }

    override fun onBackClick() {
        sendResultToPreviousActivity()
    }

    /**
     * Logs analytics first, then records the code in the view model, moves the picker highlight
     * and repaints the background and status bar.
     */
    override fun onColorChange(color: Color) {
        colorChangeAnalytics(color)
        createHarkViewModel.changeColor(color.colorCode)
        harkColorController.changeSelectedColor(color.colorCode)
        binding.rootLayout.setBackgroundColor(android.graphics.Color.parseColor(Utility.addHashInColor(color.colorCode)))
        Utility.changeStateBarColor(this, android.graphics.Color.parseColor(Utility.addHashInColor(color.colorCode )))
    }

    /**
     * With a question present the event is logged as an edit of that item, and without one as
     * create mode with the raw color code.
     */
    private fun colorChangeAnalytics(color: Color) {
        if (createHarkViewModel.question!=null){
            AnalyticsUtility.harkItemTrackEvent(
                "playlist_color_change_btn_clicked",
                createHarkViewModel.question,
                "edit",
                color.colorCode
            )
        }else {
            AnalyticsUtility.trackEvent(
                "playlist_color_change_btn_clicked", mapOf(
                    "mode" to "create",
                    "question_edit_color" to color.colorCode

                )
            )
        }
    }

    private fun descriptionChangeAnalytics() {
        if (createHarkViewModel.question!=null){
            AnalyticsUtility.harkItemTrackEvent(
                "playlist_add_description_btn_clicked",
                createHarkViewModel.question,
                "edit"
            )
        }else {
            AnalyticsUtility.trackEvent(
                "playlist_add_description_btn_clicked",
                mapOf(
                    "mode" to "create"
                )
            )
        }
    }

    /**
     * System back sends the result the same way as the top-bar back button.
     */
    override fun onBackPressed() {
        sendResultToPreviousActivity()
    }
    private fun sendResultToPreviousActivity(){
        val intent1 = Intent().apply {
            putExtra(SELECTED_COLOR,createHarkViewModel.currentSelectedColor )
            putExtra(DESCRIPTION_TEXT,createHarkViewModel.description )
        }
        // createHarkDescRequestCode is passed as the result code, so the caller receives 201 as
        // the resultCode.
        setResult(createHarkDescRequestCode,intent1)
        finish()
        // Called after finish() so the exit slides right, the reverse of the slide-left entry set
        // in onCreate.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)

    }
}

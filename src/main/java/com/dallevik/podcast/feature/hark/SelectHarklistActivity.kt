/*
 * Activity that reads reposting and answer details from its launching intent and hands a chosen
 * question back to the screen that started it. Other code writes the public question fields.
 * sendResultToPreviousScreen then packs them into the result and finishes. Back presses take that
 * same path, so every exit returns a result.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.util.Utility

class SelectHarklistActivity : BaseActivity() {

    companion object {
        const val SELECT_HARKLIST_REQUEST_CODE = 444
        const val QUESTION_ID = "question_id"
        const val QUESTION_CREATOR_UID = "question_creator_uid"
        const val QUESTION_CREATOR_NAME = "question_creator_name"
        const val SUGGESTED_TO_OTHER = "suggested_to_other"
        const val REPOSTING_CLIP = "reposting_clip"
        const val ANSWER_ID = "answer_id"
        const val ANSWER_OBJ = "answer_obj"
        private const val CURRENT_SCREEN_NAME = "Select_Harklist"
    }

    var questionCreatorUid: String? = null
    var questionCreatorName: String? = null
    /**
     * Zero means no question was chosen, and then the result intent carries no extras.
     */
    var questionId: Int = 0
    var respostingClip = false
    var answerId = 0
    var answerObj: Answer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_harklist)

        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.currentScreenName, AnalyticsMap.addDataInMap(emptyMap()))
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
        // Missing extras fall back to false and 0.
        respostingClip = intent.getBooleanExtra(REPOSTING_CLIP, false)
        answerId = intent.getIntExtra(ANSWER_ID, 0)
        // The answer arrives as a JSON string and is parsed with Gson. Without this extra,
        // answerObj stays null.
        if (intent.hasExtra(ANSWER_OBJ)){
            answerObj = Gson().fromJson(intent.getStringExtra(ANSWER_OBJ),Answer::class.java)
        }

    }

    /**
     * With questionId 0 the intent stays empty and suggested is dropped. With questionId 12, all
     * four extras are added, and suggested is sent as given.
     */
    fun sendResultToPreviousScreen(suggested: Boolean = false) {
        val intent = Intent()
        if (questionId != 0) {
            intent.putExtra(QUESTION_ID, questionId)
            intent.putExtra(QUESTION_CREATOR_UID, questionCreatorUid)
            intent.putExtra(QUESTION_CREATOR_NAME, questionCreatorName)
            intent.putExtra(SUGGESTED_TO_OTHER, suggested)
        }
        // The result code returned is the constant 444, so the caller has to check for that value.
        setResult(SELECT_HARKLIST_REQUEST_CODE, intent)
        finish()
        // Called after finish so the slide-right animation replaces the default exit transition.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
    }

    /**
     * Super is not called. Closing happens through sendResultToPreviousScreen, so a back press
     * still returns the current selection.
     */
    override fun onBackPressed() {
        sendResultToPreviousScreen()
    }
}

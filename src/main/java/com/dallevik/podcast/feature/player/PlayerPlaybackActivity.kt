/*
 * Lets the user choose a playback speed from eight fixed options and hands the choice back to the
 * caller. On creation it reads the stored speed from SharedPreferenceData under
 * "player_playback_speed" (default 1.0), keeps it in playerPlaybackSpeed and shows the matching
 * row's selector. Tapping a row only moves the selector and updates the field; nothing is stored
 * yet. The top bar's right button writes the field back under the same key and returns it as a
 * RESULT_OK extra. Both back paths close the screen without saving.
 */
package com.dallevik.podcast.feature.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.dallevik.podcast.R
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.ActivityPlayerPlaybackBinding
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility

class PlayerPlaybackActivity: AppCompatActivity(), View.OnClickListener, TopBarLayout.TopBarClickListener {

    private lateinit var binding: ActivityPlayerPlaybackBinding
    /**
     * Speed picked on this screen. The 1.0 initial value is replaced from preferences in onCreate
     * before any tap can happen, and it is the value that saveResultAndFinish persists.
     */
    private var playerPlaybackSpeed: Float = 1.0f

    companion object {
        const val PLAYBACK_SPEED_ACTIVITY_REQUEST_CODE = 111
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding  = ActivityPlayerPlaybackBinding.inflate(layoutInflater)
        setContentView(binding.root )
        Utility.changeStateBarColor(this, resources.getColor(R.color.background_color))
        // Must run after setContentView because it reads binding views. It sets both the field and
        // the visible selector, so the two agree from the start.
        getCurrentSpeedAndMarkSelected()
        topBarSetup()
        setListener()
    }

    private fun topBarSetup() {
        val topBarLayout = binding.topBarLayout
        topBarLayout.removeTopPadding()
        topBarLayout.setRightButtonText(getString(R.string.done))
        topBarLayout.setRightButtonEnable(true)
        topBarLayout.setRightButtonVisibility(true)
        topBarLayout.setRightButtonBackgroundColor(R.color.background_color)
        topBarLayout.setRightButtonTextColor(R.color.black2)
        topBarLayout.setListener(this)
        topBarLayout.setTopbarTitleVisibility(true)
        topBarLayout.setTopbarTitleText(getString(R.string.select_playback_speed))
    }

    /**
     * The right button is labelled with R.string.done and is the only path that saves the chosen
     * speed and returns a result.
     */
    override fun onRightButtonClick() {
        super.onRightButtonClick()
        saveResultAndFinish()
    }

    private fun setListener(){
        binding.speed025.setOnClickListener (this)
        binding.speed05.setOnClickListener (this)
        binding.speed075.setOnClickListener (this)
        binding.speed10.setOnClickListener (this)
        binding.speed125.setOnClickListener (this)
        binding.speed15.setOnClickListener (this)
        binding.speed175.setOnClickListener (this)
        binding.speed20.setOnClickListener (this)
    }

    /**
     * Each branch shows the row's selector and then records the same float, so the visible mark
     * and the stored field stay in step. For example, tapping speed_1_5 shows speed15Selector and
     * sets the field to 1.5. A null view or an id not listed here changes nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when(id) {
            R.id.speed_0_25 -> {
                markSelected(0.25f)
                setCurrentPlayBackSpeed(0.25f)
            }
            R.id.speed_0_5 -> {
                markSelected(0.5f)
                setCurrentPlayBackSpeed(0.5f)
            }
            R.id.speed_0_75 -> {
                markSelected(0.75f)
                setCurrentPlayBackSpeed(0.75f)
            }
            R.id.speed_1_0 -> {
                markSelected(1.0f)
                setCurrentPlayBackSpeed(1.0f)
            }
            R.id.speed_1_25 -> {
                markSelected(1.25f)
                setCurrentPlayBackSpeed(1.25f)
            }
            R.id.speed_1_5 -> {
                markSelected(1.5f)
                setCurrentPlayBackSpeed(1.5f)
            }
            R.id.speed_1_75 -> {
                markSelected(1.75f)
                setCurrentPlayBackSpeed(1.75f)
            }
            R.id.speed_2_0 -> {
                markSelected(2.0f)
                setCurrentPlayBackSpeed(2.0f)
            }

        }
    }

    private fun setCurrentPlayBackSpeed(currentPlaybackSpeed: Float) {
        this.playerPlaybackSpeed = currentPlaybackSpeed
    }

    private fun markUnselected() {
        binding.speed025Selector.setViewVisibility(false)
        binding.speed05Selector.setViewVisibility(false)
        binding.speed075Selector.setViewVisibility(false)
        binding.speed10Selector.setViewVisibility(false)
        binding.speed125Selector.setViewVisibility(false)
        binding.speed15Selector.setViewVisibility(false)
        binding.speed175Selector.setViewVisibility(false)
        binding.speed20Selector.setViewVisibility(false)
    }

    /**
     * All eight selectors are hidden first, so at most one is visible at a time. The float is
     * mapped to a PlaybackSpeed through Utility.getEnumFromPlaybackSpeed. A stored value that maps
     * to none of these cases leaves every selector hidden.
     */
    private fun markSelected(value: Float) {
        markUnselected()
        when(Utility.getEnumFromPlaybackSpeed(value)) {
            PlaybackSpeed.SPEED_0_25 -> {
                binding.speed025Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_0_5 -> {
                binding.speed05Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_0_75 -> {
                binding.speed075Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_1_0 -> {
                binding.speed10Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_1_25 -> {
                binding.speed125Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_1_5 -> {
                binding.speed15Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_1_75 -> {
                binding.speed175Selector.setViewVisibility(true)
            }

            PlaybackSpeed.SPEED_2_0 -> {
                binding.speed20Selector.setViewVisibility(true)
            }

        }
    }

    private fun getCurrentSpeedAndMarkSelected() {
        markUnselected()
        // The 1.0 default applies when no speed has been saved yet. The key must match the one
        // written in saveResultAndFinish, or the saved choice would never be read back.
        val playbackSpeed = SharedPreferenceData.getFloat("player_playback_speed", 1.0f)
        playerPlaybackSpeed = playbackSpeed
        markSelected(playbackSpeed)
    }

    /**
     * Leaves without touching preferences or calling setResult. The caller therefore gets the
     * activity's default cancelled result, and the previously stored speed stays in effect.
     */
    override fun onBackClick() {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun saveResultAndFinish() {
        // Persisting before finish lets the next opening of this screen preselect the same speed.
        // The same float also goes into the result intent under the same key for the caller.
        SharedPreferenceData.setData("player_playback_speed", playerPlaybackSpeed)
        val resultIntent = Intent()
        resultIntent.putExtra("player_playback_speed", playerPlaybackSpeed)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}

/*
 * When shown, the sheet first settles its listener, then reads the stored rate and shows the
 * marker beside it, and only then wires the click handlers. A tap on a rate row saves that rate,
 * tells the listener, logs an analytics event and closes the sheet, while the close icon only
 * closes it. One field holds the current rate, and both the startup read and the click path write
 * it.
 */
package com.dallevik.podcast.feature.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.databinding.FragmentPlayerSpeedBSBinding
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

/**
 * Bottom sheet with five fixed playback rates. A picked rate is saved under
 * "player_playback_speed" and passed to the listener; when none is given, as after recreation, the
 * parent fragment is used if it is one, and with a null listener only the saved value changes.
 */
class PlayerSpeedBSFragment(private var playerSpeedBSFragmentListener: PlayerSpeedBSFragmentListener ?= null) :
    BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreateView; binding force-unwraps this field, so reading binding before that
     * throws.
     */
    private var _binding: FragmentPlayerSpeedBSBinding?=null
    private val binding get() = _binding!!

    /**
     * Replaced by the stored value in onViewCreated and by the picked value on click, so 1.0 only
     * lasts until the view exists.
     */
    private var playerPlaybackSpeed = 1.0f

    override fun getTheme(): Int {
        return R.style.PlaybackBSDialogTheme
    }

    interface PlayerSpeedBSFragmentListener{
        fun onSpeedSelected(speed : Float)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        _binding = FragmentPlayerSpeedBSBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener passed to the constructor wins. Otherwise the safe cast gives null when there
        // is no parent fragment or it does not implement the interface.
        playerSpeedBSFragmentListener = playerSpeedBSFragmentListener ?: parentFragment as? PlayerSpeedBSFragmentListener
        getCurrentSpeedAndMarkSelected()
        setListener()
    }

    private fun markUnselected(){
        binding.speed05Selector.setViewVisibility(false)
        binding.speed10Selector.setViewVisibility(false)
        binding.speed125Selector.setViewVisibility(false)
        binding.speed15Selector.setViewVisibility(false)
        binding.speed20Selector.setViewVisibility(false)
    }

    /**
     * All five markers are hidden first, so at most one is visible afterwards. If the lookup
     * returns a value with no branch here, no marker shows at all.
     */
    private fun markSelected(speed: Float){
        markUnselected()
        when(Utility.getEnumFromPlaybackSpeed(speed)){
            PlaybackSpeed.SPEED_1_0-> binding.speed10Selector.setViewVisibility(true)
            PlaybackSpeed.SPEED_0_5-> binding.speed05Selector.setViewVisibility(true)
            PlaybackSpeed.SPEED_1_25-> binding.speed125Selector.setViewVisibility(true)
            PlaybackSpeed.SPEED_1_5-> binding.speed15Selector.setViewVisibility(true)
            PlaybackSpeed.SPEED_2_0-> binding.speed20Selector.setViewVisibility(true)
            else -> {}
        }
    }

    private fun getCurrentSpeedAndMarkSelected(){
        // 1.0 is used when nothing has been saved yet.
        playerPlaybackSpeed = SharedPreferenceData.getFloat("player_playback_speed", 1.0f)
        markSelected(playerPlaybackSpeed)
    }

    private fun setListener(){
        binding.speed05.setOnClickListener(this)
        binding.speed10.setOnClickListener(this)
        binding.speed125.setOnClickListener(this)
        binding.speed15.setOnClickListener(this)
        binding.speed20.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views with other ids, or a null view, fall through and nothing happens.
        when(v?.id){
            R.id.speed_0_5->setCurrentPlayBackSpeedAndDismiss(0.5f)
            R.id.speed_1_0->setCurrentPlayBackSpeedAndDismiss(1.0f)
            R.id.speed_1_25-> setCurrentPlayBackSpeedAndDismiss(1.25f)
            R.id.speed_1_5-> setCurrentPlayBackSpeedAndDismiss(1.5f)
            R.id.speed_2_0-> setCurrentPlayBackSpeedAndDismiss(2.0f)
            R.id.ivClose-> dismiss()
        }
    }

    /**
     * The rate is saved before the listener runs, so it is already stored when the listener
     * reacts. The logged rate is read from HarkPlayer after the listener call, not taken from
     * speed.
     */
    private fun setCurrentPlayBackSpeedAndDismiss(speed: Float){
        playerPlaybackSpeed = speed
        SharedPreferenceData.setData("player_playback_speed", playerPlaybackSpeed)
        playerSpeedBSFragmentListener?.onSpeedSelected(playerPlaybackSpeed)
        AnalyticsUtility.trackEvent("play_rate_change",
            AnalyticsMap.addDataInMap(mapOf("play_rate" to HarkPlayer.getPlaybackSpeedForAnalytics())))
        dismiss()
    }
}

/*
 * A singleton with no fields; each invocation stores true under the is_play_full_episode_done
 * preference key.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData

internal object PlayFullEpisodeDone : () -> Unit {
    override fun invoke() {
        SharedPreferenceData.setData("is_play_full_episode_done", true)
    }

}

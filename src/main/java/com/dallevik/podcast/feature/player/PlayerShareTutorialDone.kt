/*
 * A singleton with no fields; each invocation stores true under the is_player_share_tutorial_done
 * preference key.
 */
package com.dallevik.podcast.feature.player

import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData

internal object PlayerShareTutorialDone : () -> Unit {
    override fun invoke() {
        SharedPreferenceData.setData("is_player_share_tutorial_done", true)
    }

}

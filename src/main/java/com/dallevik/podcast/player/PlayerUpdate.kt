package com.dallevik.podcast.player

import com.dallevik.podcast.networkmodule.network.responses.Answer

/**
 * Describes a single player event as its state plus only the fields that matter for that state.
 * Each companion factory sets the state and at most one matching field, leaving the rest at their
 * defaults. For example, buffering(true) gives state BUFFERING, buffering true, prepareDuration 0,
 * timeChange 0 and null texts. The title and timeChange fields have no factory and are set only
 * through the constructor.
 */
data class PlayerUpdate(
    val state: PlayerState,
    val buffering: Boolean? = false,
    val errorMessage: String? = null,
    val answer: Answer? = null,
    val prepareDuration: Int? = 0,
    val title: String? = null,
    val timeChange: Long? = 0
) {
    companion object {
        fun completeAudio(): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.COMPLETE_AUDIO)
        }

        fun prepareAudio(prepareDuration: Int): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.PREPARE_AUDIO, prepareDuration = prepareDuration)
        }

        fun onPause(): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.PAUSE)
        }

        fun onPlaying(): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.PLAYING)
        }

        fun buffering(buffering: Boolean): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.BUFFERING, buffering = buffering)
        }

        fun error(errorMessage: String): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.ERROR, errorMessage = errorMessage)
        }

        fun updateAnswer(answer: Answer?): PlayerUpdate {
            return PlayerUpdate(state = PlayerState.UPDATE_ANSWER, answer = answer)
        }
    }
}

/*
 * Runs HarkPlayer against a MusicService that PlayerHost creates and binds before each test and
 * destroys after it, with items fetched from the test API server. One test loads a harklist's
 * clips, steps through them both ways and checks that skipping and seeking stop at the ends.
 * Another plays an episode list through and records each episode that becomes current. A third
 * records the PlayerUpdate states sent while a clip starts, pauses and resumes. HarkPlayer's
 * LiveData outlives each test, so the observers first clear what an earlier test left.
 */
package com.dallevik.podcast.player

import com.dallevik.podcast.StartHost
import com.dallevik.podcast.framework.extensions.clipAudioUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the player's jobs rest on: queue order, skipping at the ends, state and media ids. */
@RunWith(RobolectricTestRunner::class)
class HarkPlayerRulesTest {

    private lateinit var service: MusicService

    @Before
    fun bind() {
        // Read only for its side effect, so the server exists before the service is bound and
        // items are fetched from it.
        StartHost.server
        service = PlayerHost.bindMusicService()
    }

    @After
    fun release() = PlayerHost.releaseMusicService()

    @Test
    fun harklistClipsPlayInOrderAndSkipAndSeekStopAtTheEnds() {
        val harklist = PlayerHost.harklist(10)
        val clips = PlayerHost.clips(harklist)
        assertTrue(clips.size >= 2)
        HarkPlayer.updateAnswerList(clips, 0, harklist, true)
        // Loading the list and binding finish later, so the test idles until HarkPlayer is bound
        // and the first clip is current.
        assertTrue(StartHost.idleUntil { HarkPlayer.mBound && HarkPlayer.currentAnswer?._id == clips[0]._id })
        assertEquals(PlayingItemType.ClipPlaying, HarkPlayer.playingItemType)
        // Skipping forward past the end stops two seconds before it.
        val player = PlayerHost.player(service)
        // The player's duration is not known until the media is prepared, so playUntil moves the
        // clock on until it is positive.
        assertTrue(PlayerHost.playUntil { player.duration > 0 })
        HarkPlayer.forward()
        // For example, forward on a clip 30 000 ms long lands at 28 000 ms.
        assertEquals(player.duration - 2000, player.currentPosition)

        // At index 0, skipToPrevious stays on the first clip.
        HarkPlayer.skipToPrevious()
        assertEquals(0, HarkPlayer.getCurrentPlayingIndex())
        clips.indices.drop(1).forEach { i ->
            HarkPlayer.skipToNext()
            assertEquals(clips[i]._id, HarkPlayer.currentAnswer?._id)
        }
        // Past the last clip, skipToNext stays on that clip and does not wrap to the first.
        HarkPlayer.skipToNext()
        assertEquals(clips.last()._id, HarkPlayer.currentAnswer?._id)
        HarkPlayer.skipToPrevious()
        assertEquals(clips[clips.size - 2]._id, HarkPlayer.currentAnswer?._id)
        assertEquals(HarkPlayer.currentAnswer?.clipAudioUrl, PlayerHost.playingUri())
    }

    @Test
    fun anEpisodeListPlaysThroughInOrderAndStopsAfterTheLast() {
        val episodes = PlayerHost.episodes()
        val played = ArrayList<String?>()
        // A slug is added only when it differs from the last one recorded, so repeated updates for
        // the same episode count once.
        HarkPlayer.currentEpisodeLiveData.observeForever { if (played.lastOrNull() != it?.episodeSlug) played.add(it?.episodeSlug) }
        played.clear() // what an earlier test left playing
        HarkPlayer.updateEpisodeList(episodes, 0)
        // Waits up to 30 000 ms for every episode to have been current and the player to reach
        // STATE_ENDED, which shows it stopped after the last episode.
        assertTrue(PlayerHost.playUntil(30000) {
            played.size == episodes.size && PlayerHost.player(service).playbackState == com.google.android.exoplayer2.Player.STATE_ENDED
        })
        assertEquals(episodes.map { it.episodeSlug }, played)
    }

    @Test
    fun playerEventsBecomePlayerStates() {
        val updates = ArrayList<PlayerUpdate>()
        HarkPlayer.playerStateLiveData.observeForever { updates.add(it) }
        updates.clear() // what an earlier test left
        HarkPlayer.updateAnswerList(PlayerHost.clips(PlayerHost.harklist(10)), 0)
        assertTrue(PlayerHost.playUntil { updates.any { it.state == PlayerState.PLAYING } })
        // Only the updates before the first PLAYING state are checked for the buffering and
        // prepare events.
        val beforePlaying = updates.takeWhile { it.state != PlayerState.PLAYING }
        assertTrue(beforePlaying.any { it.state == PlayerState.BUFFERING && it.buffering == true })
        assertTrue(beforePlaying.any { it.state == PlayerState.PREPARE_AUDIO && it.prepareDuration!! > 0 })
        HarkPlayer.pause()
        // No idling runs between these calls and the reads, so pause and playFromUi must update
        // the state immediately.
        assertEquals(PlayerState.PAUSE, HarkPlayer.playerStateLiveData.value?.state)
        HarkPlayer.playFromUi()
        assertEquals(PlayerState.PLAYING, HarkPlayer.playerStateLiveData.value?.state)
    }
}

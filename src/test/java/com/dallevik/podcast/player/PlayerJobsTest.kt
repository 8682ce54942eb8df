/*
 * Starts MainActivity signed in, waits for the home screen and binds the music service, then
 * drives playback through HarkPlayer, notification actions, a media browser session and the cast
 * converter, checking what the service's Player reports. startApp runs before each test and
 * closeApp after it, so each test gets a fresh activity and service binding. HarkPlayer's fields
 * and live data are process-wide, so they can still hold what an earlier test played.
 * playFirstEpisode is the shared setup step: it queues the episodes, opens the full player and
 * waits until the service's player holds exactly one item.
 */
package com.dallevik.podcast.player

import android.content.Intent
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.cast.CastMediaItemConverter
import com.dallevik.podcast.feature.cast.HarkCastOptionsProvider
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.feature.player.MusicNotificationReceiver
import com.dallevik.podcast.feature.player.PlayerFragment
import com.dallevik.podcast.framework.extensions.clipAudioUrl
import com.dallevik.podcast.framework.extensions.getDownloadedParentImage300
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The player's jobs, each from the app's start against the stand-in API server and its audio. */
@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {

    /**
     * Set in startApp before each test; the controller is kept so closeApp can take the activity
     * through pause, stop and destroy.
     */
    private lateinit var app: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var service: MusicService

    @Before
    fun startApp() {
        StartHost.signIn("ada@example.com")
        app = StartHost.launch()
        activity = app.get()
        // idleUntil pumps the main looper for up to its default 15 seconds until the innermost
        // shown fragment is HomeFragment, so a failed start fails here in setup.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        // Bound only after the home screen shows, and released in closeApp before the activity is
        // destroyed.
        service = PlayerHost.bindMusicService()
    }

    /** Ends the service and the activity, whose screens would otherwise go on observing HarkPlayer. */
    @After
    fun closeApp() {
        // The service is released first; the activity then goes through pause, stop and destroy in
        // lifecycle order.
        PlayerHost.releaseMusicService()
        app.pause().stop().destroy()
    }

    /**
     * Asks PlayerHost on every call instead of keeping the Player in a field.
     */
    private fun player(): Player = PlayerHost.player(service)

    /** Plays the episode list; the audio is short, so by the time this returns it may have moved on. */
    private fun playFirstEpisode(): Player {
        val episodes = PlayerHost.episodes()
        val played = ArrayList<String?>()
        // Records each audio URL the live data reports. The check below only needs the first
        // episode's URL to appear somewhere, not at a given position, because the short audio may
        // already have moved on.
        HarkPlayer.currentEpisodeLiveData.observeForever { played.add(it?.audioUrl) }
        played.clear() // what an earlier test left playing
        // Index 0 starts playback at the first episode of the list.
        HarkPlayer.updateEpisodeList(episodes, 0)
        // The ?. call does nothing when no bottom navigation instance is set.
        BottomNavFragment.bottomNavFragment?.showPlayerFragment(openFullPlayerView = true)
        // The condition needs HarkPlayer bound and exactly one media item in the service's player,
        // not the episode list's size.
        assertTrue(StartHost.idleUntil { HarkPlayer.mBound && player().mediaItemCount == 1 })
        assertTrue(played.contains(episodes[0].audioUrl))
        // HarkPlayer's current episode and the uri the player loaded must agree; each !! fails the
        // test if nothing is loaded.
        assertEquals(HarkPlayer.currentEpisode!!.audioUrl, player().currentMediaItem!!.localConfiguration!!.uri.toString())
        return player()
    }

    @Test
    fun episodePlaysInTheServiceAndShowsInMiniAndFullPlayer() {
        val player = playFirstEpisode()
        assertTrue(player.playWhenReady)
        assertEquals(PlayingItemType.EpisodePlaying, HarkPlayer.playingItemType)
        assertEquals(HarkPlayer.currentEpisode, HarkPlayer.currentEpisodeLiveData.value)
        // Waits for the mini player view in the activity; the full player is checked as a
        // PlayerFragment among the bottom navigation's children.
        assertTrue(StartHost.idleUntil { activity.findViewById<android.view.View>(R.id.bottomPlayerView).visibility == android.view.View.VISIBLE })
        val bottomNav = BottomNavFragment.bottomNavFragment!!
        assertTrue(bottomNav.childFragmentManager.fragments.any { it is PlayerFragment })

        // The speed is read back without idling, so the change must reach the service's player at
        // once.
        HarkPlayer.setPlaybackSpeed(1.5f)
        assertEquals(1.5f, player.playbackParameters.speed)
        HarkPlayer.pause()
        // The result is not asserted here; the next line checks after idling up to the timeout.
        StartHost.idleUntil { !player.playWhenReady }
        assertFalse(player.playWhenReady)
    }

    @Test
    fun notificationActionsControlPlayback() {
        val player = playFirstEpisode()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Calls the receiver directly with the action as its ACTION extra, so no broadcast
        // delivery or intent filter is involved.
        fun send(action: String) = MusicNotificationReceiver().onReceive(context, Intent().putExtra("ACTION", action))

        assertTrue(player.playWhenReady)
        // The same PLAY action toggles: sent while playing it pauses, and sent again it resumes.
        send("PLAY")
        // Runs what the receiver posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
        send("PLAY")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun androidAutoBrowsesTheLibraryDownToAHarklistsClips() {
        val browser = PlayerHost.connectMediaBrowser(activity)
        // Subscribes to one node and idles until its children arrive; items stays null until
        // onChildrenLoaded runs, so a node that never loads fails after 15 seconds.
        fun children(parentId: String): List<MediaBrowserCompat.MediaItem> {
            var items: List<MediaBrowserCompat.MediaItem>? = null
            browser.subscribe(parentId, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>) { items = children }
            })
            assertTrue(StartHost.idleUntil { items != null })
            return items!!
        }
        val root = children(browser.root)
        // The root must list these five nodes in this order, each id made by getIdWithParentId
        // from HARK_ROOT and a fixed name.
        assertEquals(
            listOf("__HOME__", "__BOOKMARKED__", "__HARKLISTS__", "__EPISODES__", "__DOWNLOADS__")
                .map { MusicService.getIdWithParentId(MusicService.HARK_ROOT, it) },
            root.map { it.mediaId }
        )
        // root[2] is the harklists node, by the order asserted above; its first child is one
        // harklist.
        val harklist = children(root[2].mediaId!!).first()
        assertTrue(harklist.isBrowsable)
        val clip = children(harklist.mediaId!!).first()
        assertTrue(clip.isPlayable)
        // A clip's id is its harklist's id followed by the separator; the part after the last
        // separator names the clip.
        assertTrue(clip.mediaId!!.startsWith(harklist.mediaId!! + MusicService.HARK_SEPARATOR))

        PlayerHost.playFromMediaId(service, clip.mediaId!!)
        val clipId = AutoTypeId(clip.mediaId!!.split(MusicService.HARK_SEPARATOR).last()).id
        // Waits up to 5 seconds, shorter than the default, for the answer with that id to be
        // current and loaded as the single item.
        assertTrue(StartHost.idleUntil(5000) { HarkPlayer.currentAnswer?._id?.toString() == clipId && player().mediaItemCount == 1 })
        assertEquals(HarkPlayer.currentAnswer?.clipAudioUrl, PlayerHost.playingUri())
    }

    @Test
    fun castConverterTurnsThePlayingItemIntoACastItem() {
        val player = playFirstEpisode()
        val options = HarkCastOptionsProvider().getCastOptions(activity)
        assertEquals(activity.getString(R.string.cast_app_id), options.receiverApplicationId)
        // Converts the service player's current item; the asserts expect the episode's audio URL
        // as contentId, its name as title and its downloaded parent image as the only image.
        val queueItem = CastMediaItemConverter().toMediaQueueItem(player.currentMediaItem!!)
        assertEquals(HarkPlayer.currentEpisode!!.audioUrl, queueItem.media!!.contentId)
        assertEquals(HarkPlayer.currentEpisode!!.name, queueItem.media!!.metadata!!.getString(com.google.android.gms.cast.MediaMetadata.KEY_TITLE))
        assertEquals(HarkPlayer.currentEpisode!!.getDownloadedParentImage300(), queueItem.media!!.metadata!!.images.single().url.toString())
    }
}

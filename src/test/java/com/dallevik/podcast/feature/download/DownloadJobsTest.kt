/*
 * Robolectric tests of episode and harklist downloads, started from the home screen and checked
 * through DownloadHelper and the library's downloads tab. Each test clears DownloadHelper's
 * process-wide state in @Before, signs in, waits for HomeFragment and binds the download service.
 * The test plays DownloadManager's part through ShadowDownloadManager: it waits for the app to
 * enqueue a request, then writes status and byte counts itself or fetches the URL into the
 * destination with finishRequests. It polls DownloadHelper with StartHost.idleUntil for the
 * outcome. The tests cover progress, the limit on parallel downloads with its waiting queue,
 * failure, pause, offline playback and removal.
 */
package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.home.HarklistDetailFragment
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.feature.library.MyLibraryFragment
import com.dallevik.podcast.feature.podcast.RoundedEpisodeItemHolder_
import com.dallevik.podcast.framework.extensions.downloadableItem
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayerHost
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads from the app's start. The test acts as the device's DownloadManager: it fetches each
 * enqueued request from the stand-in server into the request's destination and reports its status.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {

    /**
     * The application context, used for the system services and the app's external files
     * directory.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so every use wraps whichever DownloadManager service the context returns at that
     * moment instead of holding one.
     */
    private val downloads: ShadowDownloadManager get() = shadowOf(context.getSystemService(DownloadManager::class.java))
    /**
     * Both lateinit fields are set in startApp, before any test body runs.
     */
    private lateinit var activity: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun startApp() {
        // DownloadHelper is process-wide; each test starts from a fresh process's state.
        DownloadHelper.downloadingEpisodeMap.clear()
        DownloadHelper.waitingEpisodeQueue.clear()
        DownloadHelper.downloadedEpisodes.clear()
        DownloadHelper.getFailedChildItems().clear()
        // Reflection reaches the private mDownloadBound flag and sets it to false, so no bound
        // state from an earlier test carries into this one.
        DownloadHelper::class.java.getDeclaredField("mDownloadBound").apply { isAccessible = true }.set(DownloadHelper, false)
        // The device's free space (Robolectric's StatFs reports none).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 4_000_000, 4_000_000)
        // The sign-in happens before launch so the activity starts signed in. Waiting for
        // HomeFragment matters because the tests start their downloads through its callbacks.
        StartHost.signIn("ada@example.com")
        activity = StartHost.launch().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        home = StartHost.shownFragments(activity).last() as HomeFragment
        // The download service is bound only after the home screen is showing.
        PlayerHost.bindDownloadService()
    }

    /** The music service a test played with goes, as the player tests leave it. */
    @After
    fun release() = PlayerHost.releaseMusicService()

    /**
     * Null when the manager holds no request with that id, for example after a cancel removed it.
     * Otherwise it returns the shadow, whose status and sizes the tests write directly.
     */
    private fun request(id: Long) = downloads.getRequest(id)?.let { shadowOf(it) }

    /** The DownloadManager request of an episode's audio, once the app has enqueued it. */
    private fun audioRequest(itemId: String) = DownloadHelper.downloadingEpisodeMap[itemId]?.downloadId?.let { request(it) }
        ?.takeIf { it.uri.toString() == itemId }

    /** Does what DownloadManager does with each request still pending: fetches it into its file. */
    private fun finishRequests(status: Int = DownloadManager.STATUS_SUCCESSFUL, only: Long? = null) {
        // Request ids are probed from 0 through 64 inclusive, so a request with a higher id would
        // never be finished.
        for (id in 0L..64L) {
            // Only requests with status 0 or running are handled, filtered to one id when only is
            // given. Finished, failed and paused requests are skipped, which is why the pause test
            // sets its request back to running before finishing it.
            val request = request(id)?.takeIf { it.status in listOf(0, DownloadManager.STATUS_RUNNING) && (only == null || only == id) } ?: continue
            // A real HTTP fetch of the enqueued URI from the server.
            val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
            // If a status other than success is asked for, or the response is not 200 (a 404, for
            // example), the request is marked failed without reading the body.
            if (status == DownloadManager.STATUS_SUCCESSFUL && connection.responseCode == 200) {
                val bytes = connection.inputStream.use { it.readBytes() }
                // The destination must be a file path. Its parent folders are created first so the
                // write does not fail on a new directory.
                File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                // Total and received bytes are set equal, so the app's progress reads the download
                // as complete.
                request.totalSize = bytes.size.toLong()
                request.bytesSoFar = bytes.size.toLong()
                request.status = DownloadManager.STATUS_SUCCESSFUL
            } else {
                request.status = DownloadManager.STATUS_FAILED
            }
            connection.disconnect()
        }
    }

    @Test
    fun episodeDownloadsShowsProgressListsPlaysOfflineAndIsRemoved() {
        // The first episode from PlayerHost.
        val episode = PlayerHost.episodes()[0]
        val id = episode.downloadableItem.id
        // The episode card's download button.
        home.onDownloadEpisode(episode, false)
        // audioRequest matches only when the request's URI string equals the item id, so this also
        // checks that the episode's audio URL is what was enqueued.
        assertTrue(StartHost.idleUntil { audioRequest(id) != null })
        assertTrue(DownloadHelper.isDownloading(id))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // The app has to have posted a notification whose text includes the episode's name.
        assertTrue(notifications.allNotifications.any { it.extras.getCharSequence("android.text").toString().contains(episode.name!!) })

        // Half the bytes arrive: the progress shows on the downloading item.
        audioRequest(id)!!.apply { totalSize = 200; bytesSoFar = 100; status = DownloadManager.STATUS_RUNNING }
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.getDownloadItemInfo(id)?.downloadedBytes == 100L })
        // Every pending request is fetched, and DownloadHelper must then record the episode as
        // downloaded.
        finishRequests()
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.isDownloaded(id) })
        val audio = File(DownloadHelper.getDownloadedEpisode(id)!!.audioPath)
        // The downloaded file must sit under the app's external downloads directory and be larger
        // than 44 bytes.
        assertTrue(audio.length() > 44 && audio.path.startsWith(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path))

        // The library's downloads tab lists it.
        var listed: RoundedEpisodeItemHolder_? = null
        // The predicate stores the matching list model in listed, so the play and remove steps
        // below use the same episode data the tab shows.
        val downloadFragment = openDownloadsTab { fragment ->
            listed = models(fragment.requireView()).filterIsInstance<RoundedEpisodeItemHolder_>()
                .firstOrNull { it.episodeData.episodeSlug == episode.episodeSlug }
            listed != null
        }

        // Its play button plays the file.
        PlayerHost.bindMusicService()
        // Position 0 is passed along with the episode.
        downloadFragment.onEpisodePlayButtonClick(listed!!.episodeData, 0)
        assertTrue(StartHost.idleUntil { HarkPlayer.mBound && PlayerHost.playingUri() != null })
        // Playback must use the local file's URI, not the episode's remote URL.
        assertEquals(Uri.fromFile(audio).toString(), PlayerHost.playingUri())

        // Its download button, now a remove button, asks first; yes removes the files.
        downloadFragment.onDownloadEpisode(listed!!.episodeData, true)
        assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The positive button confirms the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        assertTrue(StartHost.idleUntil { !DownloadHelper.isDownloaded(id) })
        // Removal deletes the file from disk, not just the helper's record.
        assertFalse(audio.exists())
    }

    @Test
    fun twoDownloadAtOnceTheNextWaitsAndFailuresAndRemovalsFreeTheirPlace() {
        // Three episodes, so one more than the number allowed to download at once.
        val episodes = PlayerHost.episodes().take(3)
        val ids = episodes.map { it.downloadableItem.id }
        // One tap after another, as a user does: the first two start, the third waits.
        home.onDownloadEpisode(episodes[0], false)
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloading(ids[0]) })
        home.onDownloadEpisode(episodes[1], false)
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloading(ids[1]) })
        home.onDownloadEpisode(episodes[2], false)
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloadInWaiting(ids[2]) })
        // The requests of the first two must both be enqueued before the third is checked again.
        assertTrue(StartHost.idleUntil { audioRequest(ids[0]) != null && audioRequest(ids[1]) != null })
        assertTrue(DownloadHelper.isDownloadInWaiting(ids[2]))
        assertFalse(DownloadHelper.isDownloading(ids[2]))

        // A failed download is kept as failed and the waiting one starts in its place.
        audioRequest(ids[1])!!.status = DownloadManager.STATUS_FAILED
        // Polled together: the failure has to be recorded and also free a slot that the waiting
        // third download takes.
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.isFailedDownload(ids[1]) && audioRequest(ids[2]) != null })
        // Neither condition may hold: the failed one is no longer downloading, and the third has
        // left the waiting queue.
        assertFalse(DownloadHelper.isDownloading(ids[1]) || DownloadHelper.isDownloadInWaiting(ids[2]))

        // Removing a running download cancels its request; removing a failed one forgets it.
        val running = audioRequest(ids[2])!!.id
        // removeDownload suspends, so runBlocking waits for it to finish before the assertions.
        runBlocking { DownloadHelper.removeDownload(ids[2]) }
        assertFalse(DownloadHelper.isDownloading(ids[2]))
        // Removing the running download cancels its request, so the manager no longer holds that
        // id.
        assertNull(request(running))
        runBlocking { DownloadHelper.removeDownload(ids[1]) }
        assertFalse(DownloadHelper.isFailedDownload(ids[1]))

        // Only the first episode's request is finished, so no other request changes.
        finishRequests(only = audioRequest(ids[0])!!.id)
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.isDownloaded(ids[0]) && !DownloadHelper.isDownloading(ids[0]) })
    }

    @Test
    fun aPausedDownloadIsNotFailedWhenAnotherFinishesAndCompletesLater() {
        val episodes = PlayerHost.episodes().take(2)
        val ids = episodes.map { it.downloadableItem.id }
        home.onDownloadEpisode(episodes[0], false)
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloading(ids[0]) })
        home.onDownloadEpisode(episodes[1], false)
        assertTrue(StartHost.idleUntil { audioRequest(ids[0]) != null && audioRequest(ids[1]) != null })

        // The second pauses (as when waiting for a network); the first then finishes.
        audioRequest(ids[1])!!.status = DownloadManager.STATUS_PAUSED
        // The helper must have read the paused status before the other download finishes.
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.getDownloadItemInfo(ids[1])?.status == DownloadManager.STATUS_PAUSED })
        // Only the first request is finished; finishRequests would skip the paused one anyway.
        finishRequests(only = audioRequest(ids[0])!!.id)
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.isDownloaded(ids[0]) })
        // This wait is expected to time out. It gives false only if, for the whole wait of 3000,
        // the second episode neither turned failed nor stopped downloading.
        assertFalse(StartHost.idleUntil(3000) { DownloadHelper.isFailedDownload(ids[1]) || !DownloadHelper.isDownloading(ids[1]) })

        // Once it resumes, it finishes.
        audioRequest(ids[1])!!.status = DownloadManager.STATUS_RUNNING
        // Resuming alone does not complete the download; the fetch has to run as well.
        finishRequests(only = audioRequest(ids[1])!!.id)
        assertTrue(StartHost.idleUntil(5000) { DownloadHelper.isDownloaded(ids[1]) })
    }

    @Test
    fun harklistDownloadKeepsItsQuestionAndClipsInTheDatabasePlaysOfflineAndIsRemoved() {
        // Small wonders, whose clip has no recorded intro, downloaded from its detail screen's top bar.
        home.openHarklistDetailFragment("harklist-11")
        var detail: HarklistDetailFragment? = null
        // Waits for a HarklistDetailFragment whose view model has loaded the question, and keeps
        // that fragment in detail.
        assertTrue(StartHost.idleUntil { (StartHost.shownFragments(activity).lastOrNull() as? HarklistDetailFragment)?.takeIf { it.harkDetailViewModel.question != null }?.also { detail = it } != null })
        val harklist = detail!!.harkDetailViewModel.question!!
        // The top bar's download button.
        detail!!.requireView().findViewById<View>(R.id.ivTopbarDownload).performClick()
        // Each poll calls finishRequests first, so requests that appear while waiting are fetched
        // on a later poll. Polling stops once harklist 11 counts as downloaded or after 20000.
        assertTrue(StartHost.idleUntil(20000) { finishRequests(); runBlocking { DownloadHelper.isHarklistDownloaded(11) } })
        val clips = runBlocking { DownloadHelper.getDownloadedClips(11) }
        // Exactly one clip, id 102, is stored for the harklist.
        assertEquals(listOf(102), clips.map { it.id }.sorted())
        // Each stored clip has an audio file larger than 44 bytes and an intro file on disk.
        assertTrue(clips.all { File(it.audioPath!!).length() > 44 && File(it.introPath!!).exists() })

        // The downloads tab plays it from the files.
        val downloadFragment = openDownloadsTab { fragment -> fragment.downloadViewModel.combineAllDownloadItemLiveData.value.orEmpty().any { it.question?._id == 11 } }
        PlayerHost.bindMusicService()
        downloadFragment.playDownloadedHarklist(11)
        assertTrue(StartHost.idleUntil { HarkPlayer.mBound && PlayerHost.playingUri() != null })
        // Only the scheme is checked: playback must come from a file on disk.
        assertEquals("file", Uri.parse(PlayerHost.playingUri()).scheme)

        // Its download button, now a remove button, asks first; yes deletes its files and rows.
        downloadFragment.onDownloadHarklistClick(harklist)
        assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        // Removal must clear both the downloaded flag and the stored clip rows.
        assertTrue(StartHost.idleUntil { runBlocking { !DownloadHelper.isHarklistDownloaded(11) && DownloadHelper.getDownloadedClips(11).isEmpty() } })
        // The audio files recorded before removal must be gone from disk.
        assertTrue(clips.none { File(it.audioPath!!).exists() })
    }

    /** Opens the library's downloads tab and waits until its list holds what [shows] looks for. */
    private fun openDownloadsTab(shows: (DownloadFragment) -> Boolean): DownloadFragment {
        // The library is reached through the bottom navigation, as a user would do it.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.library
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is MyLibraryFragment })
        val library = StartHost.shownFragments(activity).last() as MyLibraryFragment
        // This wait is not asserted. If the tabs never reach four, getTabAt(3) on the next line
        // gives null and !! throws.
        StartHost.idleUntil { library.view?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount == 4 }
        // Index 3 is the fourth tab.
        library.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        var shown: DownloadFragment? = null
        assertTrue(StartHost.idleUntil {
            // Only a DownloadFragment that has its view is taken, so a fragment that is attached
            // but not yet created is skipped until a later poll.
            shown = library.childFragmentManager.fragments.firstOrNull { it is DownloadFragment && it.view != null } as DownloadFragment?
            shown?.let(shows) == true
        })
        // shown is non-null here, because the assertion above passes only when the predicate
        // returned true for a fragment.
        return shown!!
    }

    /**
     * Gathers the Epoxy models shown under a view, for checks on what a list displays.
     */
    private fun models(view: View): List<com.airbnb.epoxy.EpoxyModel<*>> {
        val recyclers = ArrayList<RecyclerView>()
        // Walks the whole tree depth-first, so lists nested inside other lists are found too.
        fun collect(v: View) {
            if (v is RecyclerView) recyclers.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        // Lists whose adapter is not an Epoxy controller adapter are skipped. copyOfModels returns
        // a snapshot of each adapter's models in order.
        return recyclers.mapNotNull { it.adapter as? EpoxyControllerAdapter }.flatMap { it.copyOfModels }
    }
}

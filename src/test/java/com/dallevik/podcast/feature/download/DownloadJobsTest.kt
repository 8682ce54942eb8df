package com.dallevik.podcast.feature.download

import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.framework.extensions.downloadableItem
import com.dallevik.podcast.framework.extensions.getDownloadableContainerItem
import com.dallevik.podcast.framework.extensions.setDownloadedData
import com.dallevik.podcast.networkmodule.db.DatabaseBuilder
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayerHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Downloads, from the app's start: DownloadManager requests finish when the test marks them done. */
@RunWith(RobolectricTestRunner::class)
class DownloadJobsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val downloadManager get() = context.getSystemService(DownloadManager::class.java)

    @Before
    fun startApp() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4_000_000, 4_000_000, 4_000_000)
        StartHost.signIn("ada@example.com")
        val activity = StartHost.launch().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        PlayerHost.bindDownloadService()
    }

    /** Finishes every enqueued request as DownloadManager would: the file is written, the row is successful. */
    private fun finishRequests() {
        val shadow = shadowOf(downloadManager)
        for (id in 0L..shadow.requestCount + 5L) {
            val request = shadow.getRequest(id) ?: continue
            val shadowRequest = shadowOf(request)
            if (shadowRequest.status == DownloadManager.STATUS_SUCCESSFUL) continue
            shadowRequest.destination?.path?.let { File(it).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(64)) }
            shadowRequest.status = DownloadManager.STATUS_SUCCESSFUL
        }
    }

    private fun enqueued(id: String) = DownloadHelper.downloadingEpisodeMap[id]?.let { shadowOf(downloadManager).getRequest(it.downloadId) } != null

    @Test
    fun episodeDownloadsShowsListsPlaysOfflineAndIsRemoved() {
        val episode = PlayerHost.episodes()[0]
        val item = episode.downloadableItem
        BottomNavFragment.bottomNavFragment!!.downloadAndDeleteChild(item, object : DownloadHelper.DownloadDeleteListener {})
        assertTrue(StartHost.idleUntil { enqueued(item.id) })
        assertTrue(DownloadHelper.isDownloading(item.id))
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty())

        finishRequests()
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloaded(item.id) })
        val audio = File(DownloadHelper.getDownloadedEpisode(item.id)!!.audioPath)
        assertTrue(audio.exists() && audio.path.startsWith(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path))

        val viewModel = GlobalContext.get().get<DownloadViewModel>()
        viewModel.fetchDownloadedData()
        assertTrue(StartHost.idleUntil {
            viewModel.combineAllDownloadItemLiveData.value.orEmpty().any { it.episodeDetail?.episodeSlug == episode.episodeSlug }
        })

        PlayerHost.bindMusicService()
        episode.setDownloadedData()
        HarkPlayer.updateEpisodeList(arrayListOf(episode), 0)
        assertTrue(StartHost.idleUntil { HarkPlayer.mBound && HarkPlayer.currentEpisode == episode })
        assertEquals("file", PlayerHost.playingUri()?.let { android.net.Uri.parse(it).scheme })

        runBlocking { DownloadHelper.removeDownload(item.id) }
        assertFalse(DownloadHelper.isDownloaded(item.id))
        assertFalse(audio.exists())
    }

    @Test
    fun twoEpisodesDownloadAtOnceAndTheThirdWaits() {
        val items = PlayerHost.episodes().take(3).map { it.downloadableItem }
        items.forEach { BottomNavFragment.bottomNavFragment!!.downloadAndDeleteChild(it, object : DownloadHelper.DownloadDeleteListener {}) }
        assertTrue(StartHost.idleUntil { enqueued(items[0].id) && enqueued(items[1].id) && DownloadHelper.isDownloadInWaiting(items[2].id) })
        assertFalse(DownloadHelper.isDownloading(items[2].id))

        finishRequests()
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloaded(items[0].id) && DownloadHelper.isDownloaded(items[1].id) && enqueued(items[2].id) })
        assertFalse(DownloadHelper.isDownloadInWaiting(items[2].id))
        finishRequests()
        assertTrue(StartHost.idleUntil { DownloadHelper.isDownloaded(items[2].id) })
        runBlocking { DownloadHelper.removeAllDownloadedEpisodes() }
    }

    @Test
    fun harklistDownloadKeepsItsQuestionAndAnswersInTheDatabase() {
        val harklist = PlayerHost.harklist(10)
        GlobalScope.launch(Dispatchers.IO) { DownloadHelper.downloadHarklist(harklist.getDownloadableContainerItem()) }
        assertTrue(StartHost.idleUntil(30000) { finishRequests(); runBlocking { DownloadHelper.isHarklistDownloaded(10) } })
        val db = DatabaseBuilder.getInstance(context)
        runBlocking {
            assertNotNull(db.questionDao().getQuestion(10))
            assertEquals(harklist.recentAnswers!!.map { it._id }.toSet(), db.answerDao().getAll(10).map { it.id }.toSet())
        }
        runBlocking { DownloadHelper.removeHarklist(10) }
        assertFalse(runBlocking { DownloadHelper.isHarklistDownloaded(10) })
    }
}

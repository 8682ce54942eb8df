package com.dallevik.podcast.player

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.google.android.exoplayer2.Player
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL

/** Test-side wiring: MusicService bound as Android binds it, and items read from the stand-in server. */
object PlayerHost {

    /** Creates MusicService and registers its binder, so HarkPlayer's bindService reaches it. */
    fun bindMusicService(): MusicService {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        HarkPlayer.unbindPlayerService()
        // One service at a time, as on a device: the one from an earlier test no longer reports.
        HarkPlayer.musicService?.removeMusicServiceListener(HarkPlayer)
        val controller = Robolectric.buildService(MusicService::class.java).create()
        val service = controller.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent())
        )
        return service
    }

    /**
     * Like StartHost.idleUntil, but the clock moves on too, so the player's own timed work runs and
     * the audio plays (about ten times faster than real time).
     */
    fun playUntil(timeoutMs: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(5)
        }
        return condition()
    }

    /** Connects a media browser, as Android Auto does, to the service bound by bindMusicService. */
    fun connectMediaBrowser(context: android.content.Context): android.support.v4.media.MediaBrowserCompat {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = HarkPlayer.musicService!!
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java),
            service.onBind(Intent(androidx.media.MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        var connected = false
        val browser = android.support.v4.media.MediaBrowserCompat(context, ComponentName(app, MusicService::class.java),
            object : android.support.v4.media.MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() { connected = true }
            }, null)
        browser.connect()
        StartHost.idleUntil { connected }
        return browser
    }

    /** Creates HarkDownloadService and registers its binder for DownloadHelper's bindService. */
    fun bindDownloadService() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = Robolectric.buildService(com.dallevik.podcast.feature.download.HarkDownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, com.dallevik.podcast.feature.download.HarkDownloadService::class.java), service.onBind(Intent())
        )
    }

    /** The uri the playing item came from, as MusicService handed it to the player. */
    fun playingUri(): String? = HarkPlayer.musicService?.let { player(it).currentMediaItem?.localConfiguration?.uri?.toString() }

    /** The player MusicService drives, read through its media session connector's player. */
    fun player(service: MusicService): Player {
        val field = MusicService::class.java.getDeclaredField("currentPlayer").apply { isAccessible = true }
        return field.get(service) as Player
    }

    private fun get(path: String): String {
        val connection = URL(StartHost.server.let { System.getProperty("podcast.api.baseUrl") } + path).openConnection() as HttpURLConnection
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    fun episodes(): ArrayList<EpisodeDetail> =
        Gson().fromJson(get("api/v0/external/search-episode?qs=e"), object : TypeToken<ArrayList<EpisodeDetail>>() {}.type)

    fun harklist(id: Int): Question = Gson().fromJson(get("api/v0/questions/$id?withAnswers=true"), Question::class.java)

    fun clips(harklist: Question): ArrayList<Answer> = ArrayList(harklist.recentAnswers!!)
}

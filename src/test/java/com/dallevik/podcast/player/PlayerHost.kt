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
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import org.robolectric.android.controller.ServiceController
import java.net.HttpURLConnection
import java.time.Duration
import java.net.URL

/** Test-side wiring: MusicService bound as Android binds it, and items read from the stand-in server. */
object PlayerHost {

    private var controller: ServiceController<MusicService>? = null

    /** Creates MusicService and registers its binder, so HarkPlayer's bindService reaches it. */
    fun bindMusicService(): MusicService {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        releaseMusicService()
        val service = Robolectric.buildService(MusicService::class.java).create().also { controller = it }.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent())
        )
        return service
    }

    /**
     * Stops the service as the notification's DELETE does, then destroys it as Android does once it
     * is stopped and unbound, so its player is released and nothing of it reaches the next test.
     */
    fun releaseMusicService() {
        HarkPlayer.stopMusicService()
        HarkPlayer.unbindPlayerService()
        controller?.destroy()
        controller = null
    }

    /**
     * Hands playFromMediaId to MusicService's session as Android's media session service does for a
     * controller such as Android Auto; under Robolectric no session service carries a controller's call.
     */
    fun playFromMediaId(service: MusicService, mediaId: String) {
        val compat = MusicService::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }.get(service)
        val session = (compat as MediaSessionCompat).mediaSession as MediaSession
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
        stub.javaClass.getDeclaredMethod("onPlayFromMediaId", String::class.java, Int::class.java, Int::class.java,
            String::class.java, Bundle::class.java).apply { isAccessible = true }
            .invoke(stub, "com.google.android.projection.gearhead", Process.myPid(), Process.myUid(), mediaId, null)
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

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
import java.net.HttpURLConnection
import java.net.URL

/** Test-side wiring: MusicService bound as Android binds it, and items read from the stand-in server. */
object PlayerHost {

    /** Creates MusicService and registers its binder, so HarkPlayer's bindService reaches it. */
    fun bindMusicService(): MusicService {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        HarkPlayer.unbindPlayerService()
        val controller = Robolectric.buildService(MusicService::class.java).create()
        val service = controller.get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent())
        )
        return service
    }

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
        Gson().fromJson(get("api/v0/external/search-episode?qs="), object : TypeToken<ArrayList<EpisodeDetail>>() {}.type)

    fun harklist(id: Int): Question = Gson().fromJson(get("api/v0/questions/$id?withAnswers=true"), Question::class.java)

    fun clips(harklist: Question): ArrayList<Answer> = ArrayList(harklist.recentAnswers!!)
}

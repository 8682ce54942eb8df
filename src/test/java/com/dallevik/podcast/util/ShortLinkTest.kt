/*
 * Checks that an episode share link copied to the clipboard resolves back to that episode's path.
 * Firebase gets minimal options only when no app exists yet. Utility then copies the link, the
 * main looper is idled so posted work finishes, and getDynamicLink reads the deep link back from
 * the copied URI.
 */
package com.dallevik.podcast.util

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Runs under the plain Application, so the app's own start is skipped and the test sets up
 * Firebase itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShortLinkTest {

    @Test
    fun copiedEpisodeLinkOpensThatEpisodeAgain() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The app's Firebase settings file is not part of the project, so the test names one.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
            )
        }
        // The assertion checks only the path built from podcastSlug and episodeSlug.
        val episode = EpisodeDetail(href = "", audioUrl = "", podcastSlug = "daily-news", episodeSlug = "ep-42")

        // With copyLink = true the link goes to the system clipboard, where the step after idling
        // reads it.
        Utility.generateDynamicLinkOfEpisodeShare(context, episode, null, copyLink = true)
        shadowOf(Looper.getMainLooper()).idle()
        // The clipboard's first item's text is parsed back into a Uri.
        val shared = Uri.parse(context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        var opened: Uri? = null
        Firebase.dynamicLinks.getDynamicLink(Intent(Intent.ACTION_VIEW, shared))
            .addOnSuccessListener { opened = it?.link }
        shadowOf(Looper.getMainLooper()).idle()
        // The deep-link router opens /p/<podcast>/<episode> links of this host as that episode.
        assertEquals("podcasts.example", opened!!.host)
        assertEquals(listOf("p", "daily-news", "ep-42"), opened!!.pathSegments)
    }
}

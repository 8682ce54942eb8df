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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilityTest {

    @Test
    fun durationsShowAsClockTimeWithHoursOnlyWhenThereAreAny() {
        assertEquals("1:02:05", Utility.convertSecondsToMinHour(3725))
        assertEquals("2:05", Utility.convertSecondsToMinHour(125))
        assertEquals("0:00", Utility.convertSecondsToMinHour(0))
    }

    @Test
    fun durationsRoundToTheNearestMinute() {
        assertEquals("1H 2 MINS", Utility.convertSecondsToMinsH(3725))
        assertEquals("2H", Utility.convertSecondsToMinsH(3600 + 59 * 60 + 30))
        assertEquals("1H", Utility.convertSecondsToMinsH(3600))
        assertEquals("2 MINS", Utility.convertSecondsToMinsH(105))
        assertEquals("1 MIN", Utility.convertSecondsToMinsH(10))
        assertEquals("0 MINS", Utility.convertSecondsToMinsH(0))
    }

    @Test
    fun clipCountLabelAppearsOnlyAboveThreeClips() {
        assertEquals("VIEW ALL 4 CLIPS", Utility.viewAllClipsText(4, false))
        assertEquals("", Utility.viewAllClipsText(3, false))
        assertEquals("VIEW LESS", Utility.viewAllClipsText(3, true))
    }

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
        val episode = EpisodeDetail(href = "", audioUrl = "", podcastSlug = "daily-news", episodeSlug = "ep-42")

        Utility.generateDynamicLinkOfEpisodeShare(context, episode, null, copyLink = true)
        shadowOf(Looper.getMainLooper()).idle()
        val copied = context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

        var opened: Uri? = null
        Firebase.dynamicLinks.getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(copied)))
            .addOnSuccessListener { opened = it?.link }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("podcasts.example", opened!!.host)
        assertEquals(listOf("p", "daily-news", "ep-42"), opened!!.pathSegments)
    }
}

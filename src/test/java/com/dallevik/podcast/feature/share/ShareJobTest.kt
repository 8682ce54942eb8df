package com.dallevik.podcast.feature.share

import android.Manifest
import android.content.Intent
import android.net.Uri
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.clip.ClipDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a clip: from its detail screen to the share card screen and on to the system share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {

    @Test
    fun clipShareCardGoesToTheShareSheetWithTheClipLink() {
        StartHost.signIn("ada@example.com")
        val main = StartHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://podcasts.example/harklist-10/clip-100"))).get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).lastOrNull() is ClipDetailFragment })
        val clip = StartHost.shownFragments(main).last() as ClipDetailFragment

        clip.onShareClick()
        val shareIntent = shadowOf(main).nextStartedActivityForResult?.intent ?: shadowOf(main).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, shareIntent.component?.className)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val share = Robolectric.buildActivity(ShareActivity::class.java, shareIntent).setup().get()
        StartHost.idleUntil(1000) { false }
        share.findViewById<android.view.View>(R.id.shareButton).performClick()

        var chooser: Intent? = null
        assertTrue(StartHost.idleUntil { generateSequence { shadowOf(share).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null })
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("clip-100"))
    }
}

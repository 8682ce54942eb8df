/*
 * Tests the share button on four kinds of deep-linked screens. shareFrom opens a screen, taps
 * share and returns whichever intent was started. For a clip or harklist that intent opens
 * ShareActivity, which builds a card and hands a chooser a content URI and a text with a link. The
 * link is then launched in the app again to check it reaches the same screen. For an episode or
 * profile the started intent is itself the chooser, and its short link is resolved through
 * Firebase Dynamic Links back to the original path.
 */
package com.dallevik.podcast.feature.share

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.clip.ClipDetailFragment
import com.dallevik.podcast.feature.home.HarklistDetailFragment
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing from a screen's share button: share cards of a clip and a harklist, whose links open them in the app; links of an episode and a profile. */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {

    /**
     * Opens a link's screen from MainActivity and taps its share button until that starts an
     * activity. Started activities are recorded app-wide, so those of earlier taps are dropped first.
     */
    private fun shareFrom(path: String): Intent {
        // Signs in before launch, so the deep-linked screen opens for a member.
        StartHost.signIn("ada@example.com")
        val main = StartHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://podcasts.example/$path"))).get()
        // Both queues are drained by polling until empty; the loop has no body.
        while (shadowOf(main).nextStartedActivity != null || shadowOf(main).nextStartedActivityForResult != null) Unit
        var started: Intent? = null
        // The path is the assertion message, so a failure shows which screen did not share.
        assertTrue(path, StartHost.idleUntil {
            started = shadowOf(main).nextStartedActivityForResult?.intent ?: shadowOf(main).nextStartedActivity
            // Clicks only while nothing has started and the share button is shown, and tries again
            // on each poll while the screen loads.
            if (started == null) StartHost.shownFragments(main).lastOrNull()?.view?.findViewById<View>(R.id.shareImage)?.takeIf { it.isShown }?.performClick()
            started != null
        })
        return started!!
    }

    /** The texts a screen shows, and what its lists' items hold. */
    private fun shows(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is EpoxyRecyclerView -> (view.adapter as? EpoxyControllerAdapter)?.copyOfModels.orEmpty().map { it.toString() }
        is ViewGroup -> (0 until view.childCount).flatMap { shows(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun clipAndHarklistShareCardsCarryLinksThatOpenThemInTheApp() {
        // Each case gives a deep-link path, the screen it should open, and a title that screen
        // shows.
        for ((path, screen, title) in listOf(
            Triple("harklist-10/clip-100", ClipDetailFragment::class.java, "The spring"),
            Triple("harklist-10", HarklistDetailFragment::class.java, "Calm listening"),
        )) {
            val shareIntent = shareFrom(path)
            // A clip or harklist share opens ShareActivity by explicit component.
            assertEquals(ShareActivity::class.java.name, shareIntent.component?.className)

            // Granted before ShareActivity is built, so the permission is already in place for
            // setup and the share tap.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val share = Robolectric.buildActivity(ShareActivity::class.java, shareIntent).setup().get()
            // Because the condition is never true, idleUntil runs for its whole given span, which
            // lets the share card settle.
            StartHost.idleUntil(1000) { false }
            share.findViewById<View>(R.id.shareButton).performClick()

            var chooser: Intent? = null
            // generateSequence stops at the first null, so every activity started so far is
            // checked, and the first chooser is kept.
            assertTrue(StartHost.idleUntil { generateSequence { shadowOf(share).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null })
            val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            // The card is shared as a content URI, not as a file path.
            assertTrue(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().startsWith("content://"))

            // The text's link, opened as the stand-in dynamic link brings it to the app.
            val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
            // Takes the first run of https text up to whitespace or a comma.
            val main = StartHost.launch(Intent(Intent.ACTION_VIEW, Uri.parse(Regex("https://[^\\s,]+").find(text)!!.value))).get()
            assertTrue(text, StartHost.idleUntil {
                // Passes only if the top fragment is the expected screen and one of its texts or
                // list models contains the title.
                StartHost.shownFragments(main).lastOrNull()?.takeIf { screen.isInstance(it) }?.view?.let { v -> shows(v).any { it.contains(title) } } == true
            })
        }
    }

    @Test
    fun episodeAndProfileSharesHandTheShareSheetTheLinkThatOpensThem() {
        for (path in listOf("p/river-talks/where-the-river-starts", "member/u-bo")) {
            val chooser = shareFrom(path)
            // For these screens the share tap starts the chooser directly, with no ShareActivity
            // in between.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val shortLink = Uri.parse(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
            var opened: Uri? = null
            // The lookup is asynchronous, and idleUntil keeps the looper running until it sets
            // opened.
            Firebase.dynamicLinks.getDynamicLink(shortLink).addOnSuccessListener { opened = it?.link }
            StartHost.idleUntil { opened != null }
            assertEquals("https://podcasts.example/$path", opened.toString())
        }
    }
}

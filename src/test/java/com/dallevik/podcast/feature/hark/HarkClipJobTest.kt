/*
 * Robolectric test of making a clip from the playing episode and saving it to a harklist, checked
 * by reading the saved answers back from the API. The app starts signed in on HomeFragment. The
 * test binds the music service, plays an episode through HarkPlayer and triggers the clip action.
 * It then follows the activities the app starts for a result: range selector, clip editor and
 * harklist picker. HarkHost opens each of these as Android would and hands the picker's result
 * back to the editor. Once the editor finishes, the clips of harklist 12 are fetched and their
 * title, description, episode id and range are compared.
 */
package com.dallevik.podcast.feature.hark

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.customview.CustomEditText
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.hark.recordintro.EditRecordIntroFragment
import com.dallevik.podcast.feature.hark.recordintro.RecordIntroActivity
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.feature.player.PlayerFragment
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.player.HarkPlayer
import com.dallevik.podcast.player.PlayerHost
import com.dallevik.podcast.player.PlayingItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Making a clip of the playing episode, from the app's start against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class HarkClipJobTest {

    /**
     * Set in startSignedIn, where the sign-in comes before launch so the app opens on
     * HomeFragment.
     */
    private lateinit var main: MainActivity

    @Before
    fun startSignedIn() {
        StartHost.signIn("ada@example.com")
        main = StartHost.launch().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).lastOrNull() is HomeFragment })
    }

    /**
     * CustomEditText wraps its own EditText, so the text is set on the inner one.
     */
    private fun typeInto(view: CustomEditText, text: String) = view.getEditText().setText(text)

    /**
     * A TypeToken carries the generic List<Answer> type to Gson, because a plain class literal
     * would lose the element type.
     */
    private fun clipsOf(harklistId: Int): List<Answer> =
        Gson().fromJson(HarkHost.get("api/v1/answers?question=$harklistId"), object : TypeToken<List<Answer>>() {}.type)

    @Test
    fun clipOfThePlayingEpisodeIsSavedToAHarklistWithItsRange() {
        PlayerHost.bindMusicService()
        // An episode of a podcast that allows clipping.
        val episodes = PlayerHost.episodes()
        // isClippingBlocked != true treats null as allowed. If every episode is blocked,
        // indexOfFirst gives -1.
        HarkPlayer.updateEpisodeList(episodes, episodes.indexOfFirst { it.isClippingBlocked != true })
        // Waits until the player reports episode playback with a current episode.
        assertTrue(StartHost.idleUntil { HarkPlayer.playingItemType == PlayingItemType.EpisodePlaying && HarkPlayer.currentEpisode != null })
        val episode = HarkPlayer.currentEpisode!!
        // What the player's clip button does for the playing episode.
        BottomNavFragment.bottomNavFragment!!.openCreateClipFromEpisodePlayer(episode)

        // The trimmer opens on the playing episode with its whole length selected.
        val (range, _) = HarkHost.open(main, RangeSelectorActivity::class.java)
        // A frame is drawn before the top bar's right button is tapped.
        HarkHost.drawFrame(range)
        // Tapping right away keeps the preselected range, which is why the test expects start 0
        // and end equal to the duration.
        range.findViewById<View>(R.id.topbarRightButton).performClick()

        // The editor must be the screen the range selector started; open asserts the class name.
        val (edit, _) = HarkHost.open(range, CreateAndEditClipActivity::class.java)
        typeInto(edit.findViewById(R.id.titleCustomEditText), "Spring water")
        typeInto(edit.findViewById(R.id.descCustomEditText), "The sound of the river")
        // Saving starts the harklist picker for a result.
        edit.findViewById<View>(R.id.saveButton).performClick()

        // The intent is kept because returnResult needs it as the request to answer.
        val (select, selectRequest) = HarkHost.open(edit, SelectHarklistActivity::class.java)
        (HarkHost.shown(select) as SaveToHarklistFragment).onHarklistSelect(HarkHost.harklist(12))
        // The picker's result code and data go back to the editor.
        HarkHost.returnResult(select, selectRequest, edit)
        // The editor finishes only after it gets the picked harklist.
        assertTrue(StartHost.idleUntil { edit.isFinishing })

        // single fails if no clip, or more than one, has this title.
        val clip = clipsOf(12).single { it.title == "Spring water" }
        assertEquals("The sound of the river", clip.description)
        assertEquals(episode._id, clip.customAttributes.podcast!!._id)
        // The saved range runs from 0 to the episode's full duration, the range kept from the
        // trimmer.
        assertEquals(0, clip.customAttributes.podcast!!.startTime)
        assertEquals(episode.duration, clip.customAttributes.podcast!!.endTime)
    }
}

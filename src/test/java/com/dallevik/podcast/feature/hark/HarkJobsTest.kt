/*
 * Runs harklist jobs end to end under Robolectric: each test starts from a signed-in MainActivity
 * on home, then builds CreateHarkActivity or SelectHarklistActivity, or navigates to
 * EditHarklistFragment, and drives their views. Results are checked twice, on screen and in what
 * the server returns: clipsOf and myHarklists read server JSON through HarkHost.get and parse it
 * with Gson. Recording is simulated: recordTake writes bytes to the file the recorder fragment
 * would fill and registers that path with ShadowMediaPlayer, so playback can prepare. A child
 * screen's outcome only reaches its opener once HarkHost.returnResult is called after the child's
 * final click.
 */
package com.dallevik.podcast.feature.hark

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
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
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Color
import com.dallevik.podcast.networkmodule.network.responses.Question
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
import java.time.Duration

/** Making clips and harklists, each job from the app's start against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class HarkJobsTest {

    /**
     * Replaced before each test by startSignedIn; tests use it as the intent context and to look
     * up the fragments it shows.
     */
    private lateinit var main: MainActivity

    @Before
    fun startSignedIn() {
        StartHost.signIn("ada@example.com")
        main = StartHost.launch().get()
        // Setup fails unless home becomes the last shown fragment, so every test starts from the
        // same screen.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).lastOrNull() is HomeFragment })
    }

    /**
     * Sets the text on the inner EditText directly, with no key events.
     */
    private fun typeInto(view: CustomEditText, text: String) = view.getEditText().setText(text)

    /**
     * For harklist 12 this queries api/v1/answers?question=12. The anonymous TypeToken keeps the
     * generic List<Answer> type for Gson. Tests compare the ids in the order the server returns
     * them.
     */
    private fun clipsOf(harklistId: Int): List<Answer> =
        Gson().fromJson(HarkHost.get("api/v1/answers?question=$harklistId"), object : TypeToken<List<Answer>>() {}.type)

    /**
     * Tests then pick one harklist by title with single(), so a missing or duplicated title fails
     * the test.
     */
    private fun myHarklists(): List<Question> =
        Gson().fromJson(HarkHost.get("api/v0/questions?createdby=u-ada"), object : TypeToken<List<Question>>() {}.type)

    /** Opens the recorder that the form's intro row asked for and records a take whose player prepares in [prepareMs]. */
    private fun recordTake(create: CreateHarkActivity, prepareMs: Int): Pair<RecordIntroActivity, Intent> {
        // The pair is the opened activity and the request intent; the caller needs both to pass
        // the recorder's result back later.
        val opened = HarkHost.open(create, RecordIntroActivity::class.java)
        val screen = HarkHost.shown(opened.first) as EditRecordIntroFragment
        // The first click starts recording and fixes the take's file name, which is read next.
        screen.requireView().findViewById<View>(R.id.recordButton).performClick()
        // What MediaRecorder writes to the take's file on a device.
        val take = EditRecordIntroFragment::class.java.getDeclaredField("fileName").apply { isAccessible = true }.get(screen) as String
        // Parent directories are created first so the write cannot fail on a missing folder; the
        // content only has to be non-empty.
        File(take).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(4000) { 1 })
        // Registers a 3000 ms duration and a prepare delay of prepareMs for this path. The
        // seek-bar maximum of 3000 asserted later comes from here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take), ShadowMediaPlayer.MediaInfo(3000, prepareMs))
        // The second click stops recording; afterwards the upload controls are shown.
        screen.requireView().findViewById<View>(R.id.recordButton).performClick()
        return opened
    }

    @Test
    fun introIsRecordedPlayedUploadedRemovedAndReplaced() {
        // Granting RECORD_AUDIO on the application shadow lets the recorder start without a
        // permission prompt.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // setup() takes the activity through create, start and resume, so its form fragment is
        // already shown.
        val create = Robolectric.buildActivity(CreateHarkActivity::class.java, Intent(main, CreateHarkActivity::class.java)).setup().get()
        // The same form instance is reused across every round below, so its views reflect each
        // returned result.
        val form = HarkHost.shown(create) as CreateHarkFragment

        // Opens the recorder from the form's intro row, records, plays and uploads the take, then
        // returns the result to the form. It yields the contentURI from the "intro" JSON in the
        // recorder's result intent.
        fun recordAndUpload(): String {
            form.requireView().findViewById<View>(R.id.recordIntroLayout).performClick()
            val (recorder, request) = recordTake(create, prepareMs = 0)
            val view = HarkHost.shown(recorder).requireView()
            // The upload row is only visible once a take exists.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.uploadLayout).visibility)

            view.findViewById<View>(R.id.playImage).performClick()
            shadowOf(Looper.getMainLooper()).idle() // the player reports prepared through the looper
            // The maximum equals the duration registered in recordTake, which shows the player was
            // prepared.
            assertEquals(3000, view.findViewById<android.widget.SeekBar>(R.id.seekBar).max)

            view.findViewById<View>(R.id.uploadLayout).performClick()
            // Must follow the upload click, because the result intent read on the next line is
            // only set by then.
            HarkHost.returnResult(recorder, request, create)
            return Gson().fromJson(shadowOf(recorder).resultIntent.getStringExtra("intro"), com.dallevik.podcast.networkmodule.network.responses.PodcastIntro::class.java).contentURI
        }

        val first = recordAndUpload()
        assertEquals(first, create.createHarkViewModel.playlistIntro!!.contentURI)
        // Stripping the base URL leaves a path HarkHost.get accepts; a non-empty body means the
        // uploaded file is served.
        assertTrue(HarkHost.get(first.substringAfter(System.getProperty("podcast.api.baseUrl")!!)).isNotEmpty())

        // The intro opens in edit mode; deleting it and going back removes it.
        form.requireView().findViewById<View>(R.id.recordIntroLayout).performClick()
        val (editor, editRequest) = HarkHost.open(create, RecordIntroActivity::class.java)
        // An existing intro is passed to the recorder through the intro_content_uri extra, which
        // puts it in edit mode.
        assertEquals(first, editor.intent.getStringExtra("intro_content_uri"))
        val editScreen = HarkHost.shown(editor) as EditRecordIntroFragment
        editScreen.requireView().findViewById<View>(R.id.deleteLayout).performClick()
        // Deleting the intro and then going back produces the result that clears the intro. After
        // returnResult, playlistIntro is null and the row shows the record_intro label again.
        editScreen.onBackClick()
        HarkHost.returnResult(editor, editRequest, create)
        assertNull(create.createHarkViewModel.playlistIntro)
        assertEquals(create.getString(R.string.record_intro), form.requireView().findViewById<TextView>(R.id.recordIntroText).text.toString())

        // A new take recorded after the removal; publishing must store this URI, not the first
        // one.
        val second = recordAndUpload()
        typeInto(form.requireView().findViewById(R.id.customEditText), "Voices")
        form.requireView().findViewById<View>(R.id.publishButton).performClick()
        // The create activity finishes only when publishing succeeds, so waiting on isFinishing
        // waits for the save.
        assertTrue(StartHost.idleUntil { create.isFinishing })
        val saved = myHarklists().single { it.title == "Voices" }
        // The intro is saved inside the harklist's customAttributes.
        assertEquals(second, saved.customAttributes!!.playlistIntro!!.contentURI)
    }

    @Test
    fun introTakeShowsTheLoaderUntilItsPlayerIsPrepared() {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val create = Robolectric.buildActivity(CreateHarkActivity::class.java, Intent(main, CreateHarkActivity::class.java)).setup().get()
        (HarkHost.shown(create) as CreateHarkFragment).requireView().findViewById<View>(R.id.recordIntroLayout).performClick()
        // A slow source: preparing takes two seconds.
        val view = HarkHost.shown(recordTake(create, prepareMs = 2000).first).requireView()

        // Tapping play starts preparing; with a 2000 ms prepare delay the loader shows and the
        // seek bar keeps its initial maximum of 0.
        view.findViewById<View>(R.id.playImage).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.progressLoader).visibility)
        assertEquals(0, view.findViewById<android.widget.SeekBar>(R.id.seekBar).max)

        // Advancing the main looper by two seconds lets the prepare complete. Then the loader
        // hides, play shows again and the maximum becomes the 3000 ms duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, view.findViewById<View>(R.id.progressLoader).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.playImage).visibility)
        assertEquals(3000, view.findViewById<android.widget.SeekBar>(R.id.seekBar).max)
    }

    @Test
    fun harklistIsCreatedFilledReorderedAndTrimmed() {
        val create = Robolectric.buildActivity(CreateHarkActivity::class.java, Intent(main, CreateHarkActivity::class.java)).setup().get()
        val form = HarkHost.shown(create) as CreateHarkFragment
        // The form is used only after the view model's colour list has loaded.
        assertTrue(StartHost.idleUntil { create.createHarkViewModel.colorListLiveData.value != null })

        // Description and colour are chosen on their own screen.
        form.requireView().findViewById<View>(R.id.addDescriptionLayout).performClick()
        // Opens the description and colour screen that the form's description row started.
        val (desc, descRequest) = HarkHost.open(create, CreateHarkDescActivity::class.java)
        typeInto(desc.findViewById(R.id.customEditText), "Songs for rain")
        // onColorChange is called directly. The harklist's colour later equals this Color's first
        // field.
        desc.onColorChange(Color("D88E3D", "Amber"))
        desc.findViewById<View>(R.id.publishButton).performClick()
        // Copies the description and colour back to the create screen before the title is typed
        // and the form is published.
        HarkHost.returnResult(desc, descRequest, create)

        typeInto(form.requireView().findViewById(R.id.customEditText), "Rainy day")
        form.requireView().findViewById<View>(R.id.publishButton).performClick()
        assertTrue(StartHost.idleUntil { create.isFinishing })
        // The saved harklist's description and colour prove the child screen's result reached the
        // create request.
        val harklist = myHarklists().single { it.title == "Rainy day" }
        assertEquals("Songs for rain", harklist.description)
        assertEquals("D88E3D", harklist.color)

        // Three of her clips are saved into it from their clip screens.
        for (clipId in listOf(101, 103, 104)) {
            // A fresh SelectHarklistActivity per clip. REPOSTING_CLIP with ANSWER_ID makes it save
            // that clip into whichever harklist is picked.
            val intent = Intent(main, SelectHarklistActivity::class.java)
                .putExtra(SelectHarklistActivity.REPOSTING_CLIP, true)
                .putExtra(SelectHarklistActivity.ANSWER_ID, clipId)
            val select = Robolectric.buildActivity(SelectHarklistActivity::class.java, intent).setup().get()
            (HarkHost.shown(select) as SaveToHarklistFragment).onHarklistSelect(harklist)
            // Picking a harklist first shows a confirmation dialog; its positive button does the
            // save, and the activity then finishes.
            assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
            assertTrue(StartHost.idleUntil { select.isFinishing })
        }
        // The server keeps clips in the order they were saved.
        assertEquals(listOf(101, 103, 104), clipsOf(harklist._id).map { it._id })

        // The editor lists them after its header; the last is dragged to the top and the one now
        // last is swiped away, and Done saves the new order.
        val home = StartHost.shownFragments(main).last()
        // The harklist is reread from HarkHost and passed as JSON under
        // EditHarklistFragment.QUESTION.
        navigateTo(home, R.id.action_global_editHarklistFragment, Bundle().apply { putString(EditHarklistFragment.QUESTION, Gson().toJson(HarkHost.harklist(harklist._id))) })
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).last() is EditHarklistFragment })
        val editor = StartHost.shownFragments(main).last() as EditHarklistFragment
        val list = editor.requireView().findViewById<RecyclerView>(R.id.clipRecyclerView)
        val adapter = list.adapter as AnswerAdapter
        // Four rows: the header at adapter position 0, then the three clips.
        assertTrue(StartHost.idleUntil { adapter.combineList.size == 4 })

        // Clip rows sit at positions 1 to 3 because of the header. Moving 3 to 2 gives [101, 104,
        // 103]; moving 2 to 1 gives [104, 101, 103].
        HarkHost.moveRow(list, from = 3, to = 2)
        HarkHost.moveRow(list, from = 2, to = 1)
        assertEquals(listOf(104, 101, 103), adapter.combineList.drop(1).map { it.answer!!._id })
        // Removes the last row, clip 103, which leaves header plus two rows.
        HarkHost.removeRow(list, 3)
        assertTrue(StartHost.idleUntil { adapter.combineList.size == 3 })
        // The removal reaches the server at once, but the new order is not saved yet, so only the
        // set of ids is compared.
        assertEquals(setOf(101, 104), clipsOf(harklist._id).map { it._id }.toSet())
        // Done saves the order; the server then lists [104, 101].
        editor.requireView().findViewById<View>(R.id.topbarRightButton).performClick()
        assertTrue(StartHost.idleUntil { clipsOf(harklist._id).map { it._id } == listOf(104, 101) })
    }

    @Test
    fun clipDraggedOverTwoRowsLandsAboveThem() {
        // Two more clips are saved into her harklist 12, after its own.
        for (clipId in listOf(100, 102)) {
            val intent = Intent(main, SelectHarklistActivity::class.java)
                .putExtra(SelectHarklistActivity.REPOSTING_CLIP, true)
                .putExtra(SelectHarklistActivity.ANSWER_ID, clipId)
            val select = Robolectric.buildActivity(SelectHarklistActivity::class.java, intent).setup().get()
            (HarkHost.shown(select) as SaveToHarklistFragment).onHarklistSelect(HarkHost.harklist(12))
            assertTrue(StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
            assertTrue(StartHost.idleUntil { select.isFinishing })
        }
        // The list starts with harklist 12's own clips, followed by the two saved here; before[2]
        // needs at least three entries.
        val before = clipsOf(12).map { it._id }
        assertTrue(before.size >= 3)

        navigateTo(StartHost.shownFragments(main).last(), R.id.action_global_editHarklistFragment, Bundle().apply { putString(EditHarklistFragment.QUESTION, Gson().toJson(HarkHost.harklist(12))) })
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(main).last() is EditHarklistFragment })
        val editor = StartHost.shownFragments(main).last() as EditHarklistFragment
        val list = editor.requireView().findViewById<RecyclerView>(R.id.clipRecyclerView)
        val adapter = list.adapter as AnswerAdapter
        assertTrue(StartHost.idleUntil { adapter.combineList.size == before.size + 1 })

        // The third clip passes both clips above it in one step of the drag.
        HarkHost.moveRow(list, from = 3, to = 1)
        // For before = [a, b, c, d], moving adapter row 3 (clip index 2) to row 1 gives [c, a, b,
        // d].
        val moved = listOf(before[2], before[0], before[1]) + before.drop(3)
        assertEquals(moved, adapter.combineList.drop(1).map { it.answer!!._id })
        editor.requireView().findViewById<View>(R.id.topbarRightButton).performClick()
        // The server must hold the same order after Done, so the single two-row move is saved as
        // it appears.
        assertTrue(StartHost.idleUntil { clipsOf(12).map { it._id } == moved })
    }
}

/*
 * Checks the rules the hark screens depend on, at a smaller scale than the job tests. The trimmer
 * helper opens RangeSelectorActivity on a 1800-second episode with 180 to 360 preselected and
 * draws it once. Tests then tap forward and the start or end labels, and handedOn presses Continue
 * to read the CreateClipData sent to CreateAndEditClipActivity. Other tests call EditHarkViewModel
 * and CreateHarkViewModel directly, and check that publishing or saving with missing fields goes
 * nowhere. Clip data travels between screens as Gson JSON under the "create_clip_data" extra.
 */
package com.dallevik.podcast.feature.hark

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.customview.CustomEditText
import com.dallevik.podcast.feature.hark.trimmer.RangeSeekBar
import com.dallevik.podcast.networkmodule.network.HarkRepository
import com.dallevik.podcast.networkmodule.network.QuestionRepository
import com.dallevik.podcast.networkmodule.network.BookmarkRepository
import com.dallevik.podcast.networkmodule.network.requests.AnswerType
import com.dallevik.podcast.networkmodule.network.requests.CreateClipRequest
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.EpisodeDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the hark jobs rest on: the trimmer's range, the order of a harklist's rows, required fields. */
@RunWith(RobolectricTestRunner::class)
class HarkRulesTest {

    /**
     * Parsed from JSON, so only the listed fields are set; its 1800-second duration matches
     * totalSecond in trimmer().
     */
    private val episode = Gson().fromJson("""{"_id":"ep-long","name":"Long talk","duration":1800,"href":"https://feeds.example/long.xml","audioUrl":"https://feeds.example/long.mp3"}""", EpisodeDetail::class.java)

    /** The trimmer opened on a 30-minute episode with 3:00 to 6:00 preselected, drawn once as a device would. */
    private fun trimmer(): Pair<RangeSelectorActivity, RangeSeekBar<Int>> {
        // Signing in comes before the activity is built, so the screen starts with a member.
        StartHost.signIn("ada@example.com")
        val data = CreateClipData(CreateClipRequest(episode, clipType = AnswerType.EPISODE_CLIP), startedFromEpisode = true,
            startTime = 180, endTime = 360, totalSecond = 1800)
        val intent = Intent(ApplicationProvider.getApplicationContext(), RangeSelectorActivity::class.java)
            .putExtra("create_clip_data", Gson().toJson(data))
        val activity = Robolectric.buildActivity(RangeSelectorActivity::class.java, intent).setup().get()
        // The range bar is the placeholder's first child; the cast to RangeSeekBar<Int> is
        // unchecked on the type argument.
        val bar = activity.findViewById<ViewGroup>(R.id.seekbar_placeholder).getChildAt(0) as RangeSeekBar<Int>
        // One draw pass, as a device would do, so the bar lays itself out against its drawn size.
        draw(activity)
        return activity to bar
    }

    private fun draw(activity: RangeSelectorActivity) {
        val root = activity.window.decorView
        // A decor view that has not been laid out measures 0, and Bitmap.createBitmap rejects a
        // zero size, so both sides are raised to at least 1.
        root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    private fun tap(activity: RangeSelectorActivity, id: Int, times: Int = 1) = repeat(times) { activity.findViewById<View>(id).performClick() }

    /** Continue hands the clip on; this is what the naming screen receives. */
    private fun handedOn(activity: RangeSelectorActivity): CreateClipData {
        tap(activity, R.id.topbarRightButton)
        // nextStartedActivityForResult removes the recorded start from the shadow's queue, so each
        // handedOn call reads a new one.
        val next = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CreateAndEditClipActivity::class.java.name, next.component!!.className)
        return Gson().fromJson(next.getStringExtra("create_clip_data"), CreateClipData::class.java)
    }

    @Test
    fun playHeadMarksStartAndEndOfTheClip() {
        val (activity, bar) = trimmer()
        // The play head starts at the preselected start, 180.
        assertEquals(180, bar.getPlayBarProgress())
        // Each forward tap moves the play head 10 seconds: 180 + 2 × 10 = 200 is marked as start,
        // then 200 + 8 × 10 = 280 is marked as end.
        tap(activity, R.id.forward, 2)
        tap(activity, R.id.startTimeText)
        tap(activity, R.id.forward, 8)
        tap(activity, R.id.endTimeText)
        // Redraws so the marked range is applied on the bar before Continue.
        draw(activity)

        val clip = handedOn(activity)
        assertEquals(200 to 280, clip.startTime to clip.endTime)
        // The request's podcast carries the same times and the episode's href.
        assertEquals(200 to 280, clip.createClipRequest.podcast!!.startTime to clip.createClipRequest.podcast!!.endTime)
        assertEquals("https://feeds.example/long.xml", clip.createClipRequest.podcast!!.href)
    }

    @Test
    fun endStaysTwentySecondsAfterStart() {
        val (activity, bar) = trimmer()
        // Start is marked at 200, then one forward tap puts the play head only 10 seconds later
        // before end is marked.
        tap(activity, R.id.forward, 2)
        tap(activity, R.id.startTimeText)
        tap(activity, R.id.forward)
        tap(activity, R.id.endTimeText)
        draw(activity)

        val clip = handedOn(activity)
        // End is held at start plus 20 instead of the play head, so the end is 220 when the start
        // is 200.
        assertEquals(bar.selectedMinValue!! + 20, clip.endTime)
        assertEquals(clip.endTime, clip.createClipRequest.podcast!!.endTime)
    }

    @Test
    fun editedHarklistListsHeaderFirstThenClipsInOrderAndPagesOnlyAfterAFullPage() {
        val koin = GlobalContext.get()
        // The model is built from the repositories in the running Koin graph, with no screen
        // attached.
        val model = EditHarkViewModel(koin.get(HarkRepository::class), koin.get(QuestionRepository::class), koin.get(BookmarkRepository::class))
        val clips = arrayListOf(7, 3, 9).map { Gson().fromJson("""{"_id":$it,"title":"c$it"}""", Answer::class.java) }
        // The header goes first and the clips follow in the given order 7, 3, 9, with positions
        // numbered 0 to 3 across all rows.
        val rows = model.prepareCombineList(model.editHeaderData, ArrayList(clips))
        assertEquals(listOf(EditHarkItemType.HEADER_TYPE, EditHarkItemType.ANSWER_TYPE, EditHarkItemType.ANSWER_TYPE, EditHarkItemType.ANSWER_TYPE), rows.map { it.type })
        assertEquals(listOf(0, 1, 2, 3), rows.map { it.position })
        assertEquals(listOf(7, 3, 9), rows.drop(1).map { it.answer!!._id })

        // A response of 10 items counts as a full page, so load more shows; 4 items is short and
        // hides it.
        model.gotResponse(10)
        assertEquals(true, model.showLoadMore.value)
        model.gotResponse(4)
        assertEquals(false, model.showLoadMore.value)

        // Nothing to reorder sends nothing.
        model.rearrangeClipsInHarkList()
        // loaderState stays null, which shows no request was started.
        assertNull(model.loaderState.value)
    }

    @Test
    fun harklistNeedsATitleAndAColourAndAClipNeedsATitle() {
        StartHost.signIn("ada@example.com")
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val create = Robolectric.buildActivity(CreateHarkActivity::class.java, Intent(context, CreateHarkActivity::class.java)).setup().get()
        val form = HarkHost.shown(create) as CreateHarkFragment
        // Waits for the colour list; the result is not asserted.
        StartHost.idleUntil { create.createHarkViewModel.colorListLiveData.value != null }
        form.requireView().findViewById<View>(R.id.publishButton).performClick()
        // Expected to run out of time: publishing an empty form must not finish the activity,
        // which the next line checks.
        StartHost.idleUntil { create.isFinishing }
        assertFalse(create.isFinishing)

        // A title but an empty colour: createHarkList must not produce a response.
        create.createHarkViewModel.harklistTitle = "Untinted"
        create.createHarkViewModel.currentSelectedColor = ""
        create.createHarkViewModel.createHarkList()
        assertNull(create.createHarkViewModel.createHarkListResponseLiveData.value)

        // Clip data without startedFromEpisode, spanning 0 to 60.
        val data = CreateClipData(CreateClipRequest(episode, clipType = AnswerType.EPISODE_CLIP), startTime = 0, endTime = 60)
        val intent = Intent(context, CreateAndEditClipActivity::class.java).putExtra("create_clip_data", Gson().toJson(data))
        val edit = Robolectric.buildActivity(CreateAndEditClipActivity::class.java, intent).setup().get()
        // A title of only spaces counts as missing.
        edit.findViewById<CustomEditText>(R.id.titleCustomEditText).getEditText().setText("   ")
        edit.findViewById<View>(R.id.saveButton).performClick()
        // peekNextStartedActivityForResult does not remove anything; null means Save started no
        // next screen.
        assertNull(shadowOf(edit).peekNextStartedActivityForResult())
        assertFalse(edit.isFinishing)
    }
}

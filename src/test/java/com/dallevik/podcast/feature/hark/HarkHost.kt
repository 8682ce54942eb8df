package com.dallevik.podcast.feature.hark

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.networkmodule.network.responses.Question
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Test-side steps of the hark screens: the screen an activity started for a result is started as
 * Android would start it, its result goes back to the caller, and what the app saved is read back
 * from the stand-in API server.
 */
object HarkHost {

    /** The intent of the activity the caller started last for a result. */
    fun startedFrom(caller: Activity): Intent {
        StartHost.idleUntil { shadowOf(caller).peekNextStartedActivityForResult() != null }
        val started = shadowOf(caller).nextStartedActivityForResult
        assertNotNull("${caller.javaClass.simpleName} started no screen", started)
        return started.intent
    }

    /** Starts the screen the caller asked for and runs it to resumed. */
    fun <T : Activity> open(caller: Activity, type: Class<T>): Pair<T, Intent> {
        val intent = startedFrom(caller)
        assert(intent.component?.className == type.name) { "expected ${type.simpleName}, got ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get() to intent
    }

    /** Hands the finished screen's result back to the screen that started it. */
    fun returnResult(screen: Activity, request: Intent, caller: Activity) {
        StartHost.idleUntil { screen.isFinishing }
        assert(screen.isFinishing) { "${screen.javaClass.simpleName} did not finish" }
        shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        StartHost.idleUntil { true }
    }

    /** The fragment a screen's navigation host shows. */
    fun shown(activity: FragmentActivity): Fragment {
        StartHost.idleUntil { hostOf(activity)?.childFragmentManager?.primaryNavigationFragment != null }
        return hostOf(activity)!!.childFragmentManager.primaryNavigationFragment!!
    }

    private fun hostOf(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }

    fun get(path: String): String {
        val connection = URL(System.getProperty("podcast.api.baseUrl") + path).openConnection() as HttpURLConnection
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    fun harklist(id: Int): Question = Gson().fromJson(get("api/v0/questions/$id?withAnswers=true"), Question::class.java)

    /** The drag-and-swipe handler the list's ItemTouchHelper hands its gestures to. */
    private fun touchCallback(list: RecyclerView): ItemTouchHelper.Callback {
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        return ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
    }

    private fun row(list: RecyclerView, position: Int): RecyclerView.ViewHolder {
        list.measure(1080, 10000); list.layout(0, 0, 1080, 10000)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    /** A drag of one row over another, as ItemTouchHelper reports it once the row passes the other. */
    fun moveRow(list: RecyclerView, from: Int, to: Int) {
        val callback = touchCallback(list)
        val dragged = row(list, from)
        assert(callback.getMovementFlags(list, dragged) != 0) { "row $from cannot be dragged" }
        callback.onMove(list, dragged, row(list, to))
        StartHost.idleUntil { true }
    }

    /** A left swipe of the row, a tap on the button it uncovers and a yes in the dialog that follows. */
    fun removeRow(list: RecyclerView, position: Int) {
        val callback = touchCallback(list)
        val swiped = row(list, position)
        callback.onSwiped(swiped, ItemTouchHelper.LEFT)
        val view = swiped.itemView
        val x = view.right - 10f
        val y = (view.top + view.bottom) / 2f
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0))
        StartHost.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(com.dallevik.podcast.R.id.positiveButton).performClick()
        StartHost.idleUntil { true }
    }

    /** Draws the screen once, as a device does before the user can tap it. */
    fun drawFrame(activity: Activity) {
        val root = activity.window.decorView
        root.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)))
    }
}

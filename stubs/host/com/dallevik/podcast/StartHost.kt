/*
 * Test-side helpers to start the app in its host: the stand-in API server on loopback, MainActivity
 * under Robolectric, idling until the splash has routed on, and reading or drawing the screen.
 * Used by StartLauncher (the start command) and by the start tests.
 */
package com.dallevik.podcast

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.stubserver.StandInApiServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

object StartHost {

    /**
     * One stand-in API server per test JVM. The app reads its API base URL setting once per process
     * (the network module), so the setting is made before the first app start (TestHarkApplication).
     */
    val server: StandInApiServer by lazy {
        StandInApiServer().also { System.setProperty("podcast.api.baseUrl", it.start()) }
    }

    /** Stores a session of the seeded user, as a sign-in on an earlier run would have. */
    fun signIn(email: String) {
        SharedPreferenceData.setData("auth", "[\"${server.signIn(email)}\"]")
        SharedPreferenceData.setData("isLaunchingRegistrationDone", true)
    }

    /** Launches MainActivity with the given intent and runs it to resumed. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): ActivityController<MainActivity> {
        intent.setClassName("com.dallevik.podcast", MainActivity::class.java.name)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /**
     * Runs the main looper, letting network replies from the server threads arrive, until the
     * condition holds or the time is up. Returns whether it held.
     */
    fun idleUntil(timeoutMs: Long = 15000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** The fragments shown, outermost first: the main graph's screen, then any tab's screen. */
    fun shownFragments(activity: FragmentActivity): List<Fragment> {
        val shown = ArrayList<Fragment>()
        var current = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        while (current != null) {
            if (current !is NavHostFragment) shown.add(current)
            current = current.childFragmentManager.primaryNavigationFragment
        }
        return shown
    }

    fun describe(activity: FragmentActivity): String =
        shownFragments(activity).joinToString(" > ") { it.javaClass.simpleName }

    /** Draws the activity's window into a PNG (Robolectric native graphics). */
    fun writePng(activity: FragmentActivity, file: File) {
        val root = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

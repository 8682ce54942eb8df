/*
 * The start command (see README): starts the stand-in API server, launches MainActivity under
 * Robolectric with the API base URL setting pointed at it, lets the splash route on, writes a PNG
 * of the screen reached and prints which fragment shows; for a new user and a signed-in user.
 * Run: mvn test -Dtest=StartLauncher [-Dstart.out=<folder for the PNGs>]
 */
package com.dallevik.podcast

import com.dallevik.podcast.feature.splash.SplashFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {

    @Test
    fun newUser() = start("new-user")

    @Test
    fun signedInUser() = start("signed-in-user") { StartHost.signIn("ada@example.com") }

    private fun start(name: String, prepare: () -> Unit = {}) {
        prepare()
        val activity = StartHost.launch().get()
        StartHost.idleUntil { StartHost.shownFragments(activity).let { it.isNotEmpty() && it.none { f -> f is SplashFragment } } }
        // Give the screen reached time to load its content from the server.
        StartHost.idleUntil(3000) { false }
        val file = File(System.getProperty("start.out", "target/start"), "$name.png").absoluteFile
        StartHost.writePng(activity, file)
        println("START $name: ${StartHost.describe(activity)} (screen: $file)")
    }
}

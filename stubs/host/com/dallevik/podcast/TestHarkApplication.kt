/*
 * Test host: Robolectric uses this class in place of HarkApplication (its "Test" + name rule) in
 * every test. Robolectric makes a new Application for each test in the same JVM, while Koin's
 * global context and NetworkModule's instance are process-wide; both are cleared here so each
 * test's start loads all modules again, as a fresh process would. The stand-in API server is
 * started before the first start, so the app's API base URL setting points at it. FirebaseApp is
 * set up as FirebaseInitProvider does at a process start (Robolectric starts no content provider).
 */
package com.dallevik.podcast

import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin
import timber.log.Timber

class TestHarkApplication : HarkApplication() {
    override fun onCreate() {
        stopKoin()
        NetworkModule::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        Timber.uprootAll()
        StartHost.server
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // The signed-in user of an earlier test stays in memory otherwise.
        HarkClient.clearDataOnLogout()
    }
}

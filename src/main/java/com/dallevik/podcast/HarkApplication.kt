/*
 * Sets the static context holders first, plants a Timber debug tree and starts Koin with the
 * screen modules. It then passes the Koin application and this Application to
 * NetworkModule.initialize, which can only run after startKoin has produced that application.
 */
package com.dallevik.podcast

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.dallevik.podcast.di.bottomNavModule
import com.dallevik.podcast.di.harkModule
import com.dallevik.podcast.di.homeModule
import com.dallevik.podcast.di.searchModule
import com.dallevik.podcast.di.splashModule
import com.dallevik.podcast.networkmodule.NetworkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * Starts Koin with the screen modules of di/ and the network modules of networkmodule/di, and holds
 * the application context for code that has none.
 */
open class HarkApplication : Application() {

    /**
     * Delegates to NetworkModule on each access; nothing is stored here.
     */
    val internetAvailable: LiveData<Boolean> get() = NetworkModule.internetAvailable

    override fun onCreate() {
        super.onCreate()
        instance = this
        harkAppContext = applicationContext
        Timber.plant(Timber.DebugTree())
        val koinApplication = startKoin {
            androidContext(this@HarkApplication)
            modules(listOf(splashModule, homeModule, harkModule, bottomNavModule, searchModule))
        }
        NetworkModule.initialize(koinApplication, this)
    }

    companion object {
        /**
         * Null until onCreate runs; code that reads these earlier gets null.
         */
        var instance: HarkApplication? = null
        var harkAppContext: Context? = null

        /**
         * The Task returned by FirebaseMessaging is not observed.
         */
        fun firebaseSubscribeTopic(topic: String) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }

        fun firebaseUnsubscribeTopic(topic: String) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        }
    }
}

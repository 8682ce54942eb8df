/*
 * Sets up the networking layer once per process: it either starts Koin or adds to an existing Koin
 * application with the network modules, keeps the application context that the request interceptor
 * reads, and exposes connectivity as LiveData. It also owns one in-memory CookieManager whose
 * cookies can be saved to SharedPreferences under "auth" as a JSON array of name=value strings.
 * storeCookies writes that array, restoreCookiesFromSharedPrefs reads it back into the store for a
 * fixed domain, and hasCookies then reports whether a cookie whose name contains "_m" is present.
 */
package com.dallevik.podcast.networkmodule

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dallevik.podcast.networkmodule.di.apiCookieDomain
import com.dallevik.podcast.networkmodule.di.getNetworkHarkModule
import com.dallevik.podcast.networkmodule.di.getNetworkDetailModule
import com.dallevik.podcast.networkmodule.di.getNetworkHomeModule
import com.dallevik.podcast.networkmodule.di.getNetworkQuestionAnswerModule
import com.dallevik.podcast.networkmodule.di.getNetworkRetrofitModule
import com.dallevik.podcast.networkmodule.di.getNetworkSearchModule
import com.dallevik.podcast.networkmodule.di.getNetworkSplashModule
import com.dallevik.podcast.networkmodule.di.getNetworkUserModule
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData

import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException

import org.json.JSONArray
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin

import timber.log.Timber

class NetworkModule {
    companion object {
        /**
         * Volatile together with the synchronized re-check in initialize means only the first
         * caller creates the instance, sets the context and registers the modules. Later calls
         * return that instance and ignore their arguments.
         */
        @Volatile
        private var INSTANCE: NetworkModule? = null
        internal lateinit var applicationContext: Context
        private val moduleList = listOf(
            getNetworkRetrofitModule(),
            getNetworkSplashModule(),
            getNetworkHomeModule(),
            getNetworkSearchModule(),
            getNetworkUserModule(),
            getNetworkDetailModule(),
            getNetworkQuestionAnswerModule(),
            getNetworkHarkModule()
        )
        /**
         * The interceptor writes this on every request, and observers should use the read-only
         * internetAvailable view.
         */
        val _internetAvailable = MutableLiveData<Boolean>()
        val internetAvailable: LiveData<Boolean> get() = _internetAvailable

        /**
         * Use this when the app already has a KoinApplication, so the network modules are added to
         * it rather than a second Koin being started.
         */
        fun initialize(koinApplication: KoinApplication, context: Context): NetworkModule =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: NetworkModule().also {
                    INSTANCE = it
                    applicationContext = context.applicationContext
                    startWithKoin(koinApplication)
                }
            }

        /**
         * Use this for apps that have not started Koin themselves, since it calls startKoin with
         * the application context.
         */
        fun initialize(context: Context): NetworkModule =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: NetworkModule().also {
                    INSTANCE = it
                    applicationContext = context.applicationContext
                    startWithoutKoin(context.applicationContext)
                }
            }

        private fun startWithoutKoin(applicationContext: Context) {
            startKoin {
                androidContext(applicationContext)
                modules(moduleList)
            }
        }

        private fun startWithKoin(koinApplication: KoinApplication) {
            koinApplication.modules(moduleList)
        }

        /**
         * This single store backs every cookie helper below, and its contents live only in memory
         * until storeCookies saves them.
         */
        val cookieManager = CookieManager()

        fun clearAllCookies() {
            val cookieStore = cookieManager.cookieStore
            cookieStore.removeAll()
        }

        /**
         * Keeps only name and value per cookie, dropping domain, path and other attributes; for
         * example, cookie sid with value 42 becomes "sid=42".
         */
        fun getSerializedCookies(): Array<String> {
            val cookieStore = cookieManager.cookieStore
            val cookies = cookieStore.cookies
            val stringCookies = arrayOfNulls<String>(cookies.size)
            for (x in cookies.indices) {
                val cookie = cookies[x]
                stringCookies[x] = cookie.name + "=" + cookie.value
            }
            return stringCookies as Array<String>
        }

        /**
         * Each entry is split at its first "=", and anything after the first ";" in the value is
         * discarded, so "sid=a=b; Path=/" gives name sid and value "a=b". Every cookie is bound to
         * the given domain with path "/". The result comes from hasCookies, not from whether
         * anything was added.
         */
        fun restoreSerializedCookies(
            domain: String,
            stringCookies: ArrayList<String>
        ): Boolean {
            val cookieStore = cookieManager.cookieStore
            for (serializedCookie in stringCookies) {
                val cookieName = serializedCookie.split("=".toRegex()).toTypedArray()[0]
                val cookieValue = serializedCookie.split("=".toRegex(), 2).toTypedArray()[1]
                // Drop any cookie attributes after the value
                val cookieValueArray = cookieValue.split(";".toRegex()).toTypedArray()
                val firstCookieValue = cookieValueArray[0]
                val cookie = HttpCookie(cookieName, firstCookieValue)

                cookie.path = "/"
                // Version 0 marks the cookie as Netscape-style rather than RFC 2965.
                cookie.version = 0
                cookie.domain = domain
                try {
                    // If the domain makes an invalid URI, only this cookie is skipped and the loop
                    // moves on to the next entry.
                    cookieStore.add(URI("https://$domain"), cookie)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
            return hasCookies()
        }

        /**
         * Returns true only if some stored cookie's name contains "_m" as a substring, so other
         * cookies alone give false; every cookie is logged on the way.
         */
        fun hasCookies(): Boolean {
            var hasCookies = false
            val cookieStore = cookieManager.cookieStore
            val cookies = cookieStore.cookies
            for (cookie in cookies) {
                Timber.i("Has Cookie:  " + cookie.name + " for   " + cookie.domain + " :" + cookie.portlist)
                if (cookie.name.contains("_m")) {
                    hasCookies = true
                }
            }
            return hasCookies
        }

        /**
         * A missing "auth" entry falls back to an empty array and gives false. Any parse or
         * restore exception is logged and returned as false instead of being thrown.
         */
        fun restoreCookiesFromSharedPrefs(prefs: SharedPreferences): Boolean {
            var cookiesAdded = false
            try {
                val jsonArray = JSONArray(prefs.getString("auth", "[]"))
                val serializedCookies: MutableList<String> =
                    java.util.ArrayList<String>(jsonArray.length())
                for (i in 0 until jsonArray.length()) {
                    serializedCookies.add(jsonArray.getString(i))
                    Timber.i("Cookie:  " + serializedCookies[i].substringBefore("="))
                }
                cookiesAdded = restoreSerializedCookies(apiCookieDomain("api.listening.example"), serializedCookies as ArrayList<String>)
            } catch (e: java.lang.Exception) {
                Timber.i("Failed to restore cookies from prefs: $e")
            }
            return cookiesAdded
        }

        /**
         * Resets both the saved array and the in-memory store, so a later restore finds nothing.
         */
        fun clearCookies(prefs: SharedPreferences) {
            val e = prefs.edit()
            e.putString("auth", "[]")
            e.apply()
            clearAllCookies()
        }

        /**
         * Overwrites the saved "auth" array in the format restoreCookiesFromSharedPrefs reads.
         * Because apply writes asynchronously, true means the edit was queued, and false only
         * means building the array threw.
         */
        fun storeCookies(prefs: SharedPreferences): Boolean {
            val e = prefs.edit()
            return try {
                val jsonArray = JSONArray()
                val stringCookies = getSerializedCookies()
                for (x in stringCookies.indices) {
                    jsonArray.put(stringCookies[x])
                }
                e.putString("auth", jsonArray.toString())
                e.apply()
                true
            } catch (exc: java.lang.Exception) {
                false
            }
        }

        /**
         * Saves the given string as the sole element of an "auth" array through
         * SharedPreferenceData and leaves the in-memory store unchanged.
         */
        fun storeCookies(cookies: String) {
            SharedPreferenceData.setData("auth", "[\"$cookies\"]")
        }
    }
}

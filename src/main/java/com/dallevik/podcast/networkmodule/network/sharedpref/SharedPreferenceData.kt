/*
 * Reads and writes one private SharedPreferences file through typed helpers. Each access fetches
 * the file again from the application context, so a call made before that context is set throws at
 * the !!. Every setter edits one key and saves with apply, which updates memory at once and writes
 * to disk in the background.
 */
package com.dallevik.podcast.networkmodule.network.sharedpref

import android.content.Context
import android.content.SharedPreferences
import com.dallevik.podcast.HarkApplication

/**
 * The app's one preference file, read through the application context.
 */
object SharedPreferenceData {

    private const val PREF_NAME = "podcast_pref"

    /**
     * Named instance on the JVM, since the getter would otherwise be getInstance() and clash with
     * the function below.
     */
    @get:JvmName("instance")
    val instance: SharedPreferences
        get() = HarkApplication.harkAppContext!!.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getInstance(): SharedPreferences = instance

    fun setData(key: String, value: String) = instance.edit().putString(key, value).apply()

    fun setData(key: String, value: Boolean) = instance.edit().putBoolean(key, value).apply()

    fun setData(key: String, value: Int) = instance.edit().putInt(key, value).apply()

    fun setData(key: String, value: Long) = instance.edit().putLong(key, value).apply()

    fun setData(key: String, value: Float) = instance.edit().putFloat(key, value).apply()

    /**
     * The ?: only satisfies the nullable return type of getString; an absent key already yields
     * defaultValue.
     */
    fun getString(key: String, defaultValue: String = ""): String = instance.getString(key, defaultValue) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = instance.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int = 0): Int = instance.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0L): Long = instance.getLong(key, defaultValue)

    fun getFloat(key: String, defaultValue: Float = 0F): Float = instance.getFloat(key, defaultValue)

    /**
     * A copy, since the set the preferences hand out must not be changed.
     */
    fun getStringSetData(key: String): MutableSet<String>? = instance.getStringSet(key, null)?.let { HashSet(it) }

    fun setStringSetData(key: String, value: Set<String>) = instance.edit().putStringSet(key, value).apply()
}

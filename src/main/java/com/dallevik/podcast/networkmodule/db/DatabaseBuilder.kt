/*
 * Lazily builds a single Room DownloadDatabase file named download_database and returns that same
 * instance on every call.
 */
package com.dallevik.podcast.networkmodule.db

import android.content.Context
import androidx.room.Room

object DatabaseBuilder {

    @Volatile
    private var database: DownloadDatabase? = null

    fun getInstance(context: Context): DownloadDatabase {
        // Because the field is volatile, this unlocked check can skip the lock once the database
        // is built. The second check inside the lock stops two threads from both building it.
        if (database == null) {
            synchronized(DownloadDatabase::class) {
                if (database == null) database = buildRoomDB(context)
            }
        }
        return database!!
    }

    private fun buildRoomDB(context: Context) =
        Room.databaseBuilder(
            context.applicationContext,
            DownloadDatabase::class.java,
            "download_database"
        ).build()
}

package com.dallevik.podcast.feature.download

import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.networkmodule.db.DatabaseBuilder
import com.dallevik.podcast.networkmodule.db.helper.DownloadAnswerHelperImple

/**
 * Initializes the DownloadAnswerHelperImple object for accessing the Download Answer Database.
 *
 * This function creates a new instance of DownloadAnswerHelperImple and returns it to the caller.
 * It obtains the DownloadDatabase instance from DatabaseBuilder and passes it into the
 * DownloadAnswerHelperImple constructor.
 *
 * @return DownloadAnswerHelperImple object to access the Download Answer Database.
 */
internal val downloadAnswerDbInitializer = {
    // Obtain the context of the Dallevik app.
    val appContext = HarkApplication.harkAppContext!!

    // Get the DownloadDatabase instance from DatabaseBuilder.
    val db = DatabaseBuilder.getInstance(appContext)

    // Create a new instance of DownloadAnswerHelperImple and return it.
    DownloadAnswerHelperImple(db)

}

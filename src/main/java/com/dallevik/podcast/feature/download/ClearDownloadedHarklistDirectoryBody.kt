package com.dallevik.podcast.feature.download

import android.os.Environment
import com.dallevik.podcast.HarkApplication
import java.io.File

/*
 * This function clears the downloaded Harklists from the device's file system based on the
 * Harklist question ID.
 *
 * The function does the following:
 * 1. Retrieves the external files directory for downloads from the application context.
 * 2. Stores it as the base download path.
 * 3. Checks if the directory for the specified question ID exists, and if so, deletes it
 *    recursively.
 * 4. Deletes the question from the database.
 * 5. Updates the Harklist download UI to reflect the changes.
 *
 * @param questionId the ID of the Harklist to be cleared from the file system
 */
internal suspend fun clearDownloadedHarklistDirectoryBody(questionId: Int) {
    // The !! throws if the app context or the external downloads directory is null, so nothing is
    // deleted and the database row stays.
    val downloadsPath = HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
    DownloadHelper.baseDownloadPath = downloadsPath!!
    // For example, question 42 gives <base>/Harklists/42.
    val directoryPath = DownloadHelper.baseDownloadPath + File.separator + "Harklists" + File.separator + questionId
    val deleteFile = File(directoryPath)
    if (deleteFile.exists()) {
        DownloadHelper.deleteRecursive(deleteFile)
    }
    // The database row is removed even when no directory existed.
    DownloadHelper.downloadQuestionDb.deleteQuestion(questionId)
    DownloadHelper.updateHarklistDownloadUi()
}

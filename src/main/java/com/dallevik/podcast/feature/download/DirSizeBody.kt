package com.dallevik.podcast.feature.download

import java.io.File

/**
 * The `dirSizeBody` function calculates the size of a directory or file in the local file system.
 * If the given file or directory does not exist, it returns 0.
 *
 * @param dir The file or directory for which the size is to be calculated.
 * @return The size of the file or directory.
 */
internal suspend fun dirSizeBody(dir: File): Long {
    if (!dir.exists()) {
        return 0
    }

    // If the given file is not a directory, return its size
    if (!dir.isDirectory) {
        return dir.length()
    }

    // If the directory cannot be listed, return 0
    val files = dir.listFiles() ?: return 0

    // Recursively calculate the size of all files and subdirectories
    var result: Long = 0
    for (file in files) {
        // Subdirectories are sized through DownloadHelper.dirSize, and plain files add their byte
        // length; an unlistable directory counts as 0.
        result += if (file.isDirectory) DownloadHelper.dirSize(file) else file.length()
    }

    // Return the total size of the directory
    return result
}

/*
 * Holds one downloaded question as an immutable value, pairing each remote URL (intro, up to five
 * images, outro) with a local path, plus a timestamp and the question data kept as a string.
 */
package com.dallevik.podcast.networkmodule.db.entities

/**
 * totalDuration and clipCount default to 0 but still accept null, so readers must handle both.
 */
data class DownloadedQuestion(
    val id: Int,
    val title: String,
    val description: String?,
    val totalDuration: Int? = 0,
    val clipCount: Int? = 0,
    val backgroundColor: String? = null,
    val introUrl: String?,
    val introPath: String?,

    val imageUrl1: String? = null,
    val imagePath1: String? = null,
    val imageUrl2: String? = null,
    val imagePath2: String? = null,
    val imageUrl3: String? = null,
    val imagePath3: String? = null,
    val imageUrl4: String? = null,
    val imagePath4: String? = null,
    val imageUrl5: String? = null,
    val imagePath5: String? = null,

    val outroUrl: String?,
    val outroPath: String?,
    val timeStamp: Long,

    val questionDataAsString: String?
)

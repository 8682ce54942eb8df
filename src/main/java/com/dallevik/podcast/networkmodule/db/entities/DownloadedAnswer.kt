package com.dallevik.podcast.networkmodule.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "answers")
data class DownloadedAnswer(
    @PrimaryKey(autoGenerate = false) val id: Int,
    val harklistId: Int?,
    val title: String,
    val description: String?,
    val clipDuration: Int? = 0,
    val introUrl: String?,
    val introPath: String?,
    val imageUrl: String?,
    val imagePath: String?,
    val audioUrl: String?,
    val audioPath: String?,
    val timeStamp: Long,
    val answerDataAsString: String?
)

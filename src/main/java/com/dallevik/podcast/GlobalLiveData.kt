package com.dallevik.podcast

import androidx.lifecycle.MutableLiveData

/**
 * App-wide LiveData. pushNotificationLiveData holds the JSON of the push payload (NotificationData)
 * until a screen handles it and sets it back to null.
 */
object GlobalLiveData {
    val pushNotificationLiveData = MutableLiveData<String?>()
}

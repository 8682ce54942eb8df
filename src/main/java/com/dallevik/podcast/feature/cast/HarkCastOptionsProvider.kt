package com.dallevik.podcast.feature.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.dallevik.podcast.R

/**
 * Cast options provider that sets the receiver application id, disables the cast media session
 * and notification, and stops the receiver application when the session ends.
 */
class HarkCastOptionsProvider : OptionsProvider {
    /**
     * A null NotificationOptions means the cast framework builds no media notification of its own.
     */
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_app_id))
                .setCastMediaOptions(CastMediaOptions.Builder()
                        .setMediaSessionEnabled(false)
                        .setNotificationOptions(null)
                        .build())
                .setStopReceiverApplicationWhenEndingSession(true)
                .build()
    }

    /**
     * Null means no session providers are added beyond the default cast one.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}

/*
 * Fetches Firebase Remote Config values and hands them to HarkClient. The config instance is built
 * lazily with a fetch interval and defaults from an XML resource. getRemoteConfigValue fetches and
 * activates asynchronously. On success it reads four keys and passes each to a HarkClient setter.
 * Both success and failure log the elapsed time.
 */
package com.dallevik.podcast.feature.splash

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.dallevik.podcast.R
import com.dallevik.podcast.networkmodule.network.HarkClient
import timber.log.Timber

class HarkFirebaseConfig {
    /**
     * Built on first access, after construction, so minimumFetchIntervalInSeconds is already
     * initialised even though it is declared below.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy {
        Firebase.remoteConfig.apply {

            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = this@HarkFirebaseConfig.minimumFetchIntervalInSeconds
            }
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_values)
        }
    }

    /**
     * Minimum fetch interval of 6 hours.
     */
    val minimumFetchIntervalInSeconds: Long = 6 * 60 * 60

    fun getRemoteConfigValue()
    {
        val start = System.currentTimeMillis()
        // Runs asynchronously. The listeners below fire once the task completes, so HarkClient
        // keeps its earlier values until then.
        val result: Task<*> = remoteConfig.fetchAndActivate()
        result.addOnSuccessListener { task: Any? ->
            val harkHomeUiVersion = remoteConfig.getString("home_ui_version")
            val harkClipBlockingMessage = remoteConfig.getString("clip_blocking_message")

            val harkListMaxClipDownloadLimit = remoteConfig.getLong("harklist_max_clip_download_limit")
                val harklistMaxClipDownloadLimitConfig = remoteConfig.getString(
                    "harklist_max_clip_download_limit_message")

            Timber.i("value for remote config: $harkHomeUiVersion $harkClipBlockingMessage ::${harkListMaxClipDownloadLimit}")
            HarkClient.setHomeUiVersion(harkHomeUiVersion)
            HarkClient.setClipBlockingMsg(harkClipBlockingMessage)
            // Narrowed from Long to Int, so values outside the Int range wrap.
            HarkClient.setHarklistMaxClipDownloadLimit(harkListMaxClipDownloadLimit.toInt())
            HarkClient.setHarklistMaxClipDownloadLimitMessage(harklistMaxClipDownloadLimitConfig)
            Timber.i("total Time for remote config....: " + (System.currentTimeMillis() - start))
        }.addOnFailureListener {
            Timber.i("failed to fetch value for remote config:")
            Timber.i("total Time for remote config failed...: " + (System.currentTimeMillis() - start))
        }
    }


}

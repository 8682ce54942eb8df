/*
 * Sets up the main screen and routes incoming launch data. Notification extras are turned into
 * JSON on a shared live data, and web or Firebase dynamic links become strings on this activity's
 * live data. It also stores the push token and runs a flexible in-app update check. That update
 * state is shared: appUpdateManager is created in onCreate and later read by onResume, the
 * snackbar action and onDestroy, so onCreate must run before them. registeredUpdateListener keeps
 * at most one install listener registered at a time.
 */
package com.dallevik.podcast

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.feature.splash.HarkFirebaseConfig
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility
import timber.log.Timber

class MainActivity :BaseActivity() {


    /**
     * Lateinit, so reading it in onResume, onDestroy or the snackbar action before onCreate
     * assigns it would throw.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateInfoTask: Task<AppUpdateInfo>
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult to recognise the
     * update flow's result.
     */
    private val MY_REQUEST_CODE: Int = 5011
    private val  _tag = "MainActivity"
    /**
     * Remembers the listener now registered, so it can be unregistered before a new one replaces
     * it and again in onDestroy.
     */
    private var registeredUpdateListener: InstallStateUpdatedListener? = null


    /**
     * Gets any incoming URI that is not a password-reset or legal link, plus targets resolved from
     * Firebase dynamic links.
     */
    var deepLinkLiveData = MutableLiveData<String>()
    /**
     * Gets the whole URI string when it contains the password-reset link.
     */
    var resetPasswordLiveData = MutableLiveData<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Utility.fullScreenFlag(this)
        Utility.changeBottomNavBackgroundColor(this, resources.getColor(R.color.background_color))
        HarkClient.setDeviceHeight(Utility.getDeviceHeight(this))
        HarkClient.setWidthHeight(Utility.getDeviceWidth(this))

        // Notification payload passed in the launch intent
        Timber.i("intentvalue11: ${intent?.extras}")
        // Only a launch that carries extras is treated as a notification tap. A ready JSON payload
        // under notification_content is forwarded as is. Otherwise the separate keys are packed by
        // updateNotificationLiveDataValue.
        if(intent?.extras != null) {
            if (intent?.extras?.containsKey("notification_content") == true) {
                GlobalLiveData.pushNotificationLiveData.value = intent?.extras?.getString("notification_content")
            } else {
                updateNotificationLiveDataValue()
            }
        }

        // Because of the else-if, at most one of the two day-based events is tracked per creation.
        if(HarkClient.isFirstDayOpen()) {
            AnalyticsUtility.trackEvent("first_app_open", AnalyticsMap.addDataInMap(emptyMap()))
        }

        else if(HarkClient.isSecondDayOpen()) {
            AnalyticsUtility.trackEvent("second_app_open", AnalyticsMap.addDataInMap(emptyMap()))
        }

        HarkFirebaseConfig().getRemoteConfigValue()

        FirebaseApp.initializeApp(this)
        Utility.subscribeNonLoggedIn()
        // The token is stored in memory and in shared preferences only when the task succeeds with
        // a non-empty result. A failure is dropped without retry.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful || task.result == null || TextUtils.isEmpty(task.result)) {
                return@addOnCompleteListener
            }
            val token = task.result!!
            Timber.i("token: $token")
            HarkClient.setNotificationToken(token)
            SharedPreferenceData.setData("push_token",HarkClient.getNotificationToken())
        }


        // Runs on every creation, even without intent data, because the dynamic link lookup inside
        // it does not depend on the URI.
        extractDeepLinkUrl(intent)

        //inApp Update
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // The flexible flow starts only when an update is available and that type is allowed. The
        // immediate update type is never requested.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->

            Timber.i("addOnSuccessListener called  appUpdateInfo.updateAvailability()" + appUpdateInfo.updateAvailability())
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            ) if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Timber.i("addOnSuccessListener called")
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE)

                    // Shows the restart prompt when a download finishes while this listener is
                    // registered.
                    var flexibleUpdateListener = InstallStateUpdatedListener { state ->
                        if (state.installStatus() == InstallStatus.DOWNLOADED) {
                            popupSnackbarForCompleteUpdate()
                        }
                    }
                    // Unregistering the previous listener first means a repeated success callback
                    // still leaves exactly one listener registered.
                    registeredUpdateListener?.let { appUpdateManager.unregisterListener(it) }
                    registeredUpdateListener = flexibleUpdateListener
                    appUpdateManager.registerListener(flexibleUpdateListener);
                } catch (e: IntentSender.SendIntentException) {
                    Timber.i(e)
                }catch (e: Exception){
                    Timber.i(e)
                }
            }

        }
    }

    override fun onDestroy() {
        registeredUpdateListener?.let { appUpdateManager.unregisterListener(it) }
        registeredUpdateListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a download that finished while the activity was in the
        // background still gets the restart prompt.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                }
            }
    }


    //Displays the snackbar notification and call to action.
    private fun popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the prompt on screen until the user acts. The view rootLayout
        // must exist in activity_main.
        val snackbar = Snackbar.make(
            findViewById<View>(R.id.rootLayout),
            "An update has just been downloaded.",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("RESTART",
            {
                // Asks Play Core to install the already downloaded flexible update.
                appUpdateManager.completeUpdate()
            })
        snackbar.setActionTextColor(resources.getColor(R.color.hark_red))
        snackbar.show()
    }


    /**
     * Reads the activity's current intent, which is why onNewIntent calls setIntent before
     * reaching this. A missing key becomes an empty string. The first three values are passed by
     * position and the rest by name.
     */
    private fun updateNotificationLiveDataValue() {
        val answerId = intent.extras?.get("answerId") ?: ""
        val questionId = intent.extras?.get("questionId") ?: ""
        val pageTypeId = intent.extras?.get("pageType") ?: ""
        val message = intent.extras?.get("message") ?: ""
        val url = intent.extras?.get("url") ?: ""
        val uidParam = intent.extras?.get("uid") ?: ""
        val podcastSlugParam = intent.extras?.get("podcastSlug") ?: ""
        val episodeSlugParam = intent.extras?.get("episodeSlug") ?: ""

        val notificationData = NotificationData(answerId  as String,
            questionId  as String,
            pageTypeId  as String,
            message = message  as String,
            url = url  as String,
            uid = uidParam  as String, podcastSlug = podcastSlugParam as String, episodeSlug = episodeSlugParam as String)

        // Serialised to JSON so that observers get the same string form that notification_content
        // payloads carry.
        GlobalLiveData.pushNotificationLiveData.value = Gson().toJson(notificationData)

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.i("mynewintent: $intent")
        Timber.i("mynewintent11: ${intent?.getStringExtra("notification_content")}")

        // A ready payload is parsed and re-serialised with triggerType cleared, so observers see
        // that field as null. This branch neither calls setIntent nor checks for deep links.
        if(!intent?.getStringExtra("notification_content").isNullOrBlank()) {
            val notificationData = Gson().fromJson(
                intent?.getStringExtra("notification_content"),
                NotificationData::class.java
            )
            notificationData?.triggerType = null
            GlobalLiveData.pushNotificationLiveData.value = Gson().toJson(notificationData)
        } else {
            // Must come before updateNotificationLiveDataValue, which reads getIntent() rather
            // than this parameter.
            setIntent(intent)

            intent?.let {
                val pageTypeId = it.extras?.get("pageType") ?: ""
                // Only extras with a non-blank pageType are treated as a notification to publish.
                if ((pageTypeId as String).isNotBlank()) {
                    updateNotificationLiveDataValue()
                }
            }

            extractDeepLinkUrl(intent)
        }

    }

    /**
     * Handles two separate sources. The raw intent URI is routed at once by its content. The
     * Firebase dynamic link lookup then runs asynchronously in every case. Both can post to
     * deepLinkLiveData, and the dynamic link result arrives later.
     */
    private fun extractDeepLinkUrl(intent: Intent?) {
        // For Email confirmation purpose
        if(intent?.data != null) {
            // The checks are case-sensitive substring matches and the first match wins. A reset
            // link goes to resetPasswordLiveData, the legal link only shows a toast, and anything
            // else becomes a deep link.
            if (intent?.data.toString().contains("https://podcast-app.example/resetpassword", false)) {
                resetPasswordLiveData.value = intent?.data.toString()
            }
            else if (intent?.data.toString().contains("https://podcast-app.example/legal", false)) {
                Toast.makeText(this, getString(R.string.choose_other_app), Toast.LENGTH_SHORT).show()
            }
            else {
                deepLinkLiveData.value = intent?.data.toString()
            }
        }

        // For Firebase Dynamic Links
        Firebase.dynamicLinks
            .getDynamicLink(intent!!)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }
                if (deepLink != null) {
                    deepLinkLiveData.value = deepLink.toString()
                } else {
                    Timber.i("getDynamicLink: no link found");
                }
            }
            .addOnFailureListener(this) { e ->
                Timber.i("getDynamicLink:onFailure " +e.toString());
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-OK result from the update flow is logged. The flow is not started again until
        // the next onCreate.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Timber.i("Update flow failed! Result code: $resultCode");
            }
        }

    }
}

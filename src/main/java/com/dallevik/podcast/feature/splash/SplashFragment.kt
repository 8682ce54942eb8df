/*
 * Decides where the app goes after launch: it requests the app config and, when a login is saved,
 * restores cookies and asks the shared login view model to check them, then navigates to the
 * dashboard, a welcome screen or sign-up options. The config result either shows an upgrade dialog
 * or tells that view model launching is done. Its launching-done and cookie-check LiveData both
 * lead into isOnLaunchingRegDone, so with a saved login navigation waits until both results exist,
 * whichever comes last. A dynamic link from the activity intent is read asynchronously into
 * deepLink and handed to the dashboard if it is set by then.
 */
package com.dallevik.podcast.feature.splash

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.feature.search.LoaderState
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.NetworkModule
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.AppVersionWrapper
import com.dallevik.podcast.networkmodule.network.responses.Resource
import com.dallevik.podcast.networkmodule.network.responses.Status
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.get
import timber.log.Timber

class SplashFragment : Fragment() {
    /**
     * Read only by callLaunchingFlow, where true picks the welcome screen over sign-up options.
     */
    private var gatedSigningEnable: Boolean = false
    private val viewModel: SplashViewModel = get()
    private val userRegLoginViewModel: UserRegLoginViewModel = get()
    /**
     * Wall-clock milliseconds taken in onViewCreated just before the config request is started.
     */
    var configStartTime: Long = 0
    /**
     * Stays null until the dynamic link success listener runs, and is reset to null on each
     * success without a link.
     */
    private var deepLink: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HarkClient.setAppStartTime(System.currentTimeMillis())
        Timber.i("BuildConfig.FLAVOR: prod")
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewLifecycleOwner, userRegLoginViewModel.loaderState, ::loaderStateObserve)
        observe(
            viewLifecycleOwner,
            (HarkApplication.instance?.internetAvailable)!!,
            ::onInternetStateChange
        )
        observe(
            viewLifecycleOwner, userRegLoginViewModel.launchingDoneLiveData,
            ::isOnLaunchingRegDone
        )
        observe(
            viewLifecycleOwner, userRegLoginViewModel.cookiesResponseLiveData,
            ::observeCookieResponse
        )

        BottomNavFragment.resetBottomNavFragment()
        configStartTime = System.currentTimeMillis()
        callSplashApi()
    }

    private fun observeCookieResponse(userApiResponse: Resource<UserResponse>) {
        // Any cookie check result, success or error, runs the same check as launching done once
        // launching done has arrived. This lets whichever of the two arrives second finish the
        // navigation.
        userRegLoginViewModel.launchingDoneLiveData.value?.let { isOnLaunchingRegDone(it) }
    }

    private fun callSplashApi() {
        // callSplashApi reads viewLifecycleOwner, which is only available while a view exists, so
        // without a view nothing here runs, deep link extraction included.
        if (view != null) {
            observe(viewLifecycleOwner, viewModel.fetchInitialConfig(), ::onInitialConfigResponse)
            val sharedPreferences = SharedPreferenceData.getInstance()
            // A stored "auth" value other than the "[]" default counts as a saved login, and only
            // then are cookies restored and checked.
            if (sharedPreferences.getString("auth", "[]") != "[]") {
                Utility.subscribeLoggedIn()
                NetworkModule.restoreCookiesFromSharedPrefs(sharedPreferences)
                // Offline with a saved login goes straight to the dashboard without waiting for
                // config or cookies, and deepLink is still null here because extraction starts
                // afterwards.
                if (!Utility.isInternetAvailable(requireContext())) {
                    callDashboard(deepLink?.toString())
                } else {
                    // The check's result arrives through cookiesResponseLiveData and so reaches
                    // observeCookieResponse.
                    userRegLoginViewModel.checkCookies(false, null, true)
                }
            }

            extractDeepLinkUrl()
        }
    }

    private fun extractDeepLinkUrl() {
        // The !! requires the fragment to be attached to an activity that has an intent.
        Firebase.dynamicLinks
            .getDynamicLink(activity?.intent!!)
            .addOnSuccessListener(requireActivity()) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                deepLink = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }
                if (deepLink != null) {
                    Timber.i("Found deep link!" + deepLink.toString())
                } else {
                    Timber.i("getDynamicLink: no link found")
                }
            }
            .addOnFailureListener(requireActivity()) { e -> Timber.i("getDynamicLink:onFailure $e") }

    }

    private fun onInternetStateChange(internetState: Boolean) {
        Timber.i("InternetStateChange: $internetState")
    }

    private fun onInitialConfigResponse(appVersionWrapperResource: Resource<AppVersionWrapper>) {
        // Only SUCCESS and ERROR move the launch on, and any other status does nothing, so the
        // flow waits for a final result.
        when (appVersionWrapperResource.status) {
            Status.SUCCESS -> {
                val data = appVersionWrapperResource.data
                val androidApp = data?.appVersion?.android
                val currentAppVersion = currentAppVersion

                // Without an android entry or with a blank installed version (lookup failed), the
                // version checks are skipped and launch continues.
                if (androidApp != null && !currentAppVersion.isBlank()) {
                    // A result of -1 is taken to mean the installed version is below the given
                    // one, so the forced check wins over the recommended one.
                    if (Utility.compareVersionNames(
                            currentAppVersion,
                            androidApp.minUpgradeVersion
                        ) == -1
                    ) {
                        showAlertDialog(androidApp.forceUpgradeMessage, true)
                    } else if (Utility.compareVersionNames(
                            currentAppVersion, androidApp.minRecommendedVersion
                        ) == -1 && isNewRecommendedVersion(androidApp.minRecommendedVersion)
                    ) {
                        showAlertDialog(androidApp.upgradeMessage, false)
                    } else calledLaunchingDone()
                } else calledLaunchingDone()
            }
            // A failed config request still lets launch continue instead of blocking on the
            // splash.
            Status.ERROR -> calledLaunchingDone()
            else -> {
            }
        }
    }

    /**
     * Returns true and stores the version when nothing is saved yet or the saved one compares
     * unequal; for example saved "2.0" and new "2.1" stores "2.1" and returns true, and the next
     * launch with "2.1" returns false, so the optional prompt appears once per new recommended
     * version even if declined.
     */
    private fun isNewRecommendedVersion(minRecommendedVersion: String): Boolean {
        val savedRecommendedVersion =
            SharedPreferenceData.getString("saved_recommended_version")
        return if (!savedRecommendedVersion.isNullOrBlank()) {
            if (Utility.compareVersionNames(
                    SharedPreferenceData.getString(
                        "saved_recommended_version"
                    )!!, minRecommendedVersion
                ) != 0
            ) {
                SharedPreferenceData.setData("saved_recommended_version", minRecommendedVersion)
                true
            } else false
        } else {
            SharedPreferenceData.setData("saved_recommended_version", minRecommendedVersion)
            true
        }
    }

    private fun calledLaunchingDone() {
        // The fragment only moves on when launchingDoneLiveData emits, which is what
        // isOnLaunchingRegDone observes.
        userRegLoginViewModel.isOnLaunchingRegDone()
    }

    @Suppress("EmptyMethod")
    private fun loaderStateObserve(loaderState: LoaderState) {
    }

    /**
     * Returns the installed versionName, or "" when the package lookup fails.
     */
    private val currentAppVersion: String
        get() {
            try {
                return requireContext().packageManager
                    .getPackageInfo(requireContext().packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

    private fun isOnLaunchingRegDone(`object`: Boolean) {
        // Until a sign-in or sign-up has been done once, the launch goes through the gated welcome.
        gatedSigningEnable = !`object`
        // The dashboard needs all three: internet, a saved login and some cookie result, where any
        // status counts.
        if (Utility.isInternetAvailable(requireContext())
            && SharedPreferenceData.getInstance().getString("auth", "[]") != "[]"
            && userRegLoginViewModel.cookiesResponseLiveData.value != null
        ) {
            activity?.let {
                Utility.callUserInitialApis(
                    it, true,
                    userRegLoginViewModel.cookiesResponseLiveData.value?.data
                )
            }
            callDashboard(deepLink?.toString())
        } else {
            onCookiesNotSaved()
        }
    }

    private fun onCookiesNotSaved() {
        // With a saved login and no cookie result yet this does nothing, leaving
        // observeCookieResponse to retry once the result arrives.
        if(userRegLoginViewModel.cookiesResponseLiveData.value != null || SharedPreferenceData.getInstance().getString("auth", "[]") == "[]") {
            callLaunchingFlow()
        }
    }

    private fun callDashboard(deepLink: String? = null) {
        val bundle = Bundle()
        // The value may be null when no dynamic link was found in time.
        bundle.putString("DEEPLINK", deepLink)
        navigateToWithPopFragment(
            this,
            R.id.action_splashFragment_to_bottomNavFragment,
            bundle,
            R.id.splashFragment,
            true
        )
    }

    private fun callLaunchingFlow() {
        // The skip_login flag overrides both the gated and the sign-up choice, and it passes
        // nav_graph rather than splashFragment as the pop target.
        if (SharedPreferenceData.getBoolean("skip_login", false))
            navigateToWithPopFragment(
                this,
                R.id.action_splashFragment_to_bottomNavFragment,
                null,
                R.id.nav_graph,
                true
            )
        else if (gatedSigningEnable)
            navigateToWithPopFragment(
                this, R.id.action_splashFragment_to_welcomeFragment, null,
                R.id.splashFragment, true
            )
        else {
            val bundle = Bundle()
            // Flags the sign-up options screen's arguments as coming from the launch flow.
            bundle.putBoolean("launching_flow", true)
            navigateToWithPopFragment(
                this,
                R.id.action_splashFragment_to_signupOptionFragment,
                bundle,
                R.id.splashFragment,
                true
            )
        }
    }

    private fun showAlertDialog(message: String, isForceUpdate: Boolean) {
        val customDialog = CustomDialog(requireContext())
        customDialog.show()
        customDialog.setTitle(getString(R.string.alert))
        customDialog.setDescription(message)
        // Outside touches and the cross button are disabled so the dialog can only be left through
        // its two buttons.
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.showCrossButton(false)
        if (isForceUpdate) {
            customDialog.setNegativeButtonText(getString(R.string.cancel))
            customDialog.setPositiveButtonText(getString(R.string.upgrade))
        } else {
            customDialog.setNegativeButtonText(getString(R.string.no))
            customDialog.setPositiveButtonText(getString(R.string.yes))
        }

        if (customDialog.window != null)
            customDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onPositiveButtonClick() {
                Timber.i("onPositiveButtonClick clicked")
                // For both forced and optional prompts, accepting opens the store page and then
                // closes the activity.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dallevik.podcast")
                    )
                )
                activity?.finish()
            }

            override fun onNegativeButtonClick() {
                Timber.i("onNegativeButtonClick clicked")
                // Declining a forced upgrade closes the app, while declining an optional one
                // carries on with launch.
                if (isForceUpdate) {
                    activity?.finish()
                } else {
                    calledLaunchingDone()
                }
            }
        })
    }

}

/*
 * Hosts the library screen: a ViewPager2 with episodes, podcasts and harklists tabs, plus a
 * downloads tab when any HarkClient download feature flag is on, along with a user header and a
 * downloaded-only switch. onCreate fixes the tab titles. onViewCreated builds the header and
 * pager, subscribes to notification counts and wires the switch, whose filter state lives in the
 * NotificationViewModel. setViewPager and setupTopUserLayout run again after a login result so the
 * tabs and header match the signed-in user. The tab count, adapter positions and tab-event
 * matching all follow the titles list, so its order must stay episodes, podcasts, harklists,
 * downloads.
 */
package com.dallevik.podcast.feature.library

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopUserLayout
import com.dallevik.podcast.databinding.FragmentMyLibraryBinding
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.feature.NotificationViewModel
import com.dallevik.podcast.feature.home.LoginReason
import com.dallevik.podcast.feature.signup.LoginActivity
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.responses.NotificationResponse
import com.dallevik.podcast.util.Utility
import org.koin.android.ext.android.getKoin
import timber.log.Timber

class MyLibraryFragment : BaseFragment(), TopUserLayout.TopUserClickListener {
    /**
     * Built once in onCreate. Its size sets the tab count (3 or 4), and its order is matched by
     * position in the adapter and by text in the tab listener.
     */
    private lateinit var titles: MutableList<String>

    private var _binding: FragmentMyLibraryBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView has set it.
     */
    private val binding get() = _binding!!
    /**
     * Resolved from Koin when the fragment is constructed. Holds the download-only flags, the
     * visible library tab index and the notification LiveData read here.
     */
    private val applicationViewModel: NotificationViewModel = getKoin().get()

    companion object {
        const val CURRENT_SCREEN_NAME = "Library"
    }

    override fun onActivityResult(result: ActivityResult) {
        super.onActivityResult(result)
        // Only a result code equal to LOGIN_ACTIVITY_REQUEST counts as a login; the pager is
        // rebuilt and the header reloaded so they reflect the new user.
        if (result.resultCode == LoginActivity.LOGIN_ACTIVITY_REQUEST) {
            setViewPager()
            setupTopUserLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titles =
            mutableListOf(getString(R.string.episodes), getString(R.string.podcasts), getString(R.string.harklists))
        // The downloads tab is appended as the fourth title only if any download feature is
        // enabled; otherwise the pager has three pages.
        if (HarkClient.isDownloadEpisodeFeatureEnable || HarkClient.isDownloadArticleFeatureEnable || HarkClient.isDownloadChapterFeatureEnable) {
            titles.add(getString(R.string.downloads))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMyLibraryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopUserLayout()
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(
            HarkAnalytics.currentScreenName,
            AnalyticsMap.addDataInMap(emptyMap())
        )
        setViewPager()

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed.
        observe(viewLifecycleOwner, applicationViewModel.checkNotificationResponse, ::observeNotification)
        // Toggles the download-only filter of the visible tab: index 0 flips the episodes flag,
        // index 2 the harklist flag, and any other index does nothing. Each branch sets the flag,
        // swaps the icon, then calls updateDownloadOnlyLiveData.
        binding.ivDownloadedSwitch.setOnClickListener {
            when(applicationViewModel.libraryVisibleScreenIndex){
                0 -> {
                    if(applicationViewModel.showDownloadedEpisodesOnly) {
                        applicationViewModel.showDownloadedEpisodesOnly = false
                        binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_off)
                        applicationViewModel.updateDownloadOnlyLiveData()
                    } else {
                        applicationViewModel.showDownloadedEpisodesOnly = true
                        binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_on)
                        applicationViewModel.updateDownloadOnlyLiveData()
                    }
                }
                2 -> {
                    if(applicationViewModel.showDownloadedHarklistOnly) {
                        applicationViewModel.showDownloadedHarklistOnly = false
                        binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_off)
                        applicationViewModel.updateDownloadOnlyLiveData()
                    } else {
                        applicationViewModel.showDownloadedHarklistOnly = true
                        binding.ivDownloadedSwitch.setImageResource(R.drawable.ic_on)
                        applicationViewModel.updateDownloadOnlyLiveData()
                    }
                }
            }
        }
        // One-shot flag, cleared before use, so the downloads tab (index 3) is forced only on this
        // view creation.
        if (HarkClient.switchLibraryDownloadTab) {
            HarkClient.switchLibraryDownloadTab = false
            selectTab(3)
        }
    }

    private fun selectTabIndex(index: Int) {
        // use handler hack to select tab in main thread
        Handler().postDelayed({
            if (view != null && binding.tabLayout != null) {
                val tab = binding.tabLayout.getTabAt(index)
                if (tab != null) tab.select()
            }
        }, 100)
    }

    private fun selectTab(index: Int) {
        selectTabIndex(index)
    }

    private fun setViewPager() {
        // A new adapter on each call, sized from titles, so its positions match the title order.
        binding.libraryViewPager.adapter =
            MyLibraryTabAdapter(this, titles.size)

        // Four tabs may not fit, so scrollable mode is used whenever the downloads tab exists.
        if(HarkClient.isDownloadEpisodeFeatureEnable || HarkClient.isDownloadArticleFeatureEnable || HarkClient.isDownloadChapterFeatureEnable)
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        else
            binding.tabLayout.tabMode = TabLayout.MODE_FIXED

        // Detach the previous mediator before attaching a new one, since this method runs again
        // after login.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.libraryViewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = titles[position]
            })
        tabLayoutMediator?.attach()

        // -1 is ViewPager2's default limit, which leaves off-screen pages to RecyclerView's normal
        // caching.
        binding.libraryViewPager.offscreenPageLimit = -1
        // Removes the listener added by a previous call so tab events are not tracked twice.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
                val tabName = tab?.text
                // Matched by title text; the downloads tab has no branch and only records the
                // screen change.
                when {
                    tabName == titles.get(0) -> {
                        HarkAnalytics.trackEvent(
                            "library_episodes_tab_selected",
                            AnalyticsMap.addDataInMap(emptyMap())
                        )
                    }
                    tabName == titles.get(1) -> {
                        HarkAnalytics.trackEvent(
                            "library_podcasts_tab_selected",
                            AnalyticsMap.addDataInMap(emptyMap())
                        )
                    }
                    tabName == titles.get(2) -> {
                        HarkAnalytics.trackEvent(
                            "library_harklists_tab_selected",
                            AnalyticsMap.addDataInMap(emptyMap())
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }.also { binding.tabLayout.addOnTabSelectedListener(it) }
    }

    private fun setupTopUserLayout() {
        binding.topUserLayout.setListener(this)
        binding.topUserLayout.setTitleText(getString(R.string.library))
        HarkClient.meUser?.uid?.let {
            binding.topUserLayout.setUserImage(Utility.getProfileImage(it, HarkClient.meUser?.updateTime), true)
        }

        // When signed out, the notification state in the view model is cleared.
        if(HarkClient.meUser == null)
            applicationViewModel.clearNotification()
    }

    private fun observeNotification(result: NotificationResponse) {
        Timber.i("got notification : ${result.hasNewNotification} count:${result.notificationCount}")
        // The count is shown only while hasNewNotification is true; otherwise the badge is set to
        // 0 whatever notificationCount says.
        if (result.hasNewNotification) {
            binding.topUserLayout.setNotificationCount(result.notificationCount)
        } else {
            binding.topUserLayout.setNotificationCount(0)
        }
    }

    override fun onProfileClick() {
        super.onProfileClick()
        // When offline, show a toast and stop, so neither the login screen nor the profile opens.
        if (!Utility.isInternetAvailable(requireContext())) {
            Toast.makeText(
                requireContext(),
                getString(R.string.offline_message),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        if (HarkClient.meUser == null) {
            // The login result comes back to onActivityResult, which rebuilds the pager and
            // header.
            Utility.startLoginActivity(
                requireContext(),
                activityResultLauncher,
                LoginReason.UpdateInterest
            )
        } else {
            openUserProfile(HarkClient.meUser?.uid)
        }
    }

    public fun setDownloadVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the group takes no layout space when hidden.
        binding.downloadOptionGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

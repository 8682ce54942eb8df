/*
 * Shows the signed-in user's own profile: a header filled from HarkClient.getMeUser(), a top bar
 * with back and share, and a pager with clips and activity tabs. The binding exists only between
 * onCreateView and onDestroyView, so every binding access must stay inside that window. Tab titles
 * are built in onCreate and must be ready before onViewCreated, which uses them for the page
 * count, the tab labels and the analytics match on selection. A pending-notification LiveData from
 * HarkClient puts a badge on the activity tab, and the header buttons lead to profile editing and
 * settings.
 */
package com.dallevik.podcast.feature.profile

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.customview.TopBarLayout
import com.dallevik.podcast.databinding.FragmentMyProfileBinding
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.framework.extensions.observe
import com.dallevik.podcast.framework.extensions.setProfileImageWithUrl
import com.dallevik.podcast.framework.extensions.setViewVisibility
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

class MyProfileFragment : Fragment(), TopBarLayout.TopBarClickListener, View.OnClickListener {

    /**
     * Backing field for the view binding; it is null outside the view lifecycle so no views are
     * kept after onDestroyView.
     */
    private var _binding: FragmentMyProfileBinding? = null
    /**
     * Throws if read while _binding is null, for example from a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Tab labels in pager order: index 0 is clips and 1 is activity, matching ProfileTabAdapter
     * positions and ACTIVITY_INDEX.
     */
    private lateinit var titles: Array<String>

    override fun onShareClick() {
        super.onShareClick()

        // With no cached user, nothing is tracked and no link is generated.
        val me = HarkClient.getMeUser()
        if (me != null) {
            AnalyticsUtility.trackEvent(
                "profile_share",
                AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
            )

            // Generate dynamic link to share the profile
            Utility.generateDynamicLinkOfProfileShare(
                requireContext(),
                me,
                binding.customProgressBar
            )
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Resolved here rather than at construction because getString needs an attached context;
        // the array size also sets how many pages the pager has.
        titles = arrayOf(
            getString(R.string.clips),
            getString(R.string.activity)
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMyProfileBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views while the fragment itself may live on in the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs on every view creation, including a return from the back stack, so each return is
        // reported as a new screen view.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        val me = HarkClient.getMeUser()
        if (me != null) {
            HarkAnalytics.trackScreen(
                CURRENT_SCREEN_NAME,
                AnalyticsMap.addDataInMap(AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser()))
            )
        }

        // Share clicks reach onShareClick and back clicks reach onBackClick through the listener
        // set below.
        binding.topBarLayout.setShareImageVisibility(true)
        binding.topBarLayout.setBackVisibility(true)
        binding.topBarLayout.setListener(this)
        setUserInfo()
        setListener()


        // Bound to viewLifecycleOwner so updates stop at onDestroyView, before binding is cleared
        // and the badge code could no longer reach the tabs.
        observe(
            viewLifecycleOwner,
            HarkClient.isPendingNotification(),
            ::observePendingNotification
        )

        // The page count comes from titles, so adding a title without a matching adapter case
        // gives an extra ActivityFragment page.
        binding.profileViewPager.adapter = ProfileTabAdapter(this,titles.size)
        // Must run after the adapter is set; the mediator then creates one tab per page and labels
        // tab n with titles[n].
        TabLayoutMediator(binding.tabLayout, binding.profileViewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()

        // -1 is ViewPager2's default limit value, so offscreen pages are kept only by the
        // RecyclerView's own caching.
        binding.profileViewPager.offscreenPageLimit = -1

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs are matched by label text, not by position, so this relies on the mediator
                // having set the text from titles.
                val text = tab?.text
                when {
                    text == titles[0] -> {
                        HarkAnalytics.trackEvent(
                            "clip_tab_selected",
                            AnalyticsMap.addDataInMap(emptyMap())
                        )
                    }
                    text == titles[1] || text == titles[2] -> {
                        HarkAnalytics.trackEvent(
                            "activity_tab_selected",
                            AnalyticsMap.addDataInMap(emptyMap())
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })



    }

    private fun observePendingNotification(isPendingNotification: Boolean) {
        showNotificationOnTab(isPendingNotification)
    }

    /**
     * A pending notification gets the activity tab a badge, created on first use by
     * getOrCreateBadge; otherwise any badge is removed. If that tab does not exist, getTabAt
     * returns null and nothing happens.
     */
    fun showNotificationOnTab(isPendingNotification: Boolean) {
        if (isPendingNotification) {
            val tab = binding.tabLayout.getTabAt(ACTIVITY_INDEX)
            tab?.orCreateBadge

        } else {
            val tab = binding.tabLayout.getTabAt(ACTIVITY_INDEX)
            tab?.removeBadge()
        }
    }


    /**
     * Both header buttons share onClick, which tells them apart by view id.
     */
    private fun setListener() {
        binding.myInfo.followButton.setOnClickListener(this)
        binding.myInfo.settingButton.setOnClickListener(this)
    }

    private fun setUserInfo() {
        // With no cached user, the header keeps its layout defaults.
        val data = HarkClient.getMeUser()

        if (data != null) {
            binding.myInfo.profileImage.setProfileImageWithUrl(
                Utility.getProfileImage(data.uid, HarkClient.getMeUser()?.updateTime),
                false,
                true
            )
            binding.myInfo.userNameText.text = data.name
            binding.myInfo.userIdText.text = data.userName
            binding.myInfo.userDescription.text = data.description

            // A null flag counts as false.
            val isVerified = data.isVerified ?: false
            val isCurator = data.isCurator ?: false
            val isContributor = data.isContributor ?: false
            // Example: verified alone shows the type label but hides the logo; curator or
            // contributor, alone or with verified, shows both.
            if (isCurator || isContributor || isVerified) {
                binding.myInfo.userType.visibility = View.VISIBLE
                binding.myInfo.userType.text = Utility.getUserType(
                    isVerified,
                    isCurator,
                    isContributor,
                    requireContext()
                )
                if (isVerified && !isCurator && !isContributor) {
                    binding.myInfo.harkLogo.visibility = View.GONE
                } else {
                    binding.myInfo.harkLogo.visibility = View.VISIBLE
                }
            } else {
                binding.myInfo.userTypeLayout.visibility = View.GONE
            }
            // On one's own profile the follow button becomes the edit-profile button, with its
            // label, icon and icon size swapped.
            binding.myInfo.followButton.setText(getString(R.string.edit_profile))
            val followDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_edit, null)
            if (followDrawable != null) {
                binding.myInfo.followButton.setImageDrawable(followDrawable)
            }
            binding.myInfo.followButton.setImageHeightWidth(
                resources.getDimension(R.dimen.dp_17),
                resources.getDimension(R.dimen.dp_18)
            )
            binding.myInfo.settingButton.setViewVisibility(true)

            binding.myInfo.settingButton.setText(getString(R.string.settings))
            binding.myInfo.settingButton.setImageDrawable(
                resources.getDrawable(
                    R.drawable.settings,
                    Resources.getSystem().newTheme()
                )
            )
            binding.myInfo.settingButton.setImageHeightWidth(
                resources.getDimension(R.dimen.dp_19),
                resources.getDimension(R.dimen.dp_18)
            )
        }

    }

    override fun onBackClick() {
        findNavController().popBackStack()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.followButton -> {
                val me = HarkClient.getMeUser()
                if (me != null) {
                    AnalyticsUtility.trackEvent(
                        "profile_edit_btn_clicked",
                        AnalyticsUtility.getUserMapFromUserResponse(me)
                    )
                }
                // The flag tells the sign-up details screen that it is editing an existing
                // profile; navigation happens even without a cached user.
                navigateTo(R.id.action_profileFragment_to_signUpDetailFragment,
                Bundle().apply {
                    putBoolean("coming_for_profile_update", true)
                })

            }
            R.id.settingButton -> {
                if (HarkClient.getMeUser() != null) {
                    AnalyticsUtility.trackEvent(
                        "setting_btn_clicked",
                        AnalyticsUtility.getUserMapFromUserResponse(HarkClient.getMeUser())
                    )
                }
                navigateTo(R.id.action_profileFragment_to_settingsFragment)
            }
        }
    }

    companion object {
        private const val CURRENT_SCREEN_NAME = "Profile"
        /**
         * Pager position of the activity tab, used for the notification badge.
         */
        private const val ACTIVITY_INDEX = 1
    }


}

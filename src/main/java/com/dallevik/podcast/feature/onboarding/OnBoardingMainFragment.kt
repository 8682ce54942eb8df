/*
 * Shows the onboarding screen. It holds a swipeable pager of slides with a tab indicator, a
 * get-started button that leads to sign-up, and an inline "Sign In" link that leads to sign-in.
 * Screen and tutorial analytics events are logged each time the view is created. The view binding
 * is only usable between onCreateView and onDestroyView. Both navigation paths pass this
 * fragment's own arguments on to the next destination.
 */
package com.dallevik.podcast.feature.onboarding

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.dallevik.podcast.R
import com.dallevik.podcast.analytics.AnalyticsMap
import com.dallevik.podcast.analytics.HarkAnalytics
import com.dallevik.podcast.databinding.FragmentOnBoardingMainBinding
import com.dallevik.podcast.framework.extensions.navigateTo
import com.dallevik.podcast.util.AnalyticsUtility
import com.dallevik.podcast.util.Utility

class OnBoardingMainFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if it is
     * read outside that window.
     */
    private var _binding: FragmentOnBoardingMainBinding? = null

    private val binding: FragmentOnBoardingMainBinding
        get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentOnBoardingMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment, which can outlive its view on the back stack,
        // from keeping destroyed views alive.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before trackScreen, which takes its name from getCurrentScreenName rather than
        // from the constant.
        HarkAnalytics.screenChanged(CURRENT_SCREEN_NAME)
        HarkAnalytics.trackScreen(HarkAnalytics.getCurrentScreenName(), AnalyticsMap.addDataInMap(emptyMap()))
        HarkAnalytics.trackEvent("tutorial1", AnalyticsMap.addDataInMap(emptyMap()))
        HarkAnalytics.trackEvent("tutorial_begin", AnalyticsMap.addDataInMap(emptyMap()))
        Utility.hideSoftKeyboard(view)
        var color = resources.getColor(R.color.background_color)
        Utility.changeBottomNavBackgroundColor(requireActivity(), color)
        // The dp_16 dimension comes back in pixels as a float and is truncated to Int before it is
        // applied to middleRoot.
        Utility.marginFromBottom(
            binding.middleRoot, requireActivity(),
            resources.getDimension(R.dimen.dp_16).toInt()
        )
        alreadyAccountSpannable()
        binding.btnStarted.setOnClickListener {
            HarkAnalytics.trackEvent("getstarted", AnalyticsMap.addDataInMap(emptyMap()))
            // Forwards the arguments this fragment received unchanged to the sign-up destination.
            navigateTo(this, R.id.action_global_signUpFragment, arguments)
        }
       
        binding.viewPager.adapter = OnBoardingAdapter(this)
        // The configuration block is empty, so tabs get no text or icon and act only as page
        // indicators; attach() is what creates the tabs and keeps them in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->

        }.attach()

    }


    /**
     * Only the literal "Sign In" inside the already-registered string is handed to setUpSpannable
     * as the clickable part, with the span from getClickableText.
     */
    private fun alreadyAccountSpannable() {
        binding.signInTextView.setText(
            Utility.setUpSpannable(
                getString(R.string.already_register_signin),
                "Sign In",
                getClickableText()
            )
        )
        Utility.changeLinkColor(binding.signInTextView)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        binding.signInTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getClickableText(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                gotoSignIn()
  
            }
        }
    }

    /**
     * This event goes through AnalyticsUtility, while the rest of the screen uses HarkAnalytics
     * directly.
     */
    private fun gotoSignIn() {
        AnalyticsUtility.trackEvent(
            "sign_in_link_clicked",
            AnalyticsMap.addDataInMap(emptyMap())
        )
        navigateTo(this, R.id.action_global_signinFragment, arguments)
    }
    

    companion object {
        private const val CURRENT_SCREEN_NAME = "OnBoarding"
    }
}

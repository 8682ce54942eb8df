/*
 * Host fragment that picks which profile screen goes into its fragmentContainer, based on the uid
 * argument and the cached signed-in user. A blank uid opens the user's own profile, or the sign-up
 * flow when the stored user response is empty. A uid that differs from the signed-in user's opens
 * UserProfileFragment, and a matching uid opens MyProfileFragment. Child instances are held in
 * fields and swapped in with replace, and HarkClient's data-changed flag is cleared on the
 * own-profile paths.
 */
package com.dallevik.podcast.feature.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dallevik.podcast.R
import com.dallevik.podcast.feature.BaseFragment
import com.dallevik.podcast.framework.extensions.navigateToWithPopFragment
import com.dallevik.podcast.networkmodule.network.HarkClient
import com.dallevik.podcast.networkmodule.network.sharedpref.SharedPreferenceData

class ProfileFragment : BaseFragment() {

    private var uid: String? = null

    /**
     * A var so the own-profile child can be swapped for a fresh instance when data has changed or
     * the current one is not added.
     */
    private var myProfileFragment = MyProfileFragment()
    private val userProfileFragment = UserProfileFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            uid = it.getString(UID)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when {
            uid.isNullOrBlank() -> {
                openSignupOnCondition()
            }

            // Example: uid "a" with no cached user is compared against null and opens the
            // other-user profile; uid "a" with cached user "a" falls to the next branch.
            uid != HarkClient.getMeUser()?.uid -> {
                openOtherProfile()
            }

            uid == HarkClient.getMeUser()?.uid -> {
                openNewMyProfile()
            }
        }
    }

    private fun openOtherProfile() {
        // The whole argument bundle, uid included, is passed on to the child.
        userProfileFragment.arguments = arguments

        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, userProfileFragment)
            .commit()
    }


    private fun openSignupOnCondition() {

        // When the value stored under "user_response" is empty, the sign-up screen opens and this
        // fragment is popped off the back stack inclusively.
        if (SharedPreferenceData.getString("user_response") == "") {
            navigateToWithPopFragment(
                R.id.action_global_signupOptionFragment,
                arguments,
                R.id.profileFragment,
                true
            )
        } else {
            openMyProfile()
        }


    }

    private fun openMyProfile() {
        // A fresh instance is built after a data change so the header is read again from
        // HarkClient; resetting the flag means this happens once per change.
        if (HarkClient.isDataChanged()) {
            HarkClient.setDataChanged(false)
            myProfileFragment = MyProfileFragment()
        }

        myProfileFragment.arguments = arguments
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, myProfileFragment)
            .commit()
    }

    private fun openNewMyProfile() {


        if (HarkClient.isDataChanged()) {
            HarkClient.setDataChanged(false)
        }

        // Unlike openMyProfile, a new instance is made whenever the current one is not added, and
        // the data-changed flag is cleared without forcing a rebuild.
        if (!myProfileFragment.isAdded) {
            myProfileFragment = MyProfileFragment()
        }
        myProfileFragment.arguments = arguments

        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, myProfileFragment)
            .commit()
    }

    companion object {
        const val UID = "uid"
    }
}

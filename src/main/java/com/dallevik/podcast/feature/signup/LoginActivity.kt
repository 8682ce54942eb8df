/*
 * Shows the login screen in a full-screen window with the bottom navigation bar tinted to the
 * background colour, and slides it up on open and out upward when it closes.
 */
package com.dallevik.podcast.feature.signup

import android.os.Bundle
import com.dallevik.podcast.BaseActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.util.Utility

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up_unchange)
        setContentView(R.layout.activity_login)
        Utility.fullScreenFlag(this)
        Utility.changeBottomNavBackgroundColor(this, resources.getColor(R.color.background_color))

    }


    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.slide_in_up_unchange, R.anim.slide_out_up)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super so it replaces the default exit animation of the activity that super has
        // just finished.
        overridePendingTransition(R.anim.slide_in_up_unchange, R.anim.slide_out_up)
    }

    companion object {
        const val LOGIN_ACTIVITY_REQUEST = 500
    }
}

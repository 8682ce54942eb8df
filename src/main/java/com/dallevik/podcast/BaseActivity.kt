package com.dallevik.podcast

import androidx.appcompat.app.AppCompatActivity
import com.dallevik.podcast.feature.UserRegLoginViewModel
import com.dallevik.podcast.networkmodule.network.responses.UserResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the app's activities. After a sign-in it loads the signed-in user's data.
 */
open class BaseActivity : AppCompatActivity() {

    private val userRegLoginViewModel: UserRegLoginViewModel by viewModel()

    fun callUserDataApis(userResponse: UserResponse) {
        userRegLoginViewModel.callUserRequiredApis(userResponse)
    }
}

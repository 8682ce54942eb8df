package com.dallevik.podcast.networkmodule.network.sharedpref

/**
 * How the member signed in; its ordinal is stored under "login_type".
 */
enum class SignInMethod {
    EMAIL,
    GOOGLE,
    APPLE
}

/*
 * Opens the Spotify login screen for an implicit-grant token with user-library-read scope, then
 * relays the outcome. A token ends the activity with the token as its result; anything else stays
 * on screen as text, so the user can try again.
 */
package com.dallevik.podcast

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dallevik.podcast.databinding.ActivitySpotifyIntegrationBinding
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse

/**
 * Asks Spotify for an access token and hands it back to SelectPodcastOptionFragment with result
 * code 274 under "spotify_access_token". On an error the message is shown and btnShowApi asks
 * again.
 */
class SpotifyIntegrationActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySpotifyIntegrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpotifyIntegrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnShowApi.setOnClickListener { requestToken() }
        // Only a fresh start opens the login; after recreation the earlier login screen's result
        // is still on its way, and a second request would stack another.
        if (savedInstanceState == null) requestToken()
    }

    private fun requestToken() {
        val request = AuthorizationRequest.Builder(
            CLIENT_ID, AuthorizationResponse.Type.TOKEN, REDIRECT_URI
        ).setScopes(arrayOf("user-library-read")).build()
        AuthorizationClient.openLoginActivity(this, AUTH_TOKEN_REQUEST_CODE, request)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to super.
        if (requestCode != AUTH_TOKEN_REQUEST_CODE) return
        val response = AuthorizationClient.getResponse(resultCode, data)
        // Any other response type, such as an error or an empty response, falls to the else
        // branch; a null error shows spotify_login_failed.
        if (response.type == AuthorizationResponse.Type.TOKEN) {
            setResult(SPOTIFY_RESULT_CODE, Intent().putExtra("spotify_access_token", response.accessToken))
            finish()
        } else {
            binding.tvResponseView.text = response.error ?: getString(R.string.spotify_login_failed)
        }
    }

    companion object {
        const val SPOTIFY_RESULT_CODE = 274
        const val AUTH_TOKEN_REQUEST_CODE = 0x10
        const val CLIENT_ID = "com.dallevik.podcast"
        const val REDIRECT_URI = "com.dallevik.podcast://spotify-callback"
    }
}

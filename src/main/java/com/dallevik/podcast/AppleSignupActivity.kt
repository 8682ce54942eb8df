/*
 * Shows the server's Apple sign-in page in a WebView with JavaScript on, and lets it navigate
 * freely until the callback URL appears. onCallback then copies the WebView cookies for baseUrl
 * into NetworkModule only on success, returns the query parameters as extras and closes.
 */
package com.dallevik.podcast

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dallevik.podcast.feature.signup.SignupOptionFragment
import com.dallevik.podcast.networkmodule.NetworkModule
import org.koin.android.ext.android.getKoin
import retrofit2.Retrofit

/**
 * Sign in with Apple through the server's web flow. The server ends it by redirecting to
 * CALLBACK_PATH with status, uid, new and message; the session cookie it set is kept and the
 * result goes back to SignupOptionFragment under APPLE_SIGNUP_REQUEST_CODE.
 */
class AppleSignupActivity : AppCompatActivity() {

    /**
     * Resolved from Koin at construction, so the auth page and the cookie lookup both use the
     * Retrofit base URL.
     */
    private val baseUrl: String = getKoin().get<Retrofit>().baseUrl().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This is a substring test: any URL containing the callback path ends the flow and
                // is never loaded, while returning false lets the WebView load everything else.
                if (!url.contains(CALLBACK_PATH)) return false
                onCallback(Uri.parse(url))
                return true
            }
        }
        setContentView(webView)
        webView.loadUrl(baseUrl + AUTH_PATH)
    }

    private fun onCallback(uri: Uri) {
        val status = uri.getQueryParameter("status")
        // Only the exact text "true" copies cookies; any other status, or none, still returns the
        // extras.
        if (status == "true") {
            CookieManager.getInstance().getCookie(baseUrl)?.let { NetworkModule.storeCookies(it) }
        }
        val data = Intent()
            .putExtra("apple_signup_status", status)
            .putExtra("apple_signup_uid", uri.getQueryParameter("uid"))
            .putExtra("apple_signup_new", uri.getQueryParameter("new"))
            .putExtra("apple_signup_message", uri.getQueryParameter("message"))
        setResult(SignupOptionFragment.APPLE_SIGNUP_REQUEST_CODE, data)
        finish()
    }

    companion object {
        const val AUTH_PATH = "api/v0/auth/apple"
        const val CALLBACK_PATH = "api/v0/auth/apple/callback"
    }
}

/*
 * Copies each Set-Cookie header of a response into the shared CookieManager store, then returns
 * the response unchanged. Only the cookie name and value are kept; the path is set to "/", the
 * version to 0, the domain from apiCookieDomain, and the cookie is filed under an https URI built
 * from that domain.
 */
package com.dallevik.podcast.networkmodule

import com.dallevik.podcast.networkmodule.di.apiCookieDomain
import okhttp3.Interceptor
import okhttp3.Response
import java.net.CookieManager
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException

class ReceivedCookiesInterceptor (private val cookieManager: CookieManager): Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse: Response = chain.proceed(chain.request())

        if (originalResponse.headers("Set-Cookie").isNotEmpty()) {

            for (header in originalResponse.headers("Set-Cookie")) {
                val cookieStore = cookieManager.cookieStore
                val name= header.split("=").toTypedArray() [0]
                // Limit 2 keeps any '=' inside the value, so 'a=b=c; Path=/' gives 'b=c; Path=/',
                // and the next line cuts at the first ';' to leave 'b=c'.
                val rawCookieValue = header.split("=", limit = 2).toTypedArray() [1]
                val value= rawCookieValue.split(";").toTypedArray() [0]
                val testCookie = HttpCookie(name, value)
                testCookie.path = "/"
                testCookie.version = 0

                testCookie.domain = apiCookieDomain("api.podcastapp.example")
                try {
                    cookieStore.add(URI("https://" + testCookie.domain), testCookie)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }

            }
        }

        return originalResponse
    }
}

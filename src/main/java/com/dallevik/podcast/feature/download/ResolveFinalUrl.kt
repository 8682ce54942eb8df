/*
 * Follows one 301 or 302 redirect at a time and hands the target to DownloadHelper.getFinalURL1 to
 * keep going. The input URL comes back unchanged when the deadline has passed, the response is not
 * a redirect, Location is missing, or the target fails the startsWith check.
 */
package com.dallevik.podcast.feature.download

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.delay
import timber.log.Timber

suspend fun resolveFinalUrl(url: String, totalTimeOut: Long): String {
    var currentUrl = url
    // totalTimeOut is an absolute deadline in epoch milliseconds, not a duration.
    if (totalTimeOut < System.currentTimeMillis()) return url

    delay(10)

    val originalUrl = URL(currentUrl)
    val connection = originalUrl.openConnection() as HttpURLConnection
    // Automatic following is turned off so that 301 and 302 responses reach the check below.
    connection.instanceFollowRedirects = false
    connection.connect()
    connection.inputStream

    Timber.i("gettingFinalUrl.....: $currentUrl")

    return if ((connection.responseCode == 301) || (connection.responseCode == 302)) {
        var redirectUrl = connection.getHeaderField("Location")
        if (redirectUrl != null) {
            if (redirectUrl.startsWith("/")) {
                Timber.i("gettingFinalUrl.....:  startsWith/ $redirectUrl")
                redirectUrl = originalUrl.protocol + "://" + originalUrl.host + redirectUrl
            }
            if (redirectUrl.startsWith(DownloadHelper.startsWith, true)) {
                return DownloadHelper.getFinalURL1(redirectUrl,totalTimeOut)
            } else {
                Timber.i( "followRedirects invalid redirect")
                url
            }
        } else {
            Timber.i("followRedirects Location is null")
            url
        }
    } else {
        url
    }
}

package com.dallevik.podcast.feature.download

/**
 * This function retrieves the final redirected URL from the provided original URL.
 * It sets a deadline of 90 seconds from now and calls another function called getFinalURL1
 * to retrieve the final URL.
 *
 * @param originalUrl the original URL to be checked for redirection
 * @return the final redirected URL
 */
internal suspend fun getFinalRedirectedUrl(originalUrl: String): String {
    // The deadline is absolute epoch milliseconds: a call at t passes t + 90,000.
    return DownloadHelper.getFinalURL1(originalUrl, System.currentTimeMillis() + 90 * 1000)
}

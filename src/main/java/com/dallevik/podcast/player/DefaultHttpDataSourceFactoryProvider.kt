/*
 * Builds a fresh ExoPlayer HTTP data source factory on every call, following redirects between
 * HTTP and HTTPS and sending a fixed user agent.
 */
package com.dallevik.podcast.player

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

internal object DefaultHttpDataSourceFactoryProvider : () -> DefaultHttpDataSource.Factory {
    override fun invoke(): DefaultHttpDataSource.Factory {
        return DefaultHttpDataSource.Factory().apply {
            setAllowCrossProtocolRedirects(true)
            setUserAgent("PodcastPlayer")
        }
    }
}

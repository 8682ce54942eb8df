package com.dallevik.podcast.feature.download

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Media scanner connection client that ignores its callbacks
 */
class MediaScannerClient : MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Connection events are ignored; this client starts no scan when connected.
     */
    override fun onMediaScannerConnected() {
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}

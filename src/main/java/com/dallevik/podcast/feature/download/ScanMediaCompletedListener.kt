/*
 * Scan completion listener for MediaScannerConnection; its callback ignores the path and URI.
 */
package com.dallevik.podcast.feature.download

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Media Scan Listener
 */
class ScanMediaCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
    }
}

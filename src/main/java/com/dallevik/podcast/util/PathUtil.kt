package com.dallevik.podcast.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a uri: a file uri's own path, or a content uri's DATA column; null when
 * neither gives one.
 */
object PathUtil {
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}

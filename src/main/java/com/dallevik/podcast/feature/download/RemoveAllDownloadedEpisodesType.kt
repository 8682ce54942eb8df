/*
 * A Gson type token for a ConcurrentHashMap of String to DownloadedData.
 */
package com.dallevik.podcast.feature.download

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class RemoveAllDownloadedEpisodesType : TypeToken<ConcurrentHashMap<String, DownloadedData>>()

/*
 * A Gson type token for a ConcurrentHashMap with Int keys and DownloadableHarklistItem values.
 */
package com.dallevik.podcast.feature.download

import com.google.gson.reflect.TypeToken
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import java.util.concurrent.ConcurrentHashMap

class InitDownloadHarklistItemType :
    TypeToken<ConcurrentHashMap<Int, DownloadableHarklistItem>>()

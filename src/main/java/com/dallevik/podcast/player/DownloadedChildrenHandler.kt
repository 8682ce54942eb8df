/*
 * Answers a media browser request for downloaded items. An empty or null list sends a null result.
 * Otherwise the list becomes the downloaded playlist in HarkPlayer and is stored into the
 * service's listMap under parentId. The entry for parentId is then read back from listMap, turned
 * into media items and sent through result.
 */
package com.dallevik.podcast.player

import android.support.v4.media.MediaBrowserCompat

import androidx.media.MediaBrowserServiceCompat

import com.dallevik.podcast.automotive.MediaSource
import com.dallevik.podcast.feature.download.CombineDownloadItem

import timber.log.Timber

internal class DownloadedChildrenHandler(
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    private val service: MusicService,
    private val parentId: String
) : (List<CombineDownloadItem>?) -> Unit {
    override fun invoke(list: List<CombineDownloadItem>?) {
        if (list.isNullOrEmpty()) {
            try {
                result.sendResult(null)  // empty data is send
            }catch (e:Exception){
                Timber.i("caught exception: ${e?.message}")
            }
        } else {
            Timber.i("Success...")
            //for android auto
            val mediaSource = MediaSource(
                type = MediaSource.MediaSourceType.Downloaded, downloadedItemList = list as ArrayList
            )
            HarkPlayer.downloadedPlayerPlaylist =
                service.downloadViewModel.createDownloadedPlaylist(list)

            //get the data from map and send to android auto
            mediaSource.setDownloadedDataInListMap(
                listMap = service.listMap, parentId = parentId, downloadedItemList = list
            )
            try {
                var mutableMediaItemList: MutableList<MediaBrowserCompat.MediaItem>? = null
                // If listMap has no entry for parentId, null is sent as the result.
                val mediaSourceFromMap = service.listMap[parentId]
                val mediaItemList = mediaSourceFromMap?.getMediaItemList(parentId)
                mutableMediaItemList = mediaItemList?.toMutableList()
                result.sendResult(
                    mutableMediaItemList
                ) // send data to android auto
            } catch (e: Exception) {
                // The result is still answered with null so the browser request does not go
                // unanswered.
                Timber.i("caught exception: ${e?.message}")
                result.sendResult(null)
            }
        }
    }

}

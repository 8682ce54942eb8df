/*
 * Confirm handler for deleting a single download: on the positive button it removes the item's
 * download by id, records a delete analytics event, then notifies the optional listener.
 */
package com.dallevik.podcast.feature.download

import androidx.lifecycle.LifecycleCoroutineScope

import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.util.AnalyticsUtility

import kotlinx.coroutines.launch

class RemoveDownloadClickListener(
    private val lifecycleScopeObject: LifecycleCoroutineScope,
    private val downloadableItem: DownloadableItem,
    private val listener: DownloadHelper.DownloadDeleteListener?,
) : CustomDialog.CustomDialogClickListener {
    override fun onPositiveButtonClick() {
        // The work runs in the lifecycle scope, so it is cancelled if that lifecycle is destroyed
        // first.
        lifecycleScopeObject.launch {
            DownloadHelper.removeDownload(downloadableItem.id)
            AnalyticsUtility.trackDownloadEvent("download_delete", downloadableItem)
            listener?.onDeleteCompleted()
        }
    }
}

/*
 * Confirm handler for deleting a whole harklist. On the positive button it launches a coroutine in
 * the lifecycle scope. The coroutine removes the harklist by question id, records a delete
 * analytics event, clears that harklist's downloaded directory, then notifies the optional
 * listener.
 */
package com.dallevik.podcast.feature.download

import androidx.lifecycle.LifecycleCoroutineScope

import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.AnalyticsUtility

import kotlinx.coroutines.launch

class RemoveHarklistDownloadClickListener(
    private val lifecycleScopeObject: LifecycleCoroutineScope,
    private val question: Question,
    private val listener: DownloadHelper.DownloadDeleteListener?,
) : CustomDialog.CustomDialogClickListener {
    override fun onPositiveButtonClick() {
        lifecycleScopeObject.launch {
            DownloadHelper.removeHarklist(question._id)
            AnalyticsUtility.trackDownloadHarklistEvent("download_delete", question)
            DownloadHelper.clearDownloadedHarklistDirectory(question._id)
            listener?.onDeleteHarklistCompleted()
        }
    }
}

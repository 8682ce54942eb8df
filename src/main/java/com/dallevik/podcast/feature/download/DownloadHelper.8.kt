package com.dallevik.podcast.feature.download

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LifecycleCoroutineScope
import com.dallevik.podcast.HarkApplication
import com.dallevik.podcast.R
import com.dallevik.podcast.customview.CustomDialog
import com.dallevik.podcast.feature.download.harklist.ClipDownloadingInfo
import com.dallevik.podcast.feature.download.harklist.DownloadableHarklistItem
import com.dallevik.podcast.feature.download.harklist.HarklistDownloadingInfo
import com.dallevik.podcast.networkmodule.network.responses.Answer
import com.dallevik.podcast.networkmodule.network.responses.Question
import com.dallevik.podcast.util.Utility
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

object DownloadHelper {

    private var failedHarklistItemMap =
        ConcurrentHashMap<Int, DownloadableHarklistItem>()

    /**
     * Concurrent collections are used because these are read and changed from coroutines on both
     * Main and IO.
     */
    private val downloadingClipMap = ConcurrentHashMap<Int, ClipDownloadingInfo>()
    private val waitingClipQueue = ConcurrentLinkedQueue<Answer>()

    private val waitingEpisodeQueue = ConcurrentLinkedQueue<DownloadableItem>()
    private val waitingHarklistQueue = ConcurrentLinkedQueue<DownloadableHarklistItem>()
    private val downloadingHarklistMap = ConcurrentHashMap<Int, HarklistDownloadingInfo>()

    suspend fun removeAllDownloadedHarklist() {
        if (isValidDownloadPathFound()) {
            initDownload()
        }

        val downloadedQuestions = getDownloadedHarklist()

        for (question in downloadedQuestions) {
            removeHarklist(question.id)
        }
    }

    suspend fun removeHarklistDownload(
        context: Context,
        question: Question,
        lifecycleScopeObject: LifecycleCoroutineScope,
        listener: DownloadDeleteListener? = null
    ) {
        Utility.showCustomDialogTwoButton(
            mContext = context,
            title = context.getString(R.string.remove_from_downloads),
            message = context.getString(R.string.delete_from_downloads_message),
            positiveText = context.getString(R.string.yes),
            negativeText = context.getString(R.string.no),
            listener = object : CustomDialog.CustomDialogClickListener {
                // This is the "yes" button. The removal runs on Main in the caller's lifecycle
                // scope. If the question has no id, nothing is removed and the listener is not
                // called.
                override fun onButtonOneClick() {
                    lifecycleScopeObject.launch(Dispatchers.Main) {
                        question.id?.let {
                            DownloadHelper.removeHarklist(it)
                            // The directory is cleared after the state removal for every state, so
                            // files left by a downloading, waiting or failed harklist are also
                            // deleted.
                            DownloadHelper.clearDownloadedHarklistDirectory(it)
                            listener?.onDeleteHarklistCompleted()
                        }
                    }
                }

                override fun onButtonTwoClick() {

                }

            }, isOnOneButton = true
        )
    }

    /**
     * Checks run in a fixed order and only the first matching state is cleared: downloaded, then
     * downloading, then waiting, then failed. Only the failed branch writes the change back to
     * preferences.
     */
    suspend fun removeHarklist(questionId: Int) {
        when {
            isHarklistDownloaded(questionId) -> {
                removeDownloadedHarklist(questionId)
            }
            isHarklistDownloading(questionId) -> {

                removeDownloadingHarklist(questionId)
            }
            else -> {
                if (isHarklistDownloadInWaiting(questionId)) {

                    removeWaitingHarklist(questionId)
                } else {
                    if (isFailedHarklistDownload(questionId)) {
                        DownloadHelper.failedHarklistItemMap.remove(questionId)
                        updateFailedHarklistDownloadInPref()
                    }
                }
            }
        }
    }

    /**
     * Each harklist is stored in a directory named after its question id, inside the app's
     * external Downloads folder.
     */
    suspend fun clearDownloadedHarklistDirectory(questionId: Int) {
        withContext(Dispatchers.IO) {
            deleteRecursive(
                File(
                    HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    questionId.toString()
                )
            )
        }
    }

    /**
     * This delegates to clearDownloadedHarklistDirectory, which switches to IO itself as well.
     */
    private suspend fun removeDownloadedHarklist(harklistId: Int) {
        withContext(Dispatchers.IO) {
            clearDownloadedHarklistDirectory(harklistId)
        }
    }

    /**
     * Children are deleted before their parent because File.delete() fails on a non-empty
     * directory. The result of delete() is ignored, and any exception is logged and swallowed, so
     * a partial delete leaves the remaining files in place without reporting it.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        try {
            if (fileOrDirectory.isDirectory && !fileOrDirectory.listFiles().isNullOrEmpty()) for (child in fileOrDirectory.listFiles()) deleteRecursive(
                child
            )
            Timber.i("file deleting: ${fileOrDirectory.path}")
            fileOrDirectory.delete()
        } catch (e: Exception) {
            Timber.i("exception: ${e.message}")
        }
    }

    private suspend fun removeClip(clipId: Int) {
        when {
            isClipDownloaded(clipId) -> {
                removeDownloadedClip(clipId)
            }
            isClipDownloading(clipId) -> {
                removeDownloadingClip(clipId)
            }
            else -> {
                removeWaitingClip(clipId)
            }
        }
    }

    /**
     * The downloaded state is checked again so that a direct call for a clip that is not
     * downloaded returns early. The DB row is deleted only after its three files have been tried,
     * and nothing happens if no row exists.
     */
    private suspend fun removeDownloadedClip(clipId: Int) {
        if (!isClipDownloaded(clipId)) {
            return
        }
        val clip = getDownloadAnswerDb().getAnswer(clipId)
        if (clip != null) {
            deleteFile(clip.introPath)
            deleteFile(clip.imagePath)
            deleteFile(clip.audioPath)
            getDownloadAnswerDb().deleteAnswer(clipId)
        }
    }

    /**
     * Only the first queue entry with this id is removed. Any duplicates stay queued.
     */
    private fun removeWaitingHarklist(harklistId: Int) {
        val questionToBePurged = waitingHarklistQueue.firstOrNull {
            it.id == harklistId
        }
        if (questionToBePurged != null) {
            DownloadHelper.waitingHarklistQueue.remove(questionToBePurged)
        }
    }


    /**
     * Nothing happens when no waiting clip has this id.
     */
    private fun removeWaitingClip(clipId: Int) {
        val clipToBePurged = waitingClipQueue.firstOrNull {
            it._id == clipId
        }
        if (clipToBePurged != null) {
            Timber.i("remove Harklist Download: before removed size is: ${waitingClipQueue.size}")
            waitingClipQueue.remove(clipToBePurged)
            Timber.i("remove Harklist Download: removed from clip queue ${clipToBePurged.title} and size is :${waitingClipQueue.size}")


        }
    }

    private suspend fun removeDownloadingHarklist(harklistId: Int) {
        withContext(Dispatchers.IO) {
            downloadingHarklistMap.remove(harklistId)
        }
    }

    private fun isClipDownloading(clipId: Int): Boolean {
        return downloadingClipMap.containsKey(clipId)
    }

    private suspend fun removeDownloadingClip(clipId: Int) {
        withContext(Dispatchers.IO) {
            removeDownloadingClipFromDownloadingInfo(downloadingClipMap.remove(clipId))
        }
    }

    /**
     * The three pending downloads are cancelled before their partial files are deleted. A null
     * argument means the clip was not in the downloading map and does nothing.
     */
    private fun removeDownloadingClipFromDownloadingInfo(downloadingClip: ClipDownloadingInfo?) {
        downloadingClip?.let {
            removeDownload(it.clipAudioDownloadId)
            removeDownload(it.imageDownloadId)
            removeDownload(it.introDownloadId)
            deleteFile(it.clipIntroPath)
            deleteFile(it.imagePath)
            deleteFile(it.audioPath)
        }
    }

    /**
     * These getters return the live collections themselves, so a caller's changes alter this
     * helper's state.
     */
    fun getWaitingChildItems(): ConcurrentLinkedQueue<DownloadableItem> {
        return waitingEpisodeQueue
    }

    fun getDownloadingHarklistItems(): ConcurrentHashMap<Int, HarklistDownloadingInfo> {
        return downloadingHarklistMap
    }

    fun getDownloadingHarklistItem(questionId: Int): HarklistDownloadingInfo? {
        return downloadingHarklistMap[questionId]
    }

    fun getFailedHarklistItems(): ConcurrentHashMap<Int, DownloadableHarklistItem> {
        return failedHarklistItemMap
    }

    fun getFailedHarklistItem(questionId: Int): DownloadableHarklistItem? {
        return failedHarklistItemMap[questionId]
    }

    fun getWaitingHarklistItems(): ConcurrentLinkedQueue<DownloadableHarklistItem> {
        return waitingHarklistQueue
    }

    fun getWaitingHarklistItem(questionId: Int): DownloadableHarklistItem? {
        return waitingHarklistQueue.firstOrNull {
            it.id == questionId
        }
    }

    private fun scanMedia(path: String) {
        try {
            val file = File(path)

            // Any exception from either scan is logged and swallowed.
            MediaScannerConnection.scanFile(
                HarkApplication.harkAppContext,
                arrayOf(file.toString()), null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        Timber.d("Finished scanning $path - $uri")
                    }
                }
            )

            val mediaScanner = MediaScannerConnection(
                HarkApplication.harkAppContext,
                object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                        Timber.d("Media scanner connected to download service")
                    }

                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        Timber.d(
                            "Media scanner completed downloaded service for $uri - $path"
                        )
                    }
                }
            )
            mediaScanner.connect()
            mediaScanner.scanFile(path, null)
        } catch (e: Exception) {
            Timber.i("exception occurred: ${e.message}")
        }
    }


    /**
     * Returns false when the app context is null or the external files directory is unavailable.
     */
    fun isValidDownloadPathFound(): Boolean {
        val filePath =
            HarkApplication.harkAppContext?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        return !filePath.isNullOrEmpty()
    }

    /**
     * Default empty bodies let implementers override only the callback they need.
     */
    interface DownloadDeleteListener {
        fun onDeleteCompleted() {}
        fun onDeleteHarklistCompleted() {}
    }
}

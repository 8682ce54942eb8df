/*
 * Builds CustomProgressBar and TopBarLayout directly under the app theme and drives their public
 * methods. It checks that the progress bar shows and hides, that each top bar action's click
 * reaches its own listener callback, and that the download progress and bookmark icon states show
 * on the bar.
 */
package com.dallevik.podcast.customview

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import com.dallevik.podcast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own one, so these view tests need only the views, their
 * resources and the theme.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopBarLayoutTest {

    /**
     * Views are built with AppTheme applied, as they would be inside the app.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    @Test
    fun progressBarStartsHiddenAndFollowsShowAndHide() {
        val progressBar = CustomProgressBar(context)
        // GONE rather than INVISIBLE is the starting state, so the hidden bar takes no space.
        assertEquals(View.GONE, progressBar.visibility)
        progressBar.showProgressBar()
        assertEquals(View.VISIBLE, progressBar.visibility)
        progressBar.hideProgressBar()
        assertEquals(View.GONE, progressBar.visibility)
    }

    @Test
    fun eachTopBarActionReachesItsOwnCallback() {
        val topBar = TopBarLayout(context)
        val calls = mutableListOf<String>()
        topBar.setListener(object : TopBarLayout.TopBarClickListener {
            override fun onBackClick() { calls += "back" }
            override fun onCrossClick() { calls += "cross" }
            override fun onShareClick() { calls += "share" }
            override fun onEditClick() { calls += "edit" }
            override fun onMoreClick() { calls += "more" }
            override fun onRightButtonClick() { calls += "right" }
            override fun onTopbarBookmarkClicked() { calls += "bookmark" }
            override fun onTopbarDownloadClicked() { calls += "download" }
        })
        // Ids are clicked in the same order as the expected list. Each click must add exactly one
        // entry, and a crossed wiring shows up as a reordered list.
        listOf(
            R.id.backImage, R.id.ivCross, R.id.shareImage, R.id.editImage, R.id.moreDotsImage,
            R.id.topbarRightButton, R.id.ivTopbarBookmark, R.id.ivTopbarDownload
        ).forEach { topBar.findViewById<View>(it).performClick() }
        assertEquals(listOf("back", "cross", "share", "edit", "more", "right", "bookmark", "download"), calls)
    }

    @Test
    fun downloadAndBookmarkStatesShowOnTheBar() {
        val topBar = TopBarLayout(context)
        val progress = topBar.findViewById<ProgressBar>(R.id.pbTopbarDownload)
        topBar.setDownloadProgressVisibility(true)
        topBar.setDownloadProgressIndeterminate(false)
        // The arguments are max, then progress: 200 and 50 give a quarter-full bar, which the
        // asserts below check field by field.
        topBar.setDownloadProgress(200, 50)
        assertEquals(View.VISIBLE, progress.visibility)
        assertFalse(progress.isIndeterminate)
        assertEquals(50, progress.progress)
        assertEquals(200, progress.max)
        // Indeterminate is switched on after the determinate values were set, which checks that
        // the flag can be turned back on.
        topBar.setDownloadProgressIndeterminate(true)
        assertTrue(progress.isIndeterminate)
        topBar.setDownloadProgressVisibility(false)
        assertEquals(View.GONE, progress.visibility)

        val bookmark = topBar.findViewById<ImageView>(R.id.ivTopbarBookmark)
        topBar.setBookmarkImage(true)
        // createdFromResId tells which drawable resource the image was set from: true selects the
        // filled bookmark icon, and false the plain one.
        assertEquals(R.drawable.ic_bookmark_filled_24x24, shadowOf(bookmark.drawable).createdFromResId)
        topBar.setBookmarkImage(false)
        assertEquals(R.drawable.ic_bookmark_24x24, shadowOf(bookmark.drawable).createdFromResId)
    }
}

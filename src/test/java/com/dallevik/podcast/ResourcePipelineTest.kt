/*
 * Inflates the app's layouts in a Robolectric activity and checks what the screens rely on. The
 * main layout must expose its binding and nav host, lists must run vertically with short top bars,
 * pull-to-refresh layouts must survive a first touch, and constraint layouts must place their
 * children. The last test reads layout XML from disk by a relative path, so it needs the module
 * directory as the working directory.
 */
package com.dallevik.podcast

import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import com.dallevik.podcast.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.w3c.dom.Element
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/** The resources linked by aapt reach Robolectric: activity_main inflates through its binding. */
@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {
    @Test
    fun activityMainInflatesThroughItsBinding() {
        // A plain FragmentActivity hosts the binding, so the check does not go through
        // MainActivity's start-up.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val binding = ActivityMainBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // This is an identity check: the binding's field must be the very view found under
        // nav_host_fragment.
        assertTrue(binding.root.findViewById<android.view.View>(R.id.nav_host_fragment) === binding.navHostFragment)
        // Once the content view is set, the fragment declared in the layout must be registered
        // under that id in the activity's fragment manager.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        assertTrue(host is NavHostFragment)
    }

    /**
     * Epoxy gives a list whose code sets no layout manager a vertical one only when its height is
     * match_parent or 0dp (else it scrolls sideways); the top bar is as tall as its content.
     */
    @Test
    fun screenListsRunVerticallyUnderATopBarOfItsOwnHeightAndTakeATap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each pair names a layout and the id of the list it contains, covering full screens and
        // the holder layouts that host inner lists.
        val lists = listOf(
            R.layout.fragment_home to R.id.recyclerView, R.layout.fragment_category to R.id.recyclerView,
            R.layout.fragment_podcast_detail to R.id.epoxyRecyclerView, R.layout.fragment_player_detail to R.id.playerRecyclerView,
            R.layout.fragment_interest_tag_b_s to R.id.epoxyRecyclerView, R.layout.home_episode_vertical_layout to R.id.episodeRecyclerView,
            R.layout.vertical_playlist_layout to R.id.innerEpoxyRecyclerView, R.layout.item_vertical_playlist to R.id.innerEpoxyRecyclerView,
            R.layout.v_h_clip_holder to R.id.innerEpoxyRecyclerView, R.layout.v_h_podcast_holder to R.id.innerEpoxyRecyclerView
        )
        for ((layout, id) in lists) {
            val root = activity.layoutInflater.inflate(layout, FrameLayout(activity), false)
            // The cast itself checks that inflation already set a LinearLayoutManager. The
            // layout's resource entry name labels any failure.
            val manager = root.findViewById<RecyclerView>(id).layoutManager as LinearLayoutManager
            assertEquals(activity.resources.getResourceEntryName(layout), RecyclerView.VERTICAL, manager.orientation)
            // The root gets an exact 320 by 470 size. A bar passes when its height is between 1
            // and 116 pixels, since 470 / 4 is 117 in integer division and until excludes it.
            root.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY))
            // mapNotNull skips whichever bar ids a layout lacks, so layouts with no bar are still
            // checked for orientation.
            for (bar in listOf(R.id.topLayout, R.id.topBarLayout).mapNotNull { root.findViewById<View>(it) }) {
                assertTrue(bar.measuredHeight in 1 until 470 / 4)
            }
        }
        // A pull-to-refresh layout holds its list: with no child to ask, it throws on the first touch.
        for (layout in listOf(R.layout.fragment_home, R.layout.recycler_view_layout, R.layout.fragment_download, R.layout.fragment_bookmark, R.layout.fragment_search)) {
            val root = activity.layoutInflater.inflate(layout, FrameLayout(activity), false)
            root.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY))
            // Laying out gives the views bounds before the tap lands at the centre, 160 by 235.
            // The loop asserts nothing, so the test passes as long as no touch throws.
            root.layout(0, 0, 320, 470)
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160f, 235f, 0))
        }
    }

    /** In every layout, a ConstraintLayout places its children: none but one may lack a constraint (they would pile up). */
    @Test
    fun noLayoutLeavesConstraintLayoutChildrenUnplaced() {
        val factory = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
        // Sorting keeps the list of failing file names in a stable order for the assertion
        // message.
        val piled = File("src/main/res/layout").listFiles()!!.sorted().filter { file ->
            val all = factory.newDocumentBuilder().parse(file).getElementsByTagName("*")
            (0 until all.length).map { all.item(it) as Element }.filter { it.tagName.endsWith("ConstraintLayout") }.any { layout ->
                val children = (0 until layout.childNodes.length).mapNotNull { layout.childNodes.item(it) as? Element }
                // Group, Guideline and Barrier tags are not counted. A child counts as unplaced
                // when none of its attributes has a local name starting with layout_constraint.
                // One such child per ConstraintLayout is allowed, but two unplaced TextViews in
                // one layout make the file fail.
                children.count { child ->
                    !child.tagName.endsWith("Group") && !child.tagName.endsWith("Guideline") && !child.tagName.endsWith("Barrier") &&
                        (0 until child.attributes.length).none { child.attributes.item(it).localName.startsWith("layout_constraint") }
                } > 1
            }
        }.map { it.name }
        // Comparing with an empty list prints the offending file names when the check fails.
        assertEquals(emptyList<String>(), piled)
    }
}

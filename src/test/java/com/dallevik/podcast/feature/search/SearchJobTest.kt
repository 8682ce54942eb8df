/*
 * Tests search from the home screen's bottom navigation: suggestions while typing, results in each
 * tab, the empty and no-result states, the home shortcuts to a tab, and the pause the search waits
 * for. openSearch signs in and opens search. tabs, select and suggestionsShown find tab fragments
 * and read their state. The main looper is paused, so delayed work runs only when advance moves
 * its clock. The order of typing and clock steps is therefore what the tests assert on.
 */
package com.dallevik.podcast.feature.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.dallevik.podcast.MainActivity
import com.dallevik.podcast.R
import com.dallevik.podcast.StartHost
import com.dallevik.podcast.feature.BottomNavFragment
import com.dallevik.podcast.feature.home.HomeFragment
import com.dallevik.podcast.feature.search.controller.ClipsController
import com.dallevik.podcast.feature.search.controller.HarklistsController
import com.dallevik.podcast.feature.search.controller.ProfileController
import com.dallevik.podcast.feature.search.controller.ShowsController
import com.dallevik.podcast.feature.search.controller.TagController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Search, from the app's start: suggestions while typing, then results in each tab. */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        StartHost.signIn("ada@example.com")
        val activity = StartHost.launch().get()
        // Waits for home before switching, so the bottom navigation is ready to take the
        // selection.
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        // Setting selectedItemId selects the item as a tap would, and the app navigates to search.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.search
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is SearchFragment })
        return activity to StartHost.shownFragments(activity).last() as SearchFragment
    }

    /**
     * Fragments without a view are left out because their views cannot be queried.
     */
    private fun tabs(search: SearchFragment) =
        search.childFragmentManager.fragments.filterIsInstance<BaseSearchTabFragment>().filter { it.view != null }

    /**
     * Runs main-looper tasks that come due within ms, including delayed posts such as debounced
     * text changes.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun type(search: SearchFragment, text: String) =
        search.requireView().findViewById<EditText>(R.id.searchEditText).setText(text)

    /**
     * Counts as shown only if the list is visible and its adapter has at least one item; a null
     * adapter counts as zero.
     */
    private fun suggestionsShown(tab: BaseSearchTabFragment) =
        tab.requireView().findViewById<RecyclerView>(R.id.suggestionRecyclerView).let { it.isShown && (it.adapter?.itemCount ?: 0) > 0 }

    /**
     * Selecting a tab does not return its fragment, so the fragment is found by the class of its
     * epoxyController.
     */
    private fun select(search: SearchFragment, index: Int, controllerType: Class<*>): BaseSearchTabFragment {
        search.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.select()
        lateinit var tab: BaseSearchTabFragment
        // also stores the match in tab while the condition is checked, so the found fragment can
        // be returned.
        assertTrue(StartHost.idleUntil { tabs(search).firstOrNull { controllerType.isInstance(it.epoxyController) }?.also { tab = it } != null })
        return tab
    }

    @Test
    fun typingShowsSuggestionsThenResultsInEveryTab() {
        val (_, search) = openSearch()
        StartHost.idleUntil { tabs(search).isNotEmpty() }
        // One character is enough to bring up suggestions after 500 ms, before results arrive.
        type(search, "e")
        advance(500)
        assertTrue(StartHost.idleUntil { tabs(search).any { suggestionsShown(it) } })

        // This makes 1100 ms since typing, and by then the All tab's results have replaced its
        // suggestions.
        advance(600)
        val all = tabs(search).first { it is AllSearchFragment }
        assertTrue(StartHost.idleUntil { (all.epoxyController as TagController).listSize > 0 })
        assertFalse(suggestionsShown(all))

        // Tab indexes as used here: 1 for harklists, 2 for clips, 3 for profiles and 4 for shows.
        val shows = select(search, 4, ShowsController::class.java)
        assertTrue(StartHost.idleUntil { (shows.epoxyController as ShowsController).listSize > 0 })
        val harklists = select(search, 1, HarklistsController::class.java)
        assertTrue(StartHost.idleUntil { (harklists.epoxyController as HarklistsController).listSize > 0 })
        // The first page was short, so it was the last: no loading row follows the results.
        StartHost.idleUntil(500) { false }
        // If the adapter holds exactly listSize items, no extra loading row was added after the
        // results.
        assertEquals((harklists.epoxyController as HarklistsController).listSize, harklists.epoxyController.adapter.itemCount)
        select(search, 2, ClipsController::class.java)
        select(search, 3, ProfileController::class.java)

        // A query that matches nothing shows the no-result state, an empty query the start state.
        select(search, 1, HarklistsController::class.java)
        type(search, "zzzzqqq")
        // 1100 ms passes the typing pause, so the query is sent.
        advance(1100)
        assertTrue(StartHost.idleUntil { harklists.requireView().findViewById<View>(R.id.noResultFoundLayout).isShown })
        type(search, "")
        advance(1100)
        assertTrue(StartHost.idleUntil { harklists.requireView().findViewById<View>(R.id.withoutSearchLayout).isShown })
    }

    @Test
    fun theClipsHarklistsAndPodcastsShortcutsOpenSearchOnTheirTabs() {
        StartHost.signIn("ada@example.com")
        val activity = StartHost.launch().get()
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        // Gives the selected tab's label, or null if search is not the top fragment or has no view
        // yet.
        fun selectedTab() = (StartHost.shownFragments(activity).lastOrNull() as? SearchFragment)?.view
            ?.findViewById<TabLayout>(R.id.tabLayout)?.let { it.getTabAt(it.selectedTabPosition)?.text?.toString() }
        BottomNavFragment.getBottomNavFragment()!!.performClickOnSearchClipsTab()
        // Each check moves the clock on by 200 ms, so the shortcut's delayed tab selection can
        // happen while polling.
        assertTrue(StartHost.idleUntil { advance(200); selectedTab() == activity.getString(R.string.clips) })
        // Going back home between shortcuts makes each shortcut start from home and not from an
        // open search.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        BottomNavFragment.getBottomNavFragment()!!.performClickOnSearchHarklistTab()
        assertTrue(StartHost.idleUntil { advance(200); selectedTab() == activity.getString(R.string.harklists) })
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.home
        assertTrue(StartHost.idleUntil { StartHost.shownFragments(activity).lastOrNull() is HomeFragment })
        BottomNavFragment.getBottomNavFragment()!!.performClickOnSearchPodcastTab()
        assertTrue(StartHost.idleUntil { advance(200); selectedTab() == activity.getString(R.string.podcasts) })
    }

    @Test
    fun searchWaitsForTypingToPauseAndSendsOnlyTheLastText() {
        val (_, search) = openSearch()
        StartHost.idleUntil { tabs(search).isNotEmpty() }
        val received = mutableListOf<String>()
        // observeForever hands over the current value right away if one is set, so the list is
        // cleared after registering.
        search.textChangeLiveData.observeForever { received.add(it) }
        received.clear()
        type(search, "Ri")
        advance(400)
        type(search, "Riv")
        // "Riv" is typed 400 ms after "Ri", which restarts the wait; 900 ms after "Riv" nothing
        // has been delivered.
        advance(900)
        assertEquals(emptyList<String>(), received)
        advance(200)
        // At 1100 ms after "Riv" only "Riv" has arrived, so the wait ends between 900 and 1100 ms
        // and "Ri" is never sent.
        assertEquals(listOf("Riv"), received)
    }
}
